/*
 * Sends account requests for cash earnings, user info, login and a two-parameter call. Each starts
 * a request with LogUtil.getInstance, using a channel tag from SdkParams.getChannelTag, and hands
 * the caller's IResponse to send, which receives the typed result. The methods are static and
 * share no state. Only login and sendRequest add parameters before sending.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.telravik.tool.network.response.IResponse;
import com.calvevan.major.business.net.bean.account.Cash;
import com.calvevan.major.business.net.bean.account.LoginResultBean;
import com.calvevan.major.business.net.bean.account.UserInfo;

public class AccountApi {

    public static final String emptyValue = StringDecoder.decode("");

    public static final String emptyValueAlt = StringDecoder.decode("");

    /******   收益部分   ******/
    public static void queryCash(IResponse<Cash> iResponse) {
        LogUtil.getInstance(SdkParams.getChannelTag(StringDecoder.decode(""))).send(iResponse);
    }

    /******   个人信息部分  ******/
    public static void queryUserInfo(IResponse<UserInfo> iResponse) {
        LogUtil.getInstance(SdkParams.getChannelTag(StringDecoder.decode(""))).send(iResponse);
    }


    /*******   登录部分   *******/
    public static void login(JSONObject json, IResponse<LoginResultBean> iResponse) {
        String description = StringDecoder.decode("");
        RequestBuilder requestBuilder = LogUtil.getInstance(SdkParams.getChannelTag(StringDecoder.decode("")));
        // Every key of the JSON object becomes one request parameter. Values are read with
        // getString, so numbers and nested objects go as their string form. An empty object sends
        // the request with no added parameters.
        for (String key : json.keySet()) {
            requestBuilder.put(key, json.getString(key));
        }
        requestBuilder.send(iResponse);
    }

    /**
     * Puts the two strings as the request's two parameters, in this order. The callback is a raw
     * IResponse, so its result type goes unchecked.
     */
    public static void sendRequest(String keyy, String mdd5psww, IResponse IResponse) {
        LogUtil.getInstance(SdkParams.getChannelTag(StringDecoder.decode("")))
                .put(StringDecoder.decode(""), keyy)
                .put(StringDecoder.decode(""), mdd5psww)
                .send(IResponse);
    }

}
