package unnamed

/** The app's analytics events, handed on to [EventTracker]. */
object Analytics {
    @JvmStatic
    fun report(event: String) = EventTracker.trackEvent(event)

    @JvmStatic
    @JvmOverloads
    fun trackEvent(event: String, action: String? = null) = EventTracker.trackEvent(event, action)
}
