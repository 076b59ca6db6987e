package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.pelratra.voliatv.R;

/**
 * Binding for R.layout.pin_code_fragment. It has a single required child under a LinearLayout
 * root.
 */
public final class PinCodeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PinEntryEditText txtPinEntry1;

  private PinCodeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull PinEntryEditText txtPinEntry1) {
    this.rootView = rootView;
    this.txtPinEntry1 = txtPinEntry1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinCodeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params without attaching. With attachToParent true, a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.pin_code_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinCodeFragmentBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.txt_pin_entry1;
      // This is the com.alimuzaffar.lib.pin PinEntryEditText, not the com.pelratra.v2.ui.views one. A
      // view of another class under this id fails with ClassCastException instead of being
      // reported as missing.
      PinEntryEditText txtPinEntry1 = rootView.findViewById(id);
      if (txtPinEntry1 == null) {
        break missingId;
      }

      return new PinCodeFragmentBinding((LinearLayout) rootView, txtPinEntry1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
