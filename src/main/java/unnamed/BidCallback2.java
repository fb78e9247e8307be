package unnamed;

/** Receives the answer of a server or bidding request: the parsed result, or the failure's message. */
public interface BidCallback2<T> {
    void onSuccess(T data);

    void onFail(String msg);
}
