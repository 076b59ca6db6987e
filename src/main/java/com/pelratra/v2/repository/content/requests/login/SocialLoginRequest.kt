/*
 * Request body for a social login. Gson writes deviceUUID under the JSON key callback. loginType
 * and state take fixed defaults when they are not passed to the constructor.
 */
package com.pelratra.v2.repository.content.requests.login

import com.google.gson.annotations.SerializedName

data class SocialLoginRequest(
    val username: String,
    val password: SocialType,
    val language: String,
    val loginType: String = "social",
    @SerializedName("callback")
    val deviceUUID: String,
    val state: String = "Mobile Android",
    val code: Int,
    val external: String
) {
    enum class SocialType {
        Facebook, Google
    }

    /**
     * Gives each kind an integer value; no property of this request uses this type.
     */
    enum class LoginType(val value: Int) {
        REGISTRATION(0),
        AUTHORIZATION(1);
    }
}
