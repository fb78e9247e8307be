/*
 * Holds the views of the launch layout, a linear root with a logo image and two texts, so callers
 * read fields instead of searching the view tree. Both inflate methods build the layout and end in
 * bind, which can also wrap a view inflated elsewhere; bind looks up every child once and either
 * returns a full binding or throws.
 */
package com.calvevan.major.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvevan.major.R;

import unnamed.StringDecoder;

public final class ActivityLaunchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView footer;

  /**
   * Only stores the views; bind calls it after every lookup has found its view.
   */
  public ActivityLaunchBinding(@NonNull LinearLayout rootView, @NonNull ImageView logo,
      @NonNull TextView title, @NonNull TextView footer) {
    this.rootView = rootView;
    this.logo = logo;
    this.title = title;
    this.footer = footer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater make layout params for the root from
    // the parent's class without adding it; a true attachToParent then adds the root here, so it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    // A break skips the return, leaves id at the lookup that failed and falls to the exception
    // below.
    missingId: {
      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.footer;
      TextView footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root class throws
      // ClassCastException here.
      return new ActivityLaunchBinding((LinearLayout) rootView, logo, title, footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
