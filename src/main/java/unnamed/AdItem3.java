package unnamed;

/** A loaded ad of a position with its priority. */
public class AdItem3 {
    public int priority;
}
