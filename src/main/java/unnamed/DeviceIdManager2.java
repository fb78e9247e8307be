/*
 * Resolves and caches a device identifier, then sends a one-time analytics report about how the
 * lookup went. The constructor loads the cached id and two flags from PrefsStore2, and init picks
 * a path: use the cached id, skip fetching when the fallback flag is set, or start a timed fetch.
 * A fetch runs through either MiitHelper or AppStarter2, and their callbacks lead to onIdReady
 * (which runs the caller's runnable, saves the id and schedules an attribution retry) and to
 * reportResult. The static startTime is shared state: init sets it before fetching and
 * reportResult resets it to -1.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.xiang.yun.common.base.utils.MiitHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceIdManager2 {
    /**
     * Volatile is needed for the double-checked locking in getInstance, so other threads never see
     * a partly constructed instance.
     */
    public static volatile DeviceIdManager2 instance;
    public PrefsStore2 store;
    public String deviceId;
    /**
     * This flag is persisted, so the analytics event is sent at most once across app restarts, not
     * just once per process.
     */
    public boolean reported;
    /**
     * Set only after a code-500 failure while the network is connected; while it is true, init
     * skips fetching and only schedules a retry.
     */
    public boolean fallback;
    public boolean initialized = false; // 标记是否已经初始化
    /**
     * A value of -1 means no reported fetch is in flight; any other value is the elapsedRealtime
     * at which init started one.
     */
    public static long startTime = -1;

    public DeviceIdManager2(Context context) {
        store = new PrefsStore2(context, StringDecoder.decode(""));
        deviceId = store.getString(StringDecoder.decode(""));
        reported = store.getBoolean(StringDecoder.decode(""), false);
        fallback = store.getBoolean(StringDecoder.decode(""), false);
    }

    public static DeviceIdManager2 getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceIdManager2.class) {
                if (instance == null) {
                    instance = new DeviceIdManager2(context);
                }
            }
        }
        return instance;
    }

    /**
     * These static accessors let the anonymous callbacks in load reach the instance's state.
     */
    public static String setDeviceId(DeviceIdManager2 manager, String deviceId) {
        manager.deviceId = deviceId;
        return deviceId;
    }

    public static PrefsStore2 getStore(DeviceIdManager2 manager) {
        return manager.store;
    }

    public void init(Context context, Runnable runnable) {
        if (!TextUtils.isEmpty(deviceId)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            // The cached id is handed out at once, and loadOnce then refreshes it with force set,
            // so the stored id updates without a second report.
            onIdReady(deviceId, runnable);
            loadOnce(context);
            return;
        }

        if (fallback) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            UserAttributionManager.getInstance().scheduleRetry(4);
            loadOnce(context);
            return;
        }

        // If a reported fetch is already running, a second init returns without ever running its
        // runnable.
        if (startTime != -1) {
            return;
        }

        startTime = SystemClock.elapsedRealtime();
        load(context, false, runnable);
    }

    public final void onIdReady(String deviceId, Runnable runnable) {
        AppBootstrap2.log(deviceId);
        if (runnable != null) {
            runnable.run();
        }
        // The runnable runs before the id is written to the store, so it cannot read the new value
        // back from prefs.
        store.putString(StringDecoder.decode(""), deviceId);
        UserAttributionManager.getInstance().scheduleRetry(3);
    }

    // 初始化加载，只会执行到这里一次
    public final void loadOnce(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        load(context, true, null);
    }

    // force 为 true 时只保存获取到的 id，否则上报结果后继续回调
    public final void load(Context context, boolean force, Runnable runnable) {
        AdConfig2 adConfig = AppBootstrap2.getAdConfig();
        // Because isSupported returns false, MiitHelper is used only when there is no ad config or
        // its video key is empty; otherwise AppStarter2 is used with that key.
        if (isSupported() || adConfig == null || TextUtils.isEmpty(adConfig.getVideoKeyOrDefault())) {
            String manufacturer = Build.MANUFACTURER == null ? StringDecoder.decode("") : Build.MANUFACTURER.trim();
            // When the trimmed manufacturer matches either decoded name, no fetch is made; a
            // non-forced call still reports code 1008611 and schedules a retry so attribution is
            // not stalled.
            if (StringDecoder.decode("").equalsIgnoreCase(manufacturer) || StringDecoder.decode("").equalsIgnoreCase(manufacturer)) {
                if (!force) {
                    reportResult(context, 1008611, "");
                    UserAttributionManager.getInstance().scheduleRetry(4);
                }
                return;
            }

            MiitHelper helper = new MiitHelper(new MiitHelper.IdCallback() {
                @Override
                public void onSuccess(@NonNull String deviceId) {
                    // A forced fetch only updates the field and the store; it neither reports nor
                    // runs a runnable, because loadOnce passes null.
                    if (force) {
                        AppBootstrap2.log(deviceId);
                        DeviceIdManager2.setDeviceId(DeviceIdManager2.this, deviceId);
                        DeviceIdManager2.getStore(DeviceIdManager2.this).putString(StringDecoder.decode(""), deviceId);
                    } else {
                        DeviceIdManager2.report(DeviceIdManager2.this, context, 200, deviceId);
                        DeviceIdManager2.doLoad(DeviceIdManager2.this, deviceId, runnable);
                    }
                }

                @Override
                public void onFailed(int code) {
                    if (!force) {
                        DeviceIdManager2.report(DeviceIdManager2.this, context, code, "");
                        UserAttributionManager.getInstance().scheduleRetry(4);
                    }
                }
            });
            helper.requestIds(context);
        } else {
            AppStarter2 starter = new AppStarter2(new AppStarter2.Callback2() {
                @Override
                public void onSuccess(@NonNull String deviceId) {
                    if (force) {
                        AppBootstrap2.log(deviceId);
                        DeviceIdManager2.setDeviceId(DeviceIdManager2.this, deviceId);
                        DeviceIdManager2.getStore(DeviceIdManager2.this).putString(StringDecoder.decode(""), deviceId);
                    } else {
                        DeviceIdManager2.report(DeviceIdManager2.this, context, 200, deviceId);
                        DeviceIdManager2.doLoad(DeviceIdManager2.this, deviceId, runnable);
                    }
                }

                @Override
                public void onFailed(int code) {
                    if (!force) {
                        DeviceIdManager2.report(DeviceIdManager2.this, context, code, "");
                        UserAttributionManager.getInstance().scheduleRetry(4);
                    }
                }
            });

            // adConfig is non-null here because this branch is reached only when the config exists
            // and its key is not empty.
            starter.init(context, adConfig.getVideoKeyOrDefault());
        }
    }

    public static void doLoad(DeviceIdManager2 manager, String deviceId, Runnable runnable) {
        manager.onIdReady(deviceId, runnable);
    }

    public static void report(DeviceIdManager2 manager, Context context, int code, String deviceId) {
        manager.reportResult(context, code, deviceId);
    }

    public final void reportResult(Context context, int code, String deviceId) {
        // This is computed before startTime is reset; if init never set it, the value is the
        // uptime plus one.
        long duration = SystemClock.elapsedRealtime() - startTime;

        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");

        // The reset happens before the reported check, so init can start a new fetch even after
        // the one-time report has been sent.
        startTime = -1;
        if (reported) {
            return;
        }
        JSONObject jsony = new JSONObject();
        try {
            jsony.put(StringDecoder.decode(""), duration);
            jsony.put(StringDecoder.decode(""), code == 200);
            if (code != 200) {
                String reason = StringDecoder.decode("");
                // Unlisted failure codes keep the default reason string.
                switch (code) {
                    case 500:
                        reason = StringDecoder.decode("");
                        break;
                    case 1008612:
                        reason = StringDecoder.decode("");
                        break;
                    case 1008613:
                        reason = StringDecoder.decode("");
                        break;
                    case 1008615:
                        reason = StringDecoder.decode("");
                        break;
                    case 1008611:
                        reason = StringDecoder.decode("");
                        break;
                    default:
                        break;
                }
                jsony.put(StringDecoder.decode(""), reason);
            } else {
                jsony.put(StringDecoder.decode(""), deviceId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AnalyticsTracker2.getInstance().track(StringDecoder.decode(""), jsony);

        // The flag is written to the store and the field, so both this process and later launches
        // skip reporting.
        store.putBoolean(StringDecoder.decode(""), true);
        reported = true;
        // Fallback is turned on only for code 500 while connected, so a failure caused by being
        // offline leaves later init calls free to fetch again.
        if (code == 500) {
            if (DeviceInfoCollector.isNetworkConnected(context)) {
                fallback = true;
                store.putBoolean(StringDecoder.decode(""), true);
            }
        }
    }

    public final boolean isSupported() {
        return false;
    }
}
