/*
 * Binds the view_banner layout, whose root is the app's BannerView, to typed references for its
 * Paging child and its CarouselView. inflate builds the tree and passes the root to bind. bind
 * finds both children by id, throws naming the first missing one, and casts the root to
 * BannerView.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.v2.ui.main.BannerView;
import com.pelratra.v2.ui.main.Paging;
import com.pelratra.v2.ui.views.carousel.CarouselView;
import com.pelratra.voliatv.R;

public final class ViewBannerBinding implements ViewBinding {
  @NonNull
  private final BannerView rootView;

  @NonNull
  public final Paging paging;

  @NonNull
  public final CarouselView vbBannerCv;

  private ViewBannerBinding(@NonNull BannerView rootView, @NonNull Paging paging,
      @NonNull CarouselView vbBannerCv) {
    this.rootView = rootView;
    this.paging = paging;
    this.vbBannerCv = vbBannerCv;
  }

  @Override
  @NonNull
  public BannerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the BannerView root, which bind must cast. An
    // attachment, when requested, is done afterwards by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.paging;
      Paging paging = rootView.findViewById(id);
      if (paging == null) {
        break missingId;
      }

      id = R.id.vbBannerCv;
      CarouselView vbBannerCv = rootView.findViewById(id);
      if (vbBannerCv == null) {
        break missingId;
      }

      // A root that is not a BannerView fails here with ClassCastException, separately from the
      // missing-id error.
      return new ViewBannerBinding((BannerView) rootView, paging, vbBannerCv);
    }
    // id holds whichever lookup failed first; paging is checked before vbBannerCv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
