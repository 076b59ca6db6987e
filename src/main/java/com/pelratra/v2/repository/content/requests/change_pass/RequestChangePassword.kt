/*
 * Gson body for a password change: a contract code, the old password and the new one, each empty
 * until set.
 */
package com.pelratra.v2.repository.content.requests.change_pass

import com.google.gson.annotations.SerializedName

data class RequestChangePassword(
    @SerializedName("contractCode") var contractCode: String = "",
    @SerializedName("oldPwd") var oldPwd: String = "",
    @SerializedName("pwd") var pwd: String = ""
)
