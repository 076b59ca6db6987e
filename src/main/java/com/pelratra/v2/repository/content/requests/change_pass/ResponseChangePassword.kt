/*
 * Gson model of a password change reply, with a success message under data and error details under
 * error; each stays null when missing.
 */
package com.pelratra.v2.repository.content.requests.change_pass

import com.google.gson.annotations.SerializedName

class ResponseChangePassword(
    @SerializedName("data") var data: Data? = null,
    @SerializedName("error") var error: Error? = null
) {

    data class Data(
        @SerializedName("message") var message: String = ""
    )

    /**
     * Absent error keys keep their empty-string defaults.
     */
    data class Error(
        @SerializedName("code") var code: String = "",
        @SerializedName("message") var message: String = "",
        @SerializedName("messageDetailed") var messageDetailed: String = "",
        @SerializedName("type")var type: String = ""
    )
}
