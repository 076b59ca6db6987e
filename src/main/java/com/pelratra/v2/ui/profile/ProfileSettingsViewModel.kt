/*
 * Supplies language-settings state: expand flags for the audio, interface and subtitle sections,
 * and a position for each of the three interface languages, derived from the current locale.
 */
package com.pelratra.v2.ui.profile

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.pelratra.managers.LanguageManager

class ProfileSettingsViewModel(application: Application) : AndroidViewModel(application) {

    private val context: Context
    private val locale: String
    val languageAudioExpand = MutableLiveData(false)
    val languageInterfaceExpand = MutableLiveData(false)
    val languageSubtitlesExpand = MutableLiveData(false)
    val languageAudio = MutableLiveData<String>()

    init {
        context = getApplication<Application>().applicationContext

        locale = LanguageManager.getInstance(context).locale
    }

    /**
     * Each position getter reads the locale on every access. The current language gets 1 and the
     * others follow; for "uk", RU is 2, UA is 1 and EN is 3, and any unknown locale gives 1 to all
     * three.
     */
    val positionLanguageRU: Int get() {
        return when (LanguageManager.getInstance(context).locale) {
            "ru" -> 1
            "uk" -> 2
            "en" -> 3
            else -> 1
        }
    }

    val positionLanguageUA: Int get() {
        return when (LanguageManager.getInstance(context).locale) {
            "ru" -> 2
            "uk" -> 1
            "en" -> 2
            else -> 1
        }
    }

    val positionLanguageEN: Int get() {
        return when (LanguageManager.getInstance(context).locale) {
            "ru" -> 3
            "uk" -> 3
            "en" -> 1
            else -> 1
        }
    }
}
