/*
 * Connects the dazi_fragment_font_scale layout to a ConstraintLayout root plus three children: an
 * ImageView at iv_back, a DaziSeekbar at seekbar and a TextView at tv_avatar. inflate turns the
 * layout resource into a view tree. bind then resolves each child in turn and returns a binding
 * only when all three are present.
 */
package com.renvolia.daring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallalia.DaziSeekbar;
import com.renvolia.daring.R;

import unnamed.StringDecoder;

public final class DaziFragmentFontScaleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final DaziSeekbar seekbar;

  @NonNull
  public final TextView avatarText;

  public DaziFragmentFontScaleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull DaziSeekbar seekbar, @NonNull TextView avatarText) {
    this.rootView = rootView;
    this.back = back;
    this.seekbar = seekbar;
    this.avatarText = avatarText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaziFragmentFontScaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaziFragmentFontScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dazi_fragment_font_scale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaziFragmentFontScaleBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.seekbar;
      // findViewById is generic, so this assignment casts the result. A view of another class at
      // this id throws ClassCastException rather than leaving a null.
      DaziSeekbar seekbar = rootView.findViewById(id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tv_avatar;
      TextView avatarText = rootView.findViewById(id);
      if (avatarText == null) {
        break missingId;
      }

      return new DaziFragmentFontScaleBinding((ConstraintLayout) rootView, back, seekbar,
          avatarText);
    }
    // id names the first lookup that failed. If iv_back is found but seekbar is not, id is
    // R.id.seekbar at the break, tv_avatar is never looked up, and the message ends with seekbar's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
