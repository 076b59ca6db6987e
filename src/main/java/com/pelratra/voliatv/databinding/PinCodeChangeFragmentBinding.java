/*
 * Binds the pin_code_change_fragment layout: a close image, a PinEntryEditText, a recovery text, a
 * submit button and an error text under a LinearLayout root. inflate creates the tree detached,
 * optionally adds it to a parent and passes it to bind. bind resolves the five children by ID and
 * throws NullPointerException naming the first absent one.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.v2.ui.views.PinEntryEditText;
import com.pelratra.voliatv.R;

public final class PinCodeChangeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final PinEntryEditText pinEntry;

  @NonNull
  public final TextView pinRecoveryTv;

  @NonNull
  public final Button submit;

  @NonNull
  public final TextView textError;

  private PinCodeChangeFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
      @NonNull PinEntryEditText pinEntry, @NonNull TextView pinRecoveryTv, @NonNull Button submit,
      @NonNull TextView textError) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.pinEntry = pinEntry;
    this.pinRecoveryTv = pinRecoveryTv;
    this.submit = submit;
    this.textError = textError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinCodeChangeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinCodeChangeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root; passing true would return the parent, which bind
    // would then treat as this layout's root.
    View root = inflater.inflate(R.layout.pin_code_change_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinCodeChangeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in constructor order. For example, with pinEntry present but submit missing, id
    // ends as R.id.submit and text_error is never searched.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = (ImageView) rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.pinEntry;
      // A view with this ID but of another class throws ClassCastException instead of the
      // missing-view error.
      PinEntryEditText pinEntry = (PinEntryEditText) rootView.findViewById(id);
      if (pinEntry == null) {
        break missingId;
      }

      id = R.id.pinRecoveryTv;
      TextView pinRecoveryTv = (TextView) rootView.findViewById(id);
      if (pinRecoveryTv == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = (Button) rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextView textError = (TextView) rootView.findViewById(id);
      if (textError == null) {
        break missingId;
      }

      return new PinCodeChangeFragmentBinding((LinearLayout) rootView, imgClose, pinEntry,
          pinRecoveryTv, submit, textError);
    }
    // getResourceName maps the failed ID to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
