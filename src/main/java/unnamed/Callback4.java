package unnamed;

/**
 * Reports an async result of type T, or a failure message on error.
 */
public interface Callback4<T> {
    void onSuccess(T result);

    void onFailure(String message);
}
