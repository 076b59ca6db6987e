/*
 * Holds guide data as a channel list plus a parallel list of schedule lists, both taken from one
 * map, and serves them through a filter. With FILTER_ALL, lookups use these two lists. With
 * favourites or history, lookups use a channel list built by Utils and read each channel's own
 * schedules. setData does not rebuild that filtered list, but refresh reapplies the current
 * filter.
 */
package com.pelratra.managers.epg;

import com.pelratra.models.Channel;
import com.pelratra.models.ChannelSchedule;
import com.pelratra.utils.Utils;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EPGDataImpl implements EPGData {

	private List<Channel> channels = Lists.newArrayList();
	private List<Channel> mFilteredList = new ArrayList<Channel>();
	private List<List<ChannelSchedule>> events = Lists.newArrayList();
	private int mAppliedFilter = EPGData.FILTER_ALL;

	public EPGDataImpl(Map<Channel, List<ChannelSchedule>> data) {
		setData(data);
	}

	@Override
	public Channel getChannel(int index) {
		if (mAppliedFilter != EPGData.FILTER_ALL) {
			return mFilteredList.get(index);
		} else {
			return channels.get(index);
		}

	}

	@Override
	public List<ChannelSchedule> getEvents(int channelIndex) {
		if (mAppliedFilter != EPGData.FILTER_ALL) {
			return mFilteredList.get(channelIndex).getChannelSchedules();
		} else {
			return events.get(channelIndex);
		}
	}

	@Override
	public ChannelSchedule getEvent(int channelIndex, int eventIndex) {
		if (mAppliedFilter != EPGData.FILTER_ALL) {
			return mFilteredList.get(channelIndex).getChannelSchedules().get(eventIndex);
		} else {
			return events.get(channelIndex).get(eventIndex);
		}
	}

	@Override
	public void setFilter(int itemId) {
		mAppliedFilter = itemId;
		// An id outside the three filters is stored but leaves the previous filtered list in
		// place, and the getters keep using that list.
		switch (itemId) {
		case EPGData.FILTER_ALL:
			mFilteredList = new ArrayList<Channel>();
			break;
		case EPGData.FILTER_FAVOURITES:
			mFilteredList = Utils.getFavourites(channels);
			break;
		case EPGData.FILTER_HISTORY:
			mFilteredList = Utils.getHistory(channels);
			break;
		}
	}
	
	public void refresh() {
		setFilter(mAppliedFilter);
	}

	@Override
	public void setData(Map<Channel, List<ChannelSchedule>> data) {
		// Channel i pairs with value list i only because keySet and values walk the map in the
		// same order.
		channels = Lists.newArrayList(data.keySet());
		events = Lists.newArrayList(data.values());
	}

	@Override
	public int getChannelCount() {
		if (mAppliedFilter != EPGData.FILTER_ALL) {
			return mFilteredList.size();
		} else {
			return channels.size();
		}
	}

	@Override
	public boolean hasData() {
		// Checks the unfiltered channels, so this can be true while the filtered count is zero.
		return !channels.isEmpty();
	}
}
