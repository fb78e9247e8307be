/*
 * Robolectric tests of app start-up. They cover the main screen's two feature buttons and its tab
 * toggle, the launch screen hiding its branding once a preference is set, detection of the
 * restarter process by its name suffix, and the callbacks that ActivityWatcher sends to a
 * registered listener over one activity lifecycle. The tests share only the Robolectric
 * application, whose shadow records started activities in order.
 */
package com.calvevan.major;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import org.robolectric.RuntimeEnvironment;
import com.calvevan.major.module.lauch.LaunchActivity;
import com.calvevan.major.module.main.MainActivity;
import com.rallalia.DaziContainerActivity;
import com.rallalia.DaziFontScaleActivity;
import com.ralnevan.crash.ReStartManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import unnamed.ActivityWatcher;
import unnamed.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
  /**
   * shadowOf(app).getNextStartedActivity() removes and returns the oldest recorded start, so the
   * assertions must follow the order of the clicks.
   */
  private final Application app = RuntimeEnvironment.getApplication();

  @Test public void mainScreenWhoseHomeTabOpensBothScreens() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Runs the work posted during setup so the tab's views are laid out before isShown is checked.
    ShadowLooper.idleMainLooper();
    View fontScale = main.findViewById(com.renvolia.daring.R.id.tv_scale_font);
    View faceGlass = main.findViewById(com.renvolia.daring.R.id.tv_face_glass);
    assertTrue(fontScale.isShown());
    assertTrue(faceGlass.isShown());

    fontScale.performClick();
    assertEquals(DaziFontScaleActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    faceGlass.performClick();
    assertEquals(DaziContainerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

    // applyToggle(false) must hide the whole tab bar (GONE, not just INVISIBLE).
    main.applyToggle(false);
    assertEquals(View.GONE, main.findViewById(R.id.main_tabs).getVisibility());
  }

  @Test public void launchScreenHidesItsElementsAfterTheFirstRunWhenThePlaqueIsAllowed() {
    LaunchActivity first = Robolectric.buildActivity(LaunchActivity.class).setup().get();
    // With default preferences the logo stays visible on the first launch.
    assertEquals(View.VISIBLE, first.binding.logo.getVisibility());

    // The flag is written only after the first activity exists, so only the second launch reads
    // it.
    PrefsHelper.putBoolean("plaque_allowed", true);
    LaunchActivity later = Robolectric.buildActivity(LaunchActivity.class).setup().get();
    assertEquals(View.GONE, later.binding.logo.getVisibility());
    assertEquals(View.GONE, later.binding.title.getVisibility());
    assertEquals(View.GONE, later.binding.footer.getVisibility());
  }

  @Test public void onlyTheRestarterProcessIsTakenForIt() {
    // The fake process has the package name plus the ":obraren_restarter" suffix and runs under
    // this process's pid.
    ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
        app.getPackageName() + ":obraren_restarter", android.os.Process.myPid(), null);
    ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
    // Before the shadow's process list is replaced, the check answers false. Once the list holds
    // only the suffixed process, it answers true.
    assertFalse(ReStartManager.RestartHelper.isRestarterProcess(app));
    shadowOf(manager).setProcesses(Collections.singletonList(process));
    assertTrue(ReStartManager.RestartHelper.isRestarterProcess(app));
  }

  @Test public void watcherTellsItsListenersOfCreatedActivitiesAndOfTheAppGoingToTheBackground() {
    List<String> events = new ArrayList<>();
    ActivityWatcher.ActivityListener listener = new ActivityWatcher.ActivityListener() {
      @Override public void onCreated(Activity activity) { events.add("created"); }
      @Override public void onForeground(Activity activity) { events.add("foreground"); }
      @Override public void onBackground(Activity activity) { events.add("background"); }
      @Override public void onActivityDestroyed(Activity activity) { events.add("destroyed"); }
    };
    ActivityWatcher.addListener(listener);
    try {
      // A full create, pause, stop and destroy pass must yield exactly "created", "background" and
      // "destroyed" in that order, with no "foreground" entry.
      Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
      assertEquals(Arrays.asList("created", "background", "destroyed"), events);
    } finally {
      // The listener is removed from the static list in finally so that later tests, even after a
      // failed assertion, do not feed events into it.
      ActivityWatcher.listeners.remove(listener);
    }
  }
}
