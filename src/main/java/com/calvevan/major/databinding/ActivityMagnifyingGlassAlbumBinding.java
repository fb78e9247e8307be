/*
 * Holds the views of the camera magnifier layout with an album view: a frame root with a camera
 * preview, a panel of flash, zoom, capture and lens controls, a frame for the panel and a zoomable
 * photo view. inflate builds the layout and hands its root to bind; bind also takes a view
 * inflated elsewhere. bind searches for the eleven children in a fixed order and either returns a
 * binding holding all of them or throws, naming the first child it could not find.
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

public final class ActivityMagnifyingGlassAlbumBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Camera preview surface from the CameraX view library.
   */
  @NonNull
  public final PreviewView previewView;

  /**
   * Constraint group that holds the camera controls below.
   */
  @NonNull
  public final ConstraintLayout panelGroup;

  @NonNull
  public final ImageView panelButton;

  @NonNull
  public final ImageView flashButton;

  /**
   * Platform seek bar used for zoom, not the app's step seek bar.
   */
  @NonNull
  public final SeekBar zoomSeekBar;

  @NonNull
  public final TextView zoomOutButton;

  @NonNull
  public final TextView zoomInButton;

  @NonNull
  public final ImageView captureButton;

  @NonNull
  public final TextView lensSwitchButton;

  /**
   * Frame for the panel, held apart from panelGroup.
   */
  @NonNull
  public final FrameLayout panelLayout;

  @NonNull
  public final PhotoView photoView;

  /**
   * Only stores the twelve views; bind calls it once all eleven lookups have succeeded and the
   * root has been cast.
   */
  public ActivityMagnifyingGlassAlbumBinding(@NonNull FrameLayout rootView, @NonNull PreviewView previewView, @NonNull ConstraintLayout panelGroup, @NonNull ImageView panelButton, @NonNull ImageView flashButton, @NonNull SeekBar zoomSeekBar, @NonNull TextView zoomOutButton, @NonNull TextView zoomInButton, @NonNull ImageView captureButton, @NonNull TextView lensSwitchButton, @NonNull FrameLayout panelLayout, @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.previewView = previewView;
    this.panelGroup = panelGroup;
    this.panelButton = panelButton;
    this.flashButton = flashButton;
    this.zoomSeekBar = zoomSeekBar;
    this.zoomOutButton = zoomOutButton;
    this.zoomInButton = zoomInButton;
    this.captureButton = captureButton;
    this.lensSwitchButton = lensSwitchButton;
    this.panelLayout = panelLayout;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMagnifyingGlassAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMagnifyingGlassAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for layout params; the root is added to it below, and
    // only when attachToParent is true, so a null parent then fails at addView.
    View root = inflater.inflate(R.layout.activity_magnifying_glass_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMagnifyingGlassAlbumBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    // Each step writes id before it searches, so a break leaves id at the view that was missing
    // and control skips the return to reach the throw.
    missingId: {
      // The order of these lookups decides which id is reported: if both flash_button and
      // capture_button are missing, only flash_button is named, since it is searched fourth and
      // capture_button eighth.
      id = R.id.preview_view;
      // findViewById casts to the local's class, so a view of another class under this id throws
      // ClassCastException rather than reporting a missing view.
      PreviewView previewView = rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.panel_group;
      ConstraintLayout panelGroup = rootView.findViewById(id);
      if (panelGroup == null) {
        break missingId;
      }

      id = R.id.panel_button;
      ImageView panelButton = rootView.findViewById(id);
      if (panelButton == null) {
        break missingId;
      }

      id = R.id.flash_button;
      ImageView flashButton = rootView.findViewById(id);
      if (flashButton == null) {
        break missingId;
      }

      id = R.id.zoom_seek_bar;
      SeekBar zoomSeekBar = rootView.findViewById(id);
      if (zoomSeekBar == null) {
        break missingId;
      }

      id = R.id.zoom_out_button;
      TextView zoomOutButton = rootView.findViewById(id);
      if (zoomOutButton == null) {
        break missingId;
      }

      id = R.id.zoom_in_button;
      TextView zoomInButton = rootView.findViewById(id);
      if (zoomInButton == null) {
        break missingId;
      }

      id = R.id.capture_button;
      ImageView captureButton = rootView.findViewById(id);
      if (captureButton == null) {
        break missingId;
      }

      id = R.id.lens_switch_button;
      TextView lensSwitchButton = rootView.findViewById(id);
      if (lensSwitchButton == null) {
        break missingId;
      }

      id = R.id.panel_layout;
      FrameLayout panelLayout = rootView.findViewById(id);
      if (panelLayout == null) {
        break missingId;
      }

      id = R.id.photo_view;
      PhotoView photoView = rootView.findViewById(id);
      if (photoView == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout; another root class throws
      // ClassCastException even with all children found.
      return new ActivityMagnifyingGlassAlbumBinding((FrameLayout) rootView, previewView, panelGroup, panelButton, flashButton, zoomSeekBar, zoomOutButton, zoomInButton, captureButton, lensSwitchButton, panelLayout, photoView);
    }
    // The message ends with the "package:type/entry" name of the id left by the failed step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
