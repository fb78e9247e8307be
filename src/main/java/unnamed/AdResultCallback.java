package unnamed;

/** Receives the result of an asynchronous step. */
public interface AdResultCallback<T> {
    void onResult(T result);
}
