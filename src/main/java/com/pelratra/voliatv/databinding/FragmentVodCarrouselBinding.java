/*
 * Binds the fragment_vod_carrousel layout, whose root is itself the single LinearLayout exposed,
 * so no child lookup happens. inflate builds the tree and hands its root to bind, which checks it
 * for null and casts it.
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

public final class FragmentVodCarrouselBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, since bind passes the root for both arguments.
   */
  @NonNull
  public final LinearLayout llContentHolder;

  private FragmentVodCarrouselBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContentHolder) {
    this.rootView = rootView;
    this.llContentHolder = llContentHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVodCarrouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVodCarrouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so bind receives the inflated root rather than parent.
    View root = inflater.inflate(R.layout.fragment_vod_carrousel, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVodCarrouselBinding bind(@NonNull View rootView) {
    // Throws on a null root before the cast, because with no findViewById call nothing else here
    // would fail on it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException at this cast.
    LinearLayout llContentHolder = (LinearLayout) rootView;

    return new FragmentVodCarrouselBinding((LinearLayout) rootView, llContentHolder);
  }
}
