/*
 * Mutable holder of product identifiers, keys for outside services, launch classes and start
 * switches, with empty, false, zero or null defaults. SdkSettingsBuilder fills a single instance
 * through chained setters, and build returns that same instance, so setter calls made after build
 * still change the built object.
 */
package unnamed

import android.os.Build

/** The SDK's settings, as SdkLauncher builds them from the product's config. */
class SdkSettings {
    var productId = ""
    /**
     * SdkFactory.start passes this to LogSwitch.setEnabled.
     */
    var debugMode = false
    var defaultChannel = ""
    var buglyAppId = ""
    var umengAppKey = ""
    var prefix = ""
    var productName = ""
    var saServerUrl = ""
    var saServerUrlTest = ""
    var xmAppId = ""
    var xmAppKey = ""
    var appIconId = 0
    var wxAppId = ""
    var wxAppSecret = ""
    var oppoAppKey = ""
    var oppoAppSecret = ""
    var meizuAppId = ""
    var meizuAppKey = ""
    var debugLog = false
    /**
     * SdkFactory.start calls SdkInitializer.init only when this is true.
     */
    var autoInit = false
    var logLevel = 0
    var hwAppId = ""
    var channelTag = ""
    var deviceTag = ""
    /**
     * Both launch classes stay null unless the builder sets them.
     */
    var originalLaunchCls: Class<*>? = null
    var newLaunchCls: Class<*>? = null
    var channelMissing = false
    var maxRetries = 0
    var deviceKey = ""
    var autoStart = false
    /**
     * SdkFactory.getSdkProvider returns this; it is null until set.
     */
    var options: SdkLauncher.SdkOptions? = null

    /** The phone maker's brand, which picks the push channel. */
    val brand: String get() = Build.BRAND

    /**
     * Mirrors productName on each read, so it follows later changes to it.
     */
    val sdkName: String get() = productName

    class SdkSettingsBuilder {
        /**
         * The one instance that every setter edits and build hands out.
         */
        private val s = SdkSettings()
        fun productId(v: String) = apply { s.productId = v }
        fun debugMode(v: Boolean) = apply { s.debugMode = v }
        fun defaultChannel(v: String) = apply { s.defaultChannel = v }
        fun buglyAppId(v: String) = apply { s.buglyAppId = v }
        fun umengAppKey(v: String) = apply { s.umengAppKey = v }
        fun prefix(v: String) = apply { s.prefix = v }
        fun productName(v: String) = apply { s.productName = v }
        fun saServerUrl(v: String) = apply { s.saServerUrl = v }
        fun saServerUrlTest(v: String) = apply { s.saServerUrlTest = v }
        fun xmAppId(v: String) = apply { s.xmAppId = v }
        fun xmAppKey(v: String) = apply { s.xmAppKey = v }
        fun appIconId(v: Int) = apply { s.appIconId = v }
        fun wxAppId(v: String) = apply { s.wxAppId = v }
        fun wxAppSecret(v: String) = apply { s.wxAppSecret = v }
        fun oppoAppKey(v: String) = apply { s.oppoAppKey = v }
        fun oppoAppSecret(v: String) = apply { s.oppoAppSecret = v }
        fun meizuAppId(v: String) = apply { s.meizuAppId = v }
        fun meizuAppKey(v: String) = apply { s.meizuAppKey = v }
        fun debugLog(v: Boolean) = apply { s.debugLog = v }
        fun autoInit(v: Boolean) = apply { s.autoInit = v }
        fun logLevel(v: Int) = apply { s.logLevel = v }
        fun hwAppId(v: String) = apply { s.hwAppId = v }
        fun channelTag(v: String) = apply { s.channelTag = v }
        fun deviceTag(v: String) = apply { s.deviceTag = v }
        /**
         * These setters take only non-null classes, although the fields accept null.
         */
        fun originalLaunchCls(v: Class<*>) = apply { s.originalLaunchCls = v }
        fun newLaunchCls(v: Class<*>) = apply { s.newLaunchCls = v }
        fun channelMissing(v: Boolean) = apply { s.channelMissing = v }
        fun maxRetries(v: Int) = apply { s.maxRetries = v }
        fun deviceKey(v: String) = apply { s.deviceKey = v }
        fun autoStart(v: Boolean) = apply { s.autoStart = v }
        fun options(v: SdkLauncher.SdkOptions) = apply { s.options = v }
        fun build() = s
    }
}
