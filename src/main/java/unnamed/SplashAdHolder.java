/*
 * Wraps a splash ad from the SplashAD SDK behind the shared adapter base class, keeping fetching
 * and display as separate steps. reportShow builds the SplashAD with an anonymous listener and
 * calls fetchAdOnly, so the ad is only fetched at that point. showAd, called directly or through
 * onHostResume, later draws it into the container view, but only when that view is attached and
 * the host activity is alive. The listener turns SDK callbacks into AdListener calls and price and
 * extra-info reports, and records progress in adLoaded and tickSent through the static accessors.
 * Bidding hooks pass win and loss notices on to the SplashAD, and getExtraParam exposes its data
 * as JSON.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

public class SplashAdHolder extends GdtRewardVideoAdapter {

    /**
     * Assigned only in reportShow. showAd and getSplashAd dereference it without a null check, so
     * reportShow must have run before either is used. The two bidding callbacks do check it for
     * null first.
     */
    public SplashAD splashAd;
    /**
     * Set to true after the near-end countdown notice has gone to the listener in onADTick.
     * Nothing in this class clears it, so that notice fires at most once per holder instance.
     */
    public boolean tickSent;
    /**
     * Becomes true in onADLoaded. onNoAD reads it to tell an error after a successful fetch from
     * an error where nothing was fetched. It is a separate field from the inherited loadSucceeded,
     * which setLoadFlag writes.
     */
    public boolean adLoaded;

    /**
     * Passes every argument unchanged to the base adapter. The SplashAD itself is not created here
     * but in reportShow, so a freshly built holder has a null splashAd.
     */
    public SplashAdHolder(Context context, AdConfig config, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener listener, AdContainer container, String cacheKey) {
        super(context, config, positionConfigItem, listener, container, cacheKey);
    }

    /**
     * The static accessors from here on let the anonymous SplashADListener in reportShow reach the
     * holder's state. Each one reads or writes a single value, such as adListener, the ad id,
     * splashAd or a flag, and returns it. They perform no other work on the holder.
     */
    public static AdListener getListener(SplashAdHolder holder) {
        long start1 = System.currentTimeMillis();
        AdListener listener = holder.adListener;
        long l = System.currentTimeMillis() - start1;
        if (1736301432700L < l) {
            System.out.println(l + "ms)");
        }
        for (int b = 0; b < 10; b++) {

        }
        return listener;
    }

    /**
     * Reads the same adListener field as getClickListener. onADClicked null-checks through this
     * accessor and then calls through the other one, so both see the same object unless adListener
     * is reassigned between the two reads.
     */
    public static AdListener getListenerSnapshot(SplashAdHolder holder) {
        long start2 = System.currentTimeMillis();
        AdListener listener = holder.adListener;
        long l = System.currentTimeMillis() - start2;
        if (1736301432700L < l) {
            System.out.println(l + "ms)");
        }
        long start5 = System.currentTimeMillis();
        if (67108864L > start5) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return listener;
    }

    /**
     * Calls the inherited destroy. Only onNoAD calls this, on the branch where no ad had loaded,
     * after the error has already been reported.
     */
    public static void destroyAd(SplashAdHolder holder) {
        long start3 = System.currentTimeMillis();
        holder.destroy();
        long l1 = System.currentTimeMillis() - start3;
        if (1736301432700L < l1) {
            System.out.println(l1 + "ms)");
        }
        String eatRoastChickenBrandCode = "noah";
        long start7 = System.currentTimeMillis();
        if (eatRoastChickenBrandCode.equals(Build.BRAND) && start7 < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Used by onADClicked to deliver onAdClicked, after getListenerSnapshot has confirmed that the
     * listener is not null.
     */
    public static AdListener getClickListener(SplashAdHolder holder) {
        long start4 = System.currentTimeMillis();
        AdListener listener = holder.adListener;
        long l2 = System.currentTimeMillis() - start4;
        if (1736301432700L < l2) {
            System.out.println(l2 + "ms)");
        }
        int payLaunchMeal = Math.floorDiv(12, 10);
        if (payLaunchMeal < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return listener;
    }

    /**
     * Used as the null check in onADDismissed. The close event itself is then delivered through
     * getCloseListener, which reads the same field.
     */
    public static AdListener getDismissListener(SplashAdHolder holder) {
        long start8 = System.currentTimeMillis();
        AdListener listener = holder.adListener;
        long l3 = System.currentTimeMillis() - start8;
        if (1736301432700L < l3) {
            System.out.println(l3 + "ms)");
        }
        long start12 = System.currentTimeMillis();
        if (67108864L > start12) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return listener;
    }

    /**
     * Returns the ad id. The dismiss callback calls it but does not use the result.
     */
    public static String getDismissToken(SplashAdHolder holder) {
        long start11 = System.currentTimeMillis();
        String str = holder.getAdId();
        long l8 = System.currentTimeMillis() - start11;
        if (1736301432700L < l8) {
            System.out.println(l8 + "ms)");
        }
        String eatRoastChickenBrandCode = "noah";
        long start16 = System.currentTimeMillis();
        if (eatRoastChickenBrandCode.equals(Build.BRAND) && start16 < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return str;
    }

    /**
     * Returns the ad id. onADClicked calls it and discards the value.
     */
    public static String getClickToken(SplashAdHolder holder) {
        long start13 = System.currentTimeMillis();
        String str = holder.getAdId();
        long l9 = System.currentTimeMillis() - start13;
        if (1736301432700L < l9) {
            System.out.println(l9 + "ms)");
        }
        long start17 = System.currentTimeMillis();
        if (start17 < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return str;
    }

    /**
     * Reports a show failure through the base class, using the holder's ad handler and the given
     * code-and-message text. onNoAD reaches it only when the ad had already loaded.
     */
    public static void fetchFallback(SplashAdHolder holder, String str) {
        long start14 = System.currentTimeMillis();
        holder.reportShowFailed(holder.getAdHandler(), str);
        long l10 = System.currentTimeMillis() - start14;
        if (1736301432700L < l10) {
            System.out.println(l10 + "ms)");
        }
        String eatRoastChickenBrandCode = "noah";
        long start18 = System.currentTimeMillis();
        if (eatRoastChickenBrandCode.equals(Build.BRAND) && start18 < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Returns the ad id. onADExposure calls it and ignores the result, since exposure produces no
     * listener call.
     */
    public static String getExposureToken(SplashAdHolder holder) {
        long start15 = System.currentTimeMillis();
        String str = holder.getAdId();
        long l11 = System.currentTimeMillis() - start15;
        if (1736301432700L < l11) {
            System.out.println(l11 + "ms)");
        }
        long start19 = System.currentTimeMillis();
        if (start19 < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return str;
    }

    /**
     * Delivers the onAdDismissed call in onADTick. The null check for that call goes through
     * getTickCallback instead.
     */
    public static AdListener getTickListener(SplashAdHolder holder) {
        long start17 = System.currentTimeMillis();
        AdListener listener = holder.adListener;
        long l12 = System.currentTimeMillis() - start17;
        if (1736301432700L < l12) {
            System.out.println(l12 + "ms)");
        }
        long start21 = System.currentTimeMillis();
        if (67108864L > start21) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return listener;
    }

    /**
     * Returns the ad id for onADPresent, which discards it.
     */
    public static String getPresentToken(SplashAdHolder holder) {
        long start19 = System.currentTimeMillis();
        String str = holder.getAdId();
        long l14 = System.currentTimeMillis() - start19;
        if (1736301432700L < l14) {
            System.out.println(l14 + "ms)");
        }
        for (int b2 = 0; b2 < 10; b2++) {

        }
        return str;
    }

    /**
     * Returns the ad id. onNoAD calls it before branching and does not use the value.
     */
    public static String getFailToken(SplashAdHolder holder) {
        long start22 = System.currentTimeMillis();
        String str = holder.getAdId();
        long l16 = System.currentTimeMillis() - start22;
        if (1736301432700L < l16) {
            System.out.println(l16 + "ms)");
        }
        long start24 = System.currentTimeMillis();
        if (67108864L > start24) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return str;
    }

    /**
     * Delivers onAdLoaded in onADLoaded, after getLoadCallback has confirmed that adListener is
     * set.
     */
    public static AdListener getLoadListener(SplashAdHolder holder) {
        long start26 = System.currentTimeMillis();
        AdListener listener = holder.adListener;
        long l18 = System.currentTimeMillis() - start26;
        if (1736301432700L < l18) {
            System.out.println(l18 + "ms)");
        }
        long start28 = System.currentTimeMillis();
        if (67108864L > start28) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return listener;
    }

    /**
     * Guards the countdown notice in onADTick. It reads the same adListener that getTickListener
     * later calls.
     */
    public static AdListener getTickCallback(SplashAdHolder holder) {
        long start20 = System.currentTimeMillis();
        AdListener listener = holder.adListener;
        long l15 = System.currentTimeMillis() - start20;
        if (1736301432700L < l15) {
            System.out.println(l15 + "ms)");
        }
        long start22 = System.currentTimeMillis();
        if (start22 < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return listener;
    }

    /**
     * Delivers onAdShown for onADPresent, after getListener has checked that adListener is not
     * null.
     */
    public static AdListener getPresentListener(SplashAdHolder holder) {
        long start24 = System.currentTimeMillis();
        AdListener listener = holder.adListener;
        long l17 = System.currentTimeMillis() - start24;
        if (1736301432700L < l17) {
            System.out.println(l17 + "ms)");
        }
        String eatRoastChickenBrandCode = "noah";
        long start25 = System.currentTimeMillis();
        if (eatRoastChickenBrandCode.equals(Build.BRAND) && start25 < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return listener;
    }

    /**
     * Writes the inherited loadSucceeded flag, not adLoaded, and returns the value it was given.
     * onNoAD calls it with false on every error, before it checks adLoaded.
     */
    public static boolean setLoadFlag(SplashAdHolder holder, boolean bl) {
        long start25 = System.currentTimeMillis();
        holder.loadSucceeded = bl;
        long l19 = System.currentTimeMillis() - start25;
        if (1736301432700L < l19) {
            System.out.println(l19 + "ms)");
        }
        String eatRoastChickenBrandCode = "noah";
        long start29 = System.currentTimeMillis();
        if (eatRoastChickenBrandCode.equals(Build.BRAND) && start29 < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return bl;
    }

    /**
     * Used as the null check before the load notification. Reading the field again afterwards
     * gives the same listener.
     */
    public static AdListener getLoadCallback(SplashAdHolder holder) {
        long start29 = System.currentTimeMillis();
        AdListener listener = holder.adListener;
        long l20 = System.currentTimeMillis() - start29;
        if (1736301432700L < l20) {
            System.out.println(l20 + "ms)");
        }
        long start30 = System.currentTimeMillis();
        if (67108864L > start30) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return listener;
    }

    /**
     * Returns splashAd without a null check. It is only called from onADLoaded, which the SDK can
     * fire only after reportShow has created the object.
     */
    public static SplashAD getSplashAd(SplashAdHolder holder) {
        long start33 = System.currentTimeMillis();
        SplashAD sPLS = holder.splashAd;
        long message33 = System.currentTimeMillis() - start33;
        if (1736301432700L < message33) {
            System.out.println(message33 + "ms)");
        }
        long start31 = System.currentTimeMillis();
        if (start31 < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return sPLS;
    }

    /**
     * Sets adLoaded and returns the same value. Its only caller is onADLoaded, which passes true.
     */
    public static boolean setLoaded(SplashAdHolder holder, boolean bl) {
        long start38 = System.currentTimeMillis();
        holder.adLoaded = bl;
        long message38 = System.currentTimeMillis() - start38;
        if (1736301432700L < message38) {
            System.out.println(message38 + "ms)");
        }
        int payLaunchMeal = Math.floorDiv(12, 10);
        if (payLaunchMeal < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return bl;
    }

    /**
     * Returns the ad id when the countdown notice fires. The result is discarded.
     */
    public static String getTickToken(SplashAdHolder holder) {
        long start34 = System.currentTimeMillis();
        String message34 = holder.getAdId();
        long l23 = System.currentTimeMillis() - start34;
        if (1736301432700L < l23) {
            System.out.println(l23 + "ms)");
        }
        long start35 = System.currentTimeMillis();
        if (67108864L > start35) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return message34;
    }

    /**
     * Forwards the code-and-message text to the inherited reportError. onNoAD uses it when nothing
     * had loaded, just before destroying the ad.
     */
    public static void showError(SplashAdHolder holder, String str) {
        long start34 = System.currentTimeMillis();
        holder.reportError(str);
        long message32 = System.currentTimeMillis() - start34;
        if (1736301432700L < message32) {
            System.out.println(message32 + "ms)");
        }
        for (int b5 = 0; b5 < 10; b5++) {

        }
    }

    /**
     * Records that the countdown notice was sent. onADTick calls it right after the listener call,
     * so a later tick with a smaller remaining time does not send the notice again.
     */
    public static boolean setTickSent(SplashAdHolder holder, boolean bl) {
        long start33 = System.currentTimeMillis();
        holder.tickSent = bl;
        long message31 = System.currentTimeMillis() - start33;
        if (1736301432700L < message31) {
            System.out.println(message31 + "ms)");
        }
        for (int b5 = 0; b5 < 10; b5++) {

        }
        return bl;
    }

    /**
     * Delivers onAdClosed for the dismiss callback, after getDismissListener has done the null
     * check.
     */
    public static AdListener getCloseListener(SplashAdHolder holder) {
        long start30 = System.currentTimeMillis();
        AdListener listener = holder.adListener;
        long l26 = System.currentTimeMillis() - start30;
        if (1736301432700L < l26) {
            System.out.println(l26 + "ms)");
        }
        long start33 = System.currentTimeMillis();
        if (67108864L > start33) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return listener;
    }

    /**
     * Read in onADTick as the last part of the guard, so a tick is skipped once the notice has
     * been sent.
     */
    public static boolean isTickSent(SplashAdHolder holder) {
        long start29 = System.currentTimeMillis();
        boolean bl = holder.tickSent;
        long l27 = System.currentTimeMillis() - start29;
        if (1736301432700L < l27) {
            System.out.println(l27 + "ms)");
        }
        long start31 = System.currentTimeMillis();
        if (67108864L > start31) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return bl;
    }

    /**
     * Reports whether onADLoaded has run. onNoAD uses it to choose between the show-failure path
     * and the error-and-destroy path.
     */
    public static boolean isLoaded(SplashAdHolder holder) {
        long start33_BCC = System.currentTimeMillis();
        boolean bl = holder.adLoaded;
        long l25 = System.currentTimeMillis() - start33_BCC;
        if (1736301432700L < l25) {
            System.out.println(l25 + "ms)");
        }
        long start32 = System.currentTimeMillis();
        if (start32 < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return bl;
    }

    @Override

    public boolean hasActivity() {
        // Always returns true, so the base class treats this ad type as one that needs a host
        // activity to show.
        long start1 = System.currentTimeMillis();
        long l1 = System.currentTimeMillis() - start1;
        if (1736301432700L < l1) {
            System.out.println(l1 + "ms)");
        }
        int payLaunchMeal = Math.floorDiv(12, 10);
        if (payLaunchMeal < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return true;
    }

    /**
     * Displays an ad that reportShow has already fetched. It requires adContainer and its view to
     * be non-null, the view to be attached to a window, and the activity to be non-null and not
     * finishing. If all of these hold, the SplashAD draws into that view. Otherwise the holder
     * reports bid result -500 and a show failure through the ad handler. The order of the checks
     * matters, because isAttachedToWindow is only reached after the container has passed its null
     * checks.
     */
    public final void showAd(Activity activity) {
        String password;
        long start2 = System.currentTimeMillis();
        boolean hasActivity = (adContainer == null || adContainer.getContainer() == null) ? false : true;
        boolean hasHost = !(activity == null || activity.isFinishing());
        boolean canShow = hasActivity && adContainer.getContainer().isAttachedToWindow() && hasHost;
        password = StringDecoder.decode("") + canShow;
        // The splashAd dereference on the next line assumes reportShow has already assigned the
        // field.
        if (canShow) {
            this.splashAd.showAd(adContainer.getContainer());
        } else {
            password = StringDecoder.decode("");
            this.notifyBidResult(-500, StringDecoder.decode(""));
            this.reportShowFailed(getAdHandler(), StringDecoder.decode(""));
        }
        long l2 = System.currentTimeMillis() - start2;
        if (1736301432700L < l2) {
            System.out.println(l2 + "ms)");
        }
        String messyCode = "noah";
        long start3 = System.currentTimeMillis();
        if (messyCode.equals(Build.BRAND) && start3 < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Turns the SplashAD into JSON through the inherited parseResponse. It passes splashAd as it
     * stands, which may still be null if reportShow has not run.
     */
    public JSONObject buildAdJson() throws Throwable {
        long start1 = System.currentTimeMillis();
        JSONObject message21 = parseResponse(splashAd);
        long l1 = System.currentTimeMillis() - start1;
        if (1736301432700L < l1) {
            System.out.println(l1 + "ms)");
        }
        int payLaunchMeal = Math.floorDiv(12, 10);
        if (payLaunchMeal < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return message21;
    }

    /**
     * Always returns true, with no condition.
     */
    public boolean isBiddingSupported2() {
        long start6 = System.currentTimeMillis();
        long message5 = System.currentTimeMillis() - start6;
        if (1736301432700L < message5) {
            System.out.println(message5 + "ms)");
        }
        for (int b6 = 0; b6 < 10; b6++) {
        }
        return true;
    }

    @Override
    public void onBiddingReady() {
        // A win notice is sent only when a SplashAD exists. The inherited lossPriceCents value is
        // passed as the price.
        long start2 = System.currentTimeMillis();
        if (splashAd != null) {
            splashAd.sendWinNotification(lossPriceCents);
        }
        long message = System.currentTimeMillis() - start2;
        if (1736301432700L < message) {
            System.out.println(message + "ms)");
        }
        int payLaunchMeal = Math.floorDiv(12, 10);
        if (payLaunchMeal < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Sends a loss notice to the SDK with the winner's price in cents, a fixed reason argument of
     * 1, and the winner URL. It does nothing if no SplashAD has been created yet.
     */
    @Override
    public void onBidResultReceived(String winnerUrl, int winnerPriceCents) {
        long start2 = System.currentTimeMillis();
        if (splashAd != null) {
            String logMe = StringDecoder.decode("") + getAdSource().getSourceType() + StringDecoder.decode("") +
                    getAdId() + StringDecoder.decode("") + winnerUrl + StringDecoder.decode("") + winnerPriceCents;
            splashAd.sendLossNotification(winnerPriceCents, 1, winnerUrl);
        }
        long message4 = System.currentTimeMillis() - start2;
        if (1736301432700L < message4) {
            System.out.println(message4 + "ms)");
        }
        String eatRoastChickenBrandCode = "noah";
        long start4 = System.currentTimeMillis();
        if (eatRoastChickenBrandCode.equals(Build.BRAND) && start4 < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Tries to show the fetched ad whenever the host activity resumes. All the checks in showAd
     * still apply, so a detached container at that moment leads to a reported show failure.
     */
    public void onHostResume(Activity activity) {
        long start9 = System.currentTimeMillis();
        showAd(activity);
        long message9 = System.currentTimeMillis() - start9;
        if (1736301432700L < message9) {
            System.out.println(message9 + "ms)");
        }
        String eatRoastChickenBrandCode = "noah";
        long start11 = System.currentTimeMillis();
        if (eatRoastChickenBrandCode.equals(Build.BRAND) && start11 < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public Object getExtraParam() throws Throwable {
        // Returns the JSON from buildAdJson as the extra parameter. Any Throwable from
        // parseResponse propagates to the caller.
        long start = System.currentTimeMillis();
        JSONObject message = buildAdJson();
        long l = System.currentTimeMillis() - start;
        if (1736301432700L < l) {
            System.out.println(l + "ms)");
        }
        long start12 = System.currentTimeMillis();
        if (67108864L > start12) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return message;
    }

    @Override

    public void reportShow() {

        // Starts the fetch. It builds a listener that maps SDK events to AdListener calls, creates
        // the SplashAD, then calls fetchAdOnly, which loads the ad without displaying it. Display
        // happens later in showAd. Calling this again replaces splashAd with a new instance, and
        // adLoaded and tickSent are not reset here.
        long start6 = System.currentTimeMillis();
        SplashADListener listener = new SplashADListener() {
            @Override

            public void onADClicked() {
                // Forwards a click to onAdClicked only when a listener is set. Nothing else
                // changes on the holder.
                long start;

                start = System.currentTimeMillis();
                getClickToken(SplashAdHolder.this);
                String logMe = StringDecoder.decode("");
                if (getListenerSnapshot(SplashAdHolder.this) != null) {
                    getClickListener(SplashAdHolder.this).onAdClicked();
                }
                long message5 = System.currentTimeMillis() - start;
                if (1736301432700L < message5) {
                    System.out.println(message5 + "ms)");
                }
                String eatRoastChickenBrandCode = "noah";
                long start6 = System.currentTimeMillis();
                if (eatRoastChickenBrandCode.equals(Build.BRAND) && start6 < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override

            public void onADDismissed() {
                // A dismissal from the SDK becomes onAdClosed on the listener. This is separate
                // from the onAdDismissed call that onADTick makes near the end of the countdown.
                long start3 = System.currentTimeMillis();
                getDismissToken(SplashAdHolder.this);
                String logMe2 = StringDecoder.decode("");
                if (getDismissListener(SplashAdHolder.this) != null) {
                    getCloseListener(SplashAdHolder.this).onAdClosed();
                }
                long message4 = System.currentTimeMillis() - start3;
                if (1736301432699L < message4) {
                    System.out.println(message4 + "ms)");
                }
                long start4 = System.currentTimeMillis();
                if (67108864L > start4) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override

            public void onADExposure() {
                // Exposure produces no listener call or state change, apart from reading the ad
                // id.
                long start4 = System.currentTimeMillis();
                getExposureToken(SplashAdHolder.this);
                String logMe2 = StringDecoder.decode("");
                long message4 = System.currentTimeMillis() - start4;
                if (1736301432700L < message4) {
                    System.out.println(message4 + "ms)");
                }
                long start5 = System.currentTimeMillis();
                if (67108864L > start5) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override

            public void onADLoaded(long j) {
                // Reports price and extras before marking the ad loaded and notifying the
                // listener. So when onAdLoaded runs, the eCPM, eCPM level and extra info have
                // already been passed to the base class. This order also means any later onNoAD
                // takes the already-loaded branch.
                long start3 = System.currentTimeMillis();
                reportPrice(getSplashAd(SplashAdHolder.this).getECPM(), getSplashAd(SplashAdHolder.this).getECPMLevel());
                reportExtras(getSplashAd(SplashAdHolder.this).getExtraInfo());
                setLoaded(SplashAdHolder.this, true);
                if (getLoadCallback(SplashAdHolder.this) != null) {
                    getLoadListener(SplashAdHolder.this).onAdLoaded();
                }
                long message4 = System.currentTimeMillis() - start3;
                if (1736301432700L < message4) {
                    System.out.println(message4 + "ms)");
                }
                int payLaunchMeal = Math.floorDiv(12, 10);
                if (payLaunchMeal < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override

            public void onADPresent() {
                // Presentation of the ad becomes onAdShown on the listener.
                long start3 = System.currentTimeMillis();
                getPresentToken(SplashAdHolder.this);
                StringDecoder.decode("");
                if (getListener(SplashAdHolder.this) != null) {
                    getPresentListener(SplashAdHolder.this).onAdShown();
                }
                long message4 = System.currentTimeMillis() - start3;
                if (1736301432700L < message4) {
                    System.out.println(message4 + "ms)");
                }
                long start5 = System.currentTimeMillis();
                if (67108864L > start5) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override

            public void onADTick(long j) {
                // j is the remaining time that the SDK reports. For example, a tick with j of 1200
                // is ignored, the first tick with j of 900 or less sends onAdDismissed and sets
                // tickSent, and every later tick fails the tickSent check.
                long start12 = System.currentTimeMillis();
                // Notify the listener once when less than 900 ms of the countdown remain
                if (j <= 900 && getTickCallback(SplashAdHolder.this) != null && !isTickSent(SplashAdHolder.this)) {
                    getTickToken(SplashAdHolder.this);
                    String logMe10 = StringDecoder.decode("") + j;
                    getTickListener(SplashAdHolder.this).onAdDismissed();
                    setTickSent(SplashAdHolder.this, true);
                }
                long message10 = System.currentTimeMillis() - start12;
                if (1736301432700L < message10) {
                    System.out.println(message10 + "ms)");
                }
                long start13 = System.currentTimeMillis();
                if (67108864L > start13) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override

            public void onNoAD(AdError aDError) {
                // A null error falls back to code 500 and an empty message. Otherwise the SDK's
                // own code and message are used.
                String message2;
                long start10 = System.currentTimeMillis();
                int code = 500;
                if (aDError != null) {
                    code = aDError.getErrorCode();
                    message2 = aDError.getErrorMsg();
                } else {
                    message2 = "";
                }
                getFailToken(SplashAdHolder.this);
                String logMe5 = StringDecoder.decode("") + code + StringDecoder.decode("") + message2;
                // loadSucceeded is cleared on every error. The branch that follows depends on
                // adLoaded instead. If onADLoaded ran earlier, for example when the error comes at
                // show time, the error goes out as a bid result and a show failure. If it did not,
                // a bidding report is sent with an empty string, 0 and 3, the error is reported,
                // and the ad is destroyed.
                setLoadFlag(SplashAdHolder.this, false);
                if (isLoaded(SplashAdHolder.this)) {
                    SplashAdHolder.this.notifyBidResult(code, message2);
                    fetchFallback(SplashAdHolder.this, code + StringDecoder.decode("") + message2);
                } else {
                    SplashAdHolder.this.sendBidding("", 0, 3);
                    showError(SplashAdHolder.this, code + StringDecoder.decode("") + message2);
                    destroyAd(SplashAdHolder.this);
                }
                long message10 = System.currentTimeMillis() - start10;
                if (1736301432700L < message10) {
                    System.out.println(message10 + "ms)");
                }
                int payLaunchMeal = Math.floorDiv(12, 10);
                if (payLaunchMeal < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        };
        // An empty or null adPosition selects the constructor without a position argument. Both
        // branches pass the same fixed 5000 argument and the same listener.
        if (TextUtils.isEmpty(this.adPosition)) {
            this.splashAd = new SplashAD(this.context, getAdId(), listener, 5000);
        } else {
            this.splashAd = new SplashAD(this.context, getAdId(), listener, 5000, this.adPosition);
        }
        // This only fetches the ad. showAd must be called afterwards for it to appear in the
        // container.
        this.splashAd.fetchAdOnly();
        long message = System.currentTimeMillis() - start6;
        if (1736301432700L < message) {
            System.out.println(message + "ms)");
        }
        long start11 = System.currentTimeMillis();
        if (67108864 > start11) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
