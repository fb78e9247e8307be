/*
 * Connects a rewarded-video ad from the com.qq.e SDK to the app's ad framework through
 * GdtRewardVideoAdapter. reportShow builds an SDK listener, creates the RewardVideoAD and starts
 * its load. From then on the SDK's callbacks are the main driver: they pass through the static
 * accessors at the bottom of the class into the shared adListener, the statistics bean from
 * getStatisticsAdBean() and the AdManager tag cache. The ad, adLoaded, showRequested and adTag
 * fields are shared by showAd, the bidding hooks and those callbacks. Nothing acts on an ad until
 * reportShow has assigned one, because every ad-using method first checks it for null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds one SDK ad per instance. Load state is tracked in adLoaded and show state in
 * showRequested, and neither is cleared anywhere in this class.
 */
public class RewardVideoAdLoader2 extends GdtRewardVideoAdapter {

    /**
     * Stays null until reportShow runs, so showAd and both bidding hooks do nothing before then;
     * every call to reportShow replaces it with a freshly created ad.
     */
    public RewardVideoAD ad;
    /**
     * Written only by onADLoad through setAdLoaded; it lets a repeated onADLoad return early, and
     * it lets onError tell a failure after a load apart from a failed load.
     */
    public boolean adLoaded = false;
    /**
     * Set just before the SDK is asked to show; because this class never resets it, a later showAd
     * call on the same instance returns at once.
     */
    public boolean showRequested = false;
    /**
     * Key for this instance's entry in the AdManager tag cache; showAd stores eventTags under it,
     * and both onADShow and the loaded branch of onError remove it.
     */
    public String adTag;
    /**
     * Four tags that showAd hands to AdManager under adTag just before the ad is displayed.
     */
    public ArrayList<String> eventTags;

    public RewardVideoAdLoader2(Context context, AdConfig config,
                                PositionConfigBean.PositionConfigItem positionConfigItem,
                                AdListener adListener, AdContainer container, String extra) {
        super(context, config, positionConfigItem, adListener, container, extra);
        // Combines a decoded prefix, the position type and this object's hash code; for position
        // type 3 and hash 12345 the key is the prefix followed by "3" and then "12345", so loaders
        // of the same type differ whenever their hash codes differ.
        adTag = StringDecoder.decode("") + positionConfigItem.getAdPositionType() + hashCode();
        eventTags = new ArrayList<>();
        // The list is filled once in the constructor and never changed later in this class, so
        // every show registers the same four entries.
        eventTags.add(StringDecoder.decode(""));
        eventTags.add(StringDecoder.decode(""));
        eventTags.add(StringDecoder.decode(""));
        eventTags.add(StringDecoder.decode(""));
    }


    /**
     * Fixed at true, whatever the load state.
     */
    @Override
    public boolean hasActivity() {
        return true;
    }

    /**
     * Hands the current ad to parseResponse; before reportShow has run, that ad is still null.
     */
    public JSONObject getJsonParams() throws Throwable {
        return parseResponse(ad);
    }

    /**
     * Always true and never checks adLoaded or hasShown(); showAd applies its own guards when it
     * is called.
     */
    public boolean canShowAd() {
        return true;
    }

    /**
     * Reports a won auction to the SDK using the inherited lossPriceCents value; nothing is sent
     * while ad is null.
     */
    @Override
    public void onBiddingReady() {
        if (ad != null) {
            ad.sendWinNotification(lossPriceCents);
        }
    }

    @Override
    public void onBidResultReceived(String highestBidder, int secondPrice) {
        if (ad != null) {
            String debugInfo = StringDecoder.decode("") + getAdSource().getSourceType() +
                    StringDecoder.decode("") + getAdId() +
                    StringDecoder.decode("") + highestBidder +
                    StringDecoder.decode("") + secondPrice;
            ad.sendLossNotification(secondPrice, 1, highestBidder);
        }
    }

    @Override
    public void showAd(Activity activity) {
        // Checked before ad so that a second call returns even if ad has since been replaced.
        if (showRequested) {
            StringDecoder.decode("");
            return;
        }
        if (ad != null) {
            if (!ad.hasShown()) {
                // The flag is set before showAD so that a callback arriving during the show cannot
                // trigger a second request.
                showRequested = true;
                // Tags are registered before showAD because onADShow calls removeCache(adTag) and
                // uses its result; when the tags are present at that point, the show is marked as
                // pinned.
                AdManager.getInstance().putTags(adTag, eventTags);
                ad.showAD();
            } else {
                StringDecoder.decode("");
            }
        }
    }

    /**
     * Fixed at true; validity is not derived from adLoaded or the SDK's state.
     */
    @Override
    public boolean isValid() {
        return true;
    }

    /**
     * Serves the same JSON that getJsonParams builds from the current ad.
     */
    @Override
    public Object getExtraParam() throws Throwable {
        return getJsonParams();
    }

    @Override
    public void reportShow() {
        RewardVideoADListener adListener = new RewardVideoADListener() {
            @Override
            public void onADExpose() {
                // Exposure only reads the alias and ad id into a local string; no listener or
                // statistics call is made here.
                getAdNameForExpose(RewardVideoAdLoader2.this);
                String dummyValue = RewardVideoAdLoader2.this.toString() + StringDecoder.decode("") +
                        getAdDescForExpose(RewardVideoAdLoader2.this) + StringDecoder.decode("") +
                        getAdPositionIdForExpose(RewardVideoAdLoader2.this);
            }

            @Override
            public void onReward(Map<String, Object> map) {
                // The reward payload is read from the map under a decoded key into a local that is
                // only concatenated; the listener then receives onRewardVerified without any data.
                getAdNameForReward2(RewardVideoAdLoader2.this);
                String text = RewardVideoAdLoader2.this.toString() + StringDecoder.decode("");
                Object value = map.get(StringDecoder.decode(""));
                getAdNameForReward(RewardVideoAdLoader2.this);
                String anotherText = RewardVideoAdLoader2.this.toString() + value;
                // The null check and the call use differently named accessors, but both return the
                // same adListener field.
                if (getAdListenerForTags(RewardVideoAdLoader2.this) != null) {
                    getAdListenerForReward(RewardVideoAdLoader2.this).onRewardVerified();
                }
            }

            @Override
            public void onADClick() {
                // Before notifying the listener, a click copies AdManager's current enabled flag
                // into the statistics bean.
                getAdNameForClick(RewardVideoAdLoader2.this);
                StringDecoder.decode("");
                // The listener is checked through getAdListenerForError, yet the check guards the
                // click path; it returns the same adListener field as every other listener
                // accessor.
                if (getAdListenerForError(RewardVideoAdLoader2.this) != null) {
                    getTrackingInfoForReward(RewardVideoAdLoader2.this).setEnabled(AdManager.getInstance().getEnabled());
                    getAdListener(RewardVideoAdLoader2.this).onAdClicked();
                }
            }

            @Override
            public void onVideoComplete() {
                // Only forwards onVideoComplete when a listener exists; no statistics are touched
                // here.
                getAdNameForVideo(RewardVideoAdLoader2.this);
                String text = RewardVideoAdLoader2.this.toString() + StringDecoder.decode("");
                if (getAdListenerForVideo(RewardVideoAdLoader2.this) != null) {
                    getAdListenerForClose(RewardVideoAdLoader2.this).onVideoComplete();
                }
            }

            @Override
            public void onADClose() {
                // Closing runs in a fixed order: onAdDismissed, then the statistics bean takes
                // AdManager's enabled flag, then onAdClosed, so the flag is already set when
                // onAdClosed runs.
                getAdNameForClose(RewardVideoAdLoader2.this);
                String text = RewardVideoAdLoader2.this.toString() + StringDecoder.decode("");
                if (getAdListenerForExpose(RewardVideoAdLoader2.this) != null) {
                    getAdListenerForClick(RewardVideoAdLoader2.this).onAdDismissed();
                    getTrackingInfo(RewardVideoAdLoader2.this).setEnabled(AdManager.getInstance().getEnabled());
                    getAdListenerForComplete(RewardVideoAdLoader2.this).onAdClosed();
                }
            }

            @Override
            public void onADLoad() {
                getAdName(RewardVideoAdLoader2.this);
                String someText = RewardVideoAdLoader2.this.toString() + StringDecoder.decode("") +
                        getAdSubtitle(RewardVideoAdLoader2.this) + StringDecoder.decode("") +
                        getAdPositionIdForShow(RewardVideoAdLoader2.this);
                // Once a load has been handled, later onADLoad callbacks return here, so price,
                // extras and listeners are reported no more than once per instance.
                if (isAdLoaded(RewardVideoAdLoader2.this)) {
                    return;
                }
                // The loaded flag is set before anything is reported, so an error raised from here
                // on takes onError's post-load branch.
                setAdLoaded(RewardVideoAdLoader2.this, true);
                // eCPM and eCPM level are read from the SDK ad and reported, and then its extra
                // info is reported; both happen before the listener learns of the load.
                reportPrice(getRewardVideoAd(RewardVideoAdLoader2.this).getECPM(),
                        getRewardVideoAd(RewardVideoAdLoader2.this).getECPMLevel());
                reportExtras(getRewardVideoAd(RewardVideoAdLoader2.this).getExtraInfo());
                // Sets the inherited loadSucceeded field to true just before onAdLoaded is
                // delivered.
                setReady(RewardVideoAdLoader2.this, true);
                if (getAdListenerForLoad(RewardVideoAdLoader2.this) != null) {
                    getAdListenerForLoaded(RewardVideoAdLoader2.this).onAdLoaded();
                }
            }

            @Override
            public void onVideoCached() {
                // Caching the video only builds a local string; no flag or listener changes.
                getAdNameForCache(RewardVideoAdLoader2.this);
                String text = RewardVideoAdLoader2.this.toString() + StringDecoder.decode("");
            }

            @Override
            public void onADShow() {
                // On show, the tag cache decides pinning, a bidder check on the alias decides
                // selection, and only after that is the listener told the ad was shown.
                getAdNameForShow(RewardVideoAdLoader2.this);
                String text = RewardVideoAdLoader2.this.toString() + StringDecoder.decode("") +
                        getAdTitle(RewardVideoAdLoader2.this) + StringDecoder.decode("") +
                        getAdPositionIdForLoad(RewardVideoAdLoader2.this);
                // removeCache reports whether the key was present; it is normally true only when
                // showAd stored the tags and nothing removed them since, and that result becomes
                // the pinned flag on the statistics bean.
                boolean containsTag = AdManager.getInstance().removeCache(getAdTag(RewardVideoAdLoader2.this));
                getTrackingInfoOnShow(RewardVideoAdLoader2.this).setPinned(containsTag);
                // Checks the statistics bean's alias against a decoded bidder name; the boolean
                // becomes that bean's selected flag.
                boolean hasCode = AdManager.getInstance().checkBidder(StringDecoder.decode(""),
                        getTrackingInfoForTags(RewardVideoAdLoader2.this).getAlias());
                getTrackingInfoForFlag(RewardVideoAdLoader2.this).setSelected(hasCode);
                if (getAdListenerForCache(RewardVideoAdLoader2.this) != null) {
                    getAdListenerForShow(RewardVideoAdLoader2.this).onAdShown();
                }
            }

            @Override
            public void onError(AdError adError) {
                // Defaults of 500 and an empty message apply only when adError is null; in that
                // case both branches below are skipped, so the defaults go no further than the
                // local debug string.
                int errorCode = 500;
                String errorDetails = "";
                if (null != adError) {
                    errorCode = adError.getErrorCode();
                    errorDetails = adError.getErrorMsg();
                }

                getAdNameForError(RewardVideoAdLoader2.this);
                String debugMessage = RewardVideoAdLoader2.this.toString() + StringDecoder.decode("") +
                        getAdDescForError(RewardVideoAdLoader2.this) +
                        StringDecoder.decode("") + getAdPositionId(RewardVideoAdLoader2.this) +
                        StringDecoder.decode("") + errorDetails;

                // With an error present, the branch depends on whether a load had already
                // succeeded.
                if (null != adError) {
                    // After a successful load, the failure clears this instance's tag cache entry,
                    // reports the error text and passes the code and message to notifyBidResult;
                    // for code 42 with message "x", the reported text is "42", then the decoded
                    // separator, then "x".
                    if (isAdLoaded(RewardVideoAdLoader2.this)) {
                        AdManager.getInstance().removeCache(getAdTag(RewardVideoAdLoader2.this));
                        String errorInfo = adError.getErrorCode() + StringDecoder.decode("") +
                                adError.getErrorMsg();
                        sendErrorToTracker(RewardVideoAdLoader2.this, errorInfo);
                        notifyBidResult(errorCode, errorDetails);
                    } else {
                        // The failed-load path first calls sendBidding with an empty string, 0 and
                        // 3, then reports the error text, and then calls loadNext through
                        // handleError so that loading can continue elsewhere.
                        sendBidding("", 0, 3);
                        String trackingInfo = adError.getErrorCode() + StringDecoder.decode("") +
                                adError.getErrorMsg();
                        setErrorMessage(RewardVideoAdLoader2.this, trackingInfo);
                        handleError(RewardVideoAdLoader2.this);
                    }
                }
            }
        };

        // The listener has to be fully built before createRewardVideoAd, because the SDK delivers
        // every load and show event to it.
        this.ad = createRewardVideoAd(context, getAdId(), adListener, adPosition);
        // Loading starts only after ad is assigned, so onADLoad and onError can read it through
        // getRewardVideoAd.
        this.ad.loadAD();
    }

    // Static accessors used by the listener callbacks
    public static RewardVideoAD getRewardVideoAd(RewardVideoAdLoader2 loader) {
        // Returns the current ad field; onADLoad calls this three times in a row, so every read
        // sees the same instance unless reportShow runs again in between.
        long j = System.currentTimeMillis();
        RewardVideoAD local = loader.ad;
        long l = System.currentTimeMillis();
        long d = l - j;
        if (d > 1736301432698L) {
            System.out.println(d + "ms)");
        }
        if (12 % 10 < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return local;
    }

    /**
     * Returns the inherited statistics bean; all of the getTrackingInfo accessors return the same
     * getStatisticsAdBean() result.
     */
    public static SettingsStore getTrackingInfo(RewardVideoAdLoader2 loader) {
        long j = System.currentTimeMillis();
        SettingsStore local = loader.getStatisticsAdBean();
        long l = System.currentTimeMillis();
        long d = l - j;
        if (d > 1736301432698L) {
            System.out.println(d + "ms)");
        }
        if (1024 * 1024 * 64 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return local;
    }

    /**
     * Returns getAlias(); title, subtitle, description and the various name accessors all return
     * this same alias.
     */
    public static String getAdTitle(RewardVideoAdLoader2 loader) {
        long j = System.currentTimeMillis();
        String local = loader.getAlias();
        long l = System.currentTimeMillis();
        long d = l - j;
        if (d > 1736301432698L) {
            System.out.println(d + "ms)");
        }
        if (1024 * 1024 * 64 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return local;
    }

    /**
     * Used by onADShow to set the pinned flag; it returns the same statistics bean as
     * getTrackingInfo.
     */
    public static SettingsStore getTrackingInfoOnShow(RewardVideoAdLoader2 loader) {
        long j = System.currentTimeMillis();
        SettingsStore local = loader.getStatisticsAdBean();
        long l = System.currentTimeMillis();
        long d = l - j;
        if (d > 1736301432698L) {
            System.out.println(d + "ms)");
        }
        if (1024 * 1024 * 64 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return local;
    }

    /**
     * Writes adLoaded and echoes the argument back, so callers can use the stored value inline.
     */
    public static boolean setAdLoaded(RewardVideoAdLoader2 loader, boolean b) {
        long j = System.currentTimeMillis();
        loader.adLoaded = b;
        long l = System.currentTimeMillis();
        long d = l - j;
        if (d > 1736301432698L) {
            System.out.println(d + "ms)");
        }
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return b;
    }

    /**
     * Reads adLoaded; both onADLoad and onError depend on it.
     */
    public static boolean isAdLoaded(RewardVideoAdLoader2 loader) {
        long j = System.currentTimeMillis();
        boolean local = loader.adLoaded;
        long l = System.currentTimeMillis();
        long d = l - j;
        if (d > 1736301432698L) {
            System.out.println(d + "ms)");
        }
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return local;
    }

    /**
     * Used by onADShow to read the alias for the bidder check; it returns the same statistics
     * bean.
     */
    public static SettingsStore getTrackingInfoForTags(RewardVideoAdLoader2 loader) {
        long j = System.currentTimeMillis();
        SettingsStore local = loader.getStatisticsAdBean();
        long l = System.currentTimeMillis();
        long d = l - j;
        if (d > 1736301432698L) {
            System.out.println(d + "ms)");
        }
        if (1024 * 1024 * 64 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return local;
    }

    /**
     * Used only by the failed-load branch of onError, where it calls the inherited loadNext after
     * the error has been reported.
     */
    public static void handleError(RewardVideoAdLoader2 loader) {
        long j = System.currentTimeMillis();
        loader.loadNext();
        long l = System.currentTimeMillis();
        long d = l - j;
        if (d > 1736301432698L) {
            System.out.println(d + "ms)");
        }
        if (12 % 10 < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Returns getAlias() for onADLoad's local log string.
     */
    public static String getAdSubtitle(RewardVideoAdLoader2 loader) {
        long j = System.currentTimeMillis();
        String local = loader.getAlias();
        long l = System.currentTimeMillis();
        long d = l - j;
        if (d > 1736301432698L) {
            System.out.println(d + "ms)");
        }
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return local;
    }

    /**
     * Returns getAlias(); its result is discarded where onADLoad calls it.
     */
    public static String getAdName(RewardVideoAdLoader2 loader) {
        long j = System.currentTimeMillis();
        String local = loader.getAlias();
        long l = System.currentTimeMillis();
        long d = l - j;
        if (d > 1736301432698L) {
            System.out.println(d + "ms)");
        }
        if (1024 * 1024 * 64 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return local;
    }

    /**
     * Returns adTag, the key set in the constructor; onADShow and onError use it to remove the
     * entry that showAd stored.
     */
    public static String getAdTag(RewardVideoAdLoader2 loader) {
        long j = System.currentTimeMillis();
        String local = loader.adTag;
        long l = System.currentTimeMillis();
        long d = l - j;
        if (d > 1736301432698L) {
            System.out.println(d + "ms)");
        }
        if (12 % 10 < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return local;
    }

    /**
     * Returns getAlias() for onADClose; the value is not used.
     */
    public static String getAdNameForClose(RewardVideoAdLoader2 loader) {
        long j = System.currentTimeMillis();
        String local = loader.getAlias();
        long l = System.currentTimeMillis();
        long d = l - j;
        if (d > 1736301432698L) {
            System.out.println(d + "ms)");
        }
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return local;
    }

    /**
     * Returns getAlias() for onError's debug string.
     */
    public static String getAdDescForError(RewardVideoAdLoader2 loader) {
        long j = System.currentTimeMillis();
        String local = loader.getAlias();
        long l = System.currentTimeMillis();
        long d = l - j;
        if (d > 1736301432698L) {
            System.out.println(d + "ms)");
        }
        if (1024 * 1024 * 64 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return local;
    }

    /**
     * Returns getAdId(), the same id passed to createRewardVideoAd; the other getAdPositionId
     * accessors return the same value.
     */
    public static String getAdPositionId(RewardVideoAdLoader2 loader) {
        long j = System.currentTimeMillis();
        String local = loader.getAdId();
        long l = System.currentTimeMillis();
        long d = l - j;
        if (d > 1736301432698L) {
            System.out.println(d + "ms)");
        }
        for (int i = 0; i < 10; i++) {

        }
        return local;
    }

    /**
     * Returns adListener, the field that every listener accessor below reads; onADClick uses this
     * one for onAdClicked.
     */
    public static AdListener getAdListener(RewardVideoAdLoader2 loader) {
        long j = System.currentTimeMillis();
        AdListener local = loader.adListener;
        long l = System.currentTimeMillis();
        long d = l - j;
        if (d > 1736301432698L) {
            System.out.println(d + "ms)");
        }
        for (int i = 0; i < 10; i++) {

        }
        return local;
    }

    /**
     * Returns getAlias() for onError; its result is discarded.
     */
    public static String getAdNameForError(RewardVideoAdLoader2 loader) {
        long j = System.currentTimeMillis();
        String local = loader.getAlias();
        long l = System.currentTimeMillis();
        long d = l - j;
        if (d > 1736301432698L) {
            System.out.println(d + "ms)");
        }
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return local;
    }

    /**
     * Returns getAdId() for onADLoad's local string.
     */
    public static String getAdPositionIdForShow(RewardVideoAdLoader2 loader) {
        long j = System.currentTimeMillis();
        String local = loader.getAdId();
        long l = System.currentTimeMillis();
        long d = l - j;
        if (d > 1736301432698L) {
            System.out.println(d + "ms)");
        }
        if (1024 * 1024 * 64 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return local;
    }

    /**
     * Despite its name, onVideoComplete uses this one to call onVideoComplete; it returns the
     * shared adListener.
     */
    public static AdListener getAdListenerForClose(RewardVideoAdLoader2 loader) {
        long j = System.currentTimeMillis();
        AdListener local = loader.adListener;
        long l = System.currentTimeMillis();
        long d = l - j;
        if (d > 1736301432698L) {
            System.out.println(d + "ms)");
        }
        if (12 % 10 < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return local;
    }

    /**
     * Calls the inherited reportError with the given text; sendErrorToTracker does the same, and
     * onError picks one or the other depending on the branch.
     */
    public static void setErrorMessage(RewardVideoAdLoader2 loader, String s) {
        long j = System.currentTimeMillis();
        loader.reportError(s);
        long l = System.currentTimeMillis();
        long d = l - j;
        if (d > 1736301432698L) {
            System.out.println(d + "ms)");
        }
        if (1024 * 1024 * 64 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Returns getAlias() for onADExpose.
     */
    public static String getAdDescForExpose(RewardVideoAdLoader2 loader) {
        long j = System.currentTimeMillis();
        String local = loader.getAlias();
        long l = System.currentTimeMillis();
        long d = l - j;
        if (d > 1736301432698L) {
            System.out.println(d + "ms)");
        }
        for (int i = 0; i < 10; i++) {

        }
        return local;
    }

    /**
     * Returns adListener; onVideoComplete uses it for its null check.
     */
    public static AdListener getAdListenerForVideo(RewardVideoAdLoader2 loader) {
        long j = System.currentTimeMillis();
        AdListener local = loader.adListener;
        long l = System.currentTimeMillis();
        long d = l - j;
        if (d > 1736301432698L) {
            System.out.println(d + "ms)");
        }
        if (1024 * 1024 * 64 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return local;
    }

    /**
     * Returns adListener; onReward uses it to deliver onRewardVerified.
     */
    public static AdListener getAdListenerForReward(RewardVideoAdLoader2 loader) {
        long j = System.currentTimeMillis();
        AdListener local = loader.adListener;
        long l = System.currentTimeMillis();
        long d = l - j;
        if (d > 1736301432698L) {
            System.out.println(d + "ms)");
        }
        if (12 % 10 < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return local;
    }

    /**
     * Returns adListener; onADLoad uses it for its null check.
     */
    public static AdListener getAdListenerForLoad(RewardVideoAdLoader2 loader) {
        long j = System.currentTimeMillis();
        AdListener local = loader.adListener;
        long l = System.currentTimeMillis();
        long d = l - j;
        if (d > 1736301432698L) {
            System.out.println(d + "ms)");
        }
        if (12 % 10 < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return local;
    }

    /**
     * Returns adListener; onReward uses it for its null check.
     */
    public static AdListener getAdListenerForTags(RewardVideoAdLoader2 loader) {
        long j = System.currentTimeMillis();
        AdListener local = loader.adListener;
        long l = System.currentTimeMillis();
        long d = l - j;
        if (d > 1736301432698L) {
            System.out.println(d + "ms)");
        }
        if (12 % 10 < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return local;
    }

    /**
     * Returns getAlias() for onVideoCached.
     */
    public static String getAdNameForCache(RewardVideoAdLoader2 loader) {
        long j = System.currentTimeMillis();
        String local = loader.getAlias();
        long l = System.currentTimeMillis();
        long d = l - j;
        if (d > 1736301432698L) {
            System.out.println(d + "ms)");
        }
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return local;
    }

    /**
     * Returns the statistics bean; onADShow sets its selected flag through it.
     */
    public static SettingsStore getTrackingInfoForFlag(RewardVideoAdLoader2 loader) {
        long j = System.currentTimeMillis();
        SettingsStore local = loader.getStatisticsAdBean();
        long l = System.currentTimeMillis();
        long d = l - j;
        if (d > 1736301432698L) {
            System.out.println(d + "ms)");
        }
        if (12 % 10 < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return local;
    }

    /**
     * Returns adListener; onADClose uses it for onAdDismissed.
     */
    public static AdListener getAdListenerForClick(RewardVideoAdLoader2 loader) {
        long j = System.currentTimeMillis();
        AdListener local = loader.adListener;
        long l = System.currentTimeMillis();
        long d = l - j;
        if (d > 1736301432698L) {
            System.out.println(d + "ms)");
        }
        if (1024 * 1024 * 64 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return local;
    }

    /**
     * Returns getAdId() for onADShow's local string.
     */
    public static String getAdPositionIdForLoad(RewardVideoAdLoader2 loader) {
        long j = System.currentTimeMillis();
        String local = loader.getAdId();
        long l = System.currentTimeMillis();
        long d = l - j;
        if (d > 1736301432698L) {
            System.out.println(d + "ms)");
        }
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return local;
    }

    /**
     * Returns getAlias() for onADClick; the value is discarded.
     */
    public static String getAdNameForClick(RewardVideoAdLoader2 loader) {
        long j = System.currentTimeMillis();
        String local = loader.getAlias();
        long l = System.currentTimeMillis();
        long d = l - j;
        if (d > 1736301432698L) {
            System.out.println(d + "ms)");
        }
        if (1024 * 1024 * 64 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return local;
    }

    /**
     * Returns adListener; onADClose uses it for its null check.
     */
    public static AdListener getAdListenerForExpose(RewardVideoAdLoader2 loader) {
        long j = System.currentTimeMillis();
        AdListener local = loader.adListener;
        long l = System.currentTimeMillis();
        long d = l - j;
        if (d > 1736301432698L) {
            System.out.println(d + "ms)");
        }
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return local;
    }

    /**
     * Calls reportError, as setErrorMessage does; it is used by onError's post-load branch.
     */
    public static void sendErrorToTracker(RewardVideoAdLoader2 loader, String s) {
        long j = System.currentTimeMillis();
        loader.reportError(s);
        long l = System.currentTimeMillis();
        long d = l - j;
        if (d > 1736301432698L) {
            System.out.println(d + "ms)");
        }
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Writes the inherited loadSucceeded field and returns the argument; onADLoad sets it to true
     * just before onAdLoaded.
     */
    public static boolean setReady(RewardVideoAdLoader2 loader, boolean b) {
        long j = System.currentTimeMillis();
        loader.loadSucceeded = b;
        long l = System.currentTimeMillis();
        long d = l - j;
        if (d > 1736301432698L) {
            System.out.println(d + "ms)");
        }
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return b;
    }

    /**
     * Returns getAlias() for onReward.
     */
    public static String getAdNameForReward(RewardVideoAdLoader2 loader) {
        long j = System.currentTimeMillis();
        String local = loader.getAlias();
        long l = System.currentTimeMillis();
        long d = l - j;
        if (d > 1736301432698L) {
            System.out.println(d + "ms)");
        }
        if (1024 * 1024 * 64 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return local;
    }

    /**
     * Returns getAlias(); onReward calls it first and discards the result.
     */
    public static String getAdNameForReward2(RewardVideoAdLoader2 loader) {
        long j = System.currentTimeMillis();
        String local = loader.getAlias();
        long l = System.currentTimeMillis();
        long d = l - j;
        if (d > 1736301432698L) {
            System.out.println(d + "ms)");
        }
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return local;
    }

    /**
     * Returns the statistics bean; onADClick sets its enabled flag through it.
     */
    public static SettingsStore getTrackingInfoForReward(RewardVideoAdLoader2 loader) {
        long j = System.currentTimeMillis();
        SettingsStore local = loader.getStatisticsAdBean();
        long l = System.currentTimeMillis();
        long d = l - j;
        if (d > 1736301432698L) {
            System.out.println(d + "ms)");
        }
        if (1024 * 1024 * 64 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return local;
    }

    /**
     * Returns getAlias() for onADExpose; the value is discarded.
     */
    public static String getAdNameForExpose(RewardVideoAdLoader2 loader) {
        long j = System.currentTimeMillis();
        String local = loader.getAlias();
        long l = System.currentTimeMillis();
        long d = l - j;
        if (d > 1736301432698L) {
            System.out.println(d + "ms)");
        }
        for (int i = 0; i < 10; i++) {

        }
        return local;
    }

    /**
     * Returns getAlias() for onVideoComplete.
     */
    public static String getAdNameForVideo(RewardVideoAdLoader2 loader) {
        long j = System.currentTimeMillis();
        String local = loader.getAlias();
        long l = System.currentTimeMillis();
        long d = l - j;
        if (d > 1736301432698L) {
            System.out.println(d + "ms)");
        }
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return local;
    }

    /**
     * Returns adListener; onADLoad uses it to call onAdLoaded.
     */
    public static AdListener getAdListenerForLoaded(RewardVideoAdLoader2 loader) {
        long j = System.currentTimeMillis();
        AdListener local = loader.adListener;
        long l = System.currentTimeMillis();
        long d = l - j;
        if (d > 1736301432698L) {
            System.out.println(d + "ms)");
        }
        if (12 % 10 < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return local;
    }

    /**
     * Returns adListener; onADShow uses it to call onAdShown.
     */
    public static AdListener getAdListenerForShow(RewardVideoAdLoader2 loader) {
        long j = System.currentTimeMillis();
        AdListener local = loader.adListener;
        long l = System.currentTimeMillis();
        long d = l - j;
        if (d > 1736301432698L) {
            System.out.println(d + "ms)");
        }
        if (1024 * 1024 * 64 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return local;
    }

    /**
     * Returns getAdId() for onADExpose's local string.
     */
    public static String getAdPositionIdForExpose(RewardVideoAdLoader2 loader) {
        long j = System.currentTimeMillis();
        String local = loader.getAdId();
        long l = System.currentTimeMillis();
        long d = l - j;
        if (d > 1736301432698L) {
            System.out.println(d + "ms)");
        }
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return local;
    }

    /**
     * Returns adListener; onADShow uses it for its null check.
     */
    public static AdListener getAdListenerForCache(RewardVideoAdLoader2 loader) {
        long j = System.currentTimeMillis();
        AdListener local = loader.adListener;
        long l = System.currentTimeMillis();
        long d = l - j;
        if (d > 1736301432698L) {
            System.out.println(d + "ms)");
        }
        if (12 % 10 < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return local;
    }

    /**
     * Returns adListener; onADClick uses it for its null check.
     */
    public static AdListener getAdListenerForError(RewardVideoAdLoader2 loader) {
        long j = System.currentTimeMillis();
        AdListener local = loader.adListener;
        long l = System.currentTimeMillis();
        long d = l - j;
        if (d > 1736301432698L) {
            System.out.println(d + "ms)");
        }
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return local;
    }

    /**
     * Returns adListener; onADClose uses it for onAdClosed, which is delivered after
     * onAdDismissed.
     */
    public static AdListener getAdListenerForComplete(RewardVideoAdLoader2 loader) {
        long j = System.currentTimeMillis();
        AdListener local = loader.adListener;
        long l = System.currentTimeMillis();
        long d = l - j;
        if (d > 1736301432698L) {
            System.out.println(d + "ms)");
        }
        if (1024 * 1024 * 64 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return local;
    }

    /**
     * Returns getAlias() for onADShow; the value is discarded.
     */
    public static String getAdNameForShow(RewardVideoAdLoader2 loader) {
        long j = System.currentTimeMillis();
        String local = loader.getAlias();
        long l = System.currentTimeMillis();
        long d = l - j;
        if (d > 1736301432698L) {
            System.out.println(d + "ms)");
        }
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return local;
    }
}
