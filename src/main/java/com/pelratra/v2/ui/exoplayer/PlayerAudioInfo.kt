/*
 * Holds a player's audio track names, their matching settings entries, the current video, and a
 * changeable current language.
 */
package com.pelratra.v2.ui.exoplayer

import com.pelratra.v2.ui.player.ExoplayerSettingsScreenFragment

data class PlayerAudioInfo(val audioTracks: ArrayList<String>, val audioTracksToSettings: ArrayList<ExoplayerSettingsScreenFragment.SettingsPair>, var currentLanguage: String, val currentVideo: String)
