/*
 * Keeps the signed-in user's login result in memory and in an MMKV store, and hands it to callers.
 * fetchLoginResult returns the in-memory result at once; otherwise the first caller, while both
 * listener queues are empty, either applies a cached login younger than 30 minutes or asks the
 * server, and later callers only join the queues. applyLoginResult and handleLoginError notify and
 * then empty both queues, and a failed request still falls back to a valid cached login. Server
 * results are saved through saveLoginResult, stamped with the encoded device id that
 * readCachedLogin checks before accepting a cache. Bind flags, server ctime and last refresh time
 * are mirrored in fields.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;
import com.xiang.yun.common.base.beans.wx.WxLoginResult;
import com.xiang.yun.common.base.beans.wx.WxUserLoginResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * 会话态管理：登录、刷新、缓存
 */
public class WxUserSessionManager {

    /**
     * Keys for the MMKV store: cacheName names the store and the others name entries in it. All
     * are resolved once, when the class loads.
     */
    public static final String cacheName = StringDecoder.decode("");
    public static final String ctimeKey = StringDecoder.decode("");
    public static final String lastRefreshKey = StringDecoder.decode("");
    public static final String userInfoKey = StringDecoder.decode("");
    public static final String cacheTimeKey = StringDecoder.decode("");

    /**
     * Performs every network call made by this class.
     */
    public final WxApiClient apiClient;
    /**
     * Callbacks waiting on the one fetch in flight. Copy-on-write lists let a caller add a
     * listener while the lists are being iterated.
     */
    public final List<Response.Listener<WxUserLoginResult>> successListeners;
    public final List<Response.ErrorListener> errorListeners;
    /**
     * Null means no login has been applied yet; fetchLoginResult, bindAliUser and the query
     * methods test this.
     */
    public WxUserLoginResult loginResult;

    /**
     * Mirrors the bind flags of the last login result. While weixinBound is true, loginWithWeixin
     * sends nothing.
     */
    public boolean weixinBound;
    public boolean aliBound;
    /**
     * Set when a cached login was served instead of a server one; refreshPendingLogin consumes it.
     */
    public boolean refreshPending = false;

    public long serverCtime;
    public long lastRefreshTime;

    /**
     * Restores both timestamps from storage. MMKV returns 0 for a missing long, so a first run
     * starts with 0 for each.
     */
    public WxUserSessionManager(Context context) {
        this.apiClient = new WxApiClient(context);
        this.successListeners = new CopyOnWriteArrayList<>();
        this.errorListeners = new CopyOnWriteArrayList<>();
        MMKV cache = MmkvStore.getMmkv(StringDecoder.decode(""));
        this.serverCtime = cache.decodeLong(StringDecoder.decode(""));
        this.lastRefreshTime = cache.decodeLong(StringDecoder.decode(""));
    }

    public void refreshPendingLogin() {
        if (refreshPending) {
            // The flag is cleared before the request, so each cached hit triggers at most one
            // refresh. Errors are ignored and the cached result stays in place.
            refreshPending = false;
            apiClient.refreshLogin(this::applyLoginResponse,
                    (VolleyError error) -> { }
            );
        }
    }

    public void fetchLoginResult(Response.Listener<WxUserLoginResult> listener,
                                 Response.ErrorListener errorListener) {
        // An in-memory result short-circuits the fetch, and in that case errorListener is never
        // called.
        if (loginResult != null) {
            if (listener != null) {
                listener.onResponse(loginResult);
            }
            return;
        }
        // Empty queues mean no fetch is running, so this caller starts one.
        if (successListeners.isEmpty() && errorListeners.isEmpty()) {
            if (listener != null) {
                successListeners.add(listener);
            }
            if (errorListener != null) {
                errorListeners.add(errorListener);
            }
            WxUserLoginResult cachedLogin = readCachedLogin();
            // Stored save time of the cache. When it is missing it reads as 0, the age becomes
            // huge and the server is asked.
            long ts = MmkvStore.getMmkv(cacheName).decodeLong(cacheTimeKey);
            // a cached login saved less than 30 minutes ago is used directly and refreshed later
            if (cachedLogin != null && System.currentTimeMillis() - ts < 1800000) {
                logDebug(StringDecoder.decode(""));
                refreshPending = true;
                // With fromCache true the result is neither saved again nor used to update ctime,
                // but queued listeners are still notified.
                applyLoginResult(cachedLogin, true);
                return;
            }
            // Success goes through handleRefreshResponse into applyLoginResult as a server result.
            // Failure goes to handleLoginError.
            apiClient.refreshLogin(
                    (JSONObject obj) -> handleRefreshResponse(obj),
                    (VolleyError error) -> handleLoginError(error)
            );
            return;
        }
        // a request is already running: only queue the listeners
        if (listener != null) {
            successListeners.add(listener);
        }
        if (errorListener != null) {
            errorListeners.add(errorListener);
        }
        logDebug(StringDecoder.decode(""));
    }

    /**
     * Only server results (fromCache false) record the server timestamp. On an allowed device they
     * also start ad loading, update ctime and persist the result. With a null result no listener
     * of either kind is called, yet both queues are still emptied.
     */
    public final void applyLoginResult(WxUserLoginResult LoginResult, boolean fromCache) {
        loginResult = LoginResult;
        if (loginResult != null) {
            UserAttributionManager.getInstance().onForegroundChanged(true);
            weixinBound = loginResult.isBindWeixinFlag();
            aliBound = loginResult.isBindAliFlag();
            if (!fromCache) {
                TimeUtils2.saveTimeStamp(loginResult.getCurrentTimeStamp());
                if (AppBootstrap2.isDeviceAllowed(AppBootstrap2.getDeviceId())) {
                    AdLoadManager.loadAsync();
                    setServerCtime(loginResult.getCtime());
                    saveLoginResult(loginResult);
                }
            }
            LoginStateNotifier.getInstance().onForegroundChanged();
            for (Response.Listener<WxUserLoginResult> listener : successListeners) {
                if (listener != null) {
                    listener.onResponse(loginResult);
                }
            }
        }
        // Emptying both queues lets the next fetchLoginResult start a new request.
        successListeners.clear();
        errorListeners.clear();
    }

    /**
     * Handles the background refresh. It updates the fields and the timestamp only: nothing is
     * persisted, ctime is left alone and queued listeners are not notified.
     */
    private void applyLoginResponse(JSONObject response) {
        WxUserLoginResult result = JSON.parseObject(response.toString(), WxUserLoginResult.class);
        if (result != null) {
            logDebug(StringDecoder.decode("") + result.toString());
            loginResult = result;
            weixinBound = result.isBindWeixinFlag();
            aliBound = loginResult.isBindAliFlag();
            TimeUtils2.saveTimeStamp(loginResult.getCurrentTimeStamp());
        }
    }

    /**
     * A null input is reported only to errorListener. Without user info, an empty nickname and an
     * empty icon are sent. The listeners are called directly and never queued.
     */
    public void loginWithWxResult(WxLoginResult wxLoginResult,
                                  Response.Listener<WxUserLoginResult> listener,
                                  Response.ErrorListener errorListener) {
        if (wxLoginResult == null) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            }
            return;
        }
        WxLoginResult.UserInfo userInfo = wxLoginResult.getUserInfo();
        // Missing user info sends empty strings rather than nulls.
        String nickName = userInfo != null ? userInfo.getNickName() : "";
        String headPic = userInfo != null ? userInfo.getIconUrl() : "";
        apiClient.loginWeixin(
                headPic,
                nickName,
                wxLoginResult.getOpenId(),
                wxLoginResult.getUnionId(),
                (JSONObject obj) -> notifyLoginResponse(listener, obj),
                (VolleyError error) -> {
                    logDebug(StringDecoder.decode("") + error.getMessage());
                    if (errorListener != null) {
                        errorListener.onErrorResponse(error);
                    }
                }
        );
    }

    /**
     * Success goes to applyRefreshResponse, and the caller receives no callback.
     */
    public void loginWithWeixin(String headPic, String nickName, String wxId, String shareCode) {
        if (weixinBound) {
            logDefault(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
            );
            return;
        }
        apiClient.loginWeixin(
                headPic,
                nickName,
                wxId,
                shareCode,
                (JSONObject obj) -> applyRefreshResponse(obj),
                (VolleyError error) -> {
                    logDefault(StringDecoder.decode(""), error.getMessage());
                }
        );
    }

    /**
     * Unlike fetchLoginResult, this applies any valid cached login whatever its age, and reports
     * it to the success listeners. Error listeners hear only when no cache qualifies.
     */
    private void handleLoginError(VolleyError error) {
        WxUserLoginResult cached = readCachedLogin();
        if (cached != null) {
            applyLoginResult(cached, true);
            return;
        }
        UserAttributionManager.getInstance().onForegroundChanged(false);
        for (Response.ErrorListener listener : errorListeners) {
            if (listener != null) {
                listener.onErrorResponse(error);
            }
        }
        successListeners.clear();
        errorListeners.clear();
    }

    /**
     * Parses the server reply and applies it as a fresh, non-cached result.
     */
    private void handleRefreshResponse(JSONObject response) {
        WxUserLoginResult result = JSON.parseObject(response.toString(), WxUserLoginResult.class);
        applyLoginResult(result, false);
    }

    /**
     * Replaces and persists the login and records its ctime. weixinBound can only be set to true
     * here, never cleared.
     */
    private void applyRefreshResponse(JSONObject response) {
        logDefault(
                StringDecoder.decode(""),
                response
        );
        loginResult = JSON.parseObject(response.toString(), WxUserLoginResult.class);
        saveLoginResult(loginResult);
        setServerCtime(loginResult.getCtime());
        if (loginResult != null && loginResult.isBindWeixinFlag()) {
            weixinBound = true;
        }
    }

    /**
     * Does the same as applyRefreshResponse, then hands the parsed result to the caller's own
     * listener. The queued listeners and aliBound are left untouched.
     */
    private void notifyLoginResponse(Response.Listener<WxUserLoginResult> listener, JSONObject response) {
        logDefault(
                StringDecoder.decode(""),
                response
        );
        loginResult = JSON.parseObject(response.toString(), WxUserLoginResult.class);
        saveLoginResult(loginResult);
        setServerCtime(loginResult.getCtime());
        if (loginResult != null && loginResult.isBindWeixinFlag()) {
            weixinBound = true;
        }
        if (listener != null) {
            listener.onResponse(loginResult);
        }
    }

    /**
     * Returns null when the device is not allowed, nothing is stored, the stored device id
     * differs, or parsing throws. An empty stored device id is accepted.
     */
    public final WxUserLoginResult readCachedLogin() {
        try {
            if (!AppBootstrap2.isDeviceAllowed(AppBootstrap2.getDeviceId())) {
                return null;
            }
            String cachedJson = MmkvStore.getMmkv(cacheName).decodeString(userInfoKey);
            if (TextUtils.isEmpty(cachedJson)) {
                return null;
            }
            WxUserLoginResult login = JSON.parseObject(cachedJson, WxUserLoginResult.class);
            // only a cache written for this device is accepted
            if (TextUtils.isEmpty(login.getDeviceId())
                    || login.getDeviceId().equals(AppBootstrap2.encodeDeviceId(AppBootstrap2.getDeviceId()))) {
                // The timestamp is reset to the present, so a cached login carries the current
                // time rather than its save time.
                login.setCurrentTimeStamp(System.currentTimeMillis());
                return login;
            }
            return null;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * The device id is written into the passed object right away, on the caller's thread. The JSON
     * and the save time are written later on a pool thread, so a read made straight after may
     * still see the old entry.
     */
    public final void saveLoginResult(WxUserLoginResult LoginResult) {
        LoginResult.setDeviceId(AppBootstrap2.encodeDeviceId(AppBootstrap2.getDeviceId()));
        ThreadPool.runOnPool(new Runnable() {
            @Override
            public void run() {
                MMKV prefs = MmkvStore.getMmkv(StringDecoder.decode(""));
                prefs.encode(StringDecoder.decode(""), JSON.toJSONString(LoginResult));
                prefs.encode(StringDecoder.decode(""), System.currentTimeMillis());
            }
        });
    }

    public boolean isWeixinBound() {
        return weixinBound;
    }

    public boolean isAliBound() {
        return aliBound;
    }

    /**
     * Changes only the in-memory result and flag; nothing is persisted. It does nothing without a
     * login or with an empty id.
     */
    public void bindAliUser(String aliUserId) {
        if (!TextUtils.isEmpty(aliUserId) && loginResult != null) {
            loginResult.setAliUserId(aliUserId);
            loginResult.setBindAliFlag(true);
            aliBound = true;
        }
    }

    public WxUserLoginResult getLoginResult() {
        return loginResult;
    }

    /**
     * The parsed result goes only to the listener and is not stored in loginResult. With a null
     * errorListener the error is neither logged nor reported.
     */
    public void refreshUserInfo(Response.Listener<WxUserLoginResult> listener,
                                Response.ErrorListener errorListener) {
        apiClient.fetchUserInfo(
                (JSONObject obj) -> {
                    if (listener != null) {
                        listener.onResponse(JSON.parseObject(obj.toString(), WxUserLoginResult.class));
                    }
                },
                (VolleyError error) -> {
                    if (errorListener != null) {
                        logDebug(StringDecoder.decode("") + error.getMessage());
                        errorListener.onErrorResponse(error);
                    }
                }
        );
    }

    /**
     * Requires a non-null errorListener when no login has been applied, because it is called
     * without a check. The key is sent as the single parameter.
     */
    public void queryByKey(String key, Response.Listener<JSONObject> listener,
                           Response.ErrorListener errorListener) {
        if (loginResult == null) {
            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), key);
        apiClient.queryByParams(params, listener, errorListener);
    }

    /**
     * Applies the same login check, builds the same single-entry parameters and makes the same
     * request as queryByKey.
     */
    public void queryByKeyNoLog(String key, Response.Listener<JSONObject> listener,
                                Response.ErrorListener errorListener) {
        if (loginResult == null) {
            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), key);
        apiClient.queryByParams(params, listener, errorListener);
    }

    public long getServerCtime() {
        return serverCtime;
    }

    public final void setServerCtime(long ctime) {
        // A zero ctime is ignored, so a response without one cannot erase the stored value. Other
        // values are persisted at once.
        if (ctime == 0L) {
            return;
        }
        serverCtime = ctime;
        MmkvStore.getMmkv(cacheName).encode(ctimeKey, serverCtime);
    }

    public long getLastRefreshTime() {
        // Example: with lastRefreshTime 0, which is what a fresh install reads, the server ctime
        // is returned instead.
        if (lastRefreshTime > 0L) {
            return lastRefreshTime;
        }
        return serverCtime;
    }

    public void setLastRefreshTime(long value) {
        // Zero is ignored here in the same way as in setServerCtime.
        if (value == 0L) {
            return;
        }
        lastRefreshTime = value;
        MmkvStore.getMmkv(cacheName).encode(lastRefreshKey, lastRefreshTime);
    }

    private static void logDefault(String key, Object value) {
        logDebug(key + StringDecoder.decode("") + value);
    }

    private static void logDebug(String title) {
    }
}
