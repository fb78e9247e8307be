/*
 * Loads one draw-style video ad through the KsAdSDK load manager and forwards its click, show and
 * load events to the presenter's inherited AdListener. Loading begins in reportShow, which defers
 * loadDrawAd2 until runWhenSdkReady runs it. A successful load stores the first ad in drawAd and
 * its callback object in interactionListener, and showAd later reads both to attach the ad's view
 * to the container. An error or an empty result calls loadNext and then reportError. The static
 * helpers give the anonymous SDK callbacks their access to the presenter's fields and inherited
 * methods.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 快手 Draw 视频广告
 */
public class KsDrawAdPresenter extends BiddingRewardAd {

    /**
     * Set only by a load whose list has a non-null first element, and stays null until then;
     * showAd does nothing and getAdInfo cannot read it while it is null.
     */
    public KsDrawAd drawAd;
    /**
     * Kept so that showAd can attach the same callback object that the load step attached.
     */
    public KsDrawAd.AdInteractionListener interactionListener;

    /**
     * All arguments go to the BiddingRewardAd constructor unchanged; nothing loads until
     * reportShow runs.
     */
    public KsDrawAdPresenter(Context context, AdConfig appPlatform, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener eventHandler, AdContainer activityHolder, String positionId) {
        super(context, appPlatform, positionConfigItem, eventHandler, activityHolder, positionId);
    }

    /**
     * This accessor and the other AdListener accessors below all return the same inherited
     * adListener, which may be null, so callers check it before invoking it.
     */
    public static AdListener extractEventHandler(KsDrawAdPresenter presenter) {
        return presenter.adListener;
    }

    public static AdListener copyEventHandler(KsDrawAdPresenter presenter) {
        return presenter.adListener;
    }

    /**
     * The same as handleAdError: it hands control to the inherited loadNext, called when this
     * source yields no usable ad.
     */
    public static void handleNoAd(KsDrawAdPresenter presenter) {
        presenter.loadNext();
    }

    public static AdListener peekEventHandler(KsDrawAdPresenter presenter) {
        return presenter.adListener;
    }

    public static String getAdPositionId(KsDrawAdPresenter presenter) {
        return presenter.positionId;
    }

    /**
     * Both error helpers pass the message to reportError unchanged; the callbacks call them after
     * loadNext.
     */
    public static void reportLoadError(KsDrawAdPresenter presenter, String message) {
        presenter.reportError(message);
    }

    public static AdListener fetchEventHandler(KsDrawAdPresenter presenter) {
        return presenter.adListener;
    }

    public static String getPositionIdOnShow(KsDrawAdPresenter presenter) {
        return presenter.positionId;
    }

    public static AdListener loadEventHandler(KsDrawAdPresenter presenter) {
        return presenter.adListener;
    }

    /**
     * Returns its argument so that a caller can assign and use the listener in one expression.
     */
    public static KsDrawAd.AdInteractionListener setInteractionListener(KsDrawAdPresenter presenter,
            KsDrawAd.AdInteractionListener listener) {
        presenter.interactionListener = listener;
        return listener;
    }

    public static KsDrawAd.AdInteractionListener getInteractionListener(KsDrawAdPresenter presenter) {
        return presenter.interactionListener;
    }

    public static String getPositionIdOnPlayEnd(KsDrawAdPresenter presenter) {
        return presenter.positionId;
    }

    public static void reportAdError(KsDrawAdPresenter presenter, String message) {
        presenter.reportError(message);
    }

    public static AdListener readEventHandler(KsDrawAdPresenter presenter) {
        return presenter.adListener;
    }

    public static String getPositionIdOnClick(KsDrawAdPresenter presenter) {
        return presenter.positionId;
    }

    public static String getPositionIdOnResume(KsDrawAdPresenter presenter) {
        return presenter.positionId;
    }

    public static void handleAdError(KsDrawAdPresenter presenter) {
        presenter.loadNext();
    }

    public static String getPositionIdOnPause(KsDrawAdPresenter presenter) {
        return presenter.positionId;
    }

    /**
     * Returns the stored ad; the load callback stores it first and then reads it back through
     * getDrawAd.
     */
    public static KsDrawAd setDrawAd(KsDrawAdPresenter presenter, KsDrawAd ad) {
        presenter.drawAd = ad;
        return ad;
    }

    public static KsDrawAd getDrawAd(KsDrawAdPresenter presenter) {
        return presenter.drawAd;
    }

    public static String getPositionIdOnStart(KsDrawAdPresenter presenter) {
        return presenter.positionId;
    }

    public static String getPositionIdOnLoad(KsDrawAdPresenter presenter) {
        return presenter.positionId;
    }

    public static String getPositionIdOnError(KsDrawAdPresenter presenter) {
        return presenter.positionId;
    }

    /**
     * Reports availability without checking whether drawAd has loaded, so callers still depend on
     * the null check in showAd.
     */
    @Override
    public boolean isAvailable() {

        return true;
    }

    /**
     * The scene comes from the inherited createSceneBuilder with no further settings, and the
     * result arrives only through one of the two callbacks below.
     */
    private void loadDrawAd2() {
        KsScene scene = createSceneBuilder()
                .build();

        // 加载视频广告
        KsAdSDK.getLoadManager().loadDrawAd(scene, new KsLoadManager.DrawAdListener() {
            @Override
            public void onError(int code, String msg) {
                getAdPositionId(KsDrawAdPresenter.this);
                String errorMessage = StringDecoder.decode("") + code + StringDecoder.decode("") + msg;
                handleAdError(KsDrawAdPresenter.this);
                reportLoadError(KsDrawAdPresenter.this, code + StringDecoder.decode("") + msg);
            }

            @Override
            public void onDrawAdLoad(@Nullable List<KsDrawAd> list) {
                getPositionIdOnLoad(KsDrawAdPresenter.this);
                StringDecoder.decode("");
                // Only the first list entry is used; a null list, an empty list or a null first
                // entry all take the no-ad branch.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    setDrawAd(KsDrawAdPresenter.this, list.get(0));
                    // The ad's media extra info goes to the inherited handleExtraData before any
                    // listener is notified of the load.
                    handleExtraData(getDrawAd(KsDrawAdPresenter.this).getMediaExtraInfo());
                    // The listener is stored on the presenter before it is attached, so a later
                    // showAd call can reattach that same instance.
                    setInteractionListener(KsDrawAdPresenter.this, new KsDrawAd.AdInteractionListener() {

                        @Override
                        public void onAdClicked() {
                            getPositionIdOnClick(KsDrawAdPresenter.this);
                            StringDecoder.decode("");
                            // A null adListener means the click is dropped rather than forwarded.
                            if (peekEventHandler(KsDrawAdPresenter.this) != null) {
                                copyEventHandler(KsDrawAdPresenter.this).onAdClicked();
                            }
                        }

                        @Override
                        public void onAdShow() {
                            getPositionIdOnShow(KsDrawAdPresenter.this);
                            StringDecoder.decode("");
                            if (fetchEventHandler(KsDrawAdPresenter.this) != null) {
                                extractEventHandler(KsDrawAdPresenter.this).onAdShown();
                            }
                        }

                        // The playback callbacks from here to the end of this listener forward
                        // nothing to adListener; only click and show are passed on.
                        @Override
                        public void onVideoPlayError() {
                            getPositionIdOnError(KsDrawAdPresenter.this);
                            StringDecoder.decode("");
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            getPositionIdOnPlayEnd(KsDrawAdPresenter.this);
                            StringDecoder.decode("");
                        }

                        @Override
                        public void onVideoPlayStart() {
                            getPositionIdOnStart(KsDrawAdPresenter.this);
                            StringDecoder.decode("");
                        }

                        @Override
                        public void onVideoPlayPause() {
                            getPositionIdOnPause(KsDrawAdPresenter.this);
                            StringDecoder.decode("");
                        }

                        @Override
                        public void onVideoPlayResume() {
                            getPositionIdOnResume(KsDrawAdPresenter.this);
                            StringDecoder.decode("");
                        }
                    });
                    // The listener is attached to the ad here at load time, and showAd attaches it
                    // again just before adding the view.
                    getDrawAd(KsDrawAdPresenter.this).setAdInteractionListener(getInteractionListener(KsDrawAdPresenter.this));
                    // onAdLoaded fires only after drawAd and its listener are both set, so a
                    // handler may call showAd immediately.
                    if (readEventHandler(KsDrawAdPresenter.this) != null) {
                        loadEventHandler(KsDrawAdPresenter.this).onAdLoaded();
                    }
                } else {
                    // loadNext runs before reportError, the same order used by onError.
                    handleNoAd(KsDrawAdPresenter.this);
                    reportAdError(KsDrawAdPresenter.this, StringDecoder.decode(""));
                }

            }
        });
    }

    /**
     * Does nothing if no ad has loaded, the activity is null, the draw view already has a parent,
     * or the holder has no container. The parent check keeps the view from being added a second
     * time, which Android's addView rejects.
     */
    @Override
    public void showAd(Activity activity) {
        if (drawAd != null) {
            if (activity != null && drawAd.getDrawView(activity).getParent() == null) {
                if (adContainer != null && adContainer.getContainer() != null) {
                    String message = StringDecoder.decode("") + lossPriceCents;
                    drawAd.setAdInteractionListener(interactionListener);
                    adContainer.getContainer().addView(drawAd.getDrawView(activity));
                }
            }
        }
    }

    /**
     * Reads the ad's template through reflection on a declared field of the concrete KsDrawAd
     * class, so any reflection failure propagates as the declared Throwable.
     */
    @Override
    public Object getAdInfo() throws Throwable {
        AdInfo adInfo = null;
        Field field = drawAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) field.get(drawAd);
        if (adTemplate != null) {
            // Returns the first entry; for example, a template holding two AdInfo objects yields
            // index 0. A null template or an empty list gives null.
            if (adTemplate.adInfoList.size() > 0) {
                adInfo = adTemplate.adInfoList.get(0);
            }
        }
        return adInfo;
    }

    /**
     * The load does not start directly here; it runs once runWhenSdkReady invokes loadDrawAd2.
     */
    @Override
    public void reportShow() {
        runWhenSdkReady(this::loadDrawAd2);
    }
}
