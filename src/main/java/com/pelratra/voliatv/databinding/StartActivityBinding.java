/*
 * Binds the start_activity layout, whose root FrameLayout is itself the fragment container, so
 * getRoot and fragmentContainer return the same view. inflate always inflates without attaching
 * and adds the root to parent afterwards when asked; bind wraps a view that is already inflated.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

public final class StartActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private StartActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  @CheckResult
  @UiThread
  public static StartActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @CheckResult
  @UiThread
  public static StartActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.start_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; the binding still wraps the inflated
      // view, not parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @CheckResult
  public static StartActivityBinding bind(@NonNull View rootView) {
    // A null view fails here with the message rootView rather than at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a FrameLayout.
    FrameLayout fragmentContainer = (FrameLayout) rootView;

    return new StartActivityBinding((FrameLayout) rootView, fragmentContainer);
  }
}
