/*
 * Holds the views of the activity_uninstall_feedback layout. inflate inflates the layout without a
 * parent and casts its root to FrameLayout. The private constructor then looks up the eight child
 * views by id once and keeps them in final fields, and getRoot returns the root for the caller to
 * attach.
 */
package com.tool.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tool.shortcut.R;

/** The views of the uninstall-feedback screen (layout activity_uninstall_feedback). */
public final class ActivityUninstallFeedbackBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;
  @NonNull public final TextView backButton;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final TextView uninstallText;
  @NonNull public final TextView submitButton;
  @NonNull public final View hintView;
  @NonNull public final TextView hideHintButton;
  @NonNull public final TextView returnHomeButton;
  @NonNull public final TextView settingsButton;

  private ActivityUninstallFeedbackBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    // Every lookup searches only the inflated root's tree, taking the first view with each id.
    backButton = rootView.findViewById(R.id.backButton);
    recyclerView = rootView.findViewById(R.id.recyclerView);
    uninstallText = rootView.findViewById(R.id.uninstallText);
    submitButton = rootView.findViewById(R.id.submitButton);
    hintView = rootView.findViewById(R.id.hintView);
    hideHintButton = rootView.findViewById(R.id.hideHintButton);
    returnHomeButton = rootView.findViewById(R.id.returnHomeButton);
    settingsButton = rootView.findViewById(R.id.settingsButton);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUninstallFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached, because no parent is passed and attachToRoot is false.
    return new ActivityUninstallFeedbackBinding(
        (FrameLayout) inflater.inflate(R.layout.activity_uninstall_feedback, null, false));
  }
}
