/*
 * Wraps an inflated large carousel bottom layout whose root is a ConstraintLayout, exposing the
 * root together with the film title text, poster image and poster card. Both inflate overloads
 * finish in bind, and bind returns an instance only after all three children are found by ID. A
 * missing child stops it with an exception instead.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

/**
 * A view binding class for the layout carousell_bottom_large.xml.
 */
public final
class CarousellBottomLargeBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    /**
     * Is the root ConstraintLayout itself, not a separate child, so it shares its object with
     * rootView.
     */
    public final ConstraintLayout constraintLayout;

    public final TextView filmName;

    /**
     * Poster display's image view
     */
    public final ImageView poster;

    public final CardView posterHolder;

    private CarousellBottomLargeBinding(ConstraintLayout rootView, ConstraintLayout constraintLayout,
            TextView filmName, ImageView poster, CardView posterHolder) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.filmName = filmName;
        this.poster = poster;
        this.posterHolder = posterHolder;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CarousellBottomLargeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to the inflater so that the inflated root, not parent, reaches bind. When
     * attachToParent is true, the root is then added to parent, which must not be null.
     */
    public static CarousellBottomLargeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.carousell_bottom_large, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks film_name, then poster, then poster_holder. The id variable always holds the ID last
     * tried, so a break out of the labeled block reports exactly the missing one, resolved to its
     * resource name.
     */
    public static CarousellBottomLargeBinding bind(View rootView) {
        int id;
        missingId: {
            // A root that is not a ConstraintLayout fails here with ClassCastException before any
            // child lookup.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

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

            return new CarousellBottomLargeBinding((ConstraintLayout) rootView, constraintLayout, filmName, poster,
                    posterHolder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
