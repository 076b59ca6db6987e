package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

/**
 * A view binding class for the layout top_banner.
 */
@SuppressWarnings("unused")
@AnyThread
public final class TopBannerBinding implements ViewBinding {
  /**
   * The view hierarchy root corresponding to the <code>root</code> view in the associated layout
   * file.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout topBanner;

  @NonNull
  public final ImageView topBannerIv;

  /**
   * rootView and topBanner always refer to the same object, because bind passes the root as both
   * arguments.
   */
  private TopBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout topBanner, @NonNull ImageView topBannerIv) {
    this.rootView = rootView;
    this.topBanner = topBanner;
    this.topBannerIv = topBannerIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.top_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast to ConstraintLayout runs before any lookup. A root of the wrong type therefore fails
   * with ClassCastException before the missing-id check can report anything.
   */
  @NonNull
  public static TopBannerBinding bind(@NonNull View rootView) {
    // The root view itself is the topBanner layout.
    ConstraintLayout topBanner = (ConstraintLayout) rootView;

    // Leaving the missingId block reports the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.top_banner_iv;
      ImageView topBannerIv = rootView.findViewById(id);
      if (topBannerIv == null) {
        break missingId;
      }

      return new TopBannerBinding((ConstraintLayout) rootView, topBanner, topBannerIv);
    }
    // top_banner_iv is the only id tried, so it is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
