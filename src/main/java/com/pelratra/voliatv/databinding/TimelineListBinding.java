/*
 * Binds the timeline_list layout, whose root is itself the only bound view, a TextView, so no
 * child lookup takes place and the binding never fails on a missing id.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

/**
 * A view binding class for the layout timeline_list.
 */
@SuppressWarnings("unused")
@AnyThread
public final class TimelineListBinding implements ViewBinding {
  /**
   * The view hierarchy root corresponding to the <code>root</code> view in the associated layout
   * file.
   */
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTime;

  private TimelineListBinding(@NonNull TextView rootView, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.timeline_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineListBinding bind(@NonNull View rootView) {
    // Checked explicitly because no findViewById call follows that would fail on null; the message
    // is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast directly, so tvTime and getRoot return the same TextView object; a root of
    // any other view type throws ClassCastException.
    TextView tvTime = (TextView) rootView;

    return new TimelineListBinding((TextView) rootView, tvTime);
  }
}
