package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the WeChat Pay and Alipay SDKs, which are not served. No payment is made: each payment
 * request answers unpaid through the caller's callback, and a subscription is never signed.
 */
public final class PaymentSdk {
    /** The answer of a payment that was not made. */
    public static final int UNPAID = -2;

    private PaymentSdk() {
    }

    public interface Answer {
        void onUnpaid(int code);
    }

    public static void wechatPay(Context context, String orderInfo, Answer answer) {
        answer.onUnpaid(UNPAID);
    }

    public static void aliPay(Activity activity, String orderInfo, Answer answer) {
        answer.onUnpaid(UNPAID);
    }

    public static void aliSubscribe(String key, String signInfo) {
    }
}
