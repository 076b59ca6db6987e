/*
 * Holds a single integer VOD asset id as an immutable value.
 */
package com.pelratra.v2.repository.content.requests.addfavorites

data class FavoritesReq(
    val vodAssetId: Int,
)
