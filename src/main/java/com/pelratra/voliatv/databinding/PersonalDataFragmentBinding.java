/*
 * Binds the personal_data_fragment layout. It holds a Facebook LoginButton, an accounts
 * RecyclerView, header and password text views, a ProgressView, and an included sub-layout wrapped
 * in its own DataProtectionPinSwitchViewBinding. inflate creates the tree detached, optionally
 * adds it to a parent and calls bind. bind finds each view by ID in order; for the sub-layout it
 * locates the sub-root and delegates to that binding's bind, storing the nested binding rather
 * than the raw view. The first missing ID ends binding with a NullPointerException naming it.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelratra.v2.ui.views.ProgressView;
import com.pelratra.voliatv.R;
import com.facebook.login.widget.LoginButton;

public final class PersonalDataFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoginButton nativePersonalDataFacebookButton;

  @NonNull
  public final RecyclerView personalDataAccountsRv;

  @NonNull
  public final TextView personalDataHeader;

  @NonNull
  public final ProgressView personalDataProgressPv;

  /**
   * A nested binding, not a View; the sub-layout's own root and children are reached through it.
   */
  @NonNull
  public final DataProtectionPinSwitchViewBinding personalDataProtectionView;

  @NonNull
  public final TextView tvChangePassword;

  private PersonalDataFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoginButton nativePersonalDataFacebookButton,
      @NonNull RecyclerView personalDataAccountsRv, @NonNull TextView personalDataHeader,
      @NonNull ProgressView personalDataProgressPv,
      @NonNull DataProtectionPinSwitchViewBinding personalDataProtectionView,
      @NonNull TextView tvChangePassword) {
    this.rootView = rootView;
    this.nativePersonalDataFacebookButton = nativePersonalDataFacebookButton;
    this.personalDataAccountsRv = personalDataAccountsRv;
    this.personalDataHeader = personalDataHeader;
    this.personalDataProgressPv = personalDataProgressPv;
    this.personalDataProtectionView = personalDataProtectionView;
    this.tvChangePassword = tvChangePassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalDataFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalDataFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the fragment root, not the parent, for bind.
    View root = inflater.inflate(R.layout.personal_data_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalDataFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nativePersonalDataFacebookButton;
      LoginButton nativePersonalDataFacebookButton = (LoginButton) rootView.findViewById(id);
      if (nativePersonalDataFacebookButton == null) {
        break missingId;
      }

      id = R.id.personalDataAccountsRv;
      RecyclerView personalDataAccountsRv = (RecyclerView) rootView.findViewById(id);
      if (personalDataAccountsRv == null) {
        break missingId;
      }

      id = R.id.personalDataHeader;
      TextView personalDataHeader = (TextView) rootView.findViewById(id);
      if (personalDataHeader == null) {
        break missingId;
      }

      id = R.id.personalDataProgressPv;
      ProgressView personalDataProgressPv = (ProgressView) rootView.findViewById(id);
      if (personalDataProgressPv == null) {
        break missingId;
      }

      id = R.id.personalDataProtectionView;
      // Looked up as a plain View because only its presence is checked here; typed access comes
      // from the nested bind call.
      View personalDataProtectionView = rootView.findViewById(id);
      if (personalDataProtectionView == null) {
        break missingId;
      }
      // Runs before tvChangePassword is looked up; any exception from the nested bind propagates
      // unchanged and bypasses the throw below.
      DataProtectionPinSwitchViewBinding binding_personalDataProtectionView = DataProtectionPinSwitchViewBinding.bind(personalDataProtectionView);

      // id is reset after the nested bind, so a missing tvChangePassword is reported under its own
      // ID.
      id = R.id.tvChangePassword;
      TextView tvChangePassword = (TextView) rootView.findViewById(id);
      if (tvChangePassword == null) {
        break missingId;
      }

      return new PersonalDataFragmentBinding((ConstraintLayout) rootView,
          nativePersonalDataFacebookButton, personalDataAccountsRv, personalDataHeader,
          personalDataProgressPv, binding_personalDataProtectionView, tvChangePassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
