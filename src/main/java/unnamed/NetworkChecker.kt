package unnamed

/** Whether network checks run: on while the app has a started activity. */
object NetworkChecker {
    @JvmStatic
    var enabled = false
}
