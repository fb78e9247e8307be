package unnamed

/** The server's switch for the launch and plaque screens, off until the server turns it on. */
object PlaqueSettings {
    private const val KEY_ALLOWED = "plaque_allowed"

    @JvmStatic
    fun isPlaqueAllowed(): Boolean = PrefsHelper.getBoolean(KEY_ALLOWED, false)
}
