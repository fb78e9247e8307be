package unnamed;

import android.util.Log;

/** Debug logging, on when the app's log switch is. */
public class DebugFlags {

    public static void log(String tag, String message) {
        if (LogSwitch.isLogEnabled()) {
            Log.d(tag, message);
        }
    }
}
