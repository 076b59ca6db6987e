/*
 * Base type for playable content. Its constructor copies the fields common to every content kind
 * from a SerializableItem through protected setters. Subclasses call super and then set mUrl from
 * their own source field, since this class never sets it. The setters are overridable, so a
 * subclass override such as ChannelSchedule.setDescription runs here, before the subclass's own
 * field initializers.
 */
package com.pelratra.models;

public class PlayableItem {
  protected String mContentId;
  protected String mTitle;
  protected String mUrl;
  protected String mDescription;
  protected String mThumbnailUrl;
  protected String mUri;
  /**
   * Overwritten by the constructor from SerializableItem.IsLocked, which also defaults to false.
   */
  protected boolean mIsLocked = false;
  protected boolean mIsEncrypted;

  /**
   * Leaves every field null or false for subclasses that fill themselves.
   */
  protected PlayableItem() {}

  public PlayableItem(SerializableItem serializableItem) {
    setContentId(serializableItem.ContentId);
    setImageUrl(serializableItem.ThumbnailUrl);
    setTitle(serializableItem.Title);
    setIsEncrypted(serializableItem.IsEncrypted);
    setUri(serializableItem.Uri);
    setDescription(serializableItem.Description);
    setIsLocked(serializableItem.IsLocked);
  }

  protected void setIsEncrypted(boolean isEncrypted) {
    mIsEncrypted = isEncrypted;
  }

  public String getUri() {
    return mUri;
  }

  protected void setUri(String uri) {
    mUri = uri;
  }

  public String getUrl() {
    return mUrl;
  }

  protected void setUrl(String url) {
    mUrl = url;
  }

  public String getTitle() {
    return mTitle;
  }

  protected void setTitle(String title) {
    mTitle = title;
  }

  public boolean isEncrypted() {
    return mIsEncrypted;
  }

  public String getDescription() {
    return mDescription;
  }

  protected void setDescription(String description) {
    mDescription = description;
  }

  /**
   * Returns the thumbnail field written by setImageUrl.
   */
  public String getImageUrl() {
    return mThumbnailUrl;
  }

  protected void setImageUrl(String imageUrl) {
    this.mThumbnailUrl = imageUrl;
  }

  public String getContentId() {
    return mContentId;
  }

  protected void setContentId(String contentId) {
    mContentId = contentId;
  }

  public boolean getIsLocked() {
    return mIsLocked;
  }

  protected void setIsLocked(boolean isLocked) {
    mIsLocked = isLocked;
  }
}
