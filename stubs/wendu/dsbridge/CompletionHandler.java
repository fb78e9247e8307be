package wendu.dsbridge;

/** Stand-in for DSBridge's CompletionHandler (not served): a bridge method's answer to the page's call. */
public interface CompletionHandler<T> {
    void complete(T retValue);

    void complete();
}
