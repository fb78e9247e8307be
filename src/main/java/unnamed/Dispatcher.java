package unnamed;

/**
 * What the host app hands the SDK to decide itself on the result of the user's attribution; without one the SDK
 * applies the result.
 */
public interface Dispatcher {
    void dispatch(ItemConfig result, Callback callback);

    /** Hears when the host is done with the result. */
    interface Callback {
        default void onDone() {
        }
    }
}
