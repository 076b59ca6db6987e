/*
 * Gets and sets three favourite flags, for channels, EPG entries and videos. Each call passes
 * straight through to the matching PreferenceUtil property, so this object holds no state of its
 * own.
 */
package com.pelratra.v2.utils

object FavoritesManager {

    fun setChannelFavorites(isFavorites: Boolean) {
        PreferenceUtil.channelFavorites = isFavorites
    }

    fun isChannelFavorites(): Boolean {
        return PreferenceUtil.channelFavorites
    }

    fun setEpgFavorites(isFavorites: Boolean) {
        PreferenceUtil.epgFavorites = isFavorites
    }

    fun isEpgFavorites(): Boolean {
        return PreferenceUtil.epgFavorites
    }

    fun setVideoFavorites(isFavorites: Boolean) {
        PreferenceUtil.videoFavorites = isFavorites
    }

    fun isVideoFavorites(): Boolean {
        return PreferenceUtil.videoFavorites
    }
}
