/*
 * Keeps an integer counter, and defines keys for other settings, in one shared-preferences file
 * reached through the context held by PermissionHelper2. Each call reopens the preferences through
 * getPreferences, so callers need no setup beyond that helper having a context.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class CounterPrefs {

    /**
     * Every key below lives in the file named here, so renaming it leaves values already saved
     * unreachable.
     */
    public static final String prefsName = StringDecoder.decode("");

    public static final String settingKeyA =StringDecoder.decode("");
    public static final String settingKeyB = StringDecoder.decode("");
    public static final String settingKeyC = StringDecoder.decode("");
    public static final String settingKeyD =StringDecoder.decode("");
    public static final String settingKeyE = StringDecoder.decode("");
    public static final String counterKey = StringDecoder.decode("");
    public static final String settingKeyF = StringDecoder.decode("");
    public static final String settingKeyG = StringDecoder.decode("");
    public static final String settingKeyH = StringDecoder.decode("");
    public static final String settingKeyI = StringDecoder.decode("");
    public static final String settingKeyJ =StringDecoder.decode("");
    public static final String settingKeyK = StringDecoder.decode("");
    public static final String settingKeyL = StringDecoder.decode("");
    public static final String settingKeyM = StringDecoder.decode("");
    public static final String settingKeyN = StringDecoder.decode("");
    public static final String settingKeyO =StringDecoder.decode("");
    public static final String settingKeyP = StringDecoder.decode("");
    public static final String settingKeyQ = StringDecoder.decode("");
    /**
     * Reads and then writes: with no stored value getCounter returns 0, so the first call stores 1
     * and the next stores 2.
     */
    public static void incrementCounter() {
        int counter = getCounter() + 1;
        putCounter(counterKey, counter);
    }

    public static void putCounter(String key, int value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so an
        // immediate getIntValue already sees the new value.
        getPreferences().edit().putInt(key, value).apply();
    }

    public static int getCounter() {
        return getIntValue(counterKey, 0);
    }

    public static int getIntValue(String key, int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    public static SharedPreferences getPreferences() {
        // MODE_MULTI_PROCESS has the platform check the file on disk for changes made by another
        // process, even when the preferences are already loaded in this one.
        return PermissionHelper2.getInstance().getContext().getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS);
    }

}
