/*
 * Models a series content record as a value object. Every field except visibilityRights and
 * visibilityDetails is nullable, so readers must handle absent values. Nested types carry grouped
 * details: Metadata, Localizable lists, ContentUrlsItem and Bookmark.
 */
package com.pelratra.v2.repository.content.requests.videoasset.tvseries.series

import com.pelratra.v2.repository.content.requests.carelementssearch.Bookmark
import com.pelratra.v2.repository.content.requests.videoasset.Localizable
import com.pelratra.v2.repository.content.requests.videoasset.Metadata
import com.pelratra.v2.repository.content.requests.videoasset.tvseries.ContentUrlsItem

/**
 * As a data class, equals, hashCode and copy use every constructor property, including the var
 * fields. Changing playStatus or a visibility field after the object is stored in a hash-based set
 * or map therefore changes its hash.
 */
data class Content(
    val id: Int?,
    val assetId: String?,
    val createdDate: String?,
    val lastModifiedDate: String?,
    val name: String?,
    val title: TitleResponse?,
    val titles: Titles?,
    val posterUrl: String?,
    val metadata: Metadata?,
    val actors: List<Localizable>?,
    val directors: List<Localizable>?,
    val genres: List<Localizable>?,
    val countriesOfOrigin: List<Localizable>?,
    val originalLanguages: List<Localizable>?,
    val dubbedLanguages: List<Localizable>?,
    val subtitleLanguages: List<String>?,
    val vodAssetsUrl: String?,
    val tvSeasonUrls: List<String>?,
    val episodeVodAssetsUrl: String?,
    val liveVodAssetsUrl: String?,
    val contentUrlsItem: ContentUrlsItem?,
    val clipVodAssetsUrl: String?,
    val favorite: Boolean?,
    val posterId: Int?,
    val imageUrl: String?,
    val creationDate: String?,
    val detailsUrl: String?,
    val bookmark: Bookmark?,
    val watched: Boolean?,
    var visibilityRights: String,
    var visibilityDetails: String,
    var playStatus: String?,
    val year: String?
)
