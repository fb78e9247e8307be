package unnamed;

/** Hears how an Alipay payment ended. */
public interface AliPayCallback {
    void onPaySuccess();

    void onPayFailure(int code, String message);
}
