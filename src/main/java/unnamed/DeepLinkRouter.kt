package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent

/** Opens the app's deep links: each is the address of a page, shown on the web page screen. */
object DeepLinkRouter {
    @JvmStatic
    fun handleDeepLink(context: Context, link: String) {
        val intent = Intent(context, WebPageActivity::class.java).putExtra(WebPageActivity.EXTRA_URL, link)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
