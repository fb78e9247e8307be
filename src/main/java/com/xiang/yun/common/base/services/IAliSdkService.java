package com.xiang.yun.common.base.services;

import android.app.Activity;

import unnamed.AliPayCallback;
import unnamed.BaseModule;
import unnamed.PaymentSdk;

/**
 * The SDK's Alipay SDK service module. The name of its implementation is hidden, so ServiceManager
 * creates the module under this name itself and starts it with the app.
 */
public class IAliSdkService extends BaseModule {

    /** Pays an order with Alipay: the answer comes through the callback. */
    public void pay(Activity activity, String orderInfo, String orderId, AliPayCallback callback) {
        PaymentSdk.aliPay(activity, orderInfo, code -> callback.onPayFailure(code, null));
    }

    /** Signs the Alipay subscription that the server prepared. */
    public void subscribe(String key, String signInfo) {
        PaymentSdk.aliSubscribe(key, signInfo);
    }
}
