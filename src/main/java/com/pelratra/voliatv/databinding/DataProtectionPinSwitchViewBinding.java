/*
 * Binds the data-protection switch layout, whose root is the DataProtectionPinSwitchView custom
 * view, to a typed SwitchCompat and TextView. Inflating R.layout.data_protection_pin_switch_view,
 * or binding an existing root, looks up both children in order. If either is absent it throws
 * NullPointerException naming the first missing id.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.pelratra.v2.ui.profile.personaldata.DataProtectionPinSwitchView;
import com.pelratra.voliatv.R;

public final class DataProtectionPinSwitchViewBinding implements ViewBinding {
  /**
   * Typed as the custom view rather than a generic layout, so getRoot hands callers that class
   * directly without a cast.
   */
  private final DataProtectionPinSwitchView rootView;

  public final SwitchCompat dataProtectionSwitch;

  public final TextView dataProtectionText;

  private DataProtectionPinSwitchViewBinding(DataProtectionPinSwitchView rootView,
      SwitchCompat dataProtectionSwitch, TextView dataProtectionText) {
    this.rootView = rootView;
    this.dataProtectionSwitch = dataProtectionSwitch;
    this.dataProtectionText = dataProtectionText;
  }

  @Override
  @NonNull
  public DataProtectionPinSwitchView getRoot() {
    return rootView;
  }

  @NonNull
  public static DataProtectionPinSwitchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataProtectionPinSwitchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind runs after addView, so a missing child throws even though the root was already attached
    // to the parent; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.data_protection_pin_switch_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataProtectionPinSwitchViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.dataProtectionSwitch;
      SwitchCompat dataProtectionSwitch = rootView.findViewById(id);
      if (dataProtectionSwitch == null) {
        break missingId;
      }

      id = R.id.dataProtectionText;
      TextView dataProtectionText = rootView.findViewById(id);
      if (dataProtectionText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a DataProtectionPinSwitchView; any other root
      // type fails with ClassCastException after both lookups succeed.
      return new DataProtectionPinSwitchViewBinding((DataProtectionPinSwitchView) rootView,
          dataProtectionSwitch, dataProtectionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
