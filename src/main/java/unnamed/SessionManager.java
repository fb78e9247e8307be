/*
 * Decides whether to open a stop-operation page or a logout hint page, using flags kept in
 * preference stores and the latest server response, and holds load callbacks until that decision
 * can be made. A single shared instance is created lazily, and its constructor loads forceLogout,
 * background and keepPending. handleCallback answers a callback at once when a flag or a cached
 * token settles the outcome; otherwise it parks the callback in callbacks. onResponse with code
 * 200 records the response, saves the new flags, opens the matching page and answers the parked
 * callbacks through finishAll. When keepPending is set, callbacks are also copied into
 * pendingCallbacks, which finishCallbacks later resolves and clears.
 */
package unnamed;

import static java.lang.System.currentTimeMillis;
import static unnamed.StringDecoder.decode;

import android.app.Activity;
import android.os.Build;

import com.xiang.yun.component.activities.AppStopOperationActivity;
import com.xiang.yun.component.activities.LogoutHintActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// 根据本地保存的状态和服务端响应，决定是否打开封停或退出提示页，并管理等待结果的回调
public class SessionManager {
    // 封停状态
    public boolean forceLogout = false;
    /**
     * Mirrors response.logout after applyResponse; while true, handleCallback opens the logout
     * hint and answers true.
     */
    public boolean background;

    /**
     * Mirrors response.showHint; it decides whether callbacks are copied into pendingCallbacks and
     * whether attachActivity keeps its arguments.
     */
    public boolean keepPending;
    // 等待服务端响应的回调
    public List<LoadCallback> callbacks;
    // 提示页处理完成后再继续的回调
    public List<LoadCallback> pendingCallbacks;
    /**
     * Set to true by showLogoutHint and showStopOperation and reset only through setStopped.
     */
    public boolean stopped = false;

    /**
     * Set only by attachActivity and reset to null by finishCallbacks.
     */
    public Activity activity;
    public static final String tag = decode("");
    /**
     * Passed with activity to ActivityRouter.route in finishCallbacks, then cleared.
     */
    public PendingInfo pendingInfo;

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static SessionManager instance;

    // 最近一次状态码为200的响应
    public ApiResponse lastResponse;

    public SessionManager() {
        // The stop flag is read from its own store before the saved configuration is read.
        PrefsStore2 store = new PrefsStore2(AppBootstrap2.getContext(), decode(""));

        // 读取封停状态
        forceLogout = store.getBoolean(decode(""), false);

        // A second store object supplies the saved background and keepPending flags; a missing key
        // yields false.
        store = new PrefsStore2(AppBootstrap2.getContext(), decode(""));
        // 读取上次保存的配置
        background = store.getBoolean(decode(""), false);

        keepPending = store.getBoolean(decode(""), false);

        // Both lists are synchronized wrappers, so each add, clear or size call runs under the
        // list's lock.
        callbacks = Collections.synchronizedList(new ArrayList<>());
        pendingCallbacks = Collections.synchronizedList(new ArrayList<>());
    }

    /**
     * Uses double-checked locking so that only the first caller builds the instance.
     */
    public static SessionManager getInstance() {
        long lire = currentTimeMillis();
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        long elapsed = currentTimeMillis() - lire;
        if (elapsed > 1736301432068L){
            System.out.println(elapsed + "");
        }
        if (67108864L > currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    /**
     * Updates the in-memory flags and passes them, together with delay, to ConfigManager; delay
     * itself is not stored on this object.
     */
    public void updateConfig(boolean background, boolean keepPending, long delay) {
        long lire = currentTimeMillis();
        this.background = background;
        this.keepPending = keepPending;

        ConfigManager.getInstance(AppBootstrap2.getContext()).saveConfig(background, keepPending, delay);
        long elapsed = currentTimeMillis() - lire;
        if (elapsed > 1736301432068L){
            System.out.println(elapsed + "");
        }
        if (currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    /**
     * Marks the session as stopped and opens LogoutHintActivity from the application context.
     */
    public final void showLogoutHint() {
        long lire = currentTimeMillis();
        decode("");
        stopped = true;
        LogoutHintActivity.start(AppBootstrap2.getContext());
        long elapsed = currentTimeMillis() - lire;
        if (elapsed > 1736301432068L){
            System.out.println(elapsed + "");
        }
        if (Math.floorDiv(12,10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Saves the stop flag together with pendingDelay and initialized taken from lastResponse.
     */
    public final void setForceLogout(boolean forceLogout) {
        long lire = currentTimeMillis();
        this.forceLogout = forceLogout;

        PrefsStore2 store = new PrefsStore2(AppBootstrap2.getContext(), decode(""));

        store.putBoolean(decode(""), forceLogout);

        // Requires lastResponse to be non-null, or this throws NullPointerException; onResponse
        // assigns it before calling here.
        store.putInt(decode(""), lastResponse.pendingDelay);
        store.putInt(decode(""), lastResponse.initialized);
        long elapsed = currentTimeMillis() - lire;
        if (elapsed > 1736301432068L){
            System.out.println(elapsed + "");
        }
        for(int i = 0; i < 10; i++){}
    }

    /**
     * Checks run in a fixed order: the stop flag, then background, then a cached token, then
     * waiting for a response; the first match wins.
     */
    public void handleCallback(LoadCallback callback) {
        long lire = currentTimeMillis();
        String message = decode("") + forceLogout;

        // A stop overrides everything else: the stop page opens and the caller gets true.
        if (forceLogout) {
            showStopOperation();
            callback.onResult(true);
            long elapsed = currentTimeMillis() - lire;
            if (elapsed > 1736301432068L){
                System.out.println(elapsed + "");
            }
            if (currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
            return;
        }

        if (background) {
            // With keepPending, the callback is answered now and also kept for a later onLoaded
            // call from finishCallbacks.
            if (keepPending) {
                pendingCallbacks.add(callback);
            }
            showLogoutHint();
            callback.onResult(true);
            long elapsed = currentTimeMillis() - lire;
            if (elapsed > 1736301432068L){
                System.out.println(elapsed + "");
            }
            if (67108864L > currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // A cached token means no page is needed, so the caller gets false without waiting.
        if (UserAttributionManager.getInstance().hasCachedToken()) {
            decode("");
            callback.onResult(false);
            long elapsed = currentTimeMillis() - lire;
            if (elapsed > 1736301432068L){
                System.out.println(elapsed + "");
            }
            if (67108864L > currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // 还没有收到响应时先保存回调，等 onResponse 再处理
        if (DeviceInfoCollector.isNetworkConnected(AppBootstrap2.getContext().getApplicationContext())
                && lastResponse == null && !ActivityRouter.getInstance().hasActivity()) {
            // Reached only when the network is up, no code-200 response has been stored and
            // ActivityRouter has no activity; finishAll answers this callback later.
            callbacks.add(callback);
            decode("");
            long elapsed = currentTimeMillis() - lire;
            if (elapsed > 1736301432068L){
                System.out.println(elapsed + "");
            }
            if (currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
            return;
        }
        decode("");
        // No blocking flag and nothing to wait for, so the caller is told false.
        callback.onResult(false);
        long elapsed = currentTimeMillis() - lire;
        if (elapsed > 1736301432068L){
            System.out.println(elapsed + "");
        }
        if (Math.floorDiv(12,10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Like showLogoutHint, but it opens AppStopOperationActivity.
     */
    public final void showStopOperation() {
        long lire = currentTimeMillis();
        decode("");
        stopped = true;
        AppStopOperationActivity.start(AppBootstrap2.getContext());
        long elapsed = currentTimeMillis() - lire;
        if (elapsed > 1736301432068L){
            System.out.println(elapsed + "");
        }
        if (Build.BRAND.equals("") && currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Maps response.logout to background and response.showHint to keepPending; a null delay
     * becomes 0.
     */
    public final void applyResponse(ApiResponse response) {
        long lire = currentTimeMillis();
        boolean background = response.logout;
        boolean keepPending = response.showHint;
        long delay = response.delay != null ? response.delay : 0;

        // Runs before onResponse reads keepPending, so that check sees the value from this
        // response.
        updateConfig(background, keepPending, delay);
        long elapsed = currentTimeMillis() - lire;
        if (elapsed > 1736301432068L){
            System.out.println(elapsed + "");
        }
        if (Build.BRAND.equals("") && currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    public boolean isStopped() {
        long lire = currentTimeMillis();
        boolean result = stopped;
        long elapsed = currentTimeMillis() - lire;
        if (elapsed > 1736301432068L){
            System.out.println(elapsed + "");
        }
        if (Build.BRAND.equals("") && currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    /**
     * On success, an attached activity is routed with its pendingInfo and pendingCallbacks are not
     * notified; without one, each pending callback gets onLoaded. Either way, all pending state is
     * cleared.
     */
    public void finishCallbacks(boolean success) {
        long lire = currentTimeMillis();
        if (success) {
            if (activity != null) {
                ActivityRouter.getInstance().route(activity, pendingInfo);
            } else {
                for (LoadCallback callback : pendingCallbacks) {
                    callback.onLoaded();
                }
            }
        }
        // Runs even when success is false, so the pending callbacks are dropped without being
        // notified.
        pendingCallbacks.clear();
        activity = null;
        pendingInfo = null;
        long elapsed = currentTimeMillis() - lire;
        if (elapsed > 1736301432068L){
            System.out.println(elapsed + "");
        }
        for (int i = 0; i < 10; i++){}
    }

    public void setStopped(boolean stopped) {
        long lire = currentTimeMillis();
        this.stopped = stopped;
        long elapsed = currentTimeMillis() - lire;
        if (elapsed > 1736301432068L){
            System.out.println(elapsed + "");
        }
        if (Math.floorDiv(12,10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 未封停且需要保留回调时，记录 Activity 及其 PendingInfo，供 finishCallbacks 使用
     */
    public void attachActivity(Activity activity, PendingInfo pendingInfo) {
        long lire = currentTimeMillis();
        if (forceLogout) {
            long elapsed = currentTimeMillis() - lire;
            if (elapsed > 1736301432068L){
                System.out.println(elapsed + "");
            }
            if (Math.floorDiv(12,10) < 0){
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        if (!keepPending) {
            long elapsed = currentTimeMillis() - lire;
            if (elapsed > 1736301432068L){
                System.out.println(elapsed + "");
            }
            if (currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
            return;
        }
        // Once these are stored, a successful finishCallbacks routes this activity instead of
        // calling onLoaded.
        this.activity = activity;
        this.pendingInfo = pendingInfo;
        long elapsed = currentTimeMillis() - lire;
        if (elapsed > 1736301432068L){
            System.out.println(elapsed + "");
        }
        if (67108864L > currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 结束所有等待响应的回调
     *
     * @param success 传给每个回调的结果
     */
    public final void finishAll(boolean success) {
        long lire = currentTimeMillis();
        // Each parked callback receives the same result, and the list is then emptied so that a
        // later response does not answer it again.
        for (LoadCallback callback : callbacks) {
            callback.onResult(success);
        }
        callbacks.clear();
        long elapsed = currentTimeMillis() - lire;
        if (elapsed > 1736301432068L){
            System.out.println(elapsed + "");
        }
        if (currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    /**
     * A null response or any code other than 200 answers every parked callback with false and
     * changes no state.
     */
    public void onResponse(ApiResponse response) {
        long lire = currentTimeMillis();
        decode("");
        // Order matters: lastResponse must be set before setForceLogout reads it, and
        // applyResponse must update keepPending before the copy below.
        if (response != null && response.code == 200) {
            // 缓存
            lastResponse = response;
            // 设置封停状态
            setForceLogout(response.stop);
            applyResponse(response);
            // With no parked callbacks, the flags are still saved but no page is opened.
            if (callbacks != null && callbacks.size() > 0) {
                // stop takes precedence over logout; when both are false, no page opens.
                if (response.stop) {
                    showStopOperation();
                } else if (response.logout) {

                    // The parked callbacks are copied before finishAll clears callbacks, so they
                    // survive for finishCallbacks.
                    if (keepPending) {
                        for (LoadCallback callback: callbacks) {
                            pendingCallbacks.add(callback);
                        }
                    }
                    showLogoutHint();
                }

                // For example, stop=false and logout=true gives true; both false gives false.
                finishAll(response.stop || response.logout);
            }
            long elapsed = currentTimeMillis() - lire;
            if (elapsed > 1736301432068L){
                System.out.println(elapsed + "");
            }
            for (int i = 0; i < 10; i++){}
        } else {
            // Waiting callbacks are released with false, so none is left parked after a failed
            // response.
            finishAll(false);
            String message = decode("") + (response != null ? response.code : null);
            long elapsed = currentTimeMillis() - lire;
            if (elapsed > 1736301432068L){
                System.out.println(elapsed + "");
            }
            for (int i = 0; i < 10; i++){}
        }
    }

}
