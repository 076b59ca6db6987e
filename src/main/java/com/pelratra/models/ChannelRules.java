/*
 * Holds boolean flags Gson reads from a channel's rules object. Channel combines catchupTv and
 * restartTvEnabled into its single catchup flag.
 */
package com.pelratra.models;

import com.google.gson.annotations.SerializedName;

public class ChannelRules {
  @SerializedName("restartTvEnabled")
  public boolean restartTvEnabled;

  @SerializedName("catchupTv")
  public boolean catchupTv;

  @SerializedName("networkRecordable")
  public boolean networkRecordable;
}
