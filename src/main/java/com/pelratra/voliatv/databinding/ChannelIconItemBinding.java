/*
 * Binds the channel icon item layout, exposing its FrameLayout root, bookmark and favourite
 * buttons, a catch-up thumbnail image and an asynchronously loaded channel thumbnail. Inflate
 * overloads inflate the layout and pass its root to bind. Bind requires all four children and
 * reports the first one it cannot find.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.pelratra.views.widgets.AsyncImageView;
import com.pelratra.views.widgets.FavouritesButton;
import com.pelratra.views.widgets.NotificationButton;
import com.pelratra.voliatv.R;

/**
 * A view binding class for the layout channel_icon_item.xml.
 */
public final
class ChannelIconItemBinding implements ViewBinding {

    private final FrameLayout rootView;

    /**
     * Bookmark button view.
     */
    public final NotificationButton btnBookmark;

    /**
     * Favourite button view.
     */
    public final FavouritesButton btnFavourite;

    /**
     * A plain ImageView, separate from the AsyncImageView held in ivThumbnail.
     */
    public final ImageView catchupThumbnail;

    /**
     * Uses the same iv_thumbnail ID as the channel carousel item binding, but each binding looks
     * it up under its own root.
     */
    public final AsyncImageView ivThumbnail;

    private ChannelIconItemBinding(FrameLayout rootView, NotificationButton btnBookmark,
            FavouritesButton btnFavourite, ImageView catchupThumbnail, AsyncImageView ivThumbnail) {
        this.rootView = rootView;
        this.btnBookmark = btnBookmark;
        this.btnFavourite = btnFavourite;
        this.catchupThumbnail = catchupThumbnail;
        this.ivThumbnail = ivThumbnail;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ChannelIconItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached, so the returned root is the item itself. The manual addView happens only
     * for attachToParent true, so parent must then be non-null.
     */
    public static ChannelIconItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.channel_icon_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up btn_bookmark, btn_favourite, catchup_thumbnail and iv_thumbnail in that order. Id
     * always holds the ID being tried, so the exception after the labeled block names the first
     * one that is absent.
     */
    public static ChannelIconItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btn_bookmark;
            NotificationButton btnBookmark = rootView.findViewById(id);
            if (btnBookmark == null) {
                break missingId;
            }

            id = R.id.btn_favourite;
            FavouritesButton btnFavourite = rootView.findViewById(id);
            if (btnFavourite == null) {
                break missingId;
            }

            id = R.id.catchup_thumbnail;
            ImageView catchupThumbnail = rootView.findViewById(id);
            if (catchupThumbnail == null) {
                break missingId;
            }

            id = R.id.iv_thumbnail;
            AsyncImageView ivThumbnail = rootView.findViewById(id);
            if (ivThumbnail == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only after all four lookups succeed; another root
            // type fails here with ClassCastException.
            return new ChannelIconItemBinding((FrameLayout) rootView, btnBookmark, btnFavourite,
                    catchupThumbnail, ivThumbnail);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
