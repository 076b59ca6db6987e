/*
 * Binds the item_carousel_tab layout, a LinearLayout holding an image and a title, to typed
 * fields; both inflate overloads end in bind, which either builds the holder or throws naming the
 * first absent ID.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

/**
 * Unlike the other item bindings, the root is a plain LinearLayout, so getRoot exposes no custom
 * item view type.
 */
public final class ItemCarouselTabBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView image;

    public final TextView title;

    private ItemCarouselTabBinding(LinearLayout rootView, ImageView image, TextView title) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemCarouselTabBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemCarouselTabBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the inflater returns the root that bind casts; attaching
        // afterwards needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_carousel_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCarouselTabBinding bind(View rootView) {
        // Leaves the block at the first missing view; its ID is reported below.
        int id;
        missingId: {
            id = R.id.image;
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // Requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ItemCarouselTabBinding((LinearLayout) rootView, image, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // If both views are absent, only image's ID is named, because it is looked up first and
        // the lookups stop at the first miss.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
