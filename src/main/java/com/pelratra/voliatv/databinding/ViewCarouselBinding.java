/*
 * Binds view_carousel into a parent the caller supplies. Unlike the other bindings here, the
 * layout is inflated straight into that parent, and the parent itself becomes the root. bind then
 * finds the CarouselViewPager and the CirclePageIndicator by id within it. It throws, naming the
 * id, when either one is absent.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelratra.v2.ui.views.carousel.CarouselViewPager;
import com.pelratra.v2.ui.views.carousel.CirclePageIndicator;
import com.pelratra.voliatv.R;

import java.util.Objects;

/**
 * A viewbinding for layout view_carousel.xml.
 */
public final class ViewCarouselBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CarouselViewPager containerViewPager;

  @NonNull
  public final CirclePageIndicator indicator;

  private ViewCarouselBinding(@NonNull View rootView,
      @NonNull CarouselViewPager containerViewPager, @NonNull CirclePageIndicator indicator) {
    this.rootView = rootView;
    this.containerViewPager = containerViewPager;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflate a new ViewCarouselBinding in the specified parent.
   *
   * @param parent The view group to inflate in
   * @return a new ViewCarouselBinding
   */
  @NonNull
  public static ViewCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with a NullPointerException whose message is "parent", before the inflater runs.
    // Without a parent, the views would have nothing to be inflated into.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, this call adds the inflated views to parent and returns parent, so its
    // return value is not kept.
    inflater.inflate(R.layout.view_carousel, parent);
    // parent is bound, not the inflated layout. getRoot therefore returns the caller's ViewGroup,
    // and lookups search everything under it, including views it already held.
    return bind(parent);
  }

  /**
   * Bind existing views.
   *
   * @param rootView Root view to bind
   * @return a new ViewCarouselBinding
   */
  @NonNull
  public static ViewCarouselBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.containerViewPager;
      CarouselViewPager containerViewPager = rootView.findViewById(id);
      if (containerViewPager == null) {
        break missingId;
      }

      id = R.id.indicator;
      CirclePageIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, so any view type can act as the root.
      return new ViewCarouselBinding(rootView, containerViewPager, indicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
