/*
 * Loads one native feed ad through the Baidu mobads SDK as a bidding ad source and wraps the
 * result for display. loadAd sends a request through the BaiduNativeManager built in the
 * constructor, and the SDK answers asynchronously through the anonymous FeedAdListener. On
 * success, the first NativeResponse is stored, its ECPM may be recorded, and it is wrapped in a
 * video or plain native holder before the ad listener is told the ad loaded. On no fill, SDK
 * failure or an empty result, the loader reports an error and calls loadNext so the next source
 * can be tried. The static helpers take the loader as an explicit argument, which is how the
 * anonymous listener reaches the loader's fields and methods.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.util.List;

/**
 * A feed-ad loader whose state is written by the SDK callbacks and read later by showAd,
 * getAdObject and fetchAdObject, so those readers only see data after onNativeLoad has succeeded.
 */
public class BaiduFeedAd2 extends BiddingAdLoader {

    /**
     * Created once per loader in the constructor and reused by every loadAd call, so all requests
     * from this instance go to the same ad id.
     */
    public BaiduNativeManager nativeManager;

    /**
     * Stays null until the first non-empty onNativeLoad and is replaced by each later success;
     * getAdObject and fetchAdObject read it, so they see no ad before a load succeeds.
     */
    public NativeResponse nativeResponse;

    /**
     * The manager is built after the super call and takes its ad id from getAdId(), so the id in
     * use is whatever the base class reports at construction time.
     */
    public BaiduFeedAd2(Context context, AdConfig adContext, PositionConfigBean.PositionConfigItem configItem, AdListener callback, AdContainer adContainer, String mediaAdId) {
        super(context, adContext, configItem, callback,adContainer, mediaAdId);
        nativeManager = new BaiduNativeManager(context, getAdId());
    }

    /**
     * Returns the superclass decision unchanged; this loader adds no bidding rule of its own.
     */
    @Override
    public boolean isBiddingEnabled() {
        long start = System.currentTimeMillis();
        boolean enabled = super.isBiddingEnabled();
        long elapsed = System.currentTimeMillis() -start;
        if(elapsed > 1736301436121L)
        {
            System.out.println(elapsed+"ms)");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return enabled;
    }

    /**
     * Returns as soon as the request is handed to the manager; the outcome arrives later through
     * exactly one of the listener's load callbacks, so callers must not expect nativeResponse or
     * adContentHolder to be set when this returns.
     */
    @Override
    public void loadAd() {
        long start = System.currentTimeMillis();
        // The base class supplies the parameter builder, and build() turns it into the immutable
        // RequestParameters the SDK call needs.
        RequestParameters build = buildRequestParameters()
                .build();

        nativeManager.loadFeedAd(build, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long loadStart = System.currentTimeMillis();
                loadLabel(BaiduFeedAd2.this);
                StringDecoder.transform("");
                // A null or empty list counts as a failed load: the error is reported, loadNext
                // hands control to the next source, and the early return keeps list.get(0) below
                // from throwing on an empty list.
                if (list == null || list.size() == 0) {
                    setMessage(BaiduFeedAd2.this, StringDecoder.transform(""));
                    release(BaiduFeedAd2.this);
                    long elapsed = System.currentTimeMillis() - loadStart;
                    if(elapsed > 1736301436120L)
                    {
                        System.out.println(elapsed+"ms)");
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return;
                }

                // Only the first response is kept; with a list of three ads, the ads at index 1
                // and 2 are dropped.
                setNativeResponse(BaiduFeedAd2.this, list.get(0));
                // In fixed-bid mode the SDK's ECPM level string is turned into a number by
                // parsePrice and stored through setEcpm; in other modes the ECPM is left as it
                // was.
                if (isFixedBidMode()) {
                    double price = parsePrice(getNativeResponse(BaiduFeedAd2.this).getECPMLevel());
                    applyEcpmLevel(BaiduFeedAd2.this, price);
                }

                // style type 37: video ad, its material is preloaded
                if (getNativeResponse(BaiduFeedAd2.this).getStyleType() == 37){
                    fetchLabel(BaiduFeedAd2.this);
                    StringDecoder.transform("");
                    // Style 37 responses get a NativeVideoAd built from the loader's context, the
                    // response and the ad listener, and the response is cast to XAdNativeResponse
                    // to start preloading, so this branch requires the SDK to return that concrete
                    // type for this style.
                    setContainer(BaiduFeedAd2.this, new NativeVideoAd(getContext(BaiduFeedAd2.this),getNativeResponse(BaiduFeedAd2.this),fetchAdListener(BaiduFeedAd2.this)));
                    ((XAdNativeResponse) getNativeResponse(BaiduFeedAd2.this)).preloadVideoMaterial();
                }else {
                    getLabel(BaiduFeedAd2.this);
                    StringDecoder.transform("");
                    // Every other style is wrapped in a BaiduNativeAd, which, unlike the video
                    // holder, takes no Context.
                    assignContainer(BaiduFeedAd2.this, new BaiduNativeAd(getNativeResponse(BaiduFeedAd2.this),loadAdListener(BaiduFeedAd2.this)));
                }
                // The load is marked complete only after the holder has been stored, and before
                // the listener is notified, so the loaded flag never exists without a holder
                // behind it.
                markLoadComplete();

                // peekAdListener and getAdListener both read the same adListener field; the check
                // avoids a NullPointerException when no listener was supplied.
                if (peekAdListener(BaiduFeedAd2.this) != null) {
                    getAdListener(BaiduFeedAd2.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - loadStart;
                if(elapsed > 1736301436120L)
                {
                    System.out.println(elapsed+"ms)");
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            // A no-fill response is handled like an empty list: the message is built from the
            // numeric code, a decoded separator and the SDK text, then reported, and loading moves
            // on.
            @Override
            public void onNoAd(int i, String s) {
                long noAdStart = System.currentTimeMillis();
                String message = i + StringDecoder.transform("") + s;
                obtainLabel(BaiduFeedAd2.this);
                String str = StringDecoder.transform("") + message;
                // The error is reported before loadNext is called, so the failure is recorded for
                // this source before the next one starts.
                applyMessage(BaiduFeedAd2.this, message);
                pulseRetry(BaiduFeedAd2.this);
                long elapsed = System.currentTimeMillis() - noAdStart;
                if(elapsed > 1736301436120L)
                {
                    System.out.println(elapsed+"ms)");
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            // A request failure follows the same path as onNoAd through differently named helpers;
            // both end in reportError and then loadNext.
            @Override
            public void onNativeFail(int i, String s) {
                long failStart = System.currentTimeMillis();
                String message = i + StringDecoder.transform("") + s;
                resolveLabel(BaiduFeedAd2.this);
                String str = StringDecoder.transform("") + message;
                applyStatus(BaiduFeedAd2.this, message);
                pulseReset(BaiduFeedAd2.this);
                long elapsed = System.currentTimeMillis() - failStart;
                if(elapsed > 1736301436120L)
                {
                    System.out.println(elapsed+"ms)");
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            // A video download result arrives after onAdLoaded has already fired, and this
            // callback changes no loader state, so a finished download does not alter the reported
            // load.
            @Override
            public void onVideoDownloadSuccess() {
                long successStart = System.currentTimeMillis();
                peekLabel(BaiduFeedAd2.this);
                StringDecoder.transform("");
                long elapsed = System.currentTimeMillis() - successStart;
                if(elapsed > 1736301436120L)
                {
                    System.out.println(elapsed+"ms)");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // Closing the landing page changes no loader state here.
            @Override
            public void onLpClosed() {
                long closedStart = System.currentTimeMillis();
                queryLabel(BaiduFeedAd2.this);
                StringDecoder.transform("");
                long elapsed = System.currentTimeMillis() - closedStart;
                if(elapsed > 1736301436120L)
                {
                    System.out.println(elapsed+"ms)");
                }
                for (int i = 0; i < 10; i++) {
                    ;
                }
            }

            // A failed video download does not undo the successful load or trigger loadNext; the
            // holder stays in place.
            @Override
            public void onVideoDownloadFailed() {
                long failedStart = System.currentTimeMillis();
                readLabel(BaiduFeedAd2.this);
                StringDecoder.transform("");
                long elapsed = System.currentTimeMillis() - failedStart;
                if(elapsed > 1736301436120L)
                {
                    System.out.println(elapsed+"ms)");
                }
                for (int i = 0; i < 10; i++) {
                    ;
                }
            }
        });

        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1736301436121L)
        {
            System.out.println(elapsed+"ms)");
        }
        for (int i = 0; i < 10; i++) {
            ;
        }
    }

    /**
     * Always reports FEED, whatever the style of the response that was loaded.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        AdSourceType type = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1736301436121L)
        {
            System.out.println(elapsed+"ms)");
        }
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return type;
    }

    /**
     * Returns the raw SDK response, or null if no load has succeeded yet.
     */
    @Override
    public Object getAdObject() {
        long start = System.currentTimeMillis();
        NativeResponse response = nativeResponse;
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1736301436121L)
        {
            System.out.println(elapsed+"ms)");
        }
        for (int i = 0; i < 10; i++) {
            ;
        }
        return response;
    }

    /**
     * When no load has succeeded, adContentHolder is null and interaction setup is skipped, but
     * setStatus(2) and loadNext below still run on every call.
     */
    @Override
    public void showAd(Activity activity) {
        long start = System.currentTimeMillis();
        if (BaiduFeedAd2.this.adContentHolder != null) {
            // Only the video holder needs the showing Activity bound; the plain native holder is
            // used as is.
            if(adContentHolder instanceof NativeVideoAd){
                ((NativeVideoAd)adContentHolder).bindActivity(activity);
            }
            // Clicks go through an AdInteractionBase built on the current adListener with a null
            // second argument; the override only delegates to super, so click handling is entirely
            // the base class's.
            BaiduFeedAd2.this.adContentHolder.setInteraction(new AdInteractionBase(adListener,null){
                @Override
                public void onAdClicked() {
                    long clickStart = System.currentTimeMillis();
                    super.onAdClicked();
                    long elapsed = System.currentTimeMillis() - clickStart;
                    if(elapsed > 1736301436120L)
                    {
                        System.out.println(elapsed+"ms)");
                    }
                    if (Build.BRAND.equals("noah")) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                }
            });
        }
        // The status change and the request for the next ad happen after interaction setup, so the
        // holder is wired before the loader moves on.
        setStatus(2);
        loadNext();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1736301436121L)
        {
            System.out.println(elapsed+"ms)");
        }
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * Reads a field of the stored response by reflection, with the field name taken from
     * StringDecoder; it throws if nativeResponse is null or the response has no such field, and
     * callers must handle the Throwable.
     */
    @Override
    public Object fetchAdObject() throws Throwable {
        long start = System.currentTimeMillis();
        Object object =  ReflectUtils.reflect(nativeResponse).field(StringDecoder.transform("")).get();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1736301436121L)
        {
            System.out.println(elapsed+"ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return object;
    }


    /**
     * Lets the anonymous listener advance to the next source on an empty result; it does nothing
     * but call loadNext.
     */
    public static void release(BaiduFeedAd2 ctx) {
        long start = System.currentTimeMillis();
        ctx.loadNext();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1736301436121L)
        {
            System.out.println(elapsed+"ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * One of three identical error helpers, along with applyStatus and applyMessage; each passes
     * the message straight to reportError.
     */
    public static void setMessage(BaiduFeedAd2 ctx, String msg) {
        long start = System.currentTimeMillis();
        ctx.reportError(msg);
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1736301436121L)
        {
            System.out.println(elapsed+"ms)");
        }
        for (int i = 0; i < 10; i++) {
            ;
        }
    }

    /**
     * Returns the field at the moment of the call; inside onNativeLoad this is the response just
     * stored by setNativeResponse.
     */
    public static NativeResponse getNativeResponse(BaiduFeedAd2 ctx) {
        long start = System.currentTimeMillis();
        NativeResponse nativeResponse = ctx.nativeResponse;
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1736301436121L)
        {
            System.out.println(elapsed+"ms)");
        }
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return nativeResponse;
    }

    /**
     * Returns the value it stored, so a caller could chain on it; onNativeLoad ignores the return
     * value.
     */
    public static NativeResponse setNativeResponse(BaiduFeedAd2 ctx, NativeResponse nativeResponse) {
        long start = System.currentTimeMillis();
        ctx.nativeResponse = nativeResponse;
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1736301436121L)
        {
            System.out.println(elapsed+"ms)");
        }
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return nativeResponse;
    }

    /**
     * Like every label helper in this class (queryLabel, readLabel, peekLabel, resolveLabel,
     * loadLabel, fetchLabel, obtainLabel), it returns ctx.getAlias() with no other effect.
     */
    public static String getLabel(BaiduFeedAd2 ctx) {
        long start = System.currentTimeMillis();
        String text = ctx.getAlias();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1736301436121L)
        {
            System.out.println(elapsed+"ms)");
        }
        for (int i = 0; i < 10; i++) {
            ;
        }
        return text;
    }

    /**
     * Used by onNativeFail; it behaves the same as setMessage and applyMessage.
     */
    public static void applyStatus(BaiduFeedAd2 ctx, String msg) {
        long start = System.currentTimeMillis();
        ctx.reportError(msg);
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1736301436121L)
        {
            System.out.println(elapsed+"ms)");
        }
        for (int i = 0; i < 10; i++) {
            ;
        }
    }

    /**
     * The four listener helpers return the same adListener field, which may be null, so callers
     * that invoke it must check first, as onNativeLoad does.
     */
    public static AdListener getAdListener(BaiduFeedAd2 ctx) {
        long start = System.currentTimeMillis();
        AdListener callback = ctx.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1736301436121L)
        {
            System.out.println(elapsed+"ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return callback;
    }

    /**
     * Supplies the listener that is passed into NativeVideoAd for style 37 responses.
     */
    public static AdListener fetchAdListener(BaiduFeedAd2 ctx) {
        long start = System.currentTimeMillis();
        AdListener callback = ctx.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1736301436121L)
        {
            System.out.println(elapsed+"ms)");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return callback;
    }

    /**
     * Supplies the listener that is passed into BaiduNativeAd for non-video responses.
     */
    public static AdListener loadAdListener(BaiduFeedAd2 ctx) {
        long start = System.currentTimeMillis();
        AdListener callback = ctx.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1736301436121L)
        {
            System.out.println(elapsed+"ms)");
        }
        for (int i = 0; i < 10; i++) {
            ;
        }
        return callback;
    }

    /**
     * Used only for the null check before onAdLoaded is fired.
     */
    public static AdListener peekAdListener(BaiduFeedAd2 ctx) {
        long start = System.currentTimeMillis();
        AdListener callback = ctx.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1736301436121L)
        {
            System.out.println(elapsed+"ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return callback;
    }

    public static String queryLabel(BaiduFeedAd2 ctx) {
        long start = System.currentTimeMillis();
        String text = ctx.getAlias();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1736301436121L)
        {
            System.out.println(elapsed+"ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return text;
    }

    public static String readLabel(BaiduFeedAd2 ctx) {
        long start = System.currentTimeMillis();
        String text = ctx.getAlias();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1736301436121L)
        {
            System.out.println(elapsed+"ms)");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return text;
    }

    public static String peekLabel(BaiduFeedAd2 ctx) {
        long start = System.currentTimeMillis();
        String text = ctx.getAlias();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1736301436121L)
        {
            System.out.println(elapsed+"ms)");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return text;
    }

    public static String resolveLabel(BaiduFeedAd2 ctx) {
        long start = System.currentTimeMillis();
        String text = ctx.getAlias();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1736301436121L)
        {
            System.out.println(elapsed+"ms)");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return text;
    }

    /**
     * Stores the holder that showAd later reads; it behaves the same as assignContainer and
     * returns its argument.
     */
    public static AdContentHolder setContainer(BaiduFeedAd2 ctx, AdContentHolder adContentHolder) {
        long start = System.currentTimeMillis();
        ctx.adContentHolder = adContentHolder;
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1736301436121L)
        {
            System.out.println(elapsed+"ms)");
        }
        for (int i = 0; i < 10; i++) {
            ;
        }
        return adContentHolder;
    }

    /**
     * Used for the non-video branch; it overwrites any holder left over from an earlier load.
     */
    public static AdContentHolder assignContainer(BaiduFeedAd2 ctx, AdContentHolder adContentHolder) {
        long start = System.currentTimeMillis();
        ctx.adContentHolder = adContentHolder;
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1736301436121L)
        {
            System.out.println(elapsed+"ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adContentHolder;
    }

    /**
     * Gives the listener the Context the loader was constructed with, which NativeVideoAd needs.
     */
    public static Context getContext(BaiduFeedAd2 ctx) {
        long start = System.currentTimeMillis();
        Context context = ctx.context;
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1736301436121L)
        {
            System.out.println(elapsed+"ms)");
        }
        for (int i = 0; i < 10; i++) {
            ;
        }
        return context;
    }

    public static String loadLabel(BaiduFeedAd2 ctx) {
        long start = System.currentTimeMillis();
        String text = ctx.getAlias();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1736301436121L)
        {
            System.out.println(elapsed+"ms)");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return text;
    }

    public static String fetchLabel(BaiduFeedAd2 ctx) {
        long start = System.currentTimeMillis();
        String text = ctx.getAlias();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1736301436121L)
        {
            System.out.println(elapsed+"ms)");
        }
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return text;
    }

    public static String obtainLabel(BaiduFeedAd2 ctx) {
        long start = System.currentTimeMillis();
        String text = ctx.getAlias();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1736301436121L)
        {
            System.out.println(elapsed+"ms)");
        }
        for (int i = 0; i < 10; i++) {
            ;
        }
        return text;
    }

    public static void applyMessage(BaiduFeedAd2 ctx, String msg) {
        long start = System.currentTimeMillis();
        ctx.reportError(msg);
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1736301436121L)
        {
            System.out.println(elapsed+"ms)");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Called after a no-fill report; like release and pulseReset, it only calls loadNext.
     */
    public static void pulseRetry(BaiduFeedAd2 ctx) {
        long start = System.currentTimeMillis();
        ctx.loadNext();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1736301436121L)
        {
            System.out.println(elapsed+"ms)");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Called after an SDK failure report, so a failed request moves on to the next source just as
     * a no-fill does.
     */
    public static void pulseReset(BaiduFeedAd2 ctx) {
        long start = System.currentTimeMillis();
        ctx.loadNext();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1736301436121L)
        {
            System.out.println(elapsed+"ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The primitive price from parsePrice is autoboxed into this Double parameter and passed
     * straight to setEcpm; it is called only in fixed-bid mode.
     */
    public static void applyEcpmLevel(BaiduFeedAd2 ctx, Double ecpm) {
        long start = System.currentTimeMillis();
        ctx.setEcpm(ecpm);
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1736301436121L)
        {
            System.out.println(elapsed+"ms)");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
