/*
 * Runs the app's launch screen from a fresh install through the privacy dialog, the SDK start and
 * the splash, and checks where each answer leads. Preferences are cleared before each test and the
 * floating-window statics reset after it, so no test inherits a stored consent or a shown window.
 * Server requests run on Volley's threads, so a launch is polled until it finishes instead of
 * being run synchronously. Further tests cover a later launch with consent already stored, the
 * font-size widget's entry point, and the routes ARouter finds at start.
 */
package com.calvevan.major;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvevan.major.module.dialog.winningdialog.GeneralWinningDialog2;
import com.calvevan.major.module.lauch.LaunchActivity;
import com.calvevan.major.module.main.MainActivity;
import com.privacy.toolprivacydialog.base.AbstractPrivacyDialog;
import com.rallalia.DaziFontScaleActivity;
import com.rallalia.DaziHomeFragment;
import com.xiang.yun.common.base.common.ad.XYAdPath;
import com.xiang.yun.common.base.services.IUserService;
import com.blankj.utilcode.util.SPUtils;
import com.zensaza.toolwidgets.R;
import com.zensaza.toolwidgets.widgets.FontScaleWidget;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;
import unnamed.AppBootstrap2;
import unnamed.FloatWindowManager;
import unnamed.FlowWindowFactory;
import unnamed.IMainService;
import unnamed.PrefsHelper;
import unnamed.SdkLauncher;
import unnamed.ServiceManager;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
  private final Application app = RuntimeEnvironment.getApplication();

  /** blankj's SPUtils keeps its preferences between tests: each test starts on a new install. */
  @Before public void newInstall() {
    SPUtils.getInstance().clear(true);
  }

  @After public void forgetWindow() {
    // The factory keeps its window in a private static field and the manager sits in a public
    // static one; both are cleared so a window shown by one test is not found by the next.
    ReflectionHelpers.setStaticField(FlowWindowFactory.class, "flowWindow", null);
    FloatWindowManager.instance = null;
  }

  /** Lets the launch's server requests fail on Volley's threads and their answers reach the main thread. */
  private static void waitUntilFinishing(LaunchActivity launch) throws InterruptedException {
    // Waits up to 200 rounds of 50 ms, about 10 seconds, and returns without failing if the screen
    // never finishes; the assertions after the wait catch that case.
    for (int i = 0; i < 200 && !launch.isFinishing(); i++) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper();
    }
  }

  /**
   * Sets the launch screen up, asserts the privacy dialog is its first fragment, and clicks the
   * given button on the latest dialog shown.
   */
  private ActivityController<LaunchActivity> launchAndAnswer(int button) {
    ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
    ShadowLooper.idleMainLooper();
    assertTrue(launch.get().getSupportFragmentManager().getFragments().get(0) instanceof AbstractPrivacyDialog);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    ShadowLooper.idleMainLooper();
    return launch;
  }

  @Test public void agreeingStoresTheChoiceStartsTheSdkAndGoesThroughTheSplashToTheMainScreen() throws Exception {
    LaunchActivity launch = launchAndAnswer(DialogInterface.BUTTON_POSITIVE).get();
    assertTrue(PrefsHelper.getBoolean("privacy_agreed", false));
    // Agreeing records LaunchActivity as the launch class in the SDK settings and binds the user
    // service to this application.
    assertEquals(LaunchActivity.class, SdkLauncher.getSettings().getOriginalLaunchCls());
    assertEquals(app, ServiceManager.getService(IUserService.class).getApplication());
    waitUntilFinishing(launch);
    assertTrue(AppBootstrap2.isInitialized());
    assertTrue(AppBootstrap2.usageTracker.isTimerActive()); // it reports the launch activity's foreground time
    assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
  }

  @Test public void disagreeingClosesTheAppWithoutGoingOn() {
    LaunchActivity launch = launchAndAnswer(DialogInterface.BUTTON_NEGATIVE).get();
    // Disagreeing finishes the launch screen at once, stores no consent and starts no activity.
    assertTrue(launch.isFinishing());
    assertFalse(PrefsHelper.getBoolean("privacy_agreed", false));
    assertNull(shadowOf(app).getNextStartedActivity());
  }

  /** A later launch, after the first launch screen stopped, shows no dialog, goes on to the main screen and shows the floating window. */
  @Test public void aLaterLaunchGoesOnToTheMainScreenAndShowsTheFloatingWindow() throws Exception {
    ActivityController<LaunchActivity> first = launchAndAnswer(DialogInterface.BUTTON_POSITIVE);
    waitUntilFinishing(first.get());
    // The first screen is taken through pause, stop and destroy so the second launch is a new one,
    // not a return; clearing the queued intents leaves only the second launch's to be read.
    first.pause().stop().destroy();
    shadowOf(app).clearNextStartedActivities();
    // The overlay permission is granted so the floating window may be shown.
    ShadowSettings.setCanDrawOverlays(true);
    LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
    ShadowLooper.idleMainLooper();
    // With the consent stored by the first launch, no dialog fragment is added.
    assertTrue(launch.getSupportFragmentManager().getFragments().isEmpty());
    waitUntilFinishing(launch);
    assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    // Reuses the magnifier tests' polling helper, which fails after about 5 seconds if the window
    // is still not shown.
    MagnifierTest.await(FlowWindowFactory::isFlowWindowShown);
  }

  /** The font-size widget's click opens the app, whose launch goes on to the main screen and the font-size screen over it. */
  @Test public void theFontSizeWidgetOpensTheFontSizeScreenOverTheMainScreen() throws Exception {
    // Consent is stored up front, so the launch skips the dialog.
    PrefsHelper.putBoolean("privacy_agreed", true);
    ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
    int id = widgets.createWidget(FontScaleWidget.class, R.layout.layout_widget_font_scale);
    // The click on the widget's root view starts the app; that intent is taken from the queue to
    // build the launch screen, so the launch sees what the widget sent.
    widgets.getViewFor(id).findViewById(R.id.root).performClick();
    LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    waitUntilFinishing(launch);
    // The launch starts two activities, read here as the font-size screen and then the main
    // screen.
    assertEquals(DaziFontScaleActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
  }

  @Test public void routesFoundAtInitOpenTheHomeTabAndTheMainService() {
    // A registered path builds the home fragment, and an unknown path yields null rather than a
    // fragment.
    assertTrue(ARouter.getInstance().build("/131041/HomeFragment").navigation() instanceof DaziHomeFragment);
    assertNull(ARouter.getInstance().build("/131041/NoSuchFragment").navigation());
    IMainService service = ARouter.getInstance().navigation(IMainService.class);
    // The service's winning-dialog call starts GeneralWinningDialog2 as an activity through the
    // application.
    service.showWinningDialog(app, 2, "", new XYAdPath("", ""));
    Intent dialog = shadowOf(app).getNextStartedActivity();
    assertEquals(GeneralWinningDialog2.class.getName(), dialog.getComponent().getClassName());
  }
}
