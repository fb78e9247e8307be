package unnamed

import android.app.Activity
import androidx.core.content.pm.ShortcutManagerCompat

/** Keeps the time at which the app's shortcuts and notifications were last refreshed. */
object ShortcutRefresher {
    const val KEY_LAST_REFRESH = "shortcut_last_refresh"

    @JvmStatic
    fun refresh() {
        PrefsHelper.putLong(KEY_LAST_REFRESH, System.currentTimeMillis())
    }

    /** Takes the app's dynamic shortcuts off the launcher. */
    @JvmStatic
    fun clearDynamicShortcuts(activity: Activity) = ShortcutManagerCompat.removeAllDynamicShortcuts(activity)
}
