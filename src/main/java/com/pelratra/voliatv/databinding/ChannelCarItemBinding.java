/*
 * Binds the channel carousel item layout, exposing its LinearLayout root and a single
 * AsyncImageView thumbnail. Inflate overloads inflate the layout and hand the root to bind, which
 * requires the thumbnail to be present.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.pelratra.views.widgets.AsyncImageView;
import com.pelratra.voliatv.R;

/**
 * A view binding class for the layout channel_car_item.xml.
 */
public final
class ChannelCarItemBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final AsyncImageView ivThumbnail;

    private ChannelCarItemBinding(LinearLayout rootView, AsyncImageView ivThumbnail) {
        this.rootView = rootView;
        this.ivThumbnail = ivThumbnail;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ChannelCarItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so bind receives the item root. It adds the root to parent
     * afterwards when attachToParent is true, which requires a non-null parent.
     */
    public static ChannelCarItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.channel_car_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With only one child to check, no labeled block is needed. A missing iv_thumbnail throws
     * straight away, naming the ID.
     */
    public static ChannelCarItemBinding bind(View rootView) {
        int id = R.id.iv_thumbnail;
        AsyncImageView ivThumbnail = rootView.findViewById(id);
        if (ivThumbnail == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if the root is not a LinearLayout, even though the thumbnail
        // was found.
        return new ChannelCarItemBinding((LinearLayout) rootView, ivThumbnail);
    }
}
