/*
 * Sets up and drives the Sensors Data analytics SDK for the app. initSdk picks the debug or
 * release server URL and starts the SDK. It identifies the device, registers a one-time profile
 * and super properties, and attaches a track callback and an event listener that schedule flushes.
 * It then enables auto-tracking, records the installation and wraps entries of a static map in SDK
 * proxies. The other methods reach the SDK through SensorsDataAPI.sharedInstance(), so they act on
 * the instance initSdk configured. Product ids and the enabled flag are each held in a static
 * field mirrored to PrefsHelper.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsProxy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsHelper {
    public static final String TAG;
    public static final String PREF_KEY_A;
    public static final String PREF_KEY_B;
    public static List<?> pendingEvents;
    public static boolean enabled;
    /**
     * In-memory cache of product ids, persisted as a JSON array so it can be restored by
     * getProductIds.
     */
    public static List<String> productIds;
    public static final Pattern pattern;

    /**
     * Replaces the cache and writes the same list to prefs as JSON, keeping the two in step.
     */
    public static void setProductIds(List<String> list) {
        productIds = list;
        PrefsHelper.putString(StringDecoder.decode(""), JSON.toJSONString(list));
    }

    public static void showX5WebView(WebView webView) {
        if (webView != null) {
            SensorsDataAPI.sharedInstance().showUpX5WebView(webView, true);
        }

    }

    /**
     * A non-empty cache is returned as is. An empty cache re-reads and parses the stored JSON on
     * every call, and whatever parseArray yields becomes the new cache.
     */
    public static List<String> getProductIds() {
        if (CollectionUtils.isNotEmpty(productIds)) {
            return productIds;
        } else {
            productIds = JSON.parseArray(PrefsHelper.getString(StringDecoder.decode("")), String.class);
            return productIds;
        }
    }

    /**
     * Adds one super property, so later events carry this value; only put can throw, and that is
     * logged.
     */
    public static void registerSuperProperty(String value) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), value);
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the persisted flag (true when nothing is stored), caches it in the static field and
     * returns it.
     */
    public static boolean loadEnabled() {
        return enabled = PrefsHelper.getBoolean(StringDecoder.decode(""), true);
    }

    // Replaces every value of a static map field, looked up by reflection, with a proxy around the SDK instance.
    public static void installEventProxies() {
        try {
            // The class and member names come from decoded strings; the two-argument (String,
            // JSONObject) method is only made accessible here, not called.
            Class<?> apiClass = Class.forName(StringDecoder.decode(""));
            apiClass.getDeclaredMethod(StringDecoder.decode(""), String.class, JSONObject.class).setAccessible(true);
            // A no-argument static method is invoked to obtain the SDK instance that each proxy
            // wraps.
            Object instance = apiClass.getDeclaredMethod(StringDecoder.decode("")).invoke(null);
            Field field = Class.forName(StringDecoder.decode("")).getDeclaredField(StringDecoder.decode(""));
            field.setAccessible(true);
            Object value = field.get(null);
            // Only a Map value is rewritten; any other type, or any reflection failure caught
            // below, leaves the field untouched.
            if (value instanceof Map) {
                Map map = (Map) value;
                for (Object key : map.keySet()) {
                    // Each key gets its own new SensorsAnalyticsProxy around the same instance;
                    // keys are unchanged, so the map's size stays the same.
                    map.put(key, new SensorsAnalyticsProxy((SensorsDataAPI) instance));
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }

                field.set(value, map);
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        } catch (Exception e) {
            StringDecoder.decode("");
            String message = StringDecoder.decode("") + e;
        }

    }

    public static void trackInstall() {
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(""));
    }

    public static void initSdk(final Context context) {
        // Debug mode sends events to the debug URL from the SA config, otherwise to the release
        // URL.
        SAConfigOptions options = new SAConfigOptions(LogSwitch.isDebugMode() ? AppConfig.getInstance().getSaConfig().getDebugUrl() : AppConfig.getInstance().getSaConfig().getReleaseUrl());
        options.enableHeatMap(true);
        options.enableLog(LogSwitch.isLogEnabled());
        SensorsDataAPI.startWithConfigOptions(context, options);
        // Events are tied to the device id rather than an anonymous id.
        SensorsDataAPI.sharedInstance().identify(DeviceIdProvider2.getDeviceId(context));
        String channel = ApkChannelUtils.getChannel(context);

        try {
            JSONObject profile = new JSONObject();
            profile.put(StringDecoder.decode(""), AppConfig.getInstance().getSaConfig().getAppId());
            profile.put(StringDecoder.decode(""), channel);
            profile.put(StringDecoder.decode(""), AppUtils.getAppName());
            // The PREF_KEY_A flag defaults to true, so the profile is set once and the flag
            // cleared. If a put above throws first, the flag stays true and the next launch tries
            // again.
            if (PrefsHelper.getBoolean(PREF_KEY_A, true)) {
                SensorsDataAPI.sharedInstance().profileSetOnce(profile);
                PrefsHelper.putBoolean(PREF_KEY_A, false);
            }

            JSONObject superProperties = new JSONObject();
            superProperties.put(StringDecoder.decode(""), AppConfig.getInstance().getSaConfig().getAppId());
            superProperties.put(StringDecoder.decode(""), channel);
            boolean hasOaid;
            // An empty or null OAID counts as absent.
            if (TextUtils.isEmpty(SdkParams.getOaid2())) {
                hasOaid = false;
            } else {
                hasOaid = true;
            }

            superProperties.put(StringDecoder.decode(""), hasOaid);
            superProperties.put(StringDecoder.decode(""), AppConfig.getInstance().getProductConfig().getPrdId());
            superProperties.put(StringDecoder.decode(""), PrefsCache.getCachedToken());
            // The version code is registered twice, once as a string here and once as an int
            // below.
            superProperties.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
            superProperties.put(StringDecoder.decode(""), channel);
            superProperties.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
            superProperties.put(StringDecoder.decode(""), AppConfig.getInstance().getProductConfig().getSecretKey());
            superProperties.put(StringDecoder.decode(""), AppConfig.getInstance().getProductConfig().getProjectName());
            superProperties.put(StringDecoder.decode(""), DeviceInfo2.getOsVersion());
            SensorsDataAPI.sharedInstance().registerSuperProperties(superProperties);
        } catch (Exception e) {
            ;
        }

        SensorsDataAPI.sharedInstance().setTrackEventCallBack(new SensorsDataTrackEventCallBack() {
            @Override
            public boolean onTrackEvent(String eventName, JSONObject properties) {
                if (eventName.equals(StringDecoder.decode("")) || eventName.equals(StringDecoder.decode(""))) {
                    // Calendar field 6 is DAY_OF_YEAR. Example: the default stored day 0 makes the
                    // first matching event fire; after day 45 is stored, later matches on day 45
                    // are skipped. Day 45 of the next year is skipped too, because only the
                    // day-of-year is compared.
                    int dayOfYear = Calendar.getInstance().get(6);
                    if (dayOfYear != PrefsHelper.getInt(StringDecoder.decode(""), 0)) {
                        ProductInfoFetcher.getInstance(context).fetchProduct();
                        TaskScheduler.schedule(() -> {
                            SensorsDataAPI.sharedInstance().flush();
                        }, 300L);
                        PrefsHelper.putInt(StringDecoder.decode(""), Calendar.getInstance().get(6));
                    }
                }

                // Every event, matched or not, gets true back.
                return true;
            }
        });
        SensorsDataAPI.sharedInstance().addEventListener(new SAEventListener() {
            @Override
            public void trackEvent(JSONObject event) {
                try {
                    // A missing key makes getString throw JSONException, which is logged, so that
                    // event causes no flush.
                    if (event.getString(StringDecoder.decode("")).equals(StringDecoder.decode(""))) {
                        TaskScheduler.schedule(() -> {
                            SensorsDataAPI.sharedInstance().flush();
                        }, 1000L);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void login() {
            }

            @Override
            public void logout() {
            }

            @Override
            public void identify() {
            }

            @Override
            public void resetAnonymousId() {
            }
        });
        // These steps run only after the SDK has started, with the EventRecorder set up last.
        enableAutoTrack2();
        trackInstall();
        installEventProxies();
        EventRecorder.init();
    }

    /**
     * Updates the static field and the persisted value together, so loadEnabled returns the same
     * value later.
     */
    public static void setEnabled(boolean value) {
        enabled = value;
        PrefsHelper.putBoolean(StringDecoder.decode(""), value);
    }

    /**
     * Auto-tracks app start, app end and screen views, and also counts fragment views as screen
     * views.
     */
    public static void enableAutoTrack2() {
        try {
            List<SensorsDataAPI.AutoTrackEventType> eventTypes = new ArrayList<>();
            eventTypes.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            eventTypes.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            eventTypes.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
            SensorsDataAPI.sharedInstance().enableAutoTrack(eventTypes);
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void trackEvent2(String eventName, JSONObject properties) {
        // A null or empty event name is dropped without recording or tracking.
        if (!TextUtils.isEmpty(eventName)) {
            if (properties == null) {
                properties = new JSONObject();
            }

            // Each event is recorded locally before it is handed to the SDK, with a null
            // properties argument replaced by an empty object.
            EventRecorder.record(eventName, properties);
            SensorsDataAPI.sharedInstance().track(eventName, properties);
        }
    }

    static {
        TAG = AnalyticsHelper.class.getSimpleName();
        PREF_KEY_A = StringDecoder.decode("");
        PREF_KEY_B = StringDecoder.decode("");
        pendingEvents = new ArrayList<>();
        enabled = true;
        productIds = new ArrayList<>();
        // Flag 2 is Pattern.CASE_INSENSITIVE.
        pattern = Pattern.compile(StringDecoder.decode(""), 2);
    }
}
