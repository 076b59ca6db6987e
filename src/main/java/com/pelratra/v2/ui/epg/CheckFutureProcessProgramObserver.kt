/*
 * Turns an emitted reminder notification into a reminder-removal dialog for its programme. It
 * passes the fragment's start channel and, when the fragment has an item, that item's target id as
 * a string. The attached listener keeps the whole notification, so that the same reminder can be
 * removed once the user confirms.
 */
package com.pelratra.v2.ui.epg

import androidx.lifecycle.Observer
import com.pelratra.v2.repository.content.requests.carelements.CarouselItem
import com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg
import com.pelratra.v2.ui.reminder.remove.ReminderRemoveEpgDialogFragment

class CheckFutureProcessProgramObserver(
    val epgFragment: EpgFragment, private val carouselItem: CarouselItem
) : Observer<NotificationEpg?> {
    override fun onChanged(epg: NotificationEpg?) {
        // Only a notification carrying an epgChannelResponse opens the dialog; otherwise (no
        // reminder: findReminder posts null) nothing happens.
        if (epg == null) return
        epg.epgChannelResponse?.let { item ->
            ReminderRemoveEpgDialogFragment.newInstance(
                epgFragment.startChannelInfo, item, epgFragment.item?.let { it.targetId.toString() }
            ).apply {
                setReminderRemoveListener(
                    CheckFutureReminderRemoveListener(
                        this@CheckFutureProcessProgramObserver, epg
                    )
                )
            }.show(
                epgFragment.childFragmentManager,
                "REMOVE_REMIND"
            )
        }
    }
}
