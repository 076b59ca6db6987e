/*
 * Lists the schedule entries of one channel as rows of start time and title, and highlights the
 * entry that is airing now. setData stores the entries and timestamp through the base class, then
 * scrolls the attached RecyclerView to the first current entry. Taps on a row are forwarded to the
 * listener with action 0.
 */
package com.pelratra.views.adapters;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.managers.PlayableItemInteractable;
import com.pelratra.models.ChannelSchedule;
import com.pelratra.views.holders.PlayableItemViewHolder;
import com.pelratra.voliatv.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ChannelRowAdapter
        extends PlayableTimeDependantAdapter<ChannelRowAdapter.ViewHolder, ChannelSchedule> {

    public ChannelRowAdapter(PlayableItemInteractable listener) {
        super(listener);
    }

    @Override
    public ChannelRowAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.channel_row_item, viewGroup, false);
        return new ChannelRowAdapter.ViewHolder(view);
    }

    @Override
    public void setData(ArrayList<ChannelSchedule> items, long timeStamp) {
        super.setData(items, timeStamp);
        // Scrolling comes after the data is stored so positions refer to the new list. mRecycler
        // is only set in onAttachedToRecyclerView, so the adapter must already be attached when
        // setData is called.
        scrollToCurrent();
    }

    private void scrollToCurrent() {
        // Stops at the first entry whose isCurrent is true; if no entry is current, no scroll
        // happens.
        for(int i=0; i<mItems.size(); i++) {
            if(mItems.get(i).isCurrent()) {
                mRecycler.scrollToPosition(i);
                break;
            }
        }
    }

    public class ViewHolder extends PlayableItemViewHolder<ChannelSchedule> {
        public final TextView mTitleView;
        public final TextView mTimeView;
        public final LinearLayout mParent;

        public ViewHolder(View view) {
            super(view);
            mParent = (LinearLayout) view.findViewById(R.id.ll_channel_schedule);
            mTitleView = (TextView) view.findViewById(R.id.tv_title);
            mTimeView = (TextView) view.findViewById(R.id.tv_time);
        }

        @Override
        public void bindView(int position) {
            // Entries with an empty content id are shown blank, with the default colours.
            if (!TextUtils.isEmpty(mItem.getContentId())) {
                // Both branches set the colours because holders are reused. A row that once showed
                // the current entry must be turned back to white.
                if(mItem.isCurrent()) {
                    mTitleView.setTextColor(mTitleView.getResources().getColor(R.color.label_accent));
                    mTimeView.setTextColor(mTimeView.getResources().getColor(R.color.label_accent));
                } else {
                    mTitleView.setTextColor(Color.WHITE);
                    mTimeView.setTextColor(Color.WHITE);
                }

                mTitleView.setText(mItem.getTitle());
                // Start time as 24-hour hours and minutes, e.g. 21:05 for five past nine in the
                // evening.
                mTimeView.setText(new SimpleDateFormat("HH:mm").format(mItem.getStartTime()));
            } else {
                mTitleView.setTextColor(Color.WHITE);
                mTimeView.setTextColor(Color.WHITE);
                mTitleView.setText("");
                mTimeView.setText("");
            }

            // Rebinding replaces the earlier listener, so a tap always reports the entry bound
            // last.
            mMainView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChannelRowAdapter.this.onClick(mItem, 0);
                }
            });

        }

        @Override
        public String toString() {
            return super.toString();
        }
    }

    @Override
    public void onViewRecycled(ViewHolder viewHolder) {
        super.onViewRecycled(viewHolder);
    }
}
