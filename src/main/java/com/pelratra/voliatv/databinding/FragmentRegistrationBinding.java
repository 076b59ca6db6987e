/*
 * Binds the registration layout's views to typed fields. These are a phone field of the app's
 * MaskedEditText type, error, next and subtitle TextViews, two image views, a LinearLayoutCompat,
 * a FrameLayout, the Facebook SDK's LoginButton, four progress ImageViews and an
 * AppCompatTextView. Inflate builds the tree from R.layout.fragment_registration and hands its
 * root to bind. Bind resolves all fourteen IDs in declaration order and throws a
 * NullPointerException naming the first one missing. Unlike the settings and password bindings, no
 * field here is the root itself, so the root is reachable only through getRoot and must be a
 * ConstraintLayout.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelratra.v2.ui.views.MaskedEditText;
import com.pelratra.voliatv.R;
import com.facebook.login.widget.LoginButton;

public final class FragmentRegistrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fRegistrationErrorTv;

  @NonNull
  public final TextView fRegistrationNextTv;

  /**
   * The lookup's generic return is cast on assignment, so the view under f_registration_phone_et
   * must be a MaskedEditText or subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final MaskedEditText fRegistrationPhoneEt;

  @NonNull
  public final TextView fRegistrationSubtitleTv;

  @NonNull
  public final AppCompatImageView ivRegisterFacebook;

  @NonNull
  public final AppCompatImageView ivRegisterGoogle;

  @NonNull
  public final LinearLayoutCompat llSocialRegister;

  @NonNull
  public final FrameLayout loginByFacebook;

  /**
   * Looked up like any other view, so the layout must declare this widget under
   * native_login_by_facebook. It is a separate field from loginByFacebook, which is a FrameLayout
   * with its own ID.
   */
  @NonNull
  public final LoginButton nativeLoginByFacebook;

  /**
   * The four progress views are separate required fields, not a list; adding a fifth means a new
   * field, constructor parameter, assignment and lookup in bind.
   */
  @NonNull
  public final ImageView progress1;

  @NonNull
  public final ImageView progress2;

  @NonNull
  public final ImageView progress3;

  @NonNull
  public final ImageView progress4;

  @NonNull
  public final AppCompatTextView tvRegisterInfo;

  /**
   * Private, so only bind creates instances, after confirming every argument is non-null;
   * parameter order must match the call at the end of bind.
   */
  private FragmentRegistrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fRegistrationErrorTv, @NonNull TextView fRegistrationNextTv,
      @NonNull MaskedEditText fRegistrationPhoneEt, @NonNull TextView fRegistrationSubtitleTv,
      @NonNull AppCompatImageView ivRegisterFacebook,
      @NonNull AppCompatImageView ivRegisterGoogle,
      @NonNull LinearLayoutCompat llSocialRegister, @NonNull FrameLayout loginByFacebook,
      @NonNull LoginButton nativeLoginByFacebook, @NonNull ImageView progress1,
      @NonNull ImageView progress2, @NonNull ImageView progress3, @NonNull ImageView progress4,
      @NonNull AppCompatTextView tvRegisterInfo) {
    this.rootView = rootView;
    this.fRegistrationErrorTv = fRegistrationErrorTv;
    this.fRegistrationNextTv = fRegistrationNextTv;
    this.fRegistrationPhoneEt = fRegistrationPhoneEt;
    this.fRegistrationSubtitleTv = fRegistrationSubtitleTv;
    this.ivRegisterFacebook = ivRegisterFacebook;
    this.ivRegisterGoogle = ivRegisterGoogle;
    this.llSocialRegister = llSocialRegister;
    this.loginByFacebook = loginByFacebook;
    this.nativeLoginByFacebook = nativeLoginByFacebook;
    this.progress1 = progress1;
    this.progress2 = progress2;
    this.progress3 = progress3;
    this.progress4 = progress4;
    this.tvRegisterInfo = tvRegisterInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attach false, so the returned root has no parent layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the layout root rather than the parent;
    // when attachToParent is true, addView below attaches it explicitly.
    View root = inflater.inflate(R.layout.fragment_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if the layout lacks progress3, the first eleven lookups succeed, id is set to
   * R.id.progress3, the null check breaks out, and the message names progress3. progress4 and
   * tvRegisterInfo are never looked up.
   */
  @NonNull
  public static FragmentRegistrationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Any failed null check jumps past the return to the error path that follows this block.
    missingId: {
      id = R.id.f_registration_error_tv;
      TextView fRegistrationErrorTv = rootView.findViewById(id);
      if (fRegistrationErrorTv == null) {
        break missingId;
      }

      id = R.id.f_registration_next_tv;
      TextView fRegistrationNextTv = rootView.findViewById(id);
      if (fRegistrationNextTv == null) {
        break missingId;
      }

      id = R.id.f_registration_phone_et;
      MaskedEditText fRegistrationPhoneEt = rootView.findViewById(id);
      if (fRegistrationPhoneEt == null) {
        break missingId;
      }

      id = R.id.f_registration_subtitle_tv;
      TextView fRegistrationSubtitleTv = rootView.findViewById(id);
      if (fRegistrationSubtitleTv == null) {
        break missingId;
      }

      id = R.id.ivRegisterFacebook;
      AppCompatImageView ivRegisterFacebook = rootView.findViewById(id);
      if (ivRegisterFacebook == null) {
        break missingId;
      }

      id = R.id.ivRegisterGoogle;
      AppCompatImageView ivRegisterGoogle = rootView.findViewById(id);
      if (ivRegisterGoogle == null) {
        break missingId;
      }

      id = R.id.llSocialRegister;
      LinearLayoutCompat llSocialRegister = rootView.findViewById(id);
      if (llSocialRegister == null) {
        break missingId;
      }

      id = R.id.login_by_facebook;
      FrameLayout loginByFacebook = rootView.findViewById(id);
      if (loginByFacebook == null) {
        break missingId;
      }

      id = R.id.native_login_by_facebook;
      // Typed as the SDK's LoginButton, so a view of another class under this ID throws
      // ClassCastException at assignment, not the missing-view exception.
      LoginButton nativeLoginByFacebook = rootView.findViewById(id);
      if (nativeLoginByFacebook == null) {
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

      id = R.id.tvRegisterInfo;
      // Last lookup, so it is reported only when all thirteen earlier IDs were found.
      AppCompatTextView tvRegisterInfo = rootView.findViewById(id);
      if (tvRegisterInfo == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the root is cast here, so a root of
      // another view type fails only at this point.
      return new FragmentRegistrationBinding((ConstraintLayout) rootView, fRegistrationErrorTv,
          fRegistrationNextTv, fRegistrationPhoneEt, fRegistrationSubtitleTv, ivRegisterFacebook,
          ivRegisterGoogle, llSocialRegister, loginByFacebook, nativeLoginByFacebook, progress1,
          progress2, progress3, progress4, tvRegisterInfo);
    }
    // Turns the last attempted ID into its package-qualified resource name so the message
    // identifies the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
