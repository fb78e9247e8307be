package unnamed

import android.content.Context
import android.util.Base64
import java.util.zip.GZIPInputStream

object GzipUtils {
    /** The text saved under [key] in the app's preferences, gzip-compressed as Base64; empty if none. */
    @JvmStatic
    fun readString(context: Context, key: String): String {
        val saved = PrefsHelper.getString(key, "")
        if (saved.isEmpty()) return ""
        return GZIPInputStream(Base64.decode(saved, Base64.DEFAULT).inputStream()).reader().use { it.readText() }
    }
}
