package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.util.Arrays;

/** App state that the ad wrappers read: foreground, today's key, the positions under the daily cap. */
public class AppBootstrap {
    public static final String KEY_WHITELIST = "ad_cap_positions";
    public static final String KEY_AD_INFO = "ad_info";

    public static boolean isForeground() {
        return AppUtils.isAppForeground();
    }

    /** Today's date, the key of the day's counts. */
    public static String formatTimestamp() {
        return TimeUtils.millis2String(System.currentTimeMillis(), "yyyyMMdd");
    }

    /** Whether the position is one of those that the server puts under the daily cap (a comma list). */
    public static boolean isInWhitelist(String adPosId) {
        String positions = PrefsHelper.getString(KEY_WHITELIST, "");
        return !positions.isEmpty() && Arrays.asList(positions.split(",")).contains(adPosId);
    }

    /** The ad information that the server gave, as JSON text. */
    public static String getCachedValue(Context context) {
        return PrefsHelper.getString(KEY_AD_INFO, "{}");
    }
}
