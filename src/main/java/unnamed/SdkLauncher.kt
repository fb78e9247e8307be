/*
 * Builds one settings object from an app's keys and flags and hands it, with the Application, to
 * SdkFactory to start the SDK. startSdk runs createSettings and then SdkFactory.start, so the
 * settings are built before anything starts. The other entry points each forward a single call to
 * a shared helper: ActivityWatcher, PrefsCache, LogSwitch, SdkInitializer or SdkParams.
 */
package unnamed

import android.app.Application
import android.content.Context
import kotlin.jvm.JvmStatic

object SdkLauncher {

    /**
     * createSettings copies each of these fields into the builder; isDebugMode feeds debugMode,
     * while debug only picks the log level.
     */
    data class SdkConfig(
        val productId: String,
        val isDebugMode: Boolean,
        val defaultChannel: String,
        val buglyAppId: String,
        val umengAppKey: String,
        val saServerUrl: String,
        val saServerUrlTest: String,
        val xmAppId: String,
        val xmAppKey: String,
        val appIconId: Int,
        val wxAppId: String,
        val wxAppSecret: String,
        val oppoAppKey: String,
        val oppoAppSecret: String,
        val meizuAppId: String,
        val meizuAppKey: String,
        val debug: Boolean,
        val hwAppId: String,
        val originalLaunchCls: Class<*>,
        val newLaunchCls: Class<*>
    )

    interface SdkOptions : ModuleTag

    @JvmStatic
    fun startSdk(application: Application, config: SdkConfig, options: SdkOptions) {
        val settings = createSettings(application, config, options)
        SdkFactory.start(application, settings)
    }

    /**
     * Takes no config, so it does not reuse settings built by startSdk; it returns whatever
     * SdkFactory.create yields.
     */
    @JvmStatic
    fun getSettings(): SdkSettings {
        return SdkFactory.create()
    }

    @JvmStatic
    fun isReady(): Boolean {
        return PrefsCache.readKeyFlag()
    }

    /**
     * Only registers the listener with ActivityWatcher; no configuration happens here.
     */
    @JvmStatic
    fun initWithConfig(listener: ActivityWatcher.ActivityListener) {
        ActivityWatcher.addListener(listener)
    }

    @JvmStatic
    fun createSettings(context: Context, config: SdkConfig, options: SdkOptions): SdkSettings {
        // debugLog, autoInit and autoStart are always true and maxRetries is 49 whatever the
        // config says; logLevel is 1 when config.debug is false, else 0; the prefix ends in
        // productId plus an underscore, so "abc" gives "…abc_"; channelMissing is true only when
        // the channel read from the context equals the decoded value.
        return SdkSettings.SdkSettingsBuilder()
            .productId(config.productId)
            .debugMode(config.isDebugMode)
            .defaultChannel(config.defaultChannel)
            .buglyAppId(config.buglyAppId)
            .umengAppKey(config.umengAppKey)
            .prefix("${StringDecoder.decode("")}${config.productId}_")
            .productName(config.productId)
            .saServerUrl(config.saServerUrl)
            .saServerUrlTest(config.saServerUrlTest)
            .xmAppId(config.xmAppId)
            .xmAppKey(config.xmAppKey)
            .appIconId(config.appIconId)
            .wxAppId(config.wxAppId)
            .wxAppSecret(config.wxAppSecret)
            .oppoAppKey(config.oppoAppKey)
            .oppoAppSecret(config.oppoAppSecret)
            .meizuAppId(config.meizuAppId)
            .meizuAppKey(config.meizuAppKey)
            .debugLog(true)
            .autoInit(true)
            .logLevel(if (!config.debug) 1 else 0)
            .hwAppId(config.hwAppId)
            .channelTag(StringDecoder.decode(""))
            .deviceTag(StringDecoder.decode(""))
            .originalLaunchCls(config.originalLaunchCls)
            .newLaunchCls(config.newLaunchCls)
            .channelMissing(ApkChannelUtils.getChannel(context).equals(StringDecoder.decode("")))
            .maxRetries(49)
            .deviceKey(StringDecoder.decode(""))
            .autoStart(true)
            .options(options)
            .build()
    }

    @JvmStatic
    fun initSdk(context: Context) {
        SdkInitializer.init(context)
    }

    @JvmStatic
    fun setDebugMode(enabled: Boolean) {
        LogSwitch.setEnabled(enabled)
    }

    /**
     * Despite its name, this hands the message to SdkParams.setOaid and writes no log.
     */
    @JvmStatic
    fun logInfo(message: String) {
        SdkParams.setOaid(message)
    }

    /**
     * Returns PrefsCache's cached token rather than looking up an APK channel.
     */
    @JvmStatic
    fun getChannel(): String {
        return PrefsCache.getCachedToken()
    }
}
