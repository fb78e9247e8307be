/*
 * Wraps an AdListener as an AdCallback and passes each event on to it, doing nothing while the
 * listener is null. It can also load its request again: bind must set the XYAdHandler before
 * loadAd is called, since loadAd uses it with no null check. loadAd puts on the handler a listener
 * that passes only the load's results (loaded, failed, error) to the given callback, and then
 * starts the load.
 */
package unnamed;

import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.List;

/** An ad callback that hands each event on to the listener it wraps; it keeps the ads shown with it. */
public class AdInteractionBase implements AdCallback {
    /**
     * The wrapped listener; when it is null every event is dropped.
     */
    protected final AdListener listener;
    protected final List<AdListener> ads;
    /** The request whose events the interaction hands on; it loads again through it. */
    private XYAdHandler handler;
    private AdListener currentAd;

    public AdInteractionBase(AdListener listener, List<AdListener> ads) {
        this.listener = listener;
        // The list is kept as given, and getAds returns this same reference.
        this.ads = ads;
    }

    /**
     * Returns this so that bind can follow the constructor in one expression.
     */
    public AdInteractionBase bind(XYAdHandler handler) {
        this.handler = handler;
        return this;
    }

    /** The ad that the interaction shows now; none while it loads again. */
    public void setCurrentAd(AdListener currentAd) {
        this.currentAd = currentAd;
    }

    /** Loads the request again: the callback hears how the load ends. */
    public void loadAd(AdCallback callback) {
        // The anonymous listener overrides only the three load results; its other events keep
        // AdLoadListener3's empty bodies.
        handler.setAdLoadListener(new AdLoadListener3() {
            @Override
            public void onAdLoaded() {
                callback.onAdLoaded();
            }

            @Override
            public void onAdFailed(String error) {
                callback.onAdFailed(error);
            }

            @Override
            public void onAdError(AdError2 error) {
                callback.onAdError(error);
            }
        });
        // The listener is put on the handler before load starts, so a result reported during the
        // load call still reaches the callback.
        handler.load();
    }

    public AdListener getListener() {
        return listener;
    }

    public List<AdListener> getAds() {
        return ads;
    }

    @Override
    public void onAdError(AdError2 error) {
        // An AdCallback listener gets the whole error, code included. A plain AdListener gets only
        // the message through onAdFailed, so the code is lost.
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
    public void onVideoStart() {
        if (listener != null) listener.onVideoStart();
    }

    @Override
    public void onVideoComplete() {
        if (listener != null) listener.onVideoComplete();
    }

    @Override
    public void onRewardVerified() {
        if (listener != null) listener.onRewardVerified();
    }
}
