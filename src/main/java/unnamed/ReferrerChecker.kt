/*
 * Takes the authority of the activity's referrer and, if it is non-empty, passes it to
 * ApiClient2's fetchByName and then to ReferrerReporter.
 */
package unnamed

import android.net.Uri
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import kotlin.jvm.JvmStatic

object ReferrerChecker {
    /**
     * 读取调用来源的 referrer，域名不为空时交给接口匹配并上报。
     */
    @JvmStatic
    fun check(activity: AppCompatActivity) {
        val installedQ = StringDecoder.decode("")
        PrefsHelper.getInt(installedQ, 0)

        // Android 5.1 以上才能取 referrer
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // The referrer can be null when the source is unknown; nothing is sent then.
            val referrer: Uri? = activity.referrer
            if (referrer != null) {
                var domain: String? = referrer.authority
                StringDecoder.decode("")
                StringDecoder.decode("") + domain

                // A referrer Uri with no authority gives null or empty here and sends nothing.
                if (!domain.isNullOrEmpty()) {
                    ApiClient2.getInstance().fetchByName(domain)
                    ReferrerReporter.report(domain)
                }
            }
        }
    }
}
