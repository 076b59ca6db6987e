/*
 * Holds one language's title texts, with genres as strings and a language field.
 */
package com.pelratra.v2.repository.content.requests.videoasset.tvseries

data class TitlesItem (
    val title: String?,
    val titleBrief: String?,
    val genres: List<String>?,
    val language: String?,
    val summaryShort: String?,
    val summaryLong: String?
)
