/*
 * Drives a programme guide view (EPG) together with a timeline header and a filter popup. The
 * guide reads from one EPGDataImpl that the first setChannels call creates and later calls refill
 * in place. Guide scrolling, time-boundary changes and timeline picks call loadChannelBatch for
 * the visible channel rows. The service then loads schedules for those channels' content ids at a
 * timestamp, and the result replaces the guide data before a redraw. Clicks on channels or
 * programmes go to the host activity, which onAttach requires to implement
 * PlayableItemInteractable. The close button casts the context to LiveTvActivity.
 */
package com.pelratra.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;

import com.pelratra.managers.PlayableItemInteractable;
import com.pelratra.managers.epg.EPGClickListener;
import com.pelratra.managers.epg.EPGDataImpl;
import com.pelratra.models.Channel;
import com.pelratra.models.ChannelSchedule;
import com.pelratra.models.PlayableItem;
import com.pelratra.views.adapters.TimelineHeaderAdapter;
import com.pelratra.views.widgets.PelratraRecycler;
import com.pelratra.views.widgets.EPG;
import com.pelratra.network.LiveTv;
import com.pelratra.voliatv.LiveTvActivity;
import com.pelratra.voliatv.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Calendar;

/**
 * Fragment used as both Channel List and EPG
 */
public class ChannelsFragment extends Fragment implements TimelineHeaderAdapter.TimelineHeaderListener {
    /**
     * Host callback, set in onAttach and cleared in onDetach; guide clicks call it without a null
     * check.
     */
    private PlayableItemInteractable<PlayableItem> mListener;
    private EPG mEpgView;
    private PelratraRecycler mTimeLineView;
    private TextView mSelectedFilterLabel;
    private View mFilterView;
    private View mCloseEpg;
    /**
     * Null until the first setChannels call in onCreateView; getChannelScheduleById and refreshEpg
     * check for null, and the other methods assume it exists.
     */
    private EPGDataImpl mEpgData;

    public static ChannelsFragment newInstance() {
        ChannelsFragment fragment = new ChannelsFragment();
        return fragment;
    }

    public ChannelsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channel_list, container, false);
        mFilterView = view.findViewById(R.id.tv_filter);
        mFilterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterPopup();
            }
        });
        mSelectedFilterLabel = (TextView) view.findViewById(R.id.tv_selected_filter);
        mSelectedFilterLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterPopup();
            }
        });
        mCloseEpg = view.findViewById(R.id.btn_close_epg);
        mCloseEpg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LiveTvActivity)getContext()).hideShowEpg();
            }
        });

        mTimeLineView = (PelratraRecycler) view.findViewById(R.id.rv_time_list);
        mTimeLineView.setAdapter(new TimelineHeaderAdapter(this));
        mTimeLineView.setHasFixedSize(true);

        mEpgView = (EPG) view.findViewById(R.id.epg);
        // Runs before any listener can fire, so mEpgData exists by the time the filter or batch
        // loads use it.
        setChannels(LiveTv.getLoadedChannels());
        mEpgView.setEPGClickListener(new EPGClickListener() {
            @Override
            public void onChannelClicked(int channelPosition, Channel channel) {
                mListener.onClick(channel, 0);
            }

            @Override
            public void onEventClicked(int channelPosition, int eventPosition, ChannelSchedule event) {
                mListener.onClick(event, 0);
            }

            @Override
            public void onResetButtonClicked() {
                mEpgView.recalculateAndRedraw(false);
            }

            @Override
            public void onTimeBoundaryChanged(long leftTimeStamp, long rightTimeStamp) {
                // timeShift is the width of the visible window. If one window before the left edge
                // falls on another day of month, that earlier time is loaded. Otherwise, if one
                // window past the right edge does, that later time is loaded. Otherwise the right
                // edge is loaded. For example, a window from 22:00 to 23:00 has a shift of one
                // hour: 21:00 is the same day, but 00:00 is not, so the midnight timestamp is
                // loaded.
                long timeShift = rightTimeStamp - leftTimeStamp;
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(leftTimeStamp);
                int leftDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                long newTimeStamp = leftTimeStamp - timeShift;
                calendar.setTimeInMillis(newTimeStamp);
                int backwardsDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                long newTimeStamp2 = rightTimeStamp + timeShift;
                calendar.setTimeInMillis(newTimeStamp2);
                int forwardDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                if (leftDayOfMonth != backwardsDayOfMonth) {
                    loadChannelBatch(newTimeStamp);
                } else if (leftDayOfMonth != forwardDayOfMonth) {
                    loadChannelBatch(newTimeStamp2);
                } else {
                    loadChannelBatch(rightTimeStamp);
                }
            }

            @Override
            public void onDaySwitched(long timeStamp) {
                ((TimelineHeaderAdapter)mTimeLineView.getAdapter()).selectTime(timeStamp);
            }

            @Override
            public void onScrollFinish(long rightTimeStamp) {
                loadChannelBatch(rightTimeStamp);
            }
        });
        return view;
    }

    /**
     * The popup is anchored to the filter view, even when the selected-filter label was the view
     * tapped.
     */
    private void showFilterPopup() {
        PopupMenu popup = new PopupMenu(getActivity(), mFilterView);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                selectFilter(item);
                return true;
            }
        });
        popup.show();
    }

    /**
     * The chosen item is stored in a static field on LiveTvActivity, and the label shows its
     * title. A specific filter redraws the guide and refreshes its scroll. The "all" item redraws,
     * reselects the guide's selected channel at the current time, and redraws again.
     */
    private void selectFilter(MenuItem item) {
        LiveTvActivity.LAST_SELECTED_FILTER_MENU_ITEM = item;
        mSelectedFilterLabel.setText(item.getTitle());
        mEpgData.setFilter(item.getItemId());
        if(item.getItemId() != R.id.item_all) {
            mEpgView.recalculateAndRedraw(false);
            mEpgView.refreshScroll();
        } else {
            mEpgView.recalculateAndRedraw(true);
            mEpgView.selectChannelById(mEpgView.getSelectedChannelId(), System.currentTimeMillis());
            mEpgView.recalculateAndRedraw(true);

        }
    }

    /**
     * Returns the content ids of rows start..end inclusive, with start raised to 0 and end lowered
     * to count - 1; null channels are skipped. For example, with 8 channels, start -3 and end 10
     * give rows 0..7, so 8 ids. With no channels the end index is -1 and the list is empty.
     */
    private ArrayList<String> getChannelsByIndexes(int start, int end) {
        ArrayList<String> dataForSend = new ArrayList<String>();
        int endIndex = end < mEpgData.getChannelCount() ?
                end : mEpgData.getChannelCount() - 1;
        int startIndex = start >= 0 ? start : 0;
        for (int i = startIndex; i <= endIndex; i++) {
            Channel channel = mEpgData.getChannel(i);
            if (channel != null) {
                dataForSend.add(channel.getContentId());
            }
        }
        return dataForSend;
    }

    /**
     * Returned channels replace the whole guide data rather than merging with it, and errors are
     * only printed.
     */
    private void loadChannelBatch(long newTimeStamp, int firstChannelIndex, int lastChannelIndex){
        LiveTv.getService(getContext()).loadChannelSchedules(newTimeStamp, getChannelsByIndexes(firstChannelIndex, lastChannelIndex))
                .subscribe(channels -> {
                    setChannels(channels);
                    mEpgView.recalculateAndRedraw(false);
                }, Throwable::printStackTrace);
    }

    /** The guide's rows: the channels with the programmes loaded so far. */
    private void setChannels(List<Channel> channels) {
        // LinkedHashMap keeps the list's order, so guide rows follow the order of the channels
        // passed in.
        Map<Channel, List<ChannelSchedule>> data = new LinkedHashMap<>();
        for (Channel channel : channels) {
            data.put(channel, channel.getChannelSchedules());
        }
        // The first call binds a new data object to the view; later calls refill that same object,
        // so the view's reference stays valid.
        if (mEpgData == null) {
            mEpgData = new EPGDataImpl(data);
            mEpgView.setEPGData(mEpgData);
        } else {
            mEpgData.setData(data);
        }
        mEpgData.refresh();
    }

    /**
     * A last visible position of 0 is raised to 1. With first at 0 this requests rows 0 and 1
     * instead of only row 0.
     */
    private void loadChannelBatch(long newTimeStamp){
        int first = mEpgView.getFirstVisibleChannelPosition();
        int lastk = mEpgView.getLastVisibleChannelPosition();
        if(lastk == 0)
            lastk = 1;
        final int last = lastk;
        loadChannelBatch(newTimeStamp, first, last);
    }

    /**
     * Finds the first row whose content id matches and returns that channel's first programme for
     * which isCurrent is true. It returns null when no data exists, no row matches, or the
     * matching channel has no current programme, and the search stops at the first matching row.
     */
    public ChannelSchedule getChannelScheduleById(String id){
        if(mEpgData != null){
            for (int i = 0; i < mEpgData.getChannelCount(); i++) {
                Channel programChannel = mEpgData.getChannel(i);
                if(programChannel.getContentId().equals(id)){
                    ArrayList<ChannelSchedule> programs = programChannel.getChannelSchedules();
                    for (int j = 0; j < programs.size(); j++) {
                        if(programs.get(j).isCurrent()){
                            return programs.get(j);
                        }
                    }
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Rows are refilled from the loaded channels first. Only while the guide has no selection does
     * it find the channel's row (0 when absent) and load five rows either side, with start clamped
     * to 0. For example, row 2 of 20 loads 0..7, and row 18 of 20 gives end 23, which becomes 19.
     * An end equal to the count passes here, and getChannelsByIndexes lowers it to count - 1.
     */
    public void selectChannelById(final String id, final long currentStartTime){
        setChannels(LiveTv.getLoadedChannels());
        if(mEpgView.getSelectedChannelId() == null) {
            int index = 0;
            for (int i = 0; i < mEpgData.getChannelCount(); i++) {
                Channel programChannel = mEpgData.getChannel(i);
                if (programChannel.getContentId().equals(id)) {
                    index = i;
                    break;
                }
            }
            int start = index - 5;
            int end = index + 5;
            int channelStartIndex = start >= 0 ? start : 0;
            int channelEndIndex = end <= mEpgData.getChannelCount() ? end : mEpgData.getChannelCount() - 1;
            loadChannelBatch(currentStartTime, channelStartIndex, channelEndIndex);
        }

        // A background thread waits 100 ms and then posts the redraw and selection to the UI
        // thread. It returns if the fragment no longer has an activity, and an interrupt simply
        // drops the selection.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);

                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mEpgView.recalculateAndRedraw(false);
                            mEpgView.selectChannelById(id, currentStartTime);
                            refreshEpg();
                        }
                    });
                }  catch (InterruptedException e) {
                }
            }
        }).start();
    }

    public void selectEventById(String id){
        mEpgView.selectEventById(id);
    }

    /**
     * Any context that does not implement PlayableItemInteractable makes attaching fail with a
     * RuntimeException. The cast to the PlayableItem type is unchecked.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PlayableItemInteractable) {
            mListener = (PlayableItemInteractable<PlayableItem>) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnChannelItemInteraction");
        }
    }

    /**
     * Both members are null-checked, so this can run before onCreateView without failing.
     */
    public void refreshEpg(){
        if(mEpgData != null){
            mEpgData.refresh();
        }
        if(mEpgView!= null){
            mEpgView.redraw();
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * A timeline pick scrolls the guide to that time and then loads schedules at that time for the
     * visible rows.
     */
    @Override
    public void onItemSelected(long timeInMillis) {
        mEpgView.scrollToTime(timeInMillis);
        loadChannelBatch(timeInMillis);
    }
}
