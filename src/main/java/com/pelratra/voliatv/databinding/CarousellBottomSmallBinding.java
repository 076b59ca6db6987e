/*
 * Wraps an inflated small carousel bottom layout, giving typed access to its FrameLayout root,
 * film title text, poster image and poster card. The inflate overloads inflate the layout and hand
 * its root to bind. Bind verifies every required child by ID before constructing the object.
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
 * A view binding class for the layout carousell_bottom_small.xml.
 */
public final
class CarousellBottomSmallBinding implements ViewBinding {

    private final FrameLayout rootView;

    /**
     * Receives the root FrameLayout from bind, so this field and rootView point to the same view.
     */
    public final FrameLayout constraintLayout;

    public final TextView filmName;

    /**
     * Poster display's image view
     */
    public final ImageView poster;

    public final CardView posterHolder;

    private CarousellBottomSmallBinding(FrameLayout rootView, FrameLayout constraintLayout, TextView filmName,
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

    public static CarousellBottomSmallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachment off so the inflated root is what bind sees. The root is then added
     * to parent when requested, so parent must be non-null in that case.
     */
    public static CarousellBottomSmallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.carousell_bottom_small, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves film_name, poster and poster_holder in that order. A missing view breaks out of the
     * labeled block with id still set to it, and its resource name goes into the exception
     * message.
     */
    public static CarousellBottomSmallBinding bind(View rootView) {
        int id;
        missingId: {
            // Fails with ClassCastException at once if the root is not a FrameLayout.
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

            return new CarousellBottomSmallBinding((FrameLayout) rootView, constraintLayout, filmName, poster,
                    posterHolder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
