package unnamed

import android.content.Intent
import com.calvevan.major.base.utils.CommonApp

/** Opens the app from outside it (a notification), telling where from. */
object AppStarter {
    const val EXTRA_FROM = "from"

    @JvmStatic
    fun start(from: String) {
        val app = CommonApp.getInstance()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName) ?: return
        app.startActivity(intent.putExtra(EXTRA_FROM, from).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** How long the push stays after the app is opened, in milliseconds. */
    @JvmStatic
    fun getDelayMillis(): Long = 500L
}
