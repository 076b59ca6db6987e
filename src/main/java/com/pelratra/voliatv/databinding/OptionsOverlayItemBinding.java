/*
 * Binds one options_overlay_item row, made of a radio button and a title text view under a
 * LinearLayout root. inflate builds it and bind resolves both children, throwing a
 * NullPointerException that names whichever is missing first.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

public final class OptionsOverlayItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbOption;

  @NonNull
  public final TextView tvTitle;

  private OptionsOverlayItemBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rbOption,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rbOption = rbOption;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionsOverlayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionsOverlayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned root is the row itself because attachToRoot is false; the add to the parent, if
    // requested, happens next.
    View root = inflater.inflate(R.layout.options_overlay_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionsOverlayItemBinding bind(@NonNull View rootView) {
    int id;
    // rb_option is checked before tv_title, so when both are absent the message names rb_option.
    missingId: {
      id = R.id.rb_option;
      RadioButton rbOption = (RadioButton) rootView.findViewById(id);
      if (rbOption == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the row root has another type.
      return new OptionsOverlayItemBinding((LinearLayout) rootView, rbOption, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
