package unnamed

import android.content.Context
import android.content.pm.PackageManager

/** Values of the app's meta-data in its manifest. */
object MetaDataReader {
    @JvmStatic
    fun readChannel(context: Context): String = readMetaData(context, ApkChannelUtils.metaKeyChannel)

    /** The meta-data value under [key] as text, or empty when there is none. */
    @JvmStatic
    fun readMetaData(context: Context, key: String): String {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.get(key)?.toString().orEmpty()
    }
}
