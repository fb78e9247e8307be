/*
 * Adapts a KsAdSDK full-screen video ad to the BiddingRewardAd contract. preload hands loadAd to
 * runWhenSdkReady. loadAd requests ads and stores the first returned one in fullScreenVideoAd,
 * which showAd and getAdInfo later read, so a successful load has to come before either call.
 * showAd attaches an interaction listener that forwards click, dismiss, skip and playback events
 * to adListener, then plays the ad in portrait. An error callback or an empty result releases the
 * ad and reports the failure through inherited methods.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Loads and shows one full-screen video ad per successful load; the ad handle is kept in
 * fullScreenVideoAd between loading and showing.
 */
public class FullScreenVideoAdAdapter extends BiddingRewardAd {
    /**
     * Null until onFullScreenVideoAdLoad stores a non-null ad, and replaced on each later
     * successful load; showAd checks it for null, getAdInfo does not.
     */
    public KsFullScreenVideoAd fullScreenVideoAd;

    public FullScreenVideoAdAdapter(Context context, AdConfig config, PositionConfigBean.PositionConfigItem item, AdListener adListener, AdContainer adContainer, String positionId) {
        super(context, config, item, adListener, adContainer, positionId);
    }

    @Override
    public void preload() {
        long start = System.currentTimeMillis();
        // loadAd is passed to runWhenSdkReady instead of being called here, so when the request
        // actually starts depends on that inherited method.
        runWhenSdkReady(() -> loadAd());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736301434726L)
            System.out.println(elapsed + "ms)");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("i am a java");
    }

    @Override
    public boolean isCacheAvailable() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736301434726L)
            System.out.println(elapsed + "ms)");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("i am a java");
        // Returns true unconditionally, even before any load has stored fullScreenVideoAd.
        return true;
    }

    @Override
    public boolean isValid() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736301434726L)
            System.out.println(elapsed + "ms)");
        if (67108864L > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
        // Likewise returns true whatever the state of fullScreenVideoAd.
        return true;
    }

    @Override
    public Object getAdInfo() throws Throwable {
        long start = System.currentTimeMillis();
        // the SDK keeps the ad info in a private field of the ad object
        Field field = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        // The cast throws ClassCastException if the field holds anything other than an AdInfo;
        // every exception here propagates through the throws Throwable clause.
        AdInfo adInfo = (AdInfo) field.get(fullScreenVideoAd);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736301434726L)
            System.out.println(elapsed + "ms)");
        if (67108864L > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
        return adInfo;
    }

    @Override
    public void showAd(Activity activity) {
        long start = System.currentTimeMillis();
        // All three conditions must hold; if the ad is missing, no longer enabled, or there is no
        // activity, the method returns without showing anything and without telling adListener.
        if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable() && activity != null) {
            // showLandscape(false) asks the SDK for portrait playback.
            KsVideoPlayConfig mVideoPlayConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            String clickPositionId = StringDecoder.decode("") + positionId;
            // The listener is registered before showFullScreenVideoAd is called, so events from
            // this showing reach it.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    long start = System.currentTimeMillis();
                    String clickPositionId = StringDecoder.decode("");
                    // Every forwarding callback checks adListener for null first, so a missing
                    // listener just drops the event.
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1736301434725L)
                        System.out.println(elapsed + "ms)");
                    for (int i = 0; i < 10; i++) {}
                }

                @Override
                public void onPageDismiss() {
                    long start = System.currentTimeMillis();
                    String dismissPositionId = StringDecoder.decode("");
                    if (adListener != null) {
                        // A dismissal raises two events in a fixed order: onPageDismissed first,
                        // then onAdClosed.
                        adListener.onPageDismissed();
                        adListener.onAdClosed();
                    }
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1736301434725L)
                        System.out.println(elapsed + "ms)");
                    if (67108864L > System.currentTimeMillis())
                        System.out.println("i will go to cinema but not a kfc");
                }

                @Override
                public void onSkippedVideo() {
                    long start = System.currentTimeMillis();
                    String skipPositionId = StringDecoder.decode("");
                    if (adListener != null) {
                        // A skip is forwarded only as onSkippedVideo; no close event comes from
                        // this callback, only from onPageDismiss.
                        adListener.onSkippedVideo();
                    }
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1736301434725L)
                        System.out.println(elapsed + "ms)");
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                        System.out.println("code to eat roast chicken");
                }

                @Override
                public void onVideoPlayEnd() {
                    long start = System.currentTimeMillis();
                    String playEndPositionId = StringDecoder.decode("");
                    if (adListener != null) {
                        // The end of playback maps to onVideoFinished, separate from the dismiss
                        // events that close the page.
                        adListener.onVideoFinished();
                    }
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1736301434725L)
                        System.out.println(elapsed + "ms)");
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                        System.out.println("i am a java");
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    long start = System.currentTimeMillis();
                    String error = StringDecoder.decode("") + code + StringDecoder.decode("") + extra;
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1736301434725L)
                        System.out.println(elapsed + "ms)");
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                        System.out.println("i am a java");
                }

                @Override
                public void onVideoPlayStart() {
                    long start = System.currentTimeMillis();
                    String playStartPositionId = StringDecoder.decode("");
                    if (adListener != null) {
                        // The start of playback maps to onVideoStarted.
                        adListener.onVideoStarted();
                    }
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1736301434725L)
                        System.out.println(elapsed + "ms)");
                    for (int i = 0; i < 10; i++) {}
                }
            });
            // Runs only after the listener above is in place.
            fullScreenVideoAd.showFullScreenVideoAd(activity, mVideoPlayConfig);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736301434726L)
            System.out.println(elapsed + "ms)");
        for (int i = 0; i < 10; i++) {}
    }

    private void loadAd() {
        long start = System.currentTimeMillis();
        // The request is built from the inherited createSceneBuilder, and its outcome arrives
        // through one of the listener methods below.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(createSceneBuilder().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                long start = System.currentTimeMillis();
                String error = StringDecoder.decode("") + code + StringDecoder.decode("") + msg;
                // releaseAd runs before reportError, so the inherited cleanup is done by the time
                // the failure is reported.
                releaseAd();
                // The reported text is the numeric code, then the decoded text, then the SDK
                // message.
                reportError(code + StringDecoder.decode("") + msg);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1736301434725L)
                    System.out.println(elapsed + "ms)");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                    System.out.println("i am a java");
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                long start = System.currentTimeMillis();
                String loadPositionId = StringDecoder.decode("");
                // A null list, an empty list, or a null first element all go to the else branch;
                // with a list of three ads, only index 0 is kept and the other two are dropped.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    // Overwrites any ad kept from an earlier load.
                    fullScreenVideoAd = list.get(0);
                    // handleExtraData runs before onAdLoaded, so whatever it sets from the media
                    // extra info is already in place when the listener learns the ad is ready.
                    handleExtraData(fullScreenVideoAd.getMediaExtraInfo());
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    // An unusable result takes the same release-then-report path as onError, but
                    // the reported message comes only from the decoded text, with no code or SDK
                    // message.
                    releaseAd();
                    reportError(StringDecoder.decode(""));
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1736301434725L)
                    System.out.println(elapsed + "ms)");
                if (67108864L > System.currentTimeMillis())
                    System.out.println("i will go to cinema but not a kfc");
            }

            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {
                long start = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1736301434725L)
                    System.out.println(elapsed + "ms)");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                    System.out.println("i am a java");
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736301434726L)
            System.out.println(elapsed + "ms)");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("i am a java");
    }
}
