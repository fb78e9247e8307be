/*
 * Holds the views of the album magnifier layout under a constraint root: a zoomable photo view, a
 * seek bar, a pick text and a close image. inflate builds the layout and passes its root to bind,
 * which also accepts a view inflated elsewhere. bind finds the four children in a fixed order and
 * either returns the binding or throws on the first one it cannot find.
 */
package com.calvevan.major.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvevan.major.R;
import com.github.chrisbanes.photoview.PhotoView;

import unnamed.StringDecoder;

public final class ActivityMagnifyingAlbumBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView pickButton;

  @NonNull
  public final ImageView closeButton;

  /**
   * Only stores the views; bind reaches it once all four lookups have succeeded.
   */
  public ActivityMagnifyingAlbumBinding(@NonNull ConstraintLayout rootView, @NonNull PhotoView photoView, @NonNull SeekBar seekBar, @NonNull TextView pickButton, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.seekBar = seekBar;
    this.pickButton = pickButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMagnifyingAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMagnifyingAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it; it is added below by
    // hand, and only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_magnifying_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMagnifyingAlbumBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that was not
    // found.
    missingId: {
      id = R.id.photo_view;
      // Assigning the found view to a typed local casts it, so a view of another class under this
      // id throws ClassCastException here.
      PhotoView photoView = rootView.findViewById(id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.pick_button;
      TextView pickButton = rootView.findViewById(id);
      if (pickButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast, even when every child was found.
      return new ActivityMagnifyingAlbumBinding((ConstraintLayout) rootView, photoView, seekBar, pickButton, closeButton);
    }
    // getResourceName gives the "package:type/entry" name, so a layout without seek_bar fails at
    // the second lookup and the message ends with the seek_bar id's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
