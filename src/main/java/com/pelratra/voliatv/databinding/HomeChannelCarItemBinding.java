/*
 * Binds the channel carousel item layout, a RelativeLayout root holding one AsyncImageView
 * thumbnail. inflate creates the tree and passes it to bind. bind looks up the thumbnail by id and
 * either wraps the root and thumbnail in a new binding or throws a NullPointerException naming the
 * missing id.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.views.widgets.AsyncImageView;
import com.pelratra.voliatv.R;

public final class HomeChannelCarItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AsyncImageView ivThumbnail;

    private HomeChannelCarItemBinding(@NonNull RelativeLayout rootView,
            @NonNull AsyncImageView ivThumbnail) {
        this.rootView = rootView;
        this.ivThumbnail = ivThumbnail;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeChannelCarItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeChannelCarItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only. When attachToParent is true, the addView
        // below attaches the root and needs a non-null parent.
        View root = inflater.inflate(R.layout.home_channel_car_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeChannelCarItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // There is a single lookup, so when the block is left by the break, id can only be
        // R.id.iv_thumbnail.
        missingId: {
            id = R.id.iv_thumbnail;
            AsyncImageView ivThumbnail = rootView.findViewById(id);
            if (ivThumbnail == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the item's root is not a RelativeLayout.
            return new HomeChannelCarItemBinding((RelativeLayout) rootView, ivThumbnail);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
