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
 * Fixed sample response holding one Google account whose socialId is empty.
 */
val GOOGLE_DATA = SocialAccountsResponse(
    Data(
        userGroup = "Buuom",
        socialAccounts = listOf(
            Payload(
                nickname = "sample.user",
                firstName = "jane",
                lastname = "doe",
                socialId = "",
                networkName = "Google"
            )
        )
    )
)
