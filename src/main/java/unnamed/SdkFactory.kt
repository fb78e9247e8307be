package unnamed

import android.app.Application

/** Holds the SDK's settings and starts it. */
object SdkFactory {
    private var settings = SdkSettings()

    /** Keeps [settings] and, when they ask for it, starts the SDK's parts at once. */
    @JvmStatic
    fun start(application: Application, settings: SdkSettings) {
        this.settings = settings
        LogSwitch.setEnabled(settings.debugMode)
        if (settings.autoInit) SdkInitializer.init(application)
    }

    @JvmStatic
    fun create(): SdkSettings = settings

    @JvmStatic
    fun getSdkInstance(): SdkSettings = settings

    @JvmStatic
    fun getSdkProvider(): SdkLauncher.SdkOptions? = settings.options
}
