/*
 * Handles clicks from the EPG programme list for EpgFragment by reading and changing the
 * fragment's public fields, its player fragment and its view model. A programme click logs a
 * statistics event chosen by screen orientation and scrolls the list. It then either shows a
 * no-catchup notice, restarts a live channel or asks the view model for catchup event info, and
 * sends users who are not private to login. Reminder clicks find the channel now shown in
 * listChannelsMax and open a set or remove dialog, whose listener updates notifications, favorites
 * and the adapter.
 */
package com.pelratra.v2.ui.epg

import android.content.pm.ActivityInfo
import com.pelratra.v2.repository.content.common.EventManager
import com.pelratra.v2.repository.content.common.getContentTypeForEpg
import com.pelratra.v2.repository.content.requests.channels.ChannelResponse
import com.pelratra.v2.repository.content.requests.channels.epg.EpgChannelResponse
import com.pelratra.v2.repository.content.requests.seostat.AddInfo
import com.pelratra.v2.repository.content.requests.seostat.Event
import com.pelratra.v2.ui.reminder.remove.ReminderRemoveEpgDialogFragment
import com.pelratra.v2.ui.reminder.set.ReminderSetEpgDialogFragment
import com.pelratra.v2.utils.EpgUtils
import com.pelratra.v2.utils.Order
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.v2.utils.ReminderUtils
import com.pelratra.voliatv.R

/**
 * Holds no state other than the fragment; every effect lands on epgFragment, its playerFragment or
 * its viewModel.
 */
class SetEpgScreenAdaptersCallback(private val epgFragment: EpgFragment) : EpgChannelInfoAdapter.Callback {
        override fun onItemClicked(position: Int, item: EpgChannelResponse, isCatchup: Boolean?, catchup: Boolean, live: Boolean, future: Boolean) {

            // For catchup items the player shows a click blocker and is told another source was
            // chosen; a null isCatchup skips this step.
            if (isCatchup == true){
                epgFragment.playerFragment?.apply {
                    showClickBlocker()
                    otherSourceClicked()
                }
            }
            // Runs on every click, whatever branch follows.
            epgFragment.showPrograms(false)
            // An item without a vodAssetId leaves the fragment's previous value in place.
            item.vodAssetId?.let {
                epgFragment.vodAssetId = it
            }
            val activity = epgFragment.requireActivity()
            // Portrait logs EPG_EPG_EVENT and every other requested orientation, including
            // unspecified, logs PLAYER_EPG_EVENT; the content type comes from the catchup, live
            // and future flags.
            when(activity.requestedOrientation){
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT -> {
                    Event.EPG_EPG_EVENT.save(item.vodAssetId?.toString(), item.channelId?.toString(), getContentTypeForEpg(catchup = catchup, live = live, scheduled = future), eventValue = item.title)
                }
                else -> {
                    Event.PLAYER_EPG_EVENT.save(item.vodAssetId?.toString(), item.channelId?.toString(), getContentTypeForEpg(catchup = catchup, live = live, scheduled = future), eventValue = item.title)
                }
            }

            // Scrolls to the clicked row in non-fullscreen mode before deciding what to play.
            epgFragment.scrollToEpgPosition(position, fullScreen = false)
            // isCatchup must be non-null here. This branch is taken when isCatchup is false and
            // the item is not future, even if live is true; users who are not private get no
            // response.
            if (!isCatchup!! && !future) {
                if (PreferenceUtil.isPrivate) {
                    // Logs that the notice was shown, with the item's channel id, the start
                    // channel's video type stat value and a LIVE tag.
                    EventManager.saveEvent(
                        Event.NOTIFICATION_CDNSCU_SHOW,
                        AddInfo(
                            null,
                            item.channelId.toString(),
                            "EPG_EVENT",
                            epgFragment.startChannelInfo.videoType.statValue,
                            "LIVE"
                        )
                    )
                    val message = epgFragment.getString(R.string.no_catchup)
                    // The action passed to the dialog scrolls to the live row found in
                    // adapterEpg.items and keeps the current fullscreen state.
                    epgFragment.showMessageDialog(message) {
                        epgFragment.scrollToEpgPosition(
                            EpgUtils.findPositionLiveItem(epgFragment.adapterEpg.items),
                            fullScreen = epgFragment.fullscreenOrientationController.getIsFullscreen()
                        )
                    }
                }
            } else {
                // Reached when isCatchup is true or the item is in the future.
                if (PreferenceUtil.isPrivate) {
                    // For a live item, a catchup item first records its EPG id, then the channel
                    // is looked up by id and started if it is found; fromBanner is set either way.
                    if (live) {
                        if (isCatchup == true) {
                            item.id?.let {
                                epgFragment.currentEpgId = it
                            }
                        }
                        item.channelId?.let {
                            epgFragment.getCurrentChannel(it)?.let {
                                epgFragment.startChannel(it)
                            }
                        }
                        epgFragment.fromBanner = true
                    } else if (catchup && epgFragment.orderStatus != Order.ORDER){
                        epgFragment.search = false
                        // The ids and times go through toString, so a null field becomes the text
                        // "null"; only vodAssetId can stay null.
                        epgFragment.viewModel.getEpgEventInfo(
                            item.channelId.toString(),
                            item.startTime.toString(),
                            item.endTime.toString(),
                            item.vodAssetId?.toString()

                        )
                    }
                } else {
                    // Users who are not private go to login for catchup or future items.
                    epgFragment.gotoLogin()
                }
            }
        }

        override fun callIsNotOrderFlow(position: Int, isLive: Boolean, isFuture: Boolean) {
            // Only a future item that is not live triggers the automatic click on the player
            // frame.
            if (isFuture && !isLive) {
                epgFragment.autoClickOnFramePlayer()
            }
        }

        /**
         * Builds the dialog from the channel currently shown (tvInfo.channelId), not from the
         * item's own channel.
         */
        override fun onReminderSetClicked(position: Int, item: EpgChannelResponse) {

            // When no channel in listChannelsMax matches, every step below is skipped. A match has
            // visibility and play status copied from tvInfo into that shared list entry.
            val selectedChannel: ChannelResponse? =
                epgFragment.listChannelsMax.find { channel -> channel.id == epgFragment.tvInfo.channelId }
            selectedChannel?.visibilityDetails = epgFragment.tvInfo.visibilityDetails
            selectedChannel?.visibilityRights = epgFragment.tvInfo.visibilityRights
            selectedChannel?.playStatus = epgFragment.tvInfo.playStatus

            selectedChannel?.let {
                epgFragment.applyLanguage()
                ReminderSetEpgDialogFragment.newInstance(
                    it,
                    item,
                    epgFragment.tvInfo.vodAssetId
                )
                    .apply {
                        setReminderSetListener(object :
                            ReminderSetEpgDialogFragment.ReminderSetListener {
                            override fun onReminderSet(
                                channelResponse: ChannelResponse?,
                                item: EpgChannelResponse?
                            ) {
                                // The listener does nothing unless both values are non-null. The
                                // flag is set before saveNotificationEpg; for example, an event
                                // starting in 3 minutes gives false.
                                if (item != null && channelResponse != null) {
                                    epgFragment.viewModel.isReminder5MinutesBeforeEvent = (
                                        !ReminderUtils.isEventWillStartInLessThan5Minutes(item)
                                    )
                                    epgFragment.viewModel.saveNotificationEpg(item, channelResponse)
                                    // A reminded event that has a vodAssetId is also added to
                                    // favorites.
                                    item.vodAssetId?.let {
                                        epgFragment.viewModel.addMovieToFavorites(it.toString(), item)
                                    }
                                }
                            }
                        })
                    }.show(epgFragment.childFragmentManager, "SET_REMIND")
                // startChannelInfo is lateinit; the event is only sent once it has been set
                val startChannelInfo: ChannelResponse? = try {
                    epgFragment.startChannelInfo
                } catch (e: UninitializedPropertyAccessException) {
                    null
                }
                // The subscription event reuses the start channel's addInfo.
                startChannelInfo?.let {
                    EventManager.saveEvent(
                        Event.NOTIFICATION_DLR_MANAGE_SUBSCRIPTION,
                        Event.NOTIFICATION_DLR_MANAGE_SUBSCRIPTION.eventValue,
                        it.addInfo
                    )
                }

                // Logged as soon as the dialog is shown, before the user confirms anything.
                EventManager.saveEvent(
                    Event.NOTIFICATION_REMINDER_SHOW,
                    AddInfo(
                        item.vodAssetId?.toString(),
                        item.channelId?.toString(),
                        "EPG_EVENT",
                        null,
                        item.state
                    )
                )
            }
        }

        override fun onReminderRemoveClicked(position: Int, item: EpgChannelResponse) {
            // Unlike onReminderSetClicked, this does not copy visibility or play status from
            // tvInfo before the dialog opens.
            val selectedChannel: ChannelResponse? =
                epgFragment.listChannelsMax.find { channel -> channel.id == epgFragment.tvInfo.channelId }
            selectedChannel?.let {
                epgFragment.applyLanguage()
                ReminderRemoveEpgDialogFragment.newInstance(it, item, epgFragment.tvInfo.vodAssetId)
                    .apply {
                        setReminderRemoveListener(object :
                            ReminderRemoveEpgDialogFragment.ReminderRemoveListener {
                            override fun onReminderRemove(
                                channelResponse: ChannelResponse?,
                                item: EpgChannelResponse?
                            ) {
                                // On confirmation it removes the favorite, removes the stored
                                // notification if there is one, and then clears the reminder at
                                // the position captured when the row was clicked.
                                if (item != null && channelResponse != null) {
                                    item.vodAssetId?.let {
                                        epgFragment.viewModel.removeMovieFromFavorites(it.toString())
                                    }
                                    item.notificationEpg?.let { notificationEpg ->
                                        epgFragment.viewModel.removeNotificationEpg(notificationEpg, true)
                                    }
                                    epgFragment.adapterEpg.removeReminder(position)
                                }
                            }
                        })
                    }.show(epgFragment.childFragmentManager, "REMOVE_REMIND")
                // Logged as FUTURE when the dialog opens, whatever the user then chooses.
                Event.NOTIFICATION_RPN_CLICK.save(item.vodAssetId?.toString(), item.channelId?.toString(), "FUTURE")

            }
        }

    }
