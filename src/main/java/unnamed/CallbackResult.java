package unnamed;

/** The result of one of ActivityAction's callbacks: none carries a value. */
public final class CallbackResult {
    private CallbackResult() {
    }
}
