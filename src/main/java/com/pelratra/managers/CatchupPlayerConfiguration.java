/*
 * Sets up the player screen for a catch-up programme, built from the ChannelSchedule held as the
 * playing asset. onUISetup sizes the seek bar to the programme's length divided by 1000, fills the
 * title, start and end times, and shows a total duration beside a zero position.
 * onVideoProgressUpdate turns the seek bar's fraction back into an elapsed duration for the
 * position label. The drag, scroll, volume and completion callbacks do nothing.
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

public class CatchupPlayerConfiguration extends ProgramPlayerConfiguration {

	private TextView mBegginingView;
	private TextView mEndingView;

	public CatchupPlayerConfiguration(PlayableItem item, Context context) {
		super(PlayerConfigurationType.Catchup, item, context);
	}

	@Override
	public void onUISetup(SparseArray<View> playerViews) {

		mBegginingView = ((TextView) playerViews.get(R.id.tv_beggining));
		mEndingView = ((TextView) playerViews.get(R.id.tv_ending));

		// The restart button is hidden, not removed, so the layout keeps its space.
		playerViews.get(R.id.btn_restart).setVisibility(View.INVISIBLE);

		// Requires the playable item to be a ChannelSchedule; any other type fails this cast.
		ChannelSchedule currentSchedule = ((ChannelSchedule)mPlayingAsset);
		// Stores the schedule in the inherited field.
		mCurrentSchedule = currentSchedule;

		SeekBar playerProgress = (SeekBar) playerViews.get(R.id.sb_main);
		playerProgress.setVisibility(View.VISIBLE);

		// The bar's maximum is the schedule span divided by 1000. A span of 5,400,000 gives a
		// maximum of 5400.
		long totalTime = (currentSchedule.getEndTime() - currentSchedule.getStartTime()) / 1000;

		playerProgress.setMax((int)totalTime);
		playerProgress.setEnabled(true);
		playerProgress.setSecondaryProgress(0);

		playerProgress.setProgress(0);

		setupInfoPanel(playerViews, currentSchedule);

		((TextView)playerViews.get(R.id.tv_video_file_name)).setText(currentSchedule.getTitle());

		((TextView)playerViews.get(R.id.tv_upper_air_time)).setText(Date.formatTo(currentSchedule.getStartTime(), "HH:mm"));
		((TextView)playerViews.get(R.id.tv_upper_ending)).setText(Date.formatTo(currentSchedule.getEndTime(), "HH:mm"));

		long duration = (currentSchedule.getEndTime() - currentSchedule.getStartTime());

		mEndingView.setVisibility(View.VISIBLE);
		mBegginingView.setVisibility(View.VISIBLE);

		mEndingView.setText(Date.formatToDuration(duration));

		// The elapsed label starts at zero because the seek bar is set to 0 above.
		mBegginingView.setText("00:00:00");

	}

	private void setupInfoPanel(final SparseArray<View> playerViews, ChannelSchedule currentSchedule) {
	}

	@Override
	public boolean onVideoProgressUpdate(SeekBar playerProgress) {

		ChannelSchedule currentSchedule = ((ChannelSchedule)mPlayingAsset);

		long difference = currentSchedule.getEndTime() - currentSchedule.getStartTime();

		// The fraction of the bar moved is scaled back onto the full span. Progress 2700 of a 5400
		// maximum gives 0.5, and a 5,400,000 span then gives 2,700,000.
		float progress = (float)playerProgress.getProgress() / (float)playerProgress.getMax();

		long currentPos = (long) (difference * progress);
		mBegginingView.setText(Date.formatToDuration(currentPos));

		// Always returns false.
		return false;
	}

	@Override
	public void onVideoProgressDrag(SeekBar seekBar, int progress) {
	}

	@Override
	public void onVolumeScrollChange(SeekBar v, int scrollY) {
	}

	@Override
	public void onVideoScrollChange(SeekBar v, VOCommonPlayer player) {
	}

	@Override
	public void onPlayerComplete() {
	}
	
}
