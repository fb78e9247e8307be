package unnamed

/** Whether an activity of the app has been started. */
object ForegroundTracker {
    @JvmStatic
    var started = false
}
