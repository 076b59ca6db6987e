package com.pelratra.managers.epg;

import com.pelratra.models.Channel;
import com.pelratra.models.ChannelSchedule;

/**
 * Callbacks the EPG view sends to its host for clicks, scrolling and day or range changes.
 */
public interface EPGClickListener {
	/**
	 * Called when a program item is clicked.
	 */
	void onEventClicked(int index, int programIndex, ChannelSchedule program);

	/**
	 * Called when a channel is clicked.
	 */
	void onChannelClicked(int index, Channel channel);

	/**
	 * Called when scrolling has finished.
	 */
	void onScrollFinish(long time);

	/**
	 * Called when the reset button is clicked.
	 */
	void onResetButtonClicked();

	/**
	 * Called when switching between days
	 */
	void onDaySwitched(long time);
	
	/**
	 * Reports the new minimum and maximum time the guide covers.
	 */
	void onTimeBoundaryChanged(long min, long max);
}
