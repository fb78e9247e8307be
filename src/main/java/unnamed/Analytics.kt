package unnamed

/** The app's analytics events. */
object Analytics {
    @JvmStatic
    fun report(event: String) = EventTracker.trackEvent(event)
}
