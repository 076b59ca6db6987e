/*
 * Opens a reminder-removal dialog for each EPG programme emitted, using the fragment's start
 * channel and VOD asset id. The attached listener reaches the fragment back through this observer.
 */
package com.pelratra.v2.ui.epg

import androidx.lifecycle.Observer
import com.pelratra.v2.repository.content.requests.channels.epg.EpgChannelResponse
import com.pelratra.v2.ui.reminder.remove.ReminderRemoveEpgDialogFragment

class ApiObserversEpgObserver(val epgFragment: EpgFragment) :
    Observer<EpgChannelResponse?> {
    override fun onChanged(response: EpgChannelResponse?) {
        // A null emission shows no dialog.
        response?.let { item ->
            ReminderRemoveEpgDialogFragment.newInstance(
                epgFragment.startChannelInfo, item, epgFragment.tvInfo.vodAssetId
            ).apply {
                setReminderRemoveListener(ApiObserversReminderRemoveListener(this@ApiObserversEpgObserver))
            }.show(
                epgFragment.childFragmentManager, "REMOVE_REMIND"
            )
        }
    }
}
