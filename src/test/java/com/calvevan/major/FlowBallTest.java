/*
 * Tests of the live wallpaper's floating ball, drawn with native graphics so pixels can be
 * sampled. Each test builds a wallpaper engine, draws a frame into a screen-sized bitmap, checks a
 * known pixel of the ball in use, then taps through the engine's touch handler and reads the
 * started activity. Which ball FlowBallController shows depends on the first-run stamp or on
 * styleIndex set by hand; taps outside the ball start nothing.
 */
package com.calvevan.major;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import com.blankj.utilcode.util.ScreenUtils;
import com.calvevan.major.module.font.MagnifyingGlassActivity;
import com.calvevan.major.module.main.MainActivity;
import com.calvevan.major.module.wallpaper.LiveWallpaperService;
import com.calvevan.major.module.wallpaper.flowball.FlowBallController;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import unnamed.DailyStamp;
import unnamed.DensityUtils;
import unnamed.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FlowBallTest {
  private final int width = ScreenUtils.getScreenWidth();
  private final int height = ScreenUtils.getScreenHeight();
  /**
   * JUnit creates a new test instance per method, so each test gets its own engine and bitmap.
   */
  private final LiveWallpaperService.LiveEngine engine =
      (LiveWallpaperService.LiveEngine) Robolectric.setupService(LiveWallpaperService.class).onCreateEngine();
  /**
   * A full-screen ARGB bitmap, so pixels can be read back at screen coordinates.
   */
  private final Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

  private void draw() {
    engine.drawFrame(new Canvas(frame));
  }

  /** Taps the wallpaper at (x, y): the screen that the ball's click opens, or null. */
  private Intent tapOpens(float x, float y) {
    engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    ShadowLooper.idleMainLooper();
    // getNextStartedActivity returns null when the tap started nothing.
    return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
  }

  /** Taps the wallpaper at (x, y): the feature that the ball's click opens on the main screen, or -1. */
  private int tap(float x, float y) {
    Intent opened = tapOpens(x, y);
    if (opened == null) return -1;
    assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
    // -1 when the main screen was opened without a feature extra.
    return opened.getIntExtra(LiveWallpaperService.EXTRA_FEATURE, -1);
  }

  @Test public void laterDaysDrawTheRedPacketIconWhoseClickOpensTheApp() {
    // Moves the first-run stamp two days back, so today is not the first day.
    PrefsHelper.putLong("daily_stamp_first_run", System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);
    draw();
    FlowBallController controller = engine.controller;
    assertSame(controller.redPacketIconBall, controller.currentBall);
    int x = width - DensityUtils.dpToPx(30f);
    int y = height - DensityUtils.dpToPx(240f);
    // A point 30 dp in from the right edge and 240 dp up from the bottom must be the icon's opaque
    // red.
    assertEquals(0xFFE53935, frame.getPixel(x, y));
    // A tap 40 dp from the top misses the ball and opens nothing.
    assertEquals(-1, tap(x, DensityUtils.dpToPx(40f)));
    assertEquals(0, tap(x, y));
  }

  @Test public void aNewUsersFirstDayDrawsTheMagnifierWhichOpensIt() throws Exception {
    // The result is not used; the call is made before drawing so the controller finds a first-day
    // state.
    DailyStamp.isFirstRun();
    draw();
    assertSame(engine.controller.magnifyBall, engine.controller.currentBall);
    int x = width - DensityUtils.dpToPx(26f);
    int y = height - DensityUtils.dpToPx(304f);
    assertEquals(0xFF1E88E5, frame.getPixel(x, y));
    Intent tapped = tapOpens(x, y); // ARouter's interceptors run on a thread of their own: the screen may open later
    MagnifierTest.await(() -> tapped != null || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    // Takes the intent caught straight away, or else the one that arrived later.
    Intent opened = tapped != null ? tapped : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(MagnifyingGlassActivity.class.getName(), opened.getComponent().getClassName());
  }

  @Test public void theBannerOpensItsModeAndIsGoneUntilReset() {
    FlowBallController controller = engine.controller;
    // Style index 2 together with selectBall makes the banner the current ball, whatever day it
    // is.
    controller.styleIndex = 2;
    controller.selectBall();
    // Only the current ball is drawn, so the sampled pixel belongs to the banner.
    controller.currentBall.draw(new Canvas(frame), engine);
    int y = height - DensityUtils.dpToPx(120f);
    assertEquals(0xFFFB8C00, frame.getPixel(width / 2, y));
    assertEquals(2, tap(width / 2f, y));
    assertTrue(controller.bannerBall.isHidden());
    // Once hidden after its click, the banner ignores the same tap.
    assertEquals(-1, tap(width / 2f, y));
  }
}
