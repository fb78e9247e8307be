/*
 * Robolectric tests of the floating window drawn over other apps. A window appears either after
 * the privacy step through LaunchViewModel or directly through FlowWindowFactory. The content
 * depends on a group value cached in PrefsStore: an empty group gives the network-speed window and
 * "b" the red-packet window. shownWindow polls the shadow window manager for an overlay-type view
 * while background threads finish, and each test clears the factory's static window and the
 * manager singleton afterwards.
 */
package com.calvevan.major;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import androidx.activity.ComponentActivity;
import com.calvevan.base.R;
import com.calvevan.major.module.lauch.LaunchViewModel;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowTrafficStats;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;
import unnamed.FloatWindowManager;
import unnamed.FlowWindowFactory;
import unnamed.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class FloatWindowTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @After public void forgetWindow() {
    // The static field is private, hence reflection. Leaving it set would make the next test reuse
    // a window from a finished test.
    ReflectionHelpers.setStaticField(FlowWindowFactory.class, "flowWindow", null);
    FloatWindowManager.instance = null;
  }

  /** The window over other apps that the privacy step shows, once the A/B request to the (unreachable) server has answered. */
  private View shownWindow() {
    // The shadow keeps every view added through the application's WindowManager.
    ShadowWindowManagerImpl wm = (ShadowWindowManagerImpl) shadowOf((WindowManager) app.getSystemService(Context.WINDOW_SERVICE));
    for (int i = 0; i < 250; i++) {
      for (View view : wm.getViews()) {
        // Only TYPE_APPLICATION_OVERLAY views count. The search retries 250 times at 20 ms, about
        // 5 s, before failing.
        if (((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) return view;
      }
      sleep(20);
      ShadowLooper.idleMainLooper();
    }
    throw new AssertionError("no window over other apps");
  }

  /** Real time: the A/B request and the speed timer run on threads of their own. */
  private static void sleep(long millis) {
    try {
      Thread.sleep(millis);
    } catch (InterruptedException e) {
      throw new AssertionError(e);
    }
  }

  private static void touch(View view, int action, float x, float y) {
    // The event has downTime and eventTime 0 and no meta state; only the action and coordinates
    // matter to the window.
    view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
  }

  private void cacheGroup(String json) {
    // Caches the group JSON in the store, using the empty file name and key, for the window
    // factory to pick up.
    PrefsStore store = PrefsStore.open(app, "", Context.MODE_PRIVATE);
    store.putString("", json);
    store.apply();
  }

  @Test public void privacyAgreedShowsTheCallBadgeWhichBlinksWhenTapped() {
    ShadowSettings.setCanDrawOverlays(true);
    new LaunchViewModel().onPrivacyChecked(true);
    View window = shownWindow();
    TextView num = window.findViewById(R.id.tv_num);
    int n = Integer.parseInt(num.getText().toString());
    // The call badge shows a count from 5 to 20 inclusive.
    assertTrue(n >= 5 && n <= 20);
    touch(window, MotionEvent.ACTION_DOWN, 10, 10);
    // A down and an up at the same point count as a tap, which starts the blink animation on the
    // count.
    touch(window, MotionEvent.ACTION_UP, 10, 10);
    assertNotNull(num.getAnimation());
  }

  @Test public void withoutPermissionTheRequestGoesOutAndTheGrantShowsTheWindow() {
    ShadowSettings.setCanDrawOverlays(false);
    Activity top = Robolectric.buildActivity(ComponentActivity.class).setup().get();
    new LaunchViewModel().onPrivacyChecked(true);
    // With the permission denied, the request is started for a result from the top activity, and
    // its data is the package name.
    Intent request = shadowOf(top).getNextStartedActivityForResult().intent;
    assertEquals(app.getPackageName(), request.getData().toString());
    assertTrue(!FlowWindowFactory.isFlowWindowShown());
    ShadowSettings.setCanDrawOverlays(true);
    // The permission is granted first, then the result is delivered, so the result handler finds
    // it and shows the window.
    shadowOf(top).receiveResult(request, Activity.RESULT_OK, null);
    assertNotNull(shownWindow().findViewById(R.id.tv_num));
  }

  @Test public void netSpeedGroupShowsTheSpeedWindowWhichUpdatesEachSecond() {
    cacheGroup("{\"group\":\"\"}");
    ShadowSettings.setCanDrawOverlays(true);
    // Baseline total of received bytes for the first one-second reading.
    ShadowTrafficStats.setTotalRxBytes(1000);
    FlowWindowFactory.showFlowWindow();
    TextView speed = shownWindow().findViewById(R.id.tv_speed);
    sleep(1100);  // after the first second's reading
    // 3 × 1024 = 3072 more bytes by the next reading must show as "3", the byte difference divided
    // by 1024.
    ShadowTrafficStats.setTotalRxBytes(1000 + 3 * 1024);
    // Waits up to 150 × 20 ms, about 3 s, for the timer to write the first figure.
    for (int i = 0; i < 150 && speed.getText().length() == 0; i++) {
      sleep(20);
      ShadowLooper.idleMainLooper();
    }
    assertEquals("3", speed.getText().toString());
  }

  @Test public void otherGroupShowsTheRedPacketWindowWhichMovesWithTheFinger() {
    cacheGroup("{\"group\":\"b\"}");
    ShadowSettings.setCanDrawOverlays(true);
    FlowWindowFactory.showFlowWindow();
    View window = shownWindow();
    // The red-packet layout has neither the call count nor the speed view.
    assertTrue(window.findViewById(R.id.tv_num) == null && window.findViewById(R.id.tv_speed) == null);
    WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
    int y = params.y;
    touch(window, MotionEvent.ACTION_DOWN, 10, 10);
    touch(window, MotionEvent.ACTION_MOVE, 10, 210);
    // A finger moved from y 10 to y 210 moves the window's y by the same 200 px.
    assertEquals(y + 200, params.y);
  }
}
