/*
 * Keeps typed references to the views of the fragment_pin_change layout: three EditText fields,
 * one Button and an inner LinearLayout. inflate builds the tree and passes its root to bind. bind
 * resolves the five ids in order, hands them to the private constructor and throws
 * NullPointerException naming the first id it cannot find. The root itself must be a LinearLayout.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

public final class FragmentPinChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChangePin;

  @NonNull
  public final EditText etNewPin;

  @NonNull
  public final EditText etNewPinConfirm;

  @NonNull
  public final EditText etOldPin;

  /**
   * A separate field from rootView, although both are LinearLayout. getRoot returns the root, not
   * this holder.
   */
  @NonNull
  public final LinearLayout llChangePinHolder;

  private FragmentPinChangeBinding(@NonNull LinearLayout rootView, @NonNull Button btnChangePin,
      @NonNull EditText etNewPin, @NonNull EditText etNewPinConfirm, @NonNull EditText etOldPin,
      @NonNull LinearLayout llChangePinHolder) {
    this.rootView = rootView;
    this.btnChangePin = btnChangePin;
    this.etNewPin = etNewPin;
    this.etNewPinConfirm = etNewPinConfirm;
    this.etOldPin = etOldPin;
    this.llChangePinHolder = llChangePinHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPinChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPinChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here. When attachToParent is true, the root is added below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pin_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPinChangeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order shown, so a layout missing both et_old_pin and et_new_pin is
    // reported as missing et_new_pin, because that id is checked first.
    missingId: {
      id = R.id.btn_change_pin;
      Button btnChangePin = rootView.findViewById(id);
      if (btnChangePin == null) {
        break missingId;
      }

      id = R.id.et_new_pin;
      EditText etNewPin = rootView.findViewById(id);
      if (etNewPin == null) {
        break missingId;
      }

      id = R.id.et_new_pin_confirm;
      EditText etNewPinConfirm = rootView.findViewById(id);
      if (etNewPinConfirm == null) {
        break missingId;
      }

      id = R.id.et_old_pin;
      EditText etOldPin = rootView.findViewById(id);
      if (etOldPin == null) {
        break missingId;
      }

      id = R.id.ll_change_pin_holder;
      LinearLayout llChangePinHolder = rootView.findViewById(id);
      if (llChangePinHolder == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed, otherwise ClassCastException is
      // thrown instead of the missing-id error.
      return new FragmentPinChangeBinding((LinearLayout) rootView, btnChangePin, etNewPin,
          etNewPinConfirm, etOldPin, llChangePinHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
