/*
 * Binds view_carousel_tabs, whose root is the app's CarouselTabsView, and exposes that root and
 * the RecyclerView inside it. inflate builds the tree detached, adds it to parent only on request,
 * and passes it to bind. bind finds carouselRv or throws an exception naming its id.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelratra.v2.ui.views.CarouselTabsView;
import com.pelratra.voliatv.R;

public final class ViewCarouselTabsBinding implements ViewBinding {
  @NonNull
  private final CarouselTabsView rootView;

  @NonNull
  public final RecyclerView carouselRv;

  private ViewCarouselTabsBinding(@NonNull CarouselTabsView rootView,
      @NonNull RecyclerView carouselRv) {
    this.rootView = rootView;
    this.carouselRv = carouselRv;
  }

  @Override
  @NonNull
  public CarouselTabsView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCarouselTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCarouselTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which the CarouselTabsView
    // cast needs. attachToParent true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.view_carousel_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCarouselTabsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.carouselRv;
      RecyclerView carouselRv = rootView.findViewById(id);
      if (carouselRv == null) {
        break missingId;
      }

      // Only one lookup can fail, so a thrown missing-view error always names carouselRv. A root
      // of another type fails at this cast instead.
      return new ViewCarouselTabsBinding((CarouselTabsView) rootView, carouselRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
