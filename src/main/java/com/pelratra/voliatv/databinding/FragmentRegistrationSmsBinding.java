/*
 * Gives typed access to the views of the fragment_registration_sms layout. Both inflate overloads
 * build the view tree and pass its root to bind, which finds five child views by id and throws on
 * the first one that is absent. The fields are final and set once in the private constructor, so a
 * binding stays tied to the tree it was made from.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.pelratra.v2.ui.views.MaskedEditText;
import com.pelratra.voliatv.R;

public final class FragmentRegistrationSmsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fRegistrationNextTv;

  @NonNull
  public final MaskedEditText fRegistrationPhoneEt;

  @NonNull
  public final TextView fRegistrationSubtitleTv;

  @NonNull
  public final TextView fRegistrationTitleTv;

  @NonNull
  public final Guideline guideline;

  private FragmentRegistrationSmsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fRegistrationNextTv, @NonNull MaskedEditText fRegistrationPhoneEt,
      @NonNull TextView fRegistrationSubtitleTv, @NonNull TextView fRegistrationTitleTv,
      @NonNull Guideline guideline) {
    this.rootView = rootView;
    this.fRegistrationNextTv = fRegistrationNextTv;
    this.fRegistrationPhoneEt = fRegistrationPhoneEt;
    this.fRegistrationSubtitleTv = fRegistrationSubtitleTv;
    this.fRegistrationTitleTv = fRegistrationTitleTv;
    this.guideline = guideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationSmsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout_ attributes are dropped until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attaching stays false
    // because the inflater would otherwise return the parent rather than the layout root that bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_registration_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationSmsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.f_registration_next_tv;
      TextView fRegistrationNextTv = (TextView) rootView.findViewById(id);
      if (fRegistrationNextTv == null) {
        break missingId;
      }

      id = R.id.f_registration_phone_et;
      MaskedEditText fRegistrationPhoneEt = (MaskedEditText) rootView.findViewById(id);
      if (fRegistrationPhoneEt == null) {
        break missingId;
      }

      id = R.id.f_registration_subtitle_tv;
      TextView fRegistrationSubtitleTv = (TextView) rootView.findViewById(id);
      if (fRegistrationSubtitleTv == null) {
        break missingId;
      }

      id = R.id.f_registration_title_tv;
      TextView fRegistrationTitleTv = (TextView) rootView.findViewById(id);
      if (fRegistrationTitleTv == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a view of any other class throws
      // ClassCastException here instead of producing a binding.
      return new FragmentRegistrationSmsBinding((ConstraintLayout) rootView, fRegistrationNextTv,
          fRegistrationPhoneEt, fRegistrationSubtitleTv, fRegistrationTitleTv, guideline);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
