/*
 * Read-only account profile filled by Gson, with getters for each field and no setters.
 */
package com.pelratra.models;

import com.google.gson.annotations.SerializedName;
import com.pelratra.v2.repository.content.requests.lifefollow.Address;

public class UserData {
  /**
   * Declared as int, so the "userName" value must be a JSON number for Gson to parse it.
   */
  @SerializedName("userName")
  private int userName;

  @SerializedName("accountId")
  private int accountId;

  @SerializedName("customerId")
  private String customerId;

  @SerializedName("accountType")
  private String accountType;

  /**
   * The JSON key must be spelled "fistName" exactly for this field to be filled.
   */
  @SerializedName("fistName")
  private String fistName;

  @SerializedName("middleName")
  private String middleName;

  @SerializedName("lastName")
  private String lastName;

  @SerializedName("homePhone")
  private String homePhone;

  @SerializedName("workPhone")
  private String workPhone;

  /**
   * A nested JSON object mapped to the Address type from the lifefollow requests package.
   */
  @SerializedName("address")
  private Address address;

  public int getUserName() {
    return userName;
  }

  public int getAccountId() {
    return accountId;
  }

  public String getCustomerId() {
    return customerId;
  }

  public String getAccountType() {
    return accountType;
  }

  public String getFistName() {
    return fistName;
  }

  public String getMiddleName() {
    return middleName;
  }

  public String getLastName() {
    return lastName;
  }

  public String getHomePhone() {
    return homePhone;
  }

  public String getWorkPhone() {
    return workPhone;
  }

  public Address getAddress() {
    return address;
  }
}
