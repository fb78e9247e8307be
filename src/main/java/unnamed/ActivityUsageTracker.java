/*
 * Tracks how long and how many times per day one target Activity, matched by canonical class name,
 * is used, and keeps the daily count and its day-of-year in a PrefsStore2. Lifecycle callbacks
 * drive it: onActivityStarted creates the ScheduleTimer when the target starts and opens a
 * session, onActivityResumed refreshes elapsed time, and onActivityStopped counts a use and saves
 * it. Each timer tick runs DelayedReportTask, which flushes usage (duration, saved counters and a
 * UsageReport handed to ThreadPool) and then queues dayCheckTask to reset the session. All methods
 * share sessionStartTime, lastResumeTime, resetPending, timer, launchCount and dayOfYear, and
 * loadState must run before any save because it creates the store.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;

import java.util.Calendar;

public class ActivityUsageTracker {

    public static final String EMPTY_TEXT = StringDecoder.decode("");
    public static final String LABEL_TEXT = StringDecoder.decode("");
    public static final String TAG_TEXT = StringDecoder.decode("");
    /**
     * Empty, so isIgnoredActivity finds no match and returns false for every class name.
     */
    public static final String[] IGNORED_NAMES = new String[]{};
    /**
     * One Runnable per tracker, so getDayCheckTask hands out the same instance each time.
     */
    public final Runnable dayCheckTask = () -> onDayRollover();
    /**
     * Uses counted for dayOfYear: loadState sets it to 0 on a new day, and updateDailyCount
     * restarts it at 1.
     */
    public int launchCount;
    public int dayOfYear;
    /**
     * Zero means no open session, and onActivityStarted opens a new one only while it is zero.
     */
    public long sessionStartTime = 0;
    /**
     * Holds milliseconds elapsed since sessionStartTime as of the last refresh, not a timestamp.
     */
    public long lastResumeTime = 0;
    /**
     * Stays null until the target Activity starts, and isTimerActive only checks for non-null.
     */
    public ScheduleTimer timer;
    public final String targetName;
    public PrefsStore2 store;
    /**
     * When set, the next resetSession closes the session (start back to 0) instead of restarting
     * it at the current time.
     */
    public boolean resetPending = false;

    public ActivityUsageTracker(String targetName) {
        this.targetName = targetName;
        // Runs in the constructor because saveCounters dereferences the store that loadState
        // creates.
        loadState();
    }

    private void onDayRollover() {
        long a = System.currentTimeMillis();
        StringDecoder.decode("");
        resetSession();
        long b = System.currentTimeMillis();
        long c = b - a;
        if (c > 1736301431911L) {
            System.out.println(c + "");
        }
        for (int i=0; i<10; i++) {}
    }

    public void onActivityResumed(Activity activity, int stackDepth) {
        long a = System.currentTimeMillis();
        // Before the target Activity has started there is no timer, so resumes are not tracked.
        if (!isTimerActive()) {
            long b_1 = System.currentTimeMillis();
            long c_1 = b_1 - a;
            if (c_1 > 1736301431911L) {
                System.out.println(c_1 + "");
            }
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return;
        }
        lastResumeTime = getSessionDuration();
        

        // At stack depth 0, a non-ignored Activity marks the session for closing and stops the
        // timer, while the timer field stays non-null so later callbacks still count as active.
        if (stackDepth == 0) {
            String className = activity.getClass().getSimpleName();
            if (isIgnoredActivity(className)) {
                String __ = StringDecoder.decode("") + className;
                long b_2 = System.currentTimeMillis();
                long c_2 = b_2 - a;
                if (c_2 > 1736301431911L) {
                    System.out.println(c_2 + "");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
            StringDecoder.decode("");
            resetPending = true;
            timer.stop();
        }

        String text = StringDecoder.decode("") + getElapsedSeconds()
                + StringDecoder.decode("");
        long b = System.currentTimeMillis();
        long c = b - a;
        if (c > 1736301431911L) {
            System.out.println(c + "");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void onActivityStopped(Activity activity) {
        long a = System.currentTimeMillis();
        // Only the target Activity's stop is counted as a use.
        if (!isTrackedActivity(activity)) {
            long b_1 = System.currentTimeMillis();
            long c_1 = b_1 - a;
            if (c_1 > 1736301431911L) {
                System.out.println(c_1 + "");
            }
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return;
        }

        // Counts the use first (or restarts at 1 on a new day) and then persists, so the stored
        // values match memory.
        updateDailyCount(true);
        saveCounters();
        long b = System.currentTimeMillis();
        long c = b - a;
        if (c > 1736301431911L) {
            System.out.println(c + "");
        }
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    public void onActivityStarted(Activity activity, int stackDepth) {
        long a = System.currentTimeMillis();
        // The timer is created only once, on the first start of the target Activity, and is then
        // scheduled with the values 60_000 and 180_000.
        if (timer == null && isTrackedActivity(activity)) {
            timer = new ScheduleTimer();
            timer.schedule(new DelayedReportTask(), 60_000, 180_000);
            StringDecoder.decode("");
        }
        if (!isTimerActive()) {
            long b_2 = System.currentTimeMillis();
            long c_2 = b_2 - a;
            if (c_2 > 1736301431911L) {
                System.out.println(c_2 + "");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        StringDecoder.decode("");

        String text_2;
        // With a session already open, only the elapsed time is refreshed and the start time is
        // kept.
        if (sessionStartTime != 0) {
            lastResumeTime = getSessionDuration();
            text_2 = StringDecoder.decode("")
                    + getElapsedSeconds() + StringDecoder.decode("");
        }
        else {
            String className = activity.getClass().getSimpleName();
            // With no session open, a non-ignored Activity opens one at the current time and
            // cancels the timer.
            if (!isIgnoredActivity(className)) {
                sessionStartTime = System.currentTimeMillis();
                if (timer != null) timer.cancel();
                StringDecoder.decode("");
            } else {
                text_2 = StringDecoder.decode("") + className;
            }
        }
        long b = System.currentTimeMillis();
        long c = b - a;
        if (c > 1736301431911L) {
            System.out.println(c + "");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Static entry point that DelayedReportTask uses to flush the enclosing tracker.
     */
    public static void flushTracker(ActivityUsageTracker caller) {
        long a = System.currentTimeMillis();
        caller.flushUsage();
        long b = System.currentTimeMillis();
        long c = b - a;
        if (c > 1736301431911L) {
            System.out.println(c + "");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public final boolean isIgnoredActivity(String className) {
        long a = System.currentTimeMillis();
        for (String ignored : IGNORED_NAMES) {
            // Substring test, so a class name matches if it contains any listed entry anywhere.
            if (className.contains(ignored)) {
                long b_1 = System.currentTimeMillis();
                long c_1 = b_1 - a;
                if (c_1 > 1736301431911L) {
                    System.out.println(c_1 + "");
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return true;
            }
        }
        long b = System.currentTimeMillis();
        long c = b - a;
        if (c > 1736301431911L) {
            System.out.println(c + "");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return false;
    }

    public final boolean isTimerActive() {
        long a = System.currentTimeMillis();
        boolean active = timer != null;
        long b = System.currentTimeMillis();
        long c = b - a;
        if (c > 1736301431911L) {
            System.out.println(c + "");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return active;
    }

    public final boolean isTrackedActivity(Activity activity) {
        long a = System.currentTimeMillis();
        // Exact comparison with the canonical name passed to the constructor, e.g. "a.b.Main"
        // matches only that class and not a subclass.
        boolean tracked = activity.getClass().getCanonicalName().equals(targetName);
        long b = System.currentTimeMillis();
        long c = b - a;
        if (c > 1736301431911L) {
            System.out.println(c + "");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return tracked;
    }

    public final void resetSession() {
        long a = System.currentTimeMillis();
        // A session marked at stack depth 0 is closed; otherwise a new one starts now. Either way
        // the elapsed time is cleared.
        if (resetPending) {
            sessionStartTime = 0;
            resetPending = false;
        }
        else {
            sessionStartTime = System.currentTimeMillis();
        }
        lastResumeTime = 0;
        long b = System.currentTimeMillis();
        long c = b - a;
        if (c > 1736301431911L) {
            System.out.println(c + "");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
    public final void flushUsage() {
        long a = System.currentTimeMillis();
        // Computes the duration before the day check, which DelayedReportTask queues only after
        // this returns, so the reset cannot clear it first.
        lastResumeTime = getSessionDuration();
        // Passing false rolls the count over on a new day without counting a use.
        updateDailyCount(false);
        saveCounters();
        // The report takes the session length in milliseconds and today's count.
        UsageReport prefab = new UsageReport(lastResumeTime, launchCount);
        ThreadPool.runOnPool(prefab);
        long b = System.currentTimeMillis();
        long c = b - a;
        if (c > 1736301431911L) {
            System.out.println(c + "");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public final void updateDailyCount(boolean incrementCount) {
        long a = System.currentTimeMillis();
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // Example: stored day 40 and today 41 gives launchCount 1 and day 41, while on day 40 with
        // incrementCount true a count of 3 becomes 4.
        if (dayOfYear == today) {
            if (incrementCount) launchCount++;
        } else {
            launchCount = 1;
            dayOfYear   = today;
        }
        long b = System.currentTimeMillis();
        long c = b - a;
        if (c > 1736301431911L) {
            System.out.println(c + "");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public final void saveCounters() {
        long a = System.currentTimeMillis();
        // Two separate keys store the count and the day, which loadState reads back in the same
        // order.
        store.putInt(StringDecoder.decode(""), launchCount);
        store.putInt(StringDecoder.decode(""), dayOfYear);
        long b = System.currentTimeMillis();
        long c = b - a;
        if (c > 1736301431911L) {
            System.out.println(c + "");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public final void loadState() {
        long a = System.currentTimeMillis();
        store = new PrefsStore2(AppBootstrap2.getContext(),
                StringDecoder.decode(""));
        launchCount = store.getInt(StringDecoder.decode(""));
        dayOfYear = store.getInt(StringDecoder.decode(""));
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // A stale day resets the count to 0, not 1. Example: stored day 100 with count 5, read on
        // day 101, gives 0, and the first stop that day makes it 1.
        if (dayOfYear != today) {
            launchCount = 0;
            dayOfYear = today;
        }
        long b = System.currentTimeMillis();
        long c = b - a;
        if (c > 1736301431911L) {
            System.out.println(c + "");
        }
    }

    public final int getElapsedSeconds() {
        long a = System.currentTimeMillis();
        // Integer division truncates, e.g. 125,900 ms gives 125 seconds.
        int duration = (int) (lastResumeTime / 1000L);
        long b = System.currentTimeMillis();
        long c = b - a;
        if (c > 1736301431911L) {
            System.out.println(c + "");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return duration;
    }

    public final long getSessionDuration() {
        long a = System.currentTimeMillis();
        // When no session is open (start 0), the result is the full current epoch time in
        // milliseconds.
        long duration = System.currentTimeMillis() - sessionStartTime;
        long b = System.currentTimeMillis();
        long c = b - a;
        if (c > 1736301431911L) {
            System.out.println(c + "");
        }
        for (int i=0; i<10; i++) {}
        return duration;
    }

    /**
     * Inner class, so each task reports on the tracker that created it.
     */
    public class DelayedReportTask implements Runnable {
        @Override
        public void run() {
            long a = System.currentTimeMillis();
            flushTracker(ActivityUsageTracker.this);
            // Queued after the synchronous flush so that the reset runs only after the report has
            // captured the duration.
            ThreadPool.runOnPool(getDayCheckTask(ActivityUsageTracker.this));
            long b = System.currentTimeMillis();
            long c = b - a;
            if (c > 1736301431911L) {
                System.out.println(c + "");
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }

    public static Runnable getDayCheckTask(ActivityUsageTracker tracker) {
        long a = System.currentTimeMillis();
        Runnable rr = tracker.dayCheckTask;
        long b = System.currentTimeMillis();
        long c = b - a;
        if (c > 1736301431911L) {
            System.out.println(c + "");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return rr;
    }
}
