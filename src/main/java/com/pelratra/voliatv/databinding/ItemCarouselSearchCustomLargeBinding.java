/*
 * Wraps the item_carousel_search_custom_large layout, rooted at a CarouselItemSearchView, in a
 * holder with a nested binding for the epgItemView child and typed references to the description,
 * name and order texts, the image card and a progress bar. inflate builds the tree and hands it to
 * bind. bind resolves the IDs in a fixed order, wrapping epgItemView before the others, and throws
 * naming the first ID it cannot find.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pelratra.v2.ui.views.CarouselItemSearchView;
import com.pelratra.voliatv.R;

/**
 * @noinspection ResultOfMethodCallIgnored
 */
public final class ItemCarouselSearchCustomLargeBinding implements ViewBinding {
    /**
     * Typed as CarouselItemSearchView; the child IDs and their lookup order match the custom large
     * item binding, and only the root type differs.
     */
    private final CarouselItemSearchView rootView;

    /**
     * Holds the result of EpgEventItemLayoutBinding.bind on the child found under R.id.epgItemView
     * rather than the View itself.
     */
    public final EpgEventItemLayoutBinding epgItemView;

    public final TextView iclDescriptTv;

    public final CardView iclImageCv;

    public final TextView iclNameTv;

    public final TextView iclOrderTv;

    public final ProgressBar iclProgressPb;

    private ItemCarouselSearchCustomLargeBinding(CarouselItemSearchView rootView,
            EpgEventItemLayoutBinding epgItemView, TextView iclDescriptTv, CardView iclImageCv,
            TextView iclNameTv, TextView iclOrderTv, ProgressBar iclProgressPb) {
        this.rootView = rootView;
        this.epgItemView = epgItemView;
        this.iclDescriptTv = iclDescriptTv;
        this.iclImageCv = iclImageCv;
        this.iclNameTv = iclNameTv;
        this.iclOrderTv = iclOrderTv;
        this.iclProgressPb = iclProgressPb;
    }

    @Override
    public CarouselItemSearchView getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the root gets no layout params from a parent and is
     * not attached.
     */
    public static ItemCarouselSearchCustomLargeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemCarouselSearchCustomLargeBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root that bind expects; a null
        // parent with attachToParent true throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_carousel_search_custom_large, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCarouselSearchCustomLargeBinding bind(View rootView) {
        // Leaves the block at the first missing view; its ID is reported below.
        int id;
        missingId: {
            id = R.id.epgItemView;
            // Kept only as a View because it is immediately wrapped; the null check precedes the
            // nested bind so that call never sees null.
            View epgItemView = rootView.findViewById(id);
            if (epgItemView == null) {
                break missingId;
            }
            // An exception from the nested bind propagates out of this method before the other
            // five IDs are checked.
            EpgEventItemLayoutBinding binding_epgItemView = EpgEventItemLayoutBinding.bind(epgItemView);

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

            // The cast requires the layout root to be a CarouselItemSearchView; a CarouselItemView
            // or other root throws ClassCastException here.
            return new ItemCarouselSearchCustomLargeBinding((CarouselItemSearchView) rootView,
                    binding_epgItemView, iclDescriptTv, iclImageCv, iclNameTv, iclOrderTv,
                    iclProgressPb);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if only iclProgressPb is missing, the five earlier lookups succeed and the
        // message names iclProgressPb's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
