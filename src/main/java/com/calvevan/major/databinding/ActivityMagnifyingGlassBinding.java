/*
 * Holds the views of the camera magnifier layout: a frame root with a camera preview, a camera
 * control group with back, flash, zoom, shutter and lens-switch controls, a preview frame and a
 * zoomable photo view. inflate builds the layout and gives its root to bind, which also wraps a
 * view inflated elsewhere. bind looks up the eleven children one after another and either builds
 * the binding or throws with the name of the first child that is absent.
 */
package com.calvevan.major.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvevan.major.R;
import com.github.chrisbanes.photoview.PhotoView;

import unnamed.StringDecoder;

public final class ActivityMagnifyingGlassBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PreviewView previewView;

  /**
   * Constraint group holding the camera buttons and the zoom bar.
   */
  @NonNull
  public final ConstraintLayout groupCamera;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnFlash;

  /**
   * Platform seek bar for the zoom level.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView btnZoomOut;

  @NonNull
  public final TextView btnZoomIn;

  @NonNull
  public final ImageView btnTakePhoto;

  @NonNull
  public final TextView btnSwitchCamera;

  /**
   * Frame kept apart from the control group, next to the photo view.
   */
  @NonNull
  public final FrameLayout layoutPreview;

  @NonNull
  public final PhotoView photoView;

  /**
   * Stores the views as given; bind is the path that first checks every one of them exists.
   */
  public ActivityMagnifyingGlassBinding(@NonNull FrameLayout rootView, @NonNull PreviewView previewView, @NonNull ConstraintLayout groupCamera, @NonNull ImageView btnBack, @NonNull ImageView btnFlash, @NonNull SeekBar seekBar, @NonNull TextView btnZoomOut, @NonNull TextView btnZoomIn, @NonNull ImageView btnTakePhoto, @NonNull TextView btnSwitchCamera, @NonNull FrameLayout layoutPreview, @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.previewView = previewView;
    this.groupCamera = groupCamera;
    this.btnBack = btnBack;
    this.btnFlash = btnFlash;
    this.seekBar = seekBar;
    this.btnZoomOut = btnZoomOut;
    this.btnZoomIn = btnZoomIn;
    this.btnTakePhoto = btnTakePhoto;
    this.btnSwitchCamera = btnSwitchCamera;
    this.layoutPreview = layoutPreview;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMagnifyingGlassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMagnifyingGlassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to size the root's layout params; adding happens here by hand
    // when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_magnifying_glass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMagnifyingGlassBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    // id is set before each search, so breaking out keeps the id of the missing view for the
    // message below and skips the return.
    missingId: {
      // Searches run in this order, so with btn_flash and btn_take_photo both absent only
      // btn_flash, the fourth search, is reported.
      id = R.id.preview_view;
      // A view of another class under this id fails with ClassCastException at this assignment,
      // not with the missing-view exception.
      PreviewView previewView = rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.group_camera;
      ConstraintLayout groupCamera = rootView.findViewById(id);
      if (groupCamera == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_flash;
      ImageView btnFlash = rootView.findViewById(id);
      if (btnFlash == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.btn_zoom_out;
      TextView btnZoomOut = rootView.findViewById(id);
      if (btnZoomOut == null) {
        break missingId;
      }

      id = R.id.btn_zoom_in;
      TextView btnZoomIn = rootView.findViewById(id);
      if (btnZoomIn == null) {
        break missingId;
      }

      id = R.id.btn_take_photo;
      ImageView btnTakePhoto = rootView.findViewById(id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      id = R.id.btn_switch_camera;
      TextView btnSwitchCamera = rootView.findViewById(id);
      if (btnSwitchCamera == null) {
        break missingId;
      }

      id = R.id.layout_preview;
      FrameLayout layoutPreview = rootView.findViewById(id);
      if (layoutPreview == null) {
        break missingId;
      }

      id = R.id.photo_view;
      PhotoView photoView = rootView.findViewById(id);
      if (photoView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException at this cast.
      return new ActivityMagnifyingGlassBinding((FrameLayout) rootView, previewView, groupCamera, btnBack, btnFlash, seekBar, btnZoomOut, btnZoomIn, btnTakePhoto, btnSwitchCamera, layoutPreview, photoView);
    }
    // The message ends with the id's "package:type/entry" resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
