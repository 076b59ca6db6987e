/*
 * Holds an error's code, message and type as plain strings.
 */
package com.pelratra.v2.ui.profile.personaldata.model

data class ErrorData(
    val code: String,
    val message: String,
    val type: String
){
    /**
     * Match the type string against each constant's value to find a constant.
     */
    enum class Type(val value: String){
        ACCOUNT_ALREADY_ADDED( "addSocialAccount_error_1"),
        TOKEN_EXPIRED( "social_token_error_2"),
        KEYS_ERROR( "social_token_error_1")
    }
}
