/*
 * Gives typed access to the sms_fragment layout: a ConstraintLayout root with title, message,
 * enter, password-alert and resend-timer texts, a password EditText, an eye image, four progress
 * images and a preloader Group. Both inflate overloads hand the new tree to bind, which looks up
 * each child by ID in a fixed order and returns a binding only when all are found. The root is
 * exposed twice, through getRoot and as smsRoot.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

public final class SmsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView enterTv;

  @NonNull
  public final ImageView eyeIv;

  @NonNull
  public final TextView passwordAlertTv;

  @NonNull
  public final EditText passwordEt;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility applies to every view
   * it references in the layout.
   */
  @NonNull
  public final Group preloaderGroup;

  @NonNull
  public final ImageView progress1;

  @NonNull
  public final ImageView progress2;

  @NonNull
  public final ImageView progress3;

  @NonNull
  public final ImageView progress4;

  @NonNull
  public final TextView resendTimerTv;

  @NonNull
  public final TextView smsMessageTv;

  /**
   * This is the same object that getRoot returns, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout smsRoot;

  @NonNull
  public final TextView smsTitleTv;

  private SmsFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView enterTv,
      @NonNull ImageView eyeIv, @NonNull TextView passwordAlertTv, @NonNull EditText passwordEt,
      @NonNull Group preloaderGroup, @NonNull ImageView progress1, @NonNull ImageView progress2,
      @NonNull ImageView progress3, @NonNull ImageView progress4, @NonNull TextView resendTimerTv,
      @NonNull TextView smsMessageTv, @NonNull ConstraintLayout smsRoot,
      @NonNull TextView smsTitleTv) {
    this.rootView = rootView;
    this.enterTv = enterTv;
    this.eyeIv = eyeIv;
    this.passwordAlertTv = passwordAlertTv;
    this.passwordEt = passwordEt;
    this.preloaderGroup = preloaderGroup;
    this.progress1 = progress1;
    this.progress2 = progress2;
    this.progress3 = progress3;
    this.progress4 = progress4;
    this.resendTimerTv = resendTimerTv;
    this.smsMessageTv = smsMessageTv;
    this.smsRoot = smsRoot;
    this.smsTitleTv = smsTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root its layout params; attachToParent
    // true then requires a non-null parent for the manual addView.
    View root = inflater.inflate(R.layout.sms_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups run in field order; the first null exits this block with id naming that view,
    // so later views go unchecked, and a layout lacking passwordEt reports R.id.passwordEt even if
    // progress views are absent too.
    missingId: {
      id = R.id.enterTv;
      TextView enterTv = rootView.findViewById(id);
      if (enterTv == null) {
        break missingId;
      }

      id = R.id.eyeIv;
      ImageView eyeIv = rootView.findViewById(id);
      if (eyeIv == null) {
        break missingId;
      }

      id = R.id.passwordAlertTv;
      TextView passwordAlertTv = rootView.findViewById(id);
      if (passwordAlertTv == null) {
        break missingId;
      }

      id = R.id.passwordEt;
      // An EditText is required here; a view with this ID of another type fails with
      // ClassCastException.
      EditText passwordEt = rootView.findViewById(id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.preloaderGroup;
      Group preloaderGroup = rootView.findViewById(id);
      if (preloaderGroup == null) {
        break missingId;
      }

      id = R.id.progress1;
      ImageView progress1 = rootView.findViewById(id);
      if (progress1 == null) {
        break missingId;
      }

      id = R.id.progress2;
      ImageView progress2 = rootView.findViewById(id);
      if (progress2 == null) {
        break missingId;
      }

      id = R.id.progress3;
      ImageView progress3 = rootView.findViewById(id);
      if (progress3 == null) {
        break missingId;
      }

      id = R.id.progress4;
      ImageView progress4 = rootView.findViewById(id);
      if (progress4 == null) {
        break missingId;
      }

      id = R.id.resendTimerTv;
      TextView resendTimerTv = rootView.findViewById(id);
      if (resendTimerTv == null) {
        break missingId;
      }

      id = R.id.smsMessageTv;
      TextView smsMessageTv = rootView.findViewById(id);
      if (smsMessageTv == null) {
        break missingId;
      }

      // smsRoot needs no lookup because it is the root itself; a root that is not a
      // ConstraintLayout throws ClassCastException here, before smsTitleTv is searched.
      ConstraintLayout smsRoot = (ConstraintLayout) rootView;

      id = R.id.smsTitleTv;
      TextView smsTitleTv = rootView.findViewById(id);
      if (smsTitleTv == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed, so every field of the binding is non-null.
      return new SmsFragmentBinding((ConstraintLayout) rootView, enterTv, eyeIv, passwordAlertTv,
          passwordEt, preloaderGroup, progress1, progress2, progress3, progress4, resendTimerTv,
          smsMessageTv, smsRoot, smsTitleTv);
    }
    // The ID left in id is turned into its resource name, so the message names the view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
