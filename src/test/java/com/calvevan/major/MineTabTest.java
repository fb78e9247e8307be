/*
 * Opens the Mine tab of the main screen after the app's modules and start-up have run, and checks
 * what its rows do. setUp clears preferences, starts the app as the launch flow would, moves the
 * pager to the tab, keeps its fragment and drops every activity started so far, so each test reads
 * only the intents its own clicks start. Tests cover route and permission flows, the add-widget
 * row's toast, the view model's observers once the tab's view is destroyed, and the feed-ad slot's
 * failure path.
 */
package com.calvevan.major;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;
import com.alibaba.android.arouter.exception.HandlerException;
import com.blankj.utilcode.util.SPUtils;
import com.calvevan.major.module.main.MainActivity;
import com.calvevan.major.module.mine.MineViewModel;
import com.calvevan.major.module.mine.ToolMineFrag;
import com.telravik.tool.utils.permission.PermissionGuideActivity;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import unnamed.AdTimingListener;
import unnamed.AppBootstrap2;
import unnamed.PrefsHelper;
import unnamed.RewardAdWrapper;
import unnamed.ServiceManager;
import unnamed.WebPageActivity;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private ToolMineFrag mine;

  @Before public void setUp() {
    // Clears the shared preferences so no state from an earlier test carries over.
    SPUtils.getInstance().clear();
    ServiceManager.initModules(app); // as the app's SdkFactory does
    AppBootstrap2.startApp(app, false); // as the splash step does after the privacy consent
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    ((ViewPager) main.findViewById(R.id.main_pager)).setCurrentItem(3); // the Mine tab, last
    ShadowLooper.idleMainLooper();
    // Keeps the ToolMineFrag found among the activity's fragments; mine stays null if the tab was
    // not created, and row then fails.
    for (Fragment f : main.getSupportFragmentManager().getFragments()) {
      if (f instanceof ToolMineFrag) mine = (ToolMineFrag) f;
    }
    // Each call removes one queued intent, so the loop ends once the queue is empty.
    while (shadowOf(app).getNextStartedActivity() != null) { }
  }

  private View row(int id) {
    return mine.requireView().findViewById(id);
  }

  @Test public void aboutAndQuestionStopAtTheirHiddenRoutes() {
    // Both rows' navigation fails with a HandlerException, which propagates out of performClick.
    assertThrows(HandlerException.class, () -> row(R.id.mine_layout_about_us).performClick());
    assertThrows(HandlerException.class, () -> row(R.id.mine_layout_question).performClick());
  }

  @Test public void feedbackAsksForThePermissionThenOpensTheWebScreen() {
    PrefsHelper.putBoolean("", false); // the hidden keys are one key, which the start has set
    row(R.id.mine_layout_feedback).performClick();
    Intent guide = shadowOf(app).getNextStartedActivity();
    // The click first opens the permission guide, and setting up the guide leads on to the web
    // screen.
    assertEquals(PermissionGuideActivity.class.getName(), guide.getComponent().getClassName());
    Robolectric.buildActivity(PermissionGuideActivity.class, guide).setup();
    assertEquals(WebPageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
  }

  @Test public void anInterruptedPermissionRequestIsToldAsDenied() {
    List<Boolean> allGranted = new ArrayList<>();
    // The listener records only the all-granted flag of each answer it receives.
    PermissionGuideActivity.start(app, "", (all, granted, denied) -> allGranted.add(all), "android.permission.CAMERA");
    PermissionGuideActivity guide = Robolectric.buildActivity(PermissionGuideActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    guide.onRequestPermissionsResult(1, new String[0], new int[0]); // the system's answer when the request was cut off
    // Exactly one answer arrives, and it reports that not all permissions were granted.
    assertEquals(List.of(false), allGranted);
  }

  @Test public void addWidgetRowShowsWithoutTheStoragePermissionAndItsClickAsksToWithdraw() {
    View addWidget = row(R.id.mine_layout_add_widget);
    // The row is shown with no storage permission granted, and its click shows the toast with the
    // given text.
    assertEquals(View.VISIBLE, addWidget.getVisibility());
    addWidget.performClick();
    assertEquals("提现服务不可用", ShadowToast.getTextOfLatestToast());
  }

  @Test public void theTabsDataIsObservedByItsViewAlone() {
    MineViewModel model = new ViewModelProvider(mine).get(MineViewModel.class);
    ((ViewPager) mine.requireActivity().findViewById(R.id.main_pager)).setCurrentItem(0, false);
    ShadowLooper.idleMainLooper(); // the pager keeps the tab but destroys its view, which a return builds anew
    // With the view gone neither LiveData has observers, so the tab observes them through its
    // view's lifecycle rather than the fragment's.
    assertFalse(model.getCoinState().hasObservers());
    assertFalse(model.getWithdrawState().hasObservers());
  }

  @Test public void feedAdSlotAsksForAnAdAndGetsAFailure() throws Exception {
    mine.setUserVisibleHint(true); // each time the tab shows while no feed ad is shown
    // flowAd is private, so reflection reads the ad wrapper made when the tab was shown.
    Field field = ToolMineFrag.class.getDeclaredField("flowAd");
    field.setAccessible(true);
    RewardAdWrapper ad = (RewardAdWrapper) field.get(mine);
    assertNotNull(ad);
    List<String> failures = new ArrayList<>();
    // The test's listener replaces the wrapper's own, so only the failure callback is recorded.
    ad.adListener = new AdTimingListener() {
      @Override public void onAdFailed(String msg) { failures.add(msg); }
    };
    // Up to 250 rounds of 20 ms, about 5 seconds, before the assertions run.
    for (int i = 0; i < 250 && failures.isEmpty(); i++) { // the config fetch runs off the main thread
      Thread.sleep(20);
      ShadowLooper.idleMainLooper();
    }
    // Exactly one failure is reported, and the ad row is hidden.
    assertEquals(1, failures.size());
    assertEquals(View.GONE, row(R.id.mine_layout_flow_ad).getVisibility());
  }
}
