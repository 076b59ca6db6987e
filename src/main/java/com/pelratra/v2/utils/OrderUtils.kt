/*
 * Decides which order label, if any, an item shows. It uses the item's visibility strings and play
 * status together with account flags stored in PreferenceUtil. When PreferenceUtil.isWa() is true,
 * the result is always NONE. Public accounts can only get AVAILABLE, while private accounts can
 * get AVAILABLE or ORDER depending on rights, subscription state and the isTV flag.
 */
package com.pelratra.v2.utils

object OrderUtils {

    fun getOrderSettings(
        visibilityRights: String?,
        visibilityDetails: String?,
        playStatus: String?,
        type: String? = "",
        isTV: Boolean = false,
        videoType: String = ""
    ): Order {
        var common = Order.NONE

        // True when the play status is OK or the item is a TV series, an episode or a channel; for
        // example, a CHANNEL with a null playStatus still counts.
        val isServerOk = playStatus == OK || type == TV_SERIES || videoType == EPISODE || type == CHANNEL

        // isWa() reads true on an empty store, so every call returns NONE until setWa(false) has
        // been stored.
        if (!PreferenceUtil.isWa()) {
            if (!PreferenceUtil.isPrivate()) {
                //public
                if (visibilityRights == PLAY && visibilityDetails == OK && (playStatus == NOT_AUTHENTICATED || isServerOk)) {
                    common = Order.AVAILABLE
                } else if (type == VOD_ASSET && visibilityRights == PLAY_WITH_ADS) {
                    common = Order.AVAILABLE
                }
            } else {
                //private
                common = when {
                    // The first two cases need !isTV. For a TV with PLAY and OK the when falls
                    // through to NONE, because the later cases need PREVIEW or PLAY_WITH_ADS.
                    !isTV && visibilityRights == PLAY && visibilityDetails == OK && isServerOk ->
                        Order.AVAILABLE
                    !isTV && visibilityRights == PLAY_WITH_ADS && visibilityDetails == MISSING_SUBSCRIPTION && isServerOk ->
                        Order.AVAILABLE
                    visibilityRights == PREVIEW && visibilityDetails == MISSING_SUBSCRIPTION && (playStatus == MISSING_SUBSCRIPTION || isServerOk) ->
                        Order.ORDER
                    // Reached with PLAY_WITH_ADS only when isTV is true, since otherwise the
                    // second case has already matched. The same item is therefore ORDER on a TV
                    // but AVAILABLE elsewhere.
                    visibilityRights == PLAY_WITH_ADS && visibilityDetails == MISSING_SUBSCRIPTION && isServerOk ->
                        Order.ORDER
                    else ->
                        Order.NONE
                }
            }
        }

        return common
    }

    const val TV_SERIES = "TV_SERIES"
    private const val EPISODE= "EPISODE"
    private const val CHANNEL = "CHANNEL"
    private const val VOD_ASSET = "VOD_ASSET"
    private const val OK = "OK"
    private const val PLAY = "PLAY"
    private const val PLAY_WITH_ADS = "PLAY_WITH_ADS"
    private const val PREVIEW = "PREVIEW"
    private const val MISSING_SUBSCRIPTION = "MISSING_SUBSCRIPTION"
    private const val NOT_AUTHENTICATED = "NOT_AUTHENTICATED"
}
