/*
 * Binds the item_carousel_middle layout, rooted at a CarouselItemView, to six typed child
 * references: description, name and order texts, an image card, an image and a ProgressBar kept as
 * watchIndicator. inflate produces the tree and delegates to bind, which checks the IDs in a fixed
 * order and throws on the first missing one, so a caller receives either a full holder or an
 * exception.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pelratra.v2.ui.views.CarouselItemView;
import com.pelratra.voliatv.R;

/**
 * @noinspection ResultOfMethodCallIgnored
 */
public final class ItemCarouselMiddleBinding implements ViewBinding {
    private final CarouselItemView rootView;

    public final TextView iclDescriptTv;

    public final CardView iclImageCv;

    public final ImageView iclImageIv;

    public final TextView iclNameTv;

    public final TextView iclOrderTv;

    /**
     * Looked up under R.id.watchIndicator, not R.id.iclProgressPb as in the large items, so this
     * layout must define its progress bar under that ID.
     */
    public final ProgressBar watchIndicator;

    private ItemCarouselMiddleBinding(CarouselItemView rootView, TextView iclDescriptTv,
            CardView iclImageCv, ImageView iclImageIv, TextView iclNameTv, TextView iclOrderTv,
            ProgressBar watchIndicator) {
        this.rootView = rootView;
        this.iclDescriptTv = iclDescriptTv;
        this.iclImageCv = iclImageCv;
        this.iclImageIv = iclImageIv;
        this.iclNameTv = iclNameTv;
        this.iclOrderTv = iclOrderTv;
        this.watchIndicator = watchIndicator;
    }

    @Override
    public CarouselItemView getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): no parent supplies layout params and nothing is
     * attached.
     */
    public static ItemCarouselMiddleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemCarouselMiddleBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater returns the root itself because attachToRoot is false; attaching is done by
        // hand and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_carousel_middle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCarouselMiddleBinding bind(View rootView) {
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

            id = R.id.watchIndicator;
            ProgressBar watchIndicator = rootView.findViewById(id);
            if (watchIndicator == null) {
                break missingId;
            }

            // The cast requires a CarouselItemView root; another root type throws
            // ClassCastException even though all six lookups succeeded.
            return new ItemCarouselMiddleBinding((CarouselItemView) rootView, iclDescriptTv,
                    iclImageCv, iclImageIv, iclNameTv, iclOrderTv, watchIndicator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if watchIndicator is the only missing view, the five earlier lookups pass
        // and id still holds R.id.watchIndicator when the message is built.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
