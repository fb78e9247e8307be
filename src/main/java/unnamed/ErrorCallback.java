package unnamed;

/** Receives the error of a purchase-service request. */
public interface ErrorCallback {
    void onError(ApiError error);
}
