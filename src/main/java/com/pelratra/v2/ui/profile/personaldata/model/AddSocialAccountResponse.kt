/*
 * Gson fills responseData from the JSON key data; either field may be null.
 */
package com.pelratra.v2.ui.profile.personaldata.model

import com.google.gson.annotations.SerializedName

data class AddSocialAccountResponse(
    @SerializedName("data")
    val responseData: ResponseData?,
    val error: ErrorData?
)
