/*
 * Binds the activity_home_shortcut_temp layout, whose root is the only view it references: inflate
 * casts the inflated root to FrameLayout, and getRoot hands it back.
 */
package com.tool.shortcut.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tool.shortcut.R;

/** The (empty) screen of the shortcut trampoline (layout activity_home_shortcut_temp). */
public final class ActivityHomeShortcutTempBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;

  private ActivityHomeShortcutTempBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeShortcutTempBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached for the caller to set as the content.
    return new ActivityHomeShortcutTempBinding(
        (FrameLayout) inflater.inflate(R.layout.activity_home_shortcut_temp, null, false));
  }
}
