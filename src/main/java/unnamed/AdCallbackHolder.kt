/*
 * Each method has an empty default body, so an implementer overrides only the events it needs.
 */
package unnamed

/** The app's callbacks of one ad request; each does nothing unless overridden. */
interface AdCallbackHolder {
    fun onAdLoaded() {}
    fun onAdReady() {}
    fun onAdFailed(msg: String?) {}
    fun onAdError(error: AdError2?) {}
    fun onAdLoadFailed(error: AdError2?) {}
    fun onAdRequestError(error: AdError2?) {}
    fun onAdShowFailed(error: AdError2?) {}
    /**
     * These two take AdError3, while the other error methods take AdError2. The interface itself
     * does not relate overlapping pairs such as onAdClosed and onAdDismissed.
     */
    fun onAdErrorDetail(error: AdError3?) {}
    fun onAdStorageError(error: AdError3?) {}
    fun onAdShown() {}
    fun onAdExposed() {}
    fun onAdImpression() {}
    fun onAdClicked() {}
    fun onAdClosed() {}
    fun onAdDismiss() {}
    fun onAdDismissed() {}
    fun onAdExpired() {}
    fun onAdTimeout() {}
    fun onSkippedVideo() {}
    fun onVideoComplete() {}
    fun onAdReward() {}
    fun onAdRewarded() {}
    fun onRewardVerified() {}
}
