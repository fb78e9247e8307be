package unnamed;

/** Base of the strategy listeners. */
public interface BaseListener {
}
