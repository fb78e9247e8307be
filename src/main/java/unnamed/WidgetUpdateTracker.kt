package unnamed

import android.content.Context

/** Records each update of a home-screen widget, by the widget's name. */
object WidgetUpdateTracker {
    @JvmStatic
    fun trackUpdate(context: Context, widget: String) {
        EventTracker.trackEvent(widget, "update")
    }
}
