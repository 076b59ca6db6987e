/*
 * Gson target for a raw content JSON object. Each field maps the key named in its annotation.
 * Channel, ChannelSchedule, Notification and VodItem are all built from this one type, and each
 * reads only the fields it needs; absent keys leave null, 0 or false.
 */
package com.pelratra.models;

import com.google.gson.annotations.SerializedName;

public class SerializableItem {
  @SerializedName("closedCaptioning")
  public boolean ClosedCaptions;

  @SerializedName("thumbnail")
  public String ThumbnailUrl;

  @SerializedName("endDateTime")
  public long EndDateTime;

  @SerializedName("startDateTime")
  public long StartDateTime;

  @SerializedName("channelId")
  public String ChannelId;

  @SerializedName("title")
  public String Title;

  /**
   * Despite the field name, this is filled from the "children" key.
   */
  @SerializedName("children")
  public String ChildrenUrl;

  @SerializedName("uri")
  public String Uri;

  @SerializedName("description")
  public String Description;

  @SerializedName("contentType")
  public String ContentType;

  @SerializedName("hlsUrl")
  public String HlsUrl;

  @SerializedName("encrypted")
  public boolean IsEncrypted;

  @SerializedName("cuTvUrl")
  public String CatchupUrl;

  @SerializedName("catchupTv")
  public boolean HasCatchupTv;

  /**
   * The key is "restartTV", which differs from "restartTvEnabled" used inside ChannelRules.
   */
  @SerializedName("restartTV")
  public boolean HasRestartTv;

  @SerializedName("parentId")
  public String ParentId;

  @SerializedName("contentId")
  public String ContentId;

  @SerializedName("price")
  public int Price;

  /**
   * Filled from the "runtime" key; VodItem copies it as its duration.
   */
  @SerializedName("runtime")
  public long Duration;

  @SerializedName("genre")
  public String Genre;

  @SerializedName("releasedYear")
  public int ReleasedYear;

  @SerializedName("hd")
  public boolean HasHd;

  /**
   * Declared as Object, so Gson builds a map for a JSON object or a list for a JSON array.
   */
  @SerializedName("parentalLevel")
  public Object ParentalLevelInfo;

  @SerializedName("countryOfOrigin")
  public String CountryOfOrigin;

  @SerializedName("resource")
  public VodResource Resource;

  /**
   * Declared as Object; VodItem.setCast reads it only when Gson produced an ArrayList.
   */
  @SerializedName("castFirstName")
  public Object Cast;

  @SerializedName("channelRules")
  public ChannelRules channelRules;

  @SerializedName("vsFile")
  public String VsFile;

  @SerializedName("number")
  public int ChannelNumber;

  //parental control
  public boolean IsLocked = false;
}
