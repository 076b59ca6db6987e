package com.pelratra.v2.utils

import android.net.Uri
import com.pelratra.v2.repository.content.requests.carelements.CarouselItem
import com.pelratra.v2.repository.content.requests.videoasset.VideoAssetResponse

/**
 * пример дипплинка: tag=LIVE_TV&channelID=179
 * пример дипплинка: tag=PROFILE/settings
 *
 * dashboard_number - номер рабочего стола
 *
 */
object DeeplinkUtils {

    //example: tag=LIVE_TV&channelID=179 - только тег и канал
    //example: tag=LIVE_TV&channelID=107&programID=5534772674 - тег, канал и епг
    private const val QUERY_PARAM_TAG = "tag"
    private const val QUERY_PARAM_CHANNEL_ID = "channelID"
    private const val QUERY_PARAM_PROGRAM_ID = "programID"
    private const val QUERY_PARAM_DASHBOARD_ID = "dashboardID"
    private const val QUERY_PARAM_CAROUSEL_ID = "carouselID"
    /**
     * Unlike the other keys, this one is snake_case.
     */
    private const val QUERY_PARAM_DASHBOARD_NUMBER = "dashboard_number"
    private const val QUERY_PARAM_ASSET_ID = "assetID"

    /**
     * Marker detailsUrl for items built from channel deeplinks, which tells them apart from items
     * that came from the server.
     */
    const val DETAILS_URL_DEEPLINK = "detailsUrlDeeplink"

    //тестовые ссылки
    const val EXAMPLE_TEST_LINK = "exampletv://dashboard?tag=LIVE_TV&channelID=107&programID=8315905711"
    const val EXAMPLE_TEST_LINK_LIFE = "sampletv://dashboard?tag=LIVE_TV&channelID=179"

    /**
     * Позволяет просто получить тег из замапленного к VOD дипплинка;
     * пример для VOD: tag=VOD/VOD_Premieres&dashboardID=7233260925&carouselID=1&assetID=921
     */
    fun getTagFromUri(uri: Uri): String? {
        // getQueryParameter returns null when the key is absent and the first value when it
        // repeats. The same holds for the getters below.
        return uri.getQueryParameter(QUERY_PARAM_TAG)
    }

    /**
     * Позволяет просто получить идентификатор канала из замапленной к TV ссылки
     * пример для TV: tag=LIVE_TV&channelID=179
     */
    fun getChannelIdFromUri(uri: Uri): String? {
        return uri.getQueryParameter(QUERY_PARAM_CHANNEL_ID)
    }

    /**
     * Позволяет просто получить идентификатор передачи из замапленной к TV ссылки
     * пример для TV: tag=LIVE_TV&channelID=179&programID=5534848997
     */
    fun getProgramIdFromUri(uri: Uri): String? {
        return uri.getQueryParameter(QUERY_PARAM_PROGRAM_ID)
    }

    /**
     * Позволяет просто получить идентификатор дашборда из замапленного к VOD дипплинка;
     * пример для VOD: tag=VOD/VOD_Premieres&dashboardID=7233260925&carouselID=1&assetID=921
     */
    fun getDashboardIdFromUri(uri: Uri): String? {
        return uri.getQueryParameter(QUERY_PARAM_DASHBOARD_ID)
    }

    /**
     * Позволяет просто получить идентификатор карусели из замапленного к VOD дипплинка;
     * пример для VOD: tag=VOD/VOD_Premieres&dashboardID=7233260925&carouselID=1&assetID=921
     */
    fun getCarouselIdFromUri(uri: Uri): String? {
        return uri.getQueryParameter(QUERY_PARAM_CAROUSEL_ID)
    }

    /**
     * Позволяет просто получить идентификатор актива из замапленного к VOD дипплинка;
     * пример для VOD: tag=VOD/VOD_Premieres&dashboardID=7233260925&carouselID=1&assetID=921
     */
    fun getAssetIdFromUri(uri: Uri): String? {
        return uri.getQueryParameter(QUERY_PARAM_ASSET_ID)
    }

    /**
     * Проверяет
     * 1) есть ли один параметр tag
     * или
     * 2) tag и номер раб стола
     */
    fun isDeeplinkHasOnlyTagParam(uri: Uri): Boolean {
        // True for tag alone, or for tag plus dashboard_number and nothing else. For example,
        // tag=LIVE_TV&channelID=179 gives false.
        return uri.queryParameterNames.size == 1 && uri.queryParameterNames.contains(QUERY_PARAM_TAG)
                || isDeeplinkHasTagDashboardNumber(uri)
    }

    /**
     * Проверяет что дипплинк содержит только tag и номер раб стола
     */
    private fun isDeeplinkHasTagDashboardNumber(uri: Uri): Boolean {
        return uri.queryParameterNames.size == 2 && uri.queryParameterNames.contains(QUERY_PARAM_TAG) &&
                uri.queryParameterNames.contains(QUERY_PARAM_DASHBOARD_NUMBER)
    }

    /**
     * Проверяет, содержит ли ссылка
     * tag и carouselID и dashboardID
     */
    fun isDeeplinkHasOnlyTagParamAndCarouselIdAndDashboardId(uri: Uri): Boolean {
        // Extra parameters are allowed here. A link with tag, dashboardID, carouselID and assetID
        // matches both this check and the asset check below, so the order in which callers test
        // them matters.
        return (uri.queryParameterNames.contains(QUERY_PARAM_TAG) &&
                uri.queryParameterNames.contains(QUERY_PARAM_CAROUSEL_ID) &&
                uri.queryParameterNames.contains(QUERY_PARAM_DASHBOARD_ID))
    }

    fun isDeeplinkHasTagParamAndCarouselIdAndAssetId(uri: Uri): Boolean {
        return (uri.queryParameterNames.contains(QUERY_PARAM_TAG) &&
                uri.queryParameterNames.contains(QUERY_PARAM_CAROUSEL_ID) &&
                uri.queryParameterNames.contains(QUERY_PARAM_ASSET_ID))
    }

    /**
     * Конвертеруем из channelID в CarouselItem,
     * чтоб использовать всю имеющую  для дипплинков логику
     */
    fun convertChannelIdToCarouselItem(channelId: Int): CarouselItem {
        // channelId stays null and id holds the channel. Every other field is empty, zero or null,
        // so only the channel drives the deeplink logic.
        return CarouselItem(
            id = channelId,
            sourceCarouselId = 0,
            type = "",
            targetId = 0,
            detailsUrl = DETAILS_URL_DEEPLINK,
            title = null,
            titles = null,
            subTitle = null,
            subTitles = null,
            imageUrl = "",
            bookmarkSeconds = 0,
            runTimeInSeconds = 0,
            favorite = false,
            contentUrl = null,
            hlsUrl = null,
            hasNotification = false,
            contentType = "",
            eventStartTime = null,
            watched = false,
            epgEventState = null,
            channelId = null,
            visibilityRights = "",
            visibilityDetails = "",
            playStatus = null,
            profile = null,
            epgEventId = null
        )
    }

    /**
     * Конвертеруем из channelID и programId в CarouselItem,
     * чтоб использовать всю имеющую  для дипплинков
     * логику с одной программой (epg)
     */
    fun convertChannelIdAndProgramIdToCarouselItem(channelId: Int, programId: Long): CarouselItem {
        // Unlike the method above, channelId is also set and epgEventId carries the
        // program, so one EPG entry is opened.
        return CarouselItem(
            id = channelId,
            sourceCarouselId = 0,
            type = "",
            targetId = 0,
            detailsUrl = DETAILS_URL_DEEPLINK,
            title = null,
            titles = null,
            subTitle = null,
            subTitles = null,
            imageUrl = "",
            bookmarkSeconds = 0,
            runTimeInSeconds = 0,
            favorite = false,
            contentUrl = null,
            hlsUrl = null,
            hasNotification = false,
            contentType = "",
            eventStartTime = null,
            watched = false,
            epgEventState = null,
            channelId = channelId,
            visibilityRights = "",
            visibilityDetails = "",
            playStatus = null,
            profile = null,
            epgEventId = programId
        )
    }

    /**
     * получаем из дипплинка позицию: номер раб стола минус 1
     * (если номера нет - 0)
     * dashboard_number=4
     */
    fun getVodPositionFromDeeplinkPath(deeplinkPath: String): Int {
        val uri = Uri.parse(deeplinkPath)

        val stringNumber = uri.getQueryParameter(QUERY_PARAM_DASHBOARD_NUMBER)
        // A missing or non-integer value defaults to 1, so the result is 0. For example,
        // dashboard_number=4 gives 3.
        val intNumberWithZERO = stringNumber?.toIntOrNull() ?: 1

        return intNumberWithZERO - 1
    }

    /**
     * Создание нашего CarouselItem для переданного videoAssetResponse, чтобы использовать дальше для плеера
     *
     * @param videoAssetResponse VideoAssetResponse
     */
    fun createCarouselItemForVideoAssetResponseFromDeeplink(
        videoAssetResponse: VideoAssetResponse,
        assetId: String,
        carouselId: Int
    ): CarouselItem {

        // private / public
        val detailsUrl = if (PreferenceUtil.isPrivate) {
            "/sb/asset/$assetId?tenantId=1&sourceCarouselId=$carouselId&deviceType=MOBILE&vf=dash3.0="
        } else {
            "/sb/public/asset/$assetId?sourceCarouselId=$carouselId&tenantId=1&deviceType=MOBILE"
        }

        // Only a favorite string equal to "true", ignoring case, gives true. null or any other
        // text gives false.
        val isFavorite = videoAssetResponse.favorite?.toBoolean() ?: false

        // The asset ID fills both id and targetId. detailsUrl above uses the private path
        // when isPrivate is set and the public path otherwise.
        return CarouselItem(
            id = videoAssetResponse.id.toInt(),
            sourceCarouselId = carouselId, // deeplinkCarouselId
            type = "",
            targetId = videoAssetResponse.id.toInt(),
            detailsUrl = detailsUrl,
            title = "",
            titles = null,
            subTitle = "",
            subTitles = null,
            imageUrl = "",
            bookmarkSeconds = 0,
            runTimeInSeconds = 0,
            favorite = isFavorite,
            contentUrl = null,
            hlsUrl = null,
            hasNotification = false,
            contentType = "",
            eventStartTime = null,
            watched = false,
            epgEventState = null,
            channelId = null,
            visibilityRights = "",
            visibilityDetails = "",
            playStatus = null,
            profile = null,
            epgEventId = null
        )
    }

    /**
     * enum class для проверки на строки дипплинков типа
     * tag=PROFILE/settings
     */
    enum class DeeplinkDashboardTagInfo(val tag: String) {
        /**
         * The tag strings are compared as they stand with the tag from the link, so each must
         * match it exactly, including case and the slash.
         */
        PROFILE_PAYMENT("PROFILE/payment"),
        PROFILE_MANAGE_SUBSCRIBE("PROFILE/manage_subscribe"),
        PROFILE_PARENTAL_CONTROL("PROFILE/parental_control"),
        PROFILE_SETTINGS("PROFILE/settings"),
        PROFILE_SUPPORT("PROFILE/support"),
    }
}
