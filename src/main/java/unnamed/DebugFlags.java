package unnamed;

import android.util.Log;

/** Debug logging, on when the app's log switch is. */
public class DebugFlags {

    public static boolean isEnabled() {
        return LogSwitch.isLogEnabled();
    }

    public static boolean isDebug() {
        return isEnabled();
    }

    public static void log(String tag, String message) {
        if (LogSwitch.isLogEnabled()) {
            Log.d(tag, message);
        }
    }
}
