/*
 * Login error fields, all nullable, with timestamp typed as Date rather than String.
 */
package com.pelratra.v2.repository.content.requests.login

import java.util.Date

data class LoginErrorBody(
    val timestamp: Date?,
    val status: Int?,
    val error: String?,
    val exception: String?,
    val message: String?,
    val errorCode: String?,
    val path: String?
)
