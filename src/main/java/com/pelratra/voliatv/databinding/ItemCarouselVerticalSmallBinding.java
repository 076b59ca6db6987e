/*
 * Binds the item_carousel_vertical_small layout, with an image card, image, name and order texts,
 * to typed fields under a CarouselVerticalItemView root. inflate creates the tree and passes it to
 * bind. bind checks the four required children in order and names the first missing one in a
 * NullPointerException. This variant has no progress bar field.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pelratra.v2.ui.carousellvertical.CarouselVerticalItemView;
import com.pelratra.voliatv.R;

public final class ItemCarouselVerticalSmallBinding implements ViewBinding {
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

  private ItemCarouselVerticalSmallBinding(@NonNull CarouselVerticalItemView rootView,
      @NonNull CardView iclImageCv, @NonNull ImageView iclImageIv, @NonNull TextView iclNameTv,
      @NonNull TextView iclOrderTv) {
    this.rootView = rootView;
    this.iclImageCv = iclImageCv;
    this.iclImageIv = iclImageIv;
    this.iclNameTv = iclNameTv;
    this.iclOrderTv = iclOrderTv;
  }

  @Override
  @NonNull
  public CarouselVerticalItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarouselVerticalSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarouselVerticalSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot false keeps the returned view as
    // the layout root for bind.
    View root = inflater.inflate(R.layout.item_carousel_vertical_small, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarouselVerticalSmallBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Each missing lookup breaks out of this block, with id left as the id that failed.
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

      // All four lookups succeeded here; the cast of the root is unchecked and throws
      // ClassCastException for another view type.
      return new ItemCarouselVerticalSmallBinding((CarouselVerticalItemView) rootView, iclImageCv,
          iclImageIv, iclNameTv, iclOrderTv);
    }
    // Reports the absent child by its full resource name rather than by its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
