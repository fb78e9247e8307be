/*
 * Reads the Android id from secure settings and turns a null lookup into an empty string, so
 * callers never get null.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

object DeviceIdProvider2 {
    /** The device's Android id. */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
}
