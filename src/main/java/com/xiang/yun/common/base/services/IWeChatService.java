package com.xiang.yun.common.base.services;

import android.app.Application;

import unnamed.BaseModule;
import unnamed.PaymentSdk;
import unnamed.ResultListener;

/**
 * The SDK's WeChat service module. The name of its implementation is hidden, so ServiceManager
 * creates the module under this name itself and starts it with the app.
 */
public class IWeChatService extends BaseModule {

    /** Pays an order with WeChat: the answer comes through the listener. */
    public void pay(Application application, String orderInfo, ResultListener listener) {
        PaymentSdk.wechatPay(application, orderInfo, code -> listener.onError(code, null));
    }
}
