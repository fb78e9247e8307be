package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.telravik.tool.network.response.IResponse;

import java.lang.ref.WeakReference;

/** The launch's server steps: the ad switches, the splash config and the init report. */
public class AppLaunchManager {
    private static final Config config = new Config();
    private static WeakReference<AppCompatActivity> launchActivity;

    public static void attach(AppCompatActivity activity) {
        launchActivity = new WeakReference<>(activity);
    }

    public static AppCompatActivity getLaunchActivity() {
        return launchActivity == null ? null : launchActivity.get();
    }

    public static Config getConfig() {
        return config;
    }

    /** Asks the server for the ad positions to preload, once the SDK is first set up. */
    public static void preload() {
        LogUtil.request(StringDecoder.decode("")).send(new IResponse<Object>() {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        });
    }

    public static class Config {
        private int launches;

        /** Counts this launch. */
        public void launch() {
            launches = PrefsHelper.getInt("launch_count", 0) + 1;
            PrefsHelper.putInt("launch_count", launches);
        }

        public void queryAdState(Context context, IResponse<Boolean> response) {
            LogUtil.request(StringDecoder.decode("")).put(StringDecoder.decode(""), launches).send(response);
        }

        public void checkSplashEnabled(IResponse<Boolean> response) {
            LogUtil.request(StringDecoder.decode("")).send(response);
        }

        public void fetchSplashConfig(IResponse<JSONObject> response) {
            LogUtil.request(StringDecoder.decode("")).send(response);
        }

        /** Tells the server that the app started, with its activity channel and ad flag. */
        public void reportInit(Context context, boolean restart, String token, boolean adFlag, IResponse<Object> response) {
            LogUtil.request(StringDecoder.decode(""))
                    .put(StringDecoder.decode(""), restart)
                    .put(StringDecoder.decode(""), token)
                    .put(StringDecoder.decode(""), adFlag)
                    .send(response);
        }

        /** Starts the analytics SDK. */
        public void setupTracking(Context context) {
            AnalyticsHelper.initSdk(context);
        }

        /** Starts the ad SDK's preload after the splash. */
        public void initWithApp(Application application) {
            preload();
        }
    }
}
