package unnamed

import android.app.Application

/** Holds the SDK's settings and starts it. */
object SdkFactory {
    private var settings = SdkSettings()

    /** Keeps [settings], starts the service modules and, when the settings ask for it, the SDK's parts. */
    @JvmStatic
    fun start(application: Application, settings: SdkSettings) {
        this.settings = settings
        LogSwitch.setEnabled(settings.debugMode)
        ServiceManager.initModules(application)
        if (settings.autoInit) SdkInitializer.init(application)
    }

    @JvmStatic
    fun create(): SdkSettings = settings

    @JvmStatic
    fun getSdkInstance(): SdkSettings = settings

    @JvmStatic
    fun getSdkProvider(): SdkLauncher.SdkOptions? = settings.options

    /** The product's identity, as the product configured it. */
    @JvmStatic
    fun productInfo(): AppConfig.ProductConfig = AppConfig.getInstance().productConfig
}
