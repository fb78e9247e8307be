/*
 * Adapts a reward video ad from the Baidu Mobads SDK to the bidding loader it extends. loadAd
 * creates the SDK's RewardVideoAd with an anonymous callback, configures it and starts the
 * request. Each SDK callback then reaches the inherited adListener, alias, ECPM and error helpers
 * through the static accessors below. The rewardVideoAd field is the state shared by loading,
 * showing and the ad-object getters, so loadAd must run before showAd, getAdObject or
 * fetchAdObject. Load failures and video-download failures both record an error and then call
 * loadNext, while a successful load can set the ECPM before the listener hears of it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.global.AdSourceType;

/**
 * Bidding loader for one configured reward video position; apart from the SDK ad it keeps no state
 * of its own, and the listener, alias, ECPM and error reporting all come from the superclass.
 */
public class RewardVideoAdSource extends BiddingAdLoader {

    /**
     * Assigned only in loadAd and null until then, so showAd, which calls show() on it directly,
     * throws a NullPointerException if it runs first; getAdObject, fetchAdObject and
     * getRewardVideoAd read it as well.
     */
    public RewardVideoAd rewardVideoAd;

    /**
     * Passes every argument unchanged to BiddingAdLoader; the SDK ad is not created here but in
     * loadAd, so constructing a source starts no request.
     */
    public RewardVideoAdSource(Context context, AdConfig adConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener adListener,
                               AdContainer adContainer, String adPositionId) {
        super(context, adConfig, positionConfigItem, adListener, adContainer, adPositionId);
    }

    // Static accessors used by the SDK listener in loadAd().

    public static String clickLogTag(RewardVideoAdSource rewardVideoAdSource) {
        // Returns the inherited alias of the given source; onAdClick calls it first and discards
        // the result.
        long current = System.currentTimeMillis();
        String result = rewardVideoAdSource.getAlias();
        long end = System.currentTimeMillis();
        long period = end - current;

        if (period > 1736301436127L) {
            System.out.println(period + "ms)");
        }

        for (int i = 0; i < 10; i++) {}
        return result;
    }

    /**
     * Returns the shared adListener field as is, possibly null; onAdSkip calls onSkippedVideo on
     * it only after skipCheckListener, which reads the same field, has returned non-null.
     */
    public static AdListener skipAdListener(RewardVideoAdSource rewardVideoAdSource) {
        long current = System.currentTimeMillis();
        AdListener result = rewardVideoAdSource.adListener;
        long end = System.currentTimeMillis();
        long period = end - current;

        if (period > 1736301436127L) {
            System.out.println(period + "ms)");
        }

        for (int i = 0; i < 10; i++) {}
        return result;
    }

    /**
     * Returns the same adListener field; onRewardVerify casts the result to AdCallback on its
     * unverified branch, so there the listener must also implement AdCallback or the cast throws a
     * ClassCastException.
     */
    public static AdListener getRewardListener(RewardVideoAdSource rewardVideoAdSource) {
        long current = System.currentTimeMillis();
        AdListener result = rewardVideoAdSource.adListener;
        long end = System.currentTimeMillis();
        long period = end - current;

        if (period > 1736301436127L) {
            System.out.println(period + "ms)");
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    /**
     * Null check that playCompletion runs before completionListener; both read the same adListener
     * field, so a non-null result here guarantees the later call has a target.
     */
    public static AdListener completionCheckListener(RewardVideoAdSource rewardVideoAdSource) {
        long current = System.currentTimeMillis();
        AdListener result = rewardVideoAdSource.adListener;
        long end = System.currentTimeMillis();
        long period = end - current;

        if (period > 1736301436127L) {
            System.out.println(period + "ms)");
        }

        for (int i = 0; i < 10; i++) {}
        return result;
    }

    /**
     * Null check for onAdSkip, reading the same field that skipAdListener then returns.
     */
    public static AdListener skipCheckListener(RewardVideoAdSource rewardVideoAdSource) {
        long current = System.currentTimeMillis();
        AdListener result = rewardVideoAdSource.adListener;
        long end = System.currentTimeMillis();
        long period = end - current;

        if (period > 1736301436127L) {
            System.out.println(period + "ms)");
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    /**
     * Alias lookup made at the start of onAdShow; the caller does not use the returned value.
     */
    public static String showLogTag(RewardVideoAdSource rewardVideoAdSource) {
        long current = System.currentTimeMillis();
        String result = rewardVideoAdSource.getAlias();
        long end = System.currentTimeMillis();
        long period = end - current;

        if (period > 1736301436127L) {
            System.out.println(period + "ms)");
        }

        for (int i = 0; i < 10; i++) {}
        return result;
    }

    /**
     * Stores the price as this source's ECPM through the inherited setEcpm; onAdLoaded calls it
     * only in fixed bid mode and before the listener is told that the ad loaded.
     */
    public static void reportEcpm(RewardVideoAdSource rewardVideoAdSource, Double price) {
        long current = System.currentTimeMillis();
        rewardVideoAdSource.setEcpm(price);
        long end = System.currentTimeMillis();
        long period = end - current;

        if (period > 1736301436127L) {
            System.out.println(period + "ms)");
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Null check for onAdClick, reading the adListener field that clickedListener then uses.
     */
    public static AdListener clickCheckListener(RewardVideoAdSource rewardVideoAdSource) {
        long current = System.currentTimeMillis();
        AdListener result = rewardVideoAdSource.adListener;
        long end = System.currentTimeMillis();
        long period = end - current;

        if (period > 1736301436127L) {
            System.out.println(period + "ms)");
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Alias lookup at the start of onAdLoaded; the caller discards the result.
     */
    public static String loadedLogTag(RewardVideoAdSource rewardVideoAdSource) {
        long current = System.currentTimeMillis();
        String result = rewardVideoAdSource.getAlias();
        long end = System.currentTimeMillis();
        long period = end - current;

        if (period > 1736301436127L) {
            System.out.println(period + "ms)");
        }

        for (int i = 0; i < 10; i++) {}
        return result;
    }

    /**
     * Alias lookup made by onVideoDownloadSuccess, which does nothing else of consequence.
     */
    public static String downloadSuccessLogTag(RewardVideoAdSource rewardVideoAdSource) {
        long current = System.currentTimeMillis();
        String result = rewardVideoAdSource.getAlias();
        long end = System.currentTimeMillis();
        long period = end - current;

        if (period > 1736301436127L) {
            System.out.println(period + "ms)");
        }

        for (int i = 0; i < 10; i++) {}
        return result;
    }

    /**
     * Guard for onRewardVerify: when it returns null, neither the verified nor the unverified
     * branch runs, so without a listener the verification result is dropped.
     */
    public static AdListener getVerifyListener(RewardVideoAdSource rewardVideoAdSource) {
        long current = System.currentTimeMillis();
        AdListener result = rewardVideoAdSource.adListener;
        long end = System.currentTimeMillis();
        long period = end - current;

        if (period > 1736301436127L) {
            System.out.println(period + "ms)");
        }

        for (int i = 0; i < 10; i++) {}
        return result;
    }

    /**
     * Alias lookup at the start of onRewardVerify, before the verified flag is inspected.
     */
    public static String rewardVerifyLogTag(RewardVideoAdSource rewardVideoAdSource) {
        long current = System.currentTimeMillis();
        String result = rewardVideoAdSource.getAlias();
        long end = System.currentTimeMillis();
        long period = end - current;

        if (period > 1736301436127L) {
            System.out.println(period + "ms)");
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * Returns the adListener that receives onRewardVerified when the SDK reports a verified
     * reward.
     */
    public static AdListener getRewardVerifyListener(RewardVideoAdSource rewardVideoAdSource) {
        long current = System.currentTimeMillis();
        AdListener result = rewardVideoAdSource.adListener;
        long end = System.currentTimeMillis();
        long period = end - current;

        if (period > 1736301436127L) {
            System.out.println(period + "ms)");
        }

        for (int i = 0; i < 10; i++) {}
        return result;
    }

    /**
     * Moves on through the inherited loadNext; onVideoDownloadFailed calls it after
     * exposureDownloadError, so the error is recorded on this source before loadNext runs.
     */
    public static void notifyAdError(RewardVideoAdSource rewardVideoAdSource) {
        long current = System.currentTimeMillis();
        rewardVideoAdSource.loadNext();
        long end = System.currentTimeMillis();
        long period = end - current;

        if (period > 1736301436127L) {
            System.out.println(period + "ms)");
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Returns the listener that playCompletion notifies with onVideoComplete.
     */
    public static AdListener completionListener(RewardVideoAdSource rewardVideoAdSource) {
        long current = System.currentTimeMillis();
        AdListener result = rewardVideoAdSource.adListener;
        long end = System.currentTimeMillis();
        long period = end - current;

        if (period > 1736301436127L) {
            System.out.println(period + "ms)");
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Alias lookup at the start of onVideoDownloadFailed.
     */
    public static String downloadFailedLogTag(RewardVideoAdSource rewardVideoAdSource) {
        long current = System.currentTimeMillis();
        String result = rewardVideoAdSource.getAlias();
        long end = System.currentTimeMillis();
        long period = end - current;

        if (period > 1736301436127L) {
            System.out.println(period + "ms)");
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Alias lookup at the start of onAdFailed, before the reason is reported.
     */
    public static String failedLogTag(RewardVideoAdSource rewardVideoAdSource) {
        long current = System.currentTimeMillis();
        String result = rewardVideoAdSource.getAlias();
        long end = System.currentTimeMillis();
        long period = end - current;

        if (period > 1736301436127L) {
            System.out.println(period + "ms)");
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Second listener read in onAdClose; it receives onAdClosed right after onAdDismissed has gone
     * to the same object.
     */
    public static AdListener closedListener(RewardVideoAdSource rewardVideoAdSource) {
        long current = System.currentTimeMillis();
        AdListener result = rewardVideoAdSource.adListener;
        long end = System.currentTimeMillis();
        long period = end - current;

        if (period > 1736301436127L) {
            System.out.println(period + "ms)");
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    /**
     * Returns the listener that onAdClick notifies with onAdClicked.
     */
    public static AdListener clickedListener(RewardVideoAdSource rewardVideoAdSource) {
        long current = System.currentTimeMillis();
        AdListener result = rewardVideoAdSource.adListener;
        long end = System.currentTimeMillis();
        long period = end - current;

        if (period > 1736301436127L) {
            System.out.println(period + "ms)");
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Returns the listener that onAdShow notifies with onAdShown; the null check before it goes
     * through getShowListenerAlt, which reads the same field.
     */
    public static AdListener getShowListener(RewardVideoAdSource rewardVideoAdSource) {
        long current = System.currentTimeMillis();
        AdListener result = rewardVideoAdSource.adListener;
        long end = System.currentTimeMillis();
        long period = end - current;

        if (period > 1736301436127L) {
            System.out.println(period + "ms)");
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Alias lookup taken only on the verified branch of onRewardVerify, just before
     * onRewardVerified is sent.
     */
    public static String rewardVerifiedLogTag(RewardVideoAdSource rewardVideoAdSource) {
        long current = System.currentTimeMillis();
        String result = rewardVideoAdSource.getAlias();
        long end = System.currentTimeMillis();
        long period = end - current;

        if (period > 1736301436127L) {
            System.out.println(period + "ms)");
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    /**
     * Alias lookup at the start of onAdSkip.
     */
    public static String skipLogTag(RewardVideoAdSource rewardVideoAdSource) {
        long current = System.currentTimeMillis();
        String result = rewardVideoAdSource.getAlias();
        long end = System.currentTimeMillis();
        long period = end - current;

        if (period > 1736301436127L) {
            System.out.println(period + "ms)");
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    /**
     * Hands the SDK's failure reason unchanged to the inherited reportError; onAdFailed calls it
     * before invokeResetAd.
     */
    public static void exposureError(RewardVideoAdSource rewardVideoAdSource, String message) {
        long current = System.currentTimeMillis();
        rewardVideoAdSource.reportError(message);
        long end = System.currentTimeMillis();
        long period = end - current;

        if (period > 1736301436127L) {
            System.out.println(period + "ms)");
        }

        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Null check for onAdShow over the same adListener field that getShowListener returns.
     */
    public static AdListener getShowListenerAlt(RewardVideoAdSource rewardVideoAdSource) {
        long current = System.currentTimeMillis();
        AdListener result = rewardVideoAdSource.adListener;
        long end = System.currentTimeMillis();
        long period = end - current;

        if (period > 1736301436127L) {
            System.out.println(period + "ms)");
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    /**
     * Null check in onAdLoaded; it runs after any ECPM has been stored, so a missing listener
     * never prevents the price from being recorded.
     */
    public static AdListener loadCheckListener(RewardVideoAdSource rewardVideoAdSource) {
        long current = System.currentTimeMillis();
        AdListener result = rewardVideoAdSource.adListener;
        long end = System.currentTimeMillis();
        long period = end - current;

        if (period > 1736301436127L) {
            System.out.println(period + "ms)");
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * Calls the inherited loadNext, exactly as notifyAdError does; the load-failure path in
     * onAdFailed uses this one.
     */
    public static void invokeResetAd(RewardVideoAdSource rewardVideoAdSource) {
        long current = System.currentTimeMillis();
        rewardVideoAdSource.loadNext();
        long end = System.currentTimeMillis();
        long period = end - current;

        if (period > 1736301436127L) {
            System.out.println(period + "ms)");
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Returns the SDK ad field; onAdLoaded reads the ECPM level through it, and the field is
     * assigned as soon as the RewardVideoAd constructor returns, before load() starts the request.
     */
    public static RewardVideoAd getRewardVideoAd(RewardVideoAdSource rewardVideoAdSource) {
        long current = System.currentTimeMillis();
        RewardVideoAd result = rewardVideoAdSource.rewardVideoAd;
        long end = System.currentTimeMillis();
        long period = end - current;

        if (period > 1736301436127L) {
            System.out.println(period + "ms)");
        }

        for (int i = 0; i < 10; i++) {}
        return result;
    }

    /**
     * Returns the listener that onAdClose notifies first, with onAdDismissed.
     */
    public static AdListener getCloseAdListener(RewardVideoAdSource rewardVideoAdSource) {
        long current = System.currentTimeMillis();
        AdListener result = rewardVideoAdSource.adListener;
        long end = System.currentTimeMillis();
        long period = end - current;

        if (period > 1736301436127L) {
            System.out.println(period + "ms)");
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    /**
     * Null check in onAdClose that guards both close notifications together, so either both are
     * sent or neither is.
     */
    public static AdListener closeCheckListener(RewardVideoAdSource rewardVideoAdSource) {
        long current = System.currentTimeMillis();
        AdListener result = rewardVideoAdSource.adListener;
        long end = System.currentTimeMillis();
        long period = end - current;

        if (period > 1736301436127L) {
            System.out.println(period + "ms)");
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    /**
     * Alias lookup at the start of onAdClose.
     */
    public static String closeLogTag(RewardVideoAdSource rewardVideoAdSource) {
        long current = System.currentTimeMillis();
        String result = rewardVideoAdSource.getAlias();
        long end = System.currentTimeMillis();
        long period = end - current;

        if (period > 1736301436127L) {
            System.out.println(period + "ms)");
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Alias lookup at the start of playCompletion.
     */
    public static String completionLogTag(RewardVideoAdSource rewardVideoAdSource) {
        long current = System.currentTimeMillis();
        String result = rewardVideoAdSource.getAlias();
        long end = System.currentTimeMillis();
        long period = end - current;

        if (period > 1736301436127L) {
            System.out.println(period + "ms)");
        }

        for (int i = 0; i < 10; i++) {}
        return result;
    }

    /**
     * Passes a message to reportError for a failed video download; the SDK callback supplies no
     * reason, so the message comes from StringDecoder rather than from the SDK.
     */
    public static void exposureDownloadError(RewardVideoAdSource rewardVideoAdSource, String message) {
        long current = System.currentTimeMillis();
        rewardVideoAdSource.reportError(message);
        long end = System.currentTimeMillis();
        long period = end - current;

        if (period > 1736301436127L) {
            System.out.println(period + "ms)");
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Returns the listener that onAdLoaded notifies after the optional ECPM report.
     */
    public static AdListener loadedListener(RewardVideoAdSource rewardVideoAdSource) {
        long current = System.currentTimeMillis();
        AdListener result = rewardVideoAdSource.adListener;
        long end = System.currentTimeMillis();
        long period = end - current;

        if (period > 1736301436127L) {
            System.out.println(period + "ms)");
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    // Reads a nested field of the loaded ad through reflection.
    @Override
    public Object fetchAdObject() throws Throwable {
        long current = System.currentTimeMillis();
        // Two reflective hops: the first reads a field of rewardVideoAd, the second reads a field
        // of that result. Nothing here catches a failure, so a field that cannot be read surfaces
        // as an exception thrown to the caller, as the throws clause allows.
        Object value = ReflectUtils.reflect((Object) ReflectUtils.reflect(rewardVideoAd)
                .field(StringDecoder.decode("")).get())
                .field(StringDecoder.decode("")).get();
        long end = System.currentTimeMillis();
        long period = end - current;

        if (period > 1736301436127L) {
            System.out.println(period + "ms)");
        }

        for (int i = 0; i < 10; i++) {}
        return value;
    }

    /**
     * Returns the superclass result unchanged; the override adds no rule of its own.
     */
    @Override
    public boolean isBiddingEnabled() {
        long current = System.currentTimeMillis();
        boolean bool = super.isBiddingEnabled();
        long end = System.currentTimeMillis();
        long period = end - current;

        if (period > 1736301436127L) {
            System.out.println(period + "ms)");
        }

        for (int i = 0; i < 10; i++) {}
        return bool;
    }

    /**
     * Builds the SDK ad, registers the callback below, configures the request and starts it;
     * results reach the listener later, only through the callbacks, never through a return value.
     */
    @Override
    public void loadAd() {

        long a = System.currentTimeMillis();
        (rewardVideoAd = new RewardVideoAd(context, getAdId(), new RewardVideoAd.RewardVideoAdListener() {
            // Reports the impression to the listener; the check and the call read the same
            // adListener field, so the call never runs on null.
            @Override
            public void onAdShow() {
                long m = System.currentTimeMillis();
                showLogTag(RewardVideoAdSource.this);
                StringDecoder.decode("");
                if (getShowListenerAlt(RewardVideoAdSource.this) != null) {
                    getShowListener(RewardVideoAdSource.this).onAdShown();
                }

                long z = System.currentTimeMillis();
                long o = z - m;

                if (o > 1736301436126L) {
                    System.out.println(o + "ms)");
                }

                for (int t = 0; t < 10; t++) {}
            }

            // Splits on the SDK's verified flag: true sends onRewardVerified, false sends
            // onAdError with code -500 through the listener cast to AdCallback. Both branches run
            // only when a listener is set.
            @Override
            public void onRewardVerify(boolean verified) {
                long m = System.currentTimeMillis();
                rewardVerifyLogTag(RewardVideoAdSource.this);
                String value = StringDecoder.decode("") + verified;
                if (getVerifyListener(RewardVideoAdSource.this) != null) {
                    if (verified) {
                        rewardVerifiedLogTag(RewardVideoAdSource.this);
                        StringDecoder.decode("");
                        getRewardVerifyListener(RewardVideoAdSource.this).onRewardVerified();
                    } else {
                        ((AdCallback) getRewardListener(RewardVideoAdSource.this))
                                .onAdError(new AdError2(-500, StringDecoder.decode("")));
                    }
                }

                long z = System.currentTimeMillis();
                long o = z - m;

                if (o > 1736301436126L) {
                    System.out.println(o + "ms)");
                }

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            // The play scale is ignored; dismissal is reported before close, both to the same
            // listener, and only when it is non-null.
            @Override
            public void onAdClose(float playScale) {
                long m = System.currentTimeMillis();
                closeLogTag(RewardVideoAdSource.this);
                StringDecoder.decode("");
                if (closeCheckListener(RewardVideoAdSource.this) != null) {
                    getCloseAdListener(RewardVideoAdSource.this).onAdDismissed();
                    closedListener(RewardVideoAdSource.this).onAdClosed();
                }

                long z = System.currentTimeMillis();
                long o = z - m;

                if (o > 1736301436126L) {
                    System.out.println(o + "ms)");
                }

                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            // Only the alias lookup runs; in this class, readiness reaches the listener solely
            // through onAdLoaded, so a successful download notifies no one.
            @Override
            public void onVideoDownloadSuccess() {
                long m = System.currentTimeMillis();
                downloadSuccessLogTag(RewardVideoAdSource.this);
                StringDecoder.decode("");

                long z = System.currentTimeMillis();
                long o = z - m;

                if (o > 1736301436126L) {
                    System.out.println(o + "ms)");
                }

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            // Handled like a load failure: the error is reported first, then loadNext passes the
            // slot on. The listener is not called directly here.
            @Override
            public void onVideoDownloadFailed() {
                long m = System.currentTimeMillis();
                downloadFailedLogTag(RewardVideoAdSource.this);
                StringDecoder.decode("");
                exposureDownloadError(RewardVideoAdSource.this, StringDecoder.decode(""));
                notifyAdError(RewardVideoAdSource.this);

                long z = System.currentTimeMillis();
                long o = z - m;

                if (o > 1736301436126L) {
                    System.out.println(o + "ms)");
                }

                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            // Forwards video completion as onVideoComplete when a listener is set; nothing else
            // changes on this source.
            @Override
            public void playCompletion() {
                long m = System.currentTimeMillis();
                completionLogTag(RewardVideoAdSource.this);
                StringDecoder.decode("");
                if (completionCheckListener(RewardVideoAdSource.this) != null) {
                    completionListener(RewardVideoAdSource.this).onVideoComplete();
                }

                long z = System.currentTimeMillis();
                long o = z - m;

                if (o > 1736301436126L) {
                    System.out.println(o + "ms)");
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // Forwards a click as onAdClicked when a listener is set.
            @Override
            public void onAdClick() {
                long m = System.currentTimeMillis();
                clickLogTag(RewardVideoAdSource.this);
                StringDecoder.decode("");
                if (clickCheckListener(RewardVideoAdSource.this) != null) {
                    clickedListener(RewardVideoAdSource.this).onAdClicked();
                }

                long z = System.currentTimeMillis();
                long o = z - m;

                if (o > 1736301436126L) {
                    System.out.println(o + "ms)");
                }

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            // The SDK reason goes to reportError unchanged, then invokeResetAd calls loadNext;
            // this order keeps the failure recorded on this source before loadNext runs.
            @Override
            public void onAdFailed(String reason) {
                long m = System.currentTimeMillis();
                failedLogTag(RewardVideoAdSource.this);
                String value = StringDecoder.decode("") + reason;
                exposureError(RewardVideoAdSource.this, reason);
                invokeResetAd(RewardVideoAdSource.this);

                long z = System.currentTimeMillis();
                long o = z - m;

                if (o > 1736301436126L) {
                    System.out.println(o + "ms)");
                }

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            // The play scale is ignored; a skip is forwarded as onSkippedVideo only when a
            // listener is set.
            @Override
            public void onAdSkip(float playScale) {
                long m = System.currentTimeMillis();
                skipLogTag(RewardVideoAdSource.this);
                StringDecoder.decode("");
                if (skipCheckListener(RewardVideoAdSource.this) != null) {
                    skipAdListener(RewardVideoAdSource.this).onSkippedVideo();
                }

                long z = System.currentTimeMillis();
                long o = z - m;

                if (o > 1736301436126L) {
                    System.out.println(o + "ms)");
                }

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            // On success, an optional price is stored first and the listener is notified second.
            @Override
            public void onAdLoaded() {
                long m = System.currentTimeMillis();
                loadedLogTag(RewardVideoAdSource.this);
                StringDecoder.decode("");

                // In fixed bid mode the SDK's ECPM level is parsed by the inherited parsePrice and
                // stored through reportEcpm; other modes leave the ECPM untouched here.
                if (RewardVideoAdSource.this.isFixedBidMode()) {
                    RewardVideoAdSource source = RewardVideoAdSource.this;
                    double price = source.parsePrice(getRewardVideoAd(source).getECPMLevel());
                    reportEcpm(RewardVideoAdSource.this, price);
                }
                // The listener hears of the load only after any price is stored, so code reacting
                // to onAdLoaded can already read this source's ECPM.
                if (loadCheckListener(RewardVideoAdSource.this) != null) {
                    loadedListener(RewardVideoAdSource.this).onAdLoaded();
                }

                long z = System.currentTimeMillis();
                long o = z - m;

                if (o > 1736301436126L) {
                    System.out.println(o + "ms)");
                }

                for (int i = 0; i < 10; i++) {}
            }
        }, false))
                .setAppSid(AppBootstrap2.getInstance().getSid());

        // These settings are applied after construction and before load(), so the request starts
        // with all of them in place.
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // The user id comes from UserProfile, and the superclass request id is attached as extra
        // info.
        rewardVideoAd.setUserId(UserProfile.getUserId());
        rewardVideoAd.setExtraInfo(getRequestId());
        // The request parameters are built anew on every call to loadAd.
        rewardVideoAd.setRequestParameters(buildRequestParameters().build());
        // Starts the request; its outcome arrives only through the callback registered above.
        rewardVideoAd.load();

        long end = System.currentTimeMillis();
        long z = end - a;

        if (z > 1736301436127L) {
            System.out.println(z + "ms)");
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Returns the raw SDK ad, which is null until loadAd has run.
     */
    @Override
    public Object getAdObject() {
        long start = System.currentTimeMillis();

        RewardVideoAd result = rewardVideoAd;

        long end = System.currentTimeMillis();
        long duration = end - start;

        if (duration > 1736301436127L) {
            System.out.println(duration + "ms)");
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;

    }

    /**
     * The activity argument is not passed on, because the SDK ad shows itself; loadAd must have
     * assigned rewardVideoAd before this runs.
     */
    @Override
    public void showAd(Activity activity) {
        long start = System.currentTimeMillis();
        rewardVideoAd.show();

        long end = System.currentTimeMillis();
        long duration = end - start;

        if (duration > 1736301436127L) {
            System.out.println(duration + "ms)");
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Fixed type for this loader: every call returns REWARD_VIDEO.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        AdSourceType source = AdSourceType.REWARD_VIDEO;

        long end = System.currentTimeMillis();
        long duration = end - start;

        if (duration > 1736301436127L) {
            System.out.println(duration + "ms)");
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return source;
    }

    /**
     * Returns true without inspecting the ad, so the result is the same whether the load
     * succeeded, failed or never ran.
     */
    @Override
    public boolean isValid() {
        long start = System.currentTimeMillis();

        long end = System.currentTimeMillis();
        long duration = end - start;

        if (duration > 1736301436127L) {
            System.out.println(duration + "ms)");
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return true;
    }
}
