/*
 * Response wrapper whose only field, data, nests the Data password pair.
 */
package com.pelratra.v2.repository.content.requests.getpassword

data class PasswordRes(
    val data: Data
)
