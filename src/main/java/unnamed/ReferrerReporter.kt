package unnamed

/** Reports the app that opened this one. */
object ReferrerReporter {
    @JvmStatic
    fun report(domain: String) {
        EventTracker.trackEvent(StringDecoder.decode(""), null, domain)
    }
}
