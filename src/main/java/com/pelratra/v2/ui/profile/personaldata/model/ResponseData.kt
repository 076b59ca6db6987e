/*
 * Holds one non-null message, read from the data field of AddSocialAccountResponse.
 */
package com.pelratra.v2.ui.profile.personaldata.model

data class ResponseData(
    val message: String,
)
