/*
 * Binds the item_carousel_vertical_custom_large layout to typed fields so callers skip their own
 * view lookups. Both inflate overloads end in bind, which finds each required child by id in a
 * fixed order and builds the instance only when all are present. The first absent id is reported
 * by resource name in a NullPointerException.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pelratra.v2.ui.carousellvertical.CarouselVerticalItemView;
import com.pelratra.voliatv.R;

public final class ItemCarouselVerticalCustomLargeBinding implements ViewBinding {
  @NonNull
  private final CarouselVerticalItemView rootView;

  /**
   * Built from the child with id epgItemView as its own binding, so that included layout's views
   * are reached through this field instead of being looked up again.
   */
  @NonNull
  public final EpgEventItemLayoutBinding epgItemView;

  @NonNull
  public final CardView iclImageCv;

  @NonNull
  public final TextView iclNameTv;

  @NonNull
  public final TextView iclOrderTv;

  @NonNull
  public final ProgressBar watchIndicator;

  private ItemCarouselVerticalCustomLargeBinding(@NonNull CarouselVerticalItemView rootView,
      @NonNull EpgEventItemLayoutBinding epgItemView, @NonNull CardView iclImageCv,
      @NonNull TextView iclNameTv, @NonNull TextView iclOrderTv,
      @NonNull ProgressBar watchIndicator) {
    this.rootView = rootView;
    this.epgItemView = epgItemView;
    this.iclImageCv = iclImageCv;
    this.iclNameTv = iclNameTv;
    this.iclOrderTv = iclOrderTv;
    this.watchIndicator = watchIndicator;
  }

  @Override
  @NonNull
  public CarouselVerticalItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarouselVerticalCustomLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and the caller
    // must add it to one itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarouselVerticalCustomLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than the parent; a
    // given parent only supplies layout params here, and attaching is done below.
    View root = inflater.inflate(R.layout.item_carousel_vertical_custom_large, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarouselVerticalCustomLargeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the throw below, so reaching the return means
    // all five children were found.
    missingId: {
      id = R.id.epgItemView;
      View epgItemView = rootView.findViewById(id);
      if (epgItemView == null) {
        break missingId;
      }
      EpgEventItemLayoutBinding binding_epgItemView = EpgEventItemLayoutBinding.bind(epgItemView);

      id = R.id.iclImageCv;
      CardView iclImageCv = rootView.findViewById(id);
      if (iclImageCv == null) {
        break missingId;
      }

      id = R.id.iclNameTv;
      TextView iclNameTv = rootView.findViewById(id);
      if (iclNameTv == null) {
        break missingId;
      }

      id = R.id.iclOrderTv;
      TextView iclOrderTv = rootView.findViewById(id);
      if (iclOrderTv == null) {
        break missingId;
      }

      id = R.id.watchIndicator;
      ProgressBar watchIndicator = rootView.findViewById(id);
      if (watchIndicator == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root of another type throws ClassCastException instead of
      // the missing-view error.
      return new ItemCarouselVerticalCustomLargeBinding((CarouselVerticalItemView) rootView,
          binding_epgItemView, iclImageCv, iclNameTv, iclOrderTv, watchIndicator);
    }
    // The message carries the full resource name, in package:type/entry form, of the first id that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
