package unnamed;

import java.util.List;

/** An ad callback that hands each event on to the listener it wraps; it keeps the ads shown with it. */
public class AdInteractionBase implements AdCallback {
    protected final AdListener listener;
    protected final List<AdListener> ads;

    public AdInteractionBase(AdListener listener, List<AdListener> ads) {
        this.listener = listener;
        this.ads = ads;
    }

    public AdListener getListener() {
        return listener;
    }

    public List<AdListener> getAds() {
        return ads;
    }

    @Override
    public void onAdError(AdError2 error) {
        if (listener instanceof AdCallback) {
            ((AdCallback) listener).onAdError(error);
        } else if (listener != null) {
            listener.onAdFailed(error.getMessage());
        }
    }

    @Override
    public void onAdLoaded() {
        if (listener != null) listener.onAdLoaded();
    }

    @Override
    public void onAdFailed(String error) {
        if (listener != null) listener.onAdFailed(error);
    }

    @Override
    public void onAdReady() {
        if (listener != null) listener.onAdReady();
    }

    @Override
    public void onAdShown() {
        if (listener != null) listener.onAdShown();
    }

    @Override
    public void onAdExposed() {
        if (listener != null) listener.onAdExposed();
    }

    @Override
    public void onAdClicked() {
        if (listener != null) listener.onAdClicked();
    }

    @Override
    public void onAdClosed() {
        if (listener != null) listener.onAdClosed();
    }

    @Override
    public void onAdDismissed() {
        if (listener != null) listener.onAdDismissed();
    }

    @Override
    public void onSkippedVideo() {
        if (listener != null) listener.onSkippedVideo();
    }

    @Override
    public void onRewardVerified() {
        if (listener != null) listener.onRewardVerified();
    }
}
