/*
 * Requests one Pangle template-rendered banner ad, renders it, and places its view into the ad
 * container, reporting load, show, click, close and error events to the shared AdListener.
 * reportShow() builds an AdSlot with buildAdSlot2() and starts the load. The first non-empty load
 * callback keeps the first ad, attaches a download listener and an interaction listener, and calls
 * render(). Render success reports onAdLoaded, and showAd() later adds the rendered view to the
 * container. Load errors and render failures call loadNext(), and destroy() releases the ad so
 * that later showAd() and getJsonObject() calls see null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * 穿山甲模板渲染 Banner 广告
 */
public class ExpressAdLoader extends PangleBiddingAd {

    /**
     * 模板广告期望高度
     */
    public int expressHeight = 0;
    /**
     * Counts the load callbacks that deliver a non-empty list. Only the callback that raises it to
     * 1 is acted on, and this class never resets it, so a second load through the same instance
     * ignores its result.
     */
    public final AtomicInteger loadCount = new AtomicInteger(0);

    /**
     * Counts onAdShow callbacks for the current ad. Only the first one clears the flags and
     * forwards onAdShown, so repeated exposures are reported once. This class never resets it.
     */
    public final AtomicInteger showCount = new AtomicInteger(0);
    /**
     * Holds the ad kept from the first load callback. It is null before that callback and after
     * destroy(), and showAd() and getJsonObject() read it in that state as well.
     */
    public TTNativeExpressAd expressAd;

    /**
     * Built inside the load callback and set on the ad there. showAd() sets it again before adding
     * the view, so it stays null until a load has succeeded.
     */
    public TTNativeExpressAd.ExpressAdInteractionListener interactionListener;
    /** The ad is waiting to render, and rendered but not yet shown: both end once it shows. */
    public boolean pendingFlag;
    /**
     * This class only ever writes false to this flag, together with pendingFlag, on the first
     * onAdShow.
     */
    public boolean renderedFlag;

    /**
     * Passes every argument unchanged to PangleBiddingAd, which holds the context, configs,
     * listener, container and position id used by the other methods.
     */
    public ExpressAdLoader(Context context,
                           AdConfig config,
                           PositionConfigBean.PositionConfigItem config2,
                           AdListener callback,
                           AdContainer activityHolder,
                           String positionId) {
        super(context, config, config2, callback, activityHolder, positionId);
    }

    /**
     * The static accessors below let the anonymous SDK callbacks read and write this loader's
     * fields. Each returns the field, or for setters the value just stored.
     */
    public static AtomicInteger getShowCount(ExpressAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AtomicInteger count = loader.showCount;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1736301436578L) {
            System.out.println(l + "ms)");
        }
        for (int i = 0; i < 10; i++) {

        }
        return count;
    }

    /**
     * Returns getAdId(), the code id that buildAdSlot2() also puts on the slot. getAdTag2 through
     * getAdTag11 return the same value.
     */
    public static String getAdTag(ExpressAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = loader.getAdId();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1736301436578L) {
            System.out.println(l + "ms)");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return tag;
    }

    /**
     * Stores the value on the loader and returns it unchanged. It is called only with false, from
     * the first onAdShow.
     */
    public static boolean setPendingFlag(ExpressAdLoader loader, boolean value) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.pendingFlag = value;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1736301436578L) {
            System.out.println(l + "ms)");
        }
        for (int i = 0; i < 10; i++) {

        }
        return value;
    }

    /**
     * Read after setInteractionListener in the load callback, so it returns the listener that was
     * just built.
     */
    public static TTNativeExpressAd.ExpressAdInteractionListener getInteractionListener(ExpressAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        TTNativeExpressAd.ExpressAdInteractionListener listener = loader.interactionListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1736301436578L) {
            System.out.println(l + "ms)");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return listener;
    }

    /**
     * Stores the first ad from the load callback. Every later getExpressAd call inside the
     * callbacks reads this value.
     */
    public static TTNativeExpressAd setExpressAd(ExpressAdLoader loader, TTNativeExpressAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.expressAd = ad;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1736301436578L) {
            System.out.println(l + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return ad;
    }

    /**
     * Returns the inherited adListener. getCallback2 through getCallback8 return the same field,
     * so a null check through one accessor and a call through another act on the same object.
     */
    public static AdListener getCallback(ExpressAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener listener = loader.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1736301436578L) {
            System.out.println(l + "ms)");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return listener;
    }

    public static String getAdTag2(ExpressAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = loader.getAdId();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1736301436578L) {
            System.out.println(l + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return tag;
    }

    /**
     * Forwards to the inherited reportError with the message built in onError, which is made of
     * the SDK error code and message.
     */
    public static void reportError(ExpressAdLoader loader, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.reportError(message);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1736301436578L) {
            System.out.println(l + "ms)");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Stores the value and returns it. It is called only with false, just before pendingFlag is
     * cleared on the first show.
     */
    public static boolean setRenderedFlag(ExpressAdLoader loader, boolean value) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.renderedFlag = value;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1736301436578L) {
            System.out.println(l + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public static AdListener getCallback2(ExpressAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener listener = loader.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1736301436578L) {
            System.out.println(l + "ms)");
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return listener;
    }

    public static String getAdTag3(ExpressAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = loader.getAdId();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1736301436578L) {
            System.out.println(l + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return tag;
    }

    public static AdListener getCallback3(ExpressAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener listener = loader.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1736301436578L) {
            System.out.println(l + "ms)");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return listener;
    }

    /**
     * Stores the listener built in the load callback. showAd() reads the field directly and sets
     * it on the ad again.
     */
    public static TTNativeExpressAd.ExpressAdInteractionListener setInteractionListener(ExpressAdLoader loader,
            TTNativeExpressAd.ExpressAdInteractionListener listener) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.interactionListener = listener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1736301436578L) {
            System.out.println(l + "ms)");
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return listener;
    }

    /**
     * Calls the inherited loadNext() after a load error. resetAdState2 does the same after a
     * render failure.
     */
    public static void resetAdState(ExpressAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.loadNext();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1736301436578L) {
            System.out.println(l + "ms)");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static String getAdTag4(ExpressAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = loader.getAdId();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1736301436578L) {
            System.out.println(l + "ms)");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return tag;
    }

    public static AdListener getCallback4(ExpressAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener listener = loader.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1736301436578L) {
            System.out.println(l + "ms)");
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return listener;
    }

    public static String getAdTag5(ExpressAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = loader.getAdId();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1736301436578L) {
            System.out.println(l + "ms)");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return tag;
    }

    public static AdListener getCallback5(ExpressAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener listener = loader.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1736301436578L) {
            System.out.println(l + "ms)");
        }
        for (int i = 0; i < 10; i++) {

        }
        return listener;
    }

    public static String getAdTag6(ExpressAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = loader.getAdId();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1736301436578L) {
            System.out.println(l + "ms)");
        }
        for (int i = 0; i < 10; i++) {

        }
        return tag;
    }

    public static AdListener getCallback6(ExpressAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener listener = loader.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1736301436578L) {
            System.out.println(l + "ms)");
        }
        for (int i = 0; i < 10; i++) {

        }
        return listener;
    }

    public static AdListener getCallback7(ExpressAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener listener = loader.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1736301436578L) {
            System.out.println(l + "ms)");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return listener;
    }

    public static String getAdTag7(ExpressAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = loader.getAdId();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1736301436578L) {
            System.out.println(l + "ms)");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return tag;
    }

    public static String getAdTag8(ExpressAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = loader.getAdId();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1736301436578L) {
            System.out.println(l + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return tag;
    }

    /**
     * Returns the counter itself rather than its value, so the caller's incrementAndGet() changes
     * the loader's state.
     */
    public static AtomicInteger getLoadCount(ExpressAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AtomicInteger count = loader.loadCount;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1736301436578L) {
            System.out.println(l + "ms)");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return count;
    }

    public static String getAdTag9(ExpressAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = loader.getAdId();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1736301436578L) {
            System.out.println(l + "ms)");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return tag;
    }

    /**
     * Returns null before the first load callback and after destroy(). In the dislike callback the
     * caller checks for null before using it.
     */
    public static TTNativeExpressAd getExpressAd(ExpressAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        TTNativeExpressAd ad = loader.expressAd;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1736301436578L) {
            System.out.println(l + "ms)");
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return ad;
    }

    public static void resetAdState2(ExpressAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.loadNext();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1736301436578L) {
            System.out.println(l + "ms)");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static AdListener getCallback8(ExpressAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener listener = loader.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1736301436578L) {
            System.out.println(l + "ms)");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return listener;
    }

    public static String getAdTag10(ExpressAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = loader.getAdId();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1736301436578L) {
            System.out.println(l + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return tag;
    }

    public static String getAdTag11(ExpressAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = loader.getAdId();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1736301436578L) {
            System.out.println(l + "ms)");
        }
        for (int i = 0; i < 10; i++) {

        }
        return tag;
    }

    /**
     * Passes expressAd to convertToJson exactly as it is, including the null that it holds before
     * loading and after destroy().
     */
    public JSONObject getJsonObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject object = convertToJson(expressAd);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1736301436578L) {
            System.out.println(l + "ms)");
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return object;
    }

    /**
     * The parent is destroyed first. Setting expressAd to null makes a later showAd() skip all
     * work instead of touching a destroyed ad.
     */
    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1736301436578L) {
            System.out.println(l + "ms)");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Asks the Pangle ad manager for a bidding token built from the same slot that the load uses.
     * Container width, expressHeight and any bidAdm therefore affect the token in the same way
     * they affect the request.
     */
    @Override
    public String getRequestId() {
        long currentTimeMillis = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot2(), true, 1);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1736301436578L) {
            System.out.println(l + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return biddingToken;
    }

    /**
     * Sizes the template from the container's width minus its horizontal padding. For example,
     * 1080 px with 0 padding at density 3 gives 360 dp. An unlaid-out container, or padding that
     * leaves 0 or less, keeps the 320 dp default.
     */
    public final AdSlot buildAdSlot2() {
        long currentTimeMillis = System.currentTimeMillis();
        // 默认宽度 320dp，容器已布局时取其内容宽度
        int expressWidth = 320;
        // The container and its view may be missing, so the width falls back to 320 instead of
        // throwing.
        if (adContainer != null && adContainer.getContainer() != null) {
            ViewGroup container = adContainer.getContainer();
            int width = container.getWidth() - container.getPaddingStart() - container.getPaddingEnd();
            if (width > 0) {
                expressWidth = com.blankj.utilcode.util.SizeUtils.px2dp(width);
            }
        }


        // The height is expressHeight, which is 0 unless a caller set the public field before
        // building. One ad is requested, which matches the load callback only ever using
        // ads.get(0).
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(getAdId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setImageAcceptedSize(640, 320);
        // A bid response is attached only when bidAdm has content. With null or an empty string
        // the slot is an ordinary request.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // setupPrimeRit gets the builder before build(), so anything it sets becomes part of the
        // returned slot.
        setupPrimeRit(builder);
        AdSlot build = builder.build();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1736301436578L) {
            System.out.println(l + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return build;
    }

    /**
     * Adds the rendered ad view to the container once. It does nothing when no ad is loaded, when
     * the view already has a parent, or when there is no container.
     */
    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Android's addView throws if the child already has a parent. The parent check makes a
        // repeated showAd() while the view is attached a no-op.
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null) {
            if (adContainer != null && adContainer.getContainer() != null) {
                expressAd.setDownloadListener(new AdDownloadListener2(this));
                // The listeners are set again right before the view is added, so the ad reports
                // through this loader's listener and download callbacks when it shows.
                expressAd.setExpressInteractionListener(interactionListener);

                // The dislike dialog is tied to the Activity passed in. Only a selection removes
                // the ad; cancel and show do nothing beyond the accessor call.
                expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onCancel() {
                        long currentTimeMillis = System.currentTimeMillis();
                        getAdTag11(ExpressAdLoader.this);
                        StringDecoder.decode("");
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1736301436577L) {
                            System.out.println(l + "ms)");
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    // When the user picks a dislike reason, the view is detached from whatever
                    // ViewGroup holds it and the listener gets onAdClosed. Detaching also lets a
                    // later showAd() pass the parent check.
                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        long currentTimeMillis = System.currentTimeMillis();
                        getAdTag5(ExpressAdLoader.this);
                        StringDecoder.decode("");
                        if (null != getExpressAd(ExpressAdLoader.this)) {
                            // The instanceof test also covers a null parent, so a view that was
                            // never added or was already removed is left alone.
                            View adView = getExpressAd(ExpressAdLoader.this).getExpressAdView(); if (adView.getParent() instanceof ViewGroup) ((ViewGroup) adView.getParent()).removeView(adView);
                        }
                        if (getCallback4(ExpressAdLoader.this) != null) {
                            getCallback6(ExpressAdLoader.this).onAdClosed();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1736301436577L) {
                            System.out.println(l + "ms)");
                        }
                        for (int i = 0; i < 10; i++) {

                        }
                    }

                    @Override
                    public void onShow() {
                        long currentTimeMillis = System.currentTimeMillis();
                        getAdTag7(ExpressAdLoader.this);
                        StringDecoder.decode("");
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1736301436577L) {
                            System.out.println(l + "ms)");
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                });

                // The view is added last, after every listener is in place, so no show or click
                // can arrive before the callbacks exist.
                adContainer.getContainer().addView(expressAd.getExpressAdView());
            }
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1736301436578L) {
            System.out.println(l + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Delegates to getJsonObject(), so it carries the same null behaviour as that method.
     */
    @Override
    public Object getAdInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject object = getJsonObject();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1736301436578L) {
            System.out.println(l + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return object;
    }

    /**
     * Starts the banner template load. All later events arrive on the SDK listener below, and the
     * outcome reaches the listener only after render succeeds or fails, not when this method
     * returns.
     */
    @Override
    public void reportShow() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot2();
        TTAdNative adNative = createAdNative2();
        // The callbacks reach this loader's fields through the static accessors with
        // ExpressAdLoader.this.
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                getAdTag(ExpressAdLoader.this);
                String format = StringDecoder.decode("") + code + StringDecoder.decode("") + message;
                // The inherited reporter receives the numeric code joined to the SDK message.
                // After that, resetAdState moves on with loadNext().
                reportError(ExpressAdLoader.this, code + StringDecoder.decode("") + message);

                resetAdState(ExpressAdLoader.this);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1736301436577L) {
                    System.out.println(l + "ms)");
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }

            }

            @Override
            public void onNativeExpressAdLoad(
                    List<TTNativeExpressAd> ads) {
                long currentTimeMillis1 = System.currentTimeMillis();
                // A null or empty list returns at once. It does not increment loadCount, call
                // reportError, or call loadNext(), so the listener receives no event for it.
                if (ads == null || ads.size() == 0) {
                    long l1 = System.currentTimeMillis() - currentTimeMillis1;
                    if (l1 > 1736301436577L) {
                        System.out.println(l1 + "ms)");
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                // 只处理首次加载回调
                int loadTimes = getLoadCount(ExpressAdLoader.this).incrementAndGet();
                getAdTag3(ExpressAdLoader.this);
                String s = StringDecoder.decode("") + loadTimes;
                // With loadTimes of 2 or more, the callback returns before replacing expressAd, so
                // the first ad and its listeners stay in place.
                if (loadTimes > 1) {
                    long l1 = System.currentTimeMillis() - currentTimeMillis1;
                    if (l1 > 1736301436577L) {
                        System.out.println(l1 + "ms)");
                    }
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                }
                // Only the first ad is used, which matches setAdCount(1) in buildAdSlot2().
                setExpressAd(ExpressAdLoader.this, ads.get(0));
                // The ad's media extra info is handed to the inherited handleCallbackParams before
                // any listener or render call.
                handleCallbackParams(getExpressAd(ExpressAdLoader.this).getMediaExtraInfo());
                // The configured slide interval is used only when a config exists and its value is
                // positive. Otherwise the SDK's own setting stays.
                if (AppBootstrap2.getConfig() != null && AppBootstrap2.getConfig().getSlideIntervalTime() > 0) {
                    int slideInterval = AppBootstrap2.getConfig().getSlideIntervalTime();
                    getAdTag4(ExpressAdLoader.this);
                    String format = StringDecoder.decode("") + slideInterval;
                    if (slideInterval > 0) {
                        // The config value is multiplied by 1000 before it is passed to the ad,
                        // for example 30 becomes 30000.
                        getExpressAd(ExpressAdLoader.this)
                                .setSlideIntervalTime(slideInterval * 1000);
                    }
                }

                getExpressAd(ExpressAdLoader.this).setDownloadListener(new AdDownloadListener2(ExpressAdLoader.this));
                // This listener turns the SDK's template events into AdListener calls: click,
                // first show, and render success. A render failure calls loadNext() instead.
                setInteractionListener(ExpressAdLoader.this, new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // The click is forwarded only when an AdListener exists. Each click is
                        // forwarded, with no counting.
                        if (getCallback2(ExpressAdLoader.this) != null) {
                            getCallback7(ExpressAdLoader.this).onAdClicked();
                        }
                        getAdTag2(ExpressAdLoader.this);
                        StringDecoder.decode("");
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1736301436577L) {
                            System.out.println(l + "ms)");
                        }
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    // showCount makes this run its full body only once per loader, even if the SDK
                    // reports several exposures.
                    @Override
                    public void onAdShow(View view, int type) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // 只处理首次曝光回调
                        int showTimes = getShowCount(ExpressAdLoader.this).incrementAndGet();
                        getAdTag6(ExpressAdLoader.this);
                        String format = StringDecoder.decode("") + showTimes;
                        if (showTimes > 1) {
                            long l = System.currentTimeMillis() - currentTimeMillis;
                            if (l > 1736301436577L) {
                                System.out.println(l + "ms)");
                            }
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                            return;
                        }
                        // Both flags end on the first show, before onAdShown is delivered.
                        setRenderedFlag(ExpressAdLoader.this, false);
                        setPendingFlag(ExpressAdLoader.this, false);
                        if (getCallback(ExpressAdLoader.this) != null) {
                            getCallback5(ExpressAdLoader.this).onAdShown();
                        }
                        getAdTag10(ExpressAdLoader.this);
                        StringDecoder.decode("");
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1736301436577L) {
                            System.out.println(l + "ms)");
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    // A render failure is not passed to AdListener. The loader moves on with
                    // loadNext(), and the ad stays in expressAd.
                    @Override
                    public void onRenderFail(View view, String errMsg, int code) {
                        long currentTimeMillis = System.currentTimeMillis();
                        resetAdState2(ExpressAdLoader.this);
                        getAdTag9(ExpressAdLoader.this);
                        StringDecoder.decode("");
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1736301436577L) {
                            System.out.println(l + "ms)");
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    // onAdLoaded is sent only once the template has rendered, so a listener that
                    // reacts by calling showAd() gets a view with content. If render fails,
                    // onAdLoaded is never sent.
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long currentTimeMillis = System.currentTimeMillis();
                        if (getCallback3(ExpressAdLoader.this) != null) {
                            getCallback8(ExpressAdLoader.this).onAdLoaded();
                        }
                        getAdTag8(ExpressAdLoader.this);
                        StringDecoder.decode("");
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1736301436577L) {
                            System.out.println(l + "ms)");
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                });

                // The listener must be attached before render(), or render success or failure
                // events could be missed.
                getExpressAd(ExpressAdLoader.this)
                        .setExpressInteractionListener(getInteractionListener(ExpressAdLoader.this));
                // Rendering runs asynchronously in the SDK, and its result arrives in
                // onRenderSuccess or onRenderFail above.
                getExpressAd(ExpressAdLoader.this).render();
                long l1 = System.currentTimeMillis() - currentTimeMillis1;
                if (l1 > 1736301436577L) {
                    System.out.println(l1 + "ms)");
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1736301436578L) {
            System.out.println(l + "ms)");
        }
        for (int i = 0; i < 10; i++) {

        }
    }
}
