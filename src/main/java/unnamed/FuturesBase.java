package unnamed;

/** The base of the future helpers. */
public abstract class FuturesBase {
}
