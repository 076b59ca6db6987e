/*
 * Binds view_carousel_v2, whose root is the app's CarouselViewV2, to a Group, a RecyclerView, two
 * TextViews and an ImageView inside it. inflate builds the tree without attaching it, adds it to
 * parent only on request, and passes the root to bind. bind checks the five ids in a fixed order
 * and stops at the first missing one. On success it stores them with the cast root.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelratra.v2.ui.views.CarouselViewV2;
import com.pelratra.voliatv.R;

public final class ViewCarouselV2Binding implements ViewBinding {
  @NonNull
  private final CarouselViewV2 rootView;

  /**
   * A ConstraintLayout Group: setting its visibility sets the visibility of each view it
   * references, so those views can be shown or hidden together.
   */
  @NonNull
  public final Group groupMore;

  @NonNull
  public final RecyclerView largeCarouselRv;

  @NonNull
  public final TextView largeTitleTv;

  @NonNull
  public final TextView lvAllTv;

  @NonNull
  public final ImageView lvChevronIv;

  private ViewCarouselV2Binding(@NonNull CarouselViewV2 rootView, @NonNull Group groupMore,
      @NonNull RecyclerView largeCarouselRv, @NonNull TextView largeTitleTv,
      @NonNull TextView lvAllTv, @NonNull ImageView lvChevronIv) {
    this.rootView = rootView;
    this.groupMore = groupMore;
    this.largeCarouselRv = largeCarouselRv;
    this.largeTitleTv = largeTitleTv;
    this.lvAllTv = lvAllTv;
    this.lvChevronIv = lvChevronIv;
  }

  @Override
  @NonNull
  public CarouselViewV2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCarouselV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCarouselV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root for the CarouselViewV2 cast. Attaching is left to
    // the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_carousel_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCarouselV2Binding bind(@NonNull View rootView) {
    // Updated before every lookup so the error names the failing id. For example, if groupMore is
    // present and largeCarouselRv is absent, the message names largeCarouselRv and the last three
    // ids are never looked up.
    int id;
    missingId: {
      id = R.id.groupMore;
      Group groupMore = rootView.findViewById(id);
      if (groupMore == null) {
        break missingId;
      }

      id = R.id.largeCarouselRv;
      RecyclerView largeCarouselRv = rootView.findViewById(id);
      if (largeCarouselRv == null) {
        break missingId;
      }

      id = R.id.largeTitleTv;
      TextView largeTitleTv = rootView.findViewById(id);
      if (largeTitleTv == null) {
        break missingId;
      }

      id = R.id.lvAllTv;
      TextView lvAllTv = rootView.findViewById(id);
      if (lvAllTv == null) {
        break missingId;
      }

      id = R.id.lvChevronIv;
      ImageView lvChevronIv = rootView.findViewById(id);
      if (lvChevronIv == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. A root that is not a CarouselViewV2
      // throws ClassCastException at this cast.
      return new ViewCarouselV2Binding((CarouselViewV2) rootView, groupMore, largeCarouselRv,
          largeTitleTv, lvAllTv, lvChevronIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
