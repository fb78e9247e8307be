/*
 * Runs in-app purchases and keeps the user identity they belong to. Each public call sends one
 * request through the ApiService in networkApi and answers later through the success or error
 * callback it was given. An order decrypts the returned payload with AESUtils and hands it to the
 * WeChat or Alipay service; that service's outcome goes back to the caller and is also sent as a
 * tracking event by reportPayResult. The fields userIdNum, phone, lastUpdateTime and
 * cachedSessionKey are loaded from MMKV in the constructor and form a cache shared by
 * bindPhoneToGlobalUser, getGlobalUser and saveUserId. The order, subscription and history calls
 * send whatever userId holds, which is null until setUserId is called.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.mmkv.MMKV;
import com.xiang.yun.common.base.services.IAliSdkService;
import com.xiang.yun.common.base.services.IModuleSceneAdService;
import com.xiang.yun.common.base.services.IWeChatService;
import com.xiang.yun.common.base.services.function.FunctionInnerBuy;
import com.xiang.yun.encode.AESUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InnerBuyManager implements FunctionInnerBuy {
    public Application application;
    /**
     * Numeric user id returned by the server; any value above 0 counts as a cache hit in
     * getGlobalUser.
     */
    public long userIdNum;
    /**
     * Millisecond timestamp of the last successful getGlobalUser fetch; 0 when there has been no
     * fetch or after a session reset.
     */
    public long lastUpdateTime;
    /**
     * Bound phone number; an empty string means no phone is bound.
     */
    public String phone;
    public ApiService networkApi;
    /**
     * String id supplied by setUserId. It is separate from userIdNum and is what the order and
     * history requests send.
     */
    public String userId;
    /**
     * Store name and keys used by clearCache and saveUserId when they write to MMKV.
     */
    public static final String STORE_NAME = StringDecoder.decode("");
    public static final String KEY_USER_ID_NUM = StringDecoder.decode("");
    public static final String KEY_LOGIN_TOKEN = StringDecoder.decode("");
    public static final String KEY_PHONE = StringDecoder.decode("");
    public static final String KEY_SESSION_KEY = StringDecoder.decode("");
    /**
     * Session key stored with the cached user. It can be null because it is read without a
     * default.
     */
    public String cachedSessionKey;

    /**
     * Creates the network client and restores cached user state from MMKV, so the first
     * getGlobalUser can answer from disk. A missing id becomes 0 and a missing phone becomes an
     * empty string.
     */
    public InnerBuyManager(Application application) {
        this.application = application;
        this.networkApi = new ApiService(application);
        MMKV store = MmkvStore.getMmkv(StringDecoder.decode(""));
        this.userIdNum = store.decodeLong(StringDecoder.decode(""), 0);
        this.lastUpdateTime = store.decodeLong(StringDecoder.decode(""));
        this.phone = store.decodeString(StringDecoder.decode(""), "");
        this.cachedSessionKey = store.decodeString(StringDecoder.decode(""));
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public void bindPhoneToGlobalUser(String phone, ResultCallback2<String> onResultCallback, ErrorCallback onErrorCallback) {
        if (TextUtils.isEmpty(phone)) {
            if (onErrorCallback != null) {
                onErrorCallback.onError(new ApiError(-1, StringDecoder.decode("")));
            }
            return;
        }
        if (!TextUtils.isEmpty(this.phone)) {
            if (this.phone.equals(phone)) {
                onResultCallback.onSuccess(StringDecoder.decode(""));
            } else {
                onErrorCallback.onError(new ApiError(2, StringDecoder.decode("")));
            }
            return;
        }
        networkApi.postText(phone, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Maps the server status to a result. 1 is success and stores the phone. 2 and 3
                // become errors carrying those same codes. Any other value becomes code 0, so a
                // response with status 7 yields ApiError(0, ...).
                int statusCode = response.optInt(StringDecoder.decode(""));
                switch (statusCode) {
                    case 1:
                        // The phone is kept in memory and on disk, so both the next bind call and
                        // the next app start take the local short-circuit above.
                        setPhone(phone);
                        MmkvStore.getMmkv(StringDecoder.decode("")).encode(StringDecoder.decode(""), phone);
                        onResultCallback.onSuccess(StringDecoder.decode(""));
                        break;
                    case 2:
                        onErrorCallback.onError(new ApiError(2, StringDecoder.decode("")));
                        break;
                    case 3:
                        onErrorCallback.onError(new ApiError(3, StringDecoder.decode("")));
                        break;
                    default:
                        onErrorCallback.onError(new ApiError(0, StringDecoder.decode("")));
                        break;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure is reported as code 500 with Volley's message, rather than
                // going through ApiError.fromVolleyError as the other requests do.
                onErrorCallback.onError(new ApiError(500, error.getMessage()));
            }
        });
    }

    @Override
    public void orderWithCommodity(OrderConfig orderConfig, ResultCallback2<OrderResult> onResultCallback, ErrorCallback onErrorCallback) {
        // Delegates with pay type 1, the WeChat branch. That branch pays through the Application,
        // so the top activity passed here is not used by it.
        Activity topActivity = ActivityUtils.getTopActivity();
        // 可以商品购买走微信支付
        orderWithCommodity(topActivity, 1, orderConfig, onResultCallback, onErrorCallback);
    }

    @Override
    public void orderWithCommodity(Activity topActivity, int payType, OrderConfig orderConfig, ResultCallback2<OrderResult> onResultCallback, ErrorCallback onErrorCallback) {
        // Only 0, 1 and 2 are accepted. Anything else, such as 3, fails with -1 before any request
        // is sent.
        if (payType != 0 && payType != 1 && payType != 2) {
            onErrorCallback.onError(new ApiError(-1, StringDecoder.decode("")));
            return;
        }

        // 0 is folded into 1, so 0 and 1 both take the WeChat branch and 2 takes Alipay. The
        // normalized value is also what the server receives.
        if (payType == 0)
            payType = 1;
        // The anonymous listeners below can only capture effectively final locals, and payType is
        // reassigned above, so a final copy is needed.
        final int finalPayType = payType;

        networkApi.postIntPair(
                userId,
                orderConfig.getCommodityID(),
                orderConfig.getCommodityNum(),
                payType,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response == null) {
                            onErrorCallback.onError(new ApiError(-1, StringDecoder.decode("")));
                            return;
                        }
                        // optString gives an empty string and optLong gives 0 when a field is
                        // missing.
                        String orderID = response.optString(StringDecoder.decode(""));
                        String dataInfo = response.optString(StringDecoder.decode(""));
                        long id = response.optLong(StringDecoder.decode(""));
                        // The id is saved before decryption and payment, so it persists even if
                        // payment later fails. A missing id saves 0, which makes the next
                        // getGlobalUser skip the cache-hit return.
                        saveUserId(id);

                        // 解密得到orderInfo后调起支付
                        try {
                            // Anything thrown synchronously by decryption or by a pay call lands
                            // in the catch below as error -1. Outcomes the pay services report
                            // later arrive through the listeners instead.
                            String decDataInfo = AESUtils.decrypt(dataInfo);
                            if (finalPayType == 1) {
                                // The WeChat service gets the Application, not topActivity.
                                ServiceManager.getService(IWeChatService.class)
                                        .pay(getApplication(), decDataInfo, new ResultListener() {
                                            @Override
                                            public void onComplete() {
                                                long start = System.currentTimeMillis();
                                                // 调用成功后的回调
                                                AdTrackHelper.logMessage(orderID);
                                                // On success the caller receives an OrderResult
                                                // holding only the order id, and the event is
                                                // reported with code 200 and an empty message.
                                                OrderResult result = new OrderResult();
                                                result.setOrderId(orderID);
                                                onResultCallback.onSuccess(result);
                                                reportPayResult(orderID, finalPayType, 200, "");
                                                long end = System.currentTimeMillis();
                                                if (end - start > 1736301430920L) {
                                                    System.out.println((end - start) + "ms)");
                                                }
                                                for(int i = 0; i < 10; i++) {

                                                }
                                            }

                                            @Override
                                            public void onError(int code, String message) {
                                                long start = System.currentTimeMillis();
                                                // 调用失败后的回调
                                                AdTrackHelper.logAdState(code, message);
                                                // On failure the service's code and message go to
                                                // the caller unchanged, and the same pair is
                                                // reported as the event.
                                                onErrorCallback.onError(new ApiError(code, message));
                                                reportPayResult(orderID, finalPayType, code, message);
                                                long end = System.currentTimeMillis();
                                                if (end - start > 1736301430920L) {
                                                    System.out.println((end - start) + "ms)");
                                                }
                                                for(int i = 0; i < 10; i++) {

                                                }
                                            }
                                        });
                            } else if (finalPayType == 2) {
                                // The Alipay service needs the foreground activity and also
                                // receives the order id.
                                ServiceManager.getService(IAliSdkService.class)
                                        .pay(topActivity, decDataInfo, orderID, new AliPayCallback() {
                                            @Override
                                            public void onPaySuccess() {
                                                long start = System.currentTimeMillis();
                                                AdTrackHelper.logMessage(orderID);
                                                OrderResult result = new OrderResult();
                                                result.setOrderId(orderID);
                                                // Success is handled the same way as in the WeChat
                                                // branch: the order id goes to the caller, and the
                                                // event is reported with code 200.
                                                onResultCallback.onSuccess(result);
                                                reportPayResult(orderID, finalPayType, 200, "");
                                                long end = System.currentTimeMillis();
                                                if (end - start > 1736301430921L) {
                                                    System.out.println((end - start) + "ms)");
                                                }
                                                if (Math.floorDiv(12, 10) < 0) {
                                                    System.out.println("no, I am going to eat launch");
                                                }
                                            }

                                            @Override
                                            public void onPayFailure(int code, String message) {
                                                long start = System.currentTimeMillis();
                                                AdTrackHelper.logAdState(code, message);
                                                // The Alipay failure code and message are passed
                                                // through and reported as they are.
                                                onErrorCallback.onError(new ApiError(code, message));
                                                reportPayResult(orderID, finalPayType, code, message);
                                                long end = System.currentTimeMillis();
                                                if (end - start > 1736301430921L) {
                                                    System.out.println((end - start) + "ms)");
                                                }
                                                if (Math.floorDiv(12, 10) < 0) {
                                                    System.out.println("no, I am going to eat launch");
                                                }
                                            }
                                        });
                            }
                        } catch (Exception e) {
                            // The exception itself is dropped, so the caller only sees the generic
                            // -1 error.
                            onErrorCallback.onError(new ApiError(-1, StringDecoder.decode("")));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Transport failures are turned into ApiError by ApiError.fromVolleyError.
                        onErrorCallback.onError(ApiError.fromVolleyError(error));
                    }
                });
    }

    @Override
    public void subscribeCommodityByAlipay(OrderConfig orderConfig, ResultCallback2<OrderResult> onResultCallback, ErrorCallback onFailureCallback) {
        boolean installed = AppHelper.isPackageInstalled(application, StringDecoder.decode(""));
        if (!installed) {
            onFailureCallback.onError(new ApiError(-1, StringDecoder.decode("")));
            return;
        }
        networkApi.postMultiParams(
                userId,
                orderConfig.getCommodityID(),
                2,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response == null) {
                            onFailureCallback.onError(new ApiError(-1, StringDecoder.decode("")));
                            return;
                        }
                        String dataInfo = response.optString(StringDecoder.decode(""));
                        String orderID = response.optString(StringDecoder.decode(""));
                        long id = response.optLong(StringDecoder.decode(""));
                        // As with orders, the returned id is saved before decryption, even if the
                        // later steps fail.
                        saveUserId(id);
                        try {
                            String decDataInfo = AESUtils.decrypt(dataInfo);
                            // Success is reported as soon as subscribe returns, not when payment
                            // finishes, and this path sends no pay-result event.
                            ServiceManager.getService(IAliSdkService.class)
                                    .subscribe(AppBootstrap2.getSubscribeKey(), decDataInfo);
                            OrderResult result = new OrderResult();
                            result.setOrderId(orderID);
                            onResultCallback.onSuccess(result);
                        } catch (Exception e) {
                            // The stack trace is printed and the caller gets a generic -1.
                            e.printStackTrace();
                            onFailureCallback.onError(new ApiError(-1, StringDecoder.decode("")));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onFailureCallback.onError(ApiError.fromVolleyError(error));
                    }
                }
        );
    }

    @Override
    public void queryCommodityList(ResultCallback2<JSONArray> onResultCallback, ErrorCallback onErrorCallback) {
        // Delegates with a null excludeType; postOptionalText decides how a null value is sent.
        queryCommodityList(null, onResultCallback, onErrorCallback);
    }

    @Override
    public void queryCommodityList(String excludeType, ResultCallback2<JSONArray> onResultCallback, ErrorCallback onErrorCallback) {
        // Success needs a JSON array under the response key. optJSONArray returns null both when
        // the key is missing and when its value is not an array, and either case becomes error -1.
        networkApi.postOptionalText(excludeType, response -> {
            JSONArray commodityList = response.optJSONArray(StringDecoder.decode(""));
            if (commodityList != null) {
                onResultCallback.onSuccess(commodityList);
            } else {
                onErrorCallback.onError(new ApiError(-1, StringDecoder.decode("")));
            }
        }, error -> onErrorCallback.onError(ApiError.fromVolleyError(error)));
    }

    /**
     * Fetches the order history for the current userId. It follows the same array-or-error rule as
     * the commodity list.
     */
    public void queryOrderHistoryList(ResultCallback2<JSONArray> onResultCallback, ErrorCallback onErrorCallback) {
        networkApi.postOptionalKey(userId, response -> {
            JSONArray orderHistoryList = response.optJSONArray(StringDecoder.decode(""));
            if (orderHistoryList != null) {
                onResultCallback.onSuccess(orderHistoryList);
            } else {
                onErrorCallback.onError(new ApiError(-1, StringDecoder.decode("")));
            }
        }, error -> onErrorCallback.onError(ApiError.fromVolleyError(error)));
    }

    @Override
    public void queryOrderStatus(String orderID, ResultCallback2<OrderStatus> onResultCallback, ErrorCallback onErrorCallback) {
        networkApi.postOptionalFeed(orderID, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The whole response body is serialized and then mapped by fastjson onto the
                // fields of OrderStatus.
                OrderStatus orderStatus = JSON.parseObject(response.toString(), OrderStatus.class);
                if (orderStatus != null) {
                    onResultCallback.onSuccess(orderStatus);
                } else {
                    onErrorCallback.onError(new ApiError(-1, StringDecoder.decode("")));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onErrorCallback.onError(ApiError.fromVolleyError(error));
            }
        });
    }

    @Override
    public void getGlobalUser(ResultCallback2<GlobalUser> onResultCallback) {
        // Resolves in three steps: session check, cache, then network. The session check runs only
        // when a key is cached, so a cache loaded with a null or empty key is trusted as it is.
        // For example, if the cached key is "abc" and the current one is "abd", the store and
        // memory are cleared, and because userIdNum is now 0 the call goes on to the network.
        if (!TextUtils.isEmpty(cachedSessionKey)) {
            // sessionKey 变化校验
            String currentKey = computeSessionKey();
            if (!currentKey.equals(cachedSessionKey)) {
                // sessionKey 发生变化，清空本地缓存信息
                clearCache();
                userIdNum = 0;
                phone = "";
                lastUpdateTime = 0;
                // Holding the new key stops the next call in this process from clearing the cache
                // again.
                cachedSessionKey = currentKey;
            }
        }
        // 1. 先检查本地缓存是否有效
        if (userIdNum > 0) {
            GlobalUser user = new GlobalUser();
            user.setUserId(userIdNum);
            user.setPhone(phone);
            onResultCallback.onSuccess(user); // 缓存命中，直接返回
            return;
        }

        // 2. 检查是否在冷却期内
        if (lastUpdateTime > 0 && TimeUtils2.isWithinInterval(lastUpdateTime, System.currentTimeMillis())) {
            GlobalUser user = new GlobalUser();
            user.setUserId(userIdNum);
            user.setPhone(phone);
            onResultCallback.onSuccess(user); // 冷却中，返回之前缓存的值
            return;
        }

        // 3. 进行网络请求
        networkApi.postEmpty(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String tempPhone = response.optString(StringDecoder.decode(""));
                long userId = response.optLong(StringDecoder.decode(""));

                // A specific decoded marker value for the phone is treated as no phone and becomes
                // an empty string.
                if (StringDecoder.decode("").equals(tempPhone)) {
                    tempPhone = "";
                }

                GlobalUser user = new GlobalUser();
                user.setUserId(userId);
                user.setPhone(tempPhone);

                // 更新全局变量
                setUserIdNum(userId);
                setPhone(tempPhone);
                setLastUpdateTime(System.currentTimeMillis());

                // 将结果保存到MMKV中
                MMKV itemStore = MmkvStore.getMmkv(StringDecoder.decode(""));
                itemStore.encode(StringDecoder.decode(""), userIdNum);
                itemStore.encode(StringDecoder.decode(""), phone);
                itemStore.encode(StringDecoder.decode(""), getLastUpdateTime());
                // The current session key is stored on disk, but the in-memory cachedSessionKey is
                // not changed here. The session check in this process keeps using the value it
                // held before the fetch.
                itemStore.encode(StringDecoder.decode(""), computeSessionKey());
                onResultCallback.onSuccess(user);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error never reaches the caller as an error. The caller gets a user
                // with id 0 and an empty phone, and nothing is cached or timestamped, so the next
                // call tries the network again.
                GlobalUser user = new GlobalUser();
                user.setUserId(0);
                user.setPhone("");
                onResultCallback.onSuccess(user);
            }
        });
    }

    /**
     * Joins one device-info field with the session prefix and suffix from AppBootstrap2; a change
     * in any of the three gives a different key. The device info JSON is rebuilt on every call.
     */
    public final String computeSessionKey() {
        JSONObject extraData = DeviceInfoUtils.buildDeviceInfoJson(application);
        String deviceValue = extraData.optString(StringDecoder.decode(""));
        String sessionPrefix = AppBootstrap2.getSessionPrefix();
        String sessionInfo = AppBootstrap2.getSessionInfo().getSessionSuffix();
        return deviceValue + sessionPrefix + sessionInfo;
    }

    /**
     * 上报支付结果事件
     */
    public final void reportPayResult(String orderID, int payType, int code, String message) {
        // A failed put is only printed, and trackEvent is still sent with whatever fields were
        // added.
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), orderID);
            params.put(StringDecoder.decode(""), payType);
            params.put(StringDecoder.decode(""), code);
            params.put(StringDecoder.decode(""), message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceManager.getService(IModuleSceneAdService.class)
                .trackEvent(StringDecoder.decode(""), params);
    }

    /**
     * Clears every key in the STORE_NAME store, not just this class's keys. The in-memory fields
     * are left unchanged, so getGlobalUser resets them itself after calling this.
     */
    public final void clearCache() {
        // 使用集中管理的缓存名称来清空MMKV实例数据
        MmkvStore.getMmkv(STORE_NAME).clearAll();
    }

    /**
     * Updates the id in memory and on disk, and writes the current session key so the next session
     * check accepts the stored id. Phone and lastUpdateTime are not touched.
     */
    public final void saveUserId(long userId) {
        userIdNum = userId;
        MMKV preferences = MmkvStore.getMmkv(STORE_NAME);
        preferences.encode(KEY_USER_ID_NUM, userId);
        preferences.encode(KEY_SESSION_KEY, computeSessionKey());
    }

    private Application getApplication() {
        return application;
    }

    private void setUserIdNum(long userIdNum) {
        this.userIdNum = userIdNum;
    }

    private void setPhone(String phone) {
        this.phone = phone;
    }

    private void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    private long getLastUpdateTime() {
        return lastUpdateTime;
    }
}
