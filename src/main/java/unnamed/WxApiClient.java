/*
 * Builds the app's user-account requests: refreshing the sign-in, signing in with WeChat profile
 * data, fetching the user's info and running a query from a string map. Each public method only
 * assembles a JSON body and hands it to the private post, which wraps it in an
 * EncryptedJsonRequest and sends it at once. The answer or error goes straight to the caller's
 * listeners; the class keeps no state of its own beyond the context passed to BaseRequest.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** The user server's client of the session: sign-in with WeChat, its refresh, the user's info and queries. */
public class WxApiClient extends BaseRequest {
    /**
     * The four paths are decoded once, when the class loads, and each public method posts to
     * exactly one of them.
     */
    public static final String urlRefresh = StringDecoder.decode("");
    public static final String urlLoginWeixin = StringDecoder.decode("");
    public static final String urlUserInfo = StringDecoder.decode("");
    public static final String urlQuery = StringDecoder.decode("");

    public WxApiClient(Context context) {
        super(context);
    }

    @Override
    public String getBaseUrl() {
        // BaseRequest asks for the base address through this override; it is read from
        // DeviceInfoUtils.getSceneKey() on each call rather than stored.
        return DeviceInfoUtils.getSceneKey();
    }

    public void refreshLogin(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The refresh and the user-info call send an empty JSON object as their body.
        post(urlRefresh, new JSONObject(), listener, errorListener);
    }

    public void loginWeixin(String headPic, String nickName, String wxId, String unionId,
                            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        // A JSONException is only printed, and post still runs afterwards, so the request goes out
        // with whatever keys were put before the failure.
        try {
            body.put(StringDecoder.decode(""), headPic);
            body.put(StringDecoder.decode(""), nickName);
            body.put(StringDecoder.decode(""), wxId);
            body.put(StringDecoder.decode(""), unionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(urlLoginWeixin, body, listener, errorListener);
    }

    public void fetchUserInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(urlUserInfo, new JSONObject(), listener, errorListener);
    }

    public void queryByParams(Map<String, String> params, Response.Listener<JSONObject> listener,
                              Response.ErrorListener errorListener) {
        // Each map entry becomes a string member of the body.
        post(urlQuery, new JSONObject(params), listener, errorListener);
    }

    private void post(String path, JSONObject body, Response.Listener<JSONObject> listener,
                      Response.ErrorListener errorListener) {
        // A fresh request is built on every call: the path is resolved to a full endpoint first,
        // then the body and both listeners are attached before build() and execute().
        EncryptedJsonRequest.create(context)
                .setEndpoint(resolveEndpoint(path))
                .setBody(body)
                .setListener(listener)
                .setErrorListener(errorListener)
                .build()
                .execute();
    }
}
