/*
 * Loads one feed ad through the Baidu native SDK and fits it into the BiddingAdLoader flow. loadAd
 * builds request parameters and passes an anonymous FeedAdListener. On success, that listener
 * keeps the first NativeResponse and, in fixed bid mode, sets its eCPM. It then wraps the response
 * in a NativeVideoAd stored as adContentHolder and notifies the listener. Failures and empty
 * results report an error string and call loadNext. The static helpers let the anonymous listener
 * reach the outer instance's fields and methods.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.util.List;

public class BaiduFeedAd extends BiddingAdLoader {
    /**
     * Built once in the constructor from the ad id current at that moment, and reused by every
     * loadAd call.
     */
    public final BaiduNativeManager nativeManager;
    /**
     * Null until onNativeLoad receives a non-empty list. It then holds the first entry, which
     * getAdObject returns and fetchAdObject reads.
     */
    public NativeResponse nativeResponse;

    public BaiduFeedAd(Context c, AdConfig context, PositionConfigBean.PositionConfigItem factory, AdListener callback, AdContainer params, String payload) {
        super(c, context, factory, callback, params, payload);
        this.nativeManager = new BaiduNativeManager(c, this.getAdId());
    }

    // Reads a field of the loaded native response by reflection.
    @Override
    public Object fetchAdObject() throws Throwable {
        // Declared to throw Throwable, so any reflection failure propagates to the caller instead
        // of being handled here.
        return ReflectUtils.reflect(this.nativeResponse).field(StringDecoder.decode("")).get();
    }

    @Override
    public Object getAdObject() {
        // Returns the raw SDK response, which is null before a successful load.
        return this.nativeResponse;
    }

    @Override
    public boolean isBiddingEnabled() {
        return super.isBiddingEnabled();
    }

    @Override
    public void loadAd() {
        // The parameters come from the base class builder and are rebuilt on each loadAd call.
        RequestParameters build = buildRequestParameters().build();
        this.nativeManager.loadFeedAd(build, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
            }

            @Override 
            public void onNativeFail(int i, String str) {
                // The error tag is the numeric code, then a decoded string, then the SDK message.
                // It goes to reportError, and then loadNext moves on.
                StringBuilder sb = new StringBuilder();
                sb.append(i);
                sb.append(StringDecoder.decode(""));
                sb.append(str);
                String errorTag = sb.toString();
                BaiduFeedAd.onAdFailed(BaiduFeedAd.this);
                StringBuilder sb2 = new StringBuilder();
                sb2.append(StringDecoder.decode(""));
                sb2.append(errorTag);
                BaiduFeedAd.setAdIdAndReport(BaiduFeedAd.this, errorTag);
                BaiduFeedAd.onAdFailedCallback(BaiduFeedAd.this);
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                BaiduFeedAd.getAdId(BaiduFeedAd.this);
                StringDecoder.decode("");
                // A null or empty list counts as no ad. It is reported and handed to loadNext, and
                // nativeResponse keeps its previous value.
                if (list == null || list.size() == 0) {
                    BaiduFeedAd.reportLoadError(BaiduFeedAd.this, StringDecoder.decode(""));
                    BaiduFeedAd.dispatchNoAd(BaiduFeedAd.this);
                    return;
                }
                // Only the first response is used; any further entries are ignored.
                BaiduFeedAd.setNativeResponse(BaiduFeedAd.this, list.get(0));
                if (BaiduFeedAd.this.isFixedBidMode()) {
                    // The SDK's eCPM level string is converted by parsePrice and stored through
                    // setEcpm before the wrapper is built.
                    BaiduFeedAd.reportEcpm(BaiduFeedAd.this, Double.valueOf(BaiduFeedAd.this.parsePrice(BaiduFeedAd.getNativeResponse(BaiduFeedAd.this).getECPMLevel())));
                }
                // The wrapper is stored before markLoadComplete and onAdLoaded, so code reacting
                // to the load already finds adContentHolder set.
                BaiduFeedAd.setAdWrapper(BaiduFeedAd.this, new NativeVideoAd(BaiduFeedAd.getContext(BaiduFeedAd.this), BaiduFeedAd.getNativeResponse(BaiduFeedAd.this), BaiduFeedAd.getListenerSafe(BaiduFeedAd.this)));
                BaiduFeedAd.this.markLoadComplete();
                // With no listener, the load still completes, just without a callback.
                if (BaiduFeedAd.getListenerOrNull(BaiduFeedAd.this) != null) {
                    BaiduFeedAd.getAdListener(BaiduFeedAd.this).onAdLoaded();
                } 
            }

            @Override 
            public void onNoAd(int i, String str) {
                StringBuilder sb = new StringBuilder();
                sb.append(i);
                sb.append(StringDecoder.decode(""));
                sb.append(str);
                // Same tag format as onNativeFail. It is reported through reportError, and then
                // handleNoAd calls loadNext.
                String errorTag = sb.toString();
                BaiduFeedAd.getPositionKey(BaiduFeedAd.this);
                StringBuilder sb2 = new StringBuilder();
                sb2.append(StringDecoder.decode(""));
                sb2.append(errorTag);
                BaiduFeedAd.reportNoAdError(BaiduFeedAd.this, errorTag);
                BaiduFeedAd.handleNoAd(BaiduFeedAd.this);
            }

            @Override
            public void onVideoDownloadFailed() {
                // The video download callbacks only read the ad id and change no state.
                BaiduFeedAd.getAdPosition(BaiduFeedAd.this);
                StringDecoder.decode("");
            }

            @Override
            public void onVideoDownloadSuccess() {
                BaiduFeedAd.getVideoAdId(BaiduFeedAd.this);
                StringDecoder.decode("");
            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        AdContentHolder adContentHolder = this.adContentHolder;
        // When nothing has been loaded, showAd does nothing but call loadNext.
        if (adContentHolder != null) {
            // Only a NativeVideoAd wrapper is given the activity; other holders just get the
            // interaction.
            if (adContentHolder instanceof NativeVideoAd) {
                ((NativeVideoAd) adContentHolder).bindActivity(activity);
            }
            this.adContentHolder.setInteraction(new AdInteractionBase(this.adListener, null) {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }
            });
        }
        // Runs whether or not a wrapper was shown.
        loadNext();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    /**
     * Each static helper forwards to one field or method of the given instance. For example,
     * onAdFailed, getPositionKey, getAdPosition and getVideoAdId all just return getAdId().
     */
    public static String getAdId(BaiduFeedAd baiduFeedAd) {
        return baiduFeedAd.getAdId();
    }

    public static Context getContext(BaiduFeedAd baiduFeedAd) {
        return baiduFeedAd.context;
    }

    public static NativeResponse getNativeResponse(BaiduFeedAd baiduFeedAd) {
        return baiduFeedAd.nativeResponse;
    }

    public static void reportLoadError(BaiduFeedAd baiduFeedAd, String str) {
        baiduFeedAd.reportError(str);
    }

    public static String getPositionKey(BaiduFeedAd baiduFeedAd) {
        return baiduFeedAd.getAdId();
    }

    public static void reportNoAdError(BaiduFeedAd baiduFeedAd, String str) {
        baiduFeedAd.reportError(str);
    }

    public static String getAdPosition(BaiduFeedAd baiduFeedAd) {
        return baiduFeedAd.getAdId();
    }

    public static AdListener getListenerSafe(BaiduFeedAd baiduFeedAd) {
        return baiduFeedAd.adListener;
    }

    public static void setAdIdAndReport(BaiduFeedAd baiduFeedAd, String str) {
        baiduFeedAd.reportError(str);
    }

    public static AdListener getListenerOrNull(BaiduFeedAd baiduFeedAd) {
        return baiduFeedAd.adListener;
    }

    /**
     * dispatchNoAd, handleNoAd and onAdFailedCallback each only call loadNext.
     */
    public static void dispatchNoAd(BaiduFeedAd baiduFeedAd) {
        baiduFeedAd.loadNext();
    }

    public static void handleNoAd(BaiduFeedAd baiduFeedAd) {
        baiduFeedAd.loadNext();
    }

    /**
     * Stores the response and returns the same value.
     */
    public static NativeResponse setNativeResponse(BaiduFeedAd baiduFeedAd, NativeResponse nativeResponse2) {
        baiduFeedAd.nativeResponse = nativeResponse2;
        return nativeResponse2;
    }

    public static void reportEcpm(BaiduFeedAd baiduFeedAd, Double d) {
        baiduFeedAd.setEcpm(d);
    }

    public static AdContentHolder setAdWrapper(BaiduFeedAd baiduFeedAd, AdContentHolder adContentHolder) {
        baiduFeedAd.adContentHolder = adContentHolder;
        return adContentHolder;
    }

    public static String onAdFailed(BaiduFeedAd baiduFeedAd) {
        return baiduFeedAd.getAdId();
    }

    public static String getVideoAdId(BaiduFeedAd baiduFeedAd) {
        return baiduFeedAd.getAdId();
    }

    public static AdListener getAdListener(BaiduFeedAd baiduFeedAd) {
        return baiduFeedAd.adListener;
    }

    public static void onAdFailedCallback(BaiduFeedAd baiduFeedAd) {
        baiduFeedAd.loadNext();
    }
}
