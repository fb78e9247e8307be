/*
 * Declares the in-app purchase calls an implementation must offer. Every call reports through a
 * result callback, and every call but getGlobalUser also takes an error callback.
 */
package com.xiang.yun.common.base.services.function;

import android.app.Activity;

import org.json.JSONArray;

import unnamed.ErrorCallback;
import unnamed.GlobalUser;
import unnamed.OrderConfig;
import unnamed.OrderResult;
import unnamed.OrderStatus;
import unnamed.ResultCallback2;

/** The in-app purchase functions: the user, the commodities, orders and their payment. */
public interface FunctionInnerBuy {
    void setUserId(String userId);

    void bindPhoneToGlobalUser(String phone, ResultCallback2<String> onResultCallback, ErrorCallback onErrorCallback);

    void orderWithCommodity(OrderConfig orderConfig, ResultCallback2<OrderResult> onResultCallback, ErrorCallback onErrorCallback);

    /**
     * Overload that also takes the activity to pay from and a pay type; the other overload takes
     * neither.
     */
    void orderWithCommodity(Activity topActivity, int payType, OrderConfig orderConfig, ResultCallback2<OrderResult> onResultCallback, ErrorCallback onErrorCallback);

    /**
     * Unlike the other calls, this one names its second callback onFailureCallback, but the type
     * is the same ErrorCallback.
     */
    void subscribeCommodityByAlipay(OrderConfig orderConfig, ResultCallback2<OrderResult> onResultCallback, ErrorCallback onFailureCallback);

    void queryCommodityList(ResultCallback2<JSONArray> onResultCallback, ErrorCallback onErrorCallback);

    void queryCommodityList(String excludeType, ResultCallback2<JSONArray> onResultCallback, ErrorCallback onErrorCallback);

    void queryOrderStatus(String orderID, ResultCallback2<OrderStatus> onResultCallback, ErrorCallback onErrorCallback);

    /**
     * Takes only a result callback, so an implementation has no error callback to report through.
     */
    void getGlobalUser(ResultCallback2<GlobalUser> onResultCallback);
}
