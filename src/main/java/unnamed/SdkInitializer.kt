package unnamed

import android.content.Context

/** The SDK's start on a device: the first launch's time is stamped once. */
object SdkInitializer {
    @JvmStatic
    fun init(context: Context) {
        WarmupLauncher.warmUpOnce(context)
    }
}
