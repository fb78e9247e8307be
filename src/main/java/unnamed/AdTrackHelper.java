/*
 * Static helpers that assemble diagnostic text about ad configuration, position state, ad events,
 * load results, source versions, requests, errors and device identity, but only while
 * LogSwitch.isEnabled() returns true. Every method follows the same shape: note a start time,
 * return early when the switch is off, otherwise concatenate StringDecoder.decode fragments with
 * the arguments and values read from AppBootstrap2, AdPositionCache or the ad config objects, and
 * finally measure the elapsed time. All methods are void and independent of one another, so they
 * can be called in any order. reportPositionState also schedules two deferred checks through
 * TaskExecutor. registerSource keeps the shared static set reportedSourceTypes so that each source
 * type is handled once.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.concurrent.TimeUnit;

public class AdTrackHelper {

    // Source types that have already been reported once
    public static HashSet<String> reportedSourceTypes;

    /**
     * Builds up to two pieces of text in one call: one from errorDetail and one from the
     * response's name, code, message and status. Each piece is built independently, so passing
     * both arguments produces both, and passing neither produces nothing.
     */
    public static void logConfigDetails(ApiResponse apiResponse, String errorDetail) {
        long startTime = System.currentTimeMillis();
        if (!LogSwitch.isEnabled()) {
            long val = System.currentTimeMillis() - startTime;
            if (val > 1736301432054L) {
                System.out.println(val + "");
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        // TextUtils.isEmpty treats null and "" alike, so either one skips the detail text.
        if (!TextUtils.isEmpty(errorDetail)) {
            StringDecoder.decode("");
            String detailLog = StringDecoder.decode("") + errorDetail;
        }
        if (apiResponse != null) {
            StringDecoder.decode("");
            String responseLog = StringDecoder.decode("") + apiResponse.name + StringDecoder.decode("") + apiResponse.code + StringDecoder.decode("")
                    + apiResponse.message + StringDecoder.decode("") + apiResponse.status;
        }
        long val = System.currentTimeMillis() - startTime;
        if (val > 1736301432054L) {
            System.out.println(val + "");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * Requires a non-null adConfig2, since a null config returns right after the switch check. It
     * then describes retry and session state, the app name with the current tag, preload state and
     * whether the saved ID matches the Android ID. Before returning it queues two checks that run
     * 5 seconds and 1 minute later.
     */
    public static void reportPositionState(AdConfig2 adConfig2) {
        long startTime = System.currentTimeMillis();
        if (!LogSwitch.isEnabled()) {
            long val = System.currentTimeMillis() - startTime;
            if (val > 1736301432054L) {
                System.out.println(val + "");
            }
            return;
        }
        if (adConfig2 == null) {
            long val = System.currentTimeMillis() - startTime;
            if (val > 1736301432054L) {
                System.out.println(val + "");
            }
            return;
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Each of the two ternaries chooses a decoded fragment from a single flag: whether
        // getRetryCount2() is exactly 1, and whether isSessionActive() is true.
        String stateLog = new StringBuilder(StringDecoder.decode(""))
                .append(StringDecoder.decode(adConfig2.getRetryCount2() == 1 ? "" : ""))
                .append(StringDecoder.decode(adConfig2.isSessionActive() ? "" : "")).toString();
        // Only a retry count of exactly 1 combined with no active session takes the first branch.
        // For example, a retry count of 2, or a count of 1 with an active session, falls to the
        // else branch, which appends one more fragment to stateLog.
        if (adConfig2.getRetryCount2() == 1 && !adConfig2.isSessionActive()) {
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
            String warningLog = stateLog + StringDecoder.decode("");
        }
        String currentTag = AppBootstrap2.getCurrentTag();
        StringDecoder.decode("");
        StringBuilder stringBuilder1 = new StringBuilder(StringDecoder.decode(""));
        stringBuilder1.append(adConfig2.getAppName());
        stringBuilder1.append(StringDecoder.decode(""));
        stringBuilder1.append(currentTag);
        // equals is called on the decoded reference string rather than on currentTag, so a null
        // tag does not throw here. A null tag compares unequal and therefore gets the suffix
        // fragment.
        stringBuilder1.append(StringDecoder.decode("").equals(currentTag) ? "" : StringDecoder.decode(""));
        stringBuilder1.toString();
        StringDecoder.decode("");
        StringBuilder stringBuilder2 = new StringBuilder(StringDecoder.decode(""));
        stringBuilder2.append(StringDecoder.decode(adConfig2.isPreloadEnabled() ? "" : ""));
        stringBuilder2.toString();
        // currentId must be non-null, because equals is called on it below. androidId may be null,
        // and in that case the comparison takes the mismatch branch.
        String currentId = AppBootstrap2.getSavedId(AppBootstrap2.getContext());
        String androidId = DeviceInfoCollector.getAndroidId(AppBootstrap2.getContext());
        if (!currentId.equals(androidId)) {
            StringDecoder.decode("");
            String mismatchLog = StringDecoder.decode("") + currentId
                    + StringDecoder.decode("") + androidId
                    + StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
            String matchLog = StringDecoder.decode("") + currentId;
        }

        // TimeUnit.SECONDS.toMillis(5) yields 5000 ms. isEntryShown(0) is evaluated when the task
        // runs, not when it is scheduled, so it reflects the popup state five seconds from now.
        TaskExecutor.schedule(() -> {
            long val1 = System.currentTimeMillis();

            if (!PopupScheduler.isEntryShown(0)) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            long val = System.currentTimeMillis() - val1;
            if (val > 1736301432054L) {
                System.out.println(val + "");
            }

        }, TimeUnit.SECONDS.toMillis(5));
        // TimeUnit.MINUTES.toMillis(1) yields 60000 ms. The PreLoadManager singleton is queried
        // only when the task runs, so a request that starts or finishes during that minute changes
        // which branch runs.
        TaskExecutor.schedule(() -> {
            long val1 = System.currentTimeMillis();

            if (!PreLoadManager.getInstance().isRequesting()) {

                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            long val = System.currentTimeMillis() - val1;
            if (val > 1736301432054L) {
                System.out.println(val + "");
            }

        }, TimeUnit.MINUTES.toMillis(1));
        long val = System.currentTimeMillis() - startTime;
        if (val > 1736301432054L) {
            System.out.println(val + "");
        }

    }

    /**
     * str is used both as text and as the key for AdPositionCache.getPositionConfig. The strategy
     * id is appended only when a config is cached for that key. str2 must be non-null because
     * contains is called on it.
     */
    public static void reportAdEvent(String str, String str2) {
        long startTime = System.currentTimeMillis();
        if (!LogSwitch.isEnabled()) {
            long val = System.currentTimeMillis() - startTime;
            if (val > 1736301432054L) {
                System.out.println(val + "");
            }

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        String str3 = StringDecoder.decode("") + str + StringDecoder.decode("");
        PositionConfigBean positionConfig = AdPositionCache.getPositionConfig(str);
        if (positionConfig != null) {
            str3 = str3 + StringDecoder.decode("") + positionConfig.getStgId();
        }
        String str4 = str3 + StringDecoder.decode("") + str2;
        // The branches are tested in order and the first match wins. If str2 contains both the
        // first fragment and one of the three in the second test, it receives only the first
        // suffix.
        if (str2.contains(StringDecoder.decode(""))) {
            str4 = str4 + StringDecoder.decode("");
        } else if (str2.contains(StringDecoder.decode("")) || str2.contains(StringDecoder.decode("")) || str2.contains(StringDecoder.decode(""))) {
            str4 = str4 + StringDecoder.decode("");
        } else if (str2.contains(StringDecoder.decode("")) || str2.contains(StringDecoder.decode(""))) {
            str4 = str4 + StringDecoder.decode("");
        } else if (str2.contains(StringDecoder.decode(""))) {
            str4 = str4 + StringDecoder.decode("");
        }
        StringDecoder.decode("");
        long val = System.currentTimeMillis() - startTime;
        if (val > 1736301432054L) {
            System.out.println(val + "");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Chooses between two fixed decoded messages based on the load result and the foreground state
     * of the current activity.
     */
    public static void reportLoadResult(boolean z) {
        long startTime = System.currentTimeMillis();
        if (!LogSwitch.isEnabled()) {
            long val = System.currentTimeMillis() - startTime;
            if (val > 1736301432054L) {
                System.out.println(val + "");
            }

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        // Thanks to short-circuit evaluation, ActivityRouter.getCurrent() is called only when z is
        // false. A successful load (z true) always takes the else branch without looking at the
        // activity.
        if (!z && !ActivityRouter.getCurrent().isForeground()) {

            StringDecoder.decode("");
            StringDecoder.decode("");
        } else {

            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        long val = System.currentTimeMillis() - startTime;
        if (val > 1736301432054L) {
            System.out.println(val + "");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Handles each real source type at most once. The first time a type is seen, it is recorded
     * and a line is built with its version name. Repeat types return early, and a null adConfig
     * skips straight to the timing tail after the set has been created.
     */
    public static void registerSource(AdConfig adConfig) {
        long startTime = System.currentTimeMillis();
        if (!LogSwitch.isEnabled()) {
            long val = System.currentTimeMillis() - startTime;
            if (val > 1736301432054L) {
                System.out.println(val + "");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return;
        }
        // The set is created lazily here, so it stays null while logging is disabled.
        if (reportedSourceTypes == null) {
            reportedSourceTypes = new HashSet<>();
        }
        if (adConfig != null) {
            // The type is checked before it is added. As a result, the version lookup below runs
            // only for a type's first appearance.
            if (reportedSourceTypes.contains(adConfig.getRealSourceType())) {
                long val = System.currentTimeMillis() - startTime;
                if (val > 1736301432054L) {
                    System.out.println(val + "");
                }

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }

                return;
            }


            // The type is recorded before the version is loaded, so a lookup that returns null
            // still marks the type as handled.
            reportedSourceTypes.add(adConfig.getRealSourceType());

            // When AdVersionLoader returns a VersionInfo its name is used. When it returns null,
            // the line falls back to adConfig.getVersionName().
            AdVersionLoader.VersionInfo loadVersionInfo = AdVersionLoader.loadVersionInfo(adConfig.getRealSourceType());


            StringDecoder.decode("");
            new StringBuilder(StringDecoder.decode("")).append(adConfig.getRealSourceType()).append(StringDecoder.decode(""))
                    .append(loadVersionInfo != null ? loadVersionInfo.getName() : adConfig.getVersionName()).toString();
        }
        long val = System.currentTimeMillis() - startTime;
        if (val > 1736301432054L) {
            System.out.println(val + "");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    /**
     * Wraps str between two decoded fragments. Java string concatenation renders a null str as the
     * text "null" rather than throwing.
     */
    public static void logRequest(String str) {
        long startTime = System.currentTimeMillis();
        if (!LogSwitch.isEnabled()) {
            long val = System.currentTimeMillis() - startTime;
            if (val > 1736301432054L) {
                System.out.println(val + "");
            }

            for (int i = 0; i < 10; i++) {
            }
            return;
        }
        StringDecoder.decode("");
        String str2 = StringDecoder.decode("") + str + StringDecoder.decode("");

        long val = System.currentTimeMillis() - startTime;
        if (val > 1736301432054L) {
            System.out.println(val + "");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    /**
     * The statistics bean's buildRequest() output is appended only when both adLoader and its
     * getStatisticsAdBean() are non-null. getStatisticsAdBean() is called twice, once for the
     * check and once for the value.
     */
    public static void logLoaderStats(String str, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        if (!LogSwitch.isEnabled()) {
            long val = System.currentTimeMillis() - startTime;
            if (val > 1736301432054L) {
                System.out.println(val + "");
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            return;
        }
        String str2 = StringDecoder.decode("") + str + StringDecoder.decode("");
        if (adLoader != null && adLoader.getStatisticsAdBean() != null) {
            str2 = str2 + StringDecoder.decode("") + adLoader.getStatisticsAdBean().buildRequest();
        }
        StringDecoder.decode("");
        long val = System.currentTimeMillis() - startTime;
        if (val > 1736301432054L) {
            System.out.println(val + "");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * Wraps str between two decoded fragments, exactly as logRequest does. A null str again
     * becomes "null".
     */
    public static void logMessage(String str) {
        long startTime = System.currentTimeMillis();
        if (!LogSwitch.isEnabled()) {
            long val = System.currentTimeMillis() - startTime;
            if (val > 1736301432054L) {
                System.out.println(val + "");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }


            return;
        }
        StringDecoder.decode("");
        String str2 = StringDecoder.decode("") + str + StringDecoder.decode("");
        long val = System.currentTimeMillis() - startTime;
        if (val > 1736301432054L) {
            System.out.println(val + "");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    /**
     * The error tail holds the message followed by the code when adError2 is non-null. A null
     * error appends "", so the line then ends right after str and its separator.
     */
    public static void logTaskInfo(String str, AdError2 adError2) {
        long startTime = System.currentTimeMillis();
        if (!LogSwitch.isEnabled()) {
            long val = System.currentTimeMillis() - startTime;
            if (val > 1736301432054L) {
                System.out.println(val + "");
            }
            for (int i = 0; i < 10; i++) {
            }


            return;
        }
        StringDecoder.decode("");
        StringBuilder stringBuilder = new StringBuilder(StringDecoder.decode(""));
        stringBuilder.append(str);
        stringBuilder.append(StringDecoder.decode(""));
        stringBuilder.append(adError2 != null ? StringDecoder.decode("") + adError2.getMessage() + StringDecoder.decode("") + adError2.getCode() : "");
        stringBuilder.toString();
        long val = System.currentTimeMillis() - startTime;
        if (val > 1736301432054L) {
            System.out.println(val + "");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    /**
     * Maps slot type i to a label fragment, then uses the two flags to pick one of three
     * templates. Each template places i, the label and str in the same order.
     */
    public static void logSlotType(int i, String str, boolean isUpdatableProcessed, boolean isVersionInfo) {
        String decode;
        long startTime = System.currentTimeMillis();
        if (!LogSwitch.isEnabled()) {
            long val = System.currentTimeMillis() - startTime;
            if (val > 1736301432054L) {
                System.out.println(val + "");
            }

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            return;
        }
        // Only 5, 6, 7, 10, 10029 and 10030 map to a label. For example, i = 10029 picks the fifth
        // decoded fragment, while i = 8 leaves decode as "", so only the number appears.
        if (5 == i) {
            decode = StringDecoder.decode("");
        } else if (6 == i) {
            decode = StringDecoder.decode("");
        } else if (7 == i) {
            decode = StringDecoder.decode("");
        } else if (10 == i) {
            decode = StringDecoder.decode("");
        } else if (10029 == i) {
            decode = StringDecoder.decode("");
        } else if (10030 == i) {
            decode = StringDecoder.decode("");
        } else {
            decode = "";
        }
        String str2;
        // isUpdatableProcessed takes precedence. When both flags are true, the first template is
        // used and isVersionInfo is ignored.
        if (isUpdatableProcessed) {
            StringDecoder.decode("");
            str2 = StringDecoder.decode("") + i + decode + StringDecoder.decode("") + str + StringDecoder.decode("");
        } else if (isVersionInfo) {
            StringDecoder.decode("");
            str2 = StringDecoder.decode("") + i + decode + StringDecoder.decode("") + str + StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
            str2 = StringDecoder.decode("") + i + decode + StringDecoder.decode("") + str + StringDecoder.decode("");
        }
        long val = System.currentTimeMillis() - startTime;
        if (val > 1736301432054L) {
            System.out.println(val + "");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    /**
     * When isMainThread is true, the line reads the CDID from AppBootstrap2.getConfig(), so that
     * config must be available at this point. The false branch builds only fixed fragments.
     */
    public static void logSdkState(boolean isMainThread) {
        long startTime = System.currentTimeMillis();
        if (!LogSwitch.isEnabled()) {
            long val = System.currentTimeMillis() - startTime;
            if (val > 1736301432054L) {
                System.out.println(val + "");
            }

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            return;
        }
        if (isMainThread) {
            StringDecoder.decode("");
            // getCdid() is called on the result of getConfig() without a null check, so the config
            // must be non-null whenever this branch runs.
            String logMessage = StringDecoder.decode("") + AppBootstrap2.getConfig().getCdid();
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        long val = System.currentTimeMillis() - startTime;
        if (val > 1736301432054L) {
            System.out.println(val + "");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }


    /**
     * Produces a single fixed start message with no arguments. It is built only when the switch is
     * on.
     */
    public static void logSdkInit() {
        long startTime = System.currentTimeMillis();
        if (!LogSwitch.isEnabled()) {
            long val = System.currentTimeMillis() - startTime;
            if (val > 1736301432054L) {
                System.out.println(val + "");
            }
            for (int i = 0; i < 10; i++) {
            }

            return;
        }
        StringDecoder.decode("");
        String logStarted = StringDecoder.decode("");
        long val = System.currentTimeMillis() - startTime;
        if (val > 1736301432054L) {
            System.out.println(val + "");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Combines state code i with str. Code 183002 adds a retry-count fragment read from the global
     * config, 183004 adds one fixed fragment, and every other code adds nothing.
     */
    public static void logAdState(int i, String str) {
        long startTime = System.currentTimeMillis();
        if (!LogSwitch.isEnabled()) {
            long val = System.currentTimeMillis() - startTime;
            if (val > 1736301432054L) {
                System.out.println(val + "");
            }
            for (int j = 0; j < 10; j++) {
            }

            return;
        }
        String format;
        if (i == 183002) {
            StringBuilder stringBuilder = new StringBuilder(StringDecoder.decode(""));
            // Reads the retry count from AppBootstrap2.getConfig() rather than from an argument,
            // so the result depends on the global config at call time. Only a value of exactly 1
            // selects the first fragment.
            stringBuilder.append(StringDecoder.decode(AppBootstrap2.getConfig().getRetryCount2() == 1 ? "" : ""));
            stringBuilder.append(StringDecoder.decode(""));
            format = stringBuilder.toString();
        } else if (i == 183004) {
            format = StringDecoder.decode("");
        } else {
            format = "";
        }
        StringDecoder.decode("");
        // format is "" for codes other than 183002 and 183004, so those lines end with str.
        String stateLog = StringDecoder.decode("") + i + StringDecoder.decode("") + str + format;
        long val = System.currentTimeMillis() - startTime;
        if (val > 1736301432054L) {
            System.out.println(val + "");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }
}
