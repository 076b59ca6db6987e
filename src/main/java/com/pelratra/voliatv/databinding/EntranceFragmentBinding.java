/*
 * Gives typed, final references to the views of the entrance_fragment layout, so callers reach
 * them as fields instead of searching the tree themselves. Both inflate overloads end in bind.
 * bind looks up each required child under the root in a fixed order, gives up at the first one
 * that is absent and names it in a NullPointerException. The private constructor is reached only
 * after every lookup has succeeded, so a built binding has no null fields. The root is also
 * exposed as the entrance field, which requires the layout's root to be a ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.pelratra.v2.ui.views.ProgressView;
import com.pelratra.voliatv.R;
import com.facebook.login.widget.LoginButton;

public final class EntranceFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View clickBlocker;

  @NonNull
  public final ImageView efAlertCloseIv;

  @NonNull
  public final Group efAlertGroup;

  @NonNull
  public final TextView efAlertTv;

  @NonNull
  public final View efLoginAlertBg;

  @NonNull
  public final ConstraintLayout entrance;

  @NonNull
  public final ProgressView entranceProgressPv;

  @NonNull
  public final View entranceScreen;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView login;

  @NonNull
  public final FrameLayout loginByFacebook;

  @NonNull
  public final TextView loginByFacebookTv;

  @NonNull
  public final FrameLayout loginByGoogle;

  @NonNull
  public final TextView loginByGoogleTv;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LoginButton nativeLoginByFacebook;

  @NonNull
  public final TextView publicAssignmentTv;

  @NonNull
  public final TextView subtitle;

  /**
   * Private, so the static bind is the only way to build one, and it calls this only once all
   * lookups have returned views.
   */
  private EntranceFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View clickBlocker, @NonNull ImageView efAlertCloseIv, @NonNull Group efAlertGroup,
      @NonNull TextView efAlertTv, @NonNull View efLoginAlertBg, @NonNull ConstraintLayout entrance,
      @NonNull ProgressView entranceProgressPv, @NonNull View entranceScreen,
      @NonNull Guideline guideline, @NonNull TextView login, @NonNull FrameLayout loginByFacebook,
      @NonNull TextView loginByFacebookTv, @NonNull FrameLayout loginByGoogle,
      @NonNull TextView loginByGoogleTv, @NonNull ImageView logo,
      @NonNull LoginButton nativeLoginByFacebook, @NonNull TextView publicAssignmentTv,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.clickBlocker = clickBlocker;
    this.efAlertCloseIv = efAlertCloseIv;
    this.efAlertGroup = efAlertGroup;
    this.efAlertTv = efAlertTv;
    this.efLoginAlertBg = efLoginAlertBg;
    this.entrance = entrance;
    this.entranceProgressPv = entranceProgressPv;
    this.entranceScreen = entranceScreen;
    this.guideline = guideline;
    this.login = login;
    this.loginByFacebook = loginByFacebook;
    this.loginByFacebookTv = loginByFacebookTv;
    this.loginByGoogle = loginByGoogle;
    this.loginByGoogleTv = loginByGoogleTv;
    this.logo = logo;
    this.nativeLoginByFacebook = nativeLoginByFacebook;
    this.publicAssignmentTv = publicAssignmentTv;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view handed to bind, the top of the tree that every other field lives under.
    return rootView;
  }

  @NonNull
  public static EntranceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams and the view is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntranceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the parent, if given, only shapes the
    // root's LayoutParams. inflate then returns the inflated view itself rather than the parent,
    // and that view is what bind needs as its root.
    View root = inflater.inflate(R.layout.entrance_fragment, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception comes with the inflated
    // tree already added to parent.
    return bind(root);
  }

  @NonNull
  public static EntranceFragmentBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order below, so if both login and logo are absent, only login is named in
    // the exception.
    missingId: {
      id = R.id.clickBlocker;
      // findViewById checks rootView and all its descendants and returns null when none has the
      // id. The assignment casts to the declared type, so a view of another class throws
      // ClassCastException rather than reaching the missing-view path.
      View clickBlocker = rootView.findViewById(id);
      if (clickBlocker == null) {
        break missingId;
      }

      id = R.id.efAlertCloseIv;
      ImageView efAlertCloseIv = rootView.findViewById(id);
      if (efAlertCloseIv == null) {
        break missingId;
      }

      id = R.id.efAlertGroup;
      Group efAlertGroup = rootView.findViewById(id);
      if (efAlertGroup == null) {
        break missingId;
      }

      id = R.id.efAlertTv;
      TextView efAlertTv = rootView.findViewById(id);
      if (efAlertTv == null) {
        break missingId;
      }

      id = R.id.efLoginAlertBg;
      View efLoginAlertBg = rootView.findViewById(id);
      if (efLoginAlertBg == null) {
        break missingId;
      }

      // The root itself stands for entrance, so there is no lookup or null check. A root that is
      // not a ConstraintLayout throws ClassCastException here, before the lookups that follow.
      ConstraintLayout entrance = (ConstraintLayout) rootView;

      id = R.id.entranceProgressPv;
      ProgressView entranceProgressPv = rootView.findViewById(id);
      if (entranceProgressPv == null) {
        break missingId;
      }

      id = R.id.entranceScreen;
      View entranceScreen = rootView.findViewById(id);
      if (entranceScreen == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.login_by_facebook;
      FrameLayout loginByFacebook = rootView.findViewById(id);
      if (loginByFacebook == null) {
        break missingId;
      }

      id = R.id.login_by_facebook_tv;
      TextView loginByFacebookTv = rootView.findViewById(id);
      if (loginByFacebookTv == null) {
        break missingId;
      }

      id = R.id.login_by_google;
      FrameLayout loginByGoogle = rootView.findViewById(id);
      if (loginByGoogle == null) {
        break missingId;
      }

      id = R.id.login_by_google_tv;
      TextView loginByGoogleTv = rootView.findViewById(id);
      if (loginByGoogleTv == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.native_login_by_facebook;
      LoginButton nativeLoginByFacebook = rootView.findViewById(id);
      if (nativeLoginByFacebook == null) {
        break missingId;
      }

      id = R.id.publicAssignmentTv;
      TextView publicAssignmentTv = rootView.findViewById(id);
      if (publicAssignmentTv == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as entrance, so getRoot() and entrance return
      // the same object.
      return new EntranceFragmentBinding((ConstraintLayout) rootView, clickBlocker, efAlertCloseIv,
          efAlertGroup, efAlertTv, efLoginAlertBg, entrance, entranceProgressPv, entranceScreen,
          guideline, login, loginByFacebook, loginByFacebookTv, loginByGoogle, loginByGoogleTv,
          logo, nativeLoginByFacebook, publicAssignmentTv, subtitle);
    }
    // getResourceName turns the numeric id left by the break into its package:type/entry form, for
    // example ending in :id/subtitle when subtitle was the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so inflate and bind declare nothing; the layout and this
    // class must agree on every id listed above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
