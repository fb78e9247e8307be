/*
 * Holds a name fixed at construction, a mutable amount and listener, and three shared labels
 * decoded once at class load.
 */
package unnamed;

public class ConstantsHolder {
    public static final String firstLabel = StringDecoder.decode("");
    public static final String secondLabel = StringDecoder.decode("");
    public static final String thirdLabel = StringDecoder.decode("");
    public double amount;
    public AdPlanLoader listener;
    public final String name;
    public ConstantsHolder(String name) {
        this.name = name;
    }
}
