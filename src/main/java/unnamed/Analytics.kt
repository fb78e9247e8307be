package unnamed

/** Page and click events, handed on to [EventTracker]. */
object Analytics {
    @JvmStatic
    @JvmOverloads
    fun trackEvent(event: String, action: String? = null) = EventTracker.trackEvent(event, action)
}
