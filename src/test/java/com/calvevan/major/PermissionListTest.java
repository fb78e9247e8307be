/*
 * Drives the permission-list screens under Robolectric. Each flow test starts a request through a
 * helper, takes the PermissionListActivity launch that the helper queued for result, and builds
 * that activity from the same intent. It then changes shadow system state and pauses and resumes
 * the list so that the list checks again and returns its result. Other tests check the permission
 * types listed per manufacturer, one maker's ROM code and guide at SDK 29, and the runtime-request
 * denial path.
 */
package com.calvevan.major;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.test.rommatch.R;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.activity.PermissionOppoA10MoreAutoStartGuideActivity;
import com.test.rommatch.entity.AutoPermission;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;
import unnamed.ExtraKeys;
import unnamed.PermissionHelper;
import unnamed.PermissionHelper2;
import unnamed.PrefsHelper;
import unnamed.RomCodeFinder;
import unnamed.RomPermissionHelper;

@RunWith(RobolectricTestRunner.class)
public class PermissionListTest {
  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * Takes the next activity that caller started for result, checks that it targets
   * PermissionListActivity, and builds and sets up that activity with the same intent so that its
   * extras are read as in a real launch.
   */
  private ActivityController<PermissionListActivity> openList(Activity caller) {
    Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
    assertEquals(PermissionListActivity.class.getName(), request.getComponent().getClassName());
    return Robolectric.buildActivity(PermissionListActivity.class, request).setup();
  }

  /**
   * Reads the status text of one row, where row is a child index in permission_list, so 0 is the
   * first permission shown.
   */
  private static String state(Activity list, int row) {
    LinearLayout rows = list.findViewById(R.id.permission_list);
    return ((TextView) rows.getChildAt(row).findViewById(R.id.content)).getText().toString();
  }

  private static List<Integer> types(List<AutoPermission> permissions) {
    List<Integer> types = new ArrayList<>();
    for (AutoPermission permission : permissions) types.add(permission.getType());
    return types;
  }

  /**
   * Sets the write-settings app op for this app's uid and package: true gives MODE_ALLOWED, false
   * gives MODE_ERRORED.
   */
  private void setCanWrite(boolean allowed) {
    app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(),
        app.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
  }

  @Test public void fontTabRequestOpensItsPermissionWhoseSettingsGrantItAndReturnTrue() {
    FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    Fragment tab = new Fragment();
    host.getSupportFragmentManager().beginTransaction().add(tab, "tab").commitNow();
    setCanWrite(false);
    PermissionHelper2.getInstance().requestFromFragment(tab, 31, 31);
    ActivityController<PermissionListActivity> list = openList(host);
    list.recreate(); // a rotation: the restored pages are replaced, not added twice
    // After the recreate the list must hold three pages; pages restored from saved state and added
    // again would raise the count.
    assertEquals(3, list.get().getSupportFragmentManager().getFragments().size());
    LinearLayout rows = list.get().findViewById(R.id.permission_list);
    assertEquals(1, rows.getChildCount());
    assertEquals(app.getString(R.string.permission_off), state(list.get(), 0));

    // The click opens the system write-settings screen; granting the op and then pausing and
    // resuming the list mirrors the user coming back from it.
    rows.getChildAt(0).performClick();
    assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(list.get()).getNextStartedActivity().getAction());
    setCanWrite(true);
    list.pause().resume();
    // With the only listed permission now on, the list finishes by itself with RESULT_OK and
    // EXTRA_FLAG true.
    assertTrue(list.get().isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(list.get()).getResultCode());
    assertTrue(shadowOf(list.get()).getResultIntent().getBooleanExtra(ExtraKeys.EXTRA_FLAG, false));
  }

  @Test public void startCallOnHuaweiListsItsPermissionsAndNoneGrantedReturnsFalse() {
    ShadowBuild.setManufacturer("HUAWEI");
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    PermissionHelper2 helper = PermissionHelper2.getInstance();
    helper.startPermissionFlow(caller, null);
    helper.requestPermission(caller, 5, false);
    ActivityController<PermissionListActivity> list = openList(caller);
    // Six types in this order; row 0 is type 1, which is why its click below opens the overlay
    // settings screen.
    assertEquals(List.of(1, 31, 32, 100, 3, 2), types(list.get().permissionList));
    assertEquals(app.getString(R.string.permission_off), state(list.get(), 0));

    // back from the overlay screen with nothing granted: the tips page asks to go on
    ((LinearLayout) list.get().findViewById(R.id.permission_list)).getChildAt(0).performClick();
    assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(list.get()).getNextStartedActivity().getAction());
    // Resuming while overlays are still not allowed shows the tips fragment instead of finishing.
    list.pause().resume();
    assertTrue(list.get().tipsFragment.isVisible());
    list.get().onBackPressed();
    assertEquals(Activity.RESULT_OK, shadowOf(list.get()).getResultCode());
    // EXTRA_FLAG is read with a true default, so a missing extra would also fail this assertion.
    assertEquals(false, shadowOf(list.get()).getResultIntent().getBooleanExtra(ExtraKeys.EXTRA_FLAG, true));
  }

  @Test public void oneKeyRepairOpensEachPermissionStillOffUntilAllAreOn() {
    NotificationManager notifications = app.getSystemService(NotificationManager.class);
    // Notifications start off and overlays start not allowed, so both selected permissions begin
    // ungranted.
    shadowOf(notifications).setNotificationsEnabled(false);
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    RomPermissionHelper.selectedPermissions = new ArrayList<>(List.of(
        RomPermissionHelper.createPermission(1), RomPermissionHelper.createPermission(2)));
    RomPermissionHelper.openSelectedPermissionList(caller, true, 9);
    ActivityController<PermissionListActivity> list = openList(caller);

    // Idling the main looper lets the work posted by the start button show the process fragment
    // and open the first settings screen.
    list.get().findViewById(R.id.start_permission_btn).performClick();
    ShadowLooper.idleMainLooper();
    assertTrue(list.get().processFragment.isVisible());
    assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(list.get()).getNextStartedActivity().getAction());
    // Granting overlays and then resuming moves the repair on to the next permission still off.
    ShadowSettings.setCanDrawOverlays(true);
    list.pause().resume();
    assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(list.get()).getNextStartedActivity().getAction());
    shadowOf(notifications).setNotificationsEnabled(true);
    list.pause().resume();
    assertTrue(shadowOf(list.get()).getResultIntent().getBooleanExtra(ExtraKeys.EXTRA_FLAG, false));
  }

  @Test public void permissionsOfEachMaker() {
    // The default manufacturer gives four types; the switched manufacturer adds 32 and 100 between
    // 31 and 3.
    assertEquals(List.of(1, 31, 3, 2), types(RomPermissionHelper.buildPermissionList()));
    ShadowBuild.setManufacturer("Xiaomi");
    assertEquals(List.of(1, 31, 32, 100, 3, 2), types(RomPermissionHelper.buildPermissionList()));
    ShadowBuild.setManufacturer("vivo");
    assertTrue(RomPermissionHelper.isOsVersionSupported());
    ShadowBuild.setManufacturer("HUAWEI");
    // SDK_INT is final, so reflection sets it; at 23 type 3 needs an op check for this maker and
    // type 100 leaves the list.
    ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
    assertTrue(RomPermissionHelper.shouldCheckOp(3));
    assertEquals(List.of(1, 31, 32, 3, 2), types(RomPermissionHelper.buildPermissionList()));
  }

  @Test public void oppoOnAndroid10GetsItsAutoStartGuide() {
    ShadowBuild.setManufacturer("OPPO");
    ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
    assertEquals(351, RomCodeFinder.create(app).getRomCode(false));
    // start launches from the application context, so the guide intent is read from the
    // application's shadow.
    PermissionOppoA10MoreAutoStartGuideActivity.start(app, 1);
    Intent guide = shadowOf(app).getNextStartedActivity();
    Activity shown = Robolectric.buildActivity(PermissionOppoA10MoreAutoStartGuideActivity.class, guide).setup().get();
    String label = app.getPackageManager().getApplicationLabel(app.getApplicationInfo()).toString();
    assertTrue(((TextView) shown.findViewById(R.id.tips_tv3)).getText().toString().contains(label));
  }

  @Test public void runtimeRequestDeniedClosesTheTipAndIsNotAskedAgain() {
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    // One-element array, so the anonymous callback can count denials.
    int[] denials = {0};
    PermissionHelper.PermissionCallback2 callback = new PermissionHelper.PermissionCallback2() {
      @Override public void onDenied() { super.onDenied(); denials[0]++; }
    };
    // No permission is granted in the shadow, so once the looper runs the request ends in
    // onDenied, the fragment tagged tip is removed and first_ask is stored as false.
    PermissionHelper.INSTANCE.requestPermissions(activity, "tip", "first_ask", callback);
    ShadowLooper.idleMainLooper();
    assertEquals(1, denials[0]);
    assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("tip"));
    assertEquals(false, PrefsHelper.getBoolean("first_ask", true));
    // With first_ask now false there is no second request, so the count stays at one.
    PermissionHelper.INSTANCE.requestPermissions(activity, "tip", "first_ask", callback);
    assertEquals(1, denials[0]);
  }
}
