/*
 * Adapts an SDK full-screen video ad to the BiddingAdLoader contract. loadAd creates the SDK ad
 * with an anonymous listener that passes each SDK event on to the shared adListener and reports
 * failures and prices back to the loader. The static helpers give that listener its reach into
 * adapter state: the alias, adListener, markLoadFailed, loadNext and setEcpm. fullScreenAd stays
 * null until loadAd runs, so loadAd has to come before showAd, getAdObject and fetchAdObject.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.global.AdSourceType;

public class FullVideoAdAdapter extends BiddingAdLoader {

    /**
     * Set only by loadAd and replaced on every call. The listener reads it back through
     * getFullScreenAd when the video download succeeds.
     */
    public FullScreenVideoAd fullScreenAd;

    /**
     * Only forwards everything to the superclass; no SDK object exists until loadAd.
     */
    public FullVideoAdAdapter(Context context, AdConfig adfwConfig,
                              PositionConfigBean.PositionConfigItem positionConfigItem, AdListener adListener, AdContainer adContainer,
                              String adTag) {
        super(context, adfwConfig, positionConfigItem, adListener, adContainer, adTag);
    }

    // Static accessors used by the SDK listener below

    public static String getCloseTag(FullVideoAdAdapter adapter) {
        // Every callback below calls its tag getter and discards the alias it returns, so these
        // getters never affect what the callbacks do.
        return adapter.getAlias();
    }

    public static String getClickTag(FullVideoAdAdapter adapter) {
        return adapter.getAlias();
    }

    public static String getFailTag(FullVideoAdAdapter adapter) {
        return adapter.getAlias();
    }

    /**
     * Does the same as reportFailure, since both only call markLoadFailed.
     */
    public static void reportDownloadError(FullVideoAdAdapter adapter, String message) {
        adapter.markLoadFailed(message);
    }

    /**
     * Each listener getter returns the same adListener field. A callback's null check and its
     * later call therefore always target one object, even when they use differently named helpers.
     */
    public static AdListener getSkipListener(FullVideoAdAdapter adapter) {
        return adapter.adListener;
    }

    public static String getShowTag(FullVideoAdAdapter adapter) {
        return adapter.getAlias();
    }

    public static AdListener getCompletionListener(FullVideoAdAdapter adapter) {
        return adapter.adListener;
    }

    public static String getCompletionTag(FullVideoAdAdapter adapter) {
        return adapter.getAlias();
    }

    public static FullScreenVideoAd getFullScreenAd(FullVideoAdAdapter adapter) {
        return adapter.fullScreenAd;
    }

    public static AdListener getClickListener(FullVideoAdAdapter adapter) {
        return adapter.adListener;
    }

    public static AdListener getClickCallback(FullVideoAdAdapter adapter) {
        return adapter.adListener;
    }

    public static AdListener getCloseListener(FullVideoAdAdapter adapter) {
        return adapter.adListener;
    }

    public static AdListener getLoadedListener(FullVideoAdAdapter adapter) {
        return adapter.adListener;
    }

    /**
     * Does the same as reloadAd: both only call loadNext.
     */
    public static void retryVideoLoad(FullVideoAdAdapter adapter) {
        adapter.loadNext();
    }

    /**
     * The double that parsePrice returns is autoboxed to Double here before it reaches setEcpm.
     */
    public static void reportEcpm(FullVideoAdAdapter adapter, Double ecpm) {
        adapter.setEcpm(ecpm);
    }

    public static void reportFailure(FullVideoAdAdapter adapter, String message) {
        adapter.markLoadFailed(message);
    }

    public static AdListener getShowListener(FullVideoAdAdapter adapter) {
        return adapter.adListener;
    }

    public static AdListener getCloseCallback(FullVideoAdAdapter adapter) {
        return adapter.adListener;
    }

    public static AdListener getSkipCallback(FullVideoAdAdapter adapter) {
        return adapter.adListener;
    }

    public static void reloadAd(FullVideoAdAdapter adapter) {
        adapter.loadNext();
    }

    public static AdListener getShowCallback(FullVideoAdAdapter adapter) {
        return adapter.adListener;
    }

    public static String getLoadedTag(FullVideoAdAdapter adapter) {
        return adapter.getAlias();
    }

    public static String getDownloadTag(FullVideoAdAdapter adapter) {
        return adapter.getAlias();
    }

    public static AdListener getCompletionCallback(FullVideoAdAdapter adapter) {
        return adapter.adListener;
    }

    public static String getDownloadFailTag(FullVideoAdAdapter adapter) {
        return adapter.getAlias();
    }

    public static AdListener getDownloadListener(FullVideoAdAdapter adapter) {
        return adapter.adListener;
    }

    public static String getSkipTag(FullVideoAdAdapter adapter) {
        return adapter.getAlias();
    }

    // Reaches an object nested two private fields deep inside the SDK ad
    @Override
    public Object fetchAdObject() throws Throwable {
        // Reads two nested fields one after the other, starting from the SDK object that loadAd
        // stored. Each field name comes from StringDecoder. If a lookup fails, the error
        // propagates through the declared Throwable.
        Object inner = ReflectUtils.reflect(this.fullScreenAd).field(StringDecoder.decode("")).get();
        Object result = ReflectUtils.reflect(inner).field(StringDecoder.decode("")).get();
        return result;
    }

    @Override
    public boolean isBiddingEnabled() {
        // Keeps the inherited bidding decision unchanged.
        return super.isBiddingEnabled();
    }

    @Override
    public void loadAd() {
        // The listener is attached at construction, so it must exist before load is called at the
        // end of this method.
        this.fullScreenAd = new FullScreenVideoAd(this.context, this.getAdId(), new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdShow() {
                getShowTag(FullVideoAdAdapter.this);
                StringDecoder.decode("");
                // The helper used in the null check and the helper used for the call return the
                // same adListener. A null listener silently drops the event.
                if (getShowCallback(FullVideoAdAdapter.this) != null) {
                    getShowListener(FullVideoAdAdapter.this).onAdShown();
                }
            }

            @Override
            public void onAdClick() {
                getClickTag(FullVideoAdAdapter.this);
                StringDecoder.decode("");
                if (getClickCallback(FullVideoAdAdapter.this) != null) {
                    getClickListener(FullVideoAdAdapter.this).onAdClicked();
                }
            }

            @Override
            public void onAdClose(float playScale) {
                getCloseTag(FullVideoAdAdapter.this);
                StringDecoder.decode("");
                if (getCloseCallback(FullVideoAdAdapter.this) != null) {
                    getCloseListener(FullVideoAdAdapter.this).onAdClosed();
                }
            }

            @Override
            public void playCompletion() {
                getCompletionTag(FullVideoAdAdapter.this);
                StringDecoder.decode("");
                if (getCompletionCallback(FullVideoAdAdapter.this) != null) {
                    getCompletionListener(FullVideoAdAdapter.this).onVideoComplete();
                }
            }

            @Override
            public void onAdSkip(float playScale) {
                getSkipTag(FullVideoAdAdapter.this);
                StringDecoder.decode("");
                if (getSkipCallback(FullVideoAdAdapter.this) != null) {
                    getSkipListener(FullVideoAdAdapter.this).onSkippedVideo();
                }
            }

            // The failure is recorded first and loadNext runs second. Unlike the other callbacks,
            // this path runs whether or not a listener is set.
            @Override
            public void onAdFailed(String reason) {
                getFailTag(FullVideoAdAdapter.this);
                StringDecoder.decode("");
                reportFailure(FullVideoAdAdapter.this, reason);
                reloadAd(FullVideoAdAdapter.this);
            }

            @Override
            public void onVideoDownloadSuccess() {
                getDownloadTag(FullVideoAdAdapter.this);
                StringDecoder.decode("");
                // Only in fixed-bid mode is the SDK's ECPM level string turned into a price with
                // parsePrice and stored. Because setEcpm runs before onAdLoaded, the price is
                // already set when the listener hears about the load.
                if (FullVideoAdAdapter.this.isFixedBidMode()) {
                    double ecpm = FullVideoAdAdapter.this.parsePrice(getFullScreenAd(FullVideoAdAdapter.this).getECPMLevel());
                    reportEcpm(FullVideoAdAdapter.this, ecpm);
                }
                // For this adapter, load success is signalled here, after the video has
                // downloaded, rather than in the SDK's onAdLoaded.
                if (getDownloadListener(FullVideoAdAdapter.this) != null) {
                    getLoadedListener(FullVideoAdAdapter.this).onAdLoaded();
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                getDownloadFailTag(FullVideoAdAdapter.this);
                StringDecoder.decode("");
                // The failure message comes from StringDecoder rather than from the SDK, because
                // this SDK callback carries no reason. Recording it is followed by loadNext,
                // mirroring onAdFailed.
                reportDownloadError(FullVideoAdAdapter.this, StringDecoder.decode(""));
                retryVideoLoad(FullVideoAdAdapter.this);
            }

            @Override
            public void onAdLoaded() {
                // No listener is told anything here; callers learn of the load only through
                // onVideoDownloadSuccess.
                getLoadedTag(FullVideoAdAdapter.this);
                StringDecoder.decode("");
            }
        }, false);
        // Request parameters are attached before load so the request includes them.
        this.fullScreenAd.setRequestParameters(this.buildRequestParameters().build());
        this.fullScreenAd.load();
    }

    @Override
    public Object getAdObject() {
        return this.fullScreenAd;
    }

    @Override
    public void showAd(Activity activity) {
        // The activity argument goes unused. This dereferences fullScreenAd, which stays null
        // unless loadAd has already run.
        this.fullScreenAd.show();
    }

    @Override
    public AdSourceType getAdSourceType() {
        // Reports this loader as the full-screen video source type.
        return AdSourceType.FULL_VIDEO;
    }
}
