/*
 * Gathers facts about the device and its environment: a telephony identifier, the settings-based
 * device id, the last-known location, connectivity and network type, SIM readiness, whether audio
 * is being recorded, manufacturer matches, several setting flags, user-agent strings and the app's
 * first install time. The IMEI, Android id, location and install-time lookups are memoized in
 * public static fields. After the first successful call, later calls return the stored value and
 * skip the system services. Several methods ask the service returned by
 * ServiceManager.getService(IModuleSceneAdService.class) whether a lookup is allowed, or use it to
 * supply an id from elsewhere. getDeviceUniqueId chains the identifier sources in priority order,
 * and prefetchUserAgents fills the user-agent fields on a TaskExecutor task, so both user-agent
 * getters return null until that task has run.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.PhoneUtils;
import com.xiang.yun.common.base.services.IModuleSceneAdService;

/**
 * 设备信息
 */
public class DeviceInfoCollector {
    /**
     * Null means "not resolved yet". getImei returns any non-null value, including the empty
     * string, without asking the system again. A denied permission leaves it null, so the lookup
     * is retried on the next call.
     */
    public static String cachedImei = null;
    /**
     * Shared by getAndroidId and getDeviceUniqueId. A null result from Settings keeps this null,
     * so the lookup is retried, while an empty string would be kept and returned from then on.
     */
    public static String cachedAndroidId;
    public static final boolean isKitKatOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    /**
     * Set by prefetchUserAgents right after the task is submitted, not when it finishes. A second
     * call therefore returns early even while the first task is still running, and nothing resets
     * it after a failure.
     */
    public static boolean asyncInitStarted;
    /**
     * Written by the background task in prefetchUserAgents through setSystemUserAgent; null until
     * that task has run.
     */
    public static String systemUserAgent;
    /**
     * Written by the background task in prefetchUserAgents through setWebViewUserAgent; null until
     * it has run, or if WebSettings.getDefaultUserAgent threw first.
     */
    public static String webViewUserAgent;
    public static String cachedSecondaryId = null;
    /**
     * Two elements in the order {longitude, latitude}, not latitude first. It is only assigned
     * when a location was found, so null means "try again".
     */
    public static double[] cachedLocation;
    /**
     * Zero means unknown. A failed lookup stores 0, which fails the "> 0" cache test, so the next
     * call queries the PackageManager again.
     */
    public static long cachedFirstInstallTime;

    /**
     * Returns the cached value when one exists. Otherwise it decides by API level: on Android Q
     * and later it stores "" without asking, so every later call returns "". Below Q it reads the
     * telephony id only when the service is not in pre-init-only mode and the permission named by
     * the decoded string is granted. Any case that reads nothing leaves the cache null for a
     * retry.
     */
    @SuppressLint("HardwareIds")
    public static String getImei(Context context) {
        long startTime = System.currentTimeMillis();
        if (cachedImei != null) {
            if(!TextUtils.isEmpty(cachedImei)){
                StringDecoder.decode("");
                String imeiInfo = StringDecoder.decode("") + cachedImei;
            }

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301435999L) {
                System.out.println(elapsed + "ms)");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return cachedImei;
        }


        // Used only on the pre-Q branch. On Q and later the service is fetched but never
        // consulted.
        IModuleSceneAdService service = ServiceManager.getService(IModuleSceneAdService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            cachedImei = "";
        } else {
            // In pre-init-only mode no telephony call is made at all, and cachedImei stays null.
            if (!service.isOnlyPreInit()) {

                // Without the permission the TelephonyManager is never touched, so no
                // SecurityException can come from the read below.
                if (ContextCompat.checkSelfPermission(
                        context,
                        StringDecoder.decode(""))
                        == PackageManager.PERMISSION_GRANTED) {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
                    // API 26 (O) and later use getImei; older releases use the older getDeviceId.
                    String imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            ? tm.getImei()
                            : tm.getDeviceId();

                    if (imei == null) {
                        cachedImei = "";

                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    } else {
                        StringDecoder.decode("");

                        String imeiStr = StringDecoder.decode("") + imei;
                    }

                    // This assignment runs on both branches, so for a null id the "" set above is
                    // replaced by null again. The next call then retries instead of returning a
                    // cached empty string.
                    cachedImei = imei;
                }
            }

        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301435999L) {
            System.out.println(elapsed + "ms)");
        }
        for (int i = 0; i < 10; i++) {

        }
        // Null here means the lookup was skipped or denied, and "" means Q or later. Callers must
        // handle both.
        return cachedImei;


    }

    /**
     * True when the trimmed Build.MANUFACTURER equals one decoded name, ignoring case. A null
     * manufacturer is replaced by a decoded default before the comparison, so the method never
     * throws on it.
     */
    public static boolean isTargetManufacturer() {
        long startTime = System.currentTimeMillis();
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null) {
            manufacturer = StringDecoder.decode("");
        } else {
            // Trimming lets a value with stray spaces around the name still match;
            // equalsIgnoreCase covers differences in letter case.
            manufacturer = manufacturer.trim();
        }
        boolean result = StringDecoder.decode("").equalsIgnoreCase(manufacturer);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301435999L) {
            System.out.println(elapsed + "ms)");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;


    }


    /**
     * False in every failure case: null context, no ConnectivityManager, no active network, a
     * network that is not connected, or any exception during the query. True only when an active
     * network reports isConnected.
     */
    public static boolean isNetworkConnected(Context context) {
        long startTime = System.currentTimeMillis();
        boolean connected = false;
        if (context != null) {
            try {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
                if (cm != null) {
                    NetworkInfo netInfo = cm.getActiveNetworkInfo();
                    if (netInfo != null && netInfo.isConnected()) {
                        connected = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301435999L) {
            System.out.println(elapsed + "ms)");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return connected;
    }




    /**
     * Delegates to PhoneUtils.isSimCardReady. A Throwable from that call is reported as true, so
     * on devices where the query fails callers treat the SIM as ready.
     */
    public static boolean isSimCardReady() {
        long startTime = System.currentTimeMillis();
        boolean ready;
        try {
            ready = PhoneUtils.isSimCardReady();
        } catch (Throwable throwable) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301435999L) {
                System.out.println(elapsed + "ms)");
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            // This fallback is true, unlike the other checks here, which fall back to false.
            return true;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301435999L) {
            System.out.println(elapsed + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return ready;
    }


    /**
     * Returns {longitude, latitude} from the most accurate last-known fix across the enabled
     * providers, or null. Only a non-null result is cached, so a missing permission, disabled
     * location or absent fixes are checked again on the next call. No new fix is requested; only
     * locations the system already holds are read.
     */
    public static double[] getLocation(Context context) {
        long startTime = System.currentTimeMillis();

        if (cachedLocation != null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301435999L) {
                System.out.println(elapsed + "ms)");
            }
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return cachedLocation;
        }
        // Runtime permissions exist only from API 23 (M). Below it the permission check is skipped
        // and the code goes straight to the provider query.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // The method returns null only when both decoded permissions are denied, so holding
            // either one is enough to continue.
            if (ContextCompat.checkSelfPermission(context, StringDecoder.decode(
                    "")) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, StringDecoder.decode(""))
                            != PackageManager.PERMISSION_GRANTED) {

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736301435999L) {
                    System.out.println(elapsed + "ms)");
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return null;
            }
        }


        // If neither provider checked by isLocationEnabled is on, the method returns early and
        // never asks the LocationManager for providers.
        if (!isLocationEnabled(context)) {

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301435999L) {
                System.out.println(elapsed + "ms)");
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(StringDecoder.decode(""));
        Location bestLocation = null;
        // getProviders(true) lists only enabled providers. Each one may have no stored fix, which
        // the null check skips.
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                // getAccuracy is a radius in meters, so a smaller value is a better fix. For fixes
                // at 50 m and 12 m, the 12 m one is kept whatever the provider order.
                if (bestLocation == null || location.getAccuracy() < bestLocation.getAccuracy()) {
                    bestLocation = location;
                }
            }
        }
        if (bestLocation != null) {
            // Longitude goes into index 0 and latitude into index 1; consumers must read the array
            // in that order.
            cachedLocation = new double[]{bestLocation.getLongitude(), bestLocation.getLatitude()};

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301435999L) {
                System.out.println(elapsed + "ms)");
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return cachedLocation;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301435999L) {
            System.out.println(elapsed + "ms)");
        }
        for (int i = 0; i < 10; i++) {

        }
        return null;


    }


    /**
     * Consulted only on devices where isSpecialManufacturer matches; every other device gets false
     * without reading settings. The global setting must equal exactly 1, so a stored value of 2
     * also yields false.
     */
    public static boolean isGlobalFlagEnabled(Context context) {
        long startTime = System.currentTimeMillis();

        if (!isSpecialManufacturer()) {

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301435999L) {
                System.out.println(elapsed + "ms)");
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        }
        try {
            // This getInt overload has no default and throws SettingNotFoundException when the key
            // is absent; the catch below turns that into false.
            boolean result = Settings.Global.getInt(
                    context.getContentResolver(),
                    StringDecoder.decode("")
            ) == 1;

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301435999L) {
                System.out.println(elapsed + "ms)");
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return result;
        } catch (Throwable t) {

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301435999L) {
                System.out.println(elapsed + "ms)");
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }
    }

    /**
     * Reads a secure setting with default 0, so an absent key gives false and any non-zero value
     * gives true; for example 2 counts as enabled here, unlike the "== 1" test in
     * isGlobalFlagEnabled. Any Throwable also falls through to false.
     */
    public static boolean isSecureFlagEnabled(Context context) {
        long startTime = System.currentTimeMillis();

        try {
            boolean result = android.provider.Settings.Secure.getInt(
                    context.getContentResolver(),
                    StringDecoder.decode(""),
                    0
            ) != 0;

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301435999L) {
                System.out.println(elapsed + "ms)");
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return result;
        } catch (Throwable t) {

        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301435999L) {
            System.out.println(elapsed + "ms)");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }


    /**
     * Stores the value in systemUserAgent and returns it unchanged, so a call can be used inline
     * as an expression. Null is stored as-is.
     */
    public static String setSystemUserAgent(String ua) {
        long startTime = System.currentTimeMillis();
        systemUserAgent = ua;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301435999L) {
            System.out.println(elapsed + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return ua;

    }

    /**
     * Starts at most one background fetch of both user-agent strings and returns immediately. The
     * fetch is skipped if one was already started or if either field already holds a value.
     * Callers that read the getters right after this call may still see null.
     */
    public static void prefetchUserAgents(final Context context) {
        long startTime = System.currentTimeMillis();
        if (asyncInitStarted) {

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301435999L) {
                System.out.println(elapsed + "ms)");
            }
            return;
        }

        // Either field being set is enough to skip the fetch, even when the other one is still
        // null.
        if (webViewUserAgent != null || systemUserAgent != null) {

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301435999L) {
                System.out.println(elapsed + "ms)");
            }
            return;
        }


        // The work runs on TaskExecutor rather than the caller's thread;
        // WebSettings.getDefaultUserAgent can be slow.
        TaskExecutor.execute(new Runnable() {

            @Override
            public void run() {
                long runStartTime = System.currentTimeMillis();

                try {
                    // The system property named by the decoded string may be absent; null is then
                    // stored as the system user agent.
                    String systemUA = System.getProperty(StringDecoder.decode(""));
                    setSystemUserAgent(systemUA);

                    // This runs only if the property read succeeded, because both steps share one
                    // try block; a throw there leaves webViewUserAgent null.
                    String webviewUA = WebSettings.getDefaultUserAgent(context);
                    setWebViewUserAgent(webviewUA);
                } catch (Throwable tr) {
                    tr.printStackTrace();
                }

                long runElapsed = System.currentTimeMillis() - runStartTime;
                if (runElapsed > 1736301435999L) {
                    System.out.println(runElapsed + "ms)");
                }
                for (int i = 0; i < 10; i++) {

                }
            }
        });
        // The flag is set on the caller's thread after submission, so a concurrent second call
        // made before this line can still submit a second task.
        asyncInitStarted = true;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301435999L) {
            System.out.println(elapsed + "ms)");
        }


    }





    /**
     * True when the trimmed Build.MANUFACTURER equals either of two decoded names, ignoring case.
     * isGlobalFlagEnabled uses it to decide whether to read its setting at all.
     */
    public static boolean isSpecialManufacturer() {
        long startTime = System.currentTimeMillis();

        String m = Build.MANUFACTURER;
        if (m == null) {
            m = StringDecoder.decode("");
        } else {
            m = m.trim();
        }

        boolean result = StringDecoder.decode("").equalsIgnoreCase(m)
                || StringDecoder.decode("").equalsIgnoreCase(m);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301435999L) {
            System.out.println(elapsed + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;


    }


    /**
     * Returns the cached id when non-null. Otherwise the service can veto the read, giving "". A
     * null context gives null. In all other cases the value comes from Settings.Secure under the
     * decoded key. The veto result is not cached, so lifting the veto takes effect on a later
     * call.
     */
    public static String getAndroidId(Context context) {
        long startTime = System.currentTimeMillis();

        if (cachedAndroidId != null) {

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301435999L) {
                System.out.println(elapsed + "ms)");
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return cachedAndroidId;
        }

        IModuleSceneAdService service = ServiceManager.getService(IModuleSceneAdService.class);
        // A missing service does not block the read; only a present service that reports
        // isDisableAndroidId returns "".
        if (service != null && service.isDisableAndroidId()) {

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301435999L) {
                System.out.println(elapsed + "ms)");
            }
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return "";
        }
        String result = null;
        if (context != null) {
            result = android.provider.Settings.Secure.getString(context.getContentResolver(),
                    StringDecoder.decode(""));

            // Stored even when Settings returns null, which leaves the cache null and allows a
            // retry.
            cachedAndroidId = result;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301435999L) {
            System.out.println(elapsed + "ms)");
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;


    }

    /**
     * Stores the value in webViewUserAgent and returns it unchanged; the background task in
     * prefetchUserAgents calls it.
     */
    public static String setWebViewUserAgent(String ua) {
        long startTime = System.currentTimeMillis();

        webViewUserAgent = ua;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301435999L) {
            System.out.println(elapsed + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return ua;


    }

    /**
     * Tries two ServiceLocatorHelper sources in turn and returns the first non-empty result,
     * passing locationLabel to each. It returns "" rather than null when both are empty, so
     * callers can test with TextUtils.isEmpty.
     */
    public static String resolveIdentifier(Context context, String locationLabel) {
        long startTime = System.currentTimeMillis();
        String imei;
        String secondId;


        imei = ServiceLocatorHelper.prefetchDeviceUniqueId(context, locationLabel);
        if (!TextUtils.isEmpty(imei)) {

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301435999L) {
                System.out.println(elapsed + "ms)");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return imei;
        }
        // Consulted only when the first source gave null or "".
        secondId = ServiceLocatorHelper.setSecondaryId(context, locationLabel);
        if (!TextUtils.isEmpty(secondId)) {

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301435999L) {
                System.out.println(elapsed + "ms)");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return secondId;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301435999L) {
            System.out.println(elapsed + "ms)");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return "";
    }

    /**
     * On API 24 (N) and later, reports true when AudioManager lists at least one active recording
     * configuration. Older releases always give false, as does any exception from the lookup.
     */
    public static boolean isMicrophoneInUse(Context context) {
        long startTime = System.currentTimeMillis();
        boolean inUse;

        try {
            AudioManager am = (AudioManager) context.getSystemService(StringDecoder.decode(""));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                inUse = !am.getActiveRecordingConfigurations().isEmpty();
            } else {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736301435999L) {
                    System.out.println(elapsed + "ms)");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return false;
            }

        } catch (Exception e) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301435999L) {
                System.out.println(elapsed + "ms)");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301435999L) {
            System.out.println(elapsed + "ms)");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return inUse;
    }

    /**
     * Returns the value last stored by setWebViewUserAgent, or null before the prefetch task has
     * stored one.
     */
    public static String getWebViewUserAgent() {
        long startTime = System.currentTimeMillis();
        String ua = webViewUserAgent;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301435999L) {
            System.out.println(elapsed + "ms)");
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return ua;


    }


    /**
     * Resolves an id through a fixed priority chain, returning the first non-empty value. First
     * comes the service's getMidInfoDeviceId. In debug mode, resolveIdentifier and then
     * ServiceLocatorHelper.readFallbackId follow, both keyed by getPrdId. Then come the cached
     * Android id, the service's veto (which returns ""), and finally a fresh getAndroidId read. A
     * null service skips every service-based step and goes straight to the Android id.
     */
    public static String getDeviceUniqueId(Context context) {
        long startTime = System.currentTimeMillis();
        IModuleSceneAdService adSer = ServiceManager.getService(IModuleSceneAdService.class);
        if (adSer != null) {
            final String mid = adSer.getMidInfoDeviceId();
            if (!TextUtils.isEmpty(mid)) {

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736301435999L) {
                    System.out.println(elapsed + "ms)");
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return mid;
            }
        }

        String deviceUniqueId;
        String androidId;
        String nodeId;
        // Both debug-only sources are keyed by getPrdId; outside debug mode they are never
        // consulted.
        if (null != adSer && adSer.isDebug()) {
            nodeId = resolveIdentifier(context, adSer.getPrdId());
            if (!TextUtils.isEmpty(nodeId)) {

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736301435999L) {
                    System.out.println(elapsed + "ms)");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return nodeId;
            }
            deviceUniqueId = ServiceLocatorHelper.readFallbackId(context, adSer.getPrdId());
            if (!TextUtils.isEmpty(deviceUniqueId)) {

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736301435999L) {
                    System.out.println(elapsed + "ms)");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return deviceUniqueId;
            }
        }

        // Checked before the veto below, so an Android id cached before the service disabled it is
        // still returned.
        if (cachedAndroidId != null) {

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301435999L) {
                System.out.println(elapsed + "ms)");
            }
            for (int i = 0; i < 10; i++) {

            }
            return cachedAndroidId;
        }


        if (adSer != null && adSer.isDisableAndroidId()) {

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301435999L) {
                System.out.println(elapsed + "ms)");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return "";
        }

        androidId = getAndroidId(context);
        if (!TextUtils.isEmpty(androidId)) {
            // getAndroidId already caches non-null values; this line writes the cache only for
            // non-empty ones, so the result can still be null or "".
            cachedAndroidId = androidId;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301435999L) {
            System.out.println(elapsed + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return androidId;

    }


    /**
     * Returns PackageInfo.firstInstallTime for this app, in milliseconds since the epoch. The
     * first positive value is cached. If the package lookup fails, 0 is returned and stored, and
     * the next call tries again because the cache test requires a value above 0.
     */
    public static long getFirstInstallTime(Context context) {
        long startTime = System.currentTimeMillis();

        if (cachedFirstInstallTime > 0L) {

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301435999L) {
                System.out.println(elapsed + "ms)");
            }
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return cachedFirstInstallTime;
        }
        PackageManager pm = context.getPackageManager();
        long time = 0;
        try {
            // Flags 0 request no extra package details; only the install time is read.
            time = pm.getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        cachedFirstInstallTime = time;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301435999L) {
            System.out.println(elapsed + "ms)");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return time;


    }

    /**
     * True when either of the two decoded providers is enabled. getLocation calls it before
     * reading last-known fixes. The LocationManager is not null-checked, so a context without that
     * service would throw here.
     */
    public static boolean isLocationEnabled(Context context) {
        long startTime = System.currentTimeMillis();
        LocationManager locationManager =
                (LocationManager) context.getSystemService(StringDecoder.decode(""));
        boolean gpsEnabled = locationManager.isProviderEnabled(StringDecoder.decode(""));
        boolean networkEnabled = locationManager.isProviderEnabled(StringDecoder.decode(""));
        boolean locationEnabled = gpsEnabled || networkEnabled;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301435999L) {
            System.out.println(elapsed + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return locationEnabled;


    }

    /**
     * Same pattern as isSecureFlagEnabled: a secure integer with default 0, non-zero means true,
     * and any Throwable gives false.
     */
    public static boolean isSecureSettingEnabled(Context context) {
        long startTime = System.currentTimeMillis();
        boolean isAccessEnabled;
        try {
            isAccessEnabled = android.provider.Settings.Secure.getInt(
                    context.getContentResolver(),
                    StringDecoder.decode(""),
                    0
            ) != 0;
        } catch (Throwable throwable) {
            isAccessEnabled = false;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301435999L) {
            System.out.println(elapsed + "ms)");
        }
        for (int i = 0; i < 10; i++) {

        }
        return isAccessEnabled;


    }


    /**
     * Maps the active network to a decoded label. It returns "" when there is no active network or
     * when any exception occurs. Wi-Fi has one label, any non-mobile, non-Wi-Fi type has another,
     * and mobile connections are labelled by their radio subtype.
     */
    public static String getNetworkType(Context context) {
        long startTime = System.currentTimeMillis();
        String netType = "";
        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(
                            StringDecoder.decode("")
                    );
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info == null) {

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736301435999L) {
                    System.out.println(elapsed + "ms)");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return netType;
            }
            // getType and getSubtype are deprecated NetworkInfo values but still report the legacy
            // TYPE_ and NETWORK_TYPE_ constants matched below.
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                netType = StringDecoder.decode("");
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                int mSubtype = info.getSubtype();
                switch (mSubtype) {
                    // GPRS and EDGE share one label.
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        netType = StringDecoder.decode("");
                        break;
                    // These thirteen subtypes, from UMTS through TD_SCDMA, share a second label.
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        netType = StringDecoder.decode("");
                        break;
                    // LTE alone maps to a third label.
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        netType = StringDecoder.decode("");
                        break;
                    // Every subtype not listed above lands here, including NETWORK_TYPE_UNKNOWN
                    // and newer constants such as NETWORK_TYPE_NR.
                    default:
                        netType = StringDecoder.decode("");
                        break;
                }
            } else {
                // Reached for active networks that are neither Wi-Fi nor mobile, for example
                // Ethernet or Bluetooth tethering.
                netType = StringDecoder.decode("");
            }
        } catch (Exception e) {

        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301435999L) {
            System.out.println(elapsed + "ms)");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return netType;
    }

    /**
     * Returns the value last stored by setSystemUserAgent, or null before the prefetch task has
     * run.
     */
    public static String getSystemUserAgent() {
        long startTime = System.currentTimeMillis();
        String ua = systemUserAgent;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301435999L) {
            System.out.println(elapsed + "ms)");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return ua;


    }

    /**
     * True when the trimmed Build.MANUFACTURER equals one decoded name, ignoring case. A null
     * manufacturer is replaced by a decoded default first, so the comparison never sees null.
     */
    public static boolean isSecondaryManufacturerMatch() {
        long startTime = System.currentTimeMillis();

        String m = Build.MANUFACTURER;
        if (m == null) {
            m = StringDecoder.decode("");
        } else {
            m = m.trim();
        }

        boolean isSupported =
                StringDecoder.decode("").equalsIgnoreCase(m);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301435999L) {
            System.out.println(elapsed + "ms)");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return isSupported;


    }
}
