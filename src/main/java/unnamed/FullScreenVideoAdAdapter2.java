/*
 * Adapts a Ks SDK full-screen video ad to the BiddingRewardAd contract and reports it as a
 * reward-video source. reportShow starts loading through requestAd once the SDK is ready. A
 * successful load stores the first returned ad in the shared field, passes its extra info and eCPM
 * up to the base class, and notifies adListener. showAd attaches an interaction listener that
 * forwards clicks, dismissal and playback events to adListener, then plays the ad. Load failures
 * go to loadNext and then reportError. The many one-line static helpers only read adListener or
 * the position id, or call base-class methods, for the callbacks.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 激励视频：广告适配
 */
public class FullScreenVideoAdAdapter2 extends BiddingRewardAd {
    /**
     * Written only by a successful load through setAd. It stays null until then, so showAd and
     * getAdInfo depend on a load having finished first.
     */
    public KsFullScreenVideoAd ad;

    /**
     * Passes every argument unchanged to the base class. Loading does not start here but later, in
     * reportShow.
     */
    public FullScreenVideoAdAdapter2(Context context, AdConfig adContext, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener data,
                                     AdContainer param, String tag) {
        super(context, adContext, positionConfigItem, data, param, tag);
    }

    /**
     * This and the other static helpers below each wrap a single field read or base-class call on
     * the given instance. They hold no state of their own.
     */
    public static AdListener getAdData(FullScreenVideoAdAdapter2 instance) {
        return instance.adListener;
    }

    public static AdListener readAdData(FullScreenVideoAdAdapter2 instance) {
        return instance.adListener;
    }

    public static void applyTitle(FullScreenVideoAdAdapter2 instance, String title) {
        instance.reportError(title);
    }

    public static void releaseStatic(FullScreenVideoAdAdapter2 instance) {
        instance.loadNext();
    }

    /**
     * Returns the value just assigned, so a caller can store and use the ad in one expression.
     */
    public static KsFullScreenVideoAd setAd(FullScreenVideoAdAdapter2 instance, KsFullScreenVideoAd ad) {
        return instance.ad = ad;
    }

    public static AdListener takeAdData(FullScreenVideoAdAdapter2 instance) {
        return instance.adListener;
    }

    public static void handleLoadFailure(FullScreenVideoAdAdapter2 instance) {
        instance.loadNext();
    }

    public static String extractTag(FullScreenVideoAdAdapter2 instance) {
        return instance.getPositionId();
    }

    public static AdListener loadAdData(FullScreenVideoAdAdapter2 instance) {
        return instance.adListener;
    }

    public static KsFullScreenVideoAd getAd(FullScreenVideoAdAdapter2 instance) {
        return instance.ad;
    }

    public static AdListener fetchAdData(FullScreenVideoAdAdapter2 instance) {
        return instance.adListener;
    }

    public static String resolveTag(FullScreenVideoAdAdapter2 instance) {
        return instance.getPositionId();
    }

    /**
     * Forwards a price already divided down from the SDK's integer eCPM, as done in
     * onFullScreenVideoAdLoad.
     */
    public static void applyEcpm(FullScreenVideoAdAdapter2 instance, Double ecpm) {
        instance.setEcpm(ecpm);
    }

    public static void showError(FullScreenVideoAdAdapter2 instance, String message) {
        instance.reportError(message);
    }

    public static AdListener peekAdData(FullScreenVideoAdAdapter2 instance) {
        return instance.adListener;
    }

    public static AdListener computeAdData(FullScreenVideoAdAdapter2 instance) {
        return instance.adListener;
    }

    public static String getTag(FullScreenVideoAdAdapter2 instance) {
        return instance.getPositionId();
    }

    public static AdListener obtainAdData(FullScreenVideoAdAdapter2 instance) {
        return instance.adListener;
    }

    public static AdListener lookupAdData(FullScreenVideoAdAdapter2 instance) {
        return instance.adListener;
    }

    public static AdListener resolveAdData(FullScreenVideoAdAdapter2 instance) {
        return instance.adListener;
    }

    public static String getTagText(FullScreenVideoAdAdapter2 instance) {
        return instance.getPositionId();
    }

    public static String readTag(FullScreenVideoAdAdapter2 instance) {
        return instance.getPositionId();
    }

    public static AdListener queryAdData(FullScreenVideoAdAdapter2 instance) {
        return instance.adListener;
    }

    public static String tagOf(FullScreenVideoAdAdapter2 instance) {
        return instance.getPositionId();
    }

    public static String fetchTagOnEnd(FullScreenVideoAdAdapter2 instance) {
        return instance.getPositionId();
    }

    public static AdListener selectAdData(FullScreenVideoAdAdapter2 instance) {
        return instance.adListener;
    }

    public static String fetchTag(FullScreenVideoAdAdapter2 instance) {
        return instance.getPositionId();
    }

    public static AdListener pickAdData(FullScreenVideoAdAdapter2 instance) {
        return instance.adListener;
    }

    /**
     * Builds a scene from the base class's builder and starts an asynchronous load. Exactly one of
     * the listener's onError or onFullScreenVideoAdLoad paths decides the outcome.
     */
    private void requestAd() {
        KsScene build = createSceneBuilder().build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(build, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                resolveTag(FullScreenVideoAdAdapter2.this);
                String message = StringDecoder.decode("") + code + StringDecoder.decode("") + msg;
                // loadNext is called before reportError, so the next source is requested before
                // the failure is reported for this one.
                releaseStatic(FullScreenVideoAdAdapter2.this);
                applyTitle(FullScreenVideoAdAdapter2.this, code + StringDecoder.decode("") + msg);
            }


            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                extractTag(FullScreenVideoAdAdapter2.this);
                StringDecoder.decode("");
                // Only the first ad in the list is used. A null list, an empty list or a null
                // first element all take the failure branch.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    setAd(FullScreenVideoAdAdapter2.this, list.get(0));
                    // getMediaExtraInfo is read from the ad just stored, so setAd must come before
                    // it.
                    handleExtraData(getAd(FullScreenVideoAdAdapter2.this).getMediaExtraInfo());
                    // A price is set only when eCPM is positive. The integer is divided by 100, so
                    // 1234 becomes 12.34, and zero or negative values leave the price unset.
                    if (getAd(FullScreenVideoAdAdapter2.this).getECPM() > 0) {
                        //上报价格
                        applyEcpm(FullScreenVideoAdAdapter2.this, (double) (getAd(FullScreenVideoAdAdapter2.this).getECPM()) / 100);
                    }
                    // adListener may be null, so each notification in this class is guarded.
                    // Without the guard the SDK callback would throw a NullPointerException.
                    if (loadAdData(FullScreenVideoAdAdapter2.this) != null) {
                        pickAdData(FullScreenVideoAdAdapter2.this).onAdLoaded();
                    }
                } else {
                    // Handles an answer that arrives with no usable ad the same way as onError:
                    // move on to the next source, then report the error.
                    handleLoadFailure(FullScreenVideoAdAdapter2.this);
                    showError(FullScreenVideoAdAdapter2.this, StringDecoder.decode(""));
                }

            }

            // Left empty, so only onFullScreenVideoAdLoad decides whether a load succeeded.
            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {

            }
        });
    }

    @Override
    public boolean isValid() {
        // Always true, whether or not an ad has been loaded. The real check happens in showAd.
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        // Does nothing at all if no ad is loaded, the SDK reports the ad as unusable, or no
        // Activity is given. No listener is attached in that case.
        if (ad != null && ad.isAdEnable() && activity != null) {
            ad.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    getTag(FullScreenVideoAdAdapter2.this);
                    StringDecoder.decode("");
                    if (selectAdData(FullScreenVideoAdAdapter2.this) != null) {
                        resolveAdData(FullScreenVideoAdAdapter2.this).onAdClicked();
                    }

                }

                // A single SDK dismissal is reported to the listener as two events, in this order:
                // dismissed, then closed.
                @Override
                public void onPageDismiss() {
                    fetchTag(FullScreenVideoAdAdapter2.this);
                    StringDecoder.decode("");
                    if (queryAdData(FullScreenVideoAdAdapter2.this) != null) {
                        obtainAdData(FullScreenVideoAdAdapter2.this).onAdDismissed();
                        lookupAdData(FullScreenVideoAdAdapter2.this).onAdClosed();
                    }

                }

                @Override
                public void onVideoPlayEnd() {
                    fetchTagOnEnd(FullScreenVideoAdAdapter2.this);
                    StringDecoder.decode("");
                    if (takeAdData(FullScreenVideoAdAdapter2.this) != null) {
                        computeAdData(FullScreenVideoAdAdapter2.this).onVideoComplete();
                    }

                }


                // Unlike the other callbacks, this one does not notify adListener.
                @Override
                public void onVideoPlayError(int code, int extra) {
                    getTagText(FullScreenVideoAdAdapter2.this);
                    String message = StringDecoder.decode("") + code + StringDecoder.decode("") + extra;
                }

                @Override
                public void onVideoPlayStart() {
                    tagOf(FullScreenVideoAdAdapter2.this);
                    StringDecoder.decode("");
                    if (fetchAdData(FullScreenVideoAdAdapter2.this) != null) {
                        readAdData(FullScreenVideoAdAdapter2.this).onVideoStart();
                    }

                }

                @Override
                public void onSkippedVideo() {
                    readTag(FullScreenVideoAdAdapter2.this);
                    StringDecoder.decode("");
                    if (peekAdData(FullScreenVideoAdAdapter2.this) != null) {
                        getAdData(FullScreenVideoAdAdapter2.this).onSkippedVideo();
                    }

                }
            });
            // Portrait playback is always requested. Sound is changed only when getSoundMode is
            // non-zero, so the value 0 keeps the SDK's default.
            KsVideoPlayConfig.Builder builder1 = new KsVideoPlayConfig.Builder();
            KsVideoPlayConfig videoPlayConfig = builder1.showLandscape(false).build();
            // soundMode 1 turns the sound off, any other non-zero value turns it on
            if (getSoundMode() != 0) {
                videoPlayConfig.setVideoSoundEnable(getSoundMode() != 1);
            }
            String Tag = StringDecoder.decode("") + lossPriceCents;
            // The interaction listener is attached before playback starts, so events from the
            // start of playback are already forwarded.
            ad.showFullScreenVideoAd(activity, videoPlayConfig);
        }
    }


    @Override
    public AdSourceType getAdSourceType() {
        // Reported as REWARD_VIDEO even though a full-screen video ad is loaded.
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    public Object getAdInfo() throws Throwable {
        // the SDK keeps its AdInfo in a private field, read through reflection
        String fiedname = StringDecoder.decode("");
        // Throws NullPointerException if no ad has loaded yet, and NoSuchFieldException if the
        // runtime class does not declare the field. Both propagate because the method is declared
        // to throw Throwable.
        Field declaredField = ad.getClass().getDeclaredField(fiedname);
        declaredField.setAccessible(true);
        // The cast throws ClassCastException if the field holds something other than AdInfo.
        return (AdInfo) declaredField.get(ad);
    }

    @Override
    public void reportShow() {
        // Loading is deferred through runWhenSdkReady, so requestAd does not call the SDK before
        // it is ready. Each call starts a new load that replaces ad when it succeeds.
        runWhenSdkReady(() -> requestAd());
    }
}
