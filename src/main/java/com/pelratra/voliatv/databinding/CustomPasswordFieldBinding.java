/*
 * Binds the password-field layout, a ConstraintLayout root holding an AppCompatEditText, an eye
 * icon and an alert TextView, to typed fields. The inflate overloads build
 * R.layout.custom_password_field and pass its root to bind. bind looks up the three children in
 * order and throws NullPointerException naming the first missing id, so a returned binding has no
 * null fields.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

public final class CustomPasswordFieldBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatEditText etPassword;

  public final AppCompatImageView ivEye;

  public final TextView tvPasswordAlert;

  private CustomPasswordFieldBinding(ConstraintLayout rootView, AppCompatEditText etPassword,
      AppCompatImageView ivEye, TextView tvPasswordAlert) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.ivEye = ivEye;
    this.tvPasswordAlert = tvPasswordAlert;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPasswordFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPasswordFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView below attaches only when asked, and needs a non-null parent
    // then.
    View root = inflater.inflate(R.layout.custom_password_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPasswordFieldBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.etPassword;
      AppCompatEditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.ivEye;
      AppCompatImageView ivEye = rootView.findViewById(id);
      if (ivEye == null) {
        break missingId;
      }

      // Checked last, so if etPassword is also missing, the error names etPassword instead of this
      // id.
      id = R.id.tvPasswordAlert;
      TextView tvPasswordAlert = rootView.findViewById(id);
      if (tvPasswordAlert == null) {
        break missingId;
      }

      // The root is cast without a check; a root of another type throws ClassCastException here,
      // after all three lookups have passed.
      return new CustomPasswordFieldBinding((ConstraintLayout) rootView, etPassword, ivEye,
          tvPasswordAlert);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
