/*
 * Holds two password strings, carried as the data field of PasswordRes.
 */
package com.pelratra.v2.repository.content.requests.getpassword

data class Data(
    val password: String,
    val passwordPortal: String
)
