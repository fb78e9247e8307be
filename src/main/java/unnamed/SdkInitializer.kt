package unnamed

import android.content.Context

/** The SDK's start on a device: the first launch's time is stamped once. */
object SdkInitializer {
    /** Whether the SDK has fully started; before it (and the privacy consent) it is only pre-initialised. */
    @JvmStatic
    var initialized = false
        private set

    @JvmStatic
    fun init(context: Context) {
        initialized = true
        WarmupLauncher.warmUpOnce(context)
    }
}
