/*
 * Runs an ad flow for the home screen and reports its progress as integer states through a
 * LiveData. initAds loads configuration, clears dynamic shortcuts, and then either loads a banner
 * and a native ad together or shows an interstitial, depending on config flags. Each banner or
 * native load increments a shared pending counter, and each dismissal decrements it. When the
 * counter reaches zero, or a delayed fallback fires, finishAd returns to idle and posts state 3.
 */
package com.tool.shortcut.vm

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.major.adcore.core.XYAdHandler
import java.util.concurrent.atomic.AtomicInteger
import unnamed.AdContainer
import unnamed.AdLoadListener3
import unnamed.InterstitialAdController
import unnamed.PlaqueConfigManager
import unnamed.ShortcutHelper
import unnamed.ShortcutRefresher
import unnamed.StringDecoder
import unnamed.ThreadUtils2

class HomeShortcutViewModel : ViewModel() {

    /**
     * Values posted here are 1 from markLoading, 2 from resetState during a flow, and 3 from
     * finishAd. postValue accepts calls from any thread.
     */
    private val stateData = MutableLiveData<Int>()
    val state: LiveData<Int> = stateData

    /**
     * Volatile so a write on one thread is visible to reads on another, such as the config
     * callback in initAds.
     */
    @Volatile
    private var adState = STATE_IDLE

    // Finishes the ad flow if the pending ads have not all been dismissed in time
    private val retryTask = Runnable { finishAd() }
    /**
     * Ads loaded but not yet dismissed. If banner and native both load, it is 2. The first
     * dismissal drops it to 1 and schedules retryTask, and the second drops it to 0 and runs
     * finishAd.
     */
    private val retryCount = AtomicInteger(0)

    /**
     * Read only by reportEvent.
     */
    private var canShowAd = false

    private var nativeHandler: XYAdHandler? = null
    private var bannerHandler: XYAdHandler? = null
    private var interstitialAd: InterstitialAdController? = null

    override fun onCleared() {
        super.onCleared()
        bannerHandler?.destroy()
        nativeHandler?.destroy()
        interstitialAd?.destroy()
    }

    fun resetState() {
        // Posts only while a banner/native flow has started, and adState itself is left unchanged.
        if (adState != STATE_IDLE) {
            stateData.postValue(2)
        }
    }

    fun setCanShowAd(canShowAd: Boolean) {
        this.canShowAd = canShowAd
    }

    fun loadBannerAd(activity: Activity, container: ViewGroup) {
        if (ShortcutHelper.isSupported()) {
            val request = XYAdRequest(ShortcutHelper.getCachedValue())
            val adContainer = AdContainer().apply { bind(container) }
            // Close, failure, hide and expiry all go to dismissAd. Timeout only posts state 2 and
            // leaves the pending counter as it is.
            val handler = XYAdHandler(activity, request, adContainer, object : AdLoadListener3() {
                override fun onAdClosed() {
                    dismissAd(container)
                }

                override fun onAdFailed(error: String?) {
                    dismissAd(container)
                }

                override fun onAdLoaded() {
                    container.visibility = View.VISIBLE
                    // Uses the field, which is assigned before load is called below.
                    bannerHandler?.show(activity, -1)
                }

                override fun onAdTimeout() {
                    resetState()
                }

                override fun onAdHidden() {
                    dismissAd(container)
                }

                override fun onAdExpired() {
                    dismissAd(container)
                }
            })
            bannerHandler = handler
            // Counted before load starts, so a callback that arrives during load decrements a
            // count that already includes this ad.
            retryCount.incrementAndGet()
            handler.load()
        }
    }

    fun loadNativeAd(activity: Activity, container: ViewGroup) {
        // Native loads only when flag 3901 is set, flag 3900 is not, and shortcuts are supported.
        if (PlaqueConfigManager.isFlag3900() || !PlaqueConfigManager.isFlag3901() || !ShortcutHelper.isSupported()) {
            return
        }
        val request = XYAdRequest(StringDecoder.decode(""))
        val adContainer = AdContainer().apply { bind(container) }
        val handler = XYAdHandler(activity, request, adContainer, object : AdLoadListener3() {
            override fun onAdClosed() {
                dismissAd(container)
            }

            override fun onAdFailed(error: String?) {
                dismissAd(container)
            }

            override fun onAdLoaded() {
                container.visibility = View.VISIBLE
                nativeHandler?.show(activity, -1)
            }

            override fun onAdTimeout() {
                resetState()
            }

            override fun onAdHidden() {
                dismissAd(container)
            }

            override fun onAdExpired() {
                dismissAd(container)
            }
        })
        nativeHandler = handler
        retryCount.incrementAndGet()
        handler.load()
    }

    fun dismissAd(container: ViewGroup) {
        container.visibility = View.GONE
        StringDecoder.decode("")
        // The message built from the pending count is not used
        StringDecoder.decode("") + retryCount.get()
        // At zero or below the flow finishes at once. Otherwise the remaining ad gets
        // RETRY_DELAY_MS (10 seconds) before finishAd is forced.
        if (retryCount.decrementAndGet() <= 0) {
            finishAd()
        } else {
            ThreadUtils2.postDelayed(retryTask, RETRY_DELAY_MS)
        }
    }

    fun showInterstitial(activity: Activity) {
        // Destroys the previous controller first so only one interstitial is held.
        interstitialAd?.destroy()
        val ad = InterstitialAdController()
        interstitialAd = ad
        ad.listener = object : AdLoadListener3() {
            // Only closing ends the flow, since no other callback is overridden.
            override fun onAdClosed() {
                super.onAdClosed()
                finishAd()
            }
        }
        ad.loadAd(activity)
    }

    fun finishAd() {
        // Cancels a pending fallback so it cannot post a second state 3 later.
        ThreadUtils2.cancel(retryTask)
        adState = STATE_IDLE
        stateData.postValue(3)
    }

    fun markLoading() {
        stateData.postValue(1)
    }

    fun initAds(activity: Activity, bannerContainer: ViewGroup, nativeContainer: ViewGroup) {
        PlaqueConfigManager.loadConfigs(object : PlaqueConfigManager.Callback2 {
            override fun onComplete() {
                ShortcutRefresher.clearDynamicShortcuts(activity)
                // The first matching branch wins, so flags 3900/3901 take priority over 3902/3903.
                // With none set, nothing loads.
                when {
                    PlaqueConfigManager.isFlag3900() || PlaqueConfigManager.isFlag3901() -> {
                        // Stops a second config completion from starting duplicate loads while a
                        // flow is running.
                        if (adState == STATE_IDLE) {
                            adState = STATE_LOADING
                            loadBannerAd(activity, bannerContainer)
                            loadNativeAd(activity, nativeContainer)
                        }
                    }
                    PlaqueConfigManager.isFlag3902() || PlaqueConfigManager.isFlag3903() -> {
                        showInterstitial(activity)
                    }
                }
            }
        })
    }

    fun reportEvent(event: String, source: String) {
        ShortcutHelper.reportShortcutEvent(event, source, canShowAd)
    }

    companion object {
        private const val RETRY_DELAY_MS = 10000L
        private const val STATE_LOADING = 1
        private const val STATE_IDLE = 2
    }
}
