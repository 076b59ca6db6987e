/*
 * Shows a full-screen popup with a horizontal list of schedule entries for one channel, where a
 * vertical swipe on the list steps to the previous or next channel that LiveTv has loaded. init
 * must run before setChannel or showHide, because it builds the window, the list and the text
 * views they use. setChannel stores the channel and finds its position in the loaded list. The
 * swipe handler moves that position with wrap-around and passes the resulting channel back to
 * setChannel. Tapping a schedule entry hands it to the hosting activity and closes the popup.
 */
package com.pelratra.views.widgets;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.managers.PlayableItemInteractable;
import com.pelratra.models.Channel;
import com.pelratra.models.ChannelSchedule;
import com.pelratra.network.LiveTv;
import com.pelratra.utils.Utils;
import com.pelratra.views.adapters.ChannelRowAdapter;
import com.pelratra.voliatv.R;
import com.pelratra.voliatv.ToolbarPlayerActivity;

import java.util.ArrayList;

public class ChannelSchedulePopupView extends BasePopupViewHolder {

    private PelratraRecycler mScheduleRecycler;
    private TextView mChannelName;
    private TextView mCurrentDate;
    /**
     * Position of mCurrentChannel in LiveTv's loaded channels, or -1 when no loaded channel has
     * its content id; the prev/next steps start from it.
     */
    private int mCurrentChannelIndex = -1;
    private Channel mCurrentChannel;
    /**
     * Touch-down coordinates are kept from ACTION_DOWN to ACTION_UP so the swipe's direction and
     * length can be measured.
     */
    private float mYStart;
    private float mXStart;

    public ChannelSchedulePopupView(Activity context) {
        super(context);
    }

    @Override
    public void init() {
        final View popupView = getPopupView(R.layout.channel_schedule_overlay);
        int height = Utils.getDisplayMetrics(mContext).heightPixels;

        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setContentView(popupView);

        mPopupWindow.setTouchable(true);
        // A background drawable must be set for PopupWindow to react to outside touches; a
        // transparent one keeps the overlay's own look.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);

        mScheduleRecycler = (PelratraRecycler) popupView.findViewById(R.id.rv_channel_schedule);
        mScheduleRecycler.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        // The click goes to the activity cast to PlayableItemInteractable, so the popup must be
        // built with an activity that implements it.
        ChannelRowAdapter adapter = new ChannelRowAdapter(new PlayableItemInteractable<ChannelSchedule>() {
            @Override
            public void onClick(ChannelSchedule item, int type) {
                ((PlayableItemInteractable<ChannelSchedule>)mContext).onClick(item, type);
                showHide(false);
            }
        });
        mScheduleRecycler.setAdapter(adapter);
        mCurrentDate = (TextView) popupView.findViewById(R.id.tv_current_date);
        mChannelName = (TextView) popupView.findViewById(R.id.tv_channel_name);

        View close = popupView.findViewById(R.id.btn_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });

        // Swipe detector fed by the recycler's touch listener. Example: down at (100, 400), up at
        // (130, 600). The horizontal move of 30 is smaller than the vertical move of 200, and 200
        // is over 150, and the finger moved down, so the previous channel is set.
        final View.OnTouchListener additionalTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mYStart = motionEvent.getY();
                        mXStart = motionEvent.getX();
                        break;
                    case MotionEvent.ACTION_UP:
                        final float yEnd = motionEvent.getY();
                        float heightDifference = yEnd - mYStart;

                        final float xEnd = motionEvent.getX();
                        float widthDifference = xEnd - mXStart;

                        // When a gesture is mostly sideways, the detector leaves it alone so it
                        // stays a list scroll.
                        if (Math.abs(widthDifference) > Math.abs(heightDifference)) {
                            return false;
                        }

                        // Swipes are ignored until setChannel has given a channel; moves of 150
                        // pixels or less do nothing.
                        if (Math.abs(heightDifference) > 150 && mCurrentChannel != null) {
                            if (yEnd > mYStart) { // up to down
                                setChannel(getPrevProgram());
                            } else { // down to up
                                setChannel(getNextProgram());
                            }
                            return true;
                        }

                        break;
                }
                return true;
            }
        };

        // The detector sees each event first, and then the recycler gets the same event so it
        // still scrolls. The detector's return value is dropped, and the event is always consumed.
        mScheduleRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                additionalTouchListener.onTouch(view, motionEvent);
                mScheduleRecycler.onTouchEvent(motionEvent);
                return true;
            }
        });
    }

    /**
     * Steps back one position and wraps from 0, or from the not-found -1, to the last index.
     * Example: with 5 loaded, 0 becomes 4. An empty list returns the current channel and leaves
     * the index as it is.
     */
    private Channel getPrevProgram() {
        ArrayList<Channel> items = LiveTv.getLoadedChannels();

        if (items.size() == 0) {
            return mCurrentChannel;
        }

        if (mCurrentChannelIndex > 0) {
            mCurrentChannelIndex--;
        } else {
            mCurrentChannelIndex = items.size() - 1;
        }

        return items.get(mCurrentChannelIndex);
    }

    /**
     * At the last index the position is reset to -1 so the pre-increment wraps to 0. From -1 (not
     * found) it also gives 0. Example: with 5 loaded, 4 becomes 0.
     */
    private Channel getNextProgram() {
        ArrayList<Channel> items = LiveTv.getLoadedChannels();

        if (items.size() == 0) {
            return mCurrentChannel;
        }

        if (mCurrentChannelIndex == items.size() - 1) {
            mCurrentChannelIndex = -1;
        }

        return items.get(++mCurrentChannelIndex);
    }

    /**
     * Linear search by content id that stops at the first match. With no match, the index is left
     * untouched, so the caller resets it first. mCurrentChannel must already be set.
     */
    private void calculateCurrentIndex() {
        ArrayList<Channel> items = LiveTv.getLoadedChannels();

        for (int i = 0; i < items.size(); i++) {
            if (mCurrentChannel.getContentId().equals(items.get(i).getContentId())) {
                mCurrentChannelIndex = i;
                break;
            }
        }
    }

    /**
     * The channel must not be null. The index is looked up again for every channel that is set,
     * and stays -1 if the channel is not among the loaded channels.
     */
    public void setChannel(Channel channel) {
        mCurrentChannel = channel;
        mChannelName.setText(channel.getTitle());
        // The reset keeps a channel that is not loaded from inheriting the previous channel's
        // position.
        mCurrentChannelIndex = -1;
        calculateCurrentIndex();

        mCurrentChannel.getContentId();
    }

    public void setCurrentWatchChannelId(String channelId, boolean grabLive) {
    }

    public void showHide(boolean on) {
        if (on) {
            // Showing needs the context to be a ToolbarPlayerActivity: its menu is hidden and the
            // popup is centred on its overlay anchor view. Hiding only dismisses a window that is
            // showing.
            ToolbarPlayerActivity activity = (ToolbarPlayerActivity) mContext;
            activity.hideShowMenu(false);
            mPopupWindow.showAtLocation(activity.getOverlayAnchorView(), Gravity.CENTER,0,0);
        } else if (isVisible()) {
            mPopupWindow.dismiss();
        }
    }

    public boolean isVisible() {
        return mPopupWindow.isShowing();
    }
}
