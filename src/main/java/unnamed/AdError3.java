package unnamed;

/** An ad error that carries no detail. */
public class AdError3 extends AdError2 {
    public AdError3() {
        super(0, null);
    }
}
