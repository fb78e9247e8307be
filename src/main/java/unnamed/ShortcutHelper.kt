package unnamed

import androidx.core.content.pm.ShortcutManagerCompat
import com.blankj.utilcode.util.Utils

/** The home-screen shortcuts of the app: where a landing came from, and the shortcut page's ad id. */
object ShortcutHelper {
    const val KEY_FROM_WIDGET = "shortcut_from_widget"
    const val KEY_AD_ID = "shortcut_ad_id"

    @JvmStatic
    fun normalizeSource(source: String): String = source.trim()

    /** Keeps whether the last landing came from a widget. */
    @JvmStatic
    fun notifyChanged(fromWidget: Boolean) = PrefsHelper.putBoolean(KEY_FROM_WIDGET, fromWidget)

    /** Whether the launcher takes pinned shortcuts. */
    @JvmStatic
    fun isSupported(): Boolean = ShortcutManagerCompat.isRequestPinShortcutSupported(Utils.getApp())

    /** The ad position of the shortcut page, as the server's config left it. */
    @JvmStatic
    fun getCachedValue(): String = PrefsHelper.getString(KEY_AD_ID)

    @JvmStatic
    fun reportShortcutEvent(event: String, source: String, canShowAd: Boolean) =
        EventTracker.trackEvent(event, source, canShowAd.toString())
}
