package unnamed

import android.content.Context

/** Reports what went wrong on a screen as an event. */
object AdReporter2 {
    @JvmStatic
    fun reportFailure(context: Context, event: String) = EventTracker.trackEvent(event)
}
