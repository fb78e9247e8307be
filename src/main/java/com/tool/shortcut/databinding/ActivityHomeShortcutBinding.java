/*
 * Holds typed references to the views of the activity_home_shortcut layout. inflate inflates the
 * layout without a parent and casts its root to FrameLayout, so the layout's root must be a
 * FrameLayout. The private constructor then looks up each child by id once and stores it in a
 * final field, so callers never call findViewById themselves. getRoot returns the same root, for
 * the caller to set as the activity's content.
 */
package com.tool.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tool.shortcut.R;

/** The views of the shortcut landing page (layout activity_home_shortcut). */
public final class ActivityHomeShortcutBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;
  @NonNull public final TextView closeButton;
  @NonNull public final View loadingLayout;
  @NonNull public final ImageView loadingIcon;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final View contentLayout;
  @NonNull public final ImageView appIcon;
  @NonNull public final TextView tvTitle;
  @NonNull public final TextView tvVersion;
  @NonNull public final TextView tvSourceLabel;
  @NonNull public final TextView tvSourceHint;
  @NonNull public final FrameLayout adContainer;
  @NonNull public final FrameLayout secondAdContainer;
  @NonNull public final View finishLayout;
  @NonNull public final TextView backButton;
  @NonNull public final FrameLayout particleContainer;

  /**
   * Private, so instances come only from inflate; each field is assigned here once and never
   * changes.
   */
  private ActivityHomeShortcutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    // Each lookup searches the inflated root's tree and returns the first view with that id.
    closeButton = rootView.findViewById(R.id.closeButton);
    loadingLayout = rootView.findViewById(R.id.loadingLayout);
    loadingIcon = rootView.findViewById(R.id.loadingIcon);
    progressBar = rootView.findViewById(R.id.progressBar);
    contentLayout = rootView.findViewById(R.id.contentLayout);
    appIcon = rootView.findViewById(R.id.appIcon);
    tvTitle = rootView.findViewById(R.id.tvTitle);
    tvVersion = rootView.findViewById(R.id.tvVersion);
    tvSourceLabel = rootView.findViewById(R.id.tvSourceLabel);
    tvSourceHint = rootView.findViewById(R.id.tvSourceHint);
    adContainer = rootView.findViewById(R.id.adContainer);
    secondAdContainer = rootView.findViewById(R.id.secondAdContainer);
    finishLayout = rootView.findViewById(R.id.finishLayout);
    backButton = rootView.findViewById(R.id.backButton);
    particleContainer = rootView.findViewById(R.id.particleContainer);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root comes back unattached, so the caller
    // must add it, for example with setContentView(binding.getRoot()).
    return new ActivityHomeShortcutBinding(
        (FrameLayout) inflater.inflate(R.layout.activity_home_shortcut, null, false));
  }
}
