/*
 * Request fields: contractCode, subTmCode and language, all required non-null strings.
 */
package com.pelratra.v2.repository.content.requests.deactivatesubtm

data class DeactivateSubTmReq(
    val contractCode: String,
    val subTmCode: String,
    val language: String
)
