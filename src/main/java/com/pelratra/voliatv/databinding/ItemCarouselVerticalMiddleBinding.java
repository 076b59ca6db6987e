/*
 * Binds the item_carousel_vertical_middle layout to typed fields under a CarouselVerticalItemView
 * root. inflate builds the tree with the layout inflater and passes it to bind. bind finds each of
 * the five required children in order, stops at the first absent one and throws a
 * NullPointerException that carries its resource name. It has the same fields as the large variant
 * except the remove view.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pelratra.v2.ui.carousellvertical.CarouselVerticalItemView;
import com.pelratra.voliatv.R;

public final class ItemCarouselVerticalMiddleBinding implements ViewBinding {
  @NonNull
  private final CarouselVerticalItemView rootView;

  @NonNull
  public final CardView iclImageCv;

  @NonNull
  public final ImageView iclImageIv;

  @NonNull
  public final TextView iclNameTv;

  @NonNull
  public final TextView iclOrderTv;

  @NonNull
  public final ProgressBar watchIndicator;

  private ItemCarouselVerticalMiddleBinding(@NonNull CarouselVerticalItemView rootView,
      @NonNull CardView iclImageCv, @NonNull ImageView iclImageIv, @NonNull TextView iclNameTv,
      @NonNull TextView iclOrderTv, @NonNull ProgressBar watchIndicator) {
    this.rootView = rootView;
    this.iclImageCv = iclImageCv;
    this.iclImageIv = iclImageIv;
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
  public static ItemCarouselVerticalMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarouselVerticalMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which is what bind must receive;
    // attaching happens separately.
    View root = inflater.inflate(R.layout.item_carousel_vertical_middle, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarouselVerticalMiddleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // A break from this block means some child was missing, and the code after it reports which
    // one.
    missingId: {
      id = R.id.iclImageCv;
      CardView iclImageCv = rootView.findViewById(id);
      if (iclImageCv == null) {
        break missingId;
      }

      id = R.id.iclImageIv;
      ImageView iclImageIv = rootView.findViewById(id);
      if (iclImageIv == null) {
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

      // The last lookup; if it succeeds, all five required children are present.
      id = R.id.watchIndicator;
      ProgressBar watchIndicator = rootView.findViewById(id);
      if (watchIndicator == null) {
        break missingId;
      }

      // The unchecked cast fails with ClassCastException if the root is not a
      // CarouselVerticalItemView.
      return new ItemCarouselVerticalMiddleBinding((CarouselVerticalItemView) rootView, iclImageCv,
          iclImageIv, iclNameTv, iclOrderTv, watchIndicator);
    }
    // The message names the child whose id was set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
