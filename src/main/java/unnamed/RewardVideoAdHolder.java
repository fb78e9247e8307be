/*
 * Loads and shows one rewarded video through KsAdSDK for a configured ad position, as a
 * BiddingRewardAd subclass. reportShow waits for the SDK to be ready and then runs requestAd,
 * whose load callback stores the first returned ad in rewardVideoAd or moves on with loadNext and
 * reportError. showAd needs that stored ad: it attaches a listener that forwards click, dismiss,
 * play, skip and reward events to the shared AdListener and updates the statistics bean, builds a
 * portrait play config, registers eventLog under requestId with AdManager, and starts playback.
 * Most static helpers simply forward to one accessor or field of the holder.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.KsExtraRewardType;
import com.kwad.sdk.core.response.model.AdInfo;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RewardVideoAdHolder extends BiddingRewardAd {

    /**
     * Filled by setRewardVideoAd when a load returns an ad; it stays null until then, and showAd
     * does nothing while it is null.
     */
    public KsRewardVideoAd rewardVideoAd;
    /**
     * Key used with AdManager: eventLog is stored under it before a show, and the cache entry
     * under it is removed when playback starts or fails.
     */
    public String requestId;
    public ArrayList<String> eventLog;

    public RewardVideoAdHolder(Context context, AdConfig adConfig, PositionConfigBean.PositionConfigItem adPositionItem, AdListener adListener, AdContainer adContainer, String pageId) {
        super(context, adConfig, adPositionItem, adListener, adContainer, pageId);
        // Appends the position type and this instance's hashCode to a decoded prefix, so the id is
        // tied to this holder rather than shared by every holder of the same position.
        requestId = StringDecoder.decode("") + adPositionItem.getAdPositionType() + hashCode();
        eventLog = new ArrayList<>();
        // Starts with one decoded entry; the list is handed to AdManager.putTags in showAd.
        eventLog.add(StringDecoder.decode(""));
    }

    @Override
    public void reportShow() {
        // Starts a load, not a show: requestAd is handed to runWhenSdkReady as the action to run
        // once the SDK is ready.
        runWhenSdkReady(this::requestAd);
    }

    @Override
    public boolean isCacheable() {
        return true;
    }

    @Override
    public boolean isAdReady() {
        // Returns true without checking rewardVideoAd; showAd does the real check before playing.
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        // All three conditions must hold; otherwise the call returns without playing and without
        // telling the listener.
        if (rewardVideoAd != null && rewardVideoAd.isAdEnable() && activity != null) {
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    getPageIdOnClick(RewardVideoAdHolder.this);
                    StringDecoder.decode("");
                    if (getAdListener(RewardVideoAdHolder.this) != null) {
                        // The statistics bean's enabled flag is refreshed from AdManager at click
                        // time, before the listener hears of the click.
                        getTrackerOnClick(RewardVideoAdHolder.this).setEnabled(AdManager.getInstance().getEnabled());
                        getListenerOnClick(RewardVideoAdHolder.this).onAdClicked();
                    }
                }

                @Override
                public void onPageDismiss() {
                    getPageIdOnDismiss(RewardVideoAdHolder.this);
                    StringDecoder.decode("");
                    if (getAdListenerOnVerifyExtra(RewardVideoAdHolder.this) != null) {
                        getTrackerOnDismiss(RewardVideoAdHolder.this).setEnabled(AdManager.getInstance().getEnabled());
                        // Dismissed and closed go to the same listener, dismissed first.
                        getListenerOnDismiss(RewardVideoAdHolder.this).onAdDismissed();
                        getListenerOnClose(RewardVideoAdHolder.this).onAdClosed();
                    }
                }

                @Override
                public void onVideoPlayError(int i, int i1) {
                    // Drops the AdManager cache entry under requestId first, then reports the show
                    // failure through the ad handler, and only then tells the listener.
                    AdManager.getInstance().removeCache(getRequestId(RewardVideoAdHolder.this));
                    getPageIdOnPlayError(RewardVideoAdHolder.this);
                    String message = StringDecoder.decode("") + i + StringDecoder.decode("") + i1;
                    reportVideoError(RewardVideoAdHolder.this, i + StringDecoder.decode("") + i1);
                    // The first SDK value goes in as the int code and the second travels in the
                    // message text; notifyError decides how they reach the listener.
                    notifyError(i, StringDecoder.decode("") + i1);
                }

                @Override
                public void onVideoPlayStart() {
                    getPageIdOnStart(RewardVideoAdHolder.this);
                    StringDecoder.decode("");
                    boolean requestResult = AdManager.getInstance().removeCache(getRequestId(RewardVideoAdHolder.this));
                    // The boolean from removeCache is recorded as the pinned flag, and the
                    // checkBidder result for the tracker's alias as the selected flag, both before
                    // onVideoStart fires.
                    getTrackerOnPlay(RewardVideoAdHolder.this).setPinned(requestResult);
                    boolean accessResult = AdManager.getInstance().checkBidder(StringDecoder.decode(""), getTracker(RewardVideoAdHolder.this).getAlias());
                    getTrackerOnStart(RewardVideoAdHolder.this).setSelected(accessResult);
                    if (getListenerOnPlayStart(RewardVideoAdHolder.this) != null) {
                        getListenerOnPlay(RewardVideoAdHolder.this).onVideoStart();
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    getPageIdOnVideoEnd(RewardVideoAdHolder.this);
                    StringDecoder.decode("");
                    if (getListenerOnPlayEnd(RewardVideoAdHolder.this) != null) {
                        getListener(RewardVideoAdHolder.this).onVideoComplete();
                    }
                }

                @Override
                public void onVideoSkipToEnd(long l) {
                    getPageIdOnSkip(RewardVideoAdHolder.this);
                    StringDecoder.decode("");
                    if (getAdListenerOnSkip(RewardVideoAdHolder.this) != null) {
                        getListenerOnSkipVideo(RewardVideoAdHolder.this).onSkippedVideo();
                    }
                }

                @Override
                public void onRewardVerify() {
                    getPageIdOnVerify(RewardVideoAdHolder.this);
                    StringDecoder.decode("");
                    if (getAdListenerOnPlay(RewardVideoAdHolder.this) != null) {
                        getListenerOnReward(RewardVideoAdHolder.this).onRewardVerified();
                    }
                }

                // Step rewards are ignored; reward news reaches the listener only through
                // onRewardVerify and onExtraRewardVerify.
                @Override
                public void onRewardStepVerify(int i, int i1) {
                }

                @Override
                public void onExtraRewardVerify(@KsExtraRewardType int type) {
                    getPageIdOnExtra(RewardVideoAdHolder.this);
                    String message = StringDecoder.decode("") + type;
                    // Only type 1 has an effect, and only when the listener is an AdCallback: it
                    // receives onAdError with an AdError3. Any other type leads to no listener
                    // call.
                    if (type == 1){
                        if (getListenerOnExtraReward(RewardVideoAdHolder.this) != null && getAdListenerOnVerify(RewardVideoAdHolder.this) instanceof AdCallback){
                            AdCallback adCallback = (AdCallback) getVerifyExtraListener(RewardVideoAdHolder.this);
                            adCallback.onAdError(new AdError3());
                        }
                    }else {
                        getPageIdOnAction(RewardVideoAdHolder.this);
                        String otherMessage = StringDecoder.decode("") + type + StringDecoder.decode("");
                    }
                }
            });
            String pageId = StringDecoder.decode("") + getSourceName();
            KsVideoPlayConfig.Builder builder = new KsVideoPlayConfig.Builder();
            // showLandscape(false) keeps playback in portrait.
            KsVideoPlayConfig config = builder.showLandscape(false).build();
            // 0 keeps the SDK default; 1 mutes the video
            if (getSoundMode() != 0) {
                // Any mode other than 0 and 1 turns sound on, so mode 2 gives
                // setVideoSoundEnable(true).
                config.setVideoSoundEnable(getSoundMode() != 1);
            }
            // Registers eventLog under requestId before playback starts.
            AdManager.getInstance().putTags(requestId, eventLog);
            rewardVideoAd.showRewardVideoAd(activity, config);
        }
    }

    private void requestAd() {
        // The request is described by the scene from createSceneBuilder; onRewardVideoResult is
        // left empty, so onRewardVideoAdLoad alone handles the loaded list.
        KsAdSDK.getLoadManager().loadRewardVideoAd(createSceneBuilder().build(), new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                getPageIdOnError(RewardVideoAdHolder.this);
                String message = StringDecoder.decode("") + code + StringDecoder.decode("") + msg;
                // A load error first moves on via loadNext, then reports the code and SDK message
                // joined by a decoded separator.
                clearAd(RewardVideoAdHolder.this);
                reportLoadError(RewardVideoAdHolder.this, code + StringDecoder.decode("") + msg);
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                getPageId(RewardVideoAdHolder.this);
                StringDecoder.decode("");
                // Only the first ad is used; a null or empty list, or a null first entry, is
                // handled like a failed load.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    setRewardVideoAd(RewardVideoAdHolder.this, list.get(0));
                    // Media extra info from the stored ad goes to handleExtraData before the
                    // listener hears onAdLoaded.
                    handleExtraData(getRewardVideoAd(RewardVideoAdHolder.this).getMediaExtraInfo());
                    if (getListenerOnReady(RewardVideoAdHolder.this) != null) {
                        getListenerOnLoad(RewardVideoAdHolder.this).onAdLoaded();
                    }
                } else {
                    releaseAd(RewardVideoAdHolder.this);
                    notifyFailure(RewardVideoAdHolder.this, StringDecoder.decode(""));
                }
            }

            @Override
            public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {
            }
        });
    }

    /**
     * clearAd and releaseAd both call loadNext; the load error path uses clearAd and the
     * empty-result path uses releaseAd.
     */
    public static void clearAd(RewardVideoAdHolder holder) {
        holder.loadNext();
    }

    public static void releaseAd(RewardVideoAdHolder holder) {
        holder.loadNext();
    }

    /**
     * An AdCallback listener gets code and message together in an AdError2; any other listener
     * gets only the message through onAdFailed, so the code is dropped. A null listener gets
     * nothing.
     */
    public void notifyError(int code, String msg) {
        if (getListener() != null) {
            if (getListener() instanceof AdCallback) {
                AdCallback adCallback = (AdCallback) getListener();
                adCallback.onAdError(new AdError2(code, msg));
            } else {
                getListener().onAdFailed(msg);
            }
        }
    }

    /**
     * reportLoadError and notifyFailure both forward to reportError, while reportVideoError
     * reports a failed show together with the holder's ad handler.
     */
    public static void reportLoadError(RewardVideoAdHolder holder, String msg) {
        holder.reportError(msg);
    }

    public static void notifyFailure(RewardVideoAdHolder holder, String msg) {
        holder.reportError(msg);
    }

    public static void reportVideoError(RewardVideoAdHolder holder, String msg) {
        holder.reportShowFailed(holder.getAdHandler(), msg);
    }

    /**
     * This and every other AdListener getter below return the same getListener() result; the names
     * only mark the callback that uses each one.
     */
    public static AdListener getAdListener(RewardVideoAdHolder holder) {
        return holder.getListener();
    }

    public static AdListener getAdListenerOnPlay(RewardVideoAdHolder holder) {
        return holder.getListener();
    }

    public static AdListener getAdListenerOnVerify(RewardVideoAdHolder holder) {
        return holder.getListener();
    }

    public static AdListener getAdListenerOnSkip(RewardVideoAdHolder holder) {
        return holder.getListener();
    }

    public static AdListener getAdListenerOnVerifyExtra(RewardVideoAdHolder holder){
        return holder.getListener();
    }

    public static AdListener getListener(RewardVideoAdHolder holder) {
        return holder.getListener();
    }

    public static AdListener getListenerOnLoad(RewardVideoAdHolder holder) {
        return holder.getListener();
    }

    public static AdListener getListenerOnReady(RewardVideoAdHolder holder) {
        return holder.getListener();
    }

    public static AdListener getVerifyExtraListener(RewardVideoAdHolder holder) {
        return holder.getListener();
    }

    public static AdListener getListenerOnReward(RewardVideoAdHolder holder) {
        return holder.getListener();
    }

    public static AdListener getListenerOnSkipVideo(RewardVideoAdHolder holder) {
        return holder.getListener();
    }

    public static AdListener getListenerOnPlay(RewardVideoAdHolder holder) {
        return holder.getListener();
    }

    public static AdListener getListenerOnPlayStart(RewardVideoAdHolder holder) {
        return holder.getListener();
    }

    public static AdListener getListenerOnPlayEnd(RewardVideoAdHolder holder) {
        return holder.getListener();
    }

    public static AdListener getListenerOnClick(RewardVideoAdHolder holder) {
        return holder.getListener();
    }

    public static AdListener getListenerOnDismiss(RewardVideoAdHolder holder) {
        return holder.getListener();
    }

    public static AdListener getListenerOnClose(RewardVideoAdHolder holder) {
        return holder.getListener();
    }

    public static AdListener getListenerOnExtraReward(RewardVideoAdHolder holder) {
        return holder.getListener();
    }

    /**
     * Each SettingsStore getter returns the same statistics bean, so flags set through different
     * getters land on one object.
     */
    public static SettingsStore getTracker(RewardVideoAdHolder holder) {
        return holder.getStatisticsAdBean();
    }

    public static SettingsStore getTrackerOnDismiss(RewardVideoAdHolder holder) {
        return holder.getStatisticsAdBean();
    }

    public static SettingsStore getTrackerOnPlay(RewardVideoAdHolder holder) {
        return holder.getStatisticsAdBean();
    }

    public static SettingsStore getTrackerOnStart(RewardVideoAdHolder holder) {
        return holder.getStatisticsAdBean();
    }

    public static SettingsStore getTrackerOnClick(RewardVideoAdHolder holder) {
        return holder.getStatisticsAdBean();
    }

    public static String getRequestId(RewardVideoAdHolder holder) {
        return holder.requestId;
    }

    /**
     * Every page-id getter returns getPositionId(), whatever callback it is named for.
     */
    public static String getPageId(RewardVideoAdHolder holder) {
        return holder.getPositionId();
    }

    public static String getPageIdOnVerify(RewardVideoAdHolder holder) {
        return holder.getPositionId();
    }

    public static String getPageIdOnVideoEnd(RewardVideoAdHolder holder) {
        return holder.getPositionId();
    }

    public static String getPageIdOnError(RewardVideoAdHolder holder) {
        return holder.getPositionId();
    }

    public static String getPageIdOnPlayError(RewardVideoAdHolder holder) {
        return holder.getPositionId();
    }

    public static String getPageIdOnAction(RewardVideoAdHolder holder) {
        return holder.getPositionId();
    }

    public static String getPageIdOnStart(RewardVideoAdHolder holder) {
        return holder.getPositionId();
    }

    public static String getPageIdOnSkip(RewardVideoAdHolder holder) {
        return holder.getPositionId();
    }

    public static String getPageIdOnDismiss(RewardVideoAdHolder holder) {
        return holder.getPositionId();
    }

    public static String getPageIdOnExtra(RewardVideoAdHolder holder) {
        return holder.getPositionId();
    }

    public static String getPageIdOnClick(RewardVideoAdHolder holder) {
        return holder.getPositionId();
    }

    public static KsRewardVideoAd getRewardVideoAd(RewardVideoAdHolder holder) {
        return holder.rewardVideoAd;
    }

    /**
     * Returns the ad it stores, so a caller can assign and use it in one expression.
     */
    public static KsRewardVideoAd setRewardVideoAd(RewardVideoAdHolder holder, KsRewardVideoAd ksRewardVideoAd) {
        holder.rewardVideoAd = ksRewardVideoAd;
        return ksRewardVideoAd;
    }

    // Reads the SDK's internal AdInfo field via reflection
    @Override
    public Object getAdInfo() throws Throwable {
        // A call before a successful load throws NullPointerException here, since rewardVideoAd is
        // still null.
        Class<?> clazz = rewardVideoAd.getClass();
        // getDeclaredField searches only the runtime class itself, not its superclasses, and
        // throws NoSuchFieldException if no field of the decoded name is declared there.
        Field adInfoField = clazz.getDeclaredField(StringDecoder.decode(""));
        // setAccessible lifts Java's access checks so a non-public field can be read.
        adInfoField.setAccessible(true);
        // The cast throws ClassCastException if the field holds something other than an AdInfo.
        return (AdInfo) adInfoField.get(rewardVideoAd);
    }
}
