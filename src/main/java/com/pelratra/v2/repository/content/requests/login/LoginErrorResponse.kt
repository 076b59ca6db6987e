/*
 * Login error shape for Gson, with an explicit JSON name on every field.
 */
package com.pelratra.v2.repository.content.requests.login

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so Kotlin also generates a no-argument constructor.
 */
data class LoginErrorResponse(
    @SerializedName("timestamp") val timestamp: String? = null,
    @SerializedName("status") val status: Int? = null,
    @SerializedName("error") val error: String? = null,
    @SerializedName("exception") val exception: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("errorCode") val errorCode: String? = null
)
