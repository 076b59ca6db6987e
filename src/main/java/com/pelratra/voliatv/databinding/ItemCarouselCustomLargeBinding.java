/*
 * Wraps the item_carousel_custom_large layout, rooted at a CarouselItemView, in a holder with a
 * nested binding for the epgItemView child plus typed references to the description, name and
 * order texts, the image card and a progress bar. The inflate overloads build the view tree and
 * hand it to bind. bind resolves the IDs in a fixed order, wrapping epgItemView first, and throws
 * on the first ID it cannot find.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pelratra.v2.ui.views.CarouselItemView;
import com.pelratra.voliatv.R;

/**
 * @noinspection ResultOfMethodCallIgnored
 */
public final class ItemCarouselCustomLargeBinding implements ViewBinding {
    private final CarouselItemView rootView;

    /**
     * Holds the result of EpgEventItemLayoutBinding.bind on the child found under
     * R.id.epgItemView, not the raw View.
     */
    public final EpgEventItemLayoutBinding epgItemView;

    public final TextView iclDescriptTv;

    public final CardView iclImageCv;

    public final TextView iclNameTv;

    public final TextView iclOrderTv;

    public final ProgressBar iclProgressPb;

    private ItemCarouselCustomLargeBinding(CarouselItemView rootView,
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
    public CarouselItemView getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): with no parent, the root's layout_ attributes are
     * not turned into layout params, and the root is not attached anywhere.
     */
    public static ItemCarouselCustomLargeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemCarouselCustomLargeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout root itself, which bind
        // needs; attaching follows separately and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_carousel_custom_large, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCarouselCustomLargeBinding bind(View rootView) {
        // Leaves the block at the first missing view; its ID is reported below.
        int id;
        missingId: {
            id = R.id.epgItemView;
            // Found as a plain View because only its binding is kept; the null check has to come
            // before the nested bind so that call never receives null.
            View epgItemView = rootView.findViewById(id);
            if (epgItemView == null) {
                break missingId;
            }
            // Any exception from the nested bind leaves this method at once, before the remaining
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

            // Requires the layout root to be a CarouselItemView; another root type throws
            // ClassCastException here even after every lookup succeeded.
            return new ItemCarouselCustomLargeBinding((CarouselItemView) rootView,
                    binding_epgItemView, iclDescriptTv, iclImageCv, iclNameTv, iclOrderTv,
                    iclProgressPb);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message names whichever ID id held at the break; for example, if iclNameTv is
        // absent, the three lookups before it succeed and the message names iclNameTv's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
