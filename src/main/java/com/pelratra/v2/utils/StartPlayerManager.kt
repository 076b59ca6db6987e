/*
 * Holds the content the user picked (a channel, a guide event or a guide asset) and opens the
 * matching player screen. Callers first store that content with defineStartPlayerData, which also
 * decides whether a parental-control check is needed. checkWiFiAndStartPlayer then either plays at
 * once or, when the Wi-Fi-only setting is on and Wi-Fi is not connected, shows a dialog whose
 * button turns the setting off and then plays. isCheckingInProgress reports whether a purchase
 * check or a parental check is pending.
 */
package com.pelratra.v2.utils

import android.content.Context
import android.net.ConnectivityManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.pelratra.v2.repository.content.requests.channels.ChannelResponse
import com.pelratra.v2.repository.content.requests.channels.epg.EpgEventResponse
import com.pelratra.v2.repository.content.requests.channels.notification.EpgAssetContentItem
import com.pelratra.v2.repository.content.requests.exoplayer.IContent
import com.pelratra.v2.ui.common.OneButtonDialog
import com.pelratra.v2.ui.epg.EpgEventFinishHandler
import com.pelratra.v2.ui.exoplayer.PlayerFragment
import com.pelratra.voliatv.R

class StartPlayerManager(private val epgEventFinishHandler: EpgEventFinishHandler) {
    var mChannelResponse: ChannelResponse? = null
    var mEpgEventResponse: EpgEventResponse? = null
    var mEpgAssetContentItem: EpgAssetContentItem? = null

    var isParentalControlDialogNeed = false
    /**
     * Read from preferences once, when the manager is created, so later preference changes do not
     * reach this instance.
     */
    var isPurchaseControlNeed = PreferenceUtil.isParentalControlPinDuringPurchase
    /**
     * startPlayer does nothing while this is false.
     */
    var isPublicControlsClicked = true

    fun checkWiFiAndStartPlayer(
        fragment: Fragment,
        fragmentManager: FragmentManager,
        targetContainerId: Int
    ) {
        if (PreferenceUtil.isUseOnlyWithWifi) {
            val connectivityManager =
                fragment.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            // The dialog appears only when Wi-Fi info exists and shows it as disconnected. A null
            // NetworkInfo falls through to playing.
            if (networkInfo != null && !networkInfo.isConnected) {
                showWiFiErrorDialog(fragment, fragmentManager, targetContainerId)
            } else {
                startPlayer(fragmentManager, targetContainerId)
            }
        } else {
            startPlayer(fragmentManager, targetContainerId)
        }
    }

    private fun showWiFiErrorDialog(
        fragment: Fragment,
        fragmentManager: FragmentManager,
        targetContainerId: Int
    ) {
        fragment.showOneButtonDialog(
            object : OneButtonDialog.Callback {
                override fun obdFirstButtonClick() {
                    PreferenceUtil.isUseOnlyWithWifi = false
                    startPlayer(fragmentManager, targetContainerId)
                }
            },
            R.string.turn_wifi,
            R.string.turn_wifi_bt,
            R.drawable.bg_obd_button_orange,
            null,
            null
        )
    }

    fun defineStartPlayerData(
        channelResponse: ChannelResponse? = null,
        epgEvent: EpgEventResponse? = null,
        epgAssetContentItem: EpgAssetContentItem? = null
    ) {
        // All three fields are replaced on every call, so any argument left out clears its field
        // to null.
        mChannelResponse = channelResponse
        mEpgEventResponse = epgEvent
        mEpgAssetContentItem = epgAssetContentItem
        defineCheckFlow()
    }

    private fun defineCheckFlow() {
        // A check is needed when restrictions are not "age_restrictions_off" and the content age
        // is at or above the limit. With a limit of 16, content rated 16 gives true and content
        // rated 12 gives false.
        isParentalControlDialogNeed =
            PreferenceUtil.getParentalControlAgeRestrictions() != "age_restrictions_off" &&
                getMinRecommendedAge() >= PreferenceUtil.getIntAgeRestriction()
    }

    private fun startPlayer(fragmentManager: FragmentManager, targetContainerId: Int) {
        if (isPublicControlsClicked) {
            // Any pending event-finish callback is cancelled before the new channel's current
            // event is tracked.
            epgEventFinishHandler.cancelHandler()
            // Each non-null field starts its own player, so if several are set, all of them are
            // launched in order: channel, then event, then asset.
            mChannelResponse?.let { channel ->
                channel.epgChannelResponse?.let { epgChannelResponse ->
                    epgEventFinishHandler.updateEvent(epgChannelResponse)
                }
                PlayerFragment.startChannel(channel, fragmentManager, targetContainerId)
            }
            mEpgEventResponse?.let { epg ->
                PlayerFragment.startEpg(epg, fragmentManager, targetContainerId)
            }
            mEpgAssetContentItem?.let { epgAsset ->
                PlayerFragment.startEpgAsset(epgAsset, fragmentManager, targetContainerId)
            }
        }
    }

    fun getContent(): IContent? {
        // Priority is channel, then event, then asset. The result is null when none is set.
        return if (mChannelResponse != null) {
            mChannelResponse as IContent
        } else {
            if (mEpgEventResponse != null) {
                mEpgEventResponse as IContent
            } else {
                mEpgAssetContentItem as IContent?
            }
        }
    }

    fun setVodAssetId(vodAssetId: Int?) {
        // Applies only to a stored guide event; with no event this does nothing.
        mEpgEventResponse?.let {
            it.setVodAssetId(vodAssetId?.toString())
        }
    }

    fun getMinRecommendedAge(): Int {
        // Uses the same priority as getContent. With no content the age is 0.
        val content = mChannelResponse ?: mEpgEventResponse ?: mEpgAssetContentItem
        return content?.minRecommendedAge ?: 0
    }

    fun isCheckingInProgress(): Boolean {
        return isPurchaseControlNeed || isParentalControlDialogNeed
    }
}
