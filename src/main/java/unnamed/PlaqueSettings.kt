package unnamed

/** The server's switches for the launch screen and the plaque (interstitial) ads, off until the server turns them on. */
object PlaqueSettings {
    private const val KEY_ALLOWED = "plaque_allowed"
    private const val KEY_SUPPRESSED = "plaque_suppressed"
    private const val KEY_HIDDEN = "plaque_hidden"
    private const val KEY_ENABLED = "plaque_enabled"
    private const val KEY_STORED = "plaque_stored"
    private const val KEY_EXPIRED = "plaque_expired"

    @JvmStatic
    fun isPlaqueAllowed(): Boolean = PrefsHelper.getBoolean(KEY_ALLOWED, false)

    @JvmStatic
    fun isPlaqueSuppressed(): Boolean = PrefsHelper.getBoolean(KEY_SUPPRESSED, false)

    @JvmStatic
    fun isPlaqueHidden(): Boolean = PrefsHelper.getBoolean(KEY_HIDDEN, false)

    @JvmStatic
    fun isPlaqueEnabled(): Boolean = PrefsHelper.getBoolean(KEY_ENABLED, false)

    @JvmStatic
    fun isPlaqueStored(): Boolean = PrefsHelper.getBoolean(KEY_STORED, false)

    @JvmStatic
    fun isPlaqueExpired(): Boolean = PrefsHelper.getBoolean(KEY_EXPIRED, false)

    @JvmStatic
    fun isPlaqueLocked(): Boolean = PrefsHelper.getBoolean("plaque_locked", false)

    /** The server's plaque configuration; none can be reached here, so the stored one stands. */
    @JvmStatic
    fun loadPlaqueConfig(done: () -> Unit) = done()
}
