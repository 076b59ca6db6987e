/*
 * Binds the channel schedule overlay layout, exposing its LinearLayout root, a close button, a
 * PelratraRecycler for the schedule, and channel name and current date text views. Inflate
 * overloads inflate the layout and hand the root to bind. Bind requires all four children before
 * building the instance.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.pelratra.views.widgets.PelratraRecycler;
import com.pelratra.voliatv.R;

/**
 * A view binding class for the layout channel_schedule_overlay.xml.
 */
public final
class ChannelScheduleOverlayBinding implements ViewBinding {

    private final LinearLayout rootView;

    /**
     * Button that closes the schedule overlay
     */
    public final ImageButton btnClose;

    /**
     * The Recycler View that displays the schedule.
     */
    public final PelratraRecycler rvChannelSchedule;

    /**
     * Displays channel name
     */
    public final TextView tvChannelName;

    /**
     * Displays current date
     */
    public final TextView tvCurrentDate;

    /**
     * Private, so bind is the only way to construct an instance, and it passes only views it has
     * already checked for null.
     */
    private ChannelScheduleOverlayBinding(LinearLayout rootView, ImageButton btnClose,
            PelratraRecycler rvChannelSchedule, TextView tvChannelName, TextView tvCurrentDate) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.rvChannelSchedule = rvChannelSchedule;
        this.tvChannelName = tvChannelName;
        this.tvCurrentDate = tvCurrentDate;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ChannelScheduleOverlayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Leaves attachment to the inflater off so the overlay's own root reaches bind. When
     * attachToParent is true it then calls parent.addView, which fails on a null parent.
     */
    public static ChannelScheduleOverlayBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.channel_schedule_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves btn_close, rv_channel_schedule, tv_channel_name and tv_current_date in that order.
     * The first missing one ends the labeled block, and its resource name is put into the
     * NullPointerException message.
     */
    public static ChannelScheduleOverlayBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btn_close;
            ImageButton btnClose = rootView.findViewById(id);
            if (btnClose == null) {
                break missingId;
            }

            // Uses the same rv_channel_schedule name as the channel row binding's recycler field,
            // but here it is found as a child by ID rather than being the root.
            id = R.id.rv_channel_schedule;
            PelratraRecycler rvChannelSchedule = rootView.findViewById(id);
            if (rvChannelSchedule == null) {
                break missingId;
            }

            id = R.id.tv_channel_name;
            TextView tvChannelName = rootView.findViewById(id);
            if (tvChannelName == null) {
                break missingId;
            }

            id = R.id.tv_current_date;
            TextView tvCurrentDate = rootView.findViewById(id);
            if (tvCurrentDate == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after every lookup succeeds, so a root of
            // another type fails here with ClassCastException.
            return new ChannelScheduleOverlayBinding((LinearLayout) rootView, btnClose, rvChannelSchedule,
                    tvChannelName, tvCurrentDate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
