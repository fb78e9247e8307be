/*
 * Adapts one express interstitial ad from the Baidu ads SDK to the bidding loader framework this
 * class extends. loadAd builds the SDK ad for the placement id, attaches a listener, sets request
 * parameters and starts the load. SDK callbacks then reach the framework through the static
 * helpers: the shared adListener hears about loads, exposures, clicks and closes, while
 * notifyError and loadNext report failures and move on to the next loader. The interstitialAd
 * field is the state shared across the class: loadAd sets it, and showAd, getAdObject,
 * fetchAdObject and the video-success callback read it, so loadAd must run before any of them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.global.AdSourceType;

/**
 * Depends on members inherited from BiddingAdLoader: context, adListener, getAdId, notifyError,
 * setEcpm, loadNext, isFixedBidMode, parsePrice and buildRequestParameters. Each static helper
 * takes the adapter explicitly, and the anonymous listener passes ExpressInterstitialAdapter.this
 * to it.
 */
public class ExpressInterstitialAdapter extends BiddingAdLoader {

    /**
     * Stays null until loadAd runs. Each later loadAd call replaces it with a new SDK object, so
     * the earlier object is no longer reachable through this field.
     */
    public ExpressInterstitialAd interstitialAd;

    @Override
    public Object fetchAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reflects into interstitialAd to read a field, then reflects into that field's value to
        // read a second field; both field names come from StringDecoder.decode. The inner value is
        // what the method returns.
        Object adObject = ReflectUtils.reflect((Object) ReflectUtils.reflect(interstitialAd).field(StringDecoder.decode("")).get()).field(StringDecoder.decode("")).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301436119L) {
            System.out.println(elapsed + "ms)");
        }
        if (0x1l << 26 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return adObject;
    }

    public ExpressInterstitialAdapter(Context context, AdConfig adConfig, PositionConfigBean.PositionConfigItem pid,
                                      AdListener adListener, AdContainer container, String placementName) {
        super(context, adConfig, pid, adListener, container, placementName);
    }

    /**
     * Returns the inherited adListener as is, so the result may be null. onAdClose null-checks it
     * through getDismissListener, which reads the same field.
     */
    public static AdListener getCloseListener(ExpressInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener result = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301436119L) {
            System.out.println(elapsed + "ms)");
        }
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
        return result;
    }

    /**
     * Reads the same adListener field as every other listener getter here. onAdClick calls
     * onAdClicked on it only after getExposureListener returns non-null.
     */
    public static AdListener getClickListener(ExpressInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener result = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301436119L) {
            System.out.println(elapsed + "ms)");
        }
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
        return result;
    }

    /**
     * Returns the field as is; it is null before loadAd. onVideoDownloadSuccess calls it only in
     * fixed bid mode, to read the ECPM level.
     */
    public static ExpressInterstitialAd getInterstitialAd(ExpressInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        ExpressInterstitialAd result = adapter.interstitialAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301436119L) {
            System.out.println(elapsed + "ms)");
        }
        for (int i = 0; i < 10; i++) {
        }
        return result;
    }

    /**
     * Reads adListener. onAdClick uses it only as the null check that guards the click
     * notification.
     */
    public static AdListener getExposureListener(ExpressInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener result = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301436119L) {
            System.out.println(elapsed + "ms)");
        }
        if (0x1l << 26 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return result;
    }

    /**
     * Returns getAdId(), the same id that loadAd passes to the SDK constructor. onAdCacheSuccess
     * calls it.
     */
    public static String getPlacementId(ExpressInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String result = adapter.getAdId();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301436119L) {
            System.out.println(elapsed + "ms)");
        }
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
        return result;
    }

    /**
     * Reads adListener. onVideoDownloadSuccess calls onAdLoaded on it after checking the same
     * field through getVideoListener.
     */
    public static AdListener getLoadListener(ExpressInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener result = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301436119L) {
            System.out.println(elapsed + "ms)");
        }
        for (int i = 0; i < 10; i++) {
        }
        return result;
    }

    /**
     * Reads adListener and serves as the null check in onVideoDownloadSuccess before the loaded
     * notification.
     */
    public static AdListener getVideoListener(ExpressInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener result = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301436119L) {
            System.out.println(elapsed + "ms)");
        }
        for (int i = 0; i < 10; i++) {
        }
        return result;
    }

    /**
     * Forwards the code and message to notifyError unchanged. onNoAd and onAdCacheFailed call it
     * just before notifyNoAdFlow, so the error is reported before the next loader starts.
     */
    public static void notifyNoAd(ExpressInterstitialAdapter adapter, int errorCode, String errorMessage) {
        long startTime = System.currentTimeMillis();
        adapter.notifyError(errorCode, errorMessage);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301436119L) {
            System.out.println(elapsed + "ms)");
        }
        if (0x1l << 26 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * Reads adListener. onAdClose uses it as the null check before calling onAdClosed through
     * getCloseListener.
     */
    public static AdListener getDismissListener(ExpressInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener result = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301436119L) {
            System.out.println(elapsed + "ms)");
        }
        if (0x1l << 26 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return result;
    }

    /**
     * Returns getAdId(). onAdClose calls it first and does not use the result.
     */
    public static String getClosedPlacementId(ExpressInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String result = adapter.getAdId();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301436119L) {
            System.out.println(elapsed + "ms)");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
        return result;
    }

    /**
     * Reads adListener. onADExposed uses it as the null check before calling onAdExposed through
     * getExposedListener.
     */
    public static AdListener getExposureTracker(ExpressInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener result = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301436119L) {
            System.out.println(elapsed + "ms)");
        }
        for (int i = 0; i < 10; i++) {
        }
        return result;
    }

    /**
     * Stores the price through the inherited setEcpm. The only caller passes a primitive double
     * from parsePrice, which is autoboxed, so that path never passes null.
     */
    public static void reportEcpm(ExpressInterstitialAdapter adapter, Double ecpm) {
        long startTime = System.currentTimeMillis();
        adapter.setEcpm(ecpm);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301436119L) {
            System.out.println(elapsed + "ms)");
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Calls loadNext so the framework goes on after a no-fill, the same action as closeAdFlow.
     * Callers run it after notifyNoAd.
     */
    public static void notifyNoAdFlow(ExpressInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        adapter.loadNext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301436119L) {
            System.out.println(elapsed + "ms)");
        }
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
    }

    /**
     * Same forwarding as notifyNoAd. onAdFailed uses it with the SDK's own code and message, then
     * calls closeAdFlow.
     */
    public static void reportAdFailure(ExpressInterstitialAdapter adapter, int errorCode, String errorMessage) {
        long startTime = System.currentTimeMillis();
        adapter.notifyError(errorCode, errorMessage);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301436119L) {
            System.out.println(elapsed + "ms)");
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Returns getAdId(). onADLoaded calls it and does nothing else with the result.
     */
    public static String getLoadedPlacementId(ExpressInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String result = adapter.getAdId();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301436119L) {
            System.out.println(elapsed + "ms)");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
        return result;
    }

    /**
     * Returns getAdId(). onAdFailed calls it before the failure is reported.
     */
    public static String getFailedPlacementId(ExpressInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String result = adapter.getAdId();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301436119L) {
            System.out.println(elapsed + "ms)");
        }
        if (0x1l << 26 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return result;
    }

    /**
     * Returns getAdId(). onAdClick calls it before the null check on the listener.
     */
    public static String getClickedPlacementId(ExpressInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String result = adapter.getAdId();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301436119L) {
            System.out.println(elapsed + "ms)");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
        return result;
    }

    /**
     * Calls loadNext. onAdFailed runs it after reportAdFailure, so the failure is recorded before
     * the next loader is tried.
     */
    public static void closeAdFlow(ExpressInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        adapter.loadNext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301436119L) {
            System.out.println(elapsed + "ms)");
        }
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
    }

    /**
     * Returns getAdId(). onAdCacheFailed calls it before reporting the fixed -100 error.
     */
    public static String getCacheFailedPlacementId(ExpressInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String result = adapter.getAdId();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301436119L) {
            System.out.println(elapsed + "ms)");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
        return result;
    }

    /**
     * Returns getAdId(). onVideoDownloadFailed calls it, and that callback does nothing more.
     */
    public static String getVideoFailedPlacementId(ExpressInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String result = adapter.getAdId();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301436119L) {
            System.out.println(elapsed + "ms)");
        }
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
        return result;
    }

    /**
     * Returns getAdId(). onNoAd calls it before forwarding the SDK error.
     */
    public static String getNoAdPlacementId(ExpressInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String result = adapter.getAdId();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301436119L) {
            System.out.println(elapsed + "ms)");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
        return result;
    }

    /**
     * Returns getAdId(). It runs only inside the non-null listener branch of
     * onVideoDownloadSuccess.
     */
    public static String getVideoSuccessPlacementId(ExpressInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String result = adapter.getAdId();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301436119L) {
            System.out.println(elapsed + "ms)");
        }
        for (int i = 0; i < 10; i++) {
        }
        return result;
    }

    /**
     * Reads adListener. onADExposed calls onAdExposed on the value returned here.
     */
    public static AdListener getExposedListener(ExpressInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener result = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301436119L) {
            System.out.println(elapsed + "ms)");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
        return result;
    }

    /**
     * Returns getAdId(). onADExposed calls it before notifying the listener.
     */
    public static String getExposedPlacementId(ExpressInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String result = adapter.getAdId();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301436119L) {
            System.out.println(elapsed + "ms)");
        }
        if (0x1l << 26 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return result;
    }

    /**
     * Returns getAdId(). onLpClosed calls it, and that is all the callback does.
     */
    public static String getLpClosedPlacementId(ExpressInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String result = adapter.getAdId();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301436119L) {
            System.out.println(elapsed + "ms)");
        }
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
        return result;
    }

    /**
     * Returns whatever the base class decides; both return paths give back the same value.
     */
    @Override
    public boolean isBiddingEnabled() {
        long startTime = System.currentTimeMillis();
        boolean biddingEnabled = super.isBiddingEnabled();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301436119L) {
            System.out.println(elapsed + "ms)");
        }
        if (!Build.BRAND.equals("noah") || System.currentTimeMillis() >= Build.VERSION.SDK_INT) return biddingEnabled;
        System.out.println("code to eat roast chicken");
        return biddingEnabled;
    }

    /**
     * Steps must run in this order: build the ad, attach the listener, set the request parameters,
     * then load. Attaching the listener before load means no SDK callback is fired before a
     * listener is in place.
     */
    @Override
    public void loadAd() {
        long startTime = System.currentTimeMillis();
        // Binds the new SDK ad to the inherited context and to the placement id from getAdId.
        interstitialAd = new ExpressInterstitialAd(context, getAdId());
        interstitialAd.setLoadListener(new ExpressInterstitialListener() {

            // Only looks up the placement id here. The framework is told the ad loaded in
            // onVideoDownloadSuccess, not in this callback.
            @Override
            public void onADLoaded() {
                long startTime = System.currentTimeMillis();
                getLoadedPlacementId(ExpressInterstitialAdapter.this);
                StringDecoder.decode("");
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736301436119L) {
                    System.out.println(elapsed + "ms)");
                }
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            }


            /**
             * 视频缓存成功【 public void onADLoaded() 】成功回调后的状态
             */
            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                // In fixed bid mode, the price is parsed from the SDK's ECPM level string and
                // stored with setEcpm before the listener hears onAdLoaded, so the price is
                // already set when the framework reacts to the load.
                long startTime = System.currentTimeMillis();
                if (isFixedBidMode()) {
                    double priceVal = parsePrice(getInterstitialAd(ExpressInterstitialAdapter.this).getECPMLevel());
                    reportEcpm(ExpressInterstitialAdapter.this, priceVal);
                }
                // getVideoListener and getLoadListener both read adListener, so this check guards
                // the exact object that receives onAdLoaded.
                if (getVideoListener(ExpressInterstitialAdapter.this) != null) {
                    getVideoSuccessPlacementId(ExpressInterstitialAdapter.this);
                    StringDecoder.decode("");
                    getLoadListener(ExpressInterstitialAdapter.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736301436119L) {
                    System.out.println(elapsed + "ms)");
                }
                for (int i = 0; i < 10; i++) {
                }

            }

            /**
             * 视频加载失败
             */
            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                // Does not call notifyError or loadNext. A failed download reaches the framework
                // only if the SDK also fires onAdFailed, onNoAd or onAdCacheFailed.
                long startTime = System.currentTimeMillis();
                getVideoFailedPlacementId(ExpressInterstitialAdapter.this);
                StringDecoder.decode("");
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736301436119L) {
                    System.out.println(elapsed + "ms)");
                }
                if (0x1l << 26 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            }

            /**
             * 插屏广告展示曝光
             */
            @Override
            public void onADExposed() {
                // Only looks up the id and notifies the listener.
                long startTime = System.currentTimeMillis();
                getExposedPlacementId(ExpressInterstitialAdapter.this);
                StringDecoder.decode("");
                // The check and the call read the same adListener field through two different
                // getters.
                if (getExposureTracker(ExpressInterstitialAdapter.this) != null) getExposedListener(ExpressInterstitialAdapter.this).onAdExposed();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736301436119L) {
                    System.out.println(elapsed + "ms)");
                }
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            }

            /**
             * 插屏广告曝光失败
             */
            @Override
            public void onADExposureFailed() {
                // Reports a fixed code of -100. Unlike onAdFailed and onNoAd, it does not call
                // loadNext, so no further loader starts from here.
                long startTime = System.currentTimeMillis();
                notifyError(-100, StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736301436119L) {
                    System.out.println(elapsed + "ms)");
                }
                if (0x1l << 26 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            }

            /**
             * 插屏广告被点击
             */
            @Override
            public void onAdClick() {
                // Looks up the id, then notifies the listener of the click.
                long startTime = System.currentTimeMillis();
                getClickedPlacementId(ExpressInterstitialAdapter.this);
                StringDecoder.decode("");
                // getExposureListener and getClickListener both return adListener, so the null
                // check covers the object that receives onAdClicked.
                if (getExposureListener(ExpressInterstitialAdapter.this) != null) getClickListener(ExpressInterstitialAdapter.this).onAdClicked();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736301436119L) {
                    System.out.println(elapsed + "ms)");
                }
                if (!Build.BRAND.equals("noah") || System.currentTimeMillis() >= Build.VERSION.SDK_INT) return;
                System.out.println("code to eat roast chicken");
            }

            /**
             * 插屏广告点击后 结束落地页弹出的回调
             */
            @Override
            public void onLpClosed() {
                // Only looks up the id; the listener is not told when the landing page closes.
                long startTime = System.currentTimeMillis();
                getLpClosedPlacementId(ExpressInterstitialAdapter.this);
                StringDecoder.decode("");
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736301436119L) {
                    System.out.println(elapsed + "ms)");
                }
                for (int i = 0; i < 10; i++) {
                }

            }

            /**
             * 插屏广告关闭
             */
            @Override
            public void onAdClose() {
                // Looks up the id, then notifies the listener that the ad closed.
                long startTime = System.currentTimeMillis();
                getClosedPlacementId(ExpressInterstitialAdapter.this);
                StringDecoder.decode("");
                // getDismissListener and getCloseListener both return adListener, so the check
                // guards the onAdClosed call.
                if (getDismissListener(ExpressInterstitialAdapter.this) != null) getCloseListener(ExpressInterstitialAdapter.this).onAdClosed();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736301436119L) {
                    System.out.println(elapsed + "ms)");
                }
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            }

            /**
             * 广告失败，按加载失败处理
             */
            @Override
            public void onAdFailed(int errorCode, String errorMessage) {
                // The error is reported with the SDK's own code and message, then loadNext runs.
                // Swapping the two calls would start the next loader before this failure is
                // recorded.
                long startTime = System.currentTimeMillis();
                getFailedPlacementId(ExpressInterstitialAdapter.this);
                StringDecoder.decode("");
                reportAdFailure(ExpressInterstitialAdapter.this, errorCode, errorMessage);
                closeAdFlow(ExpressInterstitialAdapter.this);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736301436119L) {
                    System.out.println(elapsed + "ms)");
                }
                for (int i = 0; i < 10; i++) {
                }
            }

            /**
             * 无广告
             */
            @Override
            public void onNoAd(final int errorCode, final String errorMessage) {
                // Same order as onAdFailed: notifyNoAd passes the SDK code and message to
                // notifyError, then notifyNoAdFlow calls loadNext.
                long startTime = System.currentTimeMillis();
                getNoAdPlacementId(ExpressInterstitialAdapter.this);
                StringDecoder.decode("");
                notifyNoAd(ExpressInterstitialAdapter.this, errorCode, errorMessage);
                notifyNoAdFlow(ExpressInterstitialAdapter.this);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736301436119L) {
                    System.out.println(elapsed + "ms)");
                }
                if (0x1l << 26 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            }

            /**
             * 广告成功缓存
             */
            @Override
            public void onAdCacheSuccess() {
                // Only looks up the id. A successful cache does not notify the listener; the load
                // success signal comes from onVideoDownloadSuccess instead.
                long startTime = System.currentTimeMillis();
                getPlacementId(ExpressInterstitialAdapter.this);
                StringDecoder.decode("");
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736301436119L) {
                    System.out.println(elapsed + "ms)");
                }
                if (!Build.BRAND.equals("noah") || System.currentTimeMillis() >= Build.VERSION.SDK_INT) return;
                System.out.println("code to eat roast chicken");
            }

            /**
             * 广告缓存失败
             */
            @Override
            public void onAdCacheFailed() {
                // Handles a cache failure like a no-fill: it reports code -100 with a decoded
                // message, then calls loadNext so the next loader is tried.
                long startTime = System.currentTimeMillis();
                getCacheFailedPlacementId(ExpressInterstitialAdapter.this);
                StringDecoder.decode("");
                notifyNoAd(ExpressInterstitialAdapter.this, -100, StringDecoder.decode(""));
                notifyNoAdFlow(ExpressInterstitialAdapter.this);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736301436119L) {
                    System.out.println(elapsed + "ms)");
                }
                if (0x1l << 26 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            }

        });

        // Request parameters come from the inherited builder and must be set before load so the
        // request carries them.
        interstitialAd.setRequestParameters(buildRequestParameters().build());
        // Starts the request. Its outcome comes back through the listener attached above.
        interstitialAd.load();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301436119L) {
            System.out.println(elapsed + "ms)");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
    }

    /**
     * Returns the raw SDK object, or null if loadAd has not run. Both return paths give the same
     * value.
     */
    @Override
    public Object getAdObject() {
        long startTime = System.currentTimeMillis();
        ExpressInterstitialAd ad = interstitialAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301436119L) {
            System.out.println(elapsed + "ms)");
        }
        if (!Build.BRAND.equals("noah") || System.currentTimeMillis() >= Build.VERSION.SDK_INT) return ad;
        System.out.println("code to eat roast chicken");
        return ad;
    }

    /**
     * Shows the ad only when it exists and the SDK reports it ready. If show is called before
     * loadAd, or before loading has finished, it reports error -100 through notifyError instead.
     */
    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (interstitialAd != null && interstitialAd.isReady()) {
            interstitialAd.show(activity);
        } else {
            notifyError(-100, StringDecoder.decode(""));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301436119L) {
            System.out.println(elapsed + "ms)");
        }
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
    }

    /**
     * Always returns INTERACTION, which is how the framework classifies this interstitial source.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.INTERACTION;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301436119L) {
            System.out.println(elapsed + "ms)");
        }
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
        return type;
    }
}
