/*
 * Holds one TV series as a data class: a required integer id plus nullable descriptive fields and
 * lists of season ids, people, genres, languages and URLs. Every field is read-only except the
 * season list, which can be assigned after the object is built.
 */
package com.pelratra.v2.repository.content.requests.videoasset.tvseries

import com.pelratra.v2.repository.content.requests.videoasset.tvseries.season.TvSeasonResponse
import com.pelratra.v2.repository.content.requests.videoasset.tvseries.series.ActorsItem
import com.pelratra.v2.repository.content.requests.videoasset.tvseries.series.CountriesOfOriginItem
import com.pelratra.v2.repository.content.requests.videoasset.tvseries.series.DirectorsItem
import com.pelratra.v2.repository.content.requests.videoasset.tvseries.series.GenresItem
import com.pelratra.v2.repository.content.requests.videoasset.tvseries.series.MetadataItem
import com.pelratra.v2.repository.content.requests.videoasset.tvseries.series.TitleResponse
import com.pelratra.v2.repository.content.requests.videoasset.tvseries.series.Titles

/**
 * Only id is non-null, so code reading any other field must handle null. As a data class, its
 * equals, hashCode and copy include listTvSeasons. Reassigning that list changes the hash, so an
 * instance stored in a hash set or used as a map key should not have it reassigned.
 */
data class VideoAssetTvSeriesResponse(
    val id: Int,
    val name:String?,
    val description:String?,
    val posterId:Int?,
    val posterUrl:String?,
    val imageUrl:String?,
    val creationDate:String?,
    val visibilityRights:String?,
    val visibilityDetails:String?,
    val playStatus:String?,
    val title:TitleResponse?,
    val titles:Titles?,
    val viewWindowEnd:String?,
    val metadata: MetadataItem?,
    val seasonIds:List<Int>?,
    val pgRating:PGRatingItem?,
    val actors:List<ActorsItem>?,
    val directors:List<DirectorsItem>?,
    val genres: List<GenresItem>?,
    val countriesOfOrigin:List<CountriesOfOriginItem>?,
    val originalLanguages: List<String>?,
    val dubbedLanguages: List<String>?,
    val subtitleLanguages: List<String>?,
    val contentUrls:ContentUrlsItem?,
    val vodAssetsUrl:String?,
    val tvSeasonUrls:List<String>?,
    val episodeVodAssetsUrl:String?,
    val liveVodAssetsUrl:String?,
    val clipVodAssetsUrl:String?,
    var listTvSeasons:List<TvSeasonResponse>?)
