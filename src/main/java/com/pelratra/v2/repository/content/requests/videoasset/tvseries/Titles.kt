/*
 * Groups per-language title entries under RU, UA and EN, any of which may be null.
 */
package com.pelratra.v2.repository.content.requests.videoasset.tvseries

/**
 * Each field uses the TitlesItem type from the series subpackage, not the same-named class in this
 * package.
 */
data class Titles(
    val RU: com.pelratra.v2.repository.content.requests.videoasset.tvseries.series.TitlesItem?,
    val UA: com.pelratra.v2.repository.content.requests.videoasset.tvseries.series.TitlesItem?,
    val EN: com.pelratra.v2.repository.content.requests.videoasset.tvseries.series.TitlesItem?
)
