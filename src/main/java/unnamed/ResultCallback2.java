package unnamed;

/** Receives the result of a purchase-service request. */
public interface ResultCallback2<T> {
    void onSuccess(T result);
}
