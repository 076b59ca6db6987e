/*
 * Binds the item_carousel_vertical_large layout to typed fields: a carded image, name and order
 * texts, a remove image and a progress bar under a CarouselVerticalItemView root. The inflate
 * overloads create the view tree and hand it to bind. bind looks up the six required children in a
 * fixed order and stops at the first missing one, naming it in a NullPointerException. The
 * resulting fields are final and tied to that one tree, so a new tree needs a new bind call.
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

public final class ItemCarouselVerticalLargeBinding implements ViewBinding {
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

  /**
   * Required like every other child: a layout without the remove view fails in bind rather than
   * leaving this field null.
   */
  @NonNull
  public final ImageView remove;

  @NonNull
  public final ProgressBar watchIndicator;

  private ItemCarouselVerticalLargeBinding(@NonNull CarouselVerticalItemView rootView,
      @NonNull CardView iclImageCv, @NonNull ImageView iclImageIv, @NonNull TextView iclNameTv,
      @NonNull TextView iclOrderTv, @NonNull ImageView remove,
      @NonNull ProgressBar watchIndicator) {
    this.rootView = rootView;
    this.iclImageCv = iclImageCv;
    this.iclImageIv = iclImageIv;
    this.iclNameTv = iclNameTv;
    this.iclOrderTv = iclOrderTv;
    this.remove = remove;
    this.watchIndicator = watchIndicator;
  }

  @Override
  @NonNull
  public CarouselVerticalItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarouselVerticalLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarouselVerticalLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root itself; the parent, if
    // any, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_carousel_vertical_large, parent, false);
    // Attaching needs a non-null parent; addView is called on it unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarouselVerticalLargeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Any missing child jumps past the return to the throw, with id still holding the id that
    // failed.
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

      // Lookups run in field order, so if both remove and watchIndicator are absent only remove is
      // reported.
      id = R.id.remove;
      ImageView remove = rootView.findViewById(id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.watchIndicator;
      ProgressBar watchIndicator = rootView.findViewById(id);
      if (watchIndicator == null) {
        break missingId;
      }

      // The root is cast without a check; binding a root of another type ends in
      // ClassCastException.
      return new ItemCarouselVerticalLargeBinding((CarouselVerticalItemView) rootView, iclImageCv,
          iclImageIv, iclNameTv, iclOrderTv, remove, watchIndicator);
    }
    // The id is turned into its resource name so the error names the absent layout child rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
