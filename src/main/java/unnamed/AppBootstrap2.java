package unnamed;

import android.app.Activity;
import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import com.qq.ads.comm.util.AdError;
import com.telravik.tool.network.response.IResponse;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The ad SDK's start (the start-up check, the user's attribution, the init config and the first load), its records and its loaded ads. */
public class AppBootstrap2 {
    private static final AppBootstrap2 INSTANCE = new AppBootstrap2();
    private static Application application;
    private static boolean initFlag;

    public interface ConfigCallback {
        void onConfig(ApiResponse response);
    }

    public static Application getApplication() {
        return application;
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
                    }
                });
    }

    public static void startApp(Application app, boolean restart) {
        application = app;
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

    public static AppBootstrap2 getInstance() {
        return INSTANCE;
    }

    /** Stores a record of the ad core under its key. */
    public static void saveConfig(String key, JSONObject value) {
        PrefsHelper.putString(key, value.toString());
    }

    /** The loaded ads of a position: none while the engine's cache of loaders is not in the build. */
    public List<AdItem3> getAds(String adPosId, int count) {
        return new ArrayList<>();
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
