/*
 * Binds the item_carousel_small layout, rooted at a CarouselItemView, to five typed child
 * references: description, name and order texts, an image card and an image, with no progress bar.
 * inflate builds the tree and passes it to bind, which checks each ID in a fixed order and either
 * returns a full holder or throws naming the first missing ID.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pelratra.v2.ui.views.CarouselItemView;
import com.pelratra.voliatv.R;

/**
 * @noinspection ResultOfMethodCallIgnored
 */
public final class ItemCarouselSmallBinding implements ViewBinding {
    /**
     * Returned by getRoot as a CarouselItemView; bind casts the layout root to that type.
     */
    private final CarouselItemView rootView;

    public final TextView iclDescriptTv;

    public final CardView iclImageCv;

    public final ImageView iclImageIv;

    public final TextView iclNameTv;

    public final TextView iclOrderTv;

    private ItemCarouselSmallBinding(CarouselItemView rootView, TextView iclDescriptTv,
            CardView iclImageCv, ImageView iclImageIv, TextView iclNameTv, TextView iclOrderTv) {
        this.rootView = rootView;
        this.iclDescriptTv = iclDescriptTv;
        this.iclImageCv = iclImageCv;
        this.iclImageIv = iclImageIv;
        this.iclNameTv = iclNameTv;
        this.iclOrderTv = iclOrderTv;
    }

    @Override
    public CarouselItemView getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): no parent supplies layout params and the root is not
     * attached.
     */
    public static ItemCarouselSmallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemCarouselSmallBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root itself, which bind needs;
        // a null parent with attachToParent true throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_carousel_small, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById searches rootView and its descendants; an ID repeated in the tree binds only
     * one of its views.
     */
    public static ItemCarouselSmallBinding bind(View rootView) {
        // Leaves the block at the first missing view; its ID is reported below.
        int id;
        missingId: {
            id = R.id.iclDescriptTv;
            TextView iclDescriptTv = rootView.findViewById(id);
            if (iclDescriptTv == null) {
                break missingId;
            }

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

            // The cast requires a CarouselItemView root; another root type throws
            // ClassCastException even after all five lookups succeed.
            return new ItemCarouselSmallBinding((CarouselItemView) rootView, iclDescriptTv,
                    iclImageCv, iclImageIv, iclNameTv, iclOrderTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if iclImageIv and iclOrderTv are both missing, the first two lookups
        // succeed and the message names only iclImageIv's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
