package unnamed;

/** The listener of a loader's ad: loaded, failed, shown, clicked, closed, rewarded. */
public interface AdListener {
    void onAdLoaded();

    void onAdFailed(String error);

    void onAdReady();

    void onAdShown();

    void onAdExposed();

    void onAdClicked();

    void onAdClosed();

    void onAdDismissed();

    void onSkippedVideo();

    void onVideoStart();

    void onVideoComplete();

    void onRewardVerified();
}
