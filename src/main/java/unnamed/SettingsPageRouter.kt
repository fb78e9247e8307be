package unnamed

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter

/** Opens the settings' pages (feedback, about us, privacy and security) by their routes, as the Mine tab does. */
object SettingsPageRouter {
    @JvmStatic
    fun openFeedback(activity: Activity, source: String) {
        ARouter.getInstance().build(StringDecoder.decode("")).withString(StringDecoder.decode(""), source).navigation(activity)
    }

    @JvmStatic
    fun openAboutUs() {
        ARouter.getInstance().build(StringDecoder.decode("")).navigation()
    }

    @JvmStatic
    fun openPrivacySecurity(activity: Activity) {
        ARouter.getInstance().build(StringDecoder.decode("")).navigation(activity)
    }
}
