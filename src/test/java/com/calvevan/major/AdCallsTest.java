/*
 * Robolectric tests for the app's ad calls, run after a start that mirrors the real one. A reward
 * ad from AdLoaders must end in its failure callback; an interstitial must close after failing
 * and, once flag3903 is set, must keep a second request; and ViewRemoveHelper must call back when
 * the watched view, or the container itself if no view is given, is removed. setUp clears the
 * preferences, builds the modules, starts the app and opens MainActivity, and tearDown destroys
 * that screen and clears the modules again.
 */
package com.calvevan.major;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.blankj.utilcode.util.SPUtils;
import com.calvevan.major.module.main.MainActivity;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import unnamed.AdLoadListener3;
import unnamed.AdLoaders;
import unnamed.AppBootstrap2;
import unnamed.InterstitialAdController;
import unnamed.PlaqueConfigManager;
import unnamed.RewardAdWrapper;
import unnamed.ServiceManager;
import unnamed.ViewRemoveHelper;

/** The app's ad calls: each request goes to the engine (XYAdHandler) and its answer comes back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class AdCallsTest {
  private ActivityController<MainActivity> screen;
  private Activity main;

  @Before public void setUp() {
    // Clearing the preferences first means no counts or flags from an earlier test reach this one.
    SPUtils.getInstance().clear();
    ServiceManager.initModules(RuntimeEnvironment.getApplication()); // as the SDK's start does
    AppBootstrap2.startApp(RuntimeEnvironment.getApplication(), false); // as the splash step does after the privacy consent
    // setup() brings MainActivity all the way to resumed, so the ad calls have a live activity to
    // load on.
    screen = Robolectric.buildActivity(MainActivity.class).setup();
    main = screen.get();
  }

  /** A main screen left open would take the events that later tests post to theirs; the modules hold this app. */
  @After public void tearDown() {
    screen.pause().stop().destroy();
    // Emptying the module list lets the next setUp's initModules register fresh modules.
    ServiceManager.modules.clear();
  }

  /** The config fetch and the engine run off the main thread. */
  private static void waitFor(BooleanSupplier done) throws InterruptedException {
    // Waits for up to 250 rounds of 20 ms, about 5 s, running the main looper's tasks each round
    // so callbacks posted there are delivered. It returns without failing on timeout, so the
    // asserts that follow do the checking.
    for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
      Thread.sleep(20);
      ShadowLooper.idleMainLooper();
    }
  }

  @Test public void anAdLoadersRequestComesBackToItsFailureCallback() throws Exception {
    List<String> failures = new ArrayList<>();
    // The Kotlin failure callback must return Unit, hence the explicit Unit.INSTANCE; each failure
    // message is recorded.
    RewardAdWrapper ad = AdLoaders.loadAd(main, "pos", null, null, null, m -> { failures.add(m); return kotlin.Unit.INSTANCE; });
    // The failure arrives asynchronously, which is why waitFor follows.
    ad.checkAndLoad();
    waitFor(() -> !failures.isEmpty());
    assertEquals(1, failures.size());
    assertTrue(failures.get(0), failures.get(0).contains("Expected URL scheme")); // the position's config: hidden URL
    assertTrue(ad.adHandler.isLoadFailed());
  }

  private static Object fallbackRequest(InterstitialAdController controller) throws Exception {
    // Reads the controller's private handler field by reflection; a null value means no fallback
    // request was kept.
    Field f = InterstitialAdController.class.getDeclaredField("handler");
    f.setAccessible(true);
    return f.get(controller);
  }

  @Test public void theInterstitialGoesOnAfterItsFailureThroughItsSecondSlotWhenThatIsOn() throws Exception {
    int[] closed = {0};
    AdLoadListener3 listener = new AdLoadListener3() {
      @Override public void onAdClosed() { closed[0]++; }
    };
    InterstitialAdController first = new InterstitialAdController();
    first.setListener(listener);
    first.loadAd(main);
    waitFor(() -> closed[0] == 1);
    assertEquals(1, closed[0]);
    // With the flag at its default, the failed interstitial closes without keeping a second
    // request.
    assertNull(fallbackRequest(first));

    // The flag is set on the shared PlaqueConfigManager singleton, so the controller created next
    // sees it.
    PlaqueConfigManager.INSTANCE.setFlag3903(true);
    InterstitialAdController second = new InterstitialAdController();
    second.setListener(listener);
    second.loadAd(main);
    // The same listener counts both closes, so the count reaches 2 only once the second controller
    // has closed as well.
    waitFor(() -> closed[0] == 2);
    assertEquals(2, closed[0]);
    assertNotNull(fallbackRequest(second));
  }

  @Test public void takingAnAdsViewAwayTellsTheAd() {
    ViewGroup content = main.findViewById(android.R.id.content);
    FrameLayout container = new FrameLayout(main);
    content.addView(container);
    View ad = new View(main);
    View other = new View(main);
    container.addView(ad);
    container.addView(other);
    int[] removed = {0};
    // The listener watches the container for the removal of ad alone, so removing the sibling view
    // must leave the count at 0.
    ViewRemoveHelper.attachRemoveListener(container, ad, () -> removed[0]++);
    container.removeView(other);
    assertEquals(0, removed[0]);
    container.removeView(ad);
    assertEquals(1, removed[0]);

    ViewRemoveHelper.attachRemoveListener(container, null, () -> removed[0]++); // no view: the container's own removal
    // Taking the container out of its parent is the container's own removal, which raises the
    // count from 1 to 2.
    content.removeView(container);
    assertEquals(2, removed[0]);
  }
}
