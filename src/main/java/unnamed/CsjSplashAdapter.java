/*
 * Adapts one splash (open-screen) ad slot from the imported ad SDK to this program's own ad
 * lifecycle, with an optional click-eye mode that shrinks the ad into a floating view after the
 * splash ends. reportShow builds an AdSlot and starts the load. The load callbacks either fall
 * back through loadNext or store the rendered ad in splashAd and notify adListener. showAd later
 * puts that ad into the container and, when useIcon is set, hands it to a
 * SplashClickEyeController, which drives the shared SplashClickEyeManager singleton. The static
 * accessors give the anonymous callbacks access to the adapter's listener, ad id and fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;

import org.json.JSONObject;

/**
 * 穿山甲.开屏广告
 */
public class CsjSplashAdapter extends PangleBiddingAd {

    /** 是否使用点睛广告 */
    public final boolean useIcon;
    /** 点睛控制器 */
    public SplashClickEyeController clickEyeController;
    /** 点睛广告管理器 */
    public SplashClickEyeManager clickEyeManager;

    /**
     * Passes every argument to the bidding base class; positionConfig is dereferenced here, so it
     * must not be null.
     */
    public CsjSplashAdapter(Context context, AdConfig adUnit, PositionConfigBean.PositionConfigItem positionConfig, AdListener adListener, AdContainer container, String positionSource) {
        super(context, adUnit, positionConfig, adListener, container, positionSource);
        // Read once and final, so the click-eye choice is fixed for this adapter's life. It
        // selects the slot-building path in buildSlot, whether showAd attaches a click-eye
        // controller, the manager reset on close, and whether showToast does anything.
        useIcon = positionConfig.isUseIcon();
    }

    /**
     * Null until onSplashRenderSuccess stores the rendered ad through setSplashAd, so getRawData,
     * createJson and showAd all see null before a successful render.
     */
    public CSJSplashAd splashAd;

    /**
     * Always reports the splash source type; the value does not depend on any state.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long t1 = System.currentTimeMillis();

        AdSourceType type = AdSourceType.SPLASH;

        long delta = System.currentTimeMillis() - t1;
        if (delta > 1736301436587L) {
            System.out.println(delta + "ms)");
        }

        int temp = Math.floorDiv(12, 10);
        if (temp < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return type;
    }

    /**
     * Exposes the SDK ad object itself rather than a copy of it; this is null until a render has
     * succeeded.
     */
    @Override
    public Object getRawData() {
        long t1 = System.currentTimeMillis();

        CSJSplashAd ad = splashAd;

        long delta = System.currentTimeMillis() - t1;
        if (delta > 1736301436587L) {
            System.out.println(delta + "ms)");
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return ad;
    }

    /**
     * Delegates to createJson, so the info object always describes whatever splashAd holds at call
     * time.
     */
    @Override
    public Object getAdInfo() throws Throwable {
        long t1 = System.currentTimeMillis();

        JSONObject object = createJson();

        long delta = System.currentTimeMillis() - t1;
        if (delta > 1736301436587L) {
            System.out.println(delta + "ms)");
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return object;
    }

    /**
     * Feeds the current splashAd into the inherited convertToJson; before a render succeeds, the
     * value passed is null.
     */
    public JSONObject createJson() throws Throwable {
        long t1 = System.currentTimeMillis();

        JSONObject object = convertToJson(splashAd);

        long delta = System.currentTimeMillis() - t1;
        if (delta > 1736301436587L) {
            System.out.println(delta + "ms)");
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return object;
    }

    /**
     * Builds the same slot a real load would use, so the bidding token the SDK manager returns
     * matches the later request's size, code id and bid settings.
     */
    @Override
    public String getRequestId() {
        long t1 = System.currentTimeMillis();

        AdSlot adSlot = buildSlot();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(adSlot, true, 3);

        long delta = System.currentTimeMillis() - t1;
        if (delta > 1736301436587L) {
            System.out.println(delta + "ms)");
        }

        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        return biddingToken;
    }


    /**
     * Produces the slot for both bidding and loading. The click-eye path sizes the slot itself;
     * otherwise the base class builds it.
     */
    public final AdSlot buildSlot() {
        long t1 = System.currentTimeMillis();

        AdSlot adSlot;
        if (useIcon) {
            // 1080x1920 is the fallback size, and it stays in effect when there is no holder or
            // the holder has no container view.
            AdSlot.Builder builder = new AdSlot.Builder().setCodeId(getAdId()).setImageAcceptedSize(1080, 1920);
            // 容器尺寸可用时按容器尺寸请求, 否则按屏幕尺寸
            AdContainer holder = adContainer;
            if (holder != null) {
                ViewGroup containerView = holder.getContainer();
                if (containerView != null) {
                    // Width and height are zero before the container has been laid out, which is
                    // why both must be positive to be used.
                    int width = containerView.getWidth();
                    int height = containerView.getHeight();
                    if (width > 0 && height > 0) {
                        builder.setImageAcceptedSize(width, height);
                    } else {
                        // For example, a laid-out container of 720x1280 requests 720x1280, while
                        // an unmeasured 0x0 container requests the app screen size instead.
                        builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                    }
                }
            }
            // Attaches the bid payload only when one exists; TextUtils.isEmpty treats both null
            // and empty as absent.
            if (!TextUtils.isEmpty(bidAdm)) {
                builder.withBid(bidAdm);
            }
            // The inherited hook runs last, after size and bid are set, so its changes are built
            // into the slot.
            setupPrimeRit(builder);
            adSlot = builder.build();
        } else {
            // Without click-eye, the container-size and bid handling above is not applied by this
            // class; the base class decides the slot.
            adSlot = buildAdSlot();
        }

        long delta = System.currentTimeMillis() - t1;
        if (delta > 1736301436587L) {
            System.out.println(delta + "ms)");
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return adSlot;
    }

    /**
     * Despite its name, this method starts the ad load. It builds the slot and registers callbacks
     * that route failures to loadNext and store a successful render for showAd.
     */
    @Override
    public void reportShow() {
        long t1 = System.currentTimeMillis();

        AdSlot adSlot = buildSlot();
        // createAdNative2 comes from the base class; 5000 is passed as the SDK load timeout.
        createAdNative2().loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadFail(CSJAdError error) {
                long t1 = System.currentTimeMillis();

                // loadNext runs before the error is reported, so the fallback to the next source
                // starts whatever the reporting does.
                CsjSplashAdapter.onLoadFailed(CsjSplashAdapter.this);
                // The reported message is the SDK error code, a separator string and the SDK
                // message, joined in that order.
                CsjSplashAdapter.notifyLoadError(CsjSplashAdapter.this, error.getCode() + StringDecoder.decode("") + error.getMsg());
                // The ad id returned here is not used.
                CsjSplashAdapter.getCodeIdOnLoadFail(CsjSplashAdapter.this);
                StringDecoder.decode("");

                long delta = System.currentTimeMillis() - t1;
                if (delta > 1736301436586L) {
                    System.out.println(delta + "ms)");
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // Load success alone changes no state; the ad is stored and the listener notified only
            // after render success, so onAdLoaded never fires for an ad that then fails to render.
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                long t1 = System.currentTimeMillis();

                long delta = System.currentTimeMillis() - t1;
                if (delta > 1736301436586L) {
                    System.out.println(delta + "ms)");
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                long t1 = System.currentTimeMillis();

                // Render failure takes the same path as load failure: fall back through loadNext,
                // then report code plus message.
                CsjSplashAdapter.onRenderFailed(CsjSplashAdapter.this);
                CsjSplashAdapter.notifyRenderError(CsjSplashAdapter.this, error.getCode() + StringDecoder.decode("") + error.getMsg());
                CsjSplashAdapter.getCodeIdOnRenderFail(CsjSplashAdapter.this);
                StringDecoder.decode("");

                long delta = System.currentTimeMillis() - t1;
                if (delta > 1736301436586L) {
                    System.out.println(delta + "ms)");
                }

                int temp = Math.floorDiv(12, 10);
                if (temp < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                long t1 = System.currentTimeMillis();

                CsjSplashAdapter.getCodeIdOnRender(CsjSplashAdapter.this);
                StringDecoder.decode("");
                // The ad is stored before the listener hears onAdLoaded, so a showAd call made
                // from inside that callback already finds splashAd set.
                CsjSplashAdapter.setSplashAd(CsjSplashAdapter.this, ad);
                // Passes the ad's media extra info to the inherited handler before the loaded
                // notification goes out.
                CsjSplashAdapter.this.handleCallbackParams(ad.getMediaExtraInfo());
                // The listener is read once for this null check and again for the call; when no
                // listener is set, the load still completes but no one is told.
                if (CsjSplashAdapter.getListenerOnRender(CsjSplashAdapter.this) != null) {
                    CsjSplashAdapter.getListenerOnRenderLoop(CsjSplashAdapter.this).onAdLoaded();
                }
                // 下载类广告
                if (ad.getInteractionType() == 4) {
                    // Ties the SDK's download events for this ad to an adapter-aware listener.
                    ad.setDownloadListener(new AdDownloadListener2(CsjSplashAdapter.this));
                }
                // The show, click and close callbacks are attached per rendered ad, so each
                // successful load gets its own set.
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        long t1 = System.currentTimeMillis();

                        // The ad id returned here is not used; only the listener call has an
                        // effect.
                        CsjSplashAdapter.getCodeIdOnClick(CsjSplashAdapter.this);
                        StringDecoder.decode("");
                        // Click is forwarded as onAdClicked only when a listener is present.
                        if (CsjSplashAdapter.getListenerOnClickCheck(CsjSplashAdapter.this) != null) {
                            CsjSplashAdapter.getListenerOnClick(CsjSplashAdapter.this).onAdClicked();
                        }

                        long delta = System.currentTimeMillis() - t1;
                        if (delta > 1736301436586L) {
                            System.out.println(delta + "ms)");
                        }

                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        long t1 = System.currentTimeMillis();

                        // Again the ad id is not used, and closeTips below is built but never
                        // read.
                        CsjSplashAdapter.getCodeIdOnCloseLoop(CsjSplashAdapter.this);
                        String closeTips = StringDecoder.decode("") + closeType;
                        // showToast runs first for every close type, before any listener call, so
                        // the debug hint reflects the manager state at close time.
                        CsjSplashAdapter.onClosed(CsjSplashAdapter.this);
                        // Close types map as follows. 1 gives onAdClosed. 2 or 4 (the else branch)
                        // give onAdDismissed then onAdClosed. 3 gives onAdClosed. Any other value
                        // also gives onAdClosed. So onAdClosed is reached on every path when a
                        // listener exists.
                        if (closeType == 1) {
                            CsjSplashAdapter.getCodeIdOnClose(CsjSplashAdapter.this);
                            StringDecoder.decode("");
                            if (CsjSplashAdapter.getListenerOnLaunch(CsjSplashAdapter.this) != null) {
                                CsjSplashAdapter.getListenerOnCloseOne(CsjSplashAdapter.this).onAdClosed();
                            }
                        } else if (closeType != 2 && closeType != 4) {
                            // Type 3 has its own branch but ends in the same onAdClosed call as
                            // the other types.
                            if (closeType == 3) {
                                CsjSplashAdapter.getCodeIdOnSkip(CsjSplashAdapter.this);
                                StringDecoder.decode("");
                                if (CsjSplashAdapter.getListenerOnSkipCheck(CsjSplashAdapter.this) != null) {
                                    CsjSplashAdapter.getListenerOnSkip(CsjSplashAdapter.this).onAdClosed();
                                }
                            } else if (CsjSplashAdapter.getListenerOnCloseOther(CsjSplashAdapter.this) != null) {
                                CsjSplashAdapter.getListenerOnExit(CsjSplashAdapter.this).onAdClosed();
                            }
                        } else {
                            // Only types 2 and 4 also signal onAdDismissed, and always before
                            // onAdClosed.
                            CsjSplashAdapter.getCodeIdOnBrand(CsjSplashAdapter.this);
                            StringDecoder.decode("");
                            if (CsjSplashAdapter.getListenerOnFinish(CsjSplashAdapter.this) != null) {
                                CsjSplashAdapter.getListenerOnCinema(CsjSplashAdapter.this).onAdDismissed();
                                CsjSplashAdapter.getListenerOnBack(CsjSplashAdapter.this).onAdClosed();
                            }
                        }
                        // The singleton manager is reset only for click-eye adapters whose
                        // floating view is not showing; a showing click-eye view keeps its state
                        // past the splash close.
                        boolean showing = SplashClickEyeManager.getInstance().isShowing();
                        if (CsjSplashAdapter.isUseIcon(CsjSplashAdapter.this) && !showing) {
                            SplashClickEyeManager.getInstance().reset();
                        }

                        long delta = System.currentTimeMillis() - t1;
                        if (delta > 1736301436586L) {
                            System.out.println(delta + "ms)");
                        }

                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        long t1 = System.currentTimeMillis();

                        // The ad id returned here is not used; the show is forwarded as onAdShown
                        // when a listener exists.
                        CsjSplashAdapter.getCodeIdOnShow(CsjSplashAdapter.this);
                        StringDecoder.decode("");
                        if (CsjSplashAdapter.getListenerOnShowCheck(CsjSplashAdapter.this) != null) {
                            CsjSplashAdapter.getListenerOnShow(CsjSplashAdapter.this).onAdShown();
                        }

                        long delta = System.currentTimeMillis() - t1;
                        if (delta > 1736301436586L) {
                            System.out.println(delta + "ms)");
                        }

                        if (Build.BRAND.equals("noah")) {
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        }
                    }
                });

                long delta = System.currentTimeMillis() - t1;
                if (delta > 1736301436586L) {
                    System.out.println(delta + "ms)");
                }

                for (int i = 0; i < 10; i++) {
                }
            }
        }, 5000);

        long delta = System.currentTimeMillis() - t1;
        if (delta > 1736301436587L) {
            System.out.println(delta + "ms)");
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Does nothing unless a rendered ad and a container view both exist, so calling it before
     * render success or without a container is a silent no-op.
     */
    @Override
    public void showAd(Activity activity) {
        long t1 = System.currentTimeMillis();

        if (splashAd != null && adContainer != null && adContainer.getContainer() != null) {
            // The splash view is placed first, so getSplashView below returns the view already in
            // the container.
            splashAd.showSplashView(adContainer.getContainer());
            if (useIcon) {
                StringDecoder.decode("");
                // Click-eye setup happens only for useIcon adapters and only after the splash has
                // been shown.
                showClickEye(activity, splashAd, splashAd.getSplashView());
            } else {
                StringDecoder.decode("");
            }
        }

        long delta = System.currentTimeMillis() - t1;
        if (delta > 1736301436587L) {
            System.out.println(delta + "ms)");
        }

        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 点睛广告展示方法
     *
     * @param activity   发起方 Activity
     * @param splashAd   开屏广告实例
     * @param splashView 开屏广告视图
     */
    public final void showClickEye(Activity activity, CSJSplashAd splashAd, View splashView) {
        long t1 = System.currentTimeMillis();

        // When the ad or its view is null, nothing is created, and clickEyeController and
        // clickEyeManager keep their previous values.
        if (splashAd != null && splashView != null) {
            // The controller receives the same container the splash was shown in, and useIcon as
            // its enabled flag, which is always true on the path from showAd.
            clickEyeController = new SplashClickEyeController(activity, splashAd, adContainer.getContainer(), splashView, useIcon);
            // From here the SDK reports click-eye readiness, close and click to this controller.
            splashAd.setSplashClickEyeListener(clickEyeController);
            // Kept so that showToast can query the showing state later; it stays null when
            // click-eye was never set up.
            clickEyeManager = SplashClickEyeManager.getInstance();
            // The activity's decor view is given to the manager together with the splash view, so
            // the activity must still have a window at this point.
            clickEyeManager.attach(splashAd, splashView, activity.getWindow().getDecorView());

            long delta = System.currentTimeMillis() - t1;
            if (delta > 1736301436587L) {
                System.out.println(delta + "ms)");
            }
            return;
        }

        long delta = System.currentTimeMillis() - t1;
        if (delta > 1736301436587L) {
            System.out.println(delta + "ms)");
        }
    }


    /***
     * 点睛广告回调监听
     */
    public static class SplashClickEyeController implements CSJSplashAd.SplashClickEyeListener {

        public static final String TAG = StringDecoder.decode("");

        /** 点睛游离视图应该添加到的容器 */
        public ViewGroup container;
        /** 发起方 Activity */
        public SoftReference<Activity> activityRef;
        /** 点睛控制器持有的开屏广告实例 */
        public CSJSplashAd splashAd;
        /** 开屏广告视图 */
        public View view;
        /** 是否允许点睛 */
        public boolean enabled = false;

        /**
         * Bridges the SDK's click-eye callbacks to the shared manager. It keeps the ad, its view
         * and the target container, plus a flag that can turn click-eye off.
         */
        public SplashClickEyeController(Activity activity, CSJSplashAd splashAd, ViewGroup container, View view, boolean ready) {
            // A SoftReference lets the activity be collected while the SDK still holds this
            // listener; prepareView checks for that case.
            this.activityRef = new SoftReference<>(activity);
            this.splashAd = splashAd;
            this.container = container;
            this.view = view;
            // When false, prepareView stops before showing anything, although the manager was
            // already marked ready.
            this.enabled = ready;
        }

        /**
         * Static access to the container field, used by the anonymous ClickEyeAdapter in
         * prepareView.
         */
        public static ViewGroup getContainer(SplashClickEyeController controller) {
            long t1 = System.currentTimeMillis();

            ViewGroup group = controller.container;

            long delta = System.currentTimeMillis() - t1;
            if (delta > 1736301436586L) {
                System.out.println(delta + "ms)");
            }

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return group;
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd csjSplashAd) {
            long t1 = System.currentTimeMillis();

            StringDecoder.decode("");
            // The manager is marked ready before prepareView, so it is set even when prepareView
            // returns early.
            SplashClickEyeManager.getInstance().setReady(true);
            prepareView(csjSplashAd);

            long delta = System.currentTimeMillis() - t1;
            if (delta > 1736301436586L) {
                System.out.println(delta + "ms)");
            }

            for (int i = 0; i < 10; i++) {
            }
        }

        @Override
        public void onSplashClickEyeClose() {
            long t1 = System.currentTimeMillis();

            StringDecoder.decode("");
            SplashClickEyeManager manager = SplashClickEyeManager.getInstance();
            manager.isShowing();
            // Closing the floating view always resets the shared manager; the isShowing result
            // just above is discarded.
            manager.reset();

            long delta = System.currentTimeMillis() - t1;
            if (delta > 1736301436586L) {
                System.out.println(delta + "ms)");
            }

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        @Override
        public void onSplashClickEyeClick() {
            long t1 = System.currentTimeMillis();

            StringDecoder.decode("");

            long delta = System.currentTimeMillis() - t1;
            if (delta > 1736301436586L) {
                System.out.println(delta + "ms)");
            }

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * Hands the view and container to the manager's show call, supplying a callback that draws
         * the click-eye view when the manager asks for it.
         */
        public final void prepareView(CSJSplashAd splashAd) {
            long t1 = System.currentTimeMillis();

            // Stops quietly if the activity has been collected or if the ad or container stored at
            // construction is missing.
            if (activityRef.get() == null || this.splashAd == null || this.container == null) {
                long delta = System.currentTimeMillis() - t1;
                if (delta > 1736301436586L) {
                    System.out.println(delta + "ms)");
                }

                if (Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
                return;
            }
            // Disabled controllers stop here, after the null checks.
            if (!enabled) {
                long delta = System.currentTimeMillis() - t1;
                if (delta > 1736301436586L) {
                    System.out.println(delta + "ms)");
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
            // The manager decides when to call showView; this method only registers the request.
            SplashClickEyeManager.getInstance().show(view, container, new SplashClickEyeManager.ClickEyeAdapter() {
                @Override
                public void onClose(int clickEyeStatus) {
                    long t1 = System.currentTimeMillis();

                    long delta = System.currentTimeMillis() - t1;
                    if (delta > 1736301436586L) {
                        System.out.println(delta + "ms)");
                    }

                    int temp = Math.floorDiv(12, 10);
                    if (temp < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void showView() {
                    long t1 = System.currentTimeMillis();

                    // Inside this callback, splashAd is the parameter given to prepareView by the
                    // SDK, not the field that was null-checked above.
                    splashAd.showSplashClickEyeView(getContainer(SplashClickEyeController.this)); // 展示广告
                    // The manager is reset right after the view is handed over, so the manager
                    // state for this ad ends here.
                    SplashClickEyeManager.getInstance().reset();

                    long delta = System.currentTimeMillis() - t1;
                    if (delta > 1736301436586L) {
                        System.out.println(delta + "ms)");
                    }

                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });

            long delta = System.currentTimeMillis() - t1;
            if (delta > 1736301436586L) {
                System.out.println(delta + "ms)");
            }

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }

    /** 点睛状态提示 */
    public final void showToast() {
        // Debug-only hint about click-eye state, called on every splash close through onClosed.
        long t1 = System.currentTimeMillis();

        if (useIcon) {
            // Null unless showClickEye ran with a non-null ad and view, so adapters that never
            // showed click-eye skip the toast.
            if (clickEyeManager != null) {
                boolean showing = clickEyeManager.isShowing();
                String tips = StringDecoder.decode("") + showing;
                // The toast appears only in debug builds and only when nothing is showing, so its
                // text always ends with "false".
                if (AppBootstrap2.isDebug() && !showing) {
                    Toast.makeText(context, tips, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            StringDecoder.decode("");
        }

        long delta = System.currentTimeMillis() - t1;
        if (delta > 1736301436587L) {
            System.out.println(delta + "ms)");
        }

        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }


    /**
     * Returns the inherited adListener, on which the render-success callback calls onAdLoaded
     * after checking it through getListenerOnRender.
     */
    public static AdListener getListenerOnRenderLoop(CsjSplashAdapter bigA) {
        long t1 = System.currentTimeMillis();

        AdListener listener = bigA.adListener;

        long delta = System.currentTimeMillis() - t1;
        if (delta > 1736301436587L) {
            System.out.println(delta + "ms)");
        }

        for (int i = 0; i < 10; i++) {
        }

        return listener;
    }

    /**
     * Failure path for load errors: asks the base class to move on to the next source.
     */
    public static void onLoadFailed(CsjSplashAdapter bigA) {
        long t1 = System.currentTimeMillis();

        bigA.loadNext();

        long delta = System.currentTimeMillis() - t1;
        if (delta > 1736301436587L) {
            System.out.println(delta + "ms)");
        }

        int temp = Math.floorDiv(12, 10);
        if (temp < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    /**
     * Returns the ad id on the skip close path; the caller discards it.
     */
    public static String getCodeIdOnSkip(CsjSplashAdapter bigA) {
        long t1 = System.currentTimeMillis();

        String codeId = bigA.getAdId();

        long delta = System.currentTimeMillis() - t1;
        if (delta > 1736301436587L) {
            System.out.println(delta + "ms)");
        }

        int temp = Math.floorDiv(12, 10);
        if (temp < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return codeId;
    }


    /**
     * Forwards the render failure message to the inherited reportError.
     */
    public static void notifyRenderError(CsjSplashAdapter bigA, String val) {
        long t1 = System.currentTimeMillis();

        bigA.reportError(val);

        long delta = System.currentTimeMillis() - t1;
        if (delta > 1736301436587L) {
            System.out.println(delta + "ms)");
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * Listener used for onAdClosed when the close type is 3, after getListenerOnSkipCheck has
     * found it non-null.
     */
    public static AdListener getListenerOnSkip(CsjSplashAdapter bigA) {
        long t1 = System.currentTimeMillis();

        AdListener listener = bigA.adListener;

        long delta = System.currentTimeMillis() - t1;
        if (delta > 1736301436587L) {
            System.out.println(delta + "ms)");
        }

        int temp = Math.floorDiv(12, 10);
        if (temp < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return listener;
    }


    /**
     * Runs the debug click-eye toast; the close callback invokes it before any listener call.
     */
    public static void onClosed(CsjSplashAdapter bigA) {
        long t1 = System.currentTimeMillis();

        bigA.showToast();

        long delta = System.currentTimeMillis() - t1;
        if (delta > 1736301436587L) {
            System.out.println(delta + "ms)");
        }

        int temp = Math.floorDiv(12, 10);
        if (temp < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    /**
     * Returns the ad id on the click path; the caller discards it.
     */
    public static String getCodeIdOnClick(CsjSplashAdapter bigA) {
        long t1 = System.currentTimeMillis();

        String codeId = bigA.getAdId();

        long delta = System.currentTimeMillis() - t1;
        if (delta > 1736301436587L) {
            System.out.println(delta + "ms)");
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return codeId;
    }


    /**
     * Listener used for onAdClosed when the close type is 1.
     */
    public static AdListener getListenerOnCloseOne(CsjSplashAdapter bigA) {
        long t1 = System.currentTimeMillis();

        AdListener listener = bigA.adListener;

        long delta = System.currentTimeMillis() - t1;
        if (delta > 1736301436587L) {
            System.out.println(delta + "ms)");
        }

        int temp = Math.floorDiv(12, 10);
        if (temp < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return listener;
    }


    /**
     * Null check for the close types 2 and 4 path, which then calls both onAdDismissed and
     * onAdClosed.
     */
    public static AdListener getListenerOnFinish(CsjSplashAdapter bigA) {
        long t1 = System.currentTimeMillis();

        AdListener listener = bigA.adListener;

        long delta = System.currentTimeMillis() - t1;
        if (delta > 1736301436587L) {
            System.out.println(delta + "ms)");
        }

        for (int i = 0; i < 10; i++) {
        }

        return listener;
    }


    /**
     * Returns the ad id at the start of every close; the caller discards it.
     */
    public static String getCodeIdOnCloseLoop(CsjSplashAdapter bigA) {
        long t1 = System.currentTimeMillis();

        String codeId = bigA.getAdId();

        long delta = System.currentTimeMillis() - t1;
        if (delta > 1736301436587L) {
            System.out.println(delta + "ms)");
        }

        for (int i = 0; i < 10; i++) {
        }

        return codeId;
    }


    /**
     * Returns the ad id on the close type 1 path; the caller discards it.
     */
    public static String getCodeIdOnClose(CsjSplashAdapter bigA) {
        long t1 = System.currentTimeMillis();

        String codeId = bigA.getAdId();

        long delta = System.currentTimeMillis() - t1;
        if (delta > 1736301436587L) {
            System.out.println(delta + "ms)");
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return codeId;
    }


    /**
     * Forwards the load failure message to the inherited reportError.
     */
    public static void notifyLoadError(CsjSplashAdapter bigA, String val) {
        long t1 = System.currentTimeMillis();

        bigA.reportError(val);

        long delta = System.currentTimeMillis() - t1;
        if (delta > 1736301436587L) {
            System.out.println(delta + "ms)");
        }

        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }


    /**
     * Null check before onAdShown is forwarded.
     */
    public static AdListener getListenerOnShowCheck(CsjSplashAdapter bigA) {
        long t1 = System.currentTimeMillis();

        AdListener listener = bigA.adListener;

        long delta = System.currentTimeMillis() - t1;
        if (delta > 1736301436587L) {
            System.out.println(delta + "ms)");
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return listener;
    }


    /**
     * Null check for the close type 1 path.
     */
    public static AdListener getListenerOnLaunch(CsjSplashAdapter bigA) {
        long t1 = System.currentTimeMillis();

        AdListener listener = bigA.adListener;

        long delta = System.currentTimeMillis() - t1;
        if (delta > 1736301436587L) {
            System.out.println(delta + "ms)");
        }

        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        return listener;
    }


    /**
     * Returns the ad id on the close types 2 and 4 path; the caller discards it.
     */
    public static String getCodeIdOnBrand(CsjSplashAdapter bigA) {
        long t1 = System.currentTimeMillis();

        String codeId = bigA.getAdId();

        long delta = System.currentTimeMillis() - t1;
        if (delta > 1736301436587L) {
            System.out.println(delta + "ms)");
        }

        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        return codeId;
    }


    /**
     * Null check before onAdLoaded on render success.
     */
    public static AdListener getListenerOnRender(CsjSplashAdapter bigA) {
        long t1 = System.currentTimeMillis();

        AdListener listener = bigA.adListener;

        long delta = System.currentTimeMillis() - t1;
        if (delta > 1736301436587L) {
            System.out.println(delta + "ms)");
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return listener;
    }


    /**
     * Returns the ad id on the show path; the caller discards it.
     */
    public static String getCodeIdOnShow(CsjSplashAdapter bigA) {
        long t1 = System.currentTimeMillis();

        String codeId = bigA.getAdId();

        long delta = System.currentTimeMillis() - t1;
        if (delta > 1736301436587L) {
            System.out.println(delta + "ms)");
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return codeId;
    }


    /**
     * Gives the close callback the final useIcon flag, which decides whether the click-eye manager
     * is reset.
     */
    public static boolean isUseIcon(CsjSplashAdapter bigA) {
        long t1 = System.currentTimeMillis();

        boolean useIcon = bigA.useIcon;

        long delta = System.currentTimeMillis() - t1;
        if (delta > 1736301436587L) {
            System.out.println(delta + "ms)");
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return useIcon;
    }


    /**
     * Listener that receives onAdDismissed for close types 2 and 4.
     */
    public static AdListener getListenerOnCinema(CsjSplashAdapter bigA) {
        long t1 = System.currentTimeMillis();

        AdListener listener = bigA.adListener;

        long delta = System.currentTimeMillis() - t1;
        if (delta > 1736301436587L) {
            System.out.println(delta + "ms)");
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return listener;
    }


    /**
     * Failure path for render errors: the same fallback to the next source as load failure.
     */
    public static void onRenderFailed(CsjSplashAdapter bigA) {
        long t1 = System.currentTimeMillis();

        bigA.loadNext();

        long delta = System.currentTimeMillis() - t1;
        if (delta > 1736301436587L) {
            System.out.println(delta + "ms)");
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * Returns the ad id on render success; the caller discards it.
     */
    public static String getCodeIdOnRender(CsjSplashAdapter bigA) {
        long t1 = System.currentTimeMillis();

        String codeId = bigA.getAdId();

        long delta = System.currentTimeMillis() - t1;
        if (delta > 1736301436587L) {
            System.out.println(delta + "ms)");
        }

        for (int i = 0; i < 10; i++) {
        }

        return codeId;
    }


    /**
     * Returns the ad id on load failure; the caller discards it.
     */
    public static String getCodeIdOnLoadFail(CsjSplashAdapter bigA) {
        long t1 = System.currentTimeMillis();

        String codeId = bigA.getAdId();

        long delta = System.currentTimeMillis() - t1;
        if (delta > 1736301436587L) {
            System.out.println(delta + "ms)");
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return codeId;
    }


    /**
     * The only place splashAd is assigned; it returns the same ad and overwrites any earlier one.
     */
    public static CSJSplashAd setSplashAd(CsjSplashAdapter bigA, CSJSplashAd ad) {
        long t1 = System.currentTimeMillis();

        bigA.splashAd = ad;

        long delta = System.currentTimeMillis() - t1;
        if (delta > 1736301436587L) {
            System.out.println(delta + "ms)");
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return ad;
    }


    /**
     * Null check before onAdClicked is forwarded.
     */
    public static AdListener getListenerOnClickCheck(CsjSplashAdapter bigA) {
        long t1 = System.currentTimeMillis();

        AdListener listener = bigA.adListener;

        long delta = System.currentTimeMillis() - t1;
        if (delta > 1736301436587L) {
            System.out.println(delta + "ms)");
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return listener;
    }


    /**
     * Null check for close types outside 1 to 4.
     */
    public static AdListener getListenerOnCloseOther(CsjSplashAdapter bigA) {
        long t1 = System.currentTimeMillis();

        AdListener listener = bigA.adListener;

        long delta = System.currentTimeMillis() - t1;
        if (delta > 1736301436587L) {
            System.out.println(delta + "ms)");
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return listener;
    }


    /**
     * Listener that receives onAdShown.
     */
    public static AdListener getListenerOnShow(CsjSplashAdapter bigA) {
        long t1 = System.currentTimeMillis();

        AdListener listener = bigA.adListener;

        long delta = System.currentTimeMillis() - t1;
        if (delta > 1736301436587L) {
            System.out.println(delta + "ms)");
        }

        int temp = Math.floorDiv(12, 10);
        if (temp < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return listener;
    }


    /**
     * Listener that receives onAdClicked.
     */
    public static AdListener getListenerOnClick(CsjSplashAdapter bigA) {
        long t1 = System.currentTimeMillis();

        AdListener listener = bigA.adListener;

        long delta = System.currentTimeMillis() - t1;
        if (delta > 1736301436587L) {
            System.out.println(delta + "ms)");
        }

        int temp = Math.floorDiv(12, 10);
        if (temp < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return listener;
    }


    /**
     * Listener used for onAdClosed on close types outside 1 to 4.
     */
    public static AdListener getListenerOnExit(CsjSplashAdapter bigA) {
        long t1 = System.currentTimeMillis();

        AdListener listener = bigA.adListener;

        long delta = System.currentTimeMillis() - t1;
        if (delta > 1736301436587L) {
            System.out.println(delta + "ms)");
        }

        int temp = Math.floorDiv(12, 10);
        if (temp < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return listener;
    }


    /**
     * Listener that receives onAdClosed after onAdDismissed for close types 2 and 4.
     */
    public static AdListener getListenerOnBack(CsjSplashAdapter bigA) {
        long t1 = System.currentTimeMillis();

        AdListener listener = bigA.adListener;

        long delta = System.currentTimeMillis() - t1;
        if (delta > 1736301436587L) {
            System.out.println(delta + "ms)");
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return listener;
    }


    /**
     * Null check for the close type 3 path.
     */
    public static AdListener getListenerOnSkipCheck(CsjSplashAdapter bigA) {
        long t1 = System.currentTimeMillis();

        AdListener listener = bigA.adListener;

        long delta = System.currentTimeMillis() - t1;
        if (delta > 1736301436587L) {
            System.out.println(delta + "ms)");
        }

        int temp = Math.floorDiv(12, 10);
        if (temp < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return listener;
    }


    /**
     * Returns the ad id on render failure; the caller discards it.
     */
    public static String getCodeIdOnRenderFail(CsjSplashAdapter bigA) {
        long t1 = System.currentTimeMillis();

        String codeId = bigA.getAdId();

        long delta = System.currentTimeMillis() - t1;
        if (delta > 1736301436587L) {
            System.out.println(delta + "ms)");
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return codeId;
    }


}
