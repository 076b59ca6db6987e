/*
 * Carries one TV season's details as a plain data class: the Int ids, position, season number and
 * year are required, while text, links, lists and nested items may be null. Every field is fixed
 * at construction except listTvSeries, which can be set afterwards to attach a TvSeriesResponse.
 */
package com.pelratra.v2.repository.content.requests.videoasset.tvseries.season

import com.pelratra.v2.repository.content.requests.videoasset.tvseries.series.TvSeriesResponse

/**
 * Generated equals, hashCode and copy cover every constructor property, so assigning listTvSeries
 * later changes how two otherwise equal instances compare.
 */
data class TvSeasonResponse(
    val id: Int,
    val parentId: Int,
    val position: Int,
    val seasonNumber: Int,
    val year: Int,
    val name: String?,
    val description: String?,
    val posterId: Int?,
    val posterUrl: String?,
    val imageUrl: String?,
    val creationDate: String?,
    val visibilityRights: String?,
    val visibilityDetails: String?,
    val playStatus: String?,
    val title: TitleResponse?,
    val titles: Titles?,
    val viewWindowEnd: String?,
    val seasonIds: List<Int>?,
    val pgRating: PGRatingItem?,
    val actors: List<ActorsItem>?,
    val directors:List<DirectorsItem>?,
    val genres: List<GenresItem>?,
    val countriesOfOrigin: List<CountriesOfOriginItem>?,
    val originalLanguages: List<String>?,
    val dubbedLanguages: List<String>?,
    val subtitleLanguages: List<String>?,
    val vodAssetsUrl: String?,
    val tvSeasonUrls: List<String>?,
    val allowedOnDeviceTypes: List<String>?,
    val episodeVodAssetsUrl: String?,
    val liveVodAssetsUrl: String?,
    val clipVodAssetsUrl: String?,
    val tvSeriesUrl: String?,
    var listTvSeries: TvSeriesResponse?
)
