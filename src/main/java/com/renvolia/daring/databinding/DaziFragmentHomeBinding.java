/*
 * Maps the dazi_fragment_home layout onto a ScrollView root and six children: the ImageView
 * iv_glass, the LinearLayouts ll_face and ll_font_scale, and the TextViews tv_face_glass,
 * tv_scale_font and tv_title. Either inflate overload ends in bind, which tries the ids in that
 * order and stops at the first missing one. The constructor sets every final field once, so a
 * binding returned by bind holds no null reference.
 */
package com.renvolia.daring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvolia.daring.R;

import unnamed.StringDecoder;

public final class DaziFragmentHomeBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ImageView glass;

  @NonNull
  public final LinearLayout face;

  @NonNull
  public final LinearLayout fontScale;

  @NonNull
  public final TextView faceGlassText;

  @NonNull
  public final TextView scaleFontText;

  @NonNull
  public final TextView titleText;

  public DaziFragmentHomeBinding(@NonNull ScrollView rootView, @NonNull ImageView glass,
      @NonNull LinearLayout face, @NonNull LinearLayout fontScale,
      @NonNull TextView faceGlassText, @NonNull TextView scaleFontText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.glass = glass;
    this.face = face;
    this.fontScale = fontScale;
    this.faceGlassText = faceGlassText;
    this.scaleFontText = scaleFontText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DaziFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaziFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when attaching, so its layout parameters come from parent
    // while the addView below controls attachment. attachToParent true with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.dazi_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaziFragmentHomeBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_glass;
      // findViewById searches every descendant, so these views can sit nested below the
      // ScrollView's single content child rather than directly under the root.
      ImageView glass = rootView.findViewById(id);
      if (glass == null) {
        break missingId;
      }

      id = R.id.ll_face;
      LinearLayout face = rootView.findViewById(id);
      if (face == null) {
        break missingId;
      }

      id = R.id.ll_font_scale;
      LinearLayout fontScale = rootView.findViewById(id);
      if (fontScale == null) {
        break missingId;
      }

      id = R.id.tv_face_glass;
      TextView faceGlassText = rootView.findViewById(id);
      if (faceGlassText == null) {
        break missingId;
      }

      id = R.id.tv_scale_font;
      TextView scaleFontText = rootView.findViewById(id);
      if (scaleFontText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new DaziFragmentHomeBinding((ScrollView) rootView, glass, face, fontScale,
          faceGlassText, scaleFontText, titleText);
    }
    // Example: with iv_glass, ll_face and ll_font_scale found but tv_face_glass missing, id equals
    // R.id.tv_face_glass at the break. The two later lookups are skipped, and the exception names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
