/*
 * Holds typed references for the dazi_activity_font_scale layout, a FrameLayout root with one
 * FragmentContainerView child. Either inflate overload leads to bind, which resolves the child by
 * id and builds the binding only when that child exists.
 */
package com.renvolia.daring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.renvolia.daring.R;

import unnamed.StringDecoder;

public final class DaziActivityFontScaleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  public DaziActivityFontScaleBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaziActivityFontScaleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root gets no parent layout parameters and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaziActivityFontScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dazi_activity_font_scale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaziActivityFontScaleBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.fragment_container;
      // findViewById searches the whole subtree under rootView, so the container need not be a
      // direct child of the root.
      FragmentContainerView fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new DaziActivityFontScaleBinding((FrameLayout) rootView, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds fragment_container here, the only id tried, so the NullPointerException
    // message ends with that resource's full name.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
