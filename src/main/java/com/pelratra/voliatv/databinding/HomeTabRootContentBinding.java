/*
 * Binds the home_tab_root_content layout, a LinearLayout holding a carousel and a search view, to
 * typed fields. Both inflate overloads end in bind, which looks up each required ID in turn and
 * either builds the holder or throws naming the first absent ID, so a caller gets a complete
 * holder or an exception.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;

import com.pelratra.views.widgets.PelratraCarouselView;
import com.pelratra.voliatv.R;

/**
 * @noinspection ResultOfMethodCallIgnored
 */
public final class HomeTabRootContentBinding implements ViewBinding {
    /**
     * Returned by getRoot as a LinearLayout; bind casts the layout root to that type, so a layout
     * with a different root type throws ClassCastException there.
     */
    private final LinearLayout rootView;

    public final PelratraCarouselView rvHomeTab;

    public final SearchView svMain;

    private HomeTabRootContentBinding(LinearLayout rootView, PelratraCarouselView rvHomeTab,
            SearchView svMain) {
        this.rootView = rootView;
        this.rvHomeTab = rvHomeTab;
        this.svMain = svMain;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static HomeTabRootContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeTabRootContentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach false lets the inflater build the root's layout params from
        // the parent, while attaching is done by hand; parent must be non-null whenever
        // attachToParent is true, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.home_tab_root_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeTabRootContentBinding bind(View rootView) {
        // Leaves the block at the first missing view; its ID is reported below.
        int id;
        missingId: {
            id = R.id.rv_home_tab;
            PelratraCarouselView rvHomeTab = rootView.findViewById(id);
            if (rvHomeTab == null) {
                break missingId;
            }

            id = R.id.sv_main;
            SearchView svMain = rootView.findViewById(id);
            if (svMain == null) {
                break missingId;
            }

            return new HomeTabRootContentBinding((LinearLayout) rootView, rvHomeTab, svMain);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
