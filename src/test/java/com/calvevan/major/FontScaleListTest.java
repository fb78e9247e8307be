/*
 * Drives the font-size list tab of the main screen under Robolectric and checks what each row tap
 * writes to the system font-scale setting. Each test first sets the write-settings app-op through
 * the shadow AppOpsManager, then opens the tab, finds its fragment and taps rows. The order
 * matters because the tab is built only after the app-op and the stored scale are in place. The
 * second test follows the denied path: a settings request, a cancelled result, the dialog whose
 * confirm button asks again, and finally a direct write once the permission is granted.
 */
package com.calvevan.major;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.provider.Settings;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.calvevan.major.module.font.FontScaleFragment;
import com.calvevan.major.module.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FontScaleListTest {
  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * Sets the write-settings app-op for this app's own uid and package, so the app's check of
   * whether it may write system settings gets the given answer.
   */
  private void allowWriteSettings(boolean allowed) {
    AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
    shadowOf(ops).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), app.getPackageName(),
        allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
  }

  private MainActivity openListTab(ActivityController<MainActivity> controller) {
    // The system holds a font scale; its key is a hidden string, "" in this copy.
    Settings.System.putFloat(app.getContentResolver(), "", 1.0f);
    MainActivity main = controller.setup().get();
    ((android.widget.LinearLayout) main.findViewById(R.id.main_tabs)).getChildAt(2).performClick();
    ShadowLooper.idleMainLooper();
    return main;
  }

  private static FontScaleFragment listTab(MainActivity main) {
    // Returns the first FontScaleFragment the activity's manager holds, or null when the tab was
    // never attached, in which case the callers fail on a null pointer.
    for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof FontScaleFragment) return (FontScaleFragment) f;
    return null;
  }

  private static void choose(FontScaleFragment tab, int row) {
    RecyclerView list = tab.requireView().findViewById(R.id.recycler_view);
    // A RecyclerView creates its view holders only in a layout pass; the 2000-pixel height leaves
    // room for all four rows, so findViewHolderForAdapterPosition finds the row instead of
    // returning null.
    list.measure(0, 0);
    list.layout(0, 0, 320, 2000);
    // The click goes to the row's tv_setting view, not to the row itself.
    list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_setting).performClick();
    ShadowLooper.idleMainLooper();
  }

  @Test public void listTabShowsFourSizesAndTheChosenOneIsWritten() {
    allowWriteSettings(true);
    MainActivity main = openListTab(Robolectric.buildActivity(MainActivity.class));
    FontScaleFragment tab = listTab(main);
    RecyclerView list = tab.requireView().findViewById(R.id.recycler_view);
    assertEquals(4, list.getAdapter().getItemCount());
    // Row 1 maps to a scale of 1.5, read back with 0 as the default for an unset key.
    choose(tab, 1);
    assertEquals(1.5f, Settings.System.getFloat(app.getContentResolver(), "", 0f), 0f);
  }

  @Test public void withoutThePermissionItAsksAndStillDeniedShowsTheDialogWhoseConfirmAsksAgain() {
    allowWriteSettings(false);
    MainActivity main = openListTab(Robolectric.buildActivity(MainActivity.class));
    FontScaleFragment tab = listTab(main);
    choose(tab, 0);
    ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
    assertNotNull(request);
    // A result code of 0 is RESULT_CANCELED; with the permission still denied, nothing is written
    // and the scale stays at the seeded 1.0.
    shadowOf(main).receiveResult(request.intent, 0, null);
    ShadowLooper.idleMainLooper();
    assertEquals(1.0f, Settings.System.getFloat(app.getContentResolver(), "", 0f), 0f);
    // The dialog is the tab's first child fragment; its confirm button starts a second settings
    // request rather than writing.
    DialogFragment dialog = (DialogFragment) tab.getChildFragmentManager().getFragments().get(0);
    dialog.requireDialog().findViewById(R.id.btn_confirm).performClick();
    ShadowLooper.idleMainLooper();
    assertNotNull(shadowOf(main).getNextStartedActivityForResult());

    // Once the permission is granted, a tap on row 2 writes 1.2 at once, with no request.
    allowWriteSettings(true);
    choose(tab, 2);
    assertEquals(1.2f, Settings.System.getFloat(app.getContentResolver(), "", 0f), 0f);
  }
}
