package unnamed

/** The server's switch for the splash ad, off until the server turns it on. */
object SplashConfig {
    private const val KEY_ENABLED = "splash_enabled"

    @JvmStatic
    fun isSplashEnabled(): Boolean = PrefsHelper.getBoolean(KEY_ENABLED, false)
}
