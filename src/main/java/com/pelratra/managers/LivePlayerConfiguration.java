/*
 * Drives the player controls for a live channel. It finds the channel's schedule entry that is
 * airing now and shows its title, elapsed time from zero and total length. It also scales the seek
 * bar in seconds of that programme. Seeking and the restart button are enabled only when the entry
 * offers catch-up or restart. onUISetup must run first, because it binds the views from the
 * SparseArray that onVideoProgressUpdate later uses. When no entry is held, or the held one is no
 * longer current, onVideoProgressUpdate searches the schedule again; otherwise it only refreshes
 * the elapsed label.
 */
package com.pelratra.managers;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelratra.models.Channel;
import com.pelratra.models.ChannelSchedule;
import com.pelratra.models.PlayableItem;
import com.pelratra.utils.Date;
import com.pelratra.voliatv.R;
import com.telvinex.OSMPPlayer.VOCommonPlayer;

import java.text.SimpleDateFormat;

public class LivePlayerConfiguration extends ProgramPlayerConfiguration {

    private static final int SCHEDULED_VIEW_ID = R.id.rv_channel_schedule;


    private View mRestartButton;
    private TextView mUpperAirTime;
    private TextView mVideoFileName;
    private TextView mUpperEnding;
    private View mUpperOverlay;
    private SeekBar mSeekBar;
    private TextView mBegginingView;
    private TextView mEndingView;

    private final SimpleDateFormat mProgressDateFormat = new SimpleDateFormat("HH:mm");

    public LivePlayerConfiguration(PlayableItem playableItem, Context context) {
        // Passes the Live configuration type to the parent along with the item and context.
        super(PlayerConfiguration.PlayerConfigurationType.Live, playableItem, context);
    }

    @Override
    public void onPlayerComplete() {
    }

    @Override
    public void onVideoProgressDrag(SeekBar seekBar, int progress) {

    }

    @Override
    public void onVideoScrollChange(SeekBar seekBar, VOCommonPlayer player) {
        if (seekBar.getProgress() < seekBar.getSecondaryProgress()) {
        }
    }

    @Override
    public void onVolumeScrollChange(SeekBar seekBar, int playerVolumeLevel) {
    }

    @Override
    public boolean onVideoProgressUpdate(SeekBar seekBar) {
        // The search runs only when no entry is held yet or the held one has stopped airing, so
        // the schedule is not scanned on every tick.
        if (mCurrentSchedule == null || !mCurrentSchedule.isCurrent()) {
            ChannelSchedule currentSchedule = null;
            // The playing item must be a Channel, or this cast throws.
            Channel channel = (Channel) mPlayingAsset;
            // The first entry whose isCurrent() is true wins.
            for (int i = 0; i < channel.getChannelSchedules().size(); i++) {
                ChannelSchedule schedule = (ChannelSchedule) channel.getChannelSchedules().get(i);
                if (schedule.isCurrent()) {
                    currentSchedule = (ChannelSchedule) channel.getChannelSchedules().get(i);
                    break;
                }
            }
            if (currentSchedule != null) {
                mCurrentSchedule = currentSchedule;
                long ending = mCurrentSchedule.getEndTime() - mCurrentSchedule.getStartTime();
                mEndingView.setText(Date.formatToDuration(ending));
                mBegginingView.setText("00:00:00");
                setupInfoPanel(mCurrentSchedule);
                // End minus start is divided by 1000, so the bar counts seconds; for example an
                // entry of 5,400,000 ms gives a max of 5400.
                mSeekBar.setMax((int) ((mCurrentSchedule.getEndTime() - mCurrentSchedule.getStartTime()) / 1000));
                int progress = getProgressBySchedule(mCurrentSchedule, mSeekBar);
                // A zero result is raised to 1 here, though onUISetup applies no such adjustment.
                if (progress == 0) {
                    progress = 1;
                }
                mVideoFileName.setText(currentSchedule.getTitle());
                mRestartButton.setVisibility(View.VISIBLE);
                mSeekBar.setVisibility(View.VISIBLE);
                mBegginingView.setVisibility(View.VISIBLE);
                mEndingView.setVisibility(View.VISIBLE);
                // This overrides the VISIBLE set just above, so the button ends up shown only for
                // entries with catch-up or restart.
                mRestartButton.setVisibility(mCurrentSchedule.hasCatchupTv() || mCurrentSchedule.hasRestartTv() ? View.VISIBLE : View.GONE);
                // The thumb is fully opaque (255) when seeking is allowed and dimmed (100) when it
                // is not.
                mSeekBar.getThumb().setAlpha(mCurrentSchedule.hasRestartTv() || mCurrentSchedule.hasCatchupTv() ? 255 : 100);
                mSeekBar.setEnabled(mCurrentSchedule.hasRestartTv() || mCurrentSchedule.hasCatchupTv());
                // Primary and secondary progress both start at the same position.
                mSeekBar.setSecondaryProgress(progress);
                mSeekBar.setProgress(progress);
                // Returns true only when a new current entry was just applied; it returns false
                // when none is found and when only the label is refreshed.
                return true;
            }
            return false;
        } else {
            // Elapsed time is the entry length times the bar's fraction; with length 5,400,000 and
            // progress 2700 of 5400 it gives 2,700,000.
            long progressTime = (long) ((mCurrentSchedule.getEndTime() - mCurrentSchedule.getStartTime()) *
                    ((float) seekBar.getProgress() / seekBar.getMax()));
            mBegginingView.setText(Date.formatToDuration(progressTime));
        }
        return false;
    }

    @Override
    public void onUISetup(SparseArray<View> playerViews) {
        mContext.getResources().getDisplayMetrics();
        ChannelSchedule currentSchedule = null;
        Channel channel = (Channel) mPlayingAsset;

        for (int i = 0; i < channel.getChannelSchedules().size(); i++) {
            ChannelSchedule schedule = (ChannelSchedule) channel.getChannelSchedules().get(i);
            if (schedule.isCurrent()) {
                currentSchedule = (ChannelSchedule) channel.getChannelSchedules().get(i);
                break;

            }
        }
        // All of these ids must be present in the map, because the views are used below without
        // null checks.
        mBegginingView = (TextView) playerViews.get(R.id.tv_beggining);
        mEndingView = (TextView) playerViews.get(R.id.tv_ending);
        mSeekBar = (SeekBar) playerViews.get(R.id.sb_main);
        mSeekBar.setVisibility(View.VISIBLE);

        mVideoFileName = (TextView) playerViews.get(R.id.tv_video_file_name);
        mUpperAirTime = (TextView) playerViews.get(R.id.tv_upper_air_time);
        mUpperEnding = (TextView) playerViews.get(R.id.tv_upper_ending);
        mRestartButton = playerViews.get(R.id.btn_restart);
        mUpperOverlay = playerViews.get(R.id.top_overlay);
        // The context must implement PlayableItemInteractable; a tap passes the entry held at that
        // moment with action 0, and does nothing when none is held.
        mUpperOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCurrentSchedule != null) {
                    ((PlayableItemInteractable) mContext).onClick(mCurrentSchedule, 0);

                }
            }
        });
        if (currentSchedule != null) {
            mCurrentSchedule = currentSchedule;
            setupInfoPanel(currentSchedule);
            mVideoFileName.setVisibility(View.VISIBLE);
            mUpperAirTime.setVisibility(View.VISIBLE);
            mUpperEnding.setVisibility(View.VISIBLE);
            mEndingView.setVisibility(View.VISIBLE);
            mBegginingView.setVisibility(View.VISIBLE);

            mSeekBar.setVisibility(View.VISIBLE);
            long ending = mCurrentSchedule.getEndTime() - mCurrentSchedule.getStartTime();
            mEndingView.setText(Date.formatToDuration(ending));
            mBegginingView.setText("00:00:00");
            mSeekBar.setMax((int) ((currentSchedule.getEndTime() - currentSchedule.getStartTime()) / 1000));
            int progress = getProgressBySchedule(currentSchedule, mSeekBar);
            mSeekBar.getThumb().setAlpha(mCurrentSchedule.hasRestartTv() || mCurrentSchedule.hasCatchupTv() ? 255 : 100);
            mSeekBar.setEnabled(currentSchedule.hasRestartTv() || currentSchedule.hasCatchupTv());
            mSeekBar.setSecondaryProgress(progress);
            mSeekBar.setProgress(progress);
            if (mCurrentSchedule.hasCatchupTv() || mCurrentSchedule.hasRestartTv()) {
                playerViews.get(R.id.btn_restart).setVisibility(View.VISIBLE);
            } else {
                playerViews.get(R.id.btn_restart).setVisibility(View.GONE);
            }

        } else {
            // The seek bar is made INVISIBLE, so it keeps its layout space, while the labels and
            // restart button are GONE.
            mSeekBar.setVisibility(View.INVISIBLE);
            mVideoFileName.setVisibility(View.GONE);
            mUpperAirTime.setVisibility(View.GONE);
            mUpperEnding.setVisibility(View.GONE);
            mBegginingView.setVisibility(View.GONE);
            mEndingView.setVisibility(View.GONE);
            playerViews.get(R.id.btn_restart).setVisibility(View.GONE);
            mSeekBar.setEnabled(false);
            mSeekBar.setSecondaryProgress(0);
            mSeekBar.setProgress(0);
        }
    }

    private void setupInfoPanel(final ChannelSchedule channelSchedule) {
    }
}
