/*
 * Gson-mapped rental details, with due date and bookmark position both 0 when the keys are absent.
 */
package com.pelratra.models;

import com.google.gson.annotations.SerializedName;

public class VodResource {
  @SerializedName("dueDate")
  public long DueDate;

  @SerializedName("bookmarkPosition")
  public int BookmarkPosition;
}
