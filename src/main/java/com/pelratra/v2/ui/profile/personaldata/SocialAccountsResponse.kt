package com.pelratra.v2.ui.profile.personaldata

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "data" maps to personalData. Gson leaves it null if the key is missing, even though
 * the type is non-null.
 */
data class SocialAccountsResponse(
    @SerializedName("data")
    val personalData: Data
)

/**
 * Fixed sample response holding one Google account whose e-mail is empty.
 */
val GOOGLE_DATA = SocialAccountsResponse(
    Data(
        message = "Buuom",
        payload = listOf(
            Payload(
                email = "",
                fname = "jane",
                lname = "doe",
                photo = null,
                socialNetwork = "Google"
            )
        )
    )
)
