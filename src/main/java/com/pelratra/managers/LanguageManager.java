/*
 * Each getInstance call builds a new instance whose constructor re-reads all three choices from
 * storage into the static fields. This replaces whatever an earlier instance held there. The
 * getters return the static values, and each setter updates both the field and storage. When
 * nothing is stored, the UI and audio languages follow the device language if it is one of the
 * four supported codes, and Ukrainian otherwise. Subtitles default to NONE_SUBTITLES. These
 * defaults are never written to storage; only the setters save.
 */
package com.pelratra.managers;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

/**
 * UI, audio and subtitle language choices, cached in static fields and stored in the
 * "PelratraLanguage" preferences file.
 */
public class LanguageManager extends SPUser {

    private static final String LANGUAGE_DIRECTORY = "PelratraLanguage";
    private static final String LOCALE_KEY = "locale";
    private static final String LOCALE_AUDIO_KEY = "locale_audio";
    private static final String LOCALE_SUBTITLES_KEY = "locale_subtitles";
    public static final String LOCALE_UKRAINIAN = "uk";
    public static final String LOCALE_ENGLISH = "en";
    public static final String LOCALE_RUSSIAN = "ru";
    public static final String LOCALE_BULGARIAN = "bg";

    public static final String NONE_SUBTITLES = "none_subtitles";

    private static String mSelectedLocale;
    private static String mSelectedAudioLocale;
    private static String mSelectedSubtitlesLocale;

    protected LanguageManager(Context context) {
        super(context);
        mSelectedLocale = getSharedPreferences().getString(LOCALE_KEY, null);
        mSelectedAudioLocale = getSharedPreferences().getString(LOCALE_AUDIO_KEY, null);
        mSelectedSubtitlesLocale = getSharedPreferences().getString(LOCALE_SUBTITLES_KEY, null);
        if (mSelectedLocale == null) {
            // For example, a device language of "bg" gives "bg", while "de" falls to the default
            // branch and gives "uk".
            switch (Locale.getDefault().getLanguage()) {
                case LOCALE_BULGARIAN:
                    mSelectedLocale = LOCALE_BULGARIAN;
                    break;
                case LOCALE_ENGLISH:
                    mSelectedLocale = LOCALE_ENGLISH;
                    break;
                case LOCALE_RUSSIAN:
                    mSelectedLocale = LOCALE_RUSSIAN;
                    break;
                case LOCALE_UKRAINIAN:
                    mSelectedLocale = LOCALE_UKRAINIAN;
                    break;
                default:
                    mSelectedLocale = LOCALE_UKRAINIAN;
                    break;
            }
        }
        if (mSelectedAudioLocale == null) {
            switch (Locale.getDefault().getLanguage()) {
                case LOCALE_BULGARIAN:
                    mSelectedAudioLocale = LOCALE_BULGARIAN;
                    break;
                case LOCALE_ENGLISH:
                    mSelectedAudioLocale = LOCALE_ENGLISH;
                    break;
                case LOCALE_RUSSIAN:
                    mSelectedAudioLocale = LOCALE_RUSSIAN;
                    break;
                case LOCALE_UKRAINIAN:
                    mSelectedAudioLocale = LOCALE_UKRAINIAN;
                    break;
                default:
                    mSelectedAudioLocale = LOCALE_UKRAINIAN;
                    break;
            }
        }
        if (mSelectedSubtitlesLocale == null) {
            mSelectedSubtitlesLocale = NONE_SUBTITLES;
        }
    }

    public static LanguageManager getInstance(Context context) {
        return new LanguageManager(context);
    }

    public String getLocale() {
        return mSelectedLocale;
    }

    public void setLocale(String locale) {
        mSelectedLocale = locale;
        // commit() writes synchronously and its boolean result is ignored; the audio and subtitle
        // setters use the asynchronous apply() instead.
        getSharedPreferences().edit().putString(LOCALE_KEY, locale).commit();
    }

    public String getAudioLocale() { return mSelectedAudioLocale; }

    public void setAudioLocale(String locale) {
        mSelectedAudioLocale = locale;
        getSharedPreferences().edit().putString(LOCALE_AUDIO_KEY, locale).apply();
    }

    public String getSubtitlesLocale() {
        return mSelectedSubtitlesLocale;
    }

    public void setSubtitlesLocale(String locale) {
        mSelectedSubtitlesLocale = locale;
        getSharedPreferences().edit().putString(LOCALE_SUBTITLES_KEY, locale).apply();
    }

    /**
     * Every choice reads and writes the one fixed file, with no server or account suffix.
     */
    protected SharedPreferences getSharedPreferences() {
        return getSharedPreferences(LANGUAGE_DIRECTORY);
    }
}
