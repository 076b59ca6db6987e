/*
 * Collects thirty child views of the profile layout, plus its ConstraintLayout root, into final
 * fields for direct access. Either inflate overload builds the tree from R.layout.profile_fragment
 * and passes the root to bind. bind resolves the thirty ids one by one in a fixed order, stopping
 * at the first missing view and throwing a NullPointerException that names it. It calls the
 * private constructor only after every lookup succeeds. Because no field is assigned afterwards, a
 * binding always refers to exactly the views of the tree it was bound to.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelratra.v2.ui.views.ProgressView;
import com.pelratra.voliatv.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileFragmentBinding implements ViewBinding {
  /**
   * No other field aliases the root: constraintInternal and container are separate views found by
   * id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final TextView balanceField;

  @NonNull
  public final TextView balanceLabel;

  @NonNull
  public final TextView bonusField;

  @NonNull
  public final TextView bonusLabel;

  @NonNull
  public final View clickBlocker;

  @NonNull
  public final ConstraintLayout constraintInternal;

  /**
   * A LinearLayout found by id inside the root, not the root itself.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView contractNumberField;

  @NonNull
  public final TextView contractNumberLabel;

  @NonNull
  public final TextView faq;

  @NonNull
  public final TextView loginTv;

  @NonNull
  public final TextView logout;

  @NonNull
  public final TextView nameHolder;

  @NonNull
  public final TextView parentControl;

  @NonNull
  public final TextView personalData;

  /**
   * bind assigns the found view to this type, so a layout element of an unrelated class fails with
   * ClassCastException at that assignment.
   */
  @NonNull
  public final ProgressView prfProgressPv;

  @NonNull
  public final ImageView profileArrowRight;

  /**
   * Held with its own type, CircleImageView from the de.hdodenhof library, so its own methods are
   * reachable without a cast.
   */
  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextView profileLabel;

  @NonNull
  public final TextView promo;

  @NonNull
  public final TextView promoCode;

  @NonNull
  public final TextView publicAgreement;

  @NonNull
  public final TextView replenish;

  @NonNull
  public final TextView settings;

  @NonNull
  public final TextView socialAccountsData;

  @NonNull
  public final TextView subscrSettings;

  @NonNull
  public final TextView support;

  /**
   * A ScrollView found by id inside the root. The root itself stays a ConstraintLayout.
   */
  @NonNull
  public final ScrollView svMainContainer;

  @NonNull
  public final TextView tvRegisterBtn;

  /**
   * Private and reached only from bind after all thirty lookups succeed. The argument order must
   * match that call exactly: most parameters are TextViews, so a swap would still compile and
   * silently point fields at the wrong views.
   */
  private ProfileFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appVersion,
      @NonNull TextView balanceField, @NonNull TextView balanceLabel, @NonNull TextView bonusField,
      @NonNull TextView bonusLabel, @NonNull View clickBlocker,
      @NonNull ConstraintLayout constraintInternal, @NonNull LinearLayout container,
      @NonNull TextView contractNumberField, @NonNull TextView contractNumberLabel,
      @NonNull TextView faq, @NonNull TextView loginTv, @NonNull TextView logout,
      @NonNull TextView nameHolder, @NonNull TextView parentControl,
      @NonNull TextView personalData, @NonNull ProgressView prfProgressPv,
      @NonNull ImageView profileArrowRight, @NonNull CircleImageView profileImage,
      @NonNull TextView profileLabel, @NonNull TextView promo, @NonNull TextView promoCode,
      @NonNull TextView publicAgreement, @NonNull TextView replenish, @NonNull TextView settings,
      @NonNull TextView socialAccountsData, @NonNull TextView subscrSettings,
      @NonNull TextView support, @NonNull ScrollView svMainContainer,
      @NonNull TextView tvRegisterBtn) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.balanceField = balanceField;
    this.balanceLabel = balanceLabel;
    this.bonusField = bonusField;
    this.bonusLabel = bonusLabel;
    this.clickBlocker = clickBlocker;
    this.constraintInternal = constraintInternal;
    this.container = container;
    this.contractNumberField = contractNumberField;
    this.contractNumberLabel = contractNumberLabel;
    this.faq = faq;
    this.loginTv = loginTv;
    this.logout = logout;
    this.nameHolder = nameHolder;
    this.parentControl = parentControl;
    this.personalData = personalData;
    this.prfProgressPv = prfProgressPv;
    this.profileArrowRight = profileArrowRight;
    this.profileImage = profileImage;
    this.profileLabel = profileLabel;
    this.promo = promo;
    this.promoCode = promoCode;
    this.publicAgreement = publicAgreement;
    this.replenish = replenish;
    this.settings = settings;
    this.socialAccountsData = socialAccountsData;
    this.subscrSettings = subscrSettings;
    this.support = support;
    this.svMainContainer = svMainContainer;
    this.tvRegisterBtn = tvRegisterBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build matching layout params without attaching.
    // Attachment is separate so that bind receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.profile_fragment, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFragmentBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it identifies the view that was not
    // found.
    int id;
    // With thirty checks, a layout missing several ids reports only the earliest in this order.
    // For example, if both faq and logout are absent, faq is reported.
    missingId: {
      id = R.id.app_version;
      TextView appVersion = rootView.findViewById(id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.balance_field;
      TextView balanceField = rootView.findViewById(id);
      if (balanceField == null) {
        break missingId;
      }

      id = R.id.balance_label;
      TextView balanceLabel = rootView.findViewById(id);
      if (balanceLabel == null) {
        break missingId;
      }

      id = R.id.bonus_field;
      TextView bonusField = rootView.findViewById(id);
      if (bonusField == null) {
        break missingId;
      }

      id = R.id.bonus_label;
      TextView bonusLabel = rootView.findViewById(id);
      if (bonusLabel == null) {
        break missingId;
      }

      id = R.id.click_blocker;
      View clickBlocker = rootView.findViewById(id);
      if (clickBlocker == null) {
        break missingId;
      }

      id = R.id.constraint_internal;
      // Found by id, so this is a ConstraintLayout nested in the tree rather than the root.
      ConstraintLayout constraintInternal = rootView.findViewById(id);
      if (constraintInternal == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.contract_number_field;
      TextView contractNumberField = rootView.findViewById(id);
      if (contractNumberField == null) {
        break missingId;
      }

      id = R.id.contract_number_label;
      TextView contractNumberLabel = rootView.findViewById(id);
      if (contractNumberLabel == null) {
        break missingId;
      }

      id = R.id.faq;
      TextView faq = rootView.findViewById(id);
      if (faq == null) {
        break missingId;
      }

      // Ids here mix styles, such as loginTv and name_holder. Each must match the layout's id
      // exactly as written, or the lookup returns null and bind throws.
      id = R.id.loginTv;
      TextView loginTv = rootView.findViewById(id);
      if (loginTv == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = rootView.findViewById(id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.name_holder;
      TextView nameHolder = rootView.findViewById(id);
      if (nameHolder == null) {
        break missingId;
      }

      id = R.id.parent_control;
      TextView parentControl = rootView.findViewById(id);
      if (parentControl == null) {
        break missingId;
      }

      id = R.id.personal_data;
      TextView personalData = rootView.findViewById(id);
      if (personalData == null) {
        break missingId;
      }

      id = R.id.prfProgressPv;
      // findViewById infers its return type from this declaration, so no explicit cast appears
      // even though the view must be a ProgressView.
      ProgressView prfProgressPv = rootView.findViewById(id);
      if (prfProgressPv == null) {
        break missingId;
      }

      id = R.id.profile_arrow_right;
      ImageView profileArrowRight = rootView.findViewById(id);
      if (profileArrowRight == null) {
        break missingId;
      }

      id = R.id.profile_image;
      CircleImageView profileImage = rootView.findViewById(id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_label;
      TextView profileLabel = rootView.findViewById(id);
      if (profileLabel == null) {
        break missingId;
      }

      id = R.id.promo;
      TextView promo = rootView.findViewById(id);
      if (promo == null) {
        break missingId;
      }

      id = R.id.promo_code;
      TextView promoCode = rootView.findViewById(id);
      if (promoCode == null) {
        break missingId;
      }

      id = R.id.public_agreement;
      TextView publicAgreement = rootView.findViewById(id);
      if (publicAgreement == null) {
        break missingId;
      }

      id = R.id.replenish;
      TextView replenish = rootView.findViewById(id);
      if (replenish == null) {
        break missingId;
      }

      id = R.id.settings;
      TextView settings = rootView.findViewById(id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.social_accounts_data;
      TextView socialAccountsData = rootView.findViewById(id);
      if (socialAccountsData == null) {
        break missingId;
      }

      id = R.id.subscr_settings;
      TextView subscrSettings = rootView.findViewById(id);
      if (subscrSettings == null) {
        break missingId;
      }

      id = R.id.support;
      TextView support = rootView.findViewById(id);
      if (support == null) {
        break missingId;
      }

      id = R.id.svMainContainer;
      ScrollView svMainContainer = rootView.findViewById(id);
      if (svMainContainer == null) {
        break missingId;
      }

      id = R.id.tvRegisterBtn;
      TextView tvRegisterBtn = rootView.findViewById(id);
      if (tvRegisterBtn == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The root cast is the final check and throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ProfileFragmentBinding((ConstraintLayout) rootView, appVersion, balanceField,
          balanceLabel, bonusField, bonusLabel, clickBlocker, constraintInternal, container,
          contractNumberField, contractNumberLabel, faq, loginTv, logout, nameHolder, parentControl,
          personalData, prfProgressPv, profileArrowRight, profileImage, profileLabel, promo,
          promoCode, publicAgreement, replenish, settings, socialAccountsData, subscrSettings,
          support, svMainContainer, tvRegisterBtn);
    }
    // id keeps the value from its last assignment before the break. For example, a missing
    // promo_code TextView yields a name ending in id/promo_code.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so code that wants to handle a missing view
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
