/*
 * Shows an interstitial ad when a live event arrives, gated by an enabled flag that the first show
 * clears and only enableAds sets again. observeAd listens for the event that showNow posts, and
 * its handler calls loadAndShowAd. That method checks config readiness and the plaque settings,
 * then calls showAd at once or after AdGate reports readiness. showAd stores the ad, clears the
 * flag and starts the load, and the loaded callback shows the ad on the top activity.
 */
package com.calvevan.major.business.ad

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ActivityUtils
import unnamed.AdGate
import unnamed.AdLoaders
import unnamed.ConfigChecks
import unnamed.EventBus2
import unnamed.LiveEvents
import unnamed.PlaqueSettings
import unnamed.RewardAdWrapper
import unnamed.StringDecoder

/**
 * 红包插屏广告封装类
 */
class CashRedPacketInsertAd {

    private var interstitialAd: RewardAdWrapper? = null
    companion object {
        /**
         * This flag is in the companion, so every instance shares it.
         */
        private var enabled = true

        /** 判断 [key] 是否为两个固定键之一 */
        fun isMatchingKey(key: String): Boolean {
            return key == StringDecoder.decode("") || key == StringDecoder.decode("")
        }

        fun enableAds() {
            enabled = true
        }

        fun preloadAds() {
            EventBus2.getInstance().register(Placeholder())
        }

        fun showNow() {
            LiveEvents.post(StringDecoder.decode(""), 0)
        }
    }
    /**
     * 监听展示事件
     */
    fun observeAd(owner: LifecycleOwner) {
        LiveEvents.observe(StringDecoder.decode(""), owner) {
            // The owner must be an Activity, or this cast throws ClassCastException.
            loadAndShowAd(owner as Activity)
        }
    }

    /**
     * 加载并显示插屏广告
     */
    fun loadAndShowAd(activity: Activity) {
        if (enabled && ConfigChecks.isConfigReady()) {
            if (PlaqueSettings.isPlaqueSuppressed()) {
                showAd(activity)
            }else if(PlaqueSettings.isPlaqueHidden()){
                AdGate.ensureLoaded {
                    if (it) {
                        showAd(activity)
                    }
                }
            }
        }
    }

    fun showAd(activity: Activity) {
        val ad = AdLoaders.loadAd(
            context = activity,
            adId = StringDecoder.decode(""),
            onLoaded = {
                interstitialAd?.showAdDefault(ActivityUtils.getTopActivity())
            }
        )
        // The field is set before startLoad so that onLoaded, which reads the field, can reach the
        // ad.
        interstitialAd = ad

        // Later loadAndShowAd calls do nothing until enableAds runs; showAd itself does not check
        // this flag.
        enabled = false
        AdLoaders.startLoad(ad)
    }
    fun onDestroy() {
        interstitialAd?.onPause()
    }

    class Placeholder
}
