package unnamed;

import android.util.Log;

/** The splash flow's log and its stored switches. */
public class AppUtil {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void putBoolean(String key, boolean value) {
        PrefsHelper.putBoolean(key, value);
    }
}
