/*
 * Binds favourites_tab_content, whose root view is itself the carousel. Unlike bindings with
 * children, bind makes no findViewById calls and cannot fail on a missing id; it only checks for
 * null and casts.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.views.widgets.PelratraCarouselView;
import com.pelratra.voliatv.R;

/**
 * The layout holds a single PelratraCarouselView that is also the root, so rootView and rvItems are
 * the same object.
 */
public final class FavouritesTabContentBinding implements ViewBinding {
  @NonNull
  private final PelratraCarouselView rootView;

  @NonNull
  public final PelratraCarouselView rvItems;

  private FavouritesTabContentBinding(@NonNull PelratraCarouselView rootView,
      @NonNull PelratraCarouselView rvItems) {
    this.rootView = rootView;
    this.rvItems = rvItems;
  }

  @Override
  @NonNull
  public PelratraCarouselView getRoot() {
    return rootView;
  }

  @NonNull
  public static FavouritesTabContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavouritesTabContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.favourites_tab_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavouritesTabContentBinding bind(@NonNull View rootView) {
    // Casting null to PelratraCarouselView would succeed and store null in both fields, so this
    // guard is the only thing that rejects a null view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    PelratraCarouselView rvItems = (PelratraCarouselView) rootView;

    return new FavouritesTabContentBinding((PelratraCarouselView) rootView, rvItems);
  }
}
