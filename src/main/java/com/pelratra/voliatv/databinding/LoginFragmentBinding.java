/*
 * Gathers the views of the login_fragment layout into one object, with a final, non-null field for
 * each, so callers reach views by name instead of repeating id lookups. Both inflate methods build
 * the view tree from that layout and pass its root to bind. bind finds each required view by id in
 * a fixed order and calls the private constructor only when all of them are present. A lookup that
 * returns null ends the search with an exception naming that id, so a partly filled binding is
 * never returned. getRoot returns the root that bind received.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.pelratra.v2.ui.views.MaskedEditText;
import com.pelratra.voliatv.R;
import com.facebook.login.widget.LoginButton;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

/**
 * Implements ViewBinding, so any code that works through that interface can call getRoot on it.
 * Instances come only from inflate or bind, because the constructor is private.
 */
public final class LoginFragmentBinding implements ViewBinding {
  /**
   * The top view of the layout. bind stores the same object it was given here, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView alertCloseIv;

  @NonNull
  public final Group alertGroup;

  @NonNull
  public final TextView alertTv;

  @NonNull
  public final View alertWithButtonBg;

  @NonNull
  public final TextView alertWithButtonBt;

  @NonNull
  public final ImageView alertWithButtonClose;

  @NonNull
  public final Group alertWithButtonGroup;

  @NonNull
  public final TextView alertWithButtonTv;

  @NonNull
  public final ImageView eyeIv;

  @NonNull
  public final AppCompatImageView ivLoginFacebook;

  @NonNull
  public final AppCompatImageView ivLoginGoogle;

  @NonNull
  public final View ivTabsLine;

  @NonNull
  public final LinearLayoutCompat llSocialLogin;

  @NonNull
  public final View loginAlertBg;

  @NonNull
  public final TextView loginAlertTv;

  @NonNull
  public final FrameLayout loginByFacebook;

  @NonNull
  public final EditText loginEt;

  /**
   * Not looked up by id: bind sets it to the root view itself, so loginRoot and getRoot() return
   * the very same object.
   */
  @NonNull
  public final ConstraintLayout loginRoot;

  @NonNull
  public final TextView loginTv;

  @NonNull
  public final LoginButton nativeLoginByFacebook;

  @NonNull
  public final TextView passwordAlertTv;

  @NonNull
  public final EditText passwordEt;

  @NonNull
  public final TextView passwordRecoveryTv;

  /**
   * A MaskedEditText from com.pelratra.v2.ui.views. The view found under phoneMet is assigned to
   * this type in bind, so the layout entry must be that class or a subclass, or the assignment
   * throws ClassCastException.
   */
  @NonNull
  public final MaskedEditText phoneMet;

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
  public final View recoveryBottomMargin;

  /**
   * Each of the three TabItem fields is found by its own id and, like every other field, must be
   * present for bind to succeed.
   */
  @NonNull
  public final TabItem tiContractNumber;

  @NonNull
  public final TabItem tiEmail;

  @NonNull
  public final TabItem tiPhone;

  @NonNull
  public final TabLayout tlTabs;

  @NonNull
  public final AppCompatTextView tvRegisterInfo;

  private LoginFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView alertCloseIv,
      @NonNull Group alertGroup, @NonNull TextView alertTv, @NonNull View alertWithButtonBg,
      @NonNull TextView alertWithButtonBt, @NonNull ImageView alertWithButtonClose,
      @NonNull Group alertWithButtonGroup, @NonNull TextView alertWithButtonTv,
      @NonNull ImageView eyeIv, @NonNull AppCompatImageView ivLoginFacebook,
      @NonNull AppCompatImageView ivLoginGoogle, @NonNull View ivTabsLine,
      @NonNull LinearLayoutCompat llSocialLogin, @NonNull View loginAlertBg,
      @NonNull TextView loginAlertTv, @NonNull FrameLayout loginByFacebook,
      @NonNull EditText loginEt, @NonNull ConstraintLayout loginRoot, @NonNull TextView loginTv,
      @NonNull LoginButton nativeLoginByFacebook, @NonNull TextView passwordAlertTv,
      @NonNull EditText passwordEt, @NonNull TextView passwordRecoveryTv,
      @NonNull MaskedEditText phoneMet, @NonNull Group preloaderGroup, @NonNull ImageView progress1,
      @NonNull ImageView progress2, @NonNull ImageView progress3, @NonNull ImageView progress4,
      @NonNull View recoveryBottomMargin, @NonNull TabItem tiContractNumber,
      @NonNull TabItem tiEmail, @NonNull TabItem tiPhone, @NonNull TabLayout tlTabs,
      @NonNull AppCompatTextView tvRegisterInfo) {
    this.rootView = rootView;
    this.alertCloseIv = alertCloseIv;
    this.alertGroup = alertGroup;
    this.alertTv = alertTv;
    this.alertWithButtonBg = alertWithButtonBg;
    this.alertWithButtonBt = alertWithButtonBt;
    this.alertWithButtonClose = alertWithButtonClose;
    this.alertWithButtonGroup = alertWithButtonGroup;
    this.alertWithButtonTv = alertWithButtonTv;
    this.eyeIv = eyeIv;
    this.ivLoginFacebook = ivLoginFacebook;
    this.ivLoginGoogle = ivLoginGoogle;
    this.ivTabsLine = ivTabsLine;
    this.llSocialLogin = llSocialLogin;
    this.loginAlertBg = loginAlertBg;
    this.loginAlertTv = loginAlertTv;
    this.loginByFacebook = loginByFacebook;
    this.loginEt = loginEt;
    this.loginRoot = loginRoot;
    this.loginTv = loginTv;
    this.nativeLoginByFacebook = nativeLoginByFacebook;
    this.passwordAlertTv = passwordAlertTv;
    this.passwordEt = passwordEt;
    this.passwordRecoveryTv = passwordRecoveryTv;
    this.phoneMet = phoneMet;
    this.preloaderGroup = preloaderGroup;
    this.progress1 = progress1;
    this.progress2 = progress2;
    this.progress3 = progress3;
    this.progress4 = progress4;
    this.recoveryBottomMargin = recoveryBottomMargin;
    this.tiContractNumber = tiContractNumber;
    this.tiEmail = tiEmail;
    this.tiPhone = tiPhone;
    this.tlTabs = tlTabs;
    this.tvRegisterInfo = tvRegisterInfo;
  }

  /**
   * Returns the outermost view of the layout, the object bind was given; it is identical to
   * loginRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The shared path for both overloads is inflate, then optionally attach, then bind. Every view
   * check therefore runs the same way whatever the caller chose.
   */
  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater while still giving it parent. The root gets layout params
    // suited to parent but is not added yet; attaching is done by hand below.
    View root = inflater.inflate(R.layout.login_fragment, parent, false);
    // Adds the root only when asked. With attachToParent true, the caller must supply a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching. If it throws for a missing view, the root has already been
    // added to parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Wraps a tree that is already inflated. rootView must be the ConstraintLayout at the top of
   * this layout, because it is cast to that type and searched with findViewById, which checks
   * rootView itself and all its descendants.
   */
  @NonNull
  public static LoginFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    // Each lookup sets id before searching, so when a break jumps out of this labeled block, id
    // still holds the id that came back null. Example: if alertCloseIv and alertGroup are found
    // but alertTv is not, id is R.id.alertTv at the break, and the exception names that resource.
    missingId: {
      // Views are checked in this order, and the first missing one stops the search. Only one
      // absent id is reported, even when several are missing.
      id = R.id.alertCloseIv;
      ImageView alertCloseIv = rootView.findViewById(id);
      if (alertCloseIv == null) {
        break missingId;
      }

      id = R.id.alertGroup;
      Group alertGroup = rootView.findViewById(id);
      if (alertGroup == null) {
        break missingId;
      }

      id = R.id.alertTv;
      TextView alertTv = rootView.findViewById(id);
      if (alertTv == null) {
        break missingId;
      }

      id = R.id.alertWithButtonBg;
      View alertWithButtonBg = rootView.findViewById(id);
      if (alertWithButtonBg == null) {
        break missingId;
      }

      id = R.id.alertWithButtonBt;
      TextView alertWithButtonBt = rootView.findViewById(id);
      if (alertWithButtonBt == null) {
        break missingId;
      }

      id = R.id.alertWithButtonClose;
      ImageView alertWithButtonClose = rootView.findViewById(id);
      if (alertWithButtonClose == null) {
        break missingId;
      }

      id = R.id.alertWithButtonGroup;
      Group alertWithButtonGroup = rootView.findViewById(id);
      if (alertWithButtonGroup == null) {
        break missingId;
      }

      id = R.id.alertWithButtonTv;
      TextView alertWithButtonTv = rootView.findViewById(id);
      if (alertWithButtonTv == null) {
        break missingId;
      }

      id = R.id.eyeIv;
      ImageView eyeIv = rootView.findViewById(id);
      if (eyeIv == null) {
        break missingId;
      }

      id = R.id.ivLoginFacebook;
      AppCompatImageView ivLoginFacebook = rootView.findViewById(id);
      if (ivLoginFacebook == null) {
        break missingId;
      }

      id = R.id.ivLoginGoogle;
      AppCompatImageView ivLoginGoogle = rootView.findViewById(id);
      if (ivLoginGoogle == null) {
        break missingId;
      }

      id = R.id.ivTabsLine;
      View ivTabsLine = rootView.findViewById(id);
      if (ivTabsLine == null) {
        break missingId;
      }

      id = R.id.llSocialLogin;
      LinearLayoutCompat llSocialLogin = rootView.findViewById(id);
      if (llSocialLogin == null) {
        break missingId;
      }

      id = R.id.loginAlertBg;
      View loginAlertBg = rootView.findViewById(id);
      if (loginAlertBg == null) {
        break missingId;
      }

      id = R.id.loginAlertTv;
      TextView loginAlertTv = rootView.findViewById(id);
      if (loginAlertTv == null) {
        break missingId;
      }

      id = R.id.login_by_facebook;
      FrameLayout loginByFacebook = rootView.findViewById(id);
      if (loginByFacebook == null) {
        break missingId;
      }

      id = R.id.loginEt;
      EditText loginEt = rootView.findViewById(id);
      if (loginEt == null) {
        break missingId;
      }

      // The root is reused rather than looked up. The cast runs only after the first seventeen
      // lookups succeed, so a root that is not a ConstraintLayout throws ClassCastException only
      // once those views have been found.
      ConstraintLayout loginRoot = (ConstraintLayout) rootView;

      id = R.id.loginTv;
      TextView loginTv = rootView.findViewById(id);
      if (loginTv == null) {
        break missingId;
      }

      id = R.id.native_login_by_facebook;
      LoginButton nativeLoginByFacebook = rootView.findViewById(id);
      if (nativeLoginByFacebook == null) {
        break missingId;
      }

      id = R.id.passwordAlertTv;
      TextView passwordAlertTv = rootView.findViewById(id);
      if (passwordAlertTv == null) {
        break missingId;
      }

      id = R.id.passwordEt;
      EditText passwordEt = rootView.findViewById(id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.passwordRecoveryTv;
      TextView passwordRecoveryTv = rootView.findViewById(id);
      if (passwordRecoveryTv == null) {
        break missingId;
      }

      id = R.id.phoneMet;
      MaskedEditText phoneMet = rootView.findViewById(id);
      if (phoneMet == null) {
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

      id = R.id.recoveryBottomMargin;
      View recoveryBottomMargin = rootView.findViewById(id);
      if (recoveryBottomMargin == null) {
        break missingId;
      }

      id = R.id.tiContractNumber;
      TabItem tiContractNumber = rootView.findViewById(id);
      if (tiContractNumber == null) {
        break missingId;
      }

      id = R.id.tiEmail;
      TabItem tiEmail = rootView.findViewById(id);
      if (tiEmail == null) {
        break missingId;
      }

      id = R.id.tiPhone;
      TabItem tiPhone = rootView.findViewById(id);
      if (tiPhone == null) {
        break missingId;
      }

      id = R.id.tlTabs;
      TabLayout tlTabs = rootView.findViewById(id);
      if (tlTabs == null) {
        break missingId;
      }

      id = R.id.tvRegisterInfo;
      AppCompatTextView tvRegisterInfo = rootView.findViewById(id);
      if (tvRegisterInfo == null) {
        break missingId;
      }

      // Reached only when all thirty-four lookups returned a view. The root is cast again here for
      // the rootView field and also passed separately as loginRoot.
      return new LoginFragmentBinding((ConstraintLayout) rootView, alertCloseIv, alertGroup,
          alertTv, alertWithButtonBg, alertWithButtonBt, alertWithButtonClose, alertWithButtonGroup,
          alertWithButtonTv, eyeIv, ivLoginFacebook, ivLoginGoogle, ivTabsLine, llSocialLogin,
          loginAlertBg, loginAlertTv, loginByFacebook, loginEt, loginRoot, loginTv,
          nativeLoginByFacebook, passwordAlertTv, passwordEt, passwordRecoveryTv, phoneMet,
          preloaderGroup, progress1, progress2, progress3, progress4, recoveryBottomMargin,
          tiContractNumber, tiEmail, tiPhone, tlTabs, tvRegisterInfo);
    }
    // getResourceName turns the numeric id into its package:type/name text for the message. It is
    // called only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with NullPointerException rather than returning null, which keeps the @NonNull promise
    // of bind and of both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
