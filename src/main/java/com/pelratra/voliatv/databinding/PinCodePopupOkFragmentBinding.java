/*
 * Binds the pin_code_popup_ok_fragment layout, exposing its root LinearLayout, a close ImageView
 * and a submit Button as fields. The inflate overloads build the tree and delegate to bind. bind
 * checks the close image first, then submit, and throws NullPointerException naming the first one
 * absent.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

public final class PinCodePopupOkFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final Button submit;

  private PinCodePopupOkFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgClose, @NonNull Button submit) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinCodePopupOkFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinCodePopupOkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pin_code_popup_ok_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinCodePopupOkFragmentBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      // Both children are non-null here, but the root itself must be a LinearLayout or this cast
      // throws ClassCastException.
      return new PinCodePopupOkFragmentBinding((LinearLayout) rootView, imgClose, submit);
    }
    // id still holds the lookup that failed, so a missing submit reports the submit resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
