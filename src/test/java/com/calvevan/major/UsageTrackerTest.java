package com.calvevan.major;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import java.time.Duration;
import java.util.Calendar;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.ActivityUsageTracker;
import unnamed.AppBootstrap2;
import unnamed.ServiceManager;

/** ActivityUsageTracker: the tracked activity's launches a day and its foreground time. */
@RunWith(RobolectricTestRunner.class)
public class UsageTrackerTest {
  private Activity activity;
  private ActivityUsageTracker tracker;

  @Before public void setUp() {
    ServiceManager.initModules(RuntimeEnvironment.getApplication());
    AppBootstrap2.startApp(RuntimeEnvironment.getApplication(), false); // as the splash step does after the privacy consent
    activity = Robolectric.buildActivity(Activity.class).get();
    tracker = new ActivityUsageTracker(Activity.class.getCanonicalName());
    tracker.onActivityStarted(activity, 1);
  }

  @After public void tearDown() {
    ServiceManager.modules.clear();
  }

  /** Each stop of the tracked activity counts a launch; on another day the count starts again. */
  @Test public void launchesCountedPerDay() {
    int before = tracker.launchCount;
    tracker.onActivityStopped(activity);
    tracker.onActivityStopped(activity);
    assertEquals(before + 2, tracker.launchCount);
    tracker.dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % 365 + 1;
    tracker.onActivityStopped(activity);
    assertEquals(1, tracker.launchCount);
    assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), tracker.dayOfYear);
  }

  /** The timer reports the foreground time a minute after the start, then starts a new period. */
  @Test public void foregroundTimeReportedThenRestarted() throws Exception {
    tracker.sessionStartTime -= 90_000;
    tracker.onActivityResumed(activity, 1);
    assertEquals(90, tracker.getElapsedSeconds());
    long before = System.currentTimeMillis();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
    for (int i = 0; i < 50 && tracker.lastResumeTime != 0; i++) Thread.sleep(100);
    assertEquals(0, tracker.lastResumeTime);
    assertTrue(tracker.sessionStartTime >= before);
  }

  /** Back at the bottom of the stack, the tracking stops and the next period holds no session. */
  @Test public void returnToRootEndsTheSession() {
    tracker.onActivityResumed(activity, 0);
    assertTrue(tracker.resetPending);
    tracker.dayCheckTask.run();
    assertEquals(0, tracker.sessionStartTime);
  }
}
