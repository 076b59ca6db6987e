/*
 * Represents a video-on-demand entry, either a category or an asset, built from a
 * SerializableItem. It takes its playable URL from VsFile and derives its content id from the URI
 * by removing a known API path prefix. Its title can carry an optional prefix. Due date and
 * bookmark come from a nested resource that is created on demand when a bookmark is written.
 */
package com.pelratra.models;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

public class VodItem extends PlayableItem {
  /**
   * The path prefixes removed by getUriId to leave the bare id.
   */
  private static final String URI_PREFIX_ASSET = "/api/content/item/vod/";
  private static final String URI_PREFIX = "/api/content/item/category/";
  protected long mDuration;
  protected String mParentId;
  protected int mReleaseYear;
  protected String mGenre;
  protected String mParentalRating;
  protected String mCastNames;
  protected boolean mHasClosedCaptions;
  protected VodResource mResource;
  private float mPrice;
  private String mContentType;
  protected String mChildrenUrl;
  protected boolean mHasHd;
  protected String mCountryOfOrigin;
  protected String mPrefix;

  /**
   * Affects only what getTitle returns; null means no prefix.
   */
  public void setPrefix(String prefix) {
    this.mPrefix = prefix;
  }

  public VodItem(SerializableItem serializableItem) {
    super(serializableItem);
    setContentType(serializableItem.ContentType);
    // The int price from JSON is widened to float.
    setPrice(serializableItem.Price);
    setUrl(serializableItem.VsFile);
    setParentId(serializableItem.ParentId);
    setChildrenUrl(serializableItem.ChildrenUrl);
    setDuration(serializableItem.Duration);
    setGenre(serializableItem.Genre);
    setReleaseYear(serializableItem.ReleasedYear);
    setHasHd(serializableItem.HasHd);
    setParentalRating(serializableItem.ParentalLevelInfo);
    setCountryOfOrigin(serializableItem.CountryOfOrigin);
    mResource = serializableItem.Resource;
    setHasClosedCaptions(serializableItem.ClosedCaptions);
    // Skipped when no cast was parsed; setCast also ignores any value that is not an ArrayList.
    if (serializableItem.Cast != null) setCast(serializableItem.Cast);
  }

  /**
   * Prepends the prefix to the stored title. With prefix "2. " and title "Intro" the result is "2.
   * Intro". A null stored title is appended by StringBuilder as the text "null".
   */
  @Override
  public String getTitle() {
    StringBuilder sb = new StringBuilder();
    final String prefix = mPrefix == null ? "" : mPrefix;
    sb.append(prefix);
    sb.append(super.getTitle());
    return sb.toString();
  }

  public long getDuration() {
    return mDuration;
  }

  protected void setDuration(long duration) {
    mDuration = duration;
  }

  public String getChildrenUrl() {
    return mChildrenUrl;
  }

  protected void setChildrenUrl(String childrenUrl) {
    this.mChildrenUrl = childrenUrl;
  }

  public String getParentId() {
    return mParentId;
  }

  protected void setParentId(String parentId) {
    mParentId = parentId;
  }

  /**
   * Only the exact string "CATEGORY" maps to Category; any other value, including "category", maps
   * to Asset. A null content type throws a NullPointerException here.
   */
  public VodItemTypes getContentType() {
    return mContentType.equals("CATEGORY") ? VodItemTypes.Category : VodItemTypes.Asset;
  }

  protected void setContentType(String contentType) {
    this.mContentType = contentType;
  }

  /**
   * The category prefix is checked first, and replace removes every occurrence of it.
   * "/api/content/item/category/42" gives "42", while a URI with neither prefix is returned
   * unchanged. A null URI throws a NullPointerException.
   */
  public String getUriId() {
    String uri = super.getUri();
    if (uri.contains(URI_PREFIX)) {
      return uri.replace(URI_PREFIX, "");
    } else if (uri.contains(URI_PREFIX_ASSET)) {
      return uri.replace(URI_PREFIX_ASSET, "");
    } else {
      return uri;
    }
  }

  public float getPrice() {
    return mPrice;
  }

  protected void setPrice(float price) {
    mPrice = price;
  }

  public int getReleaseYear() {
    return mReleaseYear;
  }

  protected void setReleaseYear(int releaseYear) {
    mReleaseYear = releaseYear;
  }

  public String getGenre() {
    return mGenre;
  }

  protected void setGenre(String genre) {
    mGenre = genre;
  }

  public boolean hasClosedCaptions() {
    return mHasClosedCaptions;
  }

  protected void setHasClosedCaptions(boolean hasClosedCaptions) {
    mHasClosedCaptions = hasClosedCaptions;
  }

  public String getCastNames() {
    return mCastNames;
  }

  /**
   * Returns 0 when the item came without a resource.
   */
  public long dueDate() {
    if (mResource != null) return mResource.DueDate;
    return 0;
  }

  public int getBookmarkPosition() {
    if (mResource != null) return mResource.BookmarkPosition;
    return 0;
  }

  /**
   * Creates an empty resource when none exists, so dueDate() then returns 0.
   */
  public void setBookmarkPosition(int bookmarkPosition) {
    if (mResource == null) {
      mResource = new VodResource();
    }
    mResource.BookmarkPosition = bookmarkPosition;
  }

  protected void setHasHd(boolean hasHd) {
    mHasHd = hasHd;
  }

  public boolean hasHd() {
    return mHasHd;
  }

  /**
   * Returns the id derived from the URI instead of mContentId. For URI "/api/content/item/vod/7"
   * this gives "7" whatever the contentId key held.
   */
  @Override
  public String getContentId() {
    return getUriId();
  }

  public enum VodItemTypes {
    Category,
    Asset
  }

  public String getParentalRating() {
    return mParentalRating;
  }

  protected void setParentalRating(Object parentalLevelInfo) {
    // TODO parse
    if (parentalLevelInfo instanceof LinkedTreeMap) {}
  }

  /**
   * Keeps only the "value" entry of the first list element. It expects that element to be a
   * LinkedTreeMap and the value to be a String; otherwise the casts throw ClassCastException. An
   * empty list leaves mCastNames null.
   */
  protected void setCast(Object castFirstName) {
    if (castFirstName instanceof ArrayList) {
      ArrayList arrayList = (ArrayList) castFirstName;
      if (arrayList.size() > 0) {
        LinkedTreeMap map = (LinkedTreeMap) arrayList.get(0);
        mCastNames = (String) map.get("value");
      }
    }
  }

  public String getCountryOfOrigin() {
    return mCountryOfOrigin;
  }

  public void setCountryOfOrigin(String countryOfOrigin) {
    this.mCountryOfOrigin = countryOfOrigin;
  }
}
