package unnamed

/** Lets an ad request go on once the server's ad configuration is ready. */
object AdGate {
    @JvmStatic
    fun ensureLoaded(callback: (Boolean) -> Unit) = callback(ConfigChecks.isConfigReady())
}
