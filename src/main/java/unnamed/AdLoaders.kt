/*
 * Builds reward-ad wrappers whose listener callbacks are forwarded to optional lambdas, and
 * answers priority and ad-list queries from PlaqueSettings flags. loadAd binds an optional
 * ViewGroup into an AdContainer and turns the id into an XYAdRequest. It passes both to
 * createLoader, which returns a RewardAdWrapper. loadAd and createLoader only construct the
 * wrapper; startLoad is what calls checkAndLoad and trackRequest on it. preloadAd skips the
 * lambdas and calls loadOrShow directly.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import com.calvevan.major.base.utils.CommonApp
import com.xiang.yun.common.base.common.ad.XYAdRequest

object AdLoaders {

    // 统一的广告加载
    @JvmStatic
    @JvmOverloads
    fun loadAd(
        context: Context,
        adId: String,
        viewGroup: ViewGroup? = null,
        onLoaded: (() -> Unit)? = null,
        onClosed: (() -> Unit)? = null,
        onFailed: ((String) -> Unit)? = null,
        onDismiss: (() -> Unit)? = null,
        onClick: (() -> Unit)? = null,
        onSkip: (() -> Unit)? = null,
        onReward: (() -> Unit)? = null,
        onComplete: (() -> Unit)? = null,
        onTimeout: (() -> Unit)? = null
    ): RewardAdWrapper {
        // With a null viewGroup no container is made, and createLoader receives null.
        val adContainer = viewGroup?.let {
            AdContainer().also { container ->
                container.bind(it)
            }
        }

        val adRequest = XYAdRequest(adId)
        return createLoader(
            context, adRequest, adContainer,
            onLoaded, onClosed, onFailed, onDismiss,
            onClick, onSkip, onReward, onComplete, onTimeout
        )
    }

    @JvmStatic
    fun startLoad(wrapper: RewardAdWrapper?) {
        // checkAndLoad runs before trackRequest, and a null wrapper turns both calls into no-ops.
        wrapper?.checkAndLoad()
        wrapper?.trackRequest()
    }

    @JvmStatic
    fun getPriority(): Int {
        // The enabled flag is checked first, so it wins when both flags hold; with neither flag,
        // Int.MAX_VALUE used as minPriority in getSortedAds keeps only items at exactly that
        // priority.
        return when {
            PlaqueSettings.isPlaqueEnabled() -> 200
            PlaqueSettings.isPlaqueStored() -> 100
            else -> Int.MAX_VALUE
        }
    }

    @JvmStatic
    fun getFallbackPriority(): Int {
        return when {
            // Same order of checks as getPriority but with higher values: 500 when enabled, 200
            // when only stored.
            PlaqueSettings.isPlaqueEnabled() -> 500
            PlaqueSettings.isPlaqueStored() -> 200
            else -> Int.MAX_VALUE
        }
    }

    // 按优先级过滤并降序排列广告列表
    @JvmStatic
    fun getSortedAds(adId: String, sourceIndex: Int, minPriority: Int): List<AdItem3> {
        // When the plaque is not expired, a fresh empty list is returned and AppBootstrap2 is
        // never queried.
        if (PlaqueSettings.isPlaqueExpired()) {
            val ads = AppBootstrap2.getInstance().getAds(adId, sourceIndex)

            // Example: priorities [50, 300, 200] with minPriority 200 keep 300 and 200, giving
            // [300, 200]; ties keep their fetched order because sortedByDescending is stable.
            val filteredAds = ads.filter { it.priority >= minPriority }
            val sortedAds = filteredAds.sortedByDescending { it.priority }

            return sortedAds
        }
        return ArrayList()
    }

    @JvmStatic
    @JvmOverloads
    fun createLoader(
        context: Context,
        request: XYAdRequest,
        adContainer: AdContainer?,
        onLoaded: (() -> Unit)?,
        onClosed: (() -> Unit)?,
        onFailed: ((String) -> Unit)?,
        onDismiss: (() -> Unit)?,
        onClick: (() -> Unit)?,
        onSkip: (() -> Unit)?,
        onReward: (() -> Unit)?,
        onComplete: (() -> Unit)?,
        onTimeout: (() -> Unit)?
    ): RewardAdWrapper {
        return RewardAdWrapper(
            context,
            request,
            adContainer,
            object : AdTimingListener() {
                // Each forwarding override calls super first, then the lambda if one was supplied.
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    onLoaded?.invoke()
                }

                override fun onAdFailed(message: String?) {
                    super.onAdFailed(message)
                    // A null message means onFailed is not called at all.
                    message?.let { onFailed?.invoke(it) }
                }

                override fun onAdDismiss() {
                    super.onAdDismiss()
                    onDismiss?.invoke()
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    onClosed?.invoke()
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    onClick?.invoke()
                }

                override fun onSkippedVideo() {
                    super.onSkippedVideo()
                    onSkip?.invoke()
                }

                override fun onAdReward() {
                    super.onAdReward()
                    onReward?.invoke()
                }

                override fun onVideoComplete() {
                    super.onVideoComplete()
                    onComplete?.invoke()
                }

                override fun onAdTimeout() {
                    super.onAdTimeout()
                    onTimeout?.invoke()
                }

                // Error, request-error, shown and storage-error events have no lambda; request and
                // storage errors also skip super.
                override fun onAdError(error: AdError2?) {
                    super.onAdError(error)
                }

                override fun onAdRequestError(error: AdError2?) {}

                override fun onAdShown() {
                    super.onAdShown()
                }

                override fun onAdStorageError(error: AdError3?) {}
            }
        )
    }

    fun preloadAd(adId: String) {
        // The application context from CommonApp is used rather than a caller's, with no container
        // or listener attached.
        val context = CommonApp.getInstance().context
        val loader = RewardAdWrapper(context, XYAdRequest(adId))
        loader.loadOrShow()
    }
}
