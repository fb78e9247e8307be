/*
 * Exercises the Dazi font-size screen reached from the home screen, whose BaseSeekbar has five
 * steps mapped to font scales. A tap is simulated by a lone ACTION_UP at the x of a step's centre,
 * after which the screen writes that step's scale to the system setting when the write-settings
 * app-op allows it. The tests check each step's scale, that a fresh screen puts its thumb at the
 * step of the stored scale, and that a denied write goes through a permission dialog, a settings
 * request and its result before the pending scale is written.
 */
package com.calvevan.major;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import com.calvevan.major.business.fake.BaseSeekbar;
import com.calvevan.major.module.main.MainActivity;
import com.rallalia.DaziFontScaleActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FontScaleTest {
  private final Application app = RuntimeEnvironment.getApplication();

  private void allowWriteSettings(boolean allowed) {
    AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
    shadowOf(ops).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), app.getPackageName(),
        allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
  }

  /**
   * Reads the stored font scale, or 0 when nothing has written it, which the denied test uses as
   * its sign that no write happened.
   */
  private float systemScale() {
    // The settings key is a hidden string, "" in this copy.
    return Settings.System.getFloat(app.getContentResolver(), "", 0f);
  }

  private static void tapStep(BaseSeekbar bar, int step) {
    View thumb = bar.getThumbView();
    // The thumb's centre travels over the bar's width minus the thumb's, split into four gaps
    // between five steps; for a 400-pixel bar and a 40-pixel thumb, step 3 lands at 20 + 3 * 360 /
    // 4 = 290.
    float x = thumb.getWidth() / 2f + step * (bar.getWidth() - thumb.getWidth()) / 4f;
    // Only an ACTION_UP is sent, with a down time of 0 and a y of 1; the bar acts on the release
    // alone.
    bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, 1, 0));
    ShadowLooper.idleMainLooper();
  }

  private DaziFontScaleActivity openDaziFromHome() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    ShadowLooper.idleMainLooper();
    // The home screen's font-size entry starts its activity through the application, so the intent
    // is read from the application's shadow and the screen is built from it by hand.
    main.findViewById(com.renvolia.daring.R.id.tv_scale_font).performClick();
    Intent next = shadowOf(app).getNextStartedActivity();
    DaziFontScaleActivity screen = Robolectric.buildActivity(DaziFontScaleActivity.class, next).setup().get();
    ShadowLooper.idleMainLooper();
    return screen;
  }

  private static BaseSeekbar seekbar(DaziFontScaleActivity screen) {
    return screen.findViewById(com.renvolia.daring.R.id.seekbar);
  }

  @Test public void daziHomeEntryOpensTheSeekBarThatWritesTheStepsScale() {
    allowWriteSettings(true);
    DaziFontScaleActivity screen = openDaziFromHome();
    tapStep(seekbar(screen), 3);
    assertEquals(1.5f, systemScale(), 0f);
  }

  @Test public void eachStepWritesItsScaleAndTheScreenShowsTheWrittenScaleAtItsStep() {
    allowWriteSettings(true);
    BaseSeekbar bar = seekbar(openDaziFromHome());
    // scales[i] is the value expected for step i.
    float[] scales = {1.0f, 1.2f, 1.3f, 1.5f, 1.8f};
    for (int step = 4; step >= 0; step--) {
      tapStep(bar, step);
      assertEquals(scales[step], systemScale(), 0f);
    }
    // The stored 1.3 is step 2's scale, so a freshly built screen, with no intent, should start
    // with its thumb at step 2.
    Settings.System.putFloat(app.getContentResolver(), "", 1.3f);
    BaseSeekbar reopened = seekbar(Robolectric.buildActivity(DaziFontScaleActivity.class).setup().get());
    ShadowLooper.idleMainLooper();
    View thumb = reopened.getThumbView();
    // Both sides are whole pixels: with a 400-pixel bar and a 40-pixel thumb, 360 * 2 / 4 = 180,
    // compared with the translation truncated to int.
    assertEquals((reopened.getWidth() - thumb.getWidth()) * 2 / 4, (int) thumb.getTranslationX());
  }

  @Test public void withoutThePermissionTheDialogsConfirmAsksForItAndItsGrantWritesTheScale() {
    allowWriteSettings(false);
    DaziFontScaleActivity screen = openDaziFromHome();
    tapStep(seekbar(screen), 4);
    // With the app-op errored nothing is written, so the setting keeps its unset default of 0.
    assertEquals(0f, systemScale(), 0f);
    DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("DaziPermissionDialog");
    assertNotNull(dialog);
    dialog.requireDialog().findViewById(com.renvolia.daring.R.id.tv_confirm).performClick();
    ShadowLooper.idleMainLooper();

    ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
    // The request's data string is the app's package name, so the settings screen opens for this
    // app.
    assertEquals(app.getPackageName(), request.intent.getDataString());
    allowWriteSettings(true);
    // The grant comes before the result is delivered; with it in place the result, though its code
    // is 0, leads to step 4's 1.8 being written and the dialog being removed.
    shadowOf(screen).receiveResult(request.intent, 0, null);
    ShadowLooper.idleMainLooper();
    assertEquals(1.8f, systemScale(), 0f);
    assertNull(screen.getSupportFragmentManager().findFragmentByTag("DaziPermissionDialog"));
  }
}
