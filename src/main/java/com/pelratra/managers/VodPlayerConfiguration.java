/*
 * Sets up and updates the player controls for a VOD item. Setup shows the title and hides the
 * menu, guide and favourites buttons. It shows both time labels and resets an enabled, fully
 * visible seekbar whose max is the item duration. Progress updates turn the seekbar position into
 * elapsed time for the start label, and the other callbacks take no action.
 */
package com.pelratra.managers;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelratra.models.PlayableItem;
import com.pelratra.models.VodItem;
import com.pelratra.utils.Date;
import com.pelratra.voliatv.R;
import com.telvinex.OSMPPlayer.VOCommonPlayer;

public class VodPlayerConfiguration extends PlayerConfiguration {
	
	private TextView mBegginingView;
	private TextView mEndingView;

	public VodPlayerConfiguration(PlayableItem playingAsset,Context context) {
		super(PlayerConfigurationType.Vod,playingAsset,context);
	}

	@Override
	public void onUISetup(SparseArray<View> views) {
		mContext.getResources().getDisplayMetrics();
		TextView fileNameView = (TextView) views.get(R.id.tv_video_file_name);
		fileNameView.setText(mPlayingAsset.getTitle());

		mBegginingView = (TextView) views.get(R.id.tv_beggining);
		mEndingView = (TextView) views.get(R.id.tv_ending);
		views.get(R.id.btn_toggle_menu).setVisibility(View.GONE);
		views.get(R.id.btn_full_epg).setVisibility(View.GONE);
		views.get(R.id.btn_show_favourites).setVisibility(View.GONE);
		mBegginingView.setVisibility(View.VISIBLE);
		mEndingView.setVisibility(View.VISIBLE);

		// setup vod item

		VodItem schedule = (VodItem) mPlayingAsset;
		SeekBar seekbar = (SeekBar) views.get(R.id.sb_main);
		// getDuration is treated as seconds here: the seekbar moves one step per second, and the
		// duration is scaled by 1000 before formatting.
		seekbar.setMax((int) schedule.getDuration());
		mBegginingView.setText("00:00:00");
		mEndingView.setText(Date.formatToDuration(schedule.getDuration() * 1000L));

		// Alpha 255 makes the thumb fully opaque.
		seekbar.getThumb().setAlpha(255);
		seekbar.setEnabled(true);
		seekbar.setSecondaryProgress(0);
		seekbar.setProgress(0);
		seekbar.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onVideoProgressUpdate(SeekBar seekBar) {
		
		long duration = ((VodItem) mPlayingAsset).getDuration();
		float progress = (float) seekBar.getProgress() / (float)seekBar.getMax();
		// For a 5400-second item at progress 2700, the fraction is 0.5, giving 2700 seconds, which
		// is scaled by 1000 before display.
		long achieved = (long) (duration * progress);
		
		mBegginingView.setText(Date.formatToDuration(achieved * 1000L));
		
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
