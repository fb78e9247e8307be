package unnamed

import com.blankj.utilcode.util.AppUtils

/**
 * Debug mode and logging follow the app's debuggable flag; the test switch lets the product's
 * values be read from files on the device.
 */
object LogSwitch {
    private var enabled = false

    @JvmStatic
    fun isDebugMode(): Boolean = AppUtils.isAppDebug()

    @JvmStatic
    fun isLogEnabled(): Boolean = isDebugMode()

    @JvmStatic
    fun isEnabled(): Boolean = enabled

    @JvmStatic
    fun setEnabled(value: Boolean) {
        enabled = value
    }
}
