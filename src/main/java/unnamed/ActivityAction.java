/*
 * Listens for activities entering the foreground and background, and starts the app's own
 * interstitial and popup ads when activities named in a list come back to the foreground. A single
 * shared instance keeps the state across these callbacks: the background timestamp, the skip and
 * pending-stat flags, and the last ad wrapper in rewardAd. Loads go through AdLoaders. The
 * callback objects and lambdas passed to each load call back into the show and delayed-check
 * methods, which act on whatever rewardAd holds at that moment.
 */
package unnamed;

import android.app.Activity;

import com.calvevan.major.business.ad.NewUserInsertAd;
import com.calvevan.major.module.main.MainActivity;

import java.util.Arrays;
import java.util.List;

public class ActivityAction implements ActivityWatcher.ActivityListener {
    public static ActivityAction instance;
    /**
     * Set in milliseconds when a listed activity goes to the background, and reset to 0 when
     * MainActivity resumes without going through the ad path.
     */
    public long backgroundTime;
    public boolean adPending = false;
    public NewUserInsertAd newUserAd = new NewUserInsertAd();
    /**
     * When true, the next foreground that passes the plaque check clears this flag instead of
     * sending the analytics report.
     */
    public boolean pendingStat = false;
    /**
     * Compared against Activity.getLocalClassName(), so entries must use that form of the class
     * name rather than the fully qualified one.
     */
    public List<String> excludedActivities = Arrays.asList(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
    /**
     * While true, a foreground skips the ad path; a background of a listed activity clears it
     * again.
     */
    public boolean skipNext;
    /**
     * Holds the wrapper from the most recent load call. Each load replaces it, and it stays null
     * until the first load, which is why every show helper checks it.
     */
    public RewardAdWrapper rewardAd = null;

    /**
     * Double-checked locking: the unsynchronized check avoids taking the lock once the instance
     * exists, and the second check stops two threads that both saw null from creating two
     * instances.
     */
    public static ActivityAction getInstance() {
        if (instance == null) {
            synchronized (ActivityAction.class) {
                if (instance == null) {
                    instance = new ActivityAction();
                }
            }
        }
        return instance;
    }

    public static CallbackResult trackEventCallback() {
        EventTracker.trackEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
        );
        return null;
    }

    /**
     * These static callbacks ignore their arguments and return null; trackEventCallback above only
     * logs an event first.
     */
    public static CallbackResult noResult() {
        return null;
    }

    public static CallbackResult ignoreText(String text) {
        return null;
    }

    public static CallbackResult discardText(String text) {
        return null;
    }

    public static CallbackResult emptyCallback() {
        return null;
    }

    @Override
    public void onCreated(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onForeground(Activity activity) {
        StringDecoder.decode("");
        String resumeLog = StringDecoder.decode("") + activity.getLocalClassName();
        // The ad path runs only for a listed activity with skipNext false; every other activity
        // takes the first branch, where only MainActivity changes state.
        if (skipNext || isAllowedActivity(activity)) {
            if (activity instanceof MainActivity) {
                backgroundTime = 0;
            }
        } else {
            adPending = false;
            StringDecoder.decode("");
            // Returning here skips the new-user ad, the popup load and the report alike.
            if (!ConfigChecks.isUsable()) {
                return;
            }
            newUserAd.tryShowAd(activity, true);
            loadPopupAd(activity);
            if (PlaqueSettings.isPlaqueAllowed()) {
                if (!pendingStat) {
                    Analytics.report(StringDecoder.decode(""));
                } else {
                    pendingStat = false;
                }
            }
        }
    }

    // True when the activity is not in the list
    public final boolean isAllowedActivity(Activity activity) {
        return !excludedActivities.contains(activity.getLocalClassName());
    }

    /**
     * Does nothing once DailyStamp reports today's stamp as stored. Otherwise it stores the
     * wrapper in rewardAd inside the startLoad call, so the callbacks, which get this activity and
     * this listener, can show that same ad.
     */
    public final void loadPopupAd(Activity activity) {
        if (DailyStamp.isStoredToday()) {
            return;
        }
        AdLoaders.startLoad(rewardAd = AdLoaders.loadAd(
                activity,
                StringDecoder.decode(""),
                null,
                new ShowPopupTask(this, activity),
                null,
                null,
                new ActivityCallable(this, activity)
        ));
    }

    @Override
    public void onBackground(Activity activity) {
        String backgroundLog = StringDecoder.decode("") + activity.getLocalClassName();
        if (!isAllowedActivity(activity)) {
            skipNext = false;
            backgroundTime = System.currentTimeMillis();
            String saveLog = StringDecoder.decode("") + backgroundTime;
        }
    }

    /**
     * This helper and the two below behave the same way: they show the current rewardAd with its
     * default options if one has been loaded, and do nothing otherwise.
     */
    private CallbackResult showRewardAdIfAny(Activity activity) {
        if (rewardAd != null) {
            rewardAd.showAdDefault(activity);
        }
        return null;
    }

    private CallbackResult showRewardAdFallback(Activity activity) {
        if (rewardAd != null) {
            rewardAd.showAdDefault(activity);
        }
        return null;
    }

    private CallbackResult showRewardAdDelayed(Activity activity) {
        if (rewardAd != null) {
            rewardAd.showAdDefault(activity);
        }
        return null;
    }

    private CallbackResult loadAdIfNeeded(Activity activity) {
        // Loads only when the sorted ad list, requested with a count of 3 and the current
        // priority, is non-empty.
        if (!AdLoaders.getSortedAds(StringDecoder.decode(""), 3, AdLoaders.getPriority()).isEmpty()) {
            EventTracker.trackEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
            );
            // The lambda returns kotlin.Unit.INSTANCE because the loader takes a Kotlin function
            // type.
            AdLoaders.startLoad(rewardAd = AdLoaders.loadAd(
                    activity,
                    StringDecoder.decode(""),
                    null,
                    () -> { onShowRewardAdFallback(activity); return kotlin.Unit.INSTANCE; },
                    AdTypes.DEFAULT,
                    AdSlots.DEFAULT,
                    new ShowCallback(this, activity)
            ));
        }
        return null;
    }

    private CallbackResult scheduleDelayedCheck(Activity activity) {
        EventTracker.trackEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
        );
        // Waits 3000 ms, then runs loadAndShow with the same activity.
        ThreadUtils2.runDelayed(() -> delayedCheck(activity), 3000L);
        return null;
    }

    private void delayedCheck(Activity activity) {
        loadAndShow(activity);
    }

    public final void loadAndShow(Activity activity) {
        if (!AdLoaders.getSortedAds(StringDecoder.decode(""), 3, AdLoaders.getPriority()).isEmpty()) {
            EventTracker.trackEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
            );
            AdLoaders.startLoad(rewardAd = AdLoaders.loadAd(
                    activity,
                    StringDecoder.decode(""),
                    null,
                    new ReloadCallback(this, activity),
                    AdPlacements.DEFAULT,
                    AdSizes.DEFAULT,
                    AdFormats.DEFAULT
            ));
        }
    }

    /**
     * Public entry points that the callback objects use; each delegates to its private helper and
     * returns null.
     */
    public CallbackResult onShowRewardAd(Activity activity) {
        showRewardAdIfAny(activity);
        return null;
    }

    public CallbackResult onShowRewardAdFallback(Activity activity) {
        showRewardAdFallback(activity);
        return null;
    }

    public CallbackResult onScheduleDelayedCheck(Activity activity) {
        scheduleDelayedCheck(activity);
        return null;
    }

    public CallbackResult onLoadAdIfNeeded(Activity activity) {
        loadAdIfNeeded(activity);
        return null;
    }

    public CallbackResult onShowRewardAdDelayed(Activity activity) {
        showRewardAdDelayed(activity);
        return null;
    }
}
