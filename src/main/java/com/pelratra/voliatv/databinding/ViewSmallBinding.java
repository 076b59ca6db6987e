/*
 * Wraps the view_small layout, which keeps no child views, so a binding is just its
 * ConstraintLayout root; inflate goes through bind, which checks for null and casts.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

public final class ViewSmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ViewSmallBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same pattern as the other bindings: attachToParent true requires a non-null parent, because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.view_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSmallBinding bind(@NonNull View rootView) {
    // Casting null would succeed and store a null root, so this check is the only guard against a
    // null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewSmallBinding((ConstraintLayout) rootView);
  }
}
