/*
 * Wraps one private preferences file named by the caller; each put opens its own editor and
 * applies it at once, so no separate commit call is needed. Getters give 0, false or the empty
 * string when the key is absent. Longs act as timestamps: getLong and getTimestamp read the same
 * value, saveTimestamp is putLong, and isOverLimit treats the stored long as a deadline in epoch
 * milliseconds.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** A named store of settings and counters. A value stored under the key with another type reads as the default. */
public class PrefsStore2 {
    private final SharedPreferences prefs;

    public PrefsStore2(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public int getInt(String key) {
        try {
            return prefs.getInt(key, 0);
        } catch (ClassCastException e) {
            return 0;
        }
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        try {
            return prefs.getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * True for a key holding any type, even one the typed getters would turn into their default.
     */
    public boolean contains(String key) {
        return prefs.contains(key);
    }

    /**
     * getFlag and putFlag are the boolean accessors with false as the default.
     */
    public boolean getFlag(String key) {
        return getBoolean(key, false);
    }

    public void putFlag(String key, boolean value) {
        putBoolean(key, value);
    }

    public String getString(String key) {
        try {
            return prefs.getString(key, "");
        } catch (ClassCastException e) {
            return "";
        }
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /** Whether the time stored under the key has passed. */
    public boolean isOverLimit(String key) {
        try {
            long limit = prefs.getLong(key, 0L);
            // A missing or zero deadline never counts as passed; a stored 1000 counts as passed
            // once the clock reads 1001 ms or later.
            return limit > 0 && System.currentTimeMillis() > limit;
        } catch (ClassCastException e) {
            return false;
        }
    }

    public long getLong(String key) {
        return getTimestamp(key);
    }

    public long getTimestamp(String key) {
        try {
            return prefs.getLong(key, 0L);
        } catch (ClassCastException e) {
            return 0L;
        }
    }

    public void saveTimestamp(String key, long value) {
        putLong(key, value);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
