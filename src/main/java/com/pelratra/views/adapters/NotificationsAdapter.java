/*
 * Lists notifications with title, channel, date and time, each with a checkbox that toggles the
 * item's IsSelected flag. getSelected gathers the ticked items, and applyAction ticks or clears
 * all of them. Every checkbox tap is also reported to the fragment with action 0. The channel name
 * is looked up through LiveTv using the context saved when holders are created.
 */
package com.pelratra.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelratra.fragments.NotificationsFragment;
import com.pelratra.models.Notification;
import com.pelratra.network.LiveTv;
import com.pelratra.views.holders.PlayableItemViewHolder;
import com.pelratra.voliatv.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class NotificationsAdapter extends PlayableItemAdapter<NotificationsAdapter.ViewHolder, Notification> {

    private NotificationsFragment mFragment;
    /**
     * Saved in onCreateViewHolder, which runs before any holder it creates is bound, so bindView
     * can use it.
     */
    private Context mContext;

    public NotificationsAdapter(NotificationsFragment listener) {
        super(listener);
        mFragment = listener;
    }

    public ArrayList<Notification> getSelected() {
        ArrayList<Notification> result = new ArrayList<>();

        // Collects the ticked items in display order; returns an empty list when none are ticked.
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i).IsSelected) {
                result.add(mItems.get(i));
            }
        }

        return result;
    }

    /**
     * true ticks every item and false clears every one; the redraw makes each checkbox show the
     * new flags.
     */
    public void applyAction(boolean action) {

        for (int i = 0; i < mItems.size(); i++) {
            mItems.get(i).IsSelected = action;
        }

        notifyDataSetChanged();
    }

    @Override
    public NotificationsAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        mContext = viewGroup.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.notification_list_item, viewGroup, false);
        return new NotificationsAdapter.ViewHolder(view);
    }

    public class ViewHolder extends PlayableItemViewHolder<Notification> {

        //Techical
        public final CheckBox mCheckbox;

        //UI
        public final TextView mTitle;
        public final TextView mChannel;
        public final TextView mDate;
        public final TextView mTime;

        public ViewHolder(View view) {
            super(view);

            mCheckbox = (CheckBox) view.findViewById(R.id.btn_check);
            mTitle = (TextView) view.findViewById(R.id.tv_title);
            mChannel = (TextView) view.findViewById(R.id.tv_channel);
            mTime = (TextView) view.findViewById(R.id.tv_time);
            mDate = (TextView) view.findViewById(R.id.tv_date);
        }

        @Override
        public void bindView(final int position) {

            mTitle.setText(mItem.getTitle());
            mChannel.setText(mItem.getDescription());

            // Date as day.month.four-digit year, then the time as 24-hour hours:minutes, both
            // taken from the same start time.
            SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
            mDate.setText(format.format(mItem.getStartTime()));

            format = new SimpleDateFormat("HH:mm");
            mTime.setText(format.format(mItem.getStartTime()));

            // Replaces the description set above with the title of the channel found by the
            // notification's channel id.
            mChannel.setText(LiveTv.getService(mContext).getById(mItem.getChannelId()).getTitle());
            mCheckbox.setChecked(mItem.IsSelected);

            mCheckbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips the flag and redraws the row at the position captured when it was
                    // bound, so the checkbox matches. It then tells the fragment, which can read
                    // the new state through getSelected.
                    mItem.IsSelected = !mItem.IsSelected;
                    notifyItemChanged(position);

                    mFragment.onClick(mItem, 0);
                }
            });
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }
}
