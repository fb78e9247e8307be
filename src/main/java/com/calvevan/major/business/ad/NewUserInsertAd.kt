/*
 * Decides whether a new user sees an interstitial, then loads it and shows it once it has loaded.
 * tryShowAd runs a chain of early returns: a load already in progress, a one-time skip for
 * onCreate calls, a stored first-run flag, config readiness and a daily stamp check. It then loads
 * at once or after AdGate confirms readiness. The loading flag is set before each load and cleared
 * on every callback path, so overlapping calls return early.
 */
package com.calvevan.major.business.ad

import android.app.Activity
import unnamed.AdGate
import unnamed.AdLoaders
import unnamed.ConfigChecks
import unnamed.DailyStamp
import unnamed.PlaqueSettings
import unnamed.PrefsHelper
import unnamed.RewardAdWrapper
import unnamed.StringDecoder

/** 新用户插屏广告封装类 */
class NewUserInsertAd {
    @Volatile
    private var loading = false
    companion object {
        /**
         * This is also the preference key for the first-run flag, which defaults to true.
         */
        @JvmField
        val PLACEMENT = StringDecoder.decode("")

        /** 为 true 时跳过一次来自 onCreate 的展示，用后即清除。 */
        private var skipFirst: Boolean = false

        fun setSkipFirst(value: Boolean) {
            skipFirst = value
        }
    }

    private var interstitialAd: RewardAdWrapper? = null

    /**
     * [isFromOnCreate] 为 true 时参与 [skipFirst] 判定。
     */
    fun tryShowAd(activity: Activity, isFromOnCreate: Boolean = false) {
        if (loading) return
        // The skip is used up only by a call with isFromOnCreate set; other calls leave it set.
        if (skipFirst && isFromOnCreate) {
            skipFirst = false
            return
        }

        // 首次调用只清除标记，不展示
        if (PrefsHelper.getBoolean(PLACEMENT, true)) {
            PrefsHelper.putBoolean(PLACEMENT, false)
            return
        }

        if (!ConfigChecks.isConfigReady()) return
        if (!DailyStamp.isStoredToday()) return

        if (PlaqueSettings.isPlaqueSuppressed()) {
            loading = true
            loadAd(activity)
        } else if (PlaqueSettings.isPlaqueHidden()) {
            loading = true
            AdGate.ensureLoaded { ready ->
                if (ready) {
                    loadAd(activity)
                } else {
                    // Clearing the flag here lets a later call try again.
                    loading = false
                }
            }
        }
    }

    private fun loadAd(activity: Activity) {
        val ad = AdLoaders.loadAd(
            context = activity,
            adId = StringDecoder.decode(""),
            onLoaded = {
                loading = false
                interstitialAd?.showAdDefault(activity)
            },
            onFailed = { msg ->
                loading = false
            }
        )
        // The field is set before startLoad so that onLoaded finds the ad to show.
        interstitialAd = ad
        AdLoaders.startLoad(ad)
    }

    fun onDestroy() {
        interstitialAd?.onPause()
    }
}
