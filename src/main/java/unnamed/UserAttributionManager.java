/*
 * Singleton that fetches a user's attribution result from a server, keeps it in memory and in a
 * preferences store, and hands it to waiting listeners. load() sends a request only when
 * permission, network and foreground flags are all set, no request is running, and no result was
 * shown earlier the same day; a first failure is retried, a second one reaches listeners as code
 * 500. Parsed results go to the bridge dispatcher when one is registered, otherwise to
 * scheduleAttribution, applyAttribution or applyAdConfig, which write the shared token, result and
 * status fields through updateState and flush the callback lists. A parallel ad-config path
 * (queryAttribution, requestAdConfig) serves MaterialInfoHandler callbacks, and checkDailyWindow
 * spreads requests made just after midnight over a per-device delay.
 */
package unnamed;

import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xiang.yun.common.base.beans.wx.WxUserLoginResult;
import com.xiang.yun.common.base.services.IUserService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAttributionManager {

    /**
     * Persists token, result flag, status and the serialized response, so loadCachedState can
     * restore them in a new process.
     */
    public PrefsStore2 store;

    /**
     * Last response parsed by load(); requestAttribution returns it directly once the result has
     * been shown today.
     */
    public ApiResponse attribution;

    /**
     * Listeners waiting for a load() result; flushCallbacks calls each one once and then empties
     * the list.
     */
    public List<Listener2> callbacks;

    /**
     * Nullable override for hasCachedResult; while null, resultCode is used instead.
     */
    public Boolean cachedResult;

    /**
     * Only incremented in the shown code, so the retry in load's error handler can happen once.
     */
    public int failCount = 0;

    public int loginAttempts = 0;

    /**
     * Per-device delay of 0 to 9 minutes used by checkDailyWindow; 0 also means not yet computed.
     */
    public int delayMinutes;

    /**
     * Time of the last markShown call, compared against the current time by isSameDay.
     */
    public long lastTime;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    public static volatile UserAttributionManager instance;

    public String token;

    /**
     * Guards requestAdConfig against overlapping requests; cleared on final error and in
     * applyAdConfig.
     */
    public boolean adRequested;

    /**
     * True while load's request is outstanding; cleared in its error handler and in
     * scheduleAttribution.
     */
    public boolean busy;

    public boolean loggingIn;

    /**
     * Set when load() is called during a login request, so the login's completion or error path
     * calls load() again.
     */
    public boolean retryPending;

    /**
     * Result flag; loadCachedState defaults it to true when nothing is stored.
     */
    public boolean resultCode;

    /**
     * Set when the network goes away; requestAttribution then answers -2 at once instead of
     * queuing.
     */
    public boolean failed;

    /**
     * Remembers a login that could not run yet; onForegroundChanged and handleRetryCode resume it,
     * saveResult clears it.
     */
    public boolean loginStarted;

    /**
     * Set by markShown; blocks further loads until isSameDay reports a different day.
     */
    public boolean expired;

    public boolean isForeground;

    public boolean scheduled;

    /**
     * Network-available flag set by onForegroundChanged(true); load and startLogin require it.
     */
    public boolean success = false;

    /**
     * Holds the last value passed to updateState as newToken; updateState compares against it to
     * decide on a config fetch.
     */
    public boolean fromCache;

    public boolean initialized = false;

    /**
     * Set when updateState wanted a config fetch but AppBootstrap2.isReady() was true; the next
     * newToken update tries again.
     */
    public boolean pendingDelay = false;

    public boolean hasPermission = false;

    public int attributionStatus;

    public List<MaterialInfoHandler> pendingCallbacks;

    /**
     * Main-thread handler for the delayed tick posted by checkDailyWindow.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());


    public static UserAttributionManager getInstance() {
        if (instance == null) {
            synchronized (UserAttributionManager.class) {
                if (instance == null) {
                    instance = new UserAttributionManager();
                }
            }
        }
        return instance;
    }

    /**
     * On Android 10 and later the permission flag is set without a check; below that only if the
     * runtime permission is granted.
     */
    public UserAttributionManager() {
        final Application app = AppBootstrap2.getApplication();
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(app, StringDecoder.decode("")) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            hasPermission = true;
        }
        store = new PrefsStore2(app, StringDecoder.decode(""));
        // Copy-on-write lists let flushes iterate while other threads add callbacks without a
        // ConcurrentModificationException.
        pendingCallbacks = new CopyOnWriteArrayList<>();
        callbacks = new CopyOnWriteArrayList<>();
        loadCachedState();
    }

    public void load() {
        if (busy) {
            return;
        }

        // Only one request per day once the result has been shown
        if (expired) {
            // On a new day the flag is reset so the result can be fetched again.
            if (isSameDay(System.currentTimeMillis(), lastTime)) {
                return;
            }
            expired = false;
        }

        // All three conditions must hold; later calls from onForegroundChanged or handleRetryCode
        // retry once they become true.
        if (!hasPermission || !success || !isForeground) {
            return;
        }

        // A login request is running; load again once it has finished
        if (loggingIn) {
            retryPending = true;
            return;
        }

        StringDecoder.decode("");
        StringDecoder.decode("");
        // Set before the request so re-entrant calls return at the first guard until the error
        // handler or scheduleAttribution clears it.
        busy = true;
        new DeviceReporter2(AppBootstrap2.getApplication().getApplicationContext()).request(true, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                StringDecoder.decode("");
                String logMsg = StringDecoder.decode("") + response;
                parseResponse(response);
            }

            void parseResponse(JSONObject response) {
                attribution = ConfigParser.parseExtended(response);
                // The code is forced to 200 because any parsed body counts as a successful
                // request.
                attribution.responseCode = 200;
                reportEvent(StringDecoder.decode(""), attribution.token, attribution.success, attribution.status, attribution.fromCache);

                ConfigLoader.getInstance().requestKey(AppBootstrap2.getApplication().getApplicationContext(), s -> {
                    // A non-empty key marks the attribution successful even when the server
                    // reported failure.
                    if (!TextUtils.isEmpty(s)) {
                        attribution.success = true;
                    }
                    if (AppBootstrap2.getBridge().getCallback() != null) {
                        AppBootstrap2.getBridge().getCallback().dispatch(attribution, new Dispatcher.Callback() {});
                    } else {
                        // Without a dispatcher the result is applied directly with no explicit
                        // previous value, so success decides session clearing.
                        scheduleAttribution(attribution, null);
                    }
                    AdTrackHelper.logConfigDetails(attribution, s);

                });
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                StringDecoder.decode("");
                String s = StringDecoder.decode("") + error.getMessage();
                reportError(StringDecoder.decode(""), error.getMessage());
                // Cleared before the retry; otherwise the recursive load() would return at the
                // busy guard.
                busy = false;
                // Retry once before reporting the failure
                if (failCount == 0) {
                    failCount++;
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    load();
                } else {
                    // Second failure: every waiting listener receives a response with code 500 and
                    // the list is emptied.
                    ApiResponse result = new ApiResponse();
                    result.responseCode = 500;
                    flushCallbacks(result);
                }
            }

        });

    }

    /**
     * The parameter reports network availability; true resumes a deferred login and loads, false
     * answers every waiting caller of both lists with code -2.
     */
    public void onForegroundChanged(boolean hasInternet) {
        if (hasInternet) {
            success = true;
            failed = false;
            // A deferred login is resumed only if the foreground flag is also set.
            if (loginStarted && isForeground) {
                startLogin();
            }
            load();
        } else {
            failed = true;
            ItemConfig notifyItem = new ItemConfig();
            notifyItem.code = -2;
            this.saveResult(notifyItem);

            ApiResponse errorResp = new ApiResponse();
            errorResp.responseCode = -2;
            flushCallbacks(errorResp);
        }

    }

    /**
     * Same device request as load() but with false as first argument; its result goes to
     * applyAttribution and the attribution field is left untouched.
     */
    public final void loginAndFetch() {
        if (loggingIn) return;
        loggingIn = true;
        new DeviceReporter2(AppBootstrap2.getApplication().getApplicationContext()).request(false, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                parseResponse(response);
            }

            void parseResponse(JSONObject response) {
                StringDecoder.decode("");
                String tag = StringDecoder.decode("") + response;
                ApiResponse result = ConfigParser.parseExtended(response);
                result.responseCode = 200;
                String saveResponse = result.token;
                reportEvent(StringDecoder.decode(""), saveResponse, result.success, result.status, result.fromCache);
                ConfigLoader.getInstance().requestKey(AppBootstrap2.getApplication().getApplicationContext(), s -> {
                    if (!TextUtils.isEmpty(s)) {
                        result.success = true;
                    }
                    if (AppBootstrap2.getBridge().getCallback() != null) {
                        AppBootstrap2.getBridge().getCallback().dispatch(result, new Dispatcher.Callback() {});
                    } else {
                        // Ends the login in applyAttribution, which notifies pending handlers and
                        // runs a deferred load.
                        applyAttribution(result, null);
                    }
                });
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                StringDecoder.decode("");
                String s = StringDecoder.decode("") + error.getMessage();
                reportError(StringDecoder.decode(""), error.getMessage());
                // Pending ad-config handlers get code 500, then the login ends and any load queued
                // during it runs.
                ItemConfig result = new ItemConfig();
                result.code = 500;
                saveResult(result);
                loggingIn = false;
                if (retryPending) {
                    load();
                }
            }

        });

    }

    /**
     * Runs only without the permission flag and while no load is running. With network and
     * foreground it fetches at once; otherwise it records loginStarted for later and, when the
     * network flag is unset, also calls the user service login with handlers that do nothing.
     */
    public void startLogin() {
        if (!hasPermission && !busy) {
            if (success && isForeground) {
                loginAndFetch();
            } else {
                loginStarted = true;
                if (!success) {
                    ServiceManager.getService(IUserService.class).loginByAdHead(new Response.Listener<WxUserLoginResult>() {

                        @Override
                        public void onResponse(WxUserLoginResult response) {
                            handleLogin(response);
                        }

                        private void handleLogin(WxUserLoginResult response) {
                        }

                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }

                    });
                }

            }
        }

    }

    /**
     * Fetches the ad item config; results reach pending MaterialInfoHandler callbacks through
     * notifyResult.
     */
    public final void requestAdConfig() {
        if (adRequested) return;
        adRequested = true;

        new ConfigApi(AppBootstrap2.getApplication().getApplicationContext()).fetchConfig(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                parseResponse(response);
            }

            void parseResponse(JSONObject response) {

                StringDecoder.decode("");
                String tag = StringDecoder.decode("") + response;
                ItemConfig item = ConfigParser.parseItem(response);
                item.code = 200;
                String token = item.token;
                reportEvent(StringDecoder.decode(""), token, item.success, item.status, item.fromCache);
                // When the ad config manager is enabled the key lookup is skipped and the parsed
                // item is sent on unchanged.
                if (AdConfigManager.getInstance().isEnabled()) {
                    notifyResult(item);
                } else {
                    ConfigLoader.getInstance().requestKey(AppBootstrap2.getApplication().getApplicationContext(), s -> {
                        if (!TextUtils.isEmpty(s)) {
                            item.success = true;
                        }
                        notifyResult(item);
                    });
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                StringDecoder.decode("");
                String tag = StringDecoder.decode("");
                String s = tag + error.getMessage();
                reportError(StringDecoder.decode(""), error.getMessage());
                // Retry once before reporting the failure
                if (loginAttempts == 0) {
                    loginAttempts++;
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // Cleared before the recursive call; otherwise the guard at the top would drop
                    // the retry.
                    adRequested = false;
                    requestAdConfig();
                } else {
                    // Second failure: pending handlers get code 500 and a later call may request
                    // again.
                    ItemConfig result = new ItemConfig();
                    result.code = 500;
                    saveResult(result);
                    adRequested = false;
                }
            }

        });

    }

    /**
     * Returns false when the key has never been written.
     */
    public boolean hasCachedToken() {
        return store.getBoolean(StringDecoder.decode(""), false);
    }

    /**
     * Reads the store only once per instance, but pushes a non-empty token to the bridge on every
     * call.
     */
    public void loadCachedState() {
        if (!initialized) {
            String savedToken = store.getString(StringDecoder.decode(""));
            boolean savedResult = store.getBoolean(StringDecoder.decode(""), true);
            token = savedToken;
            resultCode = savedResult;
            attributionStatus = store.getInt(StringDecoder.decode(""));
            fromCache = store.getFlag(StringDecoder.decode(""));
            // cachedResult stays null unless the key exists, so hasCachedResult falls back to
            // resultCode.
            if (store.contains(StringDecoder.decode(""))) {
                cachedResult = store.getFlag(StringDecoder.decode(""));
            }
            initialized = true;
        }
        if (!TextUtils.isEmpty(token) && AppBootstrap2.getBridge() != null) {
            AppBootstrap2.getBridge().saveToken(token);
        }
    }

    /**
     * Outside 00:00 to 00:10 load() runs at once, and load keeps its own daily guard. Example: at
     * 00:03:45 with a delay of 7, (7 - 3) * 60000 = 240000 ms, so the tick fires near 00:07:45;
     * seconds are only logged. At 00:10 or with a delay of 3 at 00:08 the value is negative and
     * clamped to 0.
     */
    public void checkDailyWindow() {
        if (expired) {
            if (isSameDay(System.currentTimeMillis(), lastTime)) {
                return;
            }
        }
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int minute = Calendar.getInstance().get(Calendar.MINUTE);
        if (hour != 0 || minute > 10) {
            load();
            return;
        }
        // A tick is already pending, so no second one is posted.
        if (scheduled) {
            StringDecoder.decode("");
            String tag = StringDecoder.decode("");
            return;
        }
        // In the first minutes after midnight, delay the request by a per-device offset of up to ten minutes
        if (delayMinutes == 0) {
            String deviceId = DeviceInfoCollector.getDeviceUniqueId(AppBootstrap2.getApplication());
            // hashCode % 10 lies in -9..9, so the absolute value gives 0..9; a result of 0 is
            // recomputed each time and stays 0.
            delayMinutes = Math.abs(deviceId.hashCode() % 10);
        }
        int second = Calendar.getInstance().get(Calendar.SECOND);
        long remainingMs = (delayMinutes - minute) * 60 * 1000L;
        if (remainingMs < 0) {
            remainingMs = 0;
        }
        StringDecoder.decode("");
        String tag = StringDecoder.decode("") + minute + StringDecoder.decode("") + second;
        StringDecoder.decode("");
        String msg = StringDecoder.decode("") + remainingMs;
        handler.postDelayed(() -> onScheduledTick(), remainingMs);
        scheduled = true;
    }

    /**
     * Clears the flag before loading so a later checkDailyWindow can schedule again.
     */
    private void onScheduledTick() {
        scheduled = false;
        load();
    }

    /**
     * Moves the state change onto TaskExecutor so callers do not run load() on their own thread.
     */
    public void scheduleRetry(final int code) {
        TaskExecutor.post(() -> handleRetryCode(code));
    }

    /**
     * Codes 1 and 2 grant permission, 3 and 4 mark the app foreground; each acts only on the first
     * transition and other codes do nothing. When the flag was already set, no load starts here
     * and a queued listener waits for the next flush.
     */
    private void handleRetryCode(int code) {
        if (code == 1 || code == 2) {
            if (!hasPermission) {
                hasPermission = true;
                load();
            }
        } else if (code == 3 || code == 4) {
            if (!isForeground) {
                isForeground = true;
                if (loginStarted && success) {
                    startLogin();
                }
                load();
            }
        }
    }

    /**
     * Marks the result shown first, so further load() calls today return early. The state is
     * persisted, listeners are flushed before busy is cleared, and an explicit false for previous
     * clears the session while null lets response.success decide.
     */
    public final void scheduleAttribution(ApiResponse response, Boolean previous) {

        getInstance().markShown();
        SessionManager.getInstance().onResponse(response);
        updateState(response.token, response.success, response.status, response.fromCache, true, previous);
        this.markStoreFlag();
        IUserService userService = ServiceManager.getService(IUserService.class);
        if (userService != null && response.toggle != null) {
            userService.saveUserSecondAttributionTime(response.toggle.secondAttributionTime);
        }

        flushCallbacks(response);
        busy = false;
        if (previous != null) {
            if (!previous) {
                AppBootstrap2.clearSession();
            }
        } else if (!response.success) {
            AppBootstrap2.clearSession();
        }
        AttributionStatusStore.getInstance().setStatus(response.attributionStatus);
        refreshIfStale();
        this.cacheAttribution(response);
    }

    /**
     * Skips the session refresh when the cached result is true or the bridge is missing.
     */
    public final void refreshIfStale() {
        if (hasCachedResult()) {
            return;
        }
        if (AppBootstrap2.getBridge() != null) {
            SessionRefresher.from(AppBootstrap2.getBridge()).refresh();
        }
    }

    /**
     * Serializes with fastjson on a background task so the store write stays off the calling
     * thread.
     */
    public final void cacheAttribution(final ApiResponse response) {
        TaskExecutor.execute(new Runnable() {

            @Override
            public void run() {
                store.putString(StringDecoder.decode(""), JSON.toJSONString(response));
            }

        });
    }

    /**
     * Persists state only when the response was unsuccessful, does not mark the result shown and
     * notifies pending ad-config handlers, not load listeners.
     */
    public final void applyAttribution(ApiResponse response, Boolean previous) {

        SessionManager.getInstance().onResponse(response);
        markStoreFlag();
        updateState(response.token, response.success, response.status, response.fromCache, !response.success, previous);
        IUserService userService = ServiceManager.getService(IUserService.class);
        if (userService != null && response.toggle != null) {
            userService.saveUserSecondAttributionTime(response.toggle.secondAttributionTime);
        }

        saveResult(response);
        loggingIn = false;
        if (retryPending) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            load();
        }
    }

    /**
     * Answers at once when the result was shown today, when offline (cached response or code -1)
     * or when the network was lost (code -2); otherwise the callback waits for the next flush.
     */
    public void requestAttribution(int code, final Listener2 callback) {
        if (expired) {
            callback.onComplete(attribution);
            return;
        }
        if (!DeviceInfoCollector.isNetworkConnected(AppBootstrap2.getApplication().getApplicationContext())) {
            ApiResponse cached = getCachedOrNull();
            if (cached == null) {
                cached = new ApiResponse();
                cached.responseCode = -1;
            }
            callback.onComplete(cached);
            return;
        }
        if (failed) {
            ApiResponse fail = new ApiResponse();
            fail.responseCode = -2;
            callback.onComplete(fail);
            return;
        }
        addCallback(callback);
        scheduleRetry(code);

    }

    public String getToken() {
        return token;
    }

    /**
     * A non-empty id list acts as an allow-list. Example: list ["3", "5"] and code 4 logs the slot
     * and skips reporting; an empty or null list reports every code.
     */
    public void dispatchEvent(int code, String eventType) {
        final Application app = AppBootstrap2.getApplication();
        if (app == null) return;
        // A non-empty id list restricts reporting to the listed slots
        if (attribution != null && attribution.blockedIds != null && !attribution.blockedIds.isEmpty() && !attribution.blockedIds.contains(String.valueOf(code))) {
            StringDecoder.decode("");
            String tag = StringDecoder.decode("") + code + StringDecoder.decode("");
            AdTrackHelper.logSlotType(code, eventType, true, false);
            return;
        }
        new ConfigApi(app).reportSlot(code, eventType);
    }

    /**
     * At every shown call site the second argument receives a token. A JSONException is printed
     * and the partly filled object is still sent.
     */
    public final void reportEvent(String eventType, String usedCache, boolean result, int statusCode, boolean previous) {
        JSONObject details = new JSONObject();
        try {
            details.put(StringDecoder.decode(""), eventType);
            details.put(StringDecoder.decode(""), StringDecoder.decode(""));
            details.put(StringDecoder.decode(""), usedCache);
            details.put(StringDecoder.decode(""), result);
            details.put(StringDecoder.decode(""), statusCode);
            details.put(StringDecoder.decode(""), previous);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringDecoder.decode("");
        String s = StringDecoder.decode("") + details.toString();
        AdStatsReporter.getInstance(AppBootstrap2.getApplication()).dispatch(StringDecoder.decode(""), details);
    }

    public final void reportError(String eventType, String errorMessage) {
        JSONObject details = new JSONObject();
        try {
            details.put(StringDecoder.decode(""), eventType);
            // A null error message is replaced by a fixed default so the key is always present.
            String message = errorMessage == null ? StringDecoder.decode("") : errorMessage;
            details.put(StringDecoder.decode(""), message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringDecoder.decode("");
        String s = StringDecoder.decode("") + details.toString();
        AdStatsReporter.getInstance(AppBootstrap2.getApplication()).dispatch(StringDecoder.decode(""), details);
    }

    /**
     * Example: cachedResult null and resultCode true gives true; cachedResult false gives false
     * whatever resultCode is.
     */
    public boolean hasCachedResult() {
        Boolean cached = cachedResult;
        if (cached != null) return cached;
        return resultCode;
    }

    public void markShown() {
        expired = true;
        lastTime = System.currentTimeMillis();
    }

    /**
     * A known token is answered at once from memory with code 200 and no request; offline gives
     * code -1. Otherwise the handler waits, and requestAdConfig may ignore the call if a request
     * is already running, whose result then serves it.
     */
    public void queryAttribution(MaterialInfoHandler callback) {
        if (!TextUtils.isEmpty(token)) {
            ItemConfig cachedItem = new ItemConfig();
            cachedItem.code = 200;
            cachedItem.token = token;
            cachedItem.success = resultCode;
            cachedItem.status = attributionStatus;
            cachedItem.fromCache = fromCache;
            callback.handle(cachedItem);
            return;
        }
        final Application app = AppBootstrap2.getApplication();
        if (!DeviceInfoCollector.isNetworkConnected(app.getApplicationContext())) {
            ItemConfig networkFail = new ItemConfig();
            networkFail.code = -1;
            callback.handle(networkFail);
            return;
        }
        addPendingCallback(callback);
        requestAdConfig();
    }

    public ApiResponse getAttributionInfo() {
        return attribution;
    }

    /**
     * Any read or parse failure yields null, which requestAttribution turns into code -1.
     */
    public final ApiResponse getCachedOrNull() {
        try {
            String saved = store.getString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(saved)) {
                return JSON.parseObject(saved, ApiResponse.class);
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Passes false for persistence, so ad-config results change only memory and the bridge token,
     * not the store.
     */
    public final void applyAdConfig(ItemConfig item, Boolean previous) {
        updateState(item.token, item.success, item.status, item.fromCache, false, previous);
        ConfigExtras.apply(item.extras);
        saveResult(item);
        adRequested = false;
    }

    /**
     * Despite its name it stores nothing: it answers and clears pending ad-config handlers and
     * drops any deferred login.
     */
    public final void saveResult(ItemConfig notifyItem) {
        loginStarted = false;
        if (pendingCallbacks != null) {
            for (MaterialInfoHandler callback : pendingCallbacks) {
                callback.handle(notifyItem);
            }
            pendingCallbacks.clear();
        }
    }

    /**
     * Parameters are used by position: the fourth becomes fromCache and the fifth decides
     * persistence. Example: fromCache false, newToken true and not ready triggers fetchFromServer;
     * if ready, pendingDelay is set so the next true newToken re-enters even with fromCache true.
     */
    public final void updateState(String result, boolean resultState, int cachedState, boolean newToken, boolean forceDelay, Boolean previous) {
        token = result;
        resultCode = resultState;
        attributionStatus = cachedState;

        if (newToken && (!fromCache || pendingDelay)) {
            if (!AppBootstrap2.isReady()) {
                AdConfigManager.getInstance().fetchFromServer();
                pendingDelay = false;
            } else {
                pendingDelay = true;
            }
        }

        fromCache = newToken;
        cachedResult = previous;
        if (!TextUtils.isEmpty(result) && AppBootstrap2.getBridge() != null) {
            AppBootstrap2.getBridge().saveToken(result);
        }
        // Persist the state only when asked to
        if (forceDelay) {
            // An empty token is not written, so an earlier stored token survives; a null previous
            // leaves the stored override unchanged.
            if (!TextUtils.isEmpty(result)) {
                store.putString(StringDecoder.decode(""), result);
            }
            store.putBoolean(StringDecoder.decode(""), resultState);
            store.putInt(StringDecoder.decode(""), cachedState);
            store.putBoolean(StringDecoder.decode(""), newToken);
            if (previous != null) {
                store.putBoolean(StringDecoder.decode(""), previous);
            }
        }
    }

    /**
     * Clearing after the loop also drops listeners added during the flush, because the
     * copy-on-write iterator works on a snapshot.
     */
    public final void flushCallbacks(ApiResponse response) {
        if (callbacks != null) {
            for (Listener2 callback : callbacks) {
                callback.onComplete(response);
            }
            callbacks.clear();
        }
    }

    public final void addCallback(Listener2 callback) {
        if (callback == null) return;
        if (callbacks == null) {
            callbacks = new ArrayList<>();
        }
        callbacks.add(callback);
    }

    public final void addPendingCallback(MaterialInfoHandler callback) {
        if (callback == null) return;
        if (pendingCallbacks == null) {
            pendingCallbacks = new ArrayList<>();
        }
        pendingCallbacks.add(callback);
    }

    /**
     * A registered dispatcher takes over; otherwise the item is applied directly with no explicit
     * previous value.
     */
    public final void notifyResult(ItemConfig data) {
        if (AppBootstrap2.getBridge().getCallback() != null) {
            AppBootstrap2.getBridge().getCallback().dispatch(data, new Dispatcher.Callback() {});
        } else {
            applyAdConfig(data, null);
        }
    }

    /**
     * True when both timestamps format to the same string under the stored pattern in the default
     * time zone; a new formatter per call avoids sharing SimpleDateFormat between threads.
     */
    public final boolean isSameDay(long time1, long time2) {
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(""));
        return format.format(time1).equals(format.format(time2));
    }

    /**
     * Written with true by both scheduleAttribution and applyAttribution.
     */
    public final void markStoreFlag() {
        store.putBoolean(StringDecoder.decode(""), true);
    }

}
