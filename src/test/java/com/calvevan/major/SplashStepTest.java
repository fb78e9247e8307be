package com.calvevan.major;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.blankj.utilcode.util.SPUtils;
import com.calvevan.major.module.lauch.LaunchActivity;
import com.calvevan.major.module.main.MainActivity;
import com.rn.io.utils.EcpmManage;
import java.lang.reflect.Field;
import kotlin.Unit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import unnamed.PrefsCache;
import unnamed.PrefsHelper;
import unnamed.ServiceManager;
import unnamed.SplashAdManager;

/** The splash step of the launch: its ad request and the no-ad path on to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashStepTest {
  @Before public void newInstall() {
    SPUtils.getInstance().clear(true);
    PrefsCache.flagCached = false; // kept in the sandbox between tests
  }

  /** The SDK's start registered the modules with this test's app. */
  @After public void tearDown() {
    ServiceManager.modules.clear();
  }

  private static void idleFor(int steps) throws InterruptedException {
    for (int i = 0; i < steps; i++) {
      Thread.sleep(20);
      ShadowLooper.idleMainLooper();
    }
  }

  private static Object splashRequest() throws Exception {
    Field f = SplashAdManager.class.getDeclaredField("xyAdHandler");
    f.setAccessible(true);
    return f.get(null);
  }

  @Test public void theSplashAdStopsAtHiddenStringsAndTheLaunchGoesOnToTheMainScreen() throws Exception {
    PrefsHelper.putBoolean("privacy_agreed", true);
    LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
    // initSdk's mark and the ads' flag stand under the same hidden (empty) key: the flag reads as set, no ad is asked for
    assertTrue(PrefsCache.readKeyFlag());
    assertNull(splashRequest());
    // asked for directly, the request stops before XYAdHandler at the window service's hidden name
    SplashAdManager.INSTANCE.loadAd("splash");
    assertNull(splashRequest());
    for (int i = 0; i < 200 && !launch.isFinishing(); i++) idleFor(1);
    assertEquals(MainActivity.class.getName(),
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
  }

  @Test public void eCpmLimitsAreFetchedWhenMissingAndTheSplashGoesOnEitherWay() throws Exception {
    int[] goneOn = {0};
    EcpmManage.INSTANCE.checkEcpmConfig(() -> { goneOn[0]++; return Unit.INSTANCE; });
    assertEquals(0, goneOn[0]); // waits for the limits' fetch, which fails at the hidden URL
    for (int i = 0; i < 250 && goneOn[0] == 0; i++) idleFor(1);
    assertEquals(1, goneOn[0]);

    EcpmManage.INSTANCE.saveConfig("{\"backhaulvalueList\":[]}");
    EcpmManage.INSTANCE.checkEcpmConfig(() -> { goneOn[0]++; return Unit.INSTANCE; });
    assertEquals(2, goneOn[0]); // stored limits: on at once
  }
}
