/*
 * Gathers device facts as strings for reporting: OS version, brand and model from Build, the IMEI
 * only under the phone-state permission, and the user agent from the http.agent system property.
 * collect builds the full JSON through DeviceInfoUtils.
 */
package unnamed

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.PhoneUtils
import org.json.JSONObject

object DeviceInfo2 {
    @JvmStatic
    fun getOsVersion(): String = Build.VERSION.RELEASE

    @JvmStatic
    fun getBrand(): String = Build.BRAND

    @JvmStatic
    fun getModel(): String = Build.MODEL

    /** The IMEI where the phone permission is granted, else empty. */
    @SuppressLint("MissingPermission")
    @JvmStatic
    fun getImei(context: Context): String =
        if (PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE)) PhoneUtils.getIMEI().orEmpty() else ""

    /**
     * A missing http.agent property gives an empty string.
     */
    @JvmStatic
    fun getUserAgent(context: Context): String = System.getProperty("http.agent").orEmpty()

    /** The device's info as the SDK reports it. */
    @JvmStatic
    fun collect(): JSONObject = DeviceInfoUtils.buildDeviceInfoJson(AppBootstrap2.getApplication())
}
