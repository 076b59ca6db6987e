/*
 * Binds the fragment_old_registration layout to ten views: four TextViews, the MaskedEditText
 * fRegistrationPhoneEt, a Guideline, and the four ImageViews progress1 to progress4. inflate
 * builds the tree from the layout and delegates to bind. bind looks each view up by id in a fixed
 * order and, only if all ten are present, passes them to the private constructor with the root
 * cast to ConstraintLayout. Otherwise bind throws an exception that names the first missing id.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.pelratra.v2.ui.views.MaskedEditText;
import com.pelratra.voliatv.R;

/**
 * Every field is final and non-null, because bind calls the constructor only after all ten null
 * checks pass.
 */
public final class FragmentOldRegistrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fRegistrationErrorTv;

  @NonNull
  public final TextView fRegistrationNextTv;

  @NonNull
  public final MaskedEditText fRegistrationPhoneEt;

  @NonNull
  public final TextView fRegistrationSubtitleTv;

  @NonNull
  public final TextView fRegistrationTitleTv;

  /**
   * Held like any other view, so a missing guideline id makes bind fail just as a missing text
   * view would.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView progress1;

  @NonNull
  public final ImageView progress2;

  @NonNull
  public final ImageView progress3;

  @NonNull
  public final ImageView progress4;

  private FragmentOldRegistrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fRegistrationErrorTv, @NonNull TextView fRegistrationNextTv,
      @NonNull MaskedEditText fRegistrationPhoneEt, @NonNull TextView fRegistrationSubtitleTv,
      @NonNull TextView fRegistrationTitleTv, @NonNull Guideline guideline,
      @NonNull ImageView progress1, @NonNull ImageView progress2, @NonNull ImageView progress3,
      @NonNull ImageView progress4) {
    this.rootView = rootView;
    this.fRegistrationErrorTv = fRegistrationErrorTv;
    this.fRegistrationNextTv = fRegistrationNextTv;
    this.fRegistrationPhoneEt = fRegistrationPhoneEt;
    this.fRegistrationSubtitleTv = fRegistrationSubtitleTv;
    this.fRegistrationTitleTv = fRegistrationTitleTv;
    this.guideline = guideline;
    this.progress1 = progress1;
    this.progress2 = progress2;
    this.progress3 = progress3;
    this.progress4 = progress4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOldRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOldRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while the parent still lets it build fitting layout
    // parameters. With attachToParent true, the root is then added through addView, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_old_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOldRegistrationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow the constructor's parameter order. If progress3 alone is missing, eight
    // lookups succeed, the ninth breaks with id at R.id.progress3, and progress4 is never
    // searched.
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
      // The generic findViewById casts unchecked, so a view with this id that is not a
      // MaskedEditText throws ClassCastException here instead of breaking out.
      MaskedEditText fRegistrationPhoneEt = rootView.findViewById(id);
      if (fRegistrationPhoneEt == null) {
        break missingId;
      }

      id = R.id.f_registration_subtitle_tv;
      TextView fRegistrationSubtitleTv = rootView.findViewById(id);
      if (fRegistrationSubtitleTv == null) {
        break missingId;
      }

      id = R.id.f_registration_title_tv;
      TextView fRegistrationTitleTv = rootView.findViewById(id);
      if (fRegistrationTitleTv == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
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

      // Reached only after every lookup succeeds; the ConstraintLayout cast fails with
      // ClassCastException for a root of another type.
      return new FragmentOldRegistrationBinding((ConstraintLayout) rootView, fRegistrationErrorTv,
          fRegistrationNextTv, fRegistrationPhoneEt, fRegistrationSubtitleTv, fRegistrationTitleTv,
          guideline, progress1, progress2, progress3, progress4);
    }
    // Resolves the id left by the break to its full resource name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
