package unnamed

/** The call-intent status: the last one that the server gave, and each answer tracked as an event. */
object CallIntentRecorder {
    @Volatile
    var status = false
        private set

    fun update(status: Boolean) {
        this.status = status
    }

    fun record(status: Boolean, event: String) {
        EventTracker.trackEvent(event, status.toString())
    }
}
