/*
 * Returns seasons sorted by season number as a new list. Sorts each series' episode list by
 * episode number in place and returns the same input list.
 */
package com.pelratra.v2.utils

import com.pelratra.v2.repository.content.requests.videoasset.tvseries.season.TvSeasonResponse
import com.pelratra.v2.repository.content.requests.videoasset.tvseries.series.TvSeriesResponse

object TvSeriesUtil {

    fun sortTvSeasonBySeasonNumber(list: List<TvSeasonResponse>): List<TvSeasonResponse> {
        return list.sortedBy {
            it.seasonNumber
        }
    }

    fun sortTvSeriesByEpisodeNumber(list: List<TvSeriesResponse>): List<TvSeriesResponse> {
        list.forEach {
            it.content = it.content?.sortedBy { series ->
                series.metadata?.episodeNumber?.toInt()
            }?.toMutableList()
        }
        return list
    }
}
