package unnamed;

import android.content.Context;
import android.provider.Settings;

/** Whether the system reports the given auto-start switch of this app as on. */
public class AutoStartChecker {

    public static boolean isEnabled(Context context, String key) {
        return Settings.Secure.getInt(context.getContentResolver(), key, 0) == 1;
    }
}
