/*
 * Binds the dazi_dialog_tip layout: a LinearLayout root and the TextView with id tv_confirm. The
 * binding is reached through either inflate overload, or by calling bind on a tree that is already
 * inflated.
 */
package com.renvolia.daring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvolia.daring.R;

import unnamed.StringDecoder;

public final class DaziDialogTipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView confirmText;

  public DaziDialogTipBinding(@NonNull LinearLayout rootView, @NonNull TextView confirmText) {
    this.rootView = rootView;
    this.confirmText = confirmText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaziDialogTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaziDialogTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false sizes the root with parent's layout parameters. The
    // manual addView below then attaches it, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dazi_dialog_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaziDialogTipBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_confirm;
      TextView confirmText = rootView.findViewById(id);
      if (confirmText == null) {
        break missingId;
      }

      return new DaziDialogTipBinding((LinearLayout) rootView, confirmText);
    }
    // Only a break reaches here, with id equal to tv_confirm, so the exception names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
