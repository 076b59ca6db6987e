/*
 * Holds typed references to the views of the parental control profile screen, so callers use
 * fields instead of repeated lookups. inflate builds the tree from
 * R.layout.fragment_profile_parental_control and optionally attaches it to a parent. It then calls
 * bind, which looks up nineteen views by ID in a fixed order and passes them with the root to the
 * private constructor. The container field is the root itself, not a separate lookup. If any ID is
 * missing, bind throws instead of returning, so a returned instance has no null fields.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelratra.v2.ui.views.ProgressView;
import com.pelratra.voliatv.R;

/**
 * Implements ViewBinding so that code knowing only that interface can still reach the root through
 * getRoot.
 */
public final class FragmentProfileParentalControlBinding implements ViewBinding {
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
  public final CardView cardAgeRestrictions;

  @NonNull
  public final CardView cardChangePin;

  @NonNull
  public final CardView cardPinDuringPurchases;

  /**
   * Not looked up by ID. bind fills it with the root view itself, so container and getRoot return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imgDropAgeRestrictions;

  @NonNull
  public final ImageView imgDropInterfaceLanguage;

  @NonNull
  public final LinearLayout linExpandAgeRestrictions;

  @NonNull
  public final LinearLayout linExpandInterfaceLanguage;

  /**
   * Typed as the app's ProgressView. The assignment from findViewById throws ClassCastException if
   * the view with this ID is of another class.
   */
  @NonNull
  public final ProgressView ppcfProgressPv;

  /**
   * Found by R.id.scrollContainer. It is a separate view from container, which is the root.
   */
  @NonNull
  public final ConstraintLayout scrollContainer;

  @NonNull
  public final TextView textAgeRestrictions;

  /**
   * The age option texts and the language option texts are each separate required views.
   * findViewById also finds views that are hidden, so visibility never makes bind fail.
   */
  @NonNull
  public final TextView textAgeRestrictions12;

  @NonNull
  public final TextView textAgeRestrictions16;

  @NonNull
  public final TextView textAgeRestrictions18;

  @NonNull
  public final TextView textAgeRestrictionsOff;

  @NonNull
  public final TextView textInterfaceLanguageOption1;

  @NonNull
  public final TextView textInterfaceLanguageOption2;

  @NonNull
  public final TextView textInterfaceLanguageOption3;

  /**
   * Bound by the ID toogle_pin exactly as spelled, which must match the layout for bind to
   * succeed.
   */
  @NonNull
  public final SwitchCompat tooglePin;

  @NonNull
  public final TextView tvInfoText;

  /**
   * Private, so instances come only from bind, which has already checked that no looked-up
   * argument is null.
   */
  private FragmentProfileParentalControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardAgeRestrictions, @NonNull CardView cardChangePin,
      @NonNull CardView cardPinDuringPurchases, @NonNull ConstraintLayout container,
      @NonNull ImageView imgDropAgeRestrictions, @NonNull ImageView imgDropInterfaceLanguage,
      @NonNull LinearLayout linExpandAgeRestrictions,
      @NonNull LinearLayout linExpandInterfaceLanguage, @NonNull ProgressView ppcfProgressPv,
      @NonNull ConstraintLayout scrollContainer, @NonNull TextView textAgeRestrictions,
      @NonNull TextView textAgeRestrictions12, @NonNull TextView textAgeRestrictions16,
      @NonNull TextView textAgeRestrictions18, @NonNull TextView textAgeRestrictionsOff,
      @NonNull TextView textInterfaceLanguageOption1,
      @NonNull TextView textInterfaceLanguageOption2,
      @NonNull TextView textInterfaceLanguageOption3, @NonNull SwitchCompat tooglePin,
      @NonNull TextView tvInfoText) {
    this.rootView = rootView;
    this.cardAgeRestrictions = cardAgeRestrictions;
    this.cardChangePin = cardChangePin;
    this.cardPinDuringPurchases = cardPinDuringPurchases;
    this.container = container;
    this.imgDropAgeRestrictions = imgDropAgeRestrictions;
    this.imgDropInterfaceLanguage = imgDropInterfaceLanguage;
    this.linExpandAgeRestrictions = linExpandAgeRestrictions;
    this.linExpandInterfaceLanguage = linExpandInterfaceLanguage;
    this.ppcfProgressPv = ppcfProgressPv;
    this.scrollContainer = scrollContainer;
    this.textAgeRestrictions = textAgeRestrictions;
    this.textAgeRestrictions12 = textAgeRestrictions12;
    this.textAgeRestrictions16 = textAgeRestrictions16;
    this.textAgeRestrictions18 = textAgeRestrictions18;
    this.textAgeRestrictionsOff = textAgeRestrictionsOff;
    this.textInterfaceLanguageOption1 = textInterfaceLanguageOption1;
    this.textInterfaceLanguageOption2 = textInterfaceLanguageOption2;
    this.textInterfaceLanguageOption3 = textInterfaceLanguageOption3;
    this.tooglePin = tooglePin;
    this.tvInfoText = tvInfoText;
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
  public static FragmentProfileParentalControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileParentalControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false even when attaching, so LayoutInflater returns the layout root
    // and not the parent. A given parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_profile_parental_control, parent, false);
    // Attaches by hand after inflation. parent is dereferenced here, so it must be non-null
    // whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileParentalControlBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break it names the first missing view.
    int id;
    // Labeled block. A failed lookup breaks out of it, skipping the constructor and reaching the
    // exception below.
    missingId: {
      // Lookups stop at the first miss. For example, if card_age_restrictions and card_change_pin
      // exist but card_pin_during_purchases does not, the third check breaks and id still equals
      // R.id.card_pin_during_purchases.
      id = R.id.card_age_restrictions;
      CardView cardAgeRestrictions = rootView.findViewById(id);
      if (cardAgeRestrictions == null) {
        break missingId;
      }

      id = R.id.card_change_pin;
      CardView cardChangePin = rootView.findViewById(id);
      if (cardChangePin == null) {
        break missingId;
      }

      id = R.id.card_pin_during_purchases;
      CardView cardPinDuringPurchases = rootView.findViewById(id);
      if (cardPinDuringPurchases == null) {
        break missingId;
      }

      // The cast sits mid-sequence. If the root is not a ConstraintLayout, it throws
      // ClassCastException after the three card lookups have passed and before any later ID is
      // checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.imgDropAgeRestrictions;
      ImageView imgDropAgeRestrictions = rootView.findViewById(id);
      if (imgDropAgeRestrictions == null) {
        break missingId;
      }

      id = R.id.img_drop_interface_language;
      ImageView imgDropInterfaceLanguage = rootView.findViewById(id);
      if (imgDropInterfaceLanguage == null) {
        break missingId;
      }

      id = R.id.linExpandAgeRestrictions;
      LinearLayout linExpandAgeRestrictions = rootView.findViewById(id);
      if (linExpandAgeRestrictions == null) {
        break missingId;
      }

      id = R.id.lin_expand_interface_language;
      LinearLayout linExpandInterfaceLanguage = rootView.findViewById(id);
      if (linExpandInterfaceLanguage == null) {
        break missingId;
      }

      id = R.id.ppcfProgressPv;
      ProgressView ppcfProgressPv = rootView.findViewById(id);
      if (ppcfProgressPv == null) {
        break missingId;
      }

      // findViewById searches the root and all its descendants, so only the presence of the ID
      // under rootView matters, not how deeply it is nested.
      id = R.id.scrollContainer;
      ConstraintLayout scrollContainer = rootView.findViewById(id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.text_age_restrictions;
      TextView textAgeRestrictions = rootView.findViewById(id);
      if (textAgeRestrictions == null) {
        break missingId;
      }

      id = R.id.text_age_restrictions_12;
      TextView textAgeRestrictions12 = rootView.findViewById(id);
      if (textAgeRestrictions12 == null) {
        break missingId;
      }

      id = R.id.text_age_restrictions_16;
      TextView textAgeRestrictions16 = rootView.findViewById(id);
      if (textAgeRestrictions16 == null) {
        break missingId;
      }

      id = R.id.text_age_restrictions_18;
      TextView textAgeRestrictions18 = rootView.findViewById(id);
      if (textAgeRestrictions18 == null) {
        break missingId;
      }

      id = R.id.text_age_restrictions_off;
      TextView textAgeRestrictionsOff = rootView.findViewById(id);
      if (textAgeRestrictionsOff == null) {
        break missingId;
      }

      id = R.id.text_interface_language_option1;
      TextView textInterfaceLanguageOption1 = rootView.findViewById(id);
      if (textInterfaceLanguageOption1 == null) {
        break missingId;
      }

      id = R.id.text_interface_language_option2;
      TextView textInterfaceLanguageOption2 = rootView.findViewById(id);
      if (textInterfaceLanguageOption2 == null) {
        break missingId;
      }

      id = R.id.text_interface_language_option3;
      TextView textInterfaceLanguageOption3 = rootView.findViewById(id);
      if (textInterfaceLanguageOption3 == null) {
        break missingId;
      }

      id = R.id.toogle_pin;
      SwitchCompat tooglePin = rootView.findViewById(id);
      if (tooglePin == null) {
        break missingId;
      }

      id = R.id.tvInfoText;
      TextView tvInfoText = rootView.findViewById(id);
      if (tvInfoText == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The root goes to the constructor twice,
      // once as rootView and once as container.
      return new FragmentProfileParentalControlBinding((ConstraintLayout) rootView,
          cardAgeRestrictions, cardChangePin, cardPinDuringPurchases, container,
          imgDropAgeRestrictions, imgDropInterfaceLanguage, linExpandAgeRestrictions,
          linExpandInterfaceLanguage, ppcfProgressPv, scrollContainer, textAgeRestrictions,
          textAgeRestrictions12, textAgeRestrictions16, textAgeRestrictions18,
          textAgeRestrictionsOff, textInterfaceLanguageOption1, textInterfaceLanguageOption2,
          textInterfaceLanguageOption3, tooglePin, tvInfoText);
    }
    // Turns the numeric ID into its resource name, such as package:id/card_pin_during_purchases in
    // the example above, so the message names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time with the view's name, so a layout missing a required view is reported
    // where it is bound and not at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
