package unnamed

/** The server's switch for the splash ad, off until the server turns it on. */
object SplashConfig {
    private const val KEY_ENABLED = "splash_enabled"
    private const val KEY_SKIPPED = "splash_skipped"

    /** The SDK's name whose splash the next launch loads. */
    var sdkName = ""
        private set

    @JvmStatic
    fun isSplashEnabled(): Boolean = PrefsHelper.getBoolean(KEY_ENABLED, false)

    /** With the ads off, the splash of the SDK named [sdkName] is loaded by the next launch. */
    fun loadSplash(provider: SdkLauncher.SdkOptions?, sdkName: String) {
        this.sdkName = sdkName
    }

    /** Records that this launch skipped the splash ad. */
    fun markSkipped() = PrefsHelper.putBoolean(KEY_SKIPPED, true)
}
