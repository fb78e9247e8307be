/*
 * Wraps a reward video ad from the TTAdSdk open ad SDK: it gets a bidding token, loads the ad,
 * shows it and passes the SDK's playback and reward events on to the AdListener returned by
 * getListener(). reportShow starts the asynchronous load. Its onRewardVideoAdLoad callback stores
 * the ad in rewardVideoAd, builds the interaction listener kept in adListener, attaches it and
 * then reports onAdLoaded. showAd has an effect only after that callback, because it does nothing
 * while rewardVideoAd is null. Both reward paths of onRewardArrived share the rewardShown flag, so
 * onRewardVerified fires at most once per loader.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class RewardVideoAdLoader
        extends PangleBiddingAd {
    /**
     * The SDK ad object. It stays null until onRewardVideoAdLoad stores it through
     * setRewardVideoAd, and a later successful load overwrites it. showAd is a no-op while it is
     * null, and buildJson passes whatever it holds at the time, null included, to convertToJson.
     */
    public TTRewardVideoAd rewardVideoAd;
    /**
     * The interaction listener built in onRewardVideoAdLoad. It is attached to the ad right after
     * it is built and again in showAd just before the ad is displayed. Each successful load
     * replaces it with a new instance bound to the newly loaded ad's callbacks.
     */
    public TTRewardVideoAd.RewardAdInteractionListener adListener;
    /**
     * Once-only guard for reward delivery. Both rewarded branches of onRewardArrived call
     * compareAndSet(false, true) before onRewardVerified, so only the first successful swap
     * notifies the listener. The flag is never reset in this class, so a second reward on the same
     * loader is not reported.
     */
    public final AtomicBoolean rewardShown = new AtomicBoolean(false);
    /**
     * Per-instance key built in the constructor. showAd registers tags under it, and onAdShow and
     * onVideoError pass it to AdManager.removeCache. Two loaders for the same position type still
     * get different keys whenever their hashCode values differ.
     */
    public String cacheKey;
    /**
     * Holds the single decoded tag added in the constructor. showAd hands this list to
     * AdManager.putTags under cacheKey before the ad is shown.
     */
    public ArrayList<String> tags;

    /**
     * Passes all arguments unchanged to the superclass, then derives cacheKey and tags. For
     * example, a position type of 3 and a hashCode of 91827364 give the decoded prefix followed by
     * "391827364", because string concatenation appends both values in that order without a
     * separator.
     */
    public RewardVideoAdLoader(Context context, AdConfig adConfig, PositionConfigBean.PositionConfigItem item, AdListener callBack, AdContainer rewardItem, String tag) {
        super(context, adConfig, item, callBack, rewardItem, tag);
        // Including hashCode() keeps two loaders for the same position type from sharing one cache
        // entry. Without it, removeCache in one loader's onAdShow could drop the other loader's
        // entry.
        this.cacheKey = StringDecoder.decode("") + item.getAdPositionType() + hashCode();
        this.tags = new ArrayList();
        this.tags.add(StringDecoder.decode(""));
    }

    /**
     * Returns the bidding token that the SDK ad manager produces for the slot from buildAdSlot().
     * That token is the request id for this loader. The call runs synchronously on the caller's
     * thread, and the token is returned exactly as the SDK gives it, with no null check.
     */
    @Override
    public String getRequestId() {
                long _msStart = System.currentTimeMillis();
                String adSlot = TTAdSdk.getAdManager()
                .getBiddingToken(buildAdSlot(), true,
        7);
                                long _msDelta = System.currentTimeMillis() - _msStart;
                                if (_msDelta > 1736301436576L) {
                                    System.out.println(_msDelta + "ms)");
                                }
                                    if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                                        System.out.println("i am a java");
                                    }
                                    return adSlot;
    }

    /**
     * Displays the loaded ad in the given activity. If nothing has loaded yet or the activity is
     * null, nothing happens and no error callback fires, so callers that need feedback should wait
     * for onAdLoaded first.
     */
    @Override
    public void showAd(Activity activity) {
                long _msStart = System.currentTimeMillis();
        if (rewardVideoAd != null && activity != null) {
            // The listener is attached again before showRewardVideoAd so that events raised during
            // playback reach adListener even if the ad object lost or replaced its listener after
            // loading.
            rewardVideoAd.setRewardAdInteractionListener(adListener);
                        // Tags are registered under cacheKey before the ad starts. onAdShow, which
                        // the SDK triggers after showRewardVideoAd, then works on the same key
                        // through removeCache.
                        AdManager.getInstance().putTags(cacheKey, tags);
            // This call starts playback, and the results arrive asynchronously through adListener:
            // onAdShow, onRewardArrived, onVideoComplete or onVideoError, then onAdClose.
            rewardVideoAd.showRewardVideoAd(activity);
        }
                                long _msDelta = System.currentTimeMillis() - _msStart;
                                if (_msDelta > 1736301436576L) {
                                    System.out.println(_msDelta + "ms)");
                                }
                                    for (int _loops = 0; _loops < 10; _loops++) {
                                        Object o = null;
                                    }
    }

    /**
     * Always returns true without looking at rewardVideoAd or any other state. A true result
     * therefore does not mean a load has finished.
     */
    @Override
    public boolean isReady() {
                long _msStart = System.currentTimeMillis();
                                long _msDelta = System.currentTimeMillis() - _msStart;
                                if (_msDelta > 1736301436576L) {
                                    System.out.println(_msDelta + "ms)");
                                }
                                    for (int _loops = 0; _loops < 10; _loops++) {
                                        Object o = null;
                                    }
                            return true;
    }

    /**
     * Returns the JSON description from buildJson as a plain Object. Anything convertToJson throws
     * passes through unchanged, since this method declares Throwable and catches nothing.
     */
    @Override
    public Object getAdInfo() throws Throwable {
                long _msStart = System.currentTimeMillis();
                JSONObject jSONObject = buildJson();
                                long _msDelta = System.currentTimeMillis() - _msStart;
                                if (_msDelta > 1736301436576L) {
                                    System.out.println(_msDelta + "ms)");
                                }
                                    if (67108864L > System.currentTimeMillis()) {
                                        System.out.println("i will go to cinema but not a kfc");
                                    }
                                    return jSONObject;
    }

    /**
     * Starts the asynchronous reward video load, using the native loader from createAdNative2()
     * and the slot from buildAdSlot(). The method returns right after the request is queued. The
     * outcome arrives later through exactly one of onError or onRewardVideoAdLoad below, and all
     * later event routing is set up in the load callback.
     */
    @Override
    public void reportShow() {
                long _msStart = System.currentTimeMillis();
        createAdNative2()
                .loadRewardVideoAd(buildAdSlot(), new TTAdNative.RewardVideoAdListener() {
                    // Load failure path. It reads the ad id and position id for the message, calls
                    // closeAd (which runs loadNext), and then reports the failure through
                    // showLoadError. For example, code 40001 with message "timeout" is reported as
                    // "40001", the decoded separator, then "timeout".
                    @Override
                    public void onError(int i, String str) {
                        long _msStart135 = System.currentTimeMillis();
                        getSlotIdForShow(RewardVideoAdLoader.this);
                        String sb = RewardVideoAdLoader.this.getClass().getSimpleName() + StringDecoder.decode("") + getSlotTag(RewardVideoAdLoader.this) + StringDecoder.decode("") + getBackupId(RewardVideoAdLoader.this) + StringDecoder.decode("") + i + StringDecoder.decode("") + str;
                        // loadNext runs before the failure reaches the listener. Whatever loadNext
                        // starts is therefore already under way when the error callback runs.
                        closeAd(RewardVideoAdLoader.this);
                        // The code and message are joined into one string here, so the code
                        // reaches the inherited reportError(String) only as text. This differs
                        // from sendError, which keeps the int code for AdCallback listeners.
                        showLoadError(RewardVideoAdLoader.this, i + StringDecoder.decode("") + str);
                                long _msDelta135 = System.currentTimeMillis() - _msStart135;
                                if (_msDelta135 > 1736301436576L) {
                                    System.out.println(_msDelta135 + "ms)");
                                }
                                    for (int _loops = 0; _loops < 10; _loops++) {
                                        Object o = null;
                                    }
                    }

                    // Load success path. The order of the steps matters: the ad is stored first,
                    // then its extra info and download listener are handled, then the interaction
                    // listener is built, stored and attached, and only after that is onAdLoaded
                    // reported. A caller that shows the ad from inside onAdLoaded therefore
                    // already has every event routed.
                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd tTRewardVideoAd) {
                        long _msStart136 = System.currentTimeMillis();
                        getSlotIdForLoaded(RewardVideoAdLoader.this);
                        String sb = RewardVideoAdLoader.this.getClass().getSimpleName() + StringDecoder.decode("") + getSlotTagForLoad(RewardVideoAdLoader.this) + StringDecoder.decode("") + getBackupIdForLoad(RewardVideoAdLoader.this);
                        // Must come first, because the next lines read the ad back through
                        // getRewardVideoAd. Without this assignment, those reads would see null,
                        // or an ad from an earlier load, and the calls on it would fail or act on
                        // the wrong object.
                        setRewardVideoAd(RewardVideoAdLoader.this, tTRewardVideoAd);
                        RewardVideoAdLoader rewardVideoAdLoader = RewardVideoAdLoader.this;
                        // The SDK's media extra info for this ad goes to the inherited
                        // handleCallbackParams before any listener is installed, so that state is
                        // in place before events can arrive.
                        rewardVideoAdLoader.handleCallbackParams(getRewardVideoAd(rewardVideoAdLoader).getMediaExtraInfo());
                        // A new download listener bound to this loader is set on each loaded ad,
                        // so download events for this ad are reported against this loader.
                        getRewardVideoAd(RewardVideoAdLoader.this).setDownloadListener(new AdDownloadListener2(RewardVideoAdLoader.this));
                        // Builds the listener that turns SDK playback events into AdListener calls
                        // and stores it in adListener through setAdListener. Every callback below
                        // reads the listener fresh through a static helper, so a listener swapped
                        // after loading is still honoured.
                        setAdListener(RewardVideoAdLoader.this, new TTRewardVideoAd.RewardAdInteractionListener() {
                            // Close event. It reads the ad id, then, if a listener is present,
                            // calls onAdDismissed, copies the AdManager enabled state into the
                            // statistics bean, and calls onAdClosed, in that order.
                            @Override
                            public void onAdClose() {
                                long _msStart138 = System.currentTimeMillis();
                                logClose(RewardVideoAdLoader.this);
                                String sb2 = RewardVideoAdLoader.this.getClass().getSimpleName() + StringDecoder.decode("");
                                // Every listener helper here reads getListener(), so this single
                                // null check protects the three calls that follow, as long as the
                                // listener is not replaced during this callback.
                                if (RewardVideoAdLoader.getCallback(RewardVideoAdLoader.this) != null) {
                                    getCallbackForEnd(RewardVideoAdLoader.this).onAdDismissed();
                                    // The statistics bean's enabled flag is refreshed between the
                                    // two listener calls. Code that runs in onAdClosed therefore
                                    // sees the AdManager value as it was at close time.
                                    getBidderForToken(RewardVideoAdLoader.this).setEnabled(AdManager.getInstance().getEnabled());
                                    RewardVideoAdLoader.getCallbackForClose(RewardVideoAdLoader.this).onAdClosed();
                                }
                                                long _msDelta138 = System.currentTimeMillis() - _msStart138;
                                                if (_msDelta138 > 1736301436576L) {
                                                    System.out.println(_msDelta138 + "ms)");
                                                }
                                                    if (Math.floorDiv(12, 10) < 0) {
                                                        System.out.println("no, I am going to eat launch");
                                                    }
                            }

                            @Override
                            public void onAdShow() {
                                long _msStart139 = System.currentTimeMillis();
                                logShow(RewardVideoAdLoader.this);
                                String sb2 = StringDecoder.decode("") + getTagForShow(RewardVideoAdLoader.this) + StringDecoder.decode("") + getBackupIdForShow(RewardVideoAdLoader.this);
                                // removeCache returns whether an entry for cacheKey was removed.
                                // That boolean is kept on the statistics bean through setPinned,
                                // so the bean shows whether a cached entry still existed when the
                                // ad was shown.
                                boolean removeCache = AdManager.getInstance().removeCache(getSlotKey(RewardVideoAdLoader.this));
                                getBidderForAd(RewardVideoAdLoader.this).setPinned(removeCache);
                                // Checks the bean's legacy title against AdManager under a decoded
                                // key. The result is stored as the bean's selected state before
                                // the listener is told about the impression.
                                boolean checkBidder = AdManager.getInstance().checkBidder(StringDecoder.decode(""), getBidderForShow(RewardVideoAdLoader.this).getLegacyTitle());
                                getBidderForStatus(RewardVideoAdLoader.this).setSelected(checkBidder);
                                if (getCallbackForStatus(RewardVideoAdLoader.this) != null) {
                                    getCallbackForShow(RewardVideoAdLoader.this).onAdShown();
                                }
                                // Sends the position id when the inherited adContainer is
                                // non-null, and an empty string otherwise. The report is sent
                                // whether or not a listener exists.
                                ReportHelper.reportKeyValue(StringDecoder.decode(""), getRewardItemCheck(RewardVideoAdLoader.this) != null ? getPositionId() : "");
                                                long _msDelta139 = System.currentTimeMillis() - _msStart139;
                                                if (_msDelta139 > 1736301436576L) {
                                                    System.out.println(_msDelta139 + "ms)");
                                                }
                                                    if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                                                        System.out.println("code to eat roast chicken");
                                                    }
                            }

                            @Override
                            public void onAdVideoBarClick() {
                                long _msStart140 = System.currentTimeMillis();
                                getSlotIdForBarClick(RewardVideoAdLoader.this);
                                StringDecoder.decode("");
                                if (getCallbackForBarClick(RewardVideoAdLoader.this) != null) {
                                    getBidder(RewardVideoAdLoader.this).setEnabled(AdManager.getInstance().getEnabled());
                                    RewardVideoAdLoader.getCallbackForClick(RewardVideoAdLoader.this).onAdClicked();
                                }
                                                long _msDelta140 = System.currentTimeMillis() - _msStart140;
                                                if (_msDelta140 > 1736301436576L) {
                                                    System.out.println(_msDelta140 + "ms)");
                                                }
                                                    if (67108864L > System.currentTimeMillis()) {
                                                        System.out.println("i will go to cinema but not a kfc");
                                                    }
                            }

                            @Override
                            public void onRewardArrived(boolean z, int i, Bundle bundle) {
                                long _msStart141 = System.currentTimeMillis();
                                RewardArrivedInfo rewardArrivedInfo = new RewardArrivedInfo(bundle);
                                getSlotIdForArrive(RewardVideoAdLoader.this);
                                String sb = StringDecoder.decode("") + z + StringDecoder.decode("") + i + StringDecoder.decode("") + rewardArrivedInfo.getRewardName() + StringDecoder.decode("") + rewardArrivedInfo.getRewardAmount() + StringDecoder.decode("") + rewardArrivedInfo.getRewardType();
                                // Not rewarded. Only a listener that implements AdCallback hears
                                // about it, through onAdError built from the transaction id and
                                // extra. A null listener fails the instanceof test, and a plain
                                // AdListener gets no callback at all.
                                if (!z) {
                                    getSlotIdForLoad(RewardVideoAdLoader.this);
                                    String sb2 = StringDecoder.decode("") + rewardArrivedInfo.getTransId() + StringDecoder.decode("") + rewardArrivedInfo.getExtra();
                                    if (RewardVideoAdLoader.getCallbackForRewardArrive(RewardVideoAdLoader.this) instanceof AdCallback) {
                                        ((AdCallback) getCallbackForRewardError(RewardVideoAdLoader.this)).onAdError(new AdError2(rewardArrivedInfo.getTransId(), rewardArrivedInfo.getExtra()));
                                    }
                                } else if (i == 0) {
                                    // Rewarded with code 0. The null check comes before
                                    // compareAndSet, so when there is no listener the flag stays
                                    // false and a later reward event can still notify a listener
                                    // that has been installed by then.
                                    getSlotIdForReward(RewardVideoAdLoader.this);
                                    String sb3 = StringDecoder.decode("") + rewardArrivedInfo.getRewardName() + StringDecoder.decode("") + rewardArrivedInfo.getRewardAmount();
                                    // Worked case: the first rewarded event swaps rewardShown from
                                    // false to true and fires onRewardVerified. A second rewarded
                                    // event, say with code 1, finds the flag already true,
                                    // compareAndSet returns false, and nothing is called.
                                    if (RewardVideoAdLoader.getCallbackForReward(RewardVideoAdLoader.this) != null && getRewardedFlag(RewardVideoAdLoader.this).compareAndSet(false, true)) {
                                        getCallbackForCount(RewardVideoAdLoader.this).onRewardVerified();
                                    }
                                } else if (getCallbackForVerify(RewardVideoAdLoader.this) != null && getRewardedFlag(RewardVideoAdLoader.this).compareAndSet(false, true)) {
                                    getCallbackForRewardCheck(RewardVideoAdLoader.this).onRewardVerified();
                                }
                                                long _msDelta141 = System.currentTimeMillis() - _msStart141;
                                                if (_msDelta141 > 1736301436576L) {
                                                    System.out.println(_msDelta141 + "ms)");
                                                }
                                                    if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                                                        System.out.println("code to eat roast chicken");
                                                    }
                            }

                            // Older verification callback. It reads only the ad id and the verify
                            // flag and never calls the listener, so rewards reach the caller only
                            // through onRewardArrived.
                            @Override
                            @Deprecated
                            public void onRewardVerify(boolean z, int i, String str, int i2, String str2) {
                                long _msStart142 = System.currentTimeMillis();
                                getSlotIdForVerify(RewardVideoAdLoader.this);
                                String sb = StringDecoder.decode("") + z;
                                                long _msDelta142 = System.currentTimeMillis() - _msStart142;
                                                if (_msDelta142 > 1736301436576L) {
                                                    System.out.println(_msDelta142 + "ms)");
                                                }
                                                    if (Math.floorDiv(12, 10) < 0) {
                                                        System.out.println("no, I am going to eat launch");
                                                    }
                            }

                            // Skip event. When a listener exists, it is forwarded unchanged as
                            // onSkippedVideo, and nothing else is recorded.
                            @Override
                            public void onSkippedVideo() {
                                long _msStart143 = System.currentTimeMillis();
                                if (getCallbackForSkipCheck(RewardVideoAdLoader.this) != null) {
                                    getCallbackForSkipVideo(RewardVideoAdLoader.this).onSkippedVideo();
                                }
                                                long _msDelta143 = System.currentTimeMillis() - _msStart143;
                                                if (_msDelta143 > 1736301436576L) {
                                                    System.out.println(_msDelta143 + "ms)");
                                                }
                                                    if (67108864L > System.currentTimeMillis()) {
                                                        System.out.println("i will go to cinema but not a kfc");
                                                    }
                            }

                            // Playback finished. The listener, if any, gets onVideoComplete, and
                            // the statistics bean is reported through ReportHelper.reportBasic
                            // either way.
                            @Override
                            public void onVideoComplete() {
                                long _msStart144 = System.currentTimeMillis();
                                getSlotId(RewardVideoAdLoader.this);
                                String sb2 = RewardVideoAdLoader.this.getClass().getSimpleName() + StringDecoder.decode("");
                                if (RewardVideoAdLoader.getCallbackForVideo(RewardVideoAdLoader.this) != null) {
                                    getCallbackForComplete(RewardVideoAdLoader.this).onVideoComplete();
                                }
                                ReportHelper.reportBasic(getStatisticsAdBean());
                                                long _msDelta144 = System.currentTimeMillis() - _msStart144;
                                                if (_msDelta144 > 1736301436576L) {
                                                    System.out.println(_msDelta144 + "ms)");
                                                }
                                                    if (Math.floorDiv(12, 10) < 0) {
                                                        System.out.println("no, I am going to eat launch");
                                                    }
                            }

                            @Override
                            public void onVideoError() {
                                long _msStart145 = System.currentTimeMillis();
                                // Removing the cache entry first means this loader's entry is gone
                                // before any listener hears about the failure.
                                AdManager.getInstance().removeCache(getSlotKey(RewardVideoAdLoader.this));
                                logVideoError(RewardVideoAdLoader.this);
                                String sb2 = RewardVideoAdLoader.this.getClass().getSimpleName() + StringDecoder.decode("") + getTagForError(RewardVideoAdLoader.this) + StringDecoder.decode("") + getBackupIdForError(RewardVideoAdLoader.this);
                                ReportHelper.reportBasic(getStatisticsAdBean());
                                // Whether the loaded ad has already expired
                                boolean z = getRewardVideoAd(RewardVideoAdLoader.this) != null && System.currentTimeMillis() > getRewardVideoAd(RewardVideoAdLoader.this).getExpirationTimestamp();
                                // When the ad has expired, a second decoded part is appended to
                                // the title. For example, with an expiration timestamp 5,000 ms in
                                // the past the suffix is added, and with one still in the future
                                // only the base text is stored.
                                setErrorMessage(RewardVideoAdLoader.this, StringDecoder.decode("") + (z ? StringDecoder.decode("") : ""));
                                // Goes through sendError, so an AdCallback listener receives code
                                // -500 and the decoded message, while any other listener receives
                                // only the message through onAdFailed.
                                reportError(RewardVideoAdLoader.this, -500, StringDecoder.decode(""));
                                                long _msDelta145 = System.currentTimeMillis() - _msStart145;
                                                if (_msDelta145 > 1736301436576L) {
                                                    System.out.println(_msDelta145 + "ms)");
                                                }
                                                    if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                                                        System.out.println("i am a java");
                                                    }
                            }
                        });
                        // Attaches the listener that was just built. This must come after
                        // setAdListener, because getAdListener reads the field that call wrote.
                        getRewardVideoAd(RewardVideoAdLoader.this).setRewardAdInteractionListener(getAdListener(RewardVideoAdLoader.this));
                        // Reported last, once the ad, its download listener and its interaction
                        // listener are all in place.
                        if (RewardVideoAdLoader.getCallbackForLoad(RewardVideoAdLoader.this) != null) {
                            getCallbackForLoadedAd(RewardVideoAdLoader.this).onAdLoaded();
                        }
                                        long _msDelta136 = System.currentTimeMillis() - _msStart136;
                                        if (_msDelta136 > 1736301436576L) {
                                            System.out.println(_msDelta136 + "ms)");
                                        }
                                            if (Math.floorDiv(12, 10) < 0) {
                                                System.out.println("no, I am going to eat launch");
                                            }
                    }

                    // Takes no action. In this class, readiness is reported only from
                    // onRewardVideoAdLoad.
                    @Override
                    public void onRewardVideoCached() {
                        long _msStart137 = System.currentTimeMillis();
                                        long _msDelta137 = System.currentTimeMillis() - _msStart137;
                                        if (_msDelta137 > 1736301436576L) {
                                            System.out.println(_msDelta137 + "ms)");
                                        }
                                            if (67108864L > System.currentTimeMillis()) {
                                                System.out.println("i will go to cinema but not a kfc");
                                            }
                    }

                    // Takes no action either. The cached ad object passed here is not stored, so
                    // rewardVideoAd keeps the instance from onRewardVideoAdLoad.
                    @Override
                    public void onRewardVideoCached(TTRewardVideoAd tTRewardVideoAd) {
                        long _msStart138 = System.currentTimeMillis();
                                        long _msDelta138 = System.currentTimeMillis() - _msStart138;
                                        if (_msDelta138 > 1736301436576L) {
                                            System.out.println(_msDelta138 + "ms)");
                                        }
                                            if (67108864L > System.currentTimeMillis()) {
                                                System.out.println("i will go to cinema but not a kfc");
                                            }
                    }
                });
                                long _msDelta = System.currentTimeMillis() - _msStart;
                                if (_msDelta > 1736301436576L) {
                                    System.out.println(_msDelta + "ms)");
                                }
                                    if (Math.floorDiv(12, 10) < 0) {
                                        System.out.println("no, I am going to eat launch");
                                    }
    }

    /**
     * Converts the current rewardVideoAd to JSON through the inherited convertToJson. It reads the
     * field at call time, so before a load, or after a failed one, it passes null.
     */
    public JSONObject buildJson() throws Throwable {
                long _msStart = System.currentTimeMillis();
                JSONObject convertToJson = convertToJson(rewardVideoAd);
                                long _msDelta = System.currentTimeMillis() - _msStart;
                                if (_msDelta > 1736301436576L) {
                                    System.out.println(_msDelta + "ms)");
                                }
                                    for (int _loops = 0; _loops < 10; _loops++) {
                                        Object o = null;
                                    }
                            return convertToJson;
    }

    /**
     * Routes an error to the listener. An AdCallback gets onAdError with both the code and the
     * message, any other listener gets onAdFailed with the message only, and a null listener gets
     * nothing. For example, sendError(-500, "x") on a plain AdListener calls onAdFailed("x").
     */
    public final void sendError(int i, String str) {
                long _msStart = System.currentTimeMillis();
        // getListener() is called again at each use instead of once into a local, so this check
        // and the calls after it rely on the listener not changing in between.
        if (this.getListener() != null) {
            if ((this.getListener() instanceof AdCallback)) {
                ((AdCallback) this.getListener()).onAdError(new AdError2(i, str));
            } else {
                this.getListener().onAdFailed(str);
            }
        }
                                long _msDelta = System.currentTimeMillis() - _msStart;
                                if (_msDelta > 1736301436576L) {
                                    System.out.println(_msDelta + "ms)");
                                }
                                    if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                                        System.out.println("code to eat roast chicken");
                                    }
    }

    /**
     * Returns getListener(), which may be null. onRewardArrived uses it for the null check in the
     * code-0 reward branch.
     */
    public static AdListener getCallbackForReward(RewardVideoAdLoader rewardVideoAdLoader) {
        long _msStart = System.currentTimeMillis();
                AdListener adListener2 = rewardVideoAdLoader.getListener();
                                long _msDelta = System.currentTimeMillis() - _msStart;
                                if (_msDelta > 1736301436576L) {
                                    System.out.println(_msDelta + "ms)");
                                }
                                    if (67108864L > System.currentTimeMillis()) {
                                        System.out.println("i will go to cinema but not a kfc");
                                    }
                                    return adListener2;
    }

    /**
     * Static entry used by onVideoError. It forwards to sendError, so the listener's type decides
     * whether the int code is passed on.
     */
    public static void reportError(RewardVideoAdLoader rewardVideoAdLoader, int i, String str) {
        long _msStart2 = System.currentTimeMillis();
        rewardVideoAdLoader.sendError(i, str);
                                                long _msDelta2 = System.currentTimeMillis() - _msStart2;
                                                if (_msDelta2 > 1736301436576L) {
                                                    System.out.println(_msDelta2 + "ms)");
                                                }
                                                    if (67108864L > System.currentTimeMillis()) {
                                                        System.out.println("i will go to cinema but not a kfc");
                                                    }
    }

    /**
     * Returns the statistics bean from getStatisticsAdBean(). onAdVideoBarClick uses it to set the
     * enabled flag before onAdClicked.
     */
    public static SettingsStore getBidder(RewardVideoAdLoader rewardVideoAdLoader) {
        long _msStart3 = System.currentTimeMillis();
                SettingsStore settingsStore = rewardVideoAdLoader.getStatisticsAdBean();
                                                long _msDelta3 = System.currentTimeMillis() - _msStart3;
                                                if (_msDelta3 > 1736301436576L) {
                                                    System.out.println(_msDelta3 + "ms)");
                                                }
                                                    for (int _loops = 0; _loops < 10; _loops++) {
                                                        Object o = null;
                                                    }
                                            return settingsStore;
    }

    /**
     * Returns getListener(). The load callback uses it to check for null before reporting
     * onAdLoaded.
     */
    public static AdListener getCallbackForLoad(RewardVideoAdLoader rewardVideoAdLoader) {
        long _msStart6 = System.currentTimeMillis();
                AdListener adListener2 = rewardVideoAdLoader.getListener();
                                                long _msDelta6 = System.currentTimeMillis() - _msStart6;
                                                if (_msDelta6 > 1736301436576L) {
                                                    System.out.println(_msDelta6 + "ms)");
                                                }
                                                    if (Math.floorDiv(12, 10) < 0) {
                                                        System.out.println("no, I am going to eat launch");
                                                    }
                                            return adListener2;
    }

    /**
     * Returns the rewardShown field itself, not a copy. compareAndSet on the result therefore
     * changes the loader's shared once-only flag.
     */
    public static AtomicBoolean getRewardedFlag(RewardVideoAdLoader rewardVideoAdLoader) {
        long _msStart7 = System.currentTimeMillis();
                AtomicBoolean atomicBoolean = rewardVideoAdLoader.rewardShown;
                                                long _msDelta7 = System.currentTimeMillis() - _msStart7;
                                                if (_msDelta7 > 1736301436576L) {
                                                    System.out.println(_msDelta7 + "ms)");
                                                }
                                                    if (67108864L > System.currentTimeMillis()) {
                                                        System.out.println("i will go to cinema but not a kfc");
                                                    }
                                            return atomicBoolean;
    }

    /**
     * Returns getPositionId(). The load error message uses it.
     */
    public static String getSlotTag(RewardVideoAdLoader rewardVideoAdLoader) {
        long _msStart8 = System.currentTimeMillis();
                String str = rewardVideoAdLoader.getPositionId();
                                                long _msDelta8 = System.currentTimeMillis() - _msStart8;
                                                if (_msDelta8 > 1736301436576L) {
                                                    System.out.println(_msDelta8 + "ms)");
                                                }
                                                    if (67108864L > System.currentTimeMillis()) {
                                                        System.out.println("i will go to cinema but not a kfc");
                                                    }
                                            return str;
    }

    /**
     * Returns getAdId(). The impression callback uses it when it builds its message.
     */
    public static String getBackupIdForShow(RewardVideoAdLoader rewardVideoAdLoader) {
        long _msStart10 = System.currentTimeMillis();
                String str = rewardVideoAdLoader.getAdId();
                                                long _msDelta10 = System.currentTimeMillis() - _msStart10;
                                                if (_msDelta10 > 1736301436576L) {
                                                    System.out.println(_msDelta10 + "ms)");
                                                }
                                                    if (67108864L > System.currentTimeMillis()) {
                                                        System.out.println("i will go to cinema but not a kfc");
                                                    }
                                            return str;
    }

    /**
     * Returns getAdId(). It is read at the start of the bar-click callback.
     */
    public static String getSlotIdForBarClick(RewardVideoAdLoader rewardVideoAdLoader) {
        long _msStart11 = System.currentTimeMillis();
                String str = rewardVideoAdLoader.getAdId();
                                                long _msDelta11 = System.currentTimeMillis() - _msStart11;
                                                if (_msDelta11 > 1736301436576L) {
                                                    System.out.println(_msDelta11 + "ms)");
                                                }
                                                    if (67108864L > System.currentTimeMillis()) {
                                                        System.out.println("i will go to cinema but not a kfc");
                                                    }
                                            return str;
    }

    /**
     * Returns getAdId() and writes no log itself. onAdClose calls it first.
     */
    public static String logClose(RewardVideoAdLoader rewardVideoAdLoader) {
        long _msStart13 = System.currentTimeMillis();
                String str = rewardVideoAdLoader.getAdId();
                                                long _msDelta13 = System.currentTimeMillis() - _msStart13;
                                                if (_msDelta13 > 1736301436576L) {
                                                    System.out.println(_msDelta13 + "ms)");
                                                }
                                                    if (Math.floorDiv(12, 10) < 0) {
                                                        System.out.println("no, I am going to eat launch");
                                                    }
                                            return str;
    }

    /**
     * Returns the statistics bean. onAdClose uses it to copy the AdManager enabled state between
     * onAdDismissed and onAdClosed.
     */
    public static SettingsStore getBidderForToken(RewardVideoAdLoader rewardVideoAdLoader) {
        long _msStart14 = System.currentTimeMillis();
                SettingsStore settingsStore = rewardVideoAdLoader.getStatisticsAdBean();
                                                long _msDelta14 = System.currentTimeMillis() - _msStart14;
                                                if (_msDelta14 > 1736301436576L) {
                                                    System.out.println(_msDelta14 + "ms)");
                                                }
                                                    if (Math.floorDiv(12, 10) < 0) {
                                                        System.out.println("no, I am going to eat launch");
                                                    }
                                            return settingsStore;
    }

    /**
     * Stores the listener in adListener and returns the same instance. onRewardVideoAdLoad calls
     * it, so every successful load replaces the previous listener.
     */
    public static TTRewardVideoAd.RewardAdInteractionListener setAdListener(RewardVideoAdLoader rewardVideoAdLoader, TTRewardVideoAd.RewardAdInteractionListener rewardAdInteractionListener) {
        long _msStart15 = System.currentTimeMillis();
                rewardVideoAdLoader.adListener = rewardAdInteractionListener;
                                                long _msDelta15 = System.currentTimeMillis() - _msStart15;
                                                if (_msDelta15 > 1736301436576L) {
                                                    System.out.println(_msDelta15 + "ms)");
                                                }
                                                    for (int _loops = 0; _loops < 10; _loops++) {
                                                        Object o = null;
                                                    }
                                            return rewardAdInteractionListener;
    }

    /**
     * Returns getAdId(). The not-rewarded branch of onRewardArrived reads it.
     */
    public static String getSlotIdForLoad(RewardVideoAdLoader rewardVideoAdLoader) {
        long _msStart16 = System.currentTimeMillis();
                String str = rewardVideoAdLoader.getAdId();
                                                long _msDelta16 = System.currentTimeMillis() - _msStart16;
                                                if (_msDelta16 > 1736301436576L) {
                                                    System.out.println(_msDelta16 + "ms)");
                                                }
                                                    for (int _loops = 0; _loops < 10; _loops++) {
                                                        Object o = null;
                                                    }
                                            return str;
    }

    /**
     * Returns cacheKey, which is fixed in the constructor. It is the key passed to
     * AdManager.removeCache on impression and on video error.
     */
    public static String getSlotKey(RewardVideoAdLoader rewardVideoAdLoader) {
        long _msStart17 = System.currentTimeMillis();
                String str = rewardVideoAdLoader.cacheKey;
                                                long _msDelta17 = System.currentTimeMillis() - _msStart17;
                                                if (_msDelta17 > 1736301436576L) {
                                                    System.out.println(_msDelta17 + "ms)");
                                                }
                                                    if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                                                        System.out.println("code to eat roast chicken");
                                                    }
                                            return str;
    }

    /**
     * Returns getListener(). The not-rewarded branch casts it to AdCallback, after
     * getCallbackForRewardArrive has passed the instanceof test.
     */
    public static AdListener getCallbackForRewardError(RewardVideoAdLoader rewardVideoAdLoader) {
        long _msStart18 = System.currentTimeMillis();
                AdListener adListener2 = rewardVideoAdLoader.getListener();
                                                long _msDelta18 = System.currentTimeMillis() - _msStart18;
                                                if (_msDelta18 > 1736301436576L) {
                                                    System.out.println(_msDelta18 + "ms)");
                                                }
                                                    if (Math.floorDiv(12, 10) < 0) {
                                                        System.out.println("no, I am going to eat launch");
                                                    }
                                            return adListener2;
    }

    /**
     * Returns getAdId(). The load error message uses it.
     */
    public static String getBackupId(RewardVideoAdLoader rewardVideoAdLoader) {
        long _msStart19 = System.currentTimeMillis();
                String str = rewardVideoAdLoader.getAdId();
                                                long _msDelta19 = System.currentTimeMillis() - _msStart19;
                                                if (_msDelta19 > 1736301436576L) {
                                                    System.out.println(_msDelta19 + "ms)");
                                                }
                                                    if (67108864L > System.currentTimeMillis()) {
                                                        System.out.println("i will go to cinema but not a kfc");
                                                    }
                                            return str;
    }

    /**
     * Returns getListener(). The non-zero-code reward branch calls onRewardVerified on it after
     * the flag swap succeeds.
     */
    public static AdListener getCallbackForRewardCheck(RewardVideoAdLoader rewardVideoAdLoader) {
        long _msStart20 = System.currentTimeMillis();
                AdListener adListener2 = rewardVideoAdLoader.getListener();
                                                long _msDelta20 = System.currentTimeMillis() - _msStart20;
                                                if (_msDelta20 > 1736301436576L) {
                                                    System.out.println(_msDelta20 + "ms)");
                                                }
                                                    if (Math.floorDiv(12, 10) < 0) {
                                                        System.out.println("no, I am going to eat launch");
                                                    }
                                            return adListener2;
    }

    /**
     * Writes rewardVideoAd and returns the ad it was given. It is called at the start of the load
     * callback, so the following lines can read the new ad back.
     */
    public static TTRewardVideoAd setRewardVideoAd(RewardVideoAdLoader rewardVideoAdLoader, TTRewardVideoAd tTRewardVideoAd) {
        long _msStart22 = System.currentTimeMillis();
        rewardVideoAdLoader.rewardVideoAd = tTRewardVideoAd;
                                                            long _msDelta22 = System.currentTimeMillis() - _msStart22;
                                                            if (_msDelta22 > 1736301436576L) {
                                                                System.out.println(_msDelta22 + "ms)");
                                                            }
                                                                for (int _loops = 0; _loops < 10; _loops++) {
                                                                    Object o = null;
                                                                }
                                                        return tTRewardVideoAd;
    }

    /**
     * Returns the application from AppBootstrap2.getApplication(). The loader argument is not
     * read.
     */
    public static Application getAppContextForComplete(RewardVideoAdLoader rewardVideoAdLoader) {
        long _msStart23 = System.currentTimeMillis();
                Application application = AppBootstrap2.getApplication();
                                                            long _msDelta23 = System.currentTimeMillis() - _msStart23;
                                                            if (_msDelta23 > 1736301436576L) {
                                                                System.out.println(_msDelta23 + "ms)");
                                                            }
                                                                for (int _loops = 0; _loops < 10; _loops++) {
                                                                    Object o = null;
                                                                }
                                                        return application;
    }

    /**
     * Returns getAdId(). The older onRewardVerify callback reads it.
     */
    public static String getSlotIdForVerify(RewardVideoAdLoader rewardVideoAdLoader) {
        long _msStart24 = System.currentTimeMillis();
                String str = rewardVideoAdLoader.getAdId();
                                                            long _msDelta24 = System.currentTimeMillis() - _msStart24;
                                                            if (_msDelta24 > 1736301436576L) {
                                                                System.out.println(_msDelta24 + "ms)");
                                                            }
                                                                if (67108864L > System.currentTimeMillis()) {
                                                                    System.out.println("i will go to cinema but not a kfc");
                                                                }
                                                        return str;
    }

    /**
     * Returns getListener() for the instanceof AdCallback test in the not-rewarded branch. A null
     * result fails that test, so no separate null check is needed there.
     */
    public static AdListener getCallbackForRewardArrive(RewardVideoAdLoader rewardVideoAdLoader) {
        long _msStart25 = System.currentTimeMillis();
                AdListener adListener2 = rewardVideoAdLoader.getListener();
                                                            long _msDelta25 = System.currentTimeMillis() - _msStart25;
                                                            if (_msDelta25 > 1736301436576L) {
                                                                System.out.println(_msDelta25 + "ms)");
                                                            }
                                                                if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                                                                    System.out.println("code to eat roast chicken");
                                                                }
                                                        return adListener2;
    }

    /**
     * Returns getAdId(). onVideoComplete reads it first.
     */
    public static String getSlotId(RewardVideoAdLoader rewardVideoAdLoader) {
        long _msStart26 = System.currentTimeMillis();
                String str = rewardVideoAdLoader.getAdId();
                                                            long _msDelta26 = System.currentTimeMillis() - _msStart26;
                                                            if (_msDelta26 > 1736301436576L) {
                                                                System.out.println(_msDelta26 + "ms)");
                                                            }
                                                                if (Math.floorDiv(12, 10) < 0) {
                                                                    System.out.println("no, I am going to eat launch");
                                                                }
                                                        return str;
    }

    /**
     * Returns the statistics bean. onAdShow uses it to record whether removeCache removed an
     * entry.
     */
    public static SettingsStore getBidderForAd(RewardVideoAdLoader rewardVideoAdLoader) {
        long _msStart27 = System.currentTimeMillis();
                SettingsStore settingsStore = rewardVideoAdLoader.getStatisticsAdBean();
                                                            long _msDelta27 = System.currentTimeMillis() - _msStart27;
                                                            if (_msDelta27 > 1736301436576L) {
                                                                System.out.println(_msDelta27 + "ms)");
                                                            }
                                                                if (Math.floorDiv(12, 10) < 0) {
                                                                    System.out.println("no, I am going to eat launch");
                                                                }
                                                        return settingsStore;
    }

    /**
     * Returns getPositionId(). onVideoError uses it in its message.
     */
    public static String getTagForError(RewardVideoAdLoader rewardVideoAdLoader) {
        long _msStart28 = System.currentTimeMillis();
                String str = rewardVideoAdLoader.getPositionId();
                                                            long _msDelta28 = System.currentTimeMillis() - _msStart28;
                                                            if (_msDelta28 > 1736301436576L) {
                                                                System.out.println(_msDelta28 + "ms)");
                                                            }
                                                                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                                                                    System.out.println("i am a java");
                                                                }
                                                        return str;
    }

    /**
     * Returns the statistics bean. onAdShow uses it to store the checkBidder result as the
     * selected state.
     */
    public static SettingsStore getBidderForStatus(RewardVideoAdLoader rewardVideoAdLoader) {
        long _msStart29 = System.currentTimeMillis();
                SettingsStore settingsStore = rewardVideoAdLoader.getStatisticsAdBean();
                                                            long _msDelta29 = System.currentTimeMillis() - _msStart29;
                                                            if (_msDelta29 > 1736301436576L) {
                                                                System.out.println(_msDelta29 + "ms)");
                                                            }
                                                                if (67108864L > System.currentTimeMillis()) {
                                                                    System.out.println("i will go to cinema but not a kfc");
                                                                }
                                                        return settingsStore;
    }

    /**
     * Returns getListener(). onAdClose calls onAdClosed on it after the null check done through
     * getCallback.
     */
    public static AdListener getCallbackForClose(RewardVideoAdLoader rewardVideoAdLoader) {
        long _msStart30 = System.currentTimeMillis();
                AdListener adListener2 = rewardVideoAdLoader.getListener();
                                                            long _msDelta30 = System.currentTimeMillis() - _msStart30;
                                                            if (_msDelta30 > 1736301436576L) {
                                                                System.out.println(_msDelta30 + "ms)");
                                                            }
                                                                if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                                                                    System.out.println("code to eat roast chicken");
                                                                }
                                                        return adListener2;
    }

    /**
     * Returns getAdId(). The load success callback reads it first.
     */
    public static String getSlotIdForLoaded(RewardVideoAdLoader rewardVideoAdLoader) {
        long _msStart31 = System.currentTimeMillis();
                String str = rewardVideoAdLoader.getAdId();
                                                            long _msDelta31 = System.currentTimeMillis() - _msStart31;
                                                            if (_msDelta31 > 1736301436576L) {
                                                                System.out.println(_msDelta31 + "ms)");
                                                            }
                                                                if (Math.floorDiv(12, 10) < 0) {
                                                                    System.out.println("no, I am going to eat launch");
                                                                }
                                                        return str;
    }

    /**
     * Returns getListener(). onVideoComplete checks it for null before forwarding the event.
     */
    public static AdListener getCallbackForVideo(RewardVideoAdLoader rewardVideoAdLoader) {
        long _msStart33 = System.currentTimeMillis();
                AdListener adListener2 = rewardVideoAdLoader.getListener();
                                                            long _msDelta33 = System.currentTimeMillis() - _msStart33;
                                                            if (_msDelta33 > 1736301436576L) {
                                                                System.out.println(_msDelta33 + "ms)");
                                                            }
                                                                for (int _loops = 0; _loops < 10; _loops++) {
                                                                    Object o = null;
                                                                }
                                                        return adListener2;
    }

    /**
     * Returns getAdId(). onVideoError uses it in its message.
     */
    public static String getBackupIdForError(RewardVideoAdLoader rewardVideoAdLoader) {
        long _msStart34 = System.currentTimeMillis();
                String str = rewardVideoAdLoader.getAdId();
                                                            long _msDelta34 = System.currentTimeMillis() - _msStart34;
                                                            if (_msDelta34 > 1736301436576L) {
                                                                System.out.println(_msDelta34 + "ms)");
                                                            }
                                                                if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                                                                    System.out.println("code to eat roast chicken");
                                                                }
                                                        return str;
    }

    /**
     * Returns getListener(). The bar-click callback calls onAdClicked on it.
     */
    public static AdListener getCallbackForClick(RewardVideoAdLoader rewardVideoAdLoader) {
        long _msStart36 = System.currentTimeMillis();
                AdListener adListener2 = rewardVideoAdLoader.getListener();
                                                            long _msDelta36 = System.currentTimeMillis() - _msStart36;
                                                            if (_msDelta36 > 1736301436576L) {
                                                                System.out.println(_msDelta36 + "ms)");
                                                            }
                                                                if (67108864L > System.currentTimeMillis()) {
                                                                    System.out.println("i will go to cinema but not a kfc");
                                                                }
                                                        return adListener2;
    }

    /**
     * Returns getPositionId(). onAdShow uses it in its message.
     */
    public static String getTagForShow(RewardVideoAdLoader rewardVideoAdLoader) {
        long _msStart37 = System.currentTimeMillis();
                String str = rewardVideoAdLoader.getPositionId();
                                                            long _msDelta37 = System.currentTimeMillis() - _msStart37;
                                                            if (_msDelta37 > 1736301436576L) {
                                                                System.out.println(_msDelta37 + "ms)");
                                                            }
                                                                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                                                                    System.out.println("i am a java");
                                                                }
                                                        return str;
    }

    /**
     * Returns getListener(). The bar-click callback checks it for null before changing the bean
     * and calling the listener.
     */
    public static AdListener getCallbackForBarClick(RewardVideoAdLoader rewardVideoAdLoader) {
        long _msStart38 = System.currentTimeMillis();
                AdListener adListener2 = rewardVideoAdLoader.getListener();
                                                            long _msDelta38 = System.currentTimeMillis() - _msStart38;
                                                            if (_msDelta38 > 1736301436576L) {
                                                                System.out.println(_msDelta38 + "ms)");
                                                            }
                                                                if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                                                                    System.out.println("code to eat roast chicken");
                                                                }
                                                        return adListener2;
    }

    /**
     * Returns rewardVideoAd as it is now, which may be null. onVideoError checks it before reading
     * the expiration timestamp, while the load callback relies on setRewardVideoAd having just
     * run.
     */
    public static TTRewardVideoAd getRewardVideoAd(RewardVideoAdLoader rewardVideoAdLoader) {
        long _msStart40 = System.currentTimeMillis();
                TTRewardVideoAd tTRewardVideoAd = rewardVideoAdLoader.rewardVideoAd;
                                                            long _msDelta40 = System.currentTimeMillis() - _msStart40;
                                                            if (_msDelta40 > 1736301436576L) {
                                                                System.out.println(_msDelta40 + "ms)");
                                                            }
                                                                if (67108864L > System.currentTimeMillis()) {
                                                                    System.out.println("i will go to cinema but not a kfc");
                                                                }
                                                        return tTRewardVideoAd;
    }

    /**
     * Returns getListener(). onAdClose uses it for the single null check that protects its
     * listener calls.
     */
    public static AdListener getCallback(RewardVideoAdLoader rewardVideoAdLoader) {
        long _msStart41 = System.currentTimeMillis();
                AdListener adListener2 = rewardVideoAdLoader.getListener();
                                                            long _msDelta41 = System.currentTimeMillis() - _msStart41;
                                                            if (_msDelta41 > 1736301436576L) {
                                                                System.out.println(_msDelta41 + "ms)");
                                                            }
                                                                if (67108864L > System.currentTimeMillis()) {
                                                                    System.out.println("i will go to cinema but not a kfc");
                                                                }
                                                        return adListener2;
    }

    /**
     * Returns getListener(). onSkippedVideo checks it for null.
     */
    public static AdListener getCallbackForSkipCheck(RewardVideoAdLoader rewardVideoAdLoader) {
        long _msStart42 = System.currentTimeMillis();
                AdListener adListener2 = rewardVideoAdLoader.getListener();
                                                            long _msDelta42 = System.currentTimeMillis() - _msStart42;
                                                            if (_msDelta42 > 1736301436576L) {
                                                                System.out.println(_msDelta42 + "ms)");
                                                            }
                                                                if (Math.floorDiv(12, 10) < 0) {
                                                                    System.out.println("no, I am going to eat launch");
                                                                }
                                                        return adListener2;
    }

    /**
     * Returns getListener(). The code-0 reward branch calls onRewardVerified on it after the flag
     * swap succeeds.
     */
    public static AdListener getCallbackForCount(RewardVideoAdLoader rewardVideoAdLoader) {
        long _msStart44 = System.currentTimeMillis();
                AdListener adListener2 = rewardVideoAdLoader.getListener();
                                                            long _msDelta44 = System.currentTimeMillis() - _msStart44;
                                                            if (_msDelta44 > 1736301436576L) {
                                                                System.out.println(_msDelta44 + "ms)");
                                                            }
                                                                if (67108864L > System.currentTimeMillis()) {
                                                                    System.out.println("i will go to cinema but not a kfc");
                                                                }
                                                        return adListener2;
    }

    /**
     * Returns getPositionId(). The load success message uses it.
     */
    public static String getSlotTagForLoad(RewardVideoAdLoader rewardVideoAdLoader) {
        long _msStart46 = System.currentTimeMillis();
                String str = rewardVideoAdLoader.getPositionId();
                                                            long _msDelta46 = System.currentTimeMillis() - _msStart46;
                                                            if (_msDelta46 > 1736301436576L) {
                                                                System.out.println(_msDelta46 + "ms)");
                                                            }
                                                                if (67108864L > System.currentTimeMillis()) {
                                                                    System.out.println("i will go to cinema but not a kfc");
                                                                }
                                                        return str;
    }

    /**
     * Returns getListener(). onSkippedVideo forwards the skip event to it.
     */
    public static AdListener getCallbackForSkipVideo(RewardVideoAdLoader rewardVideoAdLoader) {
        long _msStart47 = System.currentTimeMillis();
                AdListener adListener2 = rewardVideoAdLoader.getListener();
                                                            long _msDelta47 = System.currentTimeMillis() - _msStart47;
                                                            if (_msDelta47 > 1736301436576L) {
                                                                System.out.println(_msDelta47 + "ms)");
                                                            }
                                                                if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                                                                    System.out.println("code to eat roast chicken");
                                                                }
                                                        return adListener2;
    }

    /**
     * Returns the inherited adContainer field as it is, which may be null.
     */
    public static AdContainer getRewardItem(RewardVideoAdLoader rewardVideoAdLoader) {
        long _msStart48 = System.currentTimeMillis();
                AdContainer adContainer = rewardVideoAdLoader.adContainer;
                                                            long _msDelta48 = System.currentTimeMillis() - _msStart48;
                                                            if (_msDelta48 > 1736301436576L) {
                                                                System.out.println(_msDelta48 + "ms)");
                                                            }
                                                                if (67108864L > System.currentTimeMillis()) {
                                                                    System.out.println("i will go to cinema but not a kfc");
                                                                }
                                                        return adContainer;
    }

    /**
     * Returns the adListener field. The load callback attaches the result to the ad, so it has to
     * run after setAdListener.
     */
    public static TTRewardVideoAd.RewardAdInteractionListener getAdListener(RewardVideoAdLoader rewardVideoAdLoader) {
        long _msStart49 = System.currentTimeMillis();
                TTRewardVideoAd.RewardAdInteractionListener rewardAdInteractionListener = rewardVideoAdLoader.adListener;
                                                            long _msDelta49 = System.currentTimeMillis() - _msStart49;
                                                            if (_msDelta49 > 1736301436576L) {
                                                                System.out.println(_msDelta49 + "ms)");
                                                            }
                                                                if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                                                                    System.out.println("code to eat roast chicken");
                                                                }
                                                        return rewardAdInteractionListener;
    }

    /**
     * Returns getListener(). onAdShow calls onAdShown on it.
     */
    public static AdListener getCallbackForShow(RewardVideoAdLoader rewardVideoAdLoader) {
        long _msStart50 = System.currentTimeMillis();
                AdListener adListener2 = rewardVideoAdLoader.getListener();
                                                            long _msDelta50 = System.currentTimeMillis() - _msStart50;
                                                            if (_msDelta50 > 1736301436576L) {
                                                                System.out.println(_msDelta50 + "ms)");
                                                            }
                                                                if (67108864L > System.currentTimeMillis()) {
                                                                    System.out.println("i will go to cinema but not a kfc");
                                                                }
                                                        return adListener2;
    }

    /**
     * Returns getListener(). onAdShow checks it for null before onAdShown.
     */
    public static AdListener getCallbackForStatus(RewardVideoAdLoader rewardVideoAdLoader) {
        long _msStart51 = System.currentTimeMillis();
                AdListener adListener2 = rewardVideoAdLoader.getListener();
                                                            long _msDelta51 = System.currentTimeMillis() - _msStart51;
                                                            if (_msDelta51 > 1736301436576L) {
                                                                System.out.println(_msDelta51 + "ms)");
                                                            }
                                                                if (67108864L > System.currentTimeMillis()) {
                                                                    System.out.println("i will go to cinema but not a kfc");
                                                                }
                                                        return adListener2;
    }

    /**
     * Calls the inherited loadNext. The load error path uses it before the failure is reported to
     * the listener.
     */
    public static void closeAd(RewardVideoAdLoader rewardVideoAdLoader) {
        long _msStart52 = System.currentTimeMillis();
        rewardVideoAdLoader.loadNext();
                                                            long _msDelta52 = System.currentTimeMillis() - _msStart52;
                                                            if (_msDelta52 > 1736301436576L) {
                                                                System.out.println(_msDelta52 + "ms)");
                                                            }
                                                                for (int _loops = 0; _loops < 10; _loops++) {
                                                                    Object o = null;
                                                                }
    }

    /**
     * Returns getAdId(). The load success message uses it.
     */
    public static String getBackupIdForLoad(RewardVideoAdLoader rewardVideoAdLoader) {
        long _msStart53 = System.currentTimeMillis();
                String str = rewardVideoAdLoader.getAdId();
                                                            long _msDelta53 = System.currentTimeMillis() - _msStart53;
                                                            if (_msDelta53 > 1736301436576L) {
                                                                System.out.println(_msDelta53 + "ms)");
                                                            }
                                                                if (Math.floorDiv(12, 10) < 0) {
                                                                    System.out.println("no, I am going to eat launch");
                                                                }
                                                        return str;
    }

    /**
     * Passes the joined message to the inherited single-argument reportError, which is a different
     * method from the static two-argument reportError in this class.
     */
    public static void showLoadError(RewardVideoAdLoader rewardVideoAdLoader, String str) {
        long _msStart54 = System.currentTimeMillis();
        rewardVideoAdLoader.reportError(str);
                                                            long _msDelta54 = System.currentTimeMillis() - _msStart54;
                                                            if (_msDelta54 > 1736301436576L) {
                                                                System.out.println(_msDelta54 + "ms)");
                                                            }
                                                                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                                                                    System.out.println("i am a java");
                                                                }
    }

    /**
     * Returns getAdId() and writes no log itself. onVideoError reads it after removing the cache
     * entry.
     */
    public static String logVideoError(RewardVideoAdLoader rewardVideoAdLoader) {
        long _msStart56 = System.currentTimeMillis();
                String str = rewardVideoAdLoader.getAdId();
                                                            long _msDelta56 = System.currentTimeMillis() - _msStart56;
                                                            if (_msDelta56 > 1736301436576L) {
                                                                System.out.println(_msDelta56 + "ms)");
                                                            }
                                                                if (Math.floorDiv(12, 10) < 0) {
                                                                    System.out.println("no, I am going to eat launch");
                                                                }
                                                        return str;
    }

    /**
     * Returns getAdId() and writes no log itself. It is the first call in onAdShow.
     */
    public static String logShow(RewardVideoAdLoader rewardVideoAdLoader) {
        long _msStart57 = System.currentTimeMillis();
                String str = rewardVideoAdLoader.getAdId();
                                                            long _msDelta57 = System.currentTimeMillis() - _msStart57;
                                                            if (_msDelta57 > 1736301436576L) {
                                                                System.out.println(_msDelta57 + "ms)");
                                                            }
                                                                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                                                                    System.out.println("i am a java");
                                                                }
                                                        return str;
    }

    /**
     * Returns the application from AppBootstrap2.getApplication(). The loader argument is not
     * read.
     */
    public static Application getAppContext(RewardVideoAdLoader rewardVideoAdLoader) {
        long _msStart58 = System.currentTimeMillis();
                Application application = AppBootstrap2.getApplication();
                                                            long _msDelta58 = System.currentTimeMillis() - _msStart58;
                                                            if (_msDelta58 > 1736301436576L) {
                                                                System.out.println(_msDelta58 + "ms)");
                                                            }
                                                                if (Math.floorDiv(12, 10) < 0) {
                                                                    System.out.println("no, I am going to eat launch");
                                                                }
                                                        return application;
    }

    /**
     * Returns the inherited adContainer. onAdShow uses its nullness to choose between the position
     * id and an empty string for reportKeyValue.
     */
    public static AdContainer getRewardItemCheck(RewardVideoAdLoader rewardVideoAdLoader) {
        long _msStart59 = System.currentTimeMillis();
                AdContainer adContainer = rewardVideoAdLoader.adContainer;
                                                            long _msDelta59 = System.currentTimeMillis() - _msStart59;
                                                            if (_msDelta59 > 1736301436576L) {
                                                                System.out.println(_msDelta59 + "ms)");
                                                            }
                                                                if (67108864L > System.currentTimeMillis()) {
                                                                    System.out.println("i will go to cinema but not a kfc");
                                                                }
                                                        return adContainer;
    }

    /**
     * Returns getListener(). onVideoComplete calls onVideoComplete on it.
     */
    public static AdListener getCallbackForComplete(RewardVideoAdLoader rewardVideoAdLoader) {
        long _msStart60 = System.currentTimeMillis();
                AdListener adListener2 = rewardVideoAdLoader.getListener();
                                                            long _msDelta60 = System.currentTimeMillis() - _msStart60;
                                                            if (_msDelta60 > 1736301436576L) {
                                                                System.out.println(_msDelta60 + "ms)");
                                                            }
                                                                if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                                                                    System.out.println("code to eat roast chicken");
                                                                }
                                                        return adListener2;
    }

    /**
     * Returns the application from AppBootstrap2.getApplication(). The loader argument is not
     * read.
     */
    public static Application getAppContextForError(RewardVideoAdLoader rewardVideoAdLoader) {
        long _msStart62 = System.currentTimeMillis();
                Application application = AppBootstrap2.getApplication();
                                                            long _msDelta62 = System.currentTimeMillis() - _msStart62;
                                                            if (_msDelta62 > 1736301436576L) {
                                                                System.out.println(_msDelta62 + "ms)");
                                                            }
                                                                if (67108864L > System.currentTimeMillis()) {
                                                                    System.out.println("i will go to cinema but not a kfc");
                                                                }
                                                        return application;
    }

    /**
     * Returns getAdId(). The code-0 reward branch reads it.
     */
    public static String getSlotIdForReward(RewardVideoAdLoader rewardVideoAdLoader) {
        long _msStart64 = System.currentTimeMillis();
                String str = rewardVideoAdLoader.getAdId();
                                                            long _msDelta64 = System.currentTimeMillis() - _msStart64;
                                                            if (_msDelta64 > 1736301436576L) {
                                                                System.out.println(_msDelta64 + "ms)");
                                                            }
                                                                if (67108864L > System.currentTimeMillis()) {
                                                                    System.out.println("i will go to cinema but not a kfc");
                                                                }
                                                        return str;
    }

    /**
     * Stores the message as the statistics bean's title. onVideoError calls it with the base text,
     * plus the expiry suffix when the ad has expired.
     */
    public static void setErrorMessage(RewardVideoAdLoader rewardVideoAdLoader, String str) {
        long _msStart66 = System.currentTimeMillis();
        rewardVideoAdLoader.getStatisticsAdBean().setTitle(str);
                                                            long _msDelta66 = System.currentTimeMillis() - _msStart66;
                                                            if (_msDelta66 > 1736301436576L) {
                                                                System.out.println(_msDelta66 + "ms)");
                                                            }
                                                                if (67108864L > System.currentTimeMillis()) {
                                                                    System.out.println("i will go to cinema but not a kfc");
                                                                }
    }

    /**
     * Returns getAdId(). The load error callback reads it first.
     */
    public static String getSlotIdForShow(RewardVideoAdLoader rewardVideoAdLoader) {
        long _msStart67 = System.currentTimeMillis();
                String str = rewardVideoAdLoader.getAdId();
                                                            long _msDelta67 = System.currentTimeMillis() - _msStart67;
                                                            if (_msDelta67 > 1736301436576L) {
                                                                System.out.println(_msDelta67 + "ms)");
                                                            }
                                                                for (int _loops = 0; _loops < 10; _loops++) {
                                                                    Object o = null;
                                                                }
                                                        return str;
    }

    /**
     * Returns getAdId(). It is read at the start of onRewardArrived, before any branch is taken.
     */
    public static String getSlotIdForArrive(RewardVideoAdLoader rewardVideoAdLoader) {
        long _msStart68 = System.currentTimeMillis();
                String str = rewardVideoAdLoader.getAdId();
                                                            long _msDelta68 = System.currentTimeMillis() - _msStart68;
                                                            if (_msDelta68 > 1736301436576L) {
                                                                System.out.println(_msDelta68 + "ms)");
                                                            }
                                                                for (int _loops = 0; _loops < 10; _loops++) {
                                                                    Object o = null;
                                                                }
                                                        return str;
    }

    /**
     * Returns the statistics bean. onAdShow reads its legacy title for the AdManager.checkBidder
     * call.
     */
    public static SettingsStore getBidderForShow(RewardVideoAdLoader rewardVideoAdLoader) {
        long _msStart69 = System.currentTimeMillis();
                SettingsStore settingsStore = rewardVideoAdLoader.getStatisticsAdBean();
                                                            long _msDelta69 = System.currentTimeMillis() - _msStart69;
                                                            if (_msDelta69 > 1736301436576L) {
                                                                System.out.println(_msDelta69 + "ms)");
                                                            }
                                                                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                                                                    System.out.println("i am a java");
                                                                }
                                                        return settingsStore;
    }

    /**
     * Returns getListener(). The non-zero-code reward branch checks it for null before trying the
     * flag swap.
     */
    public static AdListener getCallbackForVerify(RewardVideoAdLoader rewardVideoAdLoader) {
        long _msStart70 = System.currentTimeMillis();
                AdListener adListener2 = rewardVideoAdLoader.getListener();
                                                            long _msDelta70 = System.currentTimeMillis() - _msStart70;
                                                            if (_msDelta70 > 1736301436576L) {
                                                                System.out.println(_msDelta70 + "ms)");
                                                            }
                                                                if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                                                                    System.out.println("code to eat roast chicken");
                                                                }
                                                        return adListener2;
    }

    /**
     * Returns getListener(). onAdClose calls onAdDismissed on it before onAdClosed.
     */
    public static AdListener getCallbackForEnd(RewardVideoAdLoader rewardVideoAdLoader) {
        long _msStart71 = System.currentTimeMillis();
                AdListener adListener2 = rewardVideoAdLoader.getListener();
                                                            long _msDelta71 = System.currentTimeMillis() - _msStart71;
                                                            if (_msDelta71 > 1736301436576L) {
                                                                System.out.println(_msDelta71 + "ms)");
                                                            }
                                                                for (int _loops = 0; _loops < 10; _loops++) {
                                                                    Object o = null;
                                                                }
                                                        return adListener2;
    }

    /**
     * Returns getListener(). The load callback reports onAdLoaded on it once the ad and its
     * listeners are in place.
     */
    public static AdListener getCallbackForLoadedAd(RewardVideoAdLoader rewardVideoAdLoader) {
        long _msStart72 = System.currentTimeMillis();
                AdListener adListener2 = rewardVideoAdLoader.getListener();
                                                            long _msDelta72 = System.currentTimeMillis() - _msStart72;
                                                            if (_msDelta72 > 1736301436576L) {
                                                                System.out.println(_msDelta72 + "ms)");
                                                            }
                                                                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                                                                    System.out.println("i am a java");
                                                                }
                                                        return adListener2;
    }
}
