/*
 * Binds the home tab content layout, a LinearLayout root holding one PelratraCarouselView. inflate
 * builds the tree and passes it to bind. bind finds the carousel by id and either wraps the root
 * and carousel in a binding or throws a NullPointerException with the missing id's resource name.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.views.widgets.PelratraCarouselView;
import com.pelratra.voliatv.R;

public final class HomeTabContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PelratraCarouselView rvItems;

    private HomeTabContentBinding(@NonNull LinearLayout rootView,
            @NonNull PelratraCarouselView rvItems) {
        this.rootView = rootView;
        this.rvItems = rvItems;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeTabContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeTabContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent needs a non-null parent, because addView is called on it below.
        // The parent passed here only shapes the root's layout params.
        View root = inflater.inflate(R.layout.home_tab_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeTabContentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.rv_items;
            PelratraCarouselView rvItems = rootView.findViewById(id);
            if (rvItems == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new HomeTabContentBinding((LinearLayout) rootView, rvItems);
        }
        // Only the break above reaches this line, so id here is always R.id.rv_items.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
