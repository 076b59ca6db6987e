/*
 * Login error with non-null timestamp, status, error, exception and message, a nullable errorCode,
 * and a table of known code strings.
 */
package com.pelratra.v2.repository.content.requests.login

data class LoginErrorRes(
    val timestamp: String,
    val status: Int,
    val error: String,
    val exception: String,
    val message: String,
    val errorCode: String?
) {
    /**
     * Each constant carries its string in value, and most strings differ from the constant names,
     * e.g. ACCOUNT_INACTIVE holds "account-is-inactive".
     */
    enum class LoginErrorCode(val value: String) {
        NOT_FOUND_IN_DB("login_error_4"),
        MISSING_PROFILE_EMAIL("login_error_5"),
        MISSING_EMAIL_PERMISSION("login_error_6"),
        TOKEN_EXPIRED("social_token_error_2"),
        KEYS_ERROR("social_token_error_1"),
        ACCOUNT_INACTIVE("account-is-inactive"),
        UNSUPPORTED_AUTHORIZATION_METHOD("login_error_7")
    }
}
