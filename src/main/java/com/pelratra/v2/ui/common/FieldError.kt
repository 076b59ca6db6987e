/*
 * Names the validation messages for form fields. Each pairs a string resource with a numeric
 * command. Most errors come in pairs, a show variant and a matching hide variant.
 */
package com.pelratra.v2.ui.common

import com.pelratra.voliatv.R

/**
 * Across all 13 constants, command runs 0 to 12 in declaration order, so it equals ordinal. Adding
 * or reordering entries keeps that true only if the numbers are updated to match.
 */
enum class FieldError(val messageId: Int, val command: Int) {
    INVALID_PHONE(R.string.invalid_phone,0),
    INVALID_PHONE_HIDE(R.string.invalid_phone_hide,1),

    INVALID_EMAIL(R.string.invalid_email,2),
    INVALID_EMAIL_HIDE(R.string.invalid_email_hide,3),

    CONTRACT_NOT_FOUND(R.string.contract_not_found,4),
    HIDE_CONTRACT_NOT_FOUND(R.string.hide_contract_not_found,5),

    INVALID_PASSWORD(R.string.invalid_password,6),
    INVALID_PASSWORD_HIDE(R.string.invalid_password_hide,7),
    INVALID_HIDE(R.string.invalid_hide,8),

    USER_NOT_FOUND(R.string.user_not_found,9),

    FIELD_CONTRACT_NOT_EXIST(R.string.api_contract_not_exist,10),
    PASSWORD_RECOVERY_ERROR_5(R.string.passwordrecovery_error_5,11),
    CONTRACT_FIELD_EMPTY(R.string.cf_contract_empty,12)

}
