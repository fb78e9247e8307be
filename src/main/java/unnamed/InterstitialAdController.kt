/*
 * Loads an interstitial ad from a first slot and shows it as soon as its load callback fires. When
 * that ad fails or closes and a config flag is set, a second slot is loaded and shown the same
 * way; otherwise the listener's onAdClosed is called. destroy releases both handlers.
 */
package unnamed

import android.app.Activity
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.major.adcore.core.XYAdHandler

class InterstitialAdController {

    private var handler: XYAdHandler? = null
    private var pendingHandler: XYAdHandler? = null

    var listener: AdLoadListener3? = null

    fun loadAd(activity: Activity) {
        val req = XYAdRequest(firstSlotId)
        pendingHandler = XYAdHandler(activity, req, null, object : AdLoadListener3() {

            override fun onAdLoaded() {
                super.onAdLoaded()
                // pendingHandler is assigned before load() is called below, so it is set when this
                // callback runs.
                pendingHandler?.show(activity, -1)
            }

            override fun onAdFailed(msg: String?) {
                super.onAdFailed(msg)
                showOrSkip(activity)
            }

            override fun onAdClosed() {
                super.onAdClosed()
                showOrSkip(activity)
            }
        })
        pendingHandler?.load()
    }

    /**
     * Both failure and close of the first ad end here, so with the flag on the fallback is loaded
     * even after the first ad was shown.
     */
    private fun showOrSkip(activity: Activity) {
        if (PlaqueConfigManager.isFlag3903()) {
            loadFallbackAd(activity)
        } else {
            listener?.onAdClosed()
        }
    }

    private fun loadFallbackAd(activity: Activity) {
        val req = XYAdRequest(secondSlotId)
        handler = XYAdHandler(activity, req, null, object : AdLoadListener3() {

            override fun onAdLoaded() {
                super.onAdLoaded()
                handler?.show(activity, -1)
            }

            override fun onAdFailed(msg: String?) {
                super.onAdFailed(msg)
                // The fallback path has no further retry: its failure and its close both report
                // closed to the listener.
                listener?.onAdClosed()
            }

            override fun onAdClosed() {
                super.onAdClosed()
                listener?.onAdClosed()
            }
        })
        handler?.load()
    }

    fun destroy() {
        // Either handler may still be null if its load path never ran.
        pendingHandler?.destroy()
        handler?.destroy()
    }

    companion object {
        private val firstSlotId = StringDecoder.decode("")
        private val secondSlotId = StringDecoder.decode("")
    }
}
