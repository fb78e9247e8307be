package unnamed

/** Whether the server's configuration is usable: off until the server says so. */
object ConfigChecks {
    private const val KEY_USABLE = "config_usable"
    private const val KEY_READY = "config_ready"

    @JvmStatic
    fun isUsable(): Boolean = PrefsHelper.getBoolean(KEY_USABLE, false)

    @JvmStatic
    fun isConfigReady(): Boolean = PrefsHelper.getBoolean(KEY_READY, false)
}
