/*
 * Holds typed references to the ten required child views of the item_carousel_search_large layout
 * under a CarouselItemSearchView root: description, name, order and duration texts, live and
 * record status labels, an image card, an image, a reminder icon and a progress bar. The inflate
 * overloads create the tree and pass it to bind. bind resolves the IDs in declaration order and
 * throws naming the first absent one, so a returned holder never has a null view field.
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

import com.pelratra.v2.ui.views.CarouselItemSearchView;
import com.pelratra.voliatv.R;

/**
 * @noinspection ResultOfMethodCallIgnored
 */
public final class ItemCarouselSearchLargeBinding implements ViewBinding {
    /**
     * Typed as CarouselItemSearchView; the child IDs and their order match the large item binding,
     * and only the root type differs.
     */
    private final CarouselItemSearchView rootView;

    public final TextView iclDescriptTv;

    public final CardView iclImageCv;

    public final ImageView iclImageIv;

    public final TextView iclNameTv;

    public final TextView iclOrderTv;

    public final ProgressBar iclProgressPb;

    public final ImageView ivReminder;

    public final TextView tvDuration;

    public final TextView tvStatusLive;

    public final TextView tvStatusRecord;

    private ItemCarouselSearchLargeBinding(CarouselItemSearchView rootView, TextView iclDescriptTv,
            CardView iclImageCv, ImageView iclImageIv, TextView iclNameTv, TextView iclOrderTv,
            ProgressBar iclProgressPb, ImageView ivReminder, TextView tvDuration,
            TextView tvStatusLive, TextView tvStatusRecord) {
        this.rootView = rootView;
        this.iclDescriptTv = iclDescriptTv;
        this.iclImageCv = iclImageCv;
        this.iclImageIv = iclImageIv;
        this.iclNameTv = iclNameTv;
        this.iclOrderTv = iclOrderTv;
        this.iclProgressPb = iclProgressPb;
        this.ivReminder = ivReminder;
        this.tvDuration = tvDuration;
        this.tvStatusLive = tvStatusLive;
        this.tvStatusRecord = tvStatusRecord;
    }

    @Override
    public CarouselItemSearchView getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the root is not attached and gets no layout params
     * from a parent.
     */
    public static ItemCarouselSearchLargeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemCarouselSearchLargeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false so the inflater returns the inflated root itself; attaching
        // happens afterwards and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_carousel_search_large, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById searches rootView and its descendants; if an ID occurs twice in the tree, only
     * one of those views is bound.
     */
    public static ItemCarouselSearchLargeBinding bind(View rootView) {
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

            id = R.id.iclProgressPb;
            ProgressBar iclProgressPb = rootView.findViewById(id);
            if (iclProgressPb == null) {
                break missingId;
            }

            id = R.id.ivReminder;
            ImageView ivReminder = rootView.findViewById(id);
            if (ivReminder == null) {
                break missingId;
            }

            id = R.id.tvDuration;
            TextView tvDuration = rootView.findViewById(id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tvStatusLive;
            TextView tvStatusLive = rootView.findViewById(id);
            if (tvStatusLive == null) {
                break missingId;
            }

            id = R.id.tvStatusRecord;
            TextView tvStatusRecord = rootView.findViewById(id);
            if (tvStatusRecord == null) {
                break missingId;
            }

            // The cast requires a CarouselItemSearchView root; any other root type throws
            // ClassCastException after all ten lookups pass.
            return new ItemCarouselSearchLargeBinding((CarouselItemSearchView) rootView,
                    iclDescriptTv, iclImageCv, iclImageIv, iclNameTv, iclOrderTv, iclProgressPb,
                    ivReminder, tvDuration, tvStatusLive, tvStatusRecord);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first miss is reported: if tvDuration and tvStatusRecord are both absent, the
        // message names tvDuration's ID, since it is checked earlier and the lookups stop there.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
