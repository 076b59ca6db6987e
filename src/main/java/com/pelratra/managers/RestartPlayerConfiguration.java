/*
 * Drives the player controls while replaying a past channel schedule entry. On setup it casts the
 * playing asset to a ChannelSchedule and sizes the seekbar to the schedule's span. It also shows
 * the title, the start and end clock times and the total length. On each progress update it turns
 * the seekbar position back into elapsed time for the start label, and the other player callbacks
 * take no action.
 */
package com.pelratra.managers;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelratra.models.ChannelSchedule;
import com.pelratra.models.PlayableItem;
import com.pelratra.utils.Date;
import com.pelratra.voliatv.R;
import com.telvinex.OSMPPlayer.VOCommonPlayer;

import java.text.SimpleDateFormat;

public class RestartPlayerConfiguration extends ProgramPlayerConfiguration {

	private TextView mBegginingView;
	private SimpleDateFormat mProgressDateFormat = new SimpleDateFormat("HH:mm");
	private TextView mEndingView;

	public RestartPlayerConfiguration(PlayableItem playableItem , Context context) {
		super(PlayerConfigurationType.Restart, playableItem,context);
	}

	@Override
	public void onUISetup(SparseArray<View> views) {
		mBegginingView = (TextView) views.get(R.id.tv_beggining);
		mEndingView = (TextView) views.get(R.id.tv_ending);
		ChannelSchedule schedule = (ChannelSchedule) mPlayingAsset;
		mCurrentSchedule = schedule;
		SeekBar seekbar = (SeekBar) views.get(R.id.sb_main);
		// Max is the span divided by 1000, so each seekbar step is one second when start and end
		// times are in milliseconds.
		seekbar.setMax((int) ((schedule.getEndTime() - schedule.getStartTime()) / 1000L));
		seekbar.setSecondaryProgress(getProgressBySchedule(schedule, seekbar));

		long scheduleDuration = schedule.getEndTime() - schedule.getStartTime();

		((TextView) views.get(R.id.tv_video_file_name)).setText(schedule.getTitle());

		((TextView) views.get(R.id.tv_upper_air_time)).setText(Date.formatTo(schedule.getStartTime(), "HH:mm"));
		((TextView) views.get(R.id.tv_upper_ending)).setText(Date.formatTo(schedule.getEndTime(), "HH:mm"));
		mEndingView.setText(Date.formatToDuration(scheduleDuration));
	}

	@Override
	public boolean onVideoProgressUpdate(SeekBar seekBar) {
		ChannelSchedule schedule = (ChannelSchedule) mPlayingAsset;
		long duration = schedule.getEndTime() - schedule.getStartTime();
		float progress = (float) seekBar.getProgress() / (float)seekBar.getMax();
		// Elapsed time is the seekbar fraction of the span. For a 3,600,000 span, max is 3600, so
		// progress 900 gives 0.25 and an elapsed time of 900,000.
		long achieved = (long) (duration * progress);
		mBegginingView.setText(Date.formatToDuration(achieved));
		
		return false;
	}

	@Override
	public void onPlayerComplete() {

	}

	@Override
	public void onVideoProgressDrag(SeekBar seekbar, int progress) {

	}

	@Override
	public void onVolumeScrollChange(SeekBar seekbar, int change) {

	}

	@Override
	public void onVideoScrollChange(SeekBar seekbar, VOCommonPlayer player) {

	}
	
}
