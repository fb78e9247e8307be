package unnamed

/** Named product events of the font and magnifier screens, handed on to [EventTracker]. */
object EventTracker3 {
    @JvmStatic
    @JvmOverloads
    fun track(event: String, label: String? = null, extra: String? = null) =
        EventTracker.trackEvent(event, label, null, extra)

    /** A screen or feature was started. */
    @JvmStatic
    fun trackStart(event: String) = EventTracker.trackEvent(event)

    @JvmStatic
    fun log(event: String) = EventTracker.trackEvent(event)

    /** A font scale of the list was chosen. */
    @JvmStatic
    fun trackFontScale(event: String, scale: Float) = EventTracker.trackEvent(event, null, scale.toString())

    /** A font scale of the seek bar was chosen. */
    @JvmStatic
    fun trackCustomScale(event: String, scale: Float) = EventTracker.trackEvent(event, null, scale.toString())

    /** The font scale is in place. */
    @JvmStatic
    fun trackFontSaved(event: String, scale: Float) = EventTracker.trackEvent(event, null, scale.toString())
}
