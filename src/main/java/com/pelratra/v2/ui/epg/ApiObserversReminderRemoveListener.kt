/*
 * Handles confirmation from the reminder-removal dialog. It removes the programme's VOD asset from
 * favourites and drops its notification reminder, both through the EPG fragment's view model,
 * which it reaches via the observer that created this listener.
 */
package com.pelratra.v2.ui.epg

import com.pelratra.v2.repository.content.requests.channels.ChannelResponse
import com.pelratra.v2.repository.content.requests.channels.epg.EpgChannelResponse
import com.pelratra.v2.ui.reminder.remove.ReminderRemoveEpgDialogFragment

class ApiObserversReminderRemoveListener(private val observer: ApiObserversEpgObserver) :
    ReminderRemoveEpgDialogFragment.ReminderRemoveListener {
    override fun onReminderRemove(channelResponse: ChannelResponse?, item: EpgChannelResponse?) {
        // Nothing is removed unless both the programme and the channel are present; the channel is
        // used for no other purpose.
        if (item != null && channelResponse != null) {
            if (item.vodAssetId != null) {
                // The asset id is turned into a string before it is passed on.
                item.vodAssetId?.toString()?.let {
                    observer.epgFragment.viewModel.removeMovieFromFavorites(
                        it
                    )
                }
            }
            if (item.notificationEpg != null) {
                item.notificationEpg?.let {
                    observer.epgFragment.viewModel.removeNotificationEpg(
                        it, false
                    )
                }
            }
        }
    }

}
