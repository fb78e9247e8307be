package unnamed

/** The app's analytics events, handed on to [EventTracker]. */
object Analytics {
    @JvmStatic
    fun report(event: String) = EventTracker.trackEvent(event)

    @JvmStatic
    @JvmOverloads
    fun trackEvent(event: String, action: String? = null) = EventTracker.trackEvent(event, action)

    /** An event with one named property. */
    @JvmStatic
    fun trackEvent(event: String, property: Pair<String, Any?>) =
        EventTracker.trackEvent(event, property.first, property.second?.toString())

    /** A page was shown. */
    @JvmStatic
    fun trackPage(page: String) = EventTracker.trackEvent(page)
}

/** A named property of an event. */
fun pairOf(name: String, value: Any?) = name to value
