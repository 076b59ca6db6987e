package com.pelratra.v2.repository.content.requests.registration

/**
 * data.payload holds the new contract code; data.message the text shown for a promo contract.
 */
data class CreateSmartTVContractResponse(
    val data: Data? = null,
    val error: Error? = null
) {
    data class Data(
        val message: String? = null,
        val payload: Payload? = null
    )

    data class Payload(
        val contractCode: String? = null,
        val isSuccess: Boolean = false,
        val isPromo: Boolean = false
    )

    data class Error(
        val code: String? = null,
        val message: String? = null
    ) {
        companion object {
            const val CODE_ERROR_1 = "general-error_1"
        }

        /**
         * Only this error carries a message meant for the user.
         */
        val isError1: Boolean
            get() = CODE_ERROR_1 == code
    }
}
