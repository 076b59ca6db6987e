/*
 * Immutable holder of currency, decimal-style and time-style settings plus a region flag.
 */
package com.pelratra.v2.repository.content.requests.lifefollow

data class Localization(
    val regionHospitable: Boolean,
    val currencyCharCode: String,
    val currencyPrefixed: Boolean,
    val decimalStyle: String,
    val timeStyle: String
)
