/*
 * Gives read access to guide data as channels and their schedules, indexed through the applied
 * filter. Once a filter is set, channel indexes and counts refer only to the filtered channels.
 */
package com.pelratra.managers.epg;

import com.pelratra.models.Channel;
import com.pelratra.models.ChannelSchedule;
import com.pelratra.voliatv.R;

import java.util.List;
import java.util.Map;

public interface EPGData {
	/**
	 * Filter values are menu item ids.
	 */
	static final int FILTER_ALL = R.id.item_all;
	static final int FILTER_FAVOURITES = R.id.item_favourites;
	static final int FILTER_HISTORY = R.id.item_history;
	
	Channel getChannel(int index);
	List<ChannelSchedule> getEvents(int channelIndex);
	ChannelSchedule getEvent(int channelIndex, int eventIndex);
	void setFilter(int itemId);
	void setData(Map<Channel, List<ChannelSchedule>> data);
	
	/**
	 * Get channel count for the applied filter
	 * 
	 * @return channel Count
	 */
	int getChannelCount();
	boolean hasData();
}
