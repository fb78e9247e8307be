/*
 * Wraps Baidu's native express ad manager as a bidding ad loader for feed slots. loadAd starts a
 * request, and the SDK callbacks store the first returned ExpressResponse, report its eCPM in
 * fixed-bid mode, attach an interaction listener and call render(). The ad listener hears
 * onAdLoaded only after rendering succeeds; failure callbacks instead pass an error text to
 * reportError and then call markLoadComplete. showAd later adds the rendered view to the ad
 * container, so it needs a completed load and render first. The static helpers take an instance
 * and forward to an inherited member or to one of its fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.util.List;

/**
 * Bidding loader for a single ad slot. Each instance owns one BaiduNativeManager and holds at most
 * one loaded response at a time, which the next successful load replaces.
 */
public class BaiduExpressAd extends BiddingAdLoader {

    /**
     * Created once in the constructor and bound to that context and ad id, so every loadAd call on
     * this instance reuses the same manager and slot.
     */
    public final BaiduNativeManager nativeManager;
    /**
     * Null until onNativeLoad receives a non-empty list. In this class it is written only through
     * setExpressResponse and read by getAdObject, fetchAdObject, showAd and the listener code. An
     * empty or null result list leaves any earlier response in place.
     */
    public ExpressResponse expressResponse;

    public BaiduExpressAd(Context context, AdConfig adConfig, PositionConfigBean.PositionConfigItem positionConfigItem,
                          AdListener adListener, AdContainer adContainer, String slotId) {
        super(context, adConfig, positionConfigItem, adListener, adContainer, slotId);
        // getAdId is inherited, and calling it after super(...) means it sees whatever the
        // superclass constructor stored from the arguments.
        nativeManager = new BaiduNativeManager(context, getAdId());
    }

    @Override
    public Object fetchAdObject() throws Throwable {
        long recordStartMs = System.currentTimeMillis();
        // Reads one field of the current response by reflection through ReflectUtils, with the
        // field name taken from StringDecoder. If the response is not loaded or the field cannot
        // be read, the exception propagates to the caller, as the throws Throwable clause allows.
        Object adObject = ReflectUtils.reflect(expressResponse).field(StringDecoder.decode("")).get();
        long elapsedMs = System.currentTimeMillis() - recordStartMs;
        if (elapsedMs > 1736301436125L) {
            System.out.println(elapsedMs + "ms)");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adObject;
    }

    @Override
    public boolean isBiddingEnabled() {
        long recordStartMs = System.currentTimeMillis();
        boolean enabled = super.isBiddingEnabled();
        long elapsedMs = System.currentTimeMillis() - recordStartMs;
        if (elapsedMs > 1736301436125L) {
            System.out.println(elapsedMs + "ms)");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return enabled;
    }

    @Override
    public void loadAd() {
        long loadStartMs = System.currentTimeMillis();
        // The request options come from the inherited buildRequestParameters builder; nothing is
        // added for this ad type before build().
        RequestParameters requestParameters = buildRequestParameters()
                .build();

        // The anonymous listener refers to the loader through BaiduExpressAd.this and reaches its
        // state only through the static helpers further down.
        nativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {

            @Override
            public void onLpClosed() {
                long recordStartMs = System.currentTimeMillis();
                handleLpClosed(BaiduExpressAd.this);
                StringDecoder.decode("");
                long elapsedMs = System.currentTimeMillis() - recordStartMs;
                if (elapsedMs > 1736301436125L) {
                    System.out.println(elapsedMs + "ms)");
                }
                for (int insertIdx = 0; insertIdx < 10; insertIdx++) {
                }
            }

            @Override
            public void onNativeFail(int code, String message) {
                long recordStartMs = System.currentTimeMillis();
                String errorMsg = code + StringDecoder.decode("") + message;
                // onLoadFailed only reads the ad id, and its result is discarded here.
                onLoadFailed(BaiduExpressAd.this);
                String logMessage = StringDecoder.decode("") + errorMsg;
                handleNativeFail(BaiduExpressAd.this, errorMsg);
                releaseContainer(BaiduExpressAd.this);
                long elapsedMs = System.currentTimeMillis() - recordStartMs;
                if (elapsedMs > 1736301436125L) {
                    System.out.println(elapsedMs + "ms)");
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                long recordStartMs = System.currentTimeMillis();
                handleLoadStart(BaiduExpressAd.this);
                StringDecoder.decode("");
                // A null and an empty list are treated the same way: the error is reported, the
                // load is marked complete, and the method returns before touching expressResponse
                // or starting a render.
                if (list == null || list.size() == 0) {
                    String message = StringDecoder.decode("");
                    handleLoadFail(BaiduExpressAd.this, message);
                    handleNoData(BaiduExpressAd.this);
                    long elapsedMs = System.currentTimeMillis() - recordStartMs;
                    if (elapsedMs > 1736301436125L) {
                        System.out.println(elapsedMs + "ms)");
                    }
                    for (int insertIdx = 0; insertIdx < 10; insertIdx++) {
                    }
                    return;
                }

                // Only the first response is used, and any further entries in the list are
                // ignored.
                setExpressResponse(BaiduExpressAd.this, list.get(0));
                // In fixed-bid mode the price comes from the response's eCPM level string, run
                // through the inherited parsePrice. The double result is boxed to Double when
                // passed to reportEcpm, which forwards it to setEcpm. Outside this mode no eCPM is
                // set here.
                if (BaiduExpressAd.this.isFixedBidMode()) {
                    BaiduExpressAd baiduExpressAd = BaiduExpressAd.this;
                    double ecpm = baiduExpressAd.parsePrice(getExpressResponse(baiduExpressAd).getECPMLevel());
                    reportEcpm(BaiduExpressAd.this, ecpm);
                }

                // The interaction listener must be attached before render() is called below,
                // otherwise the render success or failure callbacks would have no listener to
                // reach.
                getExpressResponse(BaiduExpressAd.this).setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                    @Override
                    public void onAdClick() {
                        // Handle ad click event
                        long recordStartMs = System.currentTimeMillis();
                        getSlotCode(BaiduExpressAd.this);
                        StringDecoder.decode("");
                        // getClickListener and getClickContainer both return the same adListener
                        // field, so this null check guards the call on the next line.
                        if (getClickListener(BaiduExpressAd.this) != null) {
                            getClickContainer(BaiduExpressAd.this).onAdClicked();
                        }
                        long elapsedMs = System.currentTimeMillis() - recordStartMs;
                        if (elapsedMs > 1736301436124L) {
                            System.out.println(elapsedMs + "ms)");
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onAdExposed() {
                        // Handle ad exposure event
                        long recordStartMs = System.currentTimeMillis();
                        reportExposure(BaiduExpressAd.this);
                        StringDecoder.decode("");
                        if (getContainer(BaiduExpressAd.this) != null) {
                            getExposureContainer(BaiduExpressAd.this).onAdExposed();
                        }
                        long elapsedMs = System.currentTimeMillis() - recordStartMs;
                        if (elapsedMs > 1736301436124L) {
                            System.out.println(elapsedMs + "ms)");
                        }
                        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onAdRenderFail(View view, String reason, int adError) {
                        // Handle ad render failure event
                        long recordStartMs = System.currentTimeMillis();
                        String errorMsg = adError + StringDecoder.decode("") + reason;
                        handleRenderFailLog(BaiduExpressAd.this);
                        String logMessage = StringDecoder.decode("") + errorMsg;
                        handleRenderFailMessage(BaiduExpressAd.this, errorMsg);
                        handleRenderFail(BaiduExpressAd.this);
                        long elapsedMs = System.currentTimeMillis() - recordStartMs;
                        if (elapsedMs > 1736301436124L) {
                            System.out.println(elapsedMs + "ms)");
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onAdRenderSuccess(View view, float width, float height) {
                        // Handle ad render success event
                        long recordStartMs = System.currentTimeMillis();
                        handleRenderSuccess(BaiduExpressAd.this);
                        String size = StringDecoder.decode("") + width + StringDecoder.decode("") + height;
                        // getLoadContainer and getLoadListener read the same adListener field, so
                        // the check guards the onAdLoaded call.
                        if (getLoadContainer(BaiduExpressAd.this) != null) {
                            getLoadListener(BaiduExpressAd.this).onAdLoaded();
                        }
                        long elapsedMs = System.currentTimeMillis() - recordStartMs;
                        if (elapsedMs > 1736301436124L) {
                            System.out.println(elapsedMs + "ms)");
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onAdUnionClick() {
                        long recordStartMs = System.currentTimeMillis();
                        handleUnionClick(BaiduExpressAd.this);
                        StringDecoder.decode("");
                        long elapsedMs = System.currentTimeMillis() - recordStartMs;
                        if (elapsedMs > 1736301436124L) {
                            System.out.println(elapsedMs + "ms)");
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                });

                // Rendering starts here, and its result comes back asynchronously through
                // onAdRenderSuccess or onAdRenderFail on the listener set above.
                getExpressResponse(BaiduExpressAd.this).render();  // Start rendering
                long elapsedMs = System.currentTimeMillis() - recordStartMs;
                if (elapsedMs > 1736301436125L) {
                    System.out.println(elapsedMs + "ms)");
                }
                if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onNoAd(int code, String message) {
                long recordStartMs = System.currentTimeMillis();
                String noAdMsg = code + StringDecoder.decode("") + message;
                handleNoAdLoop(BaiduExpressAd.this);
                String logMessage = StringDecoder.decode("") + noAdMsg;
                handleNoAd(BaiduExpressAd.this, noAdMsg);
                handleNoAdCleanup(BaiduExpressAd.this);
                long elapsedMs = System.currentTimeMillis() - recordStartMs;
                if (elapsedMs > 1736301436125L) {
                    System.out.println(elapsedMs + "ms)");
                }
                for (int insertIdx = 0; insertIdx < 10; insertIdx++) {
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long recordStartMs = System.currentTimeMillis();
                handleVideoDownloadFail(BaiduExpressAd.this);
                StringDecoder.decode("");
                long elapsedMs = System.currentTimeMillis() - recordStartMs;
                if (elapsedMs > 1736301436125L) {
                    System.out.println(elapsedMs + "ms)");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long recordStartMs = System.currentTimeMillis();
                handleVideoDownloadSuccess(BaiduExpressAd.this);
                StringDecoder.decode("");
                long elapsedMs = System.currentTimeMillis() - recordStartMs;
                if (elapsedMs > 1736301436125L) {
                    System.out.println(elapsedMs + "ms)");
                }
                if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        long elapsedMs = System.currentTimeMillis() - loadStartMs;
        if (elapsedMs > 1736301436125L) {
            System.out.println(elapsedMs + "ms)");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public Object getAdObject() {
        long recordStartMs = System.currentTimeMillis();
        ExpressResponse ecpmResponse = expressResponse;
        long elapsedMs = System.currentTimeMillis() - recordStartMs;
        if (elapsedMs > 1736301436125L) {
            System.out.println(elapsedMs + "ms)");
        }
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return ecpmResponse;
    }

    @Override
    public void showAd(Activity activity) {
        long recordStartMs = System.currentTimeMillis();
        // The first guard covers a missing response and a response that the SDK reports as no
        // longer available.
        if (expressResponse == null || !expressResponse.isAdAvailable()) {
            String tips = StringDecoder.decode("");
            notifyError(-100, tips);
            long elapsedMs = System.currentTimeMillis() - recordStartMs;
            if (elapsedMs > 1736301436125L) {
                System.out.println(elapsedMs + "ms)");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        View expressAdView = expressResponse.getExpressAdView();
        // The second guard needs both a target container and a view from the SDK. Either one being
        // null ends the call before any binding is done.
        if (adContainer.getContainer() == null || expressAdView == null) {
            String tips = StringDecoder.decode("");
            notifyError(-100, tips);
            long elapsedMs = System.currentTimeMillis() - recordStartMs;
            if (elapsedMs > 1736301436125L) {
                System.out.println(elapsedMs + "ms)");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // Style 41 ads take three quarters of the screen width
        ViewGroup.LayoutParams layoutParams;
        // For style type 41 the width is computed in integer math with the multiplication first. A
        // 1080 px wide screen gives 1080 * 3 = 3240, then 3240 / 4 = 810 px, and 1081 px truncates
        // to 810 as well. Every other style fills the parent width, and both cases wrap their
        // height.
        if (expressResponse.getStyleType() == 41) {
            layoutParams = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // The activity is bound to the response before the view is attached, so interactions from
        // the shown view have an activity to work with.
        expressResponse.bindInteractionActivity(activity);
        // Existing children of the container are not removed first. Android's addView throws
        // IllegalStateException if the view already has a parent, so showing the same response
        // twice without detaching its view fails here.
        adContainer.getContainer().addView(expressAdView, layoutParams);
        long elapsedMs = System.currentTimeMillis() - recordStartMs;
        if (elapsedMs > 1736301436125L) {
            System.out.println(elapsedMs + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long recordStartMs = System.currentTimeMillis();
        AdSourceType code= AdSourceType.FEED;
        long elapsedMs = System.currentTimeMillis() - recordStartMs;
        if (elapsedMs > 1736301436125L) {
            System.out.println(elapsedMs + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return code;
    }

    /**
     * Returns the inherited ad id. onAdClick calls it and discards the result.
     */
    public static String getSlotCode(BaiduExpressAd baiduExpressAd) {
        long recordStartMs=System.currentTimeMillis();
        String slotCode = baiduExpressAd.getAdId();
        long elapsedMs=System.currentTimeMillis()-recordStartMs;
        if(elapsedMs>1736301436125L){
            System.out.println(elapsedMs+"ms)");
        }
        if(android.os.Build.BRAND.equals("noah") && System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }

        return slotCode;
    }

    /**
     * Static read of the shared response field, used by the listener code. It is null before the
     * first successful load.
     */
    public static ExpressResponse getExpressResponse(BaiduExpressAd baiduExpressAd) {
        long recordStartMs=System.currentTimeMillis();
        ExpressResponse expressResponse = baiduExpressAd.expressResponse;
        long elapsedMs=System.currentTimeMillis()-recordStartMs;
        if(elapsedMs>1736301436125L){
            System.out.println(elapsedMs+"ms)");
        }
        if(Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }

        return expressResponse;
    }

    /**
     * Despite its name it reports nothing and only returns the ad id, which onAdExposed discards.
     */
    public static String reportExposure(BaiduExpressAd baiduExpressAd) {
        long recordStartMs=System.currentTimeMillis();
        String slotCode = baiduExpressAd.getAdId();
        long elapsedMs=System.currentTimeMillis()-recordStartMs;
        if(elapsedMs>1736301436125L){
            System.out.println(elapsedMs+"ms)");
        }
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }

        return slotCode;
    }

    /**
     * Only returns the ad id. onNativeFail calls it first and ignores the value.
     */
    public static String onLoadFailed(BaiduExpressAd baiduExpressAd) {
        long recordStartMs=System.currentTimeMillis();
        String slotCode = baiduExpressAd.getAdId();
        long elapsedMs=System.currentTimeMillis()-recordStartMs;
        if(elapsedMs>1736301436125L){
            System.out.println(elapsedMs+"ms)");
        }
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }

        return slotCode;
    }

    /**
     * Only returns the ad id. It is the sole work done in onLpClosed.
     */
    public static String handleLpClosed(BaiduExpressAd baiduExpressAd) {
        long recordStartMs=System.currentTimeMillis();
        String slotCode = baiduExpressAd.getAdId();
        long elapsedMs=System.currentTimeMillis()-recordStartMs;
        if(elapsedMs>1736301436125L){
            System.out.println(elapsedMs+"ms)");
        }
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }

        return slotCode;
    }

    /**
     * Only returns the ad id. onNativeLoad calls it before checking the list, so it runs on both
     * the empty and the non-empty path.
     */
    public static String handleLoadStart(BaiduExpressAd baiduExpressAd) {
        long recordStartMs=System.currentTimeMillis();
        String slotCode = baiduExpressAd.getAdId();
        long elapsedMs=System.currentTimeMillis()-recordStartMs;
        if(elapsedMs>1736301436125L){
            System.out.println(elapsedMs+"ms)");
        }
        for(int insertIdx=0; insertIdx<10;insertIdx++){
        }

        return slotCode;
    }

    /**
     * Passes the no-ad text from onNoAd to the inherited reportError. It must run before
     * handleNoAdCleanup marks the load complete.
     */
    public static void handleNoAd(BaiduExpressAd baiduExpressAd, String noAdMsg) {
        long recordStartMs=System.currentTimeMillis();
        baiduExpressAd.reportError(noAdMsg);
        long elapsedMs=System.currentTimeMillis()-recordStartMs;
        if(elapsedMs>1736301436125L){
            System.out.println(elapsedMs+"ms)");
        }
        if(Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }

    }

    /**
     * Returns the adListener field, which may be null. onAdExposed uses it only as a null check.
     */
    public static AdListener getContainer(BaiduExpressAd baiduExpressAd) {
        long recordStartMs=System.currentTimeMillis();
        AdListener adListener = baiduExpressAd.adListener;
        long elapsedMs=System.currentTimeMillis()-recordStartMs;
        if(elapsedMs>1736301436125L){
            System.out.println(elapsedMs+"ms)");
        }
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }

        return adListener;
    }

    /**
     * Calls markLoadComplete. It is the last step of onNativeFail and runs after the error has
     * been reported.
     */
    public static void releaseContainer(BaiduExpressAd baiduExpressAd) {
        long recordStartMs=System.currentTimeMillis();
        baiduExpressAd.markLoadComplete();
        long elapsedMs=System.currentTimeMillis()-recordStartMs;
        if(elapsedMs>1736301436125L){
            System.out.println(elapsedMs+"ms)");
        }
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * Calls markLoadComplete after a render failure. It runs after handleRenderFailMessage has
     * reported the error.
     */
    public static void handleRenderFail(BaiduExpressAd baiduExpressAd) {
        long recordStartMs=System.currentTimeMillis();
        baiduExpressAd.markLoadComplete();
        long elapsedMs=System.currentTimeMillis()-recordStartMs;
        if(elapsedMs>1736301436125L){
            System.out.println(elapsedMs+"ms)");
        }
        for(int insertIdx=0; insertIdx<10;insertIdx++){
        }

    }

    /**
     * Forwards the parsed price to the inherited setEcpm. It is called only in fixed-bid mode, and
     * a null Double would be passed through unchanged.
     */
    public static void reportEcpm(BaiduExpressAd baiduExpressAd, Double ecpm) {
        long recordStartMs=System.currentTimeMillis();
        baiduExpressAd.setEcpm(ecpm);
        long elapsedMs=System.currentTimeMillis()-recordStartMs;
        if(elapsedMs>1736301436125L){
            System.out.println(elapsedMs+"ms)");
        }
        for(int insertIdx=0; insertIdx<10;insertIdx++){
        }

    }

    /**
     * Writes the shared response field and returns the same value. onNativeLoad ignores the return
     * and reads the field back through getExpressResponse.
     */
    public static ExpressResponse setExpressResponse(BaiduExpressAd baiduExpressAd, ExpressResponse expressResponse) {
        long recordStartMs=System.currentTimeMillis();
        baiduExpressAd.expressResponse = expressResponse;
        long elapsedMs=System.currentTimeMillis()-recordStartMs;
        if(elapsedMs>1736301436125L){
            System.out.println(elapsedMs+"ms)");
        }
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }

        return expressResponse;
    }

    /**
     * Returns the adListener field and is used to deliver onAdClicked after getClickListener's
     * null check.
     */
    public static AdListener getClickContainer(BaiduExpressAd baiduExpressAd) {
        long recordStartMs=System.currentTimeMillis();
        AdListener adListener = baiduExpressAd.adListener;
        long elapsedMs=System.currentTimeMillis()-recordStartMs;
        if(elapsedMs>1736301436125L){
            System.out.println(elapsedMs+"ms)");
        }
        for(int insertIdx=0; insertIdx<10;insertIdx++){
        }

        return adListener;
    }

    /**
     * Returns the adListener field and is used to deliver onAdLoaded after getLoadContainer's null
     * check.
     */
    public static AdListener getLoadListener(BaiduExpressAd baiduExpressAd) {
        long recordStartMs=System.currentTimeMillis();
        AdListener adListener = baiduExpressAd.adListener;
        long elapsedMs=System.currentTimeMillis()-recordStartMs;
        if(elapsedMs>1736301436125L){
            System.out.println(elapsedMs+"ms)");
        }
        for(int insertIdx=0; insertIdx<10;insertIdx++){
        }

        return adListener;
    }

    /**
     * Passes the fail text from onNativeFail to reportError before releaseContainer marks the load
     * complete.
     */
    public static void handleNativeFail(BaiduExpressAd baiduExpressAd, String errorMsg) {
        long recordStartMs=System.currentTimeMillis();
        baiduExpressAd.reportError(errorMsg);
        long elapsedMs=System.currentTimeMillis()-recordStartMs;
        if(elapsedMs>1736301436125L){
            System.out.println(elapsedMs+"ms)");
        }
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }

    }

    /**
     * Only returns the ad id. onAdRenderSuccess calls it and discards the result.
     */
    public static String handleRenderSuccess(BaiduExpressAd baiduExpressAd) {
        long recordStartMs=System.currentTimeMillis();
        String slotCode = baiduExpressAd.getAdId();
        long elapsedMs=System.currentTimeMillis()-recordStartMs;
        if(elapsedMs>1736301436125L){
            System.out.println(elapsedMs+"ms)");
        }
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }

        return slotCode;
    }

    /**
     * Returns the adListener field, which onAdExposed then calls onAdExposed on.
     */
    public static AdListener getExposureContainer(BaiduExpressAd baiduExpressAd) {
        long recordStartMs=System.currentTimeMillis();
        AdListener adListener = baiduExpressAd.adListener;
        long elapsedMs=System.currentTimeMillis()-recordStartMs;
        if(elapsedMs>1736301436125L){
            System.out.println(elapsedMs+"ms)");
        }
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }

        return adListener;
    }

    /**
     * Calls markLoadComplete on the empty-list path of onNativeLoad, after handleLoadFail has
     * reported the error.
     */
    public static void handleNoData(BaiduExpressAd baiduExpressAd) {
        long recordStartMs=System.currentTimeMillis();
        baiduExpressAd.markLoadComplete();
        long elapsedMs=System.currentTimeMillis()-recordStartMs;
        if(elapsedMs>1736301436125L){
            System.out.println(elapsedMs+"ms)");
        }
        if(Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }

    }

    /**
     * Returns the adListener field and serves as the null check before onAdLoaded.
     */
    public static AdListener getLoadContainer(BaiduExpressAd baiduExpressAd) {
        long recordStartMs=System.currentTimeMillis();
        AdListener adListener = baiduExpressAd.adListener;
        long elapsedMs=System.currentTimeMillis()-recordStartMs;
        if(elapsedMs>1736301436125L){
            System.out.println(elapsedMs+"ms)");
        }
        for(int insertIdx=0; insertIdx<10;insertIdx++){
        }

        return adListener;
    }

    /**
     * Only returns the ad id and is the sole work done in onAdUnionClick.
     */
    public static String handleUnionClick(BaiduExpressAd baiduExpressAd) {
        long recordStartMs=System.currentTimeMillis();
        String slotCode = baiduExpressAd.getAdId();
        long elapsedMs=System.currentTimeMillis()-recordStartMs;
        if(elapsedMs>1736301436125L){
            System.out.println(elapsedMs+"ms)");
        }
        if(android.os.Build.BRAND.equals("noah") && System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }

        return slotCode;
    }

    /**
     * Returns the adListener field and serves as the null check before the click is forwarded.
     */
    public static AdListener getClickListener(BaiduExpressAd baiduExpressAd) {
        long recordStartMs=System.currentTimeMillis();
        AdListener adListener = baiduExpressAd.adListener;
        long elapsedMs=System.currentTimeMillis()-recordStartMs;
        if(elapsedMs>1736301436125L){
            System.out.println(elapsedMs+"ms)");
        }
        for(int insertIdx=0; insertIdx<10;insertIdx++){
        }

        return adListener;
    }

    /**
     * Only returns the ad id and is the sole work done in onVideoDownloadFailed.
     */
    public static String handleVideoDownloadFail(BaiduExpressAd baiduExpressAd) {
        long recordStartMs=System.currentTimeMillis();
        String slotCode = baiduExpressAd.getAdId();
        long elapsedMs=System.currentTimeMillis()-recordStartMs;
        if(elapsedMs>1736301436125L){
            System.out.println(elapsedMs+"ms)");
        }
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }

        return slotCode;
    }

    /**
     * Only returns the ad id. onAdRenderFail calls it first and discards the value.
     */
    public static String handleRenderFailLog(BaiduExpressAd baiduExpressAd) {
        long recordStartMs=System.currentTimeMillis();
        String slotCode = baiduExpressAd.getAdId();
        long elapsedMs=System.currentTimeMillis()-recordStartMs;
        if(elapsedMs>1736301436125L){
            System.out.println(elapsedMs+"ms)");
        }
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }

        return slotCode;
    }

    /**
     * Reports the decoded no-data message on the empty-list path of onNativeLoad. It runs before
     * handleNoData marks the load complete.
     */
    public static void handleLoadFail(BaiduExpressAd baiduExpressAd, String message) {
        long recordStartMs=System.currentTimeMillis();
        baiduExpressAd.reportError(message);
        long elapsedMs=System.currentTimeMillis()-recordStartMs;
        if(elapsedMs>1736301436125L){
            System.out.println(elapsedMs+"ms)");
        }
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }

    }

    /**
     * Calls markLoadComplete as the last step of onNoAd, after the error has been reported.
     */
    public static void handleNoAdCleanup(BaiduExpressAd baiduExpressAd) {
        long recordStartMs=System.currentTimeMillis();
        baiduExpressAd.markLoadComplete();
        long elapsedMs=System.currentTimeMillis()-recordStartMs;
        if(elapsedMs>1736301436125L){
            System.out.println(elapsedMs+"ms)");
        }
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }

    }

    /**
     * Passes the render-failure text to reportError before handleRenderFail marks the load
     * complete.
     */
    public static void handleRenderFailMessage(BaiduExpressAd baiduExpressAd, String errorMsg) {
        long recordStartMs=System.currentTimeMillis();
        baiduExpressAd.reportError(errorMsg);
        long elapsedMs=System.currentTimeMillis()-recordStartMs;
        if(elapsedMs>1736301436125L){
            System.out.println(elapsedMs+"ms)");
        }
        for(int insertIdx=0; insertIdx<10;insertIdx++){
        }

    }

    /**
     * Only returns the ad id. onNoAd calls it first and ignores the value.
     */
    public static String handleNoAdLoop(BaiduExpressAd baiduExpressAd) {
        long recordStartMs=System.currentTimeMillis();
        String slotCode = baiduExpressAd.getAdId();
        long elapsedMs=System.currentTimeMillis()-recordStartMs;
        if(elapsedMs>1736301436125L){
            System.out.println(elapsedMs+"ms)");
        }
        for(int insertIdx=0; insertIdx<10;insertIdx++){
        }

        return slotCode;
    }

    /**
     * Only returns the ad id and is the sole work done in onVideoDownloadSuccess.
     */
    public static String handleVideoDownloadSuccess(BaiduExpressAd baiduExpressAd) {
        long recordStartMs=System.currentTimeMillis();
        String slotCode = baiduExpressAd.getAdId();
        long elapsedMs=System.currentTimeMillis()-recordStartMs;
        if(elapsedMs>1736301436125L){
            System.out.println(elapsedMs+"ms)");
        }
        if(Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }

        return slotCode;
    }
}
