/*
 * Builds display text and Playable objects from video asset responses, in the device's language.
 * getLocale takes the first configured locale, and its language code picks the "uk", "ru" or "en"
 * translation of titles and summaries. When that translation is null, the code falls back to the
 * untranslated Title fields and then to "". getString joins list fields such as actors and genres,
 * and the private getInfo puts year, genres, countries, runtime, rating and IMDB into one
 * comma-separated line, with an optional languages line after it. Overloads that take Resources
 * first resolve the locale, then call the versions that take a locale string; the object holds no
 * mutable state.
 */
package com.pelratra.v2.ui.video_asset

import android.content.res.Resources
import android.util.Log

import androidx.core.os.ConfigurationCompat

import com.pelratra.v2.repository.api.ApiFactory
import com.pelratra.v2.repository.content.requests.videoasset.Localizable
import com.pelratra.v2.repository.content.requests.videoasset.Title
import com.pelratra.v2.repository.content.requests.videoasset.Titles
import com.pelratra.v2.repository.content.requests.videoasset.VideoAssetResponse
import com.pelratra.v2.repository.content.requests.videoasset.tvseries.series.Content
import com.pelratra.voliatv.R

import java.util.Locale

object ParserInfoVOD {
    /**
     * Compared against Locale.language, which gives "uk" for Ukrainian; this value selects the
     * ua/UA translation fields.
     */
    private const val LOCALE_UA = "uk"
    private const val LOCALE_RU = "ru"
    private const val LOCALE_EN = "en"

    /**
     * Raw rating codes as sent in pgRating.ua; getRating maps them to the age labels below.
     */
    private const val RATING_G = "G"
    private const val RATING_PG = "PG"
    private const val RATING_R = "R"
    private const val RATING_PG_13 = "PG-13"
    /**
     * Both spellings, with a space or a hyphen, map to the same 18+ label.
     */
    private const val RATING_NC_17 = "NC 17"
    private const val RATING_NC_17_2 = "NC-17"
    private const val RATING_0 = "0+"
    private const val RATING_12 = "12+"
    private const val RATING_16 = "16+"
    private const val RATING_18 = "18+"

    /**
     * IMDB values equal to one of these strings count as no rating, so the " IMDB" part is left
     * out; matching is exact string equality.
     */
    private val ZERO_RATING_ARRAY = arrayListOf("0.0", "0,0", "0")

    const val TAG = "ParserInfoVOD"

    @JvmStatic
    fun getInfo(resources: Resources, asset: VideoAssetResponse): Playable {
        val locale = getLocale(resources).language
        Log.d(TAG, "Locale: $locale")

        val playable = Playable()
        playable.title = getTitle(locale, asset.titles, asset.title)
        playable.desc_short = getDescription(locale, asset.titles, asset.title, true)
        playable.desc_long = getDescription(locale, asset.titles, asset.title, false)
        playable.actors = parseActors(locale, asset)
        playable.directors = parseDirectors(locale, asset)


        // A year on the nested title wins; the asset-level year is used only when that is null.
        val year = asset.title.year ?: asset.year
        val genres = parseGenres(locale, asset)
        val countries = parseCountries(locale, asset)
        val min = getMinutes(asset.title.displayRunTime)
        val minString = resources.getString(R.string.label_minutes)
        // The raw code is kept on the Playable, and only the mapped label goes into the info line.
        playable.pg = asset.pgRating?.ua
        val rating = getRating(playable.pg)
        val subtitleLanguagesDescription = getMovieSubtitleLanguageDescription(resources, asset.originalLanguages, asset.dubbedLanguages)
        playable.info = getInfo(
            year,
            genres,
            countries,
            min,
            minString,
            rating,
            asset.imdbRating,
            subtitleLanguagesDescription
        )
        playable.visibilityRights = asset.visibilityRights
        playable.visibilityDetails = asset.visibilityDetails
        playable.playStatus = asset.playStatus
        playable.channelId = asset.id.toInt()
        playable.posterUrl = getPosterUrl(ApiFactory.weiss, asset.imageUrl)
        val dash = asset.contentUrls?.dash
        // A DASH URL is preferred; the movie's contentUrl is used only when contentUrls or its
        // dash field is null.
        playable.contentUrl = if (dash != null) { dash } else { asset.movie?.contentUrl }
        playable.metadata = asset.metadata
        playable.favorites = asset.favorite.toBoolean()
        playable.videoType = "VOD"
        playable.vodAssetId = asset.assetId
        return playable
    }

    /**
     * Gives "<languages label>: <original>, <dubbed>", or "" when both lists are null or give only
     * blank text.
     */
    private fun getMovieSubtitleLanguageDescription(
        resources: Resources,
        originalLanguagesList: List<Localizable>?,
        dubbedLanguagesList: List<Localizable>?
    ): String {
        val curlocale = getLocale(resources).language
        val languages = resources.getString(R.string.languages)
        var langOrigStr = if (originalLanguagesList != null) getString(curlocale, originalLanguagesList) else ""
        var langDubbedStr = if (dubbedLanguagesList != null) getString(curlocale, dubbedLanguagesList) else ""

        // The separator is added only when both parts have text, so a single list gives no stray
        // comma.
        if (langOrigStr.isNotBlank() && langDubbedStr.isNotBlank()) {
            langOrigStr += ", "
        }
        var subtitleLanguagesDescription = ""
        if (langOrigStr.isNotBlank() || langDubbedStr.isNotBlank()) {
            subtitleLanguagesDescription = languages + ": " + langOrigStr + langDubbedStr
        }
        return subtitleLanguagesDescription;
    }

    @JvmStatic
    fun getTitle(locale: String, titles: Titles?, title: Title): String {
        val result: String? = when (locale) {
            LOCALE_UA -> titles?.ua?.title
            LOCALE_RU -> titles?.ru?.title
            LOCALE_EN -> titles?.en?.title
            else -> null
        }
        return result ?: title.title ?: ""
    }

    @JvmStatic
    fun getDescription(locale: String, titles: Titles?, title: Title, isDescShort: Boolean = true): String {
        val description =
            if (isDescShort) getShortDescription(titles, locale, title) else getLongDescription(
                titles, locale, title
            )
        return description.ifEmpty { title.title ?: "" }
    }

    /**
     * Unlike getDescription, this gives no title fallback, so it may return "".
     */
    fun getDescLong(resources: Resources, titles: Titles?, title: Title): String {
        val decriptionLong = getLongDescription(titles, getLocale(resources).language, title)
        return decriptionLong
    }

    private fun getLongDescription(titles: Titles?, locale: String, title: Title): String {
        val description = when (locale) {
            LOCALE_UA -> titles?.ua?.summaryLong
            LOCALE_RU -> titles?.ru?.summaryLong
            LOCALE_EN -> titles?.en?.summaryLong
            else -> null
        }
        return description ?: title.summaryLong ?: ""
    }

    fun getTitle(resources: Resources, titles: Titles?, title: Title): String {
        val strTitle = getTitle(
            getLocale(resources).language, titles, title
        )
        return strTitle
    }

    /**
     * Null gives 0, which the info builders read as no runtime. Otherwise the text is split on ':'
     * and the first field times 60 plus the second field is returned. At least two integer fields
     * are needed, or the split index or toInt throws.
     */
    private fun getMinutes(time: String?): Int {
        var m = 0
        time?.let {
            val timeArray = it.split(":".toRegex()).toTypedArray()
            val min = timeArray[0]
            val sec = timeArray[1]
            m = (min.toInt() * 60) + sec.toInt()
        }
        return m
    }

    /**
     * The first character of posterUrl is dropped before the base is prepended, so "/img/a.jpg"
     * becomes base + "img/a.jpg". A null poster gives "".
     */
    private fun getPosterUrl(url: String?, posterUrl: String?): String {
        return posterUrl?.let { "$url${it.substring(1)}" } ?: ""
    }

    private fun getInfo(
        year: String?,
        genres: String,
        countries: String,
        minutes: Int,
        minString: String?,
        rating: String,
        imdb: String?,
        subtitleLanguagesDescription: String?
    ): String {

        // Order in the line is year, genres, countries, runtime, rating, IMDB. For example,
        // "2010", "Drama", 90, "16+" gives "2010, Drama, 90 <minutes label>, 16+". Each blank or
        // zero part is skipped with its comma.
        val sb = StringBuilder(year ?: "")

        if (genres.isNotBlank()) {
            sb.append(", $genres")
        }

        if (countries.isNotBlank()) {
            sb.append(", $countries")
        }

        if (minutes != 0) sb.append(", $minutes $minString")

        if (rating.isNotBlank()) {
            sb.append(", $rating")
        }

        if (imdb != null && imdb.isNotBlank() && !ZERO_RATING_ARRAY.contains(imdb)) {
            sb.append(", IMDB $imdb")
        }

        // The languages text goes on its own line after a newline, not after a comma.
        subtitleLanguagesDescription?.let {
            if (it.isNotBlank()) {
                sb.append("\n$subtitleLanguagesDescription")
            }
        }

        return sb.toString()
    }

    private fun getRating(rating: String?): String {
        // Codes outside the listed ones, and null, give "", which the info builders then leave
        // out.
        return when (rating) {
            RATING_G -> RATING_0
            RATING_PG -> RATING_0
            RATING_PG_13 -> RATING_12
            RATING_R -> RATING_16
            RATING_NC_17 -> RATING_18
            RATING_NC_17_2 -> RATING_18
            else -> ""
        }
    }

    /**
     * The Resources overloads below only resolve the device language and call these locale-string
     * versions.
     */
    fun parseActors(locale: String, asset: VideoAssetResponse): String {
        val actors = asset.actors
        return getString(locale, actors)
    }

    fun parseActors(resources: Resources, asset: VideoAssetResponse): String {
        return parseActors(getLocale(resources).language, asset)
    }

    fun parseGenres(locale: String, asset: VideoAssetResponse): String {
        val genres = asset.genres
        return getString(locale, genres)
    }

    fun parseGenres(resources: Resources, asset: VideoAssetResponse): String {
        return parseGenres(getLocale(resources).language, asset)
    }

    fun parseDirectors(locale: String, asset: VideoAssetResponse): String {
        val directors = asset.directors
        return getString(locale, directors)
    }

    fun parseDirectors(resources: Resources, asset: VideoAssetResponse): String {
        return parseDirectors(getLocale(resources).language, asset)
    }

    fun parseCountries(locale: String, asset: VideoAssetResponse): String {
        val countries = asset.countriesOfOrigin
        return getString(locale, countries)
    }

    fun parseCountries(resources: Resources, asset: VideoAssetResponse): String {
        return parseCountries(getLocale(resources).language, asset)
    }

    fun getLocalizedTitle1(resources: Resources, asset: VideoAssetResponse): String {
        val locale = getLocale(resources).language
        Log.d(TAG, "Locale: $locale")

        // getTitle keeps a non-null blank translation, so this check falls back to the
        // untranslated title in that case too.
        var title = getTitle(locale, asset.titles, asset.getTitle())
        if (title.isBlank()) {
            title = asset.getTitle().getTitle()
        }
        return title
    }

    fun getLocalizedTitle2(resources: Resources, asset: VideoAssetResponse): String {
        val locale = getLocale(resources).language
        Log.d(TAG, "Locale: $locale")

        val sb = StringBuilder()

        // The year appears when either the nested title's year or the asset's year is not null.
        val year = asset.getTitle()?.getYear() ?: asset.getYear()
        year?.let {
            sb.append("$year, ")
        }

        val genres = parseGenres(locale, asset)
        if (genres.isNotBlank()) {
            sb.append("$genres, ")
        }

        val countries = parseCountries(locale, asset)
        if (countries.isNotBlank()) {
            sb.append(countries)
        }

        // Every part but countries ends in ", ". Removing the suffix cleans the end when countries
        // is blank: year "2010" and genres "Drama" with no countries give "2010, Drama".
        return sb.toString().removeSuffix(", ")
    }

    fun getLocalizedTitle3(resources: Resources, asset: VideoAssetResponse): String {
        val locale = getLocale(resources).language
        Log.d(TAG, "Locale: $locale")

        val sb = StringBuilder()

        val durationSeconds = asset.runtimeSeconds
        // Trailers and zero or null durations give no runtime part. Integer division drops
        // leftover seconds: 5430 seconds shows as 90.
        if (!asset.isTrailer && durationSeconds != null && durationSeconds != 0) {
            val minute = resources.getString(R.string.label_minutes)
            val min = (durationSeconds / 60)
            sb.append("${min.toString()} $minute, ")
        }

        // getRating runs only for a non-null code; a null code or an unknown one adds nothing.
        val rating = asset.pgRating?.ua?.let {
            getRating(it)
        }

        sb.append(rating ?: "")

        val imdb = asset.imdbRating
        if (imdb != null && !imdb.isBlank() && !ZERO_RATING_ARRAY.contains(imdb)) {
            sb.append(", IMDB $imdb")
        }

        return sb.toString()
    }

    /**
     * Gives the same summary line as getInfo(resources, asset) but passes null for imdb, so the
     * IMDB part is always left out.
     */
    fun parseInfo(resources: Resources, asset: VideoAssetResponse): String {
        val locale = getLocale(resources).language
        Log.d(TAG, "Locale: $locale")
        val year = asset?.getTitle()?.getYear() ?: asset.getYear()
        val genres = parseGenres(locale, asset)
        val countries = parseCountries(locale, asset)
        val min = getMinutes(asset.getTitle().getDisplayRunTime())
        val minString = resources.getString(R.string.label_minutes)
        val rating = getRating(asset.pgRating?.ua)

        val originalLanguages = asset.originalLanguages
        val dubbedLanguages = asset.dubbedLanguages
        val subtitleLanguagesDescription = getMovieSubtitleLanguageDescription(resources, originalLanguages, dubbedLanguages)

        return getInfo(year, genres, countries, min, minString, rating, null, subtitleLanguagesDescription)
    }

    @JvmStatic
    fun getDescShort(locale: String, titles: com.pelratra.v2.repository.content.requests.videoasset.tvseries.season.Titles, title: com.pelratra.v2.repository.content.requests.videoasset.tvseries.season.TitleResponse): String {
        val description: String? = when (locale) {
            LOCALE_UA -> titles.UA?.summaryShort
            LOCALE_RU -> titles.RU?.summaryShort
            LOCALE_EN -> titles.EN?.summaryShort
            else -> null
        }

        return description ?: title.summaryShort ?: ""
    }

    @JvmStatic
    fun getDescLong(locale: String, titles: com.pelratra.v2.repository.content.requests.videoasset.tvseries.season.Titles, title: com.pelratra.v2.repository.content.requests.videoasset.tvseries.season.TitleResponse): String {
        val description = when (locale) {
            LOCALE_UA -> titles.UA?.summaryLong
            LOCALE_RU -> titles.RU?.summaryLong
            LOCALE_EN -> titles.EN?.summaryLong
            else -> null
        }

        return description ?: title.summaryLong ?: ""
    }

    private fun getShortDescription(titles: Titles?, locale: String, title: Title): String {
        val description = when (locale) {
            LOCALE_UA -> titles?.ua?.summaryShort
            LOCALE_RU -> titles?.ru?.summaryShort
            LOCALE_EN -> titles?.en?.summaryShort
            else -> null
        }

        return description ?: title.summaryShort ?: ""
    }

    /**
     * For each item, en or ru is used when that locale is active and ua when that field is null;
     * every other locale reads ua directly. Null items and items lacking the field are dropped, as
     * are blank strings, and the rest are joined with ", ". For example, under "en", items
     * {en="A"} and {en=null, ua="B"} give "A, B".
     */
    private fun getString(locale: String, localizable: List<Localizable?>): String {
        return localizable.mapNotNull {
            when (locale) {
                LOCALE_EN -> it?.en ?: it?.ua
                LOCALE_RU -> it?.ru ?: it?.ua
                else -> it?.ua
            }
        }.filter { it.isNotBlank() }.joinToString()
    }

    private fun getLocale(resources: Resources): Locale {
        // Only the first locale in the configuration's list is used; later preferred languages are
        // never checked.
        val locale: Locale = ConfigurationCompat.getLocales(resources.configuration)[0]
        return locale
    }

    @JvmStatic
    fun getInfoContent(resources: Resources, asset: Content) : Playable {
        val locale = getLocale(resources).language
        Log.d(TAG, "Locale: $locale")

        val playable = Playable()
        val titles = asset?.titles
        playable.title = getVodTitle(asset, locale)

        // Fallback order is: the locale's summary, then the Content's own title summary, then "".
        playable.desc_short = when (locale) {
            LOCALE_UA -> titles?.UA?.summaryShort
            LOCALE_RU -> titles?.RU?.summaryShort
            LOCALE_EN -> titles?.EN?.summaryShort
            else -> null
        } ?: asset?.title?.summaryShort ?: ""

        playable.desc_long = when (locale) {
            LOCALE_UA -> titles?.UA?.summaryLong
            LOCALE_RU -> titles?.RU?.summaryLong
            LOCALE_EN -> titles?.EN?.summaryLong
            else -> null
        } ?: asset?.title?.summaryLong ?: ""

        playable.actors = getString(locale, asset.actors ?: emptyList())
        playable.directors = getString(locale, asset.directors ?: emptyList())
        val year = asset?.title?.year ?: asset.year
        val genres = getString(locale, asset.genres ?: emptyList())
        val countries = getString(locale, asset.countriesOfOrigin ?: emptyList())
        val min = getMinutes(asset.title?.displayRunTime)
        val minString = resources.getString(R.string.label_minutes)

        val originalLanguages = asset.originalLanguages
        val dubbedLanguages = asset.dubbedLanguages
        val subtitleLanguagesDescription = getMovieSubtitleLanguageDescription(resources, originalLanguages, dubbedLanguages)

        // Series content carries no age rating, so "" keeps the rating part out of this summary,
        // as passing null for imdb does the IMDB part.
        playable.info = getInfo(year, genres, countries, min, minString, "", null, subtitleLanguagesDescription)
        // A null id is stored as 0 and not as null.
        playable.channelId = asset.id ?: 0
        playable.posterUrl = getPosterUrl(ApiFactory.weiss, asset.imageUrl)
        playable.contentUrl = asset.contentUrlsItem?.dash
        playable.metadata = asset.metadata
        playable.favorites = asset.favorite ?: false
        playable.videoType = "VOD"
        playable.vodAssetId = asset?.assetId

        val detailsUrl = asset?.detailsUrl
        playable.detailsUrl = detailsUrl

        return playable
    }

    /**
     * Null titles or a locale outside the three known codes fall through to asset.title?.title,
     * then to "".
     */
    private fun getVodTitle(asset: Content, locale: String?): String {
        val titles = asset.titles
        val result = when (locale) {
            LOCALE_UA -> titles?.UA?.title
            LOCALE_RU -> titles?.RU?.title
            LOCALE_EN -> titles?.EN?.title
            else -> null
        }
        return result ?: asset.title?.title ?: ""
    }

}
