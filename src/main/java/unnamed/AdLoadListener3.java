/*
 * Gives every listener callback an empty body, so a subclass such as the anonymous one in
 * AdInteractionBase.loadAd overrides only the events it needs.
 */
package unnamed;

/** The listener of one XYAdHandler request; each callback does nothing unless overridden. */
public abstract class AdLoadListener3 implements AdCallback {
    public void onAdLoaded() {
    }

    public void onAdReady() {
    }

    public void onAdFailed(String error) {
    }

    public void onAdError(AdError2 error) {
    }

    public void onAdShown() {
    }

    public void onAdExposed() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdDismissed() {
    }

    /**
     * Hidden, expired and timeout events also do nothing by default.
     */
    public void onAdHidden() {
    }

    public void onAdExpired() {
    }

    public void onAdTimeout() {
    }

    public void onSkippedVideo() {
    }

    public void onVideoStart() {
    }

    public void onVideoComplete() {
    }

    public void onRewardVerified() {
    }
}
