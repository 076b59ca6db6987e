/*
 * Groups three nullable TitlesItem values under the keys RU, UA and EN.
 */
package com.pelratra.v2.repository.content.requests.videoasset.tvseries.season

data class Titles(
    val RU: TitlesItem?,
    val UA: TitlesItem?,
    val EN: TitlesItem?
)
