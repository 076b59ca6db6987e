/*
 * Binds the pin_code_set_fragment layout: a root LinearLayout holding a close image, a pin entry
 * view, a submit button and an error TextView. Both inflate overloads create the tree and pass it
 * to bind. bind checks the four children in that order and throws NullPointerException naming the
 * first absent id, so a returned binding has every field set.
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

public final class PinCodeSetFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final PinEntryEditText pinEntry;

  @NonNull
  public final Button submit;

  @NonNull
  public final TextView textError;

  private PinCodeSetFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
      @NonNull PinEntryEditText pinEntry, @NonNull Button submit, @NonNull TextView textError) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.pinEntry = pinEntry;
    this.submit = submit;
    this.textError = textError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinCodeSetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinCodeSetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When attachToParent is true, the next step adds the view
    // instead, which requires a non-null parent.
    View root = inflater.inflate(R.layout.pin_code_set_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinCodeSetFragmentBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // A break leaves the block at once, so no later child is looked up after one is missing, and
    // id keeps the failing resource.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.pinEntry;
      // PinEntryEditText here is the com.pelratra.v2.ui.views type. A different view class under this
      // id throws ClassCastException rather than the missing-view exception.
      PinEntryEditText pinEntry = rootView.findViewById(id);
      if (pinEntry == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextView textError = rootView.findViewById(id);
      if (textError == null) {
        break missingId;
      }

      // This point is reached only after all four lookups succeed. The root cast needs the
      // layout's top element to be a LinearLayout.
      return new PinCodeSetFragmentBinding((LinearLayout) rootView, imgClose, pinEntry, submit,
          textError);
    }
    // The resource name is package-qualified, so a missing text_error reports a name ending in
    // id/text_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
