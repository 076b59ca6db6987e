package com.pelratra.v2.repository.content.requests.registration

/**
 * data.message is set on success; error otherwise.
 */
data class PasswordRecoveryResponse(
    val data: Data? = null,
    val error: PhoneUniquenessResponse.Error? = null
) {
    data class Data(
        val message: String? = null
    )
}
