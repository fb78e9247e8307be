/*
 * Runs the app's magnifier screens on the real CameraX library, with Robolectric's camera service
 * holding a back and a front camera registered before each test. Tests open a screen, wait until
 * its LifecycleCameraController has finished initializing and published zoom and torch states,
 * then drive the screen's controls and poll until the camera's state follows. Polling sleeps so
 * CameraX's background threads can run and idles the main looper in between. The album screens are
 * checked apart from the camera: a tab's entries, and a picked image shown in a zoomable
 * PhotoView. await is shared with the launch tests.
 */
package com.calvevan.major;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.os.SystemClock;
import android.util.Size;
import android.view.MotionEvent;
import android.widget.SeekBar;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.TorchState;
import androidx.camera.view.LifecycleCameraController;
import com.calvevan.major.business.fake.AbstractMagnifyingGlassFragment;
import com.calvevan.major.module.main.MainActivity;
import com.rallalia.DaziContainerActivity;
import com.calvevan.major.module.font.MagnifyingAlbumActivity;
import com.calvevan.major.module.font.MagnifyingGlassActivity;
import com.calvevan.major.module.font.MagnifyingGlassAlbumActivity;
import com.github.chrisbanes.photoview.PhotoView;
import com.renvolia.daring.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

/** The magnifiers on the real CameraX, over Robolectric's camera service with a back and a front camera. */
@RunWith(RobolectricTestRunner.class)
public class MagnifierTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Before public void addCameras() {
    CameraManager manager = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
    int[] facings = {CameraMetadata.LENS_FACING_BACK, CameraMetadata.LENS_FACING_FRONT};
    // Each camera's id is its index, so the back camera is "0" and the front camera "1".
    for (int id = 0; id < 2; id++) {
      CameraCharacteristics c = ShadowCameraCharacteristics.newCameraCharacteristics();
      StreamConfigurationMapBuilder sizes = StreamConfigurationMapBuilder.newBuilder();
      for (int format : new int[] {0x21, 0x22, 0x23}) { // HAL formats: blob (JPEG), implementation-defined, YUV
        sizes.addOutputSize(format, new Size(640, 480)).addOutputSize(format, new Size(320, 240));
      }
      shadowOf(c).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, sizes.build());
      shadowOf(c).set(CameraCharacteristics.LENS_FACING, facings[id]);
      shadowOf(c).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
      // FLASH_INFO_AVAILABLE must be true for CameraX to turn the torch on, which the torch tests
      // need.
      shadowOf(c).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
      // A maximum digital zoom of 4 sets the top of the zoom range, which the full-bar drag
      // expects as a zoom ratio of 4.
      shadowOf(c).set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 4f);
      shadowOf(c).set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
      shadowOf(manager).addCamera(String.valueOf(id), c);
    }
  }

  /** Lets CameraX's threads and the main looper run until the condition holds. */
  static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
    // Up to 100 rounds of 50 ms, about 5 seconds; unlike the launch wait, a condition still false
    // afterwards fails the test.
    for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper();
    }
    assertTrue(done.getAsBoolean());
  }

  static void awaitOpen(LifecycleCameraController camera) throws InterruptedException {
    // The zoom and torch LiveData stay empty until the camera is bound; waiting for both keeps the
    // later conditions from calling methods on a null value.
    await(() -> camera.getInitializationFuture().isDone() && camera.getZoomState().getValue() != null
        && camera.getTorchState().getValue() != null);
  }

  /**
   * A down and an up at the same x, 10 ms apart and 5 pixels from the top, act as a tap that moves
   * the bar's progress to that x.
   */
  static void drag(SeekBar bar, float x) {
    long t = SystemClock.uptimeMillis();
    bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
    bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, 5, 0));
  }

  private DaziContainerActivity openMirrorFromHome() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    ShadowLooper.idleMainLooper();
    main.findViewById(R.id.tv_face_glass).performClick();
    // The home entry starts the container through the application, so its intent is read from the
    // application's queue.
    return Robolectric.buildActivity(DaziContainerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
  }

  private static LifecycleCameraController camera(DaziContainerActivity screen) {
    // The screen's first fragment is the magnifying-glass fragment; its controller is null when no
    // camera was set up, as the no-permission test expects.
    return ((AbstractMagnifyingGlassFragment<?>) screen.getSupportFragmentManager().getFragments().get(0)).getCameraController();
  }

  @Test public void mirrorEntryOpensTheFrontCameraWhoseZoomAndTorchFollowTheControls() throws Exception {
    shadowOf(app).grantPermissions(""); // the camera permission is a hidden string, "" in this copy
    DaziContainerActivity screen = openMirrorFromHome();
    LifecycleCameraController camera = camera(screen);
    awaitOpen(camera);
    // The mirror opens the front camera.
    assertEquals(CameraSelector.LENS_FACING_FRONT, (int) camera.getCameraSelector().getLensFacing());

    SeekBar zoom = screen.findViewById(R.id.sb_zoom);
    // Half the bar's width gives a linear zoom of 0.5.
    drag(zoom, zoom.getWidth() / 2f);
    await(() -> camera.getZoomState().getValue().getLinearZoom() == 0.5f);

    // Each click on the flash icon toggles the torch, on and then off.
    screen.findViewById(R.id.iv_flash).performClick();
    await(() -> camera.getTorchState().getValue() == TorchState.ON);
    screen.findViewById(R.id.iv_flash).performClick();
    await(() -> camera.getTorchState().getValue() == TorchState.OFF);

    screen.findViewById(R.id.iv_back).performClick();
    assertTrue(screen.isFinishing());
  }

  @Test public void theZoomBarSpansTheCamerasWholeZoomRange() throws Exception {
    shadowOf(app).grantPermissions("");
    DaziContainerActivity screen = openMirrorFromHome();
    LifecycleCameraController camera = camera(screen);
    awaitOpen(camera);
    SeekBar zoom = screen.findViewById(R.id.sb_zoom);
    // Dragging 50 pixels past either end pins the bar at its maximum or minimum, which map to zoom
    // ratios of 4 and 1.
    drag(zoom, zoom.getWidth() + 50);
    await(() -> camera.getZoomState().getValue().getZoomRatio() == 4f);
    drag(zoom, -50);
    await(() -> camera.getZoomState().getValue().getZoomRatio() == 1f);
  }

  @Test public void withoutTheCameraPermissionTheMirrorOpensNoCamera() {
    DaziContainerActivity screen = openMirrorFromHome();
    ShadowLooper.idleMainLooper();
    // Without the permission no controller is created, yet the take-picture button is still on
    // screen.
    assertNull(camera(screen));
    assertTrue(screen.findViewById(R.id.iv_take_picture).isShown());
  }

  @Test public void albumTabShowsItsEntries() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    ((android.view.ViewGroup) main.findViewById(com.calvevan.major.R.id.main_tabs)).getChildAt(1).performClick();
    ShadowLooper.idleMainLooper();
    // Index 1 of the tab strip is the album tab; both its button and its item must be visible
    // after the switch.
    assertTrue(main.findViewById(com.calvevan.major.R.id.album_button).isShown());
    assertTrue(main.findViewById(com.calvevan.major.R.id.album_item).isShown());
  }

  @Test public void albumMagnifierShowsThePickedImageZoomableAndClosesWithoutOne() throws Exception {
    // A 40×30 PNG written to the cache dir is returned as the picked image.
    java.io.File file = new java.io.File(app.getCacheDir(), "picked.png");
    try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
      android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
    }
    MagnifyingAlbumActivity screen = Robolectric.buildActivity(MagnifyingAlbumActivity.class).setup().get();
    // Request code 1032 with RESULT_OK and the file's URI is delivered as the picker's answer.
    shadowOf(screen).callOnActivityResult(1032, android.app.Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(file)));
    PhotoView photo = screen.findViewById(com.calvevan.major.R.id.photo_view);
    // The image loads asynchronously, so the test polls until the PhotoView has a drawable.
    await(() -> photo.getDrawable() != null);
    SeekBar bar = screen.findViewById(com.calvevan.major.R.id.seek_bar);
    drag(bar, bar.getWidth() + 50);
    // A bar dragged past its end scales the photo to the PhotoView's maximum scale, within 0.01.
    assertEquals(photo.getMaximumScale(), photo.getScale(), 0.01f);

    MagnifyingAlbumActivity empty = Robolectric.buildActivity(MagnifyingAlbumActivity.class).setup().get();
    // A cancelled pick with no data closes the screen.
    shadowOf(empty).callOnActivityResult(1032, android.app.Activity.RESULT_CANCELED, null);
    assertTrue(empty.isFinishing());
  }

  @Test public void magnifyingGlassZoomsInStepsOnTheBackCameraTogglesTheTorchAndSwitchesLens() throws Exception {
    shadowOf(app).grantPermissions("");
    MagnifyingGlassActivity screen = Robolectric.buildActivity(MagnifyingGlassActivity.class).setup().get();
    androidx.camera.view.PreviewView preview = screen.findViewById(com.calvevan.major.R.id.preview_view);
    LifecycleCameraController camera = (LifecycleCameraController) preview.getController();
    awaitOpen(camera);
    // This screen opens the back camera.
    assertEquals(CameraSelector.LENS_FACING_BACK, (int) camera.getCameraSelector().getLensFacing());

    screen.findViewById(com.calvevan.major.R.id.btn_zoom_in).performClick();
    screen.findViewById(com.calvevan.major.R.id.btn_zoom_in).performClick();
    // Each zoom-in click adds 0.1 to the linear zoom, so two clicks give 0.2, compared within
    // 0.001 to allow for float error.
    await(() -> Math.abs(camera.getZoomState().getValue().getLinearZoom() - 0.2f) < 0.001f);
    // Three zoom-out clicks from 0.2 would go one step below zero; the test expects the zoom to
    // stop at 0.
    for (int i = 0; i < 3; i++) screen.findViewById(com.calvevan.major.R.id.btn_zoom_out).performClick();
    await(() -> camera.getZoomState().getValue().getLinearZoom() == 0f);

    screen.findViewById(com.calvevan.major.R.id.btn_flash).performClick();
    await(() -> camera.getTorchState().getValue() == TorchState.ON);
    // The switch button moves the same controller to the front lens.
    screen.findViewById(com.calvevan.major.R.id.btn_switch_camera).performClick();
    await(() -> camera.getCameraSelector().getLensFacing() == CameraSelector.LENS_FACING_FRONT);

    screen.findViewById(com.calvevan.major.R.id.btn_back).performClick();
    assertTrue(screen.isFinishing());
  }

  @Test public void albumVariantOfTheGlassZoomsAndLightsTheBackCamera() throws Exception {
    shadowOf(app).grantPermissions("");
    MagnifyingGlassAlbumActivity screen = Robolectric.buildActivity(MagnifyingGlassAlbumActivity.class).setup().get();
    androidx.camera.view.PreviewView preview = screen.findViewById(com.calvevan.major.R.id.preview_view);
    LifecycleCameraController camera = (LifecycleCameraController) preview.getController();
    awaitOpen(camera);
    screen.findViewById(com.calvevan.major.R.id.zoom_in_button).performClick();
    // One click on this variant's zoom-in button gives a linear zoom of 0.1.
    await(() -> Math.abs(camera.getZoomState().getValue().getLinearZoom() - 0.1f) < 0.001f);
    int torch = camera.getTorchState().getValue(); // CameraX keeps its cameras, and their torch, from test to test
    screen.findViewById(com.calvevan.major.R.id.flash_button).performClick();
    // The test expects only that the flash button changes the torch, whatever state it started in.
    await(() -> camera.getTorchState().getValue() != torch);
    // The panel button closes the screen.
    screen.findViewById(com.calvevan.major.R.id.panel_button).performClick();
    assertTrue(screen.isFinishing());
  }
}
