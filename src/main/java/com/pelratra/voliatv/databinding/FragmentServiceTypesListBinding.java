/*
 * Binds the fragment_service_types_list layout, whose LinearLayout root is also the only view it
 * exposes. bind does no child lookups, so it never throws the missing-view error that the other
 * bindings can.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

public final class FragmentServiceTypesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rlFragmentHolder;

  private FragmentServiceTypesListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rlFragmentHolder) {
    this.rootView = rootView;
    this.rlFragmentHolder = rlFragmentHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceTypesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceTypesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_service_types_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceTypesListBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts, since casting null succeeds, and the
    // binding would be built with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rlFragmentHolder is the root itself, so getRoot() and this field return the same object and
    // a child added through one shows in the other.
    LinearLayout rlFragmentHolder = (LinearLayout) rootView;

    return new FragmentServiceTypesListBinding((LinearLayout) rootView, rlFragmentHolder);
  }
}
