/*
 * Holds the views of the font setting success dialog layout, a linear root with one confirm text.
 * inflate builds the layout and passes its root to bind, which also wraps a view inflated
 * elsewhere and throws when the confirm text is missing.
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

public final class DialogFontSettingSuccessBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Only stores the views; bind calls it once btn_confirm has been found.
   */
  public DialogFontSettingSuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFontSettingSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFontSettingSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params here; the root is added to it below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_font_setting_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFontSettingSuccessBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    // With one lookup, a break always means btn_confirm is missing, and id still holds it for the
    // message.
    missingId: {
      id = R.id.btn_confirm;
      // A view of another class under btn_confirm throws ClassCastException at this assignment.
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The cast fails unless the layout's root is a LinearLayout.
      return new DialogFontSettingSuccessBinding((LinearLayout) rootView, btnConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
