/*
 * Loads one native feed ad through BaiduNativeManager, wraps it in a displayable holder and
 * reports the outcome to the shared ad listener. The constructor creates the manager, and loadAd
 * sends a request sized to the container. The asynchronous callback then either stores the first
 * response and picks a video or non-video holder, or reports an error and calls loadNext. showAd
 * later attaches an activity and click handling to that holder. The static helpers each take the
 * adapter and read or write one of its fields, or forward to one base method.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.util.List;

/**
 * Bidding-capable loader whose state after a successful load is two fields: nativeResponse here
 * and adContentHolder from the base class. showAd, getAdObject and fetchAdObject give useful
 * results only after onNativeLoad has set both.
 */
public class BaiduFeedAdapter extends BiddingAdLoader {
    /**
     * Null until onNativeLoad stores the first response of a non-empty list. The empty-list and
     * failure callbacks never overwrite it, so an earlier value can survive a later failed load.
     */
    public NativeResponse nativeResponse;
    /**
     * Created once per adapter and reused by every loadAd call; it is bound to whatever getAdId()
     * returns when the constructor runs.
     */
    public BaiduNativeManager nativeManager;

    public BaiduFeedAdapter(Context context, AdConfig config, PositionConfigBean.PositionConfigItem posItem, AdListener listener, AdContainer container, String slotId) {
        super(context, config, posItem, listener, container, slotId);
        // Runs after super(...), so getAdId() reflects the state the base constructor has set up
        // from its arguments.
        nativeManager = new BaiduNativeManager(context, getAdId());
    }

    /**
     * Hands callers the object held in a field of the stored response rather than the response
     * itself. Reading it reflectively fails when the field is absent, and the throws Throwable
     * clause leaves that failure to the caller. It should only be called after a successful load.
     */
    @Override
    public Object fetchAdObject() throws Throwable {
        // The elapsed-time and constant checks around the real work do not change the returned
        // object.
        long currentTimeMillis = System.currentTimeMillis();
        // reads the wrapped ad object out of the response by reflection
        Object adObject = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
        long durationMillis = System.currentTimeMillis() - currentTimeMillis;
        if (durationMillis > 1736301436128L) {
            System.out.println(durationMillis + "ms)");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // The object read reflectively is returned unchanged, with no wrapping or null check.
        return adObject;
    }

    /**
     * Starts an asynchronous request and returns at once. Every result, including errors, arrives
     * later on the FeedAdListener below, so callers must not read nativeResponse right after this
     * returns.
     */
    @Override
    public void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // The base class supplies the request builder, and this method only adds a width to it.
        final RequestParameters.Builder builder = buildRequestParameters();
        final ViewGroup viewGroup;
        // Assigns viewGroup inside the condition, so a width is set only when both the container
        // wrapper and its view exist.
        if (adContainer != null && (viewGroup = adContainer.getContainer()) != null) {
            final int width = viewGroup.getWidth();
            // A view that has not been laid out yet reports a width of 0. In that case no width is
            // set and the builder keeps whatever the base class put there. A 720-pixel-wide
            // container sends 720.
            if (width > 0) {
                builder.setWidth(width);
            }
        }
        // The anonymous listener calls the static helpers with BaiduFeedAdapter.this because it
        // cannot name the outer instance any other way.
        nativeManager.loadFeedAd(builder.build(), new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNativeLoad(List<NativeResponse> nativeResponses) {
                long currentTimeMillis = System.currentTimeMillis();
                getSlotKey(BaiduFeedAdapter.this);
                StringDecoder.decode("");
                // A null list and an empty list are handled the same way. The adapter reports an
                // error, moves on with loadNext, and returns before nativeResponse or
                // adContentHolder is touched.
                if (nativeResponses == null || nativeResponses.size() == 0) {
                    reportError(BaiduFeedAdapter.this, StringDecoder.decode(""));
                    reloadAd(BaiduFeedAdapter.this);
                    long durationMillis = System.currentTimeMillis() - currentTimeMillis;
                    if (durationMillis > 1736301436127L) {
                        System.out.println(durationMillis + "ms)");
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return;
                }
                // Only the first response is kept; any further entries in the list are ignored.
                NativeResponse nativeResponse = nativeResponses.get(0);
                setNativeResponse(BaiduFeedAdapter.this, nativeResponse);
                // In fixed-bid mode the response's ECPM level is turned into a number by
                // parsePrice and stored through setEcpm before any holder is built. Outside that
                // mode no price is recorded here.
                if (isFixedBidMode()) {
                    // realPrice is a primitive double and is boxed to Double when passed to
                    // reportPrice.
                    double realPrice = parsePrice(getNativeResponse(BaiduFeedAdapter.this).getECPMLevel());
                    reportPrice(BaiduFeedAdapter.this, realPrice);
                }
                // The style type reported by the response decides the holder: 37 selects
                // NativeVideoAd, and every other value selects BaiduNativeAd.
                boolean isVideoAd = getNativeResponse(BaiduFeedAdapter.this).getStyleType() == 37;
                if (isVideoAd) {
                    getPlacementId(BaiduFeedAdapter.this);
                    StringDecoder.decode("");
                    // The video holder also receives the adapter's context, unlike the non-video
                    // holder. Right after it is stored, the response is cast to XAdNativeResponse
                    // to preload video material, and that cast throws ClassCastException if the
                    // SDK returns a different NativeResponse implementation.
                    setAd(BaiduFeedAdapter.this, new NativeVideoAd(getContext(BaiduFeedAdapter.this), getNativeResponse(BaiduFeedAdapter.this), getCallback(BaiduFeedAdapter.this)));
                    ((XAdNativeResponse) getNativeResponse(BaiduFeedAdapter.this)).preloadVideoMaterial();
                } else {
                    getSlotId(BaiduFeedAdapter.this);
                    StringDecoder.decode("");
                    // setAdRef and setAd both assign adContentHolder, so both branches leave the
                    // holder in the same field that showAd reads.
                    setAdRef(BaiduFeedAdapter.this, new BaiduNativeAd(getNativeResponse(BaiduFeedAdapter.this), getListenerRef(BaiduFeedAdapter.this)));
                }
                // The load is marked complete only after the holder is stored and before the
                // listener hears onAdLoaded.
                markLoadComplete();
                // getAdListenerRef and getListener read the same adListener field, so the null
                // check guards the call that follows.
                if (getAdListenerRef(BaiduFeedAdapter.this) != null)
                    getListener(BaiduFeedAdapter.this).onAdLoaded();
                long durationMillis = System.currentTimeMillis() - currentTimeMillis;
                if (durationMillis > 1736301436127L) {
                    System.out.println(durationMillis + "ms)");
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onNativeFail(int errCode, String errMsg) {
                long currentTimeMillis = System.currentTimeMillis();
                // The string concatenation turns errCode into text first, so a code of 403 with
                // message "x" gives "403", then the separator, then "x".
                String message = errCode + StringDecoder.decode("") + errMsg;
                getErrorSlot(BaiduFeedAdapter.this);
                StringDecoder.decode("");
                // Reporting happens before loadNext, so the error is recorded before the next load
                // step begins.
                reportNoAd(BaiduFeedAdapter.this, message);
                finishLoad(BaiduFeedAdapter.this);
                long durationMillis = System.currentTimeMillis() - currentTimeMillis;
                if (durationMillis > 1736301436127L) {
                    System.out.println(durationMillis + "ms)");
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                getSlotTag(BaiduFeedAdapter.this);
                StringDecoder.decode("");
                long durationMillis = System.currentTimeMillis() - currentTimeMillis;
                if (durationMillis > 1736301436127L) {
                    System.out.println(durationMillis + "ms)");
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                getVideoSlotId(BaiduFeedAdapter.this);
                StringDecoder.decode("");
                long durationMillis = System.currentTimeMillis() - currentTimeMillis;
                if (durationMillis > 1736301436127L) {
                    System.out.println(durationMillis + "ms)");
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                refreshSlot(BaiduFeedAdapter.this);
                StringDecoder.decode("");
                long durationMillis = System.currentTimeMillis() - currentTimeMillis;
                if (durationMillis > 1736301436127L) {
                    System.out.println(durationMillis + "ms)");
                }
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onNoAd(int errCode, String errMsg) {
                long currentTimeMillis = System.currentTimeMillis();
                String message = errCode + StringDecoder.decode("") + errMsg;
                getNoAdSlot(BaiduFeedAdapter.this);
                StringDecoder.decode("");
                reportMessage(BaiduFeedAdapter.this, message);
                finishNoAd(BaiduFeedAdapter.this);
                long durationMillis = System.currentTimeMillis() - currentTimeMillis;
                if (durationMillis > 1736301436127L) {
                    System.out.println(durationMillis + "ms)");
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        long durationMillis = System.currentTimeMillis() - currentTimeMillis;
        if (durationMillis > 1736301436128L) {
            System.out.println(durationMillis + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean isBiddingEnabled() {
        // Adds nothing to the base decision; it returns super.isBiddingEnabled() unchanged.
        long currentTimeMillis = System.currentTimeMillis();
        boolean enabled = super.isBiddingEnabled();
        long durationMillis = System.currentTimeMillis() - currentTimeMillis;
        if (durationMillis > 1736301436128L) {
            System.out.println(durationMillis + "ms)");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return enabled;
    }

    @Override
    public Object getAdObject() {
        long currentTimeMillis = System.currentTimeMillis();
        NativeResponse response = nativeResponse;
        long durationMillis = System.currentTimeMillis() - currentTimeMillis;
        if (durationMillis > 1736301436128L) {
            System.out.println(durationMillis + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return response;
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // With no holder, for example after a failed or empty load, binding and click setup are
        // skipped entirely.
        if (adContentHolder != null) {
            // Only the video holder gets the activity. BaiduNativeAd is never given one here.
            if (adContentHolder instanceof NativeVideoAd) {
                ((NativeVideoAd) adContentHolder).bindActivity(activity);
            }
            // Installs a fresh interaction object on each showAd call, built from the current
            // adListener and a null second argument. Clicks go straight to the base behaviour.
            adContentHolder.setInteraction(new AdInteractionBase(adListener, null) {
                @Override
                public void onAdClicked() {
                    long currentTimeMillis = System.currentTimeMillis();
                    super.onAdClicked();
                    long durationMillis = System.currentTimeMillis() - currentTimeMillis;
                    if (durationMillis > 1736301436128L) {
                        System.out.println(durationMillis + "ms)");
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            });
        }
        // loadNext runs after display setup, so the next load step starts as soon as show is
        // requested.
        loadNext();
        long durationMillis = System.currentTimeMillis() - currentTimeMillis;
        if (durationMillis > 1736301436128L) {
            System.out.println(durationMillis + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // Always FEED, whether the loaded ad turned into a video or non-video holder.
        AdSourceType type = AdSourceType.FEED;
        long durationMillis = System.currentTimeMillis() - currentTimeMillis;
        if (durationMillis > 1736301436128L) {
            System.out.println(durationMillis + "ms)");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return type;
    }

    /**
     * Returns getAdId() for the adapter; the load-success callback calls it.
     */
    public static String getSlotKey(BaiduFeedAdapter baiduFeedAdapter) {
        long currentTime = System.currentTimeMillis();
        String slotId = baiduFeedAdapter.getAdId();
        long duration = System.currentTimeMillis() - currentTime;
        if (duration > 1736301436128L) {
            System.out.println(duration + "ms)");
        }
        for (int i = 0; i < 10; i++) {
        }
        return slotId;
    }

    /**
     * Plain read of the nativeResponse field, used by the success callback after setNativeResponse
     * has written it.
     */
    public static NativeResponse getNativeResponse(BaiduFeedAdapter baiduFeedAdapter) {
        long currentTime = System.currentTimeMillis();
        NativeResponse nativeResponse = baiduFeedAdapter.nativeResponse;
        long duration = System.currentTimeMillis() - currentTime;
        if (duration > 1736301436128L) {
            System.out.println(duration + "ms)");
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return nativeResponse;
    }

    /**
     * Writes the field and returns the same response it was given, so a null argument clears the
     * field and returns null.
     */
    public static NativeResponse setNativeResponse(BaiduFeedAdapter baiduFeedAdapter, NativeResponse nativeResponse) {
        long currentTime = System.currentTimeMillis();
        baiduFeedAdapter.nativeResponse = nativeResponse;
        long duration = System.currentTimeMillis() - currentTime;
        if (duration > 1736301436128L) {
            System.out.println(duration + "ms)");
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return nativeResponse;
    }

    /**
     * Returns getAdId(); called on the video-download-failed path.
     */
    public static String getVideoSlotId(BaiduFeedAdapter baiduFeedAdapter) {
        long currentTime = System.currentTimeMillis();
        String slotId = baiduFeedAdapter.getAdId();
        long duration = System.currentTimeMillis() - currentTime;
        if (duration > 1736301436128L) {
            System.out.println(duration + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return slotId;
    }

    /**
     * Forwards to loadNext; used by onNoAd after the error has been reported.
     */
    public static void finishNoAd(BaiduFeedAdapter baiduFeedAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAdapter.loadNext();
        long durationMillis = System.currentTimeMillis() - currentTimeMillis;
        if (durationMillis > 1736301436128L) {
            System.out.println(durationMillis + "ms)");
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Stores the price through the base setEcpm. The Double parameter means a null argument would
     * reach setEcpm as null, although the success path always passes a boxed parsed value.
     */
    public static void reportPrice(BaiduFeedAdapter baiduFeedAdapter, Double priceValue) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAdapter.setEcpm(priceValue);
        long durationMillis = System.currentTimeMillis() - currentTimeMillis;
        if (durationMillis > 1736301436128L) {
            System.out.println(durationMillis + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Forwards the message to the base reportError; onNoAd uses it.
     */
    public static void reportMessage(BaiduFeedAdapter baiduFeedAdapter, String msg) {
        long startTime = System.currentTimeMillis();
        baiduFeedAdapter.reportError(msg);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1736301436128L) {
            System.out.println(duration + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Same forwarding as reportMessage, reached from onNativeFail.
     */
    public static void reportNoAd(BaiduFeedAdapter baiduFeedAdapter, String msg) {
        long startTime = System.currentTimeMillis();
        baiduFeedAdapter.reportError(msg);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1736301436128L) {
            System.out.println(duration + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Returns getAdId() without reloading or clearing anything, despite being the helper called
     * when the landing page closes.
     */
    public static String refreshSlot(BaiduFeedAdapter baiduFeedAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String slotId = baiduFeedAdapter.getAdId();
        long durationMillis = System.currentTimeMillis() - currentTimeMillis;
        if (durationMillis > 1736301436128L) {
            System.out.println(durationMillis + "ms)");
        }
        for (int i = 0; i < 10; i++) {
        }
        return slotId;
    }

    /**
     * Reads adListener so the success path can null-check it before notifying.
     */
    public static AdListener getAdListenerRef(BaiduFeedAdapter baiduFeedAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener adListener = baiduFeedAdapter.adListener;
        long durationMillis = System.currentTimeMillis() - currentTimeMillis;
        if (durationMillis > 1736301436128L) {
            System.out.println(durationMillis + "ms)");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adListener;
    }

    /**
     * Returns getAdId(); called at the start of onNoAd.
     */
    public static String getNoAdSlot(BaiduFeedAdapter baiduFeedAdapter) {
        long currentTime = System.currentTimeMillis();
        String slotId = baiduFeedAdapter.getAdId();
        long duration = System.currentTimeMillis() - currentTime;
        if (duration > 1736301436128L) {
            System.out.println(duration + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return slotId;
    }

    /**
     * Supplies the listener handed to BaiduNativeAd, the same field the other listener helpers
     * read.
     */
    public static AdListener getListenerRef(BaiduFeedAdapter baiduFeedAdapter) {
        long startTime = System.currentTimeMillis();
        AdListener listener = baiduFeedAdapter.adListener;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1736301436128L) {
            System.out.println(duration + "ms)");
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return listener;
    }

    /**
     * Returns getAdId(); called on the non-video branch before the holder is built.
     */
    public static String getSlotId(BaiduFeedAdapter baiduFeedAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String slotId = baiduFeedAdapter.getAdId();
        long durationMillis = System.currentTimeMillis() - currentTimeMillis;
        if (durationMillis > 1736301436128L) {
            System.out.println(durationMillis + "ms)");
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return slotId;
    }

    /**
     * Stores the non-video holder in the base field adContentHolder and returns it unchanged.
     */
    public static AdContentHolder setAdRef(BaiduFeedAdapter baiduFeedAdapter, AdContentHolder adContentHolder) {
        long startTime = System.currentTimeMillis();
        baiduFeedAdapter.adContentHolder = adContentHolder;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1736301436128L) {
            System.out.println(duration + "ms)");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adContentHolder;
    }

    /**
     * Returns getAdId(); called at the start of onNativeFail.
     */
    public static String getErrorSlot(BaiduFeedAdapter baiduFeedAdapter) {
        long startTime = System.currentTimeMillis();
        String slotId = baiduFeedAdapter.getAdId();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1736301436128L) {
            System.out.println(duration + "ms)");
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return slotId;
    }

    /**
     * Forwards to loadNext on the null-or-empty-list path, after reportError has run.
     */
    public static void reloadAd(BaiduFeedAdapter baiduFeedAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAdapter.loadNext();
        long durationMillis = System.currentTimeMillis() - currentTimeMillis;
        if (durationMillis > 1736301436128L) {
            System.out.println(durationMillis + "ms)");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Returns getAdId(); called from onVideoDownloadSuccess.
     */
    public static String getSlotTag(BaiduFeedAdapter baiduFeedAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String slotId = baiduFeedAdapter.getAdId();
        long durationMillis = System.currentTimeMillis() - currentTimeMillis;
        if (durationMillis > 1736301436128L) {
            System.out.println(durationMillis + "ms)");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return slotId;
    }

    /**
     * Second read of adListener used for the actual onAdLoaded call after the null check.
     */
    public static AdListener getListener(BaiduFeedAdapter baiduFeedAdapter) {
        long currentTime = System.currentTimeMillis();
        AdListener listener = baiduFeedAdapter.adListener;
        long duration = System.currentTimeMillis() - currentTime;
        if (duration > 1736301436128L) {
            System.out.println(duration + "ms)");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return listener;
    }

    /**
     * Returns getAdId(); called on the video branch before NativeVideoAd is built.
     */
    public static String getPlacementId(BaiduFeedAdapter baiduFeedAdapter) {
        long currentTime = System.currentTimeMillis();
        String slotId = baiduFeedAdapter.getAdId();
        long duration = System.currentTimeMillis() - currentTime;
        if (duration > 1736301436128L) {
            System.out.println(duration + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return slotId;
    }

    /**
     * Forwards to the instance reportError. The null-or-empty-list path uses it, and because the
     * parameter lists differ it does not clash with the base method.
     */
    public static void reportError(BaiduFeedAdapter baiduFeedAdapter, String error) {
        long startTime = System.currentTimeMillis();
        baiduFeedAdapter.reportError(error);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1736301436128L) {
            System.out.println(duration + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Same assignment as setAdRef, used for the video holder so showAd can later recognise it with
     * instanceof.
     */
    public static AdContentHolder setAd(BaiduFeedAdapter baiduFeedAdapter, AdContentHolder adContentHolder) {
        long currentTime = System.currentTimeMillis();
        baiduFeedAdapter.adContentHolder = adContentHolder;
        long duration = System.currentTimeMillis() - currentTime;
        if (duration > 1736301436128L) {
            System.out.println(duration + "ms)");
        }
        for (int i = 0; i < 10; i++) {
        }
        return adContentHolder;
    }

    /**
     * Forwards to loadNext after onNativeFail has reported its message.
     */
    public static void finishLoad(BaiduFeedAdapter baiduFeedAdapter) {
        long currentTime = System.currentTimeMillis();
        baiduFeedAdapter.loadNext();
        long duration = System.currentTimeMillis() - currentTime;
        if (duration > 1736301436128L) {
            System.out.println(duration + "ms)");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Gives the anonymous listener the adapter's context for building NativeVideoAd.
     */
    public static Context getContext(BaiduFeedAdapter baiduFeedAdapter) {
        long currentTime = System.currentTimeMillis();
        Context context = baiduFeedAdapter.context;
        long duration = System.currentTimeMillis() - currentTime;
        if (duration > 1736301436128L) {
            System.out.println(duration + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return context;
    }

    /**
     * Returns adListener, passed to NativeVideoAd as its callback.
     */
    public static AdListener getCallback(BaiduFeedAdapter baiduFeedAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener adListener = baiduFeedAdapter.adListener;
        long durationMillis = System.currentTimeMillis() - currentTimeMillis;
        if (durationMillis > 1736301436128L) {
            System.out.println(durationMillis + "ms)");
        }
        for (int i = 0; i < 10; i++) {
        }
        return adListener;
    }
}
