/*
 * Holds typed references to the views of the promo code profile screen, so callers use fields
 * instead of repeated lookups. inflate builds the tree from R.layout.fragment_profile_promo_code,
 * optionally attaches it to a parent, and then calls bind. bind looks up sixteen views by ID in a
 * fixed order and passes them with the root to the private constructor. Both the authorized and
 * the unauthorized containers must be present in the one layout. A missing ID makes bind throw, so
 * a returned instance never has a null field.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelratra.v2.ui.views.ProgressView;
import com.pelratra.voliatv.R;

/**
 * Implements ViewBinding so that code knowing only that interface can still reach the root through
 * getRoot.
 */
public final class FragmentProfilePromoCodeBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and exposed only through getRoot, typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like the other public fields, assigned once in the constructor from a view that bind found by
   * its R.id constant.
   */
  @NonNull
  public final ConstraintLayout authorizedLayoutContainer;

  @NonNull
  public final LinearLayout buttonContainer;

  /**
   * Typed as plain View, so bind accepts any view class that carries this ID.
   */
  @NonNull
  public final View clickBlocker;

  /**
   * Not looked up by ID. bind fills it with the root itself, so container and getRoot return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView enterCodeAuthorized;

  @NonNull
  public final TextView enterCodeUnauthorized;

  @NonNull
  public final LinearLayout imageContainer;

  @NonNull
  public final ProgressView pcfProgressPv;

  @NonNull
  public final TextView promoCodeError;

  @NonNull
  public final TextView promoCodeLabel;

  /**
   * Typed as EditText. The assignment from findViewById throws ClassCastException if the view with
   * this ID is of another class.
   */
  @NonNull
  public final EditText promoCodeValue;

  @NonNull
  public final TextView rbLogin;

  /**
   * Found by R.id.scrollContainer. It is a separate view from container, which is the root.
   */
  @NonNull
  public final ConstraintLayout scrollContainer;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvSignUp;

  @NonNull
  public final ConstraintLayout unauthorizedLayoutContainer;

  @NonNull
  public final TextView useNow;

  /**
   * Private, so instances come only from bind, which has already checked that no looked-up
   * argument is null.
   */
  private FragmentProfilePromoCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout authorizedLayoutContainer,
      @NonNull LinearLayout buttonContainer, @NonNull View clickBlocker,
      @NonNull ConstraintLayout container, @NonNull TextView enterCodeAuthorized,
      @NonNull TextView enterCodeUnauthorized, @NonNull LinearLayout imageContainer,
      @NonNull ProgressView pcfProgressPv, @NonNull TextView promoCodeError,
      @NonNull TextView promoCodeLabel, @NonNull EditText promoCodeValue, @NonNull TextView rbLogin,
      @NonNull ConstraintLayout scrollContainer, @NonNull Space space, @NonNull TextView tvSignUp,
      @NonNull ConstraintLayout unauthorizedLayoutContainer, @NonNull TextView useNow) {
    this.rootView = rootView;
    this.authorizedLayoutContainer = authorizedLayoutContainer;
    this.buttonContainer = buttonContainer;
    this.clickBlocker = clickBlocker;
    this.container = container;
    this.enterCodeAuthorized = enterCodeAuthorized;
    this.enterCodeUnauthorized = enterCodeUnauthorized;
    this.imageContainer = imageContainer;
    this.pcfProgressPv = pcfProgressPv;
    this.promoCodeError = promoCodeError;
    this.promoCodeLabel = promoCodeLabel;
    this.promoCodeValue = promoCodeValue;
    this.rbLogin = rbLogin;
    this.scrollContainer = scrollContainer;
    this.space = space;
    this.tvSignUp = tvSignUp;
    this.unauthorizedLayoutContainer = unauthorizedLayoutContainer;
    this.useNow = useNow;
  }

  /**
   * Covariant override, so callers get a ConstraintLayout without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attachment. With a null parent, the root gets no layout
   * parameters from a container.
   */
  @NonNull
  public static FragmentProfilePromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfilePromoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false even when attaching, so LayoutInflater returns the layout root
    // and not the parent. A given parent still supplies layout parameters for it.
    View root = inflater.inflate(R.layout.fragment_profile_promo_code, parent, false);
    // Attaches by hand after inflation. parent is dereferenced here, so it must be non-null
    // whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfilePromoCodeBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break it names the first missing view.
    int id;
    // Labeled block. A failed lookup breaks out of it, skipping the constructor and reaching the
    // exception below.
    missingId: {
      // Lookups stop at the first miss. For example, if authorized_layout_container is absent, the
      // first check breaks with id equal to R.id.authorized_layout_container, and no later ID is
      // tried.
      id = R.id.authorized_layout_container;
      ConstraintLayout authorizedLayoutContainer = rootView.findViewById(id);
      if (authorizedLayoutContainer == null) {
        break missingId;
      }

      id = R.id.button_container;
      LinearLayout buttonContainer = rootView.findViewById(id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.click_blocker;
      View clickBlocker = rootView.findViewById(id);
      if (clickBlocker == null) {
        break missingId;
      }

      // The cast sits after three lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here, before the remaining IDs are checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.enter_code_authorized;
      TextView enterCodeAuthorized = rootView.findViewById(id);
      if (enterCodeAuthorized == null) {
        break missingId;
      }

      id = R.id.enter_code_unauthorized;
      TextView enterCodeUnauthorized = rootView.findViewById(id);
      if (enterCodeUnauthorized == null) {
        break missingId;
      }

      id = R.id.image_container;
      LinearLayout imageContainer = rootView.findViewById(id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.pcfProgressPv;
      ProgressView pcfProgressPv = rootView.findViewById(id);
      if (pcfProgressPv == null) {
        break missingId;
      }

      id = R.id.promo_code_error;
      TextView promoCodeError = rootView.findViewById(id);
      if (promoCodeError == null) {
        break missingId;
      }

      id = R.id.promo_code_label;
      TextView promoCodeLabel = rootView.findViewById(id);
      if (promoCodeLabel == null) {
        break missingId;
      }

      id = R.id.promo_code_value;
      EditText promoCodeValue = rootView.findViewById(id);
      if (promoCodeValue == null) {
        break missingId;
      }

      id = R.id.rbLogin;
      TextView rbLogin = rootView.findViewById(id);
      if (rbLogin == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      ConstraintLayout scrollContainer = rootView.findViewById(id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvSignUp;
      TextView tvSignUp = rootView.findViewById(id);
      if (tvSignUp == null) {
        break missingId;
      }

      id = R.id.unauthorized_layout_container;
      ConstraintLayout unauthorizedLayoutContainer = rootView.findViewById(id);
      if (unauthorizedLayoutContainer == null) {
        break missingId;
      }

      id = R.id.use_now;
      TextView useNow = rootView.findViewById(id);
      if (useNow == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The root goes to the constructor twice,
      // once as rootView and once as container.
      return new FragmentProfilePromoCodeBinding((ConstraintLayout) rootView,
          authorizedLayoutContainer, buttonContainer, clickBlocker, container, enterCodeAuthorized,
          enterCodeUnauthorized, imageContainer, pcfProgressPv, promoCodeError, promoCodeLabel,
          promoCodeValue, rbLogin, scrollContainer, space, tvSignUp, unauthorizedLayoutContainer,
          useNow);
    }
    // Turns the numeric ID into its resource name, such as package:id/authorized_layout_container
    // in the example above, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time with the view's name, so a layout missing a required view is reported
    // where it is bound and not at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
