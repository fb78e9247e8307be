/*
 * Checks the device info collector, root detection, a request's device info JSON and an id SDK
 * callback under Robolectric. setUp starts the service modules and takes the scene ad service. It
 * then resets the service's android id switch and mid id and clears the collector's static cached
 * ids. As a result, every test reads the values it sets through shadows and secure settings.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import androidx.annotation.NonNull;
import com.xiang.yun.common.base.services.IModuleSceneAdService;
import java.time.Duration;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private IModuleSceneAdService service;

  @Before public void startTheServiceModules() {
    ServiceManager.initModules(app);
    service = ServiceManager.getService(IModuleSceneAdService.class);
    service.disableAndroidId = false;
    service.midInfoDeviceId = null;
    DeviceInfoCollector.cachedAndroidId = null;
    DeviceInfoCollector.cachedImei = null;
  }

  @Test public void theCollectorReadsWhatTheDeviceReports() throws Exception {
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime = 1234L;
    // Set to 0 so the getter returns the 1234 just placed on the package info, not an earlier
    // value.
    DeviceInfoCollector.cachedFirstInstallTime = 0;
    assertEquals(1234L, DeviceInfoCollector.getFirstInstallTime(app));
    shadowOf(app.getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_READY);
    assertTrue(DeviceInfoCollector.isSimCardReady());
    // From Android 10 on the code asks for no IMEI at all, so the consent and permission gate is not reached.
    SdkInitializer.init(app);
    shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    assertEquals("", DeviceInfoCollector.getImei(app));
  }

  @Test public void theAndroidIdIsLeftOutWhenTheProductSwitchesItOff() {
    Settings.Secure.putString(app.getContentResolver(), "", "a1b2");
    // With the switch on, both the android id and the unique id are empty.
    service.disableAndroidId = true;
    assertEquals("", DeviceInfoCollector.getAndroidId(app));
    assertEquals("", DeviceInfoCollector.getDeviceUniqueId(app));
    service.disableAndroidId = false;
    assertEquals("a1b2", DeviceInfoCollector.getDeviceUniqueId(app));
    // A mid id on the service takes precedence over the android id.
    service.midInfoDeviceId = "mid-7";
    assertEquals("mid-7", DeviceInfoCollector.getDeviceUniqueId(app));
    // With the modules gone and the cached android id cleared, the mid id is no longer consulted
    // and the unique id is the android id again.
    ServiceManager.modules.clear(); // before the services start
    DeviceInfoCollector.cachedAndroidId = null;
    assertEquals("a1b2", DeviceInfoCollector.getDeviceUniqueId(app));
  }

  @Test public void aCleanDeviceIsNotRootedButTheDebugFlagsTellOfIt() {
    RootDetector.runRootCheck();
    // The root check finds nothing on the emulated device; writing 1 to that secure setting is
    // enough for checkRoot to report true.
    assertFalse(RootDetector.isRooted);
    assertFalse(RootDetector.checkRoot(app));
    Settings.Secure.putInt(app.getContentResolver(), "", 1);
    assertTrue(RootDetector.checkRoot(app));
  }

  @Test public void aRequestsDeviceInfoRunsToItsLastEntryAndTheSignEndsInTheTime() {
    // Every key is hidden, so the entries overwrite each other and the last one, the Shumei id, stays.
    service.shumeiDeviceId = "sm-1";
    assertEquals("sm-1", DeviceInfoUtils.buildDeviceInfoJson(app).optString(""));
    // Example: "u1", "d1" and "t1" join to "u1d1t1", followed by a number.
    assertTrue(DeviceInfoUtils.buildSignString("u1", "d1", "t1").matches("u1d1t1\\d+"));
  }

  /** Starts the shuzilm id request and passes the main looper's time on until an answer comes. */
  private String requestOpenId(String appId, long waitMillis) throws Exception {
    // Holds one answer, from whichever callback fires first.
    BlockingQueue<String> answers = new ArrayBlockingQueue<>(1);
    new AppStarter2(new AppStarter2.Callback2() {
      @Override public void onSuccess(@NonNull String anmsId) { answers.add(anmsId); }
      @Override public void onFailed(int code) { answers.add("failed " + code); }
    }).init(app, appId);
    // The main looper is advanced 200 ms and the queue is polled for two real seconds. Only if
    // nothing came is the looper advanced by waitMillis more and polled again, and the method
    // gives null if still nothing arrived.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    String answer = answers.poll(2, TimeUnit.SECONDS);
    if (answer != null) return answer;
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(waitMillis));
    return answers.poll(2, TimeUnit.SECONDS);
  }

  @Test public void theDeviceIdSdkHandsTheOpenIdToTheCallbackOrTimesOut() throws Exception {
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
    // The expected id is the name-based UUID of the app id followed by the android id, here the
    // bytes of "app-1a1b2".
    assertEquals(UUID.nameUUIDFromBytes("app-1a1b2".getBytes()).toString(), requestOpenId("app-1", 3000));
    // Without an app id the SDK gives no id, and the three seconds' wait ends in failure.
    assertEquals("failed 500", requestOpenId("", 3000));
  }
}
