/*
 * Tests for the two device-id managers: DeviceIdManager with its ready callback and label request,
 * and DeviceIdManager2, which reports the OAID. Both are static singletons, so setUp clears
 * preferences, reinitialises the service modules and nulls the instances and start time, and
 * tearDown removes the SDK key and the modules. Answers from callbacks that may arrive on other
 * threads are gathered in a thread-safe list, and the tests poll with real sleeps plus main-looper
 * idling.
 */
package com.calvevan.major;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.text.TextUtils;
import com.blankj.utilcode.util.SPUtils;
import com.calvevan.major.module.lauch.LaunchActivity;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import unnamed.AdConfig2;
import unnamed.AppBootstrap2;
import unnamed.BidCallback2;
import unnamed.DeviceIdManager;
import unnamed.DeviceIdManager2;
import unnamed.ServiceManager;

/** The device ids: DeviceIdManager (shuzilm's cdid and label), DeviceIdManager2 (the OAID), asked only after the privacy consent. */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdTest {
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * Copy-on-write, because the callbacks may append from SDK threads while the test thread reads.
   */
  private final List<String> answers = new CopyOnWriteArrayList<>();

  @Before public void setUp() {
    // clear(true) commits synchronously, so the next read already sees empty preferences.
    SPUtils.getInstance().clear(true);
    ServiceManager.initModules(app);
    // The singleton fields are reset so each test builds fresh managers; startTime -1 serves as
    // the unset value for the OAID timing.
    DeviceIdManager.instance = null;
    DeviceIdManager2.instance = null;
    DeviceIdManager2.startTime = -1;
  }

  @After public void tearDown() throws Exception {
    // Restores the missing key so a key set by one test does not reach the next.
    deviceIdKey(null);
    ServiceManager.modules.clear();
  }

  /** The product's key of the device-id SDK, which the product hands in (none here). */
  private static void deviceIdKey(String key) throws Exception {
    // The key field is private in AdConfig2, hence reflection on the live config from
    // AppBootstrap2.
    Field field = AdConfig2.class.getDeclaredField("videoKeyOrDefault");
    field.setAccessible(true);
    field.set(AppBootstrap2.getConfig(), key);
  }

  private void await(int count) throws InterruptedException {
    // Polls up to 250 times at 20 ms each, about 5 s, and stops as soon as count answers are in.
    for (int i = 0; i < 250 && answers.size() < count; i++) { Thread.sleep(20); ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); }
  }

  /** Without the product's key, DeviceIdManager asks for nothing and the OAID helper answers "not supported". */
  @Test public void withoutTheKeyTheOaidIsNotSupported() throws Exception {
    AppBootstrap2.startApp(app, false);
    DeviceIdManager.getInstance().runWhenReady(() -> answers.add("ready"));
    DeviceIdManager2 oaid = DeviceIdManager2.getInstance(app);
    oaid.init(app, () -> answers.add("oaid"));
    // A fixed wait, not polling, since the test expects no answer and has nothing to stop on.
    Thread.sleep(300);
    ShadowLooper.idleMainLooper();
    assertTrue(answers.isEmpty());
    assertTrue(oaid.reported);
    assertTrue(TextUtils.isEmpty(oaid.deviceId));
  }

  /** With the key, shuzilm's cdid and open id come back through the callbacks; the label's server is not here. */
  @Test public void withTheKeyTheIdsComeBackThroughTheCallbacks() throws Exception {
    AppBootstrap2.startApp(app, false);
    // The key is set after startApp but before init, which is when the manager reads the config.
    deviceIdKey("app-key");
    DeviceIdManager cdid = DeviceIdManager.getInstance();
    cdid.runWhenReady(() -> answers.add("ready " + AppBootstrap2.getPrimaryId()));
    cdid.requestLabel(new BidCallback2<String>() {
      @Override public void onSuccess(String label) { answers.add("label " + label); }
      @Override public void onFail(String msg) { answers.add("no label"); }
    });
    cdid.init(app, AppBootstrap2.getConfig());
    DeviceIdManager2.getInstance(app).init(app, () -> answers.add("oaid " + AppBootstrap2.getSecondaryId()));
    await(3);
    String id = AppBootstrap2.getPrimaryId();
    // The primary id filled in by the SDK must be 36 characters long.
    assertEquals(36, id.length());
    // The order is fixed: the ready callback, then an empty label passed to onSuccess, then the
    // OAID callback. The OAID callback's secondary id must equal the primary id.
    assertEquals(List.of("ready " + id, "label ", "oaid " + id), answers);
  }

  /** No id is asked for before the privacy consent: declined, none; agreed, the SDK's start asks. */
  @Test public void idsOnlyAfterTheConsent() throws Exception {
    // Decline comes first on a fresh launch; if consent came first, its started SDK would leave
    // instances behind.
    for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
      LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
      ShadowLooper.idleMainLooper();
      ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
      // Waits up to about 5 s until the OAID manager exists or the launch screen finishes.
      for (int i = 0; i < 250 && DeviceIdManager2.instance == null && !launch.isFinishing(); i++) {
        Thread.sleep(20);
        ShadowLooper.idleMainLooper();
      }
      if (button == DialogInterface.BUTTON_NEGATIVE) {
        assertNull(DeviceIdManager.instance);
        assertNull(DeviceIdManager2.instance);
      }
    }
    // After consent, starting the SDK must have created the OAID manager.
    assertNotNull(DeviceIdManager2.instance);
  }
}
