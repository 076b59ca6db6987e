/*
 * Wraps an inflated carousel bottom banner layout and exposes its FrameLayout root, film title
 * text, poster image and poster card as final fields. Callers get an instance from an inflate
 * overload, which ends in bind, or by passing an existing root view to bind directly. Bind builds
 * the object only once every required child has been found.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

/**
 * A view binding class for the layout carousell_bottom_banner.xml.
 */
public final
class CarousellBottomBannerBinding implements ViewBinding {

    private final FrameLayout rootView;

    /**
     * Holds the same FrameLayout object as rootView, because bind takes it from the root itself
     * rather than from an ID lookup.
     */
    public final FrameLayout constraintLayout;

    public final TextView filmName;

    /**
     * Poster display's image view
     */
    public final ImageView poster;

    public final CardView posterHolder;

    private CarousellBottomBannerBinding(FrameLayout rootView, FrameLayout constraintLayout, TextView filmName,
            ImageView poster, CardView posterHolder) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.filmName = filmName;
        this.poster = poster;
        this.posterHolder = posterHolder;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static CarousellBottomBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so the value handed to bind is the layout's own root rather than
     * parent. It then adds the root to parent by hand when asked, so parent must be non-null
     * whenever attachToParent is true.
     */
    public static CarousellBottomBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.carousell_bottom_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up film_name, poster and poster_holder in that order under rootView. The first ID that
     * findViewById cannot find is named in the NullPointerException, and no later IDs are checked.
     */
    public static CarousellBottomBannerBinding bind(View rootView) {
        int id;
        missingId: {
            // Throws ClassCastException before any lookup if the root is not a FrameLayout.
            FrameLayout constraintLayout = (FrameLayout) rootView;

            id = R.id.film_name;
            TextView filmName = rootView.findViewById(id);
            if (filmName == null) {
                break missingId;
            }

            id = R.id.poster;
            ImageView poster = rootView.findViewById(id);
            if (poster == null) {
                break missingId;
            }

            id = R.id.poster_holder;
            CardView posterHolder = rootView.findViewById(id);
            if (posterHolder == null) {
                break missingId;
            }

            return new CarousellBottomBannerBinding((FrameLayout) rootView, constraintLayout, filmName, poster,
                    posterHolder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
