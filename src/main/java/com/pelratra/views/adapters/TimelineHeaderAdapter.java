/*
 * Shows a strip of 15 day labels: position 7 is today, 0 is seven days back and 14 is seven days
 * ahead. The selected day is drawn in the accent colour and scrolled into view, and a click
 * reports that day's time in milliseconds to the listener. The adapter and its holders share
 * mSelectedPosition. mRecycler (from the base adapter) and mMainView (from the holder) must be set
 * before rows bind or scroll.
 */
package com.pelratra.views.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.utils.Date;
import com.pelratra.views.holders.BaseViewHolder;
import com.pelratra.voliatv.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TimelineHeaderAdapter extends PelratraBaseAdapter<TimelineHeaderAdapter.ViewHolder, Void> {
    private final TimelineHeaderListener mListener;
    /**
     * Starts at 0, the oldest day, until selectTime or a click moves it.
     */
    private int mSelectedPosition;

    public interface TimelineHeaderListener {
        void onItemSelected(long calendar);
    }

    public TimelineHeaderAdapter(TimelineHeaderListener listener) {
        mListener = listener;
    }

    /**
     * Refreshes both the old and the new row so that only one is accent-coloured. An unchanged
     * position does nothing. The last day gets an explicit smooth scroll here; other positions are
     * scrolled when their row rebinds.
     */
    private void setSelectedPosition(int position) {
        if (position != mSelectedPosition) {
            notifyItemChanged(mSelectedPosition);
            mSelectedPosition = position;
            notifyItemChanged(mSelectedPosition);

            if (mRecycler != null) {
                mRecycler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mSelectedPosition == 14) {
                            mRecycler.smoothScrollToPosition(14);
                        }
                    }
                });
            }
        }
    }

    /**
     * Counts whole days from a base of now minus seven days, after Date.clearFields has been
     * applied to it. Integer division drops partial days: a time 7 days and 15 hours after the
     * base gives 7 (today). Times at or before the base give 0.
     */
    public int getPositionFrom(long millis) {
        Calendar currentDate = Calendar.getInstance();
        currentDate.add(Calendar.DATE, -7);
        currentDate = Date.clearFields(currentDate, Calendar.MINUTE, Calendar.HOUR_OF_DAY, Calendar.SECOND);
        long currentDateMillis = currentDate.getTimeInMillis();

        if (currentDateMillis < millis) {
            return (int)((millis - currentDateMillis) / 1000 / 60 / 60 / 24);
        } else {
            return 0;
        }
    }

    public void selectTime(long millis) {
        int position = getPositionFrom(millis);
        setSelectedPosition(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.timeline_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.bindView(position);
    }

    @Override
    public int getItemCount() {
        // The strip always has 15 fixed day slots, so no data list is used.
        return 15;
    }

    public class ViewHolder extends BaseViewHolder<Void> {
        public final TextView mTime;

        public ViewHolder(View view) {
            super(view);
            mTime = (TextView) view.findViewById(R.id.tv_time);
        }

        @Override
        public void bindView(final int position) {
            // Maps position 0..14 to a day offset of -7..+7 from today.
            final int offset = position - 7;
            String timeStr;
            // Keeps the current time of day, shifted by the offset. These are the millis the click
            // sends to the listener.
            Calendar calendar = Calendar.getInstance();

            if (offset == 0) {
                timeStr = mRecycler.getContext().getResources().getString(R.string.label_today);
            } else if (offset == 1) {
                calendar.add(Calendar.DATE, 1);
                timeStr = mRecycler.getContext().getResources().getString(R.string.label_tomorrow);
            } else if (offset == -1) {
                calendar.add(Calendar.DATE, -1);
                timeStr = mRecycler.getContext().getResources().getString(R.string.label_yesterday);
            } else {
                calendar.add(Calendar.DATE, offset);
                // Days other than yesterday, today and tomorrow show as day and month name, for
                // example offset -3 gives the date three days ago.
                timeStr = new SimpleDateFormat("dd MMMM").format(calendar.getTime());
            }
            mTime.setText(timeStr);

            if (mSelectedPosition == position) {
                mTime.setTextColor(mTime.getContext().getColor(R.color.label_accent));
                // After 200 ms the selected row is scrolled so it sits at half the recycler width
                // minus the row width. The last day uses a smooth scroll instead. A failure, such
                // as a layout manager that is not a LinearLayoutManager, is only printed.
                mRecycler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mSelectedPosition == 14) {
                            mRecycler.smoothScrollToPosition(14);
                        } else {
                            try {
                                ((LinearLayoutManager) mRecycler.getLayoutManager())
                                        .scrollToPositionWithOffset(mSelectedPosition, (mRecycler.getWidth() / 2) - mMainView.getWidth());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, 200);
            } else {
                mTime.setTextColor(Color.WHITE);
            }

            // The listener keeps this bind's position and calendar, so a rebind replaces it with
            // fresh values.
            mMainView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedPosition(position);
                    mListener.onItemSelected(calendar.getTimeInMillis());
                }
            });
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }
}
