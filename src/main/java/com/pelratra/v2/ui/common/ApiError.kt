/*
 * Lists the error kinds the UI tells apart. Each pairs a string code with a string resource id for
 * its message. IApiErrorMessage.showApiError picks the text and the way it is shown from the
 * constant itself, not from these fields.
 */
package com.pelratra.v2.ui.common

import com.pelratra.voliatv.R

/**
 * errorCode is not unique, because API_RECOVERY_ERROR_1 and API_CON_RECOVERY_ERROR_1 share one
 * code, and so do API_RECOVERY_ERROR_5 and API_CON_RECOVERY_ERROR_5. A search by code alone can't
 * tell these apart. A messageId of 0 is not a valid resource id, so it must not be passed to
 * getString.
 */
enum class ApiError(val errorCode: String, val messageId: Int) {
    EMPTY("", 0),
    API_GENERAL_ERROR("general-error", R.string.api_general_error),
    API_EM_REGISTERED("em-is-registered-by-several-contr", R.string.api_em_registered),
    API_ACCOUNT_INACTIVE("account-is-inactive",R.string.api_account_inactive),
    API_PN_REGISTERED("pn-is-registered-by-several-contr",R.string.api_pn_registered),
    API_CONTRACT_NOT_EXIST("contract-does-not-exist",R.string.api_contract_not_exist),
    API_CONNECTION_LOST("connection_lost",R.string.api_connection_lost),
    API_ANY_ERROR("error",R.string.api_any_error),
    API_LOGIN_ERROR_1("login_error_1", R.string.api_login_error_1),
    API_LOGIN_ERROR_2("login_error_2", R.string.api_login_error_2),
    API_LOGIN_ERROR_3("login_error_3", R.string.api_login_error_3),

    /**
     * Several recovery errors share a message, such as contract_message for 2 and 4 and
     * api_any_error for 3 and 6.
     */
    API_RECOVERY_ERROR_1("passwordrecovery_error_1", R.string.user_not_found),
    API_RECOVERY_ERROR_2("passwordrecovery_error_2", R.string.contract_message),
    API_RECOVERY_ERROR_3("passwordrecovery_error_3", R.string.api_any_error),
    API_RECOVERY_ERROR_4("passwordrecovery_error_4", R.string.contract_message),
    API_RECOVERY_ERROR_5("passwordrecovery_error_5", R.string.passwordrecovery_error_5),
    API_RECOVERY_ERROR_6("passwordrecovery_error_6",R.string.api_any_error),

    /**
     * These reuse the recovery codes above but carry different messages, so the constant has to be
     * chosen by context, not by code.
     */
    API_CON_RECOVERY_ERROR_1("passwordrecovery_error_1", R.string.try_agayn),
    API_CON_RECOVERY_ERROR_5("passwordrecovery_error_5", R.string.failed_data),

    API_UNAUTHORIZED("Unauthorized", 0),
    API_403("403", 0),
    API_409("409",R.string.api_any_error),
    API_CASCADE_ERROR("cascade", 0),

    /**
     * These codes match the simple names of the Java network exceptions ConnectException,
     * SocketTimeoutException and UnknownHostException.
     */
    API_CONNECT_EXCEPTION("ConnectException",0),
    API_SOCKET_TIMEOUT_EXCEPTION("SocketTimeoutException",0),
    API_UNKNOWN_HOST_EXCEPTION("UnknownHostException",0),
    API_LOCATION_EXCEPTION("LocationExceptions",0),

    API_LIFE_LOGIN_ERROR("LifeLoginError",0),

    API_NOT_ENOUGH_FUNDS_ERROR("orderTvod_error_1",0),

    API_TVOD_6_ERROR("orderTvod_error_6",0);


}
