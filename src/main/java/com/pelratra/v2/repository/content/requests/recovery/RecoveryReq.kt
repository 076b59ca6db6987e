/*
 * Recovery request body; the primary constructor leaves externalRef null, and the secondary one
 * delegates first and then sets it.
 */
package com.pelratra.v2.repository.content.requests.recovery

data class RecoveryReq(
    val login: String,
    val loginType: String,
    val partnerName: String,
    val country: String,
    val language: String
) {
    /**
     * Declared outside the primary constructor, so the generated equals, hashCode, copy and
     * toString ignore it.
     */
    var externalRef: String? = null

    constructor(login: String, loginType: String, partnerName: String, country: String, externalRef: String?, language: String) : this(
        login, loginType, partnerName, country, language
    ) {
        this.externalRef = externalRef
    }
}
