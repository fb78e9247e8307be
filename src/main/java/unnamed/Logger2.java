/*
 * Writes a debug-level line to Android's log under the given tag.
 */
package unnamed;

import android.util.Log;

public class Logger2 {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
