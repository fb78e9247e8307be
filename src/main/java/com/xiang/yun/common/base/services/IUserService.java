package com.xiang.yun.common.base.services;

import com.android.volley.Response;
import com.xiang.yun.common.base.beans.wx.WxUserLoginResult;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseModule;
import unnamed.Dispatcher;
import unnamed.EncryptedJsonRequest;
import unnamed.StringDecoder;
import unnamed.WxUserSessionManager;

/**
 * The SDK's user service module. The name of its implementation is hidden, so ServiceManager
 * creates the module under this name itself and starts it with the app.
 */
public class IUserService extends BaseModule {
    /** The signed-in user; none until a sign-in succeeds. */
    public WxUserLoginResult wxUserInfo;
    /** What the host app handed in to decide on the user's attribution itself; none by default. */
    public Dispatcher callback;
    /** The user's attribution token. */
    public String token;
    /** When the user's second attribution is due (as the server's config says). */
    public long secondAttributionTime;
    private WxUserSessionManager sessionManager;

    public WxUserLoginResult getWxUserInfo() {
        return wxUserInfo;
    }

    /** Binds the device's cdid to the signed-in user on the server. */
    public void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(""), cdid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EncryptedJsonRequest.create(getApplication())
                .setEndpoint(StringDecoder.decode(""))
                .setBody(body)
                .setListener(listener)
                .setErrorListener(errorListener)
                .build()
                .execute();
    }

    /** The signed-in user's id, "" before a sign-in: the user part of a session's key. */
    public String getSessionSuffix() {
        return wxUserInfo != null && wxUserInfo.getUserId() != null ? wxUserInfo.getUserId() : "";
    }

    public Dispatcher getCallback() {
        return callback;
    }

    public void saveToken(String token) {
        this.token = token;
    }

    public void saveUserSecondAttributionTime(long time) {
        secondAttributionTime = time;
    }

    /** The session of the user's sign-in. */
    public synchronized WxUserSessionManager getSessionManager() {
        if (sessionManager == null) {
            sessionManager = new WxUserSessionManager(getApplication());
        }
        return sessionManager;
    }

    /** Signs the user in (from the saved sign-in or the server); the user is then this service's user. */
    public void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        getSessionManager().fetchLoginResult(result -> {
            wxUserInfo = result;
            listener.onResponse(result);
        }, errorListener);
    }
}
