/*
 * Binds the dazi_fragment_magnifying_glass layout: a ConstraintLayout root and eleven children.
 * Among them are a CameraX PreviewView at viewFinder, a PhotoView at iv_capture, a SeekBar at
 * sb_zoom, five ImageViews and two plain Views. inflate produces the tree from the layout
 * resource, and bind resolves every child by id in a fixed sequence, creating the binding only
 * after all eleven are found. Each field is final and set once, so a binding returned by bind has
 * no null field.
 */
package com.renvolia.daring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvolia.daring.R;
import com.github.chrisbanes.photoview.PhotoView;

import unnamed.StringDecoder;

public final class DaziFragmentMagnifyingGlassBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the layout may use any view class at bg_shadow_top; the same holds for
   * viewBgBottom.
   */
  @NonNull
  public final View bgShadowTop;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView big;

  /**
   * Declared as a LinearLayout, so the view at iv_camera_change must be one, or the lookup in bind
   * throws ClassCastException.
   */
  @NonNull
  public final LinearLayout cameraChange;

  @NonNull
  public final PhotoView capture;

  @NonNull
  public final ImageView flash;

  @NonNull
  public final ImageView small;

  @NonNull
  public final ImageView takePicture;

  @NonNull
  public final SeekBar zoom;

  @NonNull
  public final View viewBgBottom;

  @NonNull
  public final PreviewView viewFinder;

  public DaziFragmentMagnifyingGlassBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgShadowTop, @NonNull ImageView back, @NonNull ImageView big,
      @NonNull LinearLayout cameraChange, @NonNull PhotoView capture, @NonNull ImageView flash,
      @NonNull ImageView small, @NonNull ImageView takePicture, @NonNull SeekBar zoom,
      @NonNull View viewBgBottom, @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.bgShadowTop = bgShadowTop;
    this.back = back;
    this.big = big;
    this.cameraChange = cameraChange;
    this.capture = capture;
    this.flash = flash;
    this.small = small;
    this.takePicture = takePicture;
    this.zoom = zoom;
    this.viewBgBottom = viewBgBottom;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaziFragmentMagnifyingGlassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaziFragmentMagnifyingGlassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only supplies layout parameters. Attachment happens
    // through the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dazi_fragment_magnifying_glass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaziFragmentMagnifyingGlassBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bg_shadow_top;
      View bgShadowTop = rootView.findViewById(id);
      if (bgShadowTop == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.iv_big;
      ImageView big = rootView.findViewById(id);
      if (big == null) {
        break missingId;
      }

      id = R.id.iv_camera_change;
      LinearLayout cameraChange = rootView.findViewById(id);
      if (cameraChange == null) {
        break missingId;
      }

      id = R.id.iv_capture;
      PhotoView capture = rootView.findViewById(id);
      if (capture == null) {
        break missingId;
      }

      id = R.id.iv_flash;
      ImageView flash = rootView.findViewById(id);
      if (flash == null) {
        break missingId;
      }

      id = R.id.iv_small;
      ImageView small = rootView.findViewById(id);
      if (small == null) {
        break missingId;
      }

      id = R.id.iv_take_picture;
      ImageView takePicture = rootView.findViewById(id);
      if (takePicture == null) {
        break missingId;
      }

      id = R.id.sb_zoom;
      SeekBar zoom = rootView.findViewById(id);
      if (zoom == null) {
        break missingId;
      }

      id = R.id.view_bg_bottom;
      View viewBgBottom = rootView.findViewById(id);
      if (viewBgBottom == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      // viewFinder is looked up last, so a missing preview is reported only after the ten earlier
      // views were all found.
      PreviewView viewFinder = rootView.findViewById(id);
      if (viewFinder == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; other root types throw
      // ClassCastException.
      return new DaziFragmentMagnifyingGlassBinding((ConstraintLayout) rootView, bgShadowTop, back,
          big, cameraChange, capture, flash, small, takePicture, zoom, viewBgBottom, viewFinder);
    }
    // Example: if both iv_flash and sb_zoom are absent, iv_flash is checked first. id then holds
    // R.id.iv_flash at the break, the message names it, and the remaining lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
