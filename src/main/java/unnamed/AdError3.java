package unnamed;

/** An ad error that carries no detail. */
public class AdError3 {
}
