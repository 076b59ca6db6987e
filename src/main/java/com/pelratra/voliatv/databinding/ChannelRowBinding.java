/*
 * Binds a layout whose root view is itself a PelratraRecycler schedule list, with no child views
 * to look up. Bind only checks for null and casts, so the getRoot result and rvChannelSchedule are
 * always the same object.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.pelratra.views.widgets.PelratraRecycler;
import com.pelratra.voliatv.R;

/**
 * A view binding class for the layout channel_row.xml.
 */
public final
class ChannelRowBinding implements ViewBinding {

    private final PelratraRecycler rootView;

    /**
     * The Recycler View that displays the schedule.
     */
    public final PelratraRecycler rvChannelSchedule;

    /**
     * Receives the same view twice, once as the root and once as the schedule list field.
     */
    private ChannelRowBinding(PelratraRecycler rootView, PelratraRecycler rvChannelSchedule) {
        this.rootView = rootView;
        this.rvChannelSchedule = rvChannelSchedule;
    }

    @Override
    public PelratraRecycler getRoot() {
        return rootView;
    }

    public static ChannelRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChannelRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.channel_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Does not call findViewById, so this explicit null check is its only validation. A null root
     * throws a NullPointerException whose message is just the parameter name.
     */
    public static ChannelRowBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a PelratraRecycler.
        return new ChannelRowBinding((PelratraRecycler) rootView, (PelratraRecycler) rootView);
    }
}
