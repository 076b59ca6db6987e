/*
 * On confirmation from the reminder-removal dialog, drops the stored reminder from both the view
 * model and the EPG adapter, then removes the programme's VOD asset from favourites if it has one.
 */
package com.pelratra.v2.ui.epg

import com.pelratra.v2.repository.content.requests.channels.ChannelResponse
import com.pelratra.v2.repository.content.requests.channels.epg.EpgChannelResponse
import com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg
import com.pelratra.v2.ui.reminder.remove.ReminderRemoveEpgDialogFragment

class CheckFutureReminderRemoveListener(
    private val observer: CheckFutureProcessProgramObserver, private val reminder: NotificationEpg
) : ReminderRemoveEpgDialogFragment.ReminderRemoveListener {
    /**
     * The reminder comes from the constructor and not from the dialog's arguments, so both
     * removals run even when both arguments are null.
     */
    override fun onReminderRemove(channelResponse: ChannelResponse?, item: EpgChannelResponse?) {
        observer.epgFragment.viewModel.removeNotificationEpg(
            reminder, false
        )
        observer.epgFragment.adapterEpg.removeNotificationEpg(
            reminder
        )

        item?.vodAssetId?.toString()?.let {
            observer.epgFragment.viewModel.removeMovieFromFavorites(
                it
            )
        }
    }
}
