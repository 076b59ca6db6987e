/*
 * Collects the views of the login_old_fragment layout into one object, with a final, non-null
 * field for each, so callers use names instead of id lookups. Either inflate method builds the
 * tree from that layout, optionally adds it to a parent, and passes the root to bind. bind looks
 * up the thirty-three required children by id, one after another, and builds the binding only if
 * all of them exist. The first one missing ends the search with an exception naming its id.
 * getRoot and the loginRoot field both expose the root that bind received.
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

import com.pelratra.v2.ui.views.MaskedEditText;
import com.pelratra.voliatv.R;

/**
 * Implements ViewBinding, so code that works through that interface can reach the root through
 * getRoot. The private constructor means instances are made only by inflate or bind.
 */
public final class LoginOldFragmentBinding implements ViewBinding {
  /**
   * The layout's top view, stored as the object handed to bind and cast to ConstraintLayout.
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
  public final TextView chooseModeTv;

  @NonNull
  public final View editTextGroupBg;

  @NonNull
  public final ImageView eyeIv;

  @NonNull
  public final View loginAlertBg;

  @NonNull
  public final TextView loginAlertTv;

  @NonNull
  public final TextView loginContractNumTv;

  @NonNull
  public final TextView loginEmailTv;

  @NonNull
  public final EditText loginEt;

  @NonNull
  public final TextView loginPhoneTv;

  /**
   * Never searched for: bind assigns the root view itself here, so loginRoot and getRoot() are the
   * same object.
   */
  @NonNull
  public final ConstraintLayout loginRoot;

  @NonNull
  public final TextView loginTitleTv;

  @NonNull
  public final TextView loginTv;

  @NonNull
  public final TextView passwordAlertTv;

  @NonNull
  public final EditText passwordEt;

  @NonNull
  public final TextView passwordRecoveryTv;

  /**
   * The view found under phoneMet is assigned to MaskedEditText in bind. A layout entry of any
   * other type makes that assignment throw ClassCastException instead of reporting a missing view.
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

  @NonNull
  public final View recoveryTopMargin;

  @NonNull
  public final TextView registration;

  @NonNull
  public final View registrationBottom;

  /**
   * A nested ConstraintLayout found by its own id, separate from the root. Like the root, it must
   * actually be that type for the assignment in bind to succeed.
   */
  @NonNull
  public final ConstraintLayout registrationContainer;

  private LoginOldFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView alertCloseIv, @NonNull Group alertGroup, @NonNull TextView alertTv,
      @NonNull View alertWithButtonBg, @NonNull TextView alertWithButtonBt,
      @NonNull ImageView alertWithButtonClose, @NonNull Group alertWithButtonGroup,
      @NonNull TextView alertWithButtonTv, @NonNull TextView chooseModeTv,
      @NonNull View editTextGroupBg, @NonNull ImageView eyeIv, @NonNull View loginAlertBg,
      @NonNull TextView loginAlertTv, @NonNull TextView loginContractNumTv,
      @NonNull TextView loginEmailTv, @NonNull EditText loginEt, @NonNull TextView loginPhoneTv,
      @NonNull ConstraintLayout loginRoot, @NonNull TextView loginTitleTv, @NonNull TextView loginTv,
      @NonNull TextView passwordAlertTv, @NonNull EditText passwordEt,
      @NonNull TextView passwordRecoveryTv, @NonNull MaskedEditText phoneMet,
      @NonNull Group preloaderGroup, @NonNull ImageView progress1, @NonNull ImageView progress2,
      @NonNull ImageView progress3, @NonNull ImageView progress4,
      @NonNull View recoveryBottomMargin, @NonNull View recoveryTopMargin,
      @NonNull TextView registration, @NonNull View registrationBottom,
      @NonNull ConstraintLayout registrationContainer) {
    this.rootView = rootView;
    this.alertCloseIv = alertCloseIv;
    this.alertGroup = alertGroup;
    this.alertTv = alertTv;
    this.alertWithButtonBg = alertWithButtonBg;
    this.alertWithButtonBt = alertWithButtonBt;
    this.alertWithButtonClose = alertWithButtonClose;
    this.alertWithButtonGroup = alertWithButtonGroup;
    this.alertWithButtonTv = alertWithButtonTv;
    this.chooseModeTv = chooseModeTv;
    this.editTextGroupBg = editTextGroupBg;
    this.eyeIv = eyeIv;
    this.loginAlertBg = loginAlertBg;
    this.loginAlertTv = loginAlertTv;
    this.loginContractNumTv = loginContractNumTv;
    this.loginEmailTv = loginEmailTv;
    this.loginEt = loginEt;
    this.loginPhoneTv = loginPhoneTv;
    this.loginRoot = loginRoot;
    this.loginTitleTv = loginTitleTv;
    this.loginTv = loginTv;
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
    this.recoveryTopMargin = recoveryTopMargin;
    this.registration = registration;
    this.registrationBottom = registrationBottom;
    this.registrationContainer = registrationContainer;
  }

  /**
   * Gives back the same root object that bind received, also available as loginRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that inflates with a null parent and no attaching, so the root's layout
   * params come from no container.
   */
  @NonNull
  public static LoginOldFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds the tree, attaches it if requested, and then validates it through bind, so both
   * overloads share one checking path.
   */
  @NonNull
  public static LoginOldFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root gets layout params matching it. The
    // false argument keeps the inflater from adding the root itself.
    View root = inflater.inflate(R.layout.login_old_fragment, parent, false);
    // Attaching is done here by hand. attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Validation comes after attaching, so when attachToParent is true, a missing view throws
    // after the root is already inside parent.
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout root of this layout. findViewById searches rootView and
   * everything below it, and the root is cast to ConstraintLayout before the binding is built.
   */
  @NonNull
  public static LoginOldFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    // id is set before each lookup, so a break out of this labeled block leaves it holding the id
    // that was not found. Example: if the first eight views exist but chooseModeTv does not, the
    // break happens with id equal to R.id.chooseModeTv, and the message names it.
    missingId: {
      // Order matters only for reporting: the first null in this sequence is the one named, and
      // later ids are never checked.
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

      id = R.id.chooseModeTv;
      TextView chooseModeTv = rootView.findViewById(id);
      if (chooseModeTv == null) {
        break missingId;
      }

      id = R.id.editTextGroupBg;
      View editTextGroupBg = rootView.findViewById(id);
      if (editTextGroupBg == null) {
        break missingId;
      }

      id = R.id.eyeIv;
      ImageView eyeIv = rootView.findViewById(id);
      if (eyeIv == null) {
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

      id = R.id.loginContractNumTv;
      TextView loginContractNumTv = rootView.findViewById(id);
      if (loginContractNumTv == null) {
        break missingId;
      }

      id = R.id.loginEmailTv;
      TextView loginEmailTv = rootView.findViewById(id);
      if (loginEmailTv == null) {
        break missingId;
      }

      id = R.id.loginEt;
      EditText loginEt = rootView.findViewById(id);
      if (loginEt == null) {
        break missingId;
      }

      id = R.id.loginPhoneTv;
      TextView loginPhoneTv = rootView.findViewById(id);
      if (loginPhoneTv == null) {
        break missingId;
      }

      // The root is used directly as loginRoot. This cast comes after seventeen successful
      // lookups, so a root of the wrong type fails with ClassCastException only once those views
      // exist.
      ConstraintLayout loginRoot = (ConstraintLayout) rootView;

      id = R.id.loginTitleTv;
      TextView loginTitleTv = rootView.findViewById(id);
      if (loginTitleTv == null) {
        break missingId;
      }

      id = R.id.loginTv;
      TextView loginTv = rootView.findViewById(id);
      if (loginTv == null) {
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

      id = R.id.recoveryTopMargin;
      View recoveryTopMargin = rootView.findViewById(id);
      if (recoveryTopMargin == null) {
        break missingId;
      }

      id = R.id.registration;
      TextView registration = rootView.findViewById(id);
      if (registration == null) {
        break missingId;
      }

      id = R.id.registrationBottom;
      View registrationBottom = rootView.findViewById(id);
      if (registrationBottom == null) {
        break missingId;
      }

      // Last lookup in the chain; getting past it means every one of the thirty-three ids was
      // found.
      id = R.id.registrationContainer;
      ConstraintLayout registrationContainer = rootView.findViewById(id);
      if (registrationContainer == null) {
        break missingId;
      }

      // Reached only when no break fired. The root is cast once more for the rootView field and
      // passed a second time as loginRoot.
      return new LoginOldFragmentBinding((ConstraintLayout) rootView, alertCloseIv, alertGroup,
          alertTv, alertWithButtonBg, alertWithButtonBt, alertWithButtonClose, alertWithButtonGroup,
          alertWithButtonTv, chooseModeTv, editTextGroupBg, eyeIv, loginAlertBg, loginAlertTv,
          loginContractNumTv, loginEmailTv, loginEt, loginPhoneTv, loginRoot, loginTitleTv,
          loginTv, passwordAlertTv, passwordEt, passwordRecoveryTv, phoneMet, preloaderGroup,
          progress1, progress2, progress3, progress4, recoveryBottomMargin, recoveryTopMargin,
          registration, registrationBottom, registrationContainer);
    }
    // Converts the numeric id into its readable package:type/name form, only when a view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so bind and both inflate methods never hand out a binding
    // with an empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
