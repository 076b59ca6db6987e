/*
 * Gson maps a phone uniqueness reply into an optional data part or an optional error part. Each
 * part answers its question by comparing one field with a fixed constant.
 */
package com.pelratra.v2.repository.content.requests.registration

import com.google.gson.annotations.SerializedName

data class PhoneUniquenessResponse(
    @SerializedName("data")
    val data: Data? = null,
    @SerializedName("error")
    val error: Error? = null
) {
    data class Data(
        @SerializedName("message")
        val message: String? = null
    ) {
        companion object {
            const val MESSAGE_SUCCESS = "contract-is-already-registered (служебный)"
        }

        /**
         * The constant is compared first, so a null message gives false rather than throwing.
         */
        val isSuccess: Boolean
            get() = MESSAGE_SUCCESS == message
    }

    data class Error(
        @SerializedName("code")
        val code: String? = null,
        @SerializedName("message")
        val message: String? = null,
        @SerializedName("type")
        val type: String? = null
    ) {
        companion object {
            const val CODE_ALREADY_REGISTERED = "general-error_2"
        }

        val isAlreadyRegistered: Boolean
            get() = CODE_ALREADY_REGISTERED == code

        // Digits of the message, read as the contract code
        val contractCode: String?
            get() = message?.replace("[^0-9]".toRegex(), "")
    }
}
