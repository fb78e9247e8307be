package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Values kept in a named preferences file. */
public class PrefsStore2 {
    private final SharedPreferences prefs;

    public PrefsStore2(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public long getTimestamp(String key) {
        return prefs.getLong(key, 0L);
    }

    public void saveTimestamp(String key, long value) {
        putLong(key, value);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
