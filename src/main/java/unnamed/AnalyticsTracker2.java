/*
 * Sends or queues analytics events of two kinds: tracked events and profile updates. While
 * ActivityRouter.getInstance().isEnabled() is true, dispatch only stores events in pendingEvents.
 * A later flush(false) reloads installId and commonProperties, replays the queue through sendEvent
 * and clears it. A tracked event is built from commonProperties, then the stored profile held by
 * lock, then the caller's properties, plus device-id and same-day fields, and goes to
 * AdStatsReporter. A profile event carries only a copy of the caller's JSON and goes to PeopleApi.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.android.volley.Response;
import com.blankj.utilcode.util.JsonUtils;
import com.xiang.yun.common.base.services.IModuleSceneAdService;
import com.xiang.yun.component.others.EventType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsTracker2  {
    public static final String SDK_TAG = StringDecoder.decode("");

    /**
     * Android ID, set in the constructor only when the router is not enabled, and again by every
     * flush(false); buildCommonProperties adds it only when it is non-empty, so it must be
     * assigned before that method runs.
     */
    public String installId = null;

    /**
     * Serves both as the monitor for the synchronized blocks and as the holder of the stored
     * profile; mergeProfile writes the profile and dispatch reads it, each inside synchronized
     * (lock).
     */
    public final SyncLock lock;

    /**
     * Supplies the install-date string that isSameDay compares against the formatted current time.
     */
    public final DeviceIdProvider3 installDateProvider;
    /**
     * Created lazily by the first isSameDay call that finds a non-empty install date, then reused.
     */
    public SimpleDateFormat dateFormat;
    /**
     * Stays null until the first enqueueEvent; the list object is also the monitor for both adding
     * and draining.
     */
    public List<PendingEvent> pendingEvents;
    /**
     * Unmodifiable map from buildCommonProperties; it stays null until the constructor or
     * flush(false) builds it.
     */
    public Map<String, Object> commonProperties;

    /**
     * Holder idiom: INSTANCE is built during class initialization of the holder, which happens on
     * the first getInstance call, and the JVM runs that initialization once.
     */
    public static class SingletonHolder {
        public static final AnalyticsTracker2 INSTANCE = new AnalyticsTracker2();

        public static AnalyticsTracker2 getInstance() {
            long l = System.currentTimeMillis();

            AnalyticsTracker2 temp = INSTANCE;

            if (System.currentTimeMillis() - l > 1736301432300L) {
                System.out.println(System.currentTimeMillis() - l + "");
            }

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return temp;
        }
    }

    /**
     * installId must be read before buildCommonProperties, which copies it into the map. When the
     * router is enabled, both fields stay null until flush(false) fills them.
     */
    public AnalyticsTracker2() {
        if (!ActivityRouter.getInstance().isEnabled()) {
            installId = DeviceInfoCollector.getAndroidId(AppBootstrap2.getContext());
            commonProperties = buildCommonProperties();
        }
        lock = new SyncLock();
        installDateProvider = new DeviceIdProvider3();
    }

    /**
     * Returns the one instance created by SingletonHolder.
     */
    public static AnalyticsTracker2 getInstance() {
        long l = System.currentTimeMillis();

        AnalyticsTracker2 temp = SingletonHolder.getInstance();

        if (System.currentTimeMillis() - l > 1736301432301L) {
            System.out.println(System.currentTimeMillis() - l + "");
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return temp;
    }

    /**
     * A null argument is ignored. Otherwise the stored profile is read, the incoming keys are
     * merged into it with mergeKeysIgnoreCase, and the result is written back. The whole read,
     * merge and write runs under lock, so two concurrent merges cannot overwrite each other's
     * keys.
     */
    public void mergeProfile(JSONObject jsonObject) {
        long l = System.currentTimeMillis();

        if (jsonObject == null) {

            if (System.currentTimeMillis() - l > 1736301432301L) {
                System.out.println(System.currentTimeMillis() - l + "");
            }

            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        synchronized (lock) {
            try {
                JSONObject ready = lock.getProfile();
                DeviceReporter.mergeKeysIgnoreCase(jsonObject, ready);
                lock.setProfile(ready);
            } catch (Throwable th) {
                if (System.currentTimeMillis() - l > 1736301432301L) {
                    System.out.println(System.currentTimeMillis() - l + "");
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                throw th;
            }
        }

        if (System.currentTimeMillis() - l > 1736301432301L) {
            System.out.println(System.currentTimeMillis() - l + "");
        }

        for (int i = 0; i < 10; i++) {
        }
    }


    /**
     * Sends a TRACK event named str with no response listeners; when the router is enabled, the
     * event is queued instead.
     */
    public void track(String str, JSONObject jsonObject) {
        long l = System.currentTimeMillis();
        sendEvent(EventType.TRACK, str, jsonObject);
        if (System.currentTimeMillis() - l > 1736301432301L) {
            System.out.println(System.currentTimeMillis() - l + "");
        }

        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * Stores the caller's JSONObject reference itself, not a copy, so changes the caller makes
     * before flush appear in the replayed event. The null check and the list creation happen
     * outside the lock.
     */
    public final void enqueueEvent(EventType type, String str, JSONObject jsonObject) {
        long l = System.currentTimeMillis();

        if (pendingEvents == null) {
            pendingEvents = new ArrayList<>();
        }
        synchronized (pendingEvents) {
            try {
                pendingEvents.add(new PendingEvent(type, str, jsonObject));
            } catch (Throwable th) {
                if (System.currentTimeMillis() - l > 1736301432301L) {
                    System.out.println(System.currentTimeMillis() - l + "");
                }

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                throw th;
            }
        }

        if (System.currentTimeMillis() - l > 1736301432301L) {
            System.out.println(System.currentTimeMillis() - l + "");
        }

        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Passes the listeners on to PeopleApi. If dispatch queues the event instead, the listeners
     * are not stored, and the replay through sendEvent runs with null listeners.
     */
    public void profileSetOnce(JSONObject jsonObject, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long l = System.currentTimeMillis();

        dispatch(EventType.PROFILE_SET_ONCE, null, jsonObject, listener, errorListener);

        if (System.currentTimeMillis() - l > 1736301432301L) {
            System.out.println(System.currentTimeMillis() - l + "");
        }

        for (int i = 0; i < 10; i++) {
        }
    }


    /**
     * Profile replacement through sendEvent, so no listeners are attached.
     */
    public void profileSet(JSONObject jsonObject) {
        long l = System.currentTimeMillis();

        sendEvent(EventType.PROFILE_SET, null, jsonObject);

        if (System.currentTimeMillis() - l > 1736301432301L) {
            System.out.println(System.currentTimeMillis() - l + "");
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * With force true only the finally block runs: nothing is refreshed and nothing is sent. With
     * force false, installId is reloaded before commonProperties is rebuilt, because the build
     * reads it. If no event was ever queued, the method returns right after that refresh.
     */
    public void flush(boolean force) {
        long l = System.currentTimeMillis();

        try {
            if (!force) {
                installId = DeviceInfoCollector.getAndroidId(AppBootstrap2.getContext());
                commonProperties = buildCommonProperties();
                if (pendingEvents == null) {
                    return;
                }
                /* Send every queued event, then empty the queue. */
                synchronized (pendingEvents) {
                    try {
                        for (PendingEvent event : pendingEvents) {
                            sendEvent(event.type, event.eventName, event.properties);
                        }
                        pendingEvents.clear();
                    } catch (Throwable th) {
                        throw th;
                    }
                }
            }

        } finally {
            if (System.currentTimeMillis() - l > 1736301432301L) {
                System.out.println(System.currentTimeMillis() - l + "");
            }

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    /**
     * Sole routing point for every event. While the router is enabled, each event is queued and
     * nothing else happens. Otherwise the event type decides the path: profile types go to
     * PeopleApi, track types go to AdStatsReporter, and every other type is dropped.
     */
    public final void dispatch(EventType type, String str, JSONObject jsonObject, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long l = System.currentTimeMillis();

        if (ActivityRouter.getInstance().isEnabled()) {
            enqueueEvent(type, str, jsonObject);

            if (System.currentTimeMillis() - l > 1736301432301L) {
                System.out.println(System.currentTimeMillis() - l + "");
            }

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        try {
            JSONObject sendObject;

            // A type that is neither a track nor a profile type returns here without sending or
            // queuing anything.
            if (!type.isTrack()) {
                if (!type.isProfile()) {
                    if (System.currentTimeMillis() - l > 1736301432301L) {
                        System.out.println(System.currentTimeMillis() - l + "");
                    }

                    if (Build.BRAND.equals("")) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                    return;
                }
                // The caller's object is copied into a fresh one before it is handed on. A profile
                // type other than PROFILE_SET or PROFILE_SET_ONCE builds this copy but sends
                // nothing.
                sendObject = new JSONObject();
                DeviceReporter.copyJson(jsonObject, sendObject);
                if (type == EventType.PROFILE_SET) {
                    PeopleApi.getInstance().profileSet(sendObject, listener, errorListener);
                } else if (type == EventType.PROFILE_SET_ONCE) {
                    PeopleApi.getInstance().profileSetOnce(sendObject, listener, errorListener);
                }

                if (System.currentTimeMillis() - l > 1736301432301L) {
                    System.out.println(System.currentTimeMillis() - l + "");
                }

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return;
            }

            boolean isSameDay;
            // Layering order is common properties first, then the stored profile, then the
            // caller's properties. Only the profile read is done under lock.
            sendObject = new JSONObject(commonProperties);

            synchronized (lock) {
                try {
                    DeviceReporter.copyJson(lock.getProfile(), sendObject);
                } catch (Throwable th) {
                    if (System.currentTimeMillis() - l > 1736301432301L) {
                        System.out.println(System.currentTimeMillis() - l + "");
                    }

                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    throw th;
                }
            }

            DeviceReporter.copyJson(jsonObject, sendObject);

            // Records the device id together with a boolean for whether it equals a decoded
            // constant, then the result of isSameDay for the current time.
            String deviceIdString = DeviceIdProvider2.getDeviceId(AppBootstrap2.getContext());
            sendObject.put(StringDecoder.decode(""), deviceIdString.equals(StringDecoder.decode("")));
            sendObject.put(StringDecoder.decode(""), deviceIdString);
            isSameDay = isSameDay(System.currentTimeMillis());
            sendObject.put(StringDecoder.decode(""), isSameDay);

            // When the payload already holds a given key and commonProperties also has the
            // matching key, the value from commonProperties is written into the payload.
            if (sendObject.has(StringDecoder.decode("")) && commonProperties.containsKey(StringDecoder.decode(""))) {
                sendObject.put(StringDecoder.decode(""), commonProperties.get(StringDecoder.decode("")));
            }

            // In debug mode the payload is wrapped under the event name and formatted. Nothing
            // from this block reaches the object that is sent.
            if (AppBootstrap2.isDebugMode()) {
                JSONObject wrapper = new JSONObject();
                // A null event name makes this put throw JSONException. The catch below handles
                // it, so a nameless track in debug mode is never passed to AdStatsReporter.
                wrapper.put(str, sendObject);
                StringDecoder.decode("");
                JsonUtils.formatJson(wrapper.toString());
            }

            // The assembled payload is handed to AdStatsReporter together with the event name.
            AdStatsReporter.getInstance(AppBootstrap2.getContext()).dispatch(str, sendObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (System.currentTimeMillis() - l > 1736301432301L) {
            System.out.println(System.currentTimeMillis() - l + "");
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Returns true when the install date is null or empty. Otherwise it formats nowMs with the
     * decoded pattern in the default locale and compares the strings exactly, so the result is
     * only meaningful if the stored date uses the same pattern. For example, a date stored as
     * today's formatted string gives true, and the same call a day later gives false under a
     * day-level pattern.
     */
    public final boolean isSameDay(long nowMs) {
        long l = System.currentTimeMillis();

        String installDate = installDateProvider.getInstallDate();
        if (TextUtils.isEmpty(installDate)) {
            if (System.currentTimeMillis() - l > 1736301432301L) {
                System.out.println(System.currentTimeMillis() - l + "");
            }

            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return true;
        }

        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
        }

        boolean same = installDate.equals(dateFormat.format(nowMs));

        if (System.currentTimeMillis() - l > 1736301432301L) {
            System.out.println(System.currentTimeMillis() - l + "");
        }

        for (int i = 0; i < 10; i++) {
        }

        return same;
    }

    /**
     * Each source is guarded on its own. If the scene-ad service lookup fails, both SDK version
     * keys are missing. If the package lookup fails, the app version key is missing. A null OS
     * release and an empty model are replaced by decoded fallback values, and a non-empty model is
     * trimmed.
     */
    public final Map<String, Object> buildCommonProperties() {
        long l = System.currentTimeMillis();

        Map<String, Object> props = new HashMap<>();
        props.put(StringDecoder.decode(""), StringDecoder.decode(""));

        try {
            IModuleSceneAdService sceneAd = ServiceManager.getService(IModuleSceneAdService.class);
            props.put(StringDecoder.decode(""), sceneAd.getSDKVersionName());
            props.put(StringDecoder.decode(""), sceneAd.getSDKVersionCode());
        } catch (Exception e) {
            //ignore
        }

        props.put(
                StringDecoder.decode(""),
                Build.VERSION.RELEASE == null ? StringDecoder.decode("") : Build.VERSION.RELEASE);
        props.put(StringDecoder.decode(""), DeviceReporter.getManufacturer());

        String model = Build.MODEL;
        if (TextUtils.isEmpty(model)) {
            props.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            props.put(StringDecoder.decode(""), model.trim());
        }

        try {
            PackageManager manager = AppBootstrap2.getContext().getPackageManager();
            PackageInfo packageInfo = manager.getPackageInfo(AppBootstrap2.getContext().getPackageName(), 0);
            props.put(StringDecoder.decode(""), packageInfo.versionName);
        } catch (Exception e) {
            StringDecoder.decode("");
        }

        // DisplayMetrics values are the defaults. On API 17 and above they are replaced by the
        // display's real size.
        DisplayMetrics displayMetrics = AppBootstrap2.getContext().getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        try {
            android.view.Display display = ((android.view.WindowManager)AppBootstrap2.getContext().getSystemService(StringDecoder.decode(""))).getDefaultDisplay();
            int rotation = display.getRotation();
            if (Build.VERSION.SDK_INT >= 17) {
                Point point = new Point();
                display.getRealSize(point);
                widthPixels = point.x;
                heightPixels = point.y;
            }
            // The rotation and both sizes go to two DeviceReporter helpers, which choose the value
            // for each of the two keys.
            props.put(StringDecoder.decode(""), DeviceReporter.pickIntIfFlagOther(rotation, widthPixels, heightPixels));
            props.put(StringDecoder.decode(""), DeviceReporter.pickIntIfFlagZeroOrTwo(rotation, widthPixels, heightPixels));
        } catch (Exception e) {
            props.put(StringDecoder.decode(""), widthPixels);
            props.put(StringDecoder.decode(""), heightPixels);
        }

        /* Attach the Android ID when one is known. */
        if (!TextUtils.isEmpty(installId)) {
            props.put(StringDecoder.decode(""), installId);
        }

        // Wrapped as unmodifiable because the map is shared through a field; dispatch copies it
        // into a new JSONObject rather than changing it.
        Map<String, Object> result = Collections.unmodifiableMap(props);

        if (System.currentTimeMillis() - l > 1736301432301L) {
            System.out.println(System.currentTimeMillis() - l + "");
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return result;
    }

    /**
     * Shortcut used by track, profileSet and flush; it calls dispatch with both listeners null.
     */
    public final void sendEvent(EventType type, String str, JSONObject jsonObject) {
        long l = System.currentTimeMillis();

        dispatch(type, str, jsonObject, null, null);

        if (System.currentTimeMillis() - l > 1736301432301L) {
            System.out.println(System.currentTimeMillis() - l + "");
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Records the arguments of one call to enqueueEvent so that flush can replay them. Being a
     * non-static inner class, each instance also keeps a reference to the tracker that created it.
     */
    public class PendingEvent {
        public EventType type;
        public String eventName;
        public JSONObject properties;

        public PendingEvent(EventType type, String str, JSONObject jsonObject) {
            this.type = type;
            this.eventName = str;
            this.properties = jsonObject;
        }
    }
}
