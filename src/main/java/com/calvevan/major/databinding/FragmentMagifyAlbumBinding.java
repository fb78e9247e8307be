/*
 * Holds the views of the album magnify fragment layout: a linear root with an album button text
 * and an album item text. inflate builds the layout and hands its root to bind, which also accepts
 * a view inflated elsewhere; bind finds both texts or throws naming the first one missing.
 */
package com.calvevan.major.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvevan.major.R;

import unnamed.StringDecoder;

public final class FragmentMagifyAlbumBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView albumButton;

  @NonNull
  public final TextView albumItem;

  /**
   * Only stores the views; bind calls it after both lookups succeed.
   */
  public FragmentMagifyAlbumBinding(@NonNull LinearLayout rootView, @NonNull TextView albumButton, @NonNull TextView albumItem) {
    this.rootView = rootView;
    this.albumButton = albumButton;
    this.albumItem = albumItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMagifyAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMagifyAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root fitting layout params without adding it; a true attachToParent adds it
    // here and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_magify_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMagifyAlbumBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    // A break leaves id at the failed search; with both texts absent only album_button, searched
    // first, is named.
    missingId: {
      id = R.id.album_button;
      TextView albumButton = rootView.findViewById(id);
      if (albumButton == null) {
        break missingId;
      }

      id = R.id.album_item;
      TextView albumItem = rootView.findViewById(id);
      if (albumItem == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout for this cast.
      return new FragmentMagifyAlbumBinding((LinearLayout) rootView, albumButton, albumItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
