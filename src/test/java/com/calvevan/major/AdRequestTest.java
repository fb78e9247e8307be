/*
 * Tests the new-user interstitial that returning to the foreground can request, the gates that
 * stop it and the daily cap on an ad position. setUp starts the app like the real startup, opens
 * MainActivity, gives the shared ActivityAction a fresh new-user ad and no reward ad, and puts the
 * main screen's name into the first slot of the activities list that the request checks. openGates
 * sets every preference the request checks, and each later step closes one gate, dispatches the
 * foreground and reopens it.
 */
package com.calvevan.major;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.blankj.utilcode.util.SPUtils;
import com.calvevan.major.business.ad.NewUserInsertAd;
import com.calvevan.major.module.main.MainActivity;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import unnamed.ActivityAction;
import unnamed.ActivityWatcher;
import unnamed.AdLoaders;
import unnamed.AppBootstrap2;
import unnamed.AppBootstrap;
import unnamed.DailyStamp;
import unnamed.PrefsHelper;
import unnamed.PrefsStore2;
import unnamed.RewardAdWrapper;
import unnamed.ServiceManager;

@RunWith(RobolectricTestRunner.class)
public class AdRequestTest {
  private ActivityController<MainActivity> screen;
  private Activity main;
  private ActivityAction action;

  @Before public void setUp() {
    SPUtils.getInstance().clear();
    ServiceManager.initModules(RuntimeEnvironment.getApplication()); // as the SDK's start does
    AppBootstrap2.startApp(RuntimeEnvironment.getApplication(), false); // as the splash step does after the privacy consent
    screen = Robolectric.buildActivity(MainActivity.class).setup();
    main = screen.get();
    // ActivityAction is a shared instance, so its ads are reset here to keep one test's requests
    // out of the next.
    action = ActivityAction.getInstance();
    action.newUserAd = new NewUserInsertAd();
    action.rewardAd = null;
    // stands for the hidden name of an activity that the foreground ad is shown on
    action.excludedActivities.set(0, main.getLocalClassName());
  }

  @After public void tearDown() {
    screen.pause().stop().destroy();
    ServiceManager.modules.clear();
  }

  /**
   * Opens every gate the request checks: config usable, config ready, the plaque flag, and a
   * first-run stamp recorded by DailyStamp.isFirstRun that the foreground check compares against.
   */
  private void openGates() {
    PrefsHelper.putBoolean("config_usable", true);
    PrefsHelper.putBoolean("config_ready", true);
    PrefsHelper.putBoolean("plaque_suppressed", true);
    DailyStamp.isFirstRun();
  }

  private Object field(Object owner, String name) throws Exception {
    // Reads a private field declared on the object's own class; a field inherited from a
    // superclass would not be found.
    Field f = owner.getClass().getDeclaredField(name);
    f.setAccessible(true);
    return f.get(owner);
  }

  @Test public void returnToForegroundSendsTheNewUserAdRequestThatComesBackAsAFailure() throws Exception {
    openGates();
    ActivityWatcher.dispatchForeground(main); // the first time only clears the new user's mark
    assertNull(field(action.newUserAd, "interstitialAd"));

    ActivityWatcher.dispatchForeground(main);
    // The second return to the foreground creates the interstitial and marks it as loading.
    assertNotNull(field(action.newUserAd, "interstitialAd"));
    assertTrue((Boolean) field(action.newUserAd, "loading"));
    for (int i = 0; i < 250 && (Boolean) field(action.newUserAd, "loading"); i++) { // the config fetch runs off the main thread
      Thread.sleep(20);
      ShadowLooper.idleMainLooper();
    }
    // loading turns false once the request's failure has come back.
    assertFalse((Boolean) field(action.newUserAd, "loading"));
  }

  @Test public void closedGatesStopTheNewUserRequestBeforeItIsSent() throws Exception {
    openGates();
    // The first dispatch only clears the new-user mark, so each of the following dispatches is a
    // real check with exactly one gate closed.
    ActivityWatcher.dispatchForeground(main);
    PrefsHelper.putBoolean("config_usable", false);
    ActivityWatcher.dispatchForeground(main);
    PrefsHelper.putBoolean("config_usable", true);
    PrefsHelper.putBoolean("plaque_suppressed", false);
    ActivityWatcher.dispatchForeground(main);
    PrefsHelper.putBoolean("plaque_suppressed", true);
    // Moving the first-run stamp back two days (2 x 86,400,000 ms) puts the app past its first
    // day.
    PrefsHelper.putLong("daily_stamp_first_run", System.currentTimeMillis() - 2 * 86_400_000L);
    ActivityWatcher.dispatchForeground(main);
    assertNotNull(action.rewardAd); // after the first day the popup ad is asked for instead
    PrefsHelper.putLong("daily_stamp_first_run", System.currentTimeMillis());
    // Once the slot no longer holds the main screen's name, bringing main to the foreground must
    // not send the request.
    action.excludedActivities.set(0, "");
    ActivityWatcher.dispatchForeground(main);
    // None of the dispatches with a closed gate created the new-user interstitial.
    assertNull(field(action.newUserAd, "interstitialAd"));
  }

  @Test public void aPositionAtItsDailyCapFailsWithoutARequest() {
    PrefsStore2 counts = new PrefsStore2(main, "");
    counts.putInt("", 1);
    // A count of 1 is stored under today's key from AppBootstrap.formatTimestamp and under one
    // other key, and "capped" is listed among the capped positions, which puts that position at
    // its cap.
    counts.putInt(AppBootstrap.formatTimestamp(), 1);
    PrefsHelper.putString("ad_cap_positions", "capped");
    List<String> failures = new ArrayList<>();
    RewardAdWrapper ad = AdLoaders.loadAd(main, "capped", null, null, null, m -> { failures.add(m); return kotlin.Unit.INSTANCE; });
    ad.checkAndLoad(); // in the foreground the cap is checked before any request
    // The failure is delivered inside checkAndLoad itself; idling the looper afterwards adds none,
    // so no request was sent to answer later.
    assertEquals(1, failures.size());
    ShadowLooper.idleMainLooper();
    assertEquals(1, failures.size());
  }
}
