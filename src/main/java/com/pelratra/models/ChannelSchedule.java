/*
 * Represents one scheduled programme on a channel, built from a SerializableItem. It adds start
 * and end times, the owning channel id, restart and catchup flags, and uses the catchup URL as its
 * playable URL.
 */
package com.pelratra.models;

public class ChannelSchedule extends PlayableItem {
  protected long mStartTime;
  protected long mEndTime;
  protected String mChannelId;
  protected boolean mHasRestartTv;
  protected boolean mHasCatchupTv;

  public ChannelSchedule(SerializableItem serializableItem) {
    super(serializableItem);
    setStartTime(serializableItem.StartDateTime);
    setEndTime(serializableItem.EndDateTime);
    setChannelId(serializableItem.ChannelId);
    setHasRestartTv(serializableItem.HasRestartTv);
    setHasCatchupTv(serializableItem.HasCatchupTv);
    // The playable URL comes from CatchupUrl here, while Channel takes HlsUrl from the same item
    // type.
    setUrl(serializableItem.CatchupUrl);
  }

  private void setHasCatchupTv(boolean hasCatchupTv) {
    mHasCatchupTv = hasCatchupTv;
  }

  /**
   * Widens the inherited protected setter to public, so code outside the models package can
   * replace a schedule's description.
   */
  @Override
  public void setDescription(String description) {
    mDescription = description;
  }

  public boolean hasCatchupTv() {
    return mHasCatchupTv;
  }

  private void setHasRestartTv(boolean hasRestartTv) {
    mHasRestartTv = hasRestartTv;
  }

  public boolean hasRestartTv() {
    return mHasRestartTv;
  }

  public long getStartTime() {
    return mStartTime;
  }

  private void setStartTime(long startTime) {
    mStartTime = startTime;
  }

  public long getEndTime() {
    return mEndTime;
  }

  private void setEndTime(long endTime) {
    mEndTime = endTime;
  }

  public String getChannelId() {
    return mChannelId;
  }

  private void setChannelId(String channelId) {
    mChannelId = channelId;
  }

  /**
   * Compares against System.currentTimeMillis(), so start and end must be epoch milliseconds for
   * this to be meaningful. Both bounds are inclusive: with start 1000 and end 2000, a now of
   * exactly 2000 returns true.
   */
  public boolean isCurrent() {
    long now = System.currentTimeMillis();
    return now >= mStartTime && now <= mEndTime;
  }
}
