/*
 * Binds the password-change layout, where three password fields are included sub-layouts, each
 * wrapped in its own CustomPasswordFieldBinding. For each one, bind finds the include by ID as a
 * plain View and binds it at once through CustomPasswordFieldBinding.bind, so whatever that nested
 * call throws propagates out of this method. The remaining views are two TextViews plus
 * mainContainer, which is the root itself. Inflation uses R.layout.fragment_recovery_password,
 * optionally adds the root to a parent, then binds the root.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

public final class FragmentRecoveryPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding rather than a view; the included field's views are reached through its members,
   * and the three fields share one binding class.
   */
  @NonNull
  public final CustomPasswordFieldBinding incConfirmPass;

  @NonNull
  public final CustomPasswordFieldBinding incCurrentPass;

  @NonNull
  public final CustomPasswordFieldBinding incNewPass;

  /**
   * Same object as rootView, because bind casts the root instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final TextView personalDataHeader;

  @NonNull
  public final TextView tvBtnChange;

  private FragmentRecoveryPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomPasswordFieldBinding incConfirmPass,
      @NonNull CustomPasswordFieldBinding incCurrentPass,
      @NonNull CustomPasswordFieldBinding incNewPass, @NonNull ConstraintLayout mainContainer,
      @NonNull TextView personalDataHeader, @NonNull TextView tvBtnChange) {
    this.rootView = rootView;
    this.incConfirmPass = incConfirmPass;
    this.incCurrentPass = incCurrentPass;
    this.incNewPass = incNewPass;
    this.mainContainer = mainContainer;
    this.personalDataHeader = personalDataHeader;
    this.tvBtnChange = tvBtnChange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecoveryPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecoveryPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView below attaches the root, so bind still
    // receives the layout's root.
    View root = inflater.inflate(R.layout.fragment_recovery_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecoveryPasswordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in order: confirm, current and new password, then the two TextViews. The first
    // null check that fails breaks out with id still set, and that ID is what the exception names.
    missingId: {
      id = R.id.incConfirmPass;
      View incConfirmPass = rootView.findViewById(id);
      if (incConfirmPass == null) {
        break missingId;
      }
      // The include's root is found by its include ID, then the nested bind works under that root.
      // Nested bindings built here are dropped if a later ID in this method turns out to be
      // missing.
      CustomPasswordFieldBinding binding_incConfirmPass = CustomPasswordFieldBinding.bind(incConfirmPass);

      id = R.id.incCurrentPass;
      View incCurrentPass = rootView.findViewById(id);
      if (incCurrentPass == null) {
        break missingId;
      }
      CustomPasswordFieldBinding binding_incCurrentPass = CustomPasswordFieldBinding.bind(incCurrentPass);

      id = R.id.incNewPass;
      View incNewPass = rootView.findViewById(id);
      if (incNewPass == null) {
        break missingId;
      }
      CustomPasswordFieldBinding binding_incNewPass = CustomPasswordFieldBinding.bind(incNewPass);

      // Cast rather than looked up, so a root that is not a ConstraintLayout fails here with
      // ClassCastException before the TextView checks run.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = R.id.personalDataHeader;
      TextView personalDataHeader = rootView.findViewById(id);
      if (personalDataHeader == null) {
        break missingId;
      }

      id = R.id.tvBtnChange;
      TextView tvBtnChange = rootView.findViewById(id);
      if (tvBtnChange == null) {
        break missingId;
      }

      // Reached only when all three includes and both TextViews were found; mainContainer and the
      // root argument are the same object.
      return new FragmentRecoveryPasswordBinding((ConstraintLayout) rootView, binding_incConfirmPass,
          binding_incCurrentPass, binding_incNewPass, mainContainer, personalDataHeader,
          tvBtnChange);
    }
    // Resolves the last attempted ID to its package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
