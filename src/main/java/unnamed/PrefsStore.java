/*
 * Batches writes: putString and putInt stage changes on one shared editor that edit creates on
 * first use, and nothing reaches storage until apply hands that editor to SharedPreferences and
 * clears it. Reads go straight to the preferences, so getString and getInt don't see staged values
 * until apply has run.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** A preferences file with one pending edit; a value stored under the key as another type reads as the default. */
public class PrefsStore {
    public final SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public PrefsStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static PrefsStore open(Context context, String name, int mode) {
        return new PrefsStore(context.getSharedPreferences(name, mode));
    }

    /**
     * Later puts reuse this editor, so several changes go out together in one apply.
     */
    public SharedPreferences.Editor edit() {
        if (editor == null) {
            editor = prefs.edit();
        }
        return editor;
    }

    public void putString(String key, String value) {
        edit().putString(key, value);
    }

    public void putInt(String key, int value) {
        edit().putInt(key, value);
    }

    /**
     * With no staged change there is no editor, so the call does nothing.
     */
    public void apply() {
        if (editor != null) {
            editor.apply();
            // Clearing the editor makes the next put open a fresh one instead of reusing one that
            // was already applied.
            editor = null;
        }
    }

    public String getString(String key, String defaultValue) {
        try {
            return prefs.getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public int getInt(String key, int defaultValue) {
        try {
            return prefs.getInt(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }
}
