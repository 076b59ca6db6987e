/*
 * Wraps an inflated medium carousel bottom layout with a FrameLayout root, exposing that root plus
 * the film title, poster image and poster card found inside it. Instances come only from bind,
 * which the inflate overloads call after inflating. Bind refuses to build a partial binding: each
 * required child must be present.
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
 * A view binding class for the layout carousell_bottom_medium.xml.
 */
public final
class CarousellBottomMediumBinding implements ViewBinding {

    private final FrameLayout rootView;

    /**
     * Is not looked up by ID; bind stores the root FrameLayout here, so it is identical to
     * rootView.
     */
    public final FrameLayout constraintLayout;

    public final TextView filmName;

    /**
     * Poster display's image view
     */
    public final ImageView poster;

    public final CardView posterHolder;

    private CarousellBottomMediumBinding(FrameLayout rootView, FrameLayout constraintLayout, TextView filmName,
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

    public static CarousellBottomMediumBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Keeps the inflater from attaching so the layout's own root is returned. It adds that root to
     * parent only when attachToParent is true, and a null parent then throws.
     */
    public static CarousellBottomMediumBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.carousell_bottom_medium, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds film_name, poster and poster_holder in order beneath rootView. On the first null
     * result, control leaves the labeled block and the NullPointerException names that ID.
     */
    public static CarousellBottomMediumBinding bind(View rootView) {
        int id;
        missingId: {
            // Casting here means a non-FrameLayout root fails with ClassCastException before any
            // findViewById call.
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

            return new CarousellBottomMediumBinding((FrameLayout) rootView, constraintLayout, filmName, poster,
                    posterHolder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
