/*
 * Request body with a single customer identifier, sent as one string field.
 */
package com.pelratra.v2.repository.content.requests.getpassword

data class PasswordReq(
    val ottCustomerId: String
)
