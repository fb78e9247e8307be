/*
 * Checks FlowWindowFactory.hasOverlayPermission against three sources in turn: the platform's
 * canDrawOverlays setting by default, a stored preference flag once the manufacturer is switched,
 * and the system-alert-window app op for a second manufacturer. Shadow state set in one block
 * carries into the next, so the blocks must run in this order.
 */
package com.calvevan.major;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;
import com.blankj.utilcode.util.SPUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSettings;
import unnamed.FlowWindowFactory;
import unnamed.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class OverlayPermissionTest {

  @Test public void theFloatWindowAsksTheSystemSettingOrTheRomsOwnSwitch() {
    // Clears stored preferences first, so the float_window_permission flag read later starts
    // unset.
    SPUtils.getInstance().clear();
    ShadowSettings.setCanDrawOverlays(true);
    assertTrue(FlowWindowFactory.hasOverlayPermission());
    ShadowSettings.setCanDrawOverlays(false);
    assertFalse(FlowWindowFactory.hasOverlayPermission());

    ShadowSettings.setCanDrawOverlays(true);
    ShadowBuild.setManufacturer("Xiaomi"); // MIUI: the app's own record of the grant
    // The overlay setting is still true here, so a false result shows that for this manufacturer
    // the setting is not what decides.
    assertFalse(FlowWindowFactory.hasOverlayPermission());
    PrefsHelper.putBoolean("float_window_permission", true);
    assertTrue(FlowWindowFactory.hasOverlayPermission());

    ShadowBuild.setManufacturer("vivo"); // vivo: the window's app op
    Context app = RuntimeEnvironment.getApplication();
    AppOpsManager ops = app.getSystemService(AppOpsManager.class);
    assertTrue(FlowWindowFactory.hasOverlayPermission());
    shadowOf(ops).setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
    assertFalse(FlowWindowFactory.hasOverlayPermission());
  }
}
