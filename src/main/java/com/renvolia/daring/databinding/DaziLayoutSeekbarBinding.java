/*
 * Exposes a FrameLayout through getRoot, which returns the public, non-final rootView field as
 * currently assigned.
 */
package com.renvolia.daring.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DaziLayoutSeekbarBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
