/*
 * Binds a pager_carousel_banner page: a poster image, top and bottom shadow images and an order
 * text view under a ConstraintLayout root. inflate creates the page, and bind finds each child by
 * ID in order. bind throws NullPointerException with the resource name of the first child not
 * found.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

public final class PagerCarouselBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivShadowBottom;

  @NonNull
  public final ImageView ivShadowTop;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final TextView vbOrderTv;

  private PagerCarouselBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivShadowBottom, @NonNull ImageView ivShadowTop, @NonNull ImageView poster,
      @NonNull TextView vbOrderTv) {
    this.rootView = rootView;
    this.ivShadowBottom = ivShadowBottom;
    this.ivShadowTop = ivShadowTop;
    this.poster = poster;
    this.vbOrderTv = vbOrderTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerCarouselBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerCarouselBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the page root as the result; with attachToParent true the parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.pager_carousel_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerCarouselBannerBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a null lookup breaks out with id still set to the searched ID, which the code
    // after the block resolves to a name for the exception.
    missingId: {
      id = R.id.ivShadowBottom;
      ImageView ivShadowBottom = (ImageView) rootView.findViewById(id);
      if (ivShadowBottom == null) {
        break missingId;
      }

      id = R.id.ivShadowTop;
      ImageView ivShadowTop = (ImageView) rootView.findViewById(id);
      if (ivShadowTop == null) {
        break missingId;
      }

      id = R.id.poster;
      ImageView poster = (ImageView) rootView.findViewById(id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.vbOrderTv;
      TextView vbOrderTv = (TextView) rootView.findViewById(id);
      if (vbOrderTv == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root cast to ConstraintLayout can still
      // throw ClassCastException.
      return new PagerCarouselBannerBinding((ConstraintLayout) rootView, ivShadowBottom, ivShadowTop,
          poster, vbOrderTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
