/*
 * Holds an item's type, content type, and allowed device-type and country lists.
 */
package com.pelratra.v2.repository.content.requests.videoasset.tvseries

data class MetadataItem (
    val type: String?,
    val contentType: String?,
    val allowedOnDeviceTypes: List<String>?,
    val allowedCountries: List<String>?
)
