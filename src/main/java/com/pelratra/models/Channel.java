/*
 * Represents a live channel built from a deserialized SerializableItem. It keeps the channel
 * number, uses the HLS URL as its playable URL, and derives a catchup flag from the item's channel
 * rules. It also holds a list of schedule entries kept sorted by start time.
 */
package com.pelratra.models;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Channel extends PlayableItem {
  protected int mChannelNumber;
  /**
   * Starts empty rather than null, so getChannelSchedules never returns null.
   */
  private ArrayList<ChannelSchedule> mChannelSchedules = new ArrayList<>();
  private boolean mHasCatchupTv;

  public Channel(SerializableItem serializableItem) {
    super(serializableItem);
    setChannelNumber(serializableItem.ChannelNumber);
    // True when rules are present and either flag is set. For example, catchupTv false with
    // restartTvEnabled true gives true, while a missing channelRules object gives false.
    setHasCatchupTv(
        serializableItem.channelRules != null
            && (serializableItem.channelRules.catchupTv
                || serializableItem.channelRules.restartTvEnabled));
    setUrl(serializableItem.HlsUrl);
  }

  /**
   * Returns the internal list itself. Items a caller adds directly are not sorted.
   */
  public ArrayList<ChannelSchedule> getChannelSchedules() {
    return mChannelSchedules;
  }

  /**
   * Appends to the existing entries rather than replacing them, so calling it twice with the same
   * list keeps both copies. The whole list is re-sorted after each call. Collections.sort is
   * stable, so entries with equal start times keep their insertion order.
   */
  public void setChannelSchedules(ArrayList<ChannelSchedule> channelSchedules) {
    mChannelSchedules.addAll(channelSchedules);
    // keep schedules ordered by start time
    Collections.sort(
        mChannelSchedules,
        new Comparator<ChannelSchedule>() {
          @Override
          public int compare(ChannelSchedule lhs, ChannelSchedule rhs) {
            // Compares with explicit checks instead of subtracting the long times, which could not
            // be returned as an int without losing sign or range.
            if (lhs.getStartTime() > rhs.getStartTime()) {
              return 1;
            } else if (lhs.getStartTime() < rhs.getStartTime()) {
              return -1;
            } else {
              return 0;
            }
          }
        });
  }

  public int getChannelNumber() {
    return mChannelNumber;
  }

  private void setChannelNumber(int channelNumber) {
    mChannelNumber = channelNumber;
  }

  private void setHasCatchupTv(boolean hasCatchupTv) {
    mHasCatchupTv = hasCatchupTv;
  }

  public boolean hasCatchupTv() {
    return mHasCatchupTv;
  }
}
