/*
 * Binds the channel row item layout, one schedule entry with time and title text inside a
 * LinearLayout root. Inflate overloads inflate the layout and pass the root to bind. Bind takes
 * the container from the root itself and looks up only the two text views by ID.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

/**
 * A view binding class for the layout channel_row_item.xml.
 */
public final
class ChannelRowItemBinding implements ViewBinding {

    /**
     * Container of a single program for the day
     */
    private final LinearLayout rootView;

    /**
     * Container of a single program for the day
     */
    public final LinearLayout llChannelSchedule;

    /**
     * Displays program time
     */
    public final TextView tvTime;

    /**
     * Displays program title
     */
    public final TextView tvTitle;

    private ChannelRowItemBinding(LinearLayout rootView, LinearLayout llChannelSchedule, TextView tvTime,
            TextView tvTitle) {
        this.rootView = rootView;
        // The same LinearLayout as rootView, so changes made through either field affect one view.
        this.llChannelSchedule = llChannelSchedule;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ChannelRowItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so bind gets the item root, not parent. Attaching afterwards
     * happens only when attachToParent is true, which requires a non-null parent.
     */
    public static ChannelRowItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.channel_row_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks tv_time before tv_title. If both are missing, only tv_time is named in the exception,
     * because the break happens at the first null.
     */
    public static ChannelRowItemBinding bind(View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a LinearLayout fails with
            // ClassCastException before a missing child could be reported.
            LinearLayout llChannelSchedule = (LinearLayout) rootView;

            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Both the root and the container arguments are the same rootView object.
            return new ChannelRowItemBinding((LinearLayout) rootView, llChannelSchedule, tvTime, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
