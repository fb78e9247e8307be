/*
 * Holds the views of the magnify fragment layout: a linear root with a tip text, a scroll view, a
 * recycler view and a reset text. inflate builds the layout and passes its root to bind, which
 * also wraps a view inflated elsewhere. bind looks up the four children in a fixed order and
 * either returns the binding or throws with the first missing child's name.
 */
package com.calvevan.major.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvevan.major.R;

import unnamed.StringDecoder;

public final class FragmentMagifyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView resetButton;

  /**
   * Only stores the views; bind calls it once all four lookups succeed.
   */
  public FragmentMagifyBinding(@NonNull LinearLayout rootView, @NonNull TextView tipText, @NonNull ScrollView scrollView, @NonNull RecyclerView recyclerView, @NonNull TextView resetButton) {
    this.rootView = rootView;
    this.tipText = tipText;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.resetButton = resetButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMagifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMagifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params only; the root is added here by hand when
    // attachToParent is true, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.fragment_magify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMagifyBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    // Each step sets id before searching, so a break keeps the missing view's id and skips the
    // return.
    missingId: {
      id = R.id.tip_text;
      TextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      // Search order decides the report: with scroll_view and reset_button both missing, only
      // scroll_view, searched second, is named.
      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // A view of another class under recycler_view throws ClassCastException at this assignment.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reset_button;
      TextView resetButton = rootView.findViewById(id);
      if (resetButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentMagifyBinding((LinearLayout) rootView, tipText, scrollView, recyclerView, resetButton);
    }
    // The message ends with the failed id's "package:type/entry" resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
