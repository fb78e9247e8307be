/*
 * Shows a splash ad inside a transparent overlay window added over the top activity. loadAd resets
 * both flags, adds the overlay, binds it to an ad container and posts the load to the overlay.
 * onResume either shows the ad at once if it has loaded or marks a pending show that the load
 * callback then carries out. Any close, failure, dismissal or error removes the overlay and
 * destroys the handler.
 */
package unnamed

import android.app.Activity
import android.graphics.Color
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.calvevan.major.base.utils.CommonApp
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.major.adcore.core.XYAdHandler

object SplashAdManager {

    private var xyAdHandler: XYAdHandler? = null
    /**
     * Both flags are written and read from ad callbacks and onResume; whichever of load and resume
     * happens second is the one that triggers the show.
     */
    @Volatile
    private var isAdLoaded = false
    @Volatile
    private var isPendingShow = false

    fun loadAd(adCode: String) {
        try {
            isAdLoaded = false
            isPendingShow = false
            val activity = ActivityUtils.getTopActivity()
            val overlay = FrameLayout(CommonApp.Companion.getInstance().context)
            overlay.setBackgroundColor(Color.TRANSPARENT)
            addOverlay(activity, overlay)
            val request = XYAdRequest(adCode)
            val container = AdContainer()
            try { container.bind(overlay) } catch (e: Exception) { e.printStackTrace() }
            val handler = XYAdHandler(activity, request, container, object : AdLoadListener3() {
                override fun onAdLoaded() {
                    isAdLoaded = true
                    // The activity captured at load time is checked so a pending show is skipped
                    // once it is finishing or destroyed.
                    if (isPendingShow && !activity.isFinishing && !activity.isDestroyed) {
                        xyAdHandler?.show(activity, 0)
                    }
                }
                override fun onAdClosed() {
                    removeOverlay(activity, overlay)
                }
                override fun onAdFailed(msg: String?) {
                    removeOverlay(activity, overlay)
                }
                override fun onAdDismissed() {
                    removeOverlay(activity, overlay)
                }
                override fun onAdError(error: AdError2?) {
                    removeOverlay(activity, overlay)
                }
            })
            // Deferring the load through post lets xyAdHandler be assigned on the next line before
            // loading starts.
            overlay.post { handler.load() }
            xyAdHandler = handler
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onResume() {
        try {
            if (isAdLoaded) {
                xyAdHandler?.show(ActivityUtils.getTopActivity(), 0)
            } else {
                isPendingShow = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun addOverlay(activity: Activity, overlay: View) {
        val params = WindowManager.LayoutParams().apply {
            // The overlay takes 80% of the app screen in each dimension and is centered; for
            // example 1080x2340 gives 864x1872.
            width = (ScreenUtils.getAppScreenWidth() * 0.8).toInt()
            height = (ScreenUtils.getAppScreenHeight() * 0.8).toInt()
        }
        val wm = activity.getSystemService(StringDecoder.decode("")) as WindowManager
        params.gravity = Gravity.CENTER
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION
        params.format = PixelFormat.TRANSLUCENT
        overlay.setBackgroundColor(Color.TRANSPARENT)
        wm.addView(overlay, params)
    }

    fun removeOverlay(activity: Activity, overlay: View) {
        try {
            // The view is removed only while the activity is alive, but the handler is destroyed
            // in finally either way, so a later callback finds xyAdHandler null.
            if (!activity.isFinishing && !activity.isDestroyed) {
                val wm = activity.getSystemService(StringDecoder.decode("")) as WindowManager
                wm.removeView(overlay)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            xyAdHandler?.destroy()
            xyAdHandler = null
        }
    }
}
