package unnamed

/** The server's switch for the launch and plaque screens, off until the server turns it on. */
object PlaqueSettings {
    private const val KEY_ALLOWED = "plaque_allowed"

    @JvmStatic
    fun isPlaqueAllowed(): Boolean = PrefsHelper.getBoolean(KEY_ALLOWED, false)

    @JvmStatic
    fun isPlaqueLocked(): Boolean = PrefsHelper.getBoolean("plaque_locked", false)

    /** The server's plaque configuration; none can be reached here, so the stored one stands. */
    @JvmStatic
    fun loadPlaqueConfig(done: () -> Unit) = done()
}
