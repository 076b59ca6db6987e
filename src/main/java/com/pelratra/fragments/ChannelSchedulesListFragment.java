/*
 * Shows one channel's programmes for today in a list sized to the screen, under a title built from
 * the current date. setChannel stores the channel and starts loading only once the list view
 * exists, and onCreateView replays a channel that was stored before inflation. A load asks the
 * live TV service for schedules of the channel's content id from the current time and ignores the
 * items it emits. On completion it keeps the entries of the stored channel's schedule list whose
 * start time Date.isSameDay accepts and hands them to the row adapter. A tapped row opens a
 * ChannelScheduleInfoDialog, and the close button asks a LiveTvActivity host to hide this list.
 */
package com.pelratra.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelratra.managers.PlayableItemInteractable;
import com.pelratra.models.Channel;
import com.pelratra.models.ChannelSchedule;
import com.pelratra.models.PlayableItem;
import com.pelratra.network.LiveTv;
import com.pelratra.utils.Date;
import com.pelratra.utils.Utils;
import com.pelratra.views.adapters.ChannelRowAdapter;
import com.pelratra.views.widgets.PelratraRecycler;
import com.pelratra.voliatv.LiveTvActivity;
import com.pelratra.voliatv.R;

import java.util.ArrayList;

import org.joda.time.LocalDate;

/**
 * Fragment used just for the list of schedules in Schedule Dialog of channels
 */

public class ChannelSchedulesListFragment extends Fragment {
    public static final String FRAGMENT_TAG = "ChannelSchedulesListFragment";

    private TextView mDialogTitle;
    private View mContentHolder;
    private PelratraRecycler mChannelSchedules;
    /**
     * Channel whose schedules are shown; setChannel keeps it even before the view exists so
     * onCreateView can apply it later, and the row click reads its content id.
     */
    private Channel mChannel;

    /**
     * The arguments bundle stays empty; the channel must be supplied afterwards through
     * setChannel.
     */
    public static ChannelSchedulesListFragment newInstance() {
        ChannelSchedulesListFragment fragment = new ChannelSchedulesListFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    public ChannelSchedulesListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channel_schedules_list, container, false);
        mChannelSchedules = (PelratraRecycler) view.findViewById(R.id.rv_channel_schedule);
        mDialogTitle = (TextView) view.findViewById(R.id.tv_channel_name);
        // A row tap passes the tapped item's uri and the stored channel's content id to the info
        // dialog, so mChannel must be set before rows can appear.
        mChannelSchedules.setAdapter(new ChannelRowAdapter(new PlayableItemInteractable<PlayableItem>() {
            @Override
            public void onClick(PlayableItem object, int action) {
                Utils.showDialogFragment(ChannelScheduleInfoDialog.newInstance(object.getUri(), mChannel.getContentId(), true, true),
                        "ChannelScheduleInfoDialog", getActivity());
            }
        }));
        mContentHolder = view.findViewById(R.id.rl_content_holder);
        // When setChannel ran before inflation, mChannelSchedules was still null and no load
        // started; calling it again here starts that load now.
        if(mChannel != null){
            setChannel(mChannel);
        }

        View closeBtn = view.findViewById(R.id.btn_close);
        // The close button is optional in the layout, and a click only hides the list when the
        // host is a LiveTvActivity; any other host ignores it.
        if(closeBtn != null){
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getActivity() instanceof LiveTvActivity){
                        ((LiveTvActivity)getActivity()).showHideChannelSchedulesFragment(false);
                    }
                }
            });
        }
        onScreenResize();
        return view;
    }

    /**
     * Tablets get a height that is a fraction of the display height, 4/5 in portrait and 5/8 in
     * landscape, with the division done first in integers. For example, 1920 / 5 * 4 = 1536 px,
     * and 1200 / 8 * 5 = 750 px. Phones keep the layout's height. Every device gets a width of 500
     * dp converted to pixels.
     */
    private void onScreenResize(){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        boolean isTablet = Utils.isTablet(getContext());
        boolean isPortrait = Utils.isPortrait(getContext());
        int contentHeight;
        if(isTablet){
            if(isPortrait){
                contentHeight = displayMetrics.heightPixels / 5 * 4;
            } else {
                contentHeight = displayMetrics.heightPixels / 8 * 5;
            }
            mContentHolder.getLayoutParams().height = contentHeight;
        }
        mContentHolder.getLayoutParams().width = Utils.dpToPx(500, getContext());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation can change here, so the portrait or landscape fraction is picked again.
        onScreenResize();
    }

    /**
     * The channel is always stored, but loading and the title update only run when the list view
     * exists; otherwise onCreateView performs them.
     */
    public void setChannel(Channel channel) {
        mChannel = channel;
        if (mChannelSchedules != null) {
            final String contentId = channel.getContentId();
            // The id list holds a single entry, this channel's content id.
            LiveTv.getService(getContext()).loadChannelSchedules(System.currentTimeMillis(), new ArrayList<String>() {
                {
                    add(contentId);
                }
            }).subscribe(
                    //ignore response
                    channels -> {
                    }
                    , error -> error.printStackTrace(), () -> {
                        // Only the completion callback touches the list, so an error leaves the
                        // earlier rows in place.
                        ArrayList<ChannelSchedule> daySchedules = new ArrayList<ChannelSchedule>();
                        for (int i = 0; i < mChannel.getChannelSchedules().size(); i++) {
                            if (Date.isSameDay(((ChannelSchedule) mChannel.getChannelSchedules().get(i)).getStartTime())) {
                                daySchedules.add((mChannel.getChannelSchedules().get(i)));
                            }
                        }
                        ((ChannelRowAdapter) mChannelSchedules.getAdapter()).setData(daySchedules, -1L);
                    });
            // The title uses today's weekday name, day of month, month name and year. It is set
            // right away and does not wait for the schedule load.
            LocalDate yearSelected = new LocalDate(System.currentTimeMillis());
            mDialogTitle.setText(yearSelected.dayOfWeek().getAsText() + ", " + yearSelected.dayOfMonth().getAsText()
                    + " " + yearSelected.monthOfYear().getAsText() + " " + yearSelected.year().getAsText());
        }
    }
}
