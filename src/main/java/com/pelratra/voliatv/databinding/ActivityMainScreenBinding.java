/*
 * Binds the activity_main_screen layout, whose root is a ScrollView that also serves as the
 * container field. bind performs no ID lookups, so it fails only on a null view or a root that is
 * not a ScrollView.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

public final class ActivityMainScreenBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The root itself under the layout's ID, not a child; bind passes the same object to both
   * fields.
   */
  @NonNull
  public final ScrollView container;

  private ActivityMainScreenBinding(@NonNull ScrollView rootView, @NonNull ScrollView container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root rather than the parent; manual
    // attachment needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainScreenBinding bind(@NonNull View rootView) {
    // Needed because casting null would pass silently and leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a ScrollView.
    ScrollView container = (ScrollView) rootView;

    return new ActivityMainScreenBinding((ScrollView) rootView, container);
  }
}
