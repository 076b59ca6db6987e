/*
 * Holds typed references to the views inside the VOD item info dialog layout, whose root is a
 * ScrollView: the title, description, genre, cast, origin country and release year text views, the
 * thumbnail image, a favourites button and a content holder. Callers get an instance from either
 * inflate overload, which creates the view tree and passes it to bind, or they call bind directly
 * on a tree they already have. bind looks up each child by id and stops with an exception at the
 * first one that is absent. The fields are final and set once in the private constructor, so a
 * binding always refers to the tree it was built from.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.views.widgets.AsyncImageView;
import com.pelratra.views.widgets.FavouritesButton;
import com.pelratra.voliatv.R;

public final class FragmentVodItemInfoDialogBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot, which gives it the ScrollView type instead of the
     * plain View the interface declares.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final FavouritesButton btnShowFavourites;

    @NonNull
    public final AsyncImageView ivThumbnail;

    @NonNull
    public final RelativeLayout rlContentHolder;

    @NonNull
    public final TextView tvCast;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvGenre;

    @NonNull
    public final TextView tvOriginCountry;

    @NonNull
    public final TextView tvReleaseYear;

    @NonNull
    public final TextView tvTitle;

    private FragmentVodItemInfoDialogBinding(@NonNull ScrollView rootView,
            @NonNull FavouritesButton btnShowFavourites, @NonNull AsyncImageView ivThumbnail,
            @NonNull RelativeLayout rlContentHolder, @NonNull TextView tvCast,
            @NonNull TextView tvDescription, @NonNull TextView tvGenre,
            @NonNull TextView tvOriginCountry, @NonNull TextView tvReleaseYear,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnShowFavourites = btnShowFavourites;
        this.ivThumbnail = ivThumbnail;
        this.rlContentHolder = rlContentHolder;
        this.tvCast = tvCast;
        this.tvDescription = tvDescription;
        this.tvGenre = tvGenre;
        this.tvOriginCountry = tvOriginCountry;
        this.tvReleaseYear = tvReleaseYear;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVodItemInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root gets no layout params from a container and
        // is not attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVodItemInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attaching, so inflate returns the layout root itself and not the
        // parent. The parent is still passed so that the root's layout params are built for it,
        // and attaching is done by hand below.
        View root = inflater.inflate(R.layout.fragment_vod_item_info_dialog, parent, false);
        if (attachToParent) {
            // When attachToParent is true and parent is null, this call throws a
            // NullPointerException, so a parent is required whenever attaching is asked for.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVodItemInfoDialogBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup, so when a lookup returns null the break leaves the block
        // with that id still in place, and the code after the block names it. For example, if
        // tv_genre is absent, the button, thumbnail, content holder, cast and description are
        // found, id is R.id.tv_genre when the break runs, and the later views are never searched
        // for.
        missingId: {
            id = R.id.btn_show_favourites;
            FavouritesButton btnShowFavourites = rootView.findViewById(id);
            if (btnShowFavourites == null) {
                break missingId;
            }

            id = R.id.iv_thumbnail;
            AsyncImageView ivThumbnail = rootView.findViewById(id);
            if (ivThumbnail == null) {
                break missingId;
            }

            id = R.id.rl_content_holder;
            RelativeLayout rlContentHolder = rootView.findViewById(id);
            if (rlContentHolder == null) {
                break missingId;
            }

            id = R.id.tv_cast;
            TextView tvCast = rootView.findViewById(id);
            if (tvCast == null) {
                break missingId;
            }

            id = R.id.tv_description;
            TextView tvDescription = rootView.findViewById(id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_genre;
            TextView tvGenre = rootView.findViewById(id);
            if (tvGenre == null) {
                break missingId;
            }

            id = R.id.tv_origin_country;
            TextView tvOriginCountry = rootView.findViewById(id);
            if (tvOriginCountry == null) {
                break missingId;
            }

            id = R.id.tv_release_year;
            TextView tvReleaseYear = rootView.findViewById(id);
            if (tvReleaseYear == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all nine lookups found a view. The cast throws ClassCastException
            // if the root is not a ScrollView, and no null check above catches that.
            return new FragmentVodItemInfoDialogBinding((ScrollView) rootView, btnShowFavourites,
                    ivThumbnail, rlContentHolder, tvCast, tvDescription, tvGenre,
                    tvOriginCountry, tvReleaseYear, tvTitle);
        }
        // Turns the numeric id of the failed lookup into its resource name, so the message shows
        // the layout id and not an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
