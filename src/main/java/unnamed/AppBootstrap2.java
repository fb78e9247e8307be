package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ToastUtils;

import com.qq.ads.comm.util.AdError;
import com.xiang.yun.common.base.services.IUserService;
import com.telravik.tool.network.response.IResponse;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The ad SDK's start (the start-up check, the user's attribution, the init config and the first load), its records and its loaded ads. */
public class AppBootstrap2 {
    private static final AppBootstrap2 INSTANCE = new AppBootstrap2();
    private static Application application;
    private static boolean initFlag;
    private static long startTime;
    private static String oaid;
    /** Counts the launches a day and the foreground time of the product's launch activity, from the SDK's start. */
    public static ActivityUsageTracker usageTracker;
    private static final String SUBSCRIBE_KEY = StringDecoder.decode("");

    public interface ConfigCallback {
        void onConfig(ApiResponse response);
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static boolean isDebug() {
        return DebugFlags.isDebug();
    }

    /** The SDK's config: its keys, name and version. */
    public static AppConfig.Config getConfig() {
        return AppConfig.getInstance().getConfig();
    }

    /** When the SDK was started (ms since the epoch). */
    public static long getStartTime() {
        return startTime;
    }

    public static boolean isDebugEnabled() {
        return DebugFlags.isDebug();
    }

    /** The SDK config's switches of what is tracked. */
    public static AppConfig.Config getStatistics() {
        return getConfig();
    }

    /** The config that the SDK runs with now. */
    public static AppConfig.Config getActiveConfig() {
        return getConfig();
    }

    public static AppConfig.Config getAdConfig() {
        return getConfig();
    }

    public static boolean isDebugMode() {
        return DebugFlags.isDebug();
    }

    public static Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }

    public static String getAppId() {
        return getConfig().getAppId();
    }

    public static Context getAppContext() {
        return application;
    }

    public static boolean isLogEnabled() {
        return DebugFlags.isEnabled();
    }

    public static boolean isDebuggable() {
        return DebugFlags.isDebug();
    }

    public static boolean isEnabled() {
        return DebugFlags.isEnabled();
    }

    /** The folder of the SDK's files in the app's assets. */
    public static String getAssetPrefix() {
        return StringDecoder.decode("");
    }

    /** Whether the SDK has started (the user agreed): only then may it go on from its stored config. */
    public static boolean isAllowed(Context context) {
        return isInitialized();
    }

    public static boolean isActive() {
        return isInitialized();
    }

    /** Keeps the device's cdid (the device-id SDK's query id). */
    public static void cacheCdid(String cdid) {
        getConfig().cdid = cdid;
    }

    /** The device-id SDK's app key. */
    public static String getAppKey() {
        return getConfig().getAppKey();
    }

    public static String getPackagePrefix() {
        return application.getPackageName();
    }

    /** The SHA1 of the app's signing certificate ("" when unsigned). */
    public static String getSignatureSuffix(Context context) {
        List<String> sha1 = AppUtils.getAppSignaturesSHA1(context.getPackageName());
        return sha1.isEmpty() ? "" : sha1.get(0);
    }

    /** Whether the analytics may report. */
    public static boolean isReportEnabled() {
        return AnalyticsHelper.loadEnabled();
    }

    /** The device's first id: its cdid. */
    public static String getPrimaryId() {
        return getConfig().getCdid();
    }

    /** The device's second id: the OAID that DeviceIdManager2 got. */
    public static String getSecondaryId() {
        return oaid;
    }

    /** Keeps the OAID that the device handed back. */
    public static void log(String id) {
        oaid = id;
    }

    public static String getDeviceId() {
        return DeviceIdProvider2.getDeviceId(application);
    }

    public static String getChannel(Context context) {
        return ApkChannelUtils.getChannel(context);
    }

    /** Whether the device may keep a sign-in: it has an id. */
    public static boolean isDeviceAllowed(String deviceId) {
        return !TextUtils.isEmpty(deviceId);
    }

    /** The device id as a sign-in is saved under it (its MD5). */
    public static String encodeDeviceId(String deviceId) {
        return EncryptUtils.encryptMD5ToString(deviceId);
    }

    /** The key of the product's Alipay subscriptions. */
    public static String getSubscribeKey() {
        return SUBSCRIBE_KEY;
    }

    /** The product part of the purchase session's key. */
    public static String getSessionPrefix() {
        return getConfig().getPrdId();
    }

    /** The user part of the purchase session's key: the user service. */
    public static IUserService getSessionInfo() {
        return ServiceManager.getService(IUserService.class);
    }

    /** The device's unique id as the SDK saved it. */
    public static String getSavedId(Context context) {
        return DeviceInfoCollector.getDeviceUniqueId(context);
    }

    /** The SDK's side of the host app's user: the user service. */
    public static IUserService getBridge() {
        return ServiceManager.getService(IUserService.class);
    }

    /** Drops the ad token of the session that the attribution did not allow. */
    public static void clearSession() {
        PrefsCache.setCachedToken("");
    }

    /** Whether the ad config is there. */
    public static boolean isReady() {
        return AdConfigManager.getInstance().isReady();
    }

    /** The channel that the app runs under. */
    public static String getCurrentTag() {
        return ApkChannelUtils.getChannel(application);
    }

    public static boolean isInitialized() {
        return initFlag;
    }

    public static void setInitFlag(boolean value) {
        initFlag = value;
    }

    /** The SDK may start once the user allows it: it asks for the user's attribution, then is ready. */
    public static void checkAndInit(AppCompatActivity activity, PendingInfo info) {
        if (!info.canShow()) {
            info.onError(new AdError(-1, StringDecoder.decode("")));
            return;
        }
        LogUtil.request(StringDecoder.decode(""))
                .put(StringDecoder.decode(""), DeviceIdProvider2.getDeviceId(activity))
                .send(new IResponse<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse result) {
                        info.onStatus(result.status);
                        info.onReady();
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        info.onReady();
                    }
                });
    }

    /** Deactivates the user's account on the server; the app's screens close once it is done. */
    public static void deactivateAccount(Activity activity) {
        LogUtil.request(StringDecoder.decode(""))
                .put(StringDecoder.decode(""), DeviceIdProvider2.getDeviceId(activity))
                .send(new IResponse<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        activity.finishAffinity();
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        ToastUtils.showShort(TextUtils.isEmpty(msg) ? code : msg);
                    }
                });
    }

    public static void startApp(Application app, boolean restart) {
        application = app;
        startTime = System.currentTimeMillis();
        AnalyticsTracker2.getInstance().flush(false); // the analytics events that waited for the start go out
        AdStatsReporter.getInstance(app).flushPending(false);
        // the device's ids are asked for only now that the user allowed the SDK to start
        DeviceIdManager.getInstance().init(app, getConfig());
        DeviceIdManager2.getInstance(app).init(app, null);
        AdSourceLoaderManager.getInstance(getConfig()); // the ad networks that the config gives keys for are registered
        AdConfigManager.getInstance().start(); // the SDK config: stored for half an hour, else fetched
        AdConfigManager.getInstance().refresh();
        PreLoadManager.getInstance().startPreload();
        Class<?> launchCls = SdkFactory.getSdkInstance().getOriginalLaunchCls();
        usageTracker = new ActivityUsageTracker(launchCls == null ? null : launchCls.getCanonicalName());
        Activity top = getTopActivity(); // the launch activity started before the SDK: the tracker is told of that start
        if (top != null) usageTracker.onActivityStarted(top, 1);
    }

    /** The init config of an ad [type]: the activity channel and the ad switch; null when the request fails. */
    public static void fetchConfig(int type, ConfigCallback callback) {
        LogUtil.request(StringDecoder.decode("")).put(StringDecoder.decode(""), type).send(new IResponse<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse result) {
                callback.onConfig(result);
            }

            @Override
            public void onFailure(String code, String msg) {
                callback.onConfig(null);
            }
        });
    }

    /** Loads the ad positions' config, the SDK's first load. */
    public static void load(AppCompatActivity activity, LoadCallback callback) {
        LogUtil.request(StringDecoder.decode("")).send(new IResponse<Object>() {
            @Override
            public void onSuccess(Object result) {
                callback.onResult(true);
                callback.onLoaded();
            }

            @Override
            public void onFailure(String code, String msg) {
                callback.onResult(false);
            }
        });
    }

    /** Off the main thread the engine hands each loader's start to the main thread, one per turn. */
    public boolean isAsyncMode() {
        return android.os.Looper.myLooper() != android.os.Looper.getMainLooper();
    }

    public static AppBootstrap2 getInstance() {
        return INSTANCE;
    }

    /** Whether the ad loaders may tell a failure in a toast: in a debug build. */
    public static boolean isToastEnabled() {
        return DebugFlags.isDebug();
    }

    /** The version code of the product that the ad scene service names. */
    public static int getVersionCode() {
        return ServiceManager.getService(
                com.xiang.yun.common.base.services.IModuleSceneAdService.class).getAppPversionCode();
    }

    /** The device's OAID as the SDK's config holds it. */
    public String getOaid() {
        return getConfig().getOaid();
    }

    /** The app's id with the ad networks (the Baidu app sid), as the SDK's config holds it. */
    public String getSid() {
        return getConfig().getAppId();
    }

    /** The banner's own refresh interval in seconds: the SDK's config names none, so 0 (no refresh). */
    public int getRefreshInterval() {
        return 0;
    }

    /** Stores a record of the ad core under its key. */
    public static void saveConfig(String key, JSONObject value) {
        PrefsHelper.putString(key, value.toString());
    }

    /** The loaded ads of a position that the engine's pools hold, the highest priority first. */
    public List<AdItem3> getAds(String adPosId, int count) {
        return AdLoaderSelector.collectLoaders(adPosId, count);
    }

    /** Reports a count of the given kind as an analytics event. */
    public static void reportCount(int type, String count) {
        EventTracker.trackEvent(String.valueOf(type), null, count);
    }

    /** Tracks an analytics event with its label. */
    public static void trackEvent(String event, String label) {
        EventTracker.trackEvent(event, label);
    }
}
