/*
 * Shows a dialog about one programme-guide entry and lets the user confirm a reminder for it.
 * newInstance packs the channel, the guide entry and an optional VOD asset id into the fragment
 * arguments. onViewCreated reads them back, fills the title, time, rating and description views,
 * and wires the close and submit buttons. Submit saves a reminder event first, then tells the
 * listener set through setReminderSetListener, then dismisses. The listener lives only in a field,
 * not in the arguments, so a fragment the system recreates starts with no listener.
 */
package com.pelratra.v2.ui.reminder.set

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.pelratra.v2.repository.content.common.EventManager
import com.pelratra.v2.repository.content.requests.channels.ChannelResponse
import com.pelratra.v2.repository.content.requests.channels.epg.EpgChannelResponse
import com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg
import com.pelratra.v2.repository.content.requests.seostat.AddInfo
import com.pelratra.v2.repository.content.requests.seostat.Event
import com.pelratra.v2.utils.EpgUtils
import com.pelratra.voliatv.R

class ReminderSetEpgDialogFragment : DialogFragment() {

    /**
     * Nullable: with no listener set, submit still saves the event and closes the dialog.
     */
    private var reminderSetListener: ReminderSetListener? = null

    fun setReminderSetListener(reminderSetListener: ReminderSetListener) {
        this.reminderSetListener = reminderSetListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.reminder_set_fragment, container, false)
    }

    private var notificationEpg: NotificationEpg? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These values come from the bundle built by newInstance; without arguments each one is
        // null.
        val channel = arguments?.getParcelable<ChannelResponse>(SET_REMIND_ARGUMENT_KEY_CHANNEL)
        val epg = arguments?.getParcelable<EpgChannelResponse>(SET_REMIND_ARGUMENT_KEY_EPG)
        val vodAssetId = arguments?.getString(SET_REMIND_ARGUMENT_KEY_VOD_ASSET_ID)

        requireView().findViewById<TextView>(R.id.title).text = epg?.title
        // Builds "start - end / date": both times are formatted by EpgUtils.getDuration, and the
        // date is taken from the start time.
        requireView().findViewById<TextView>(R.id.time).text =
            "${epg?.startTime?.let { EpgUtils.getDuration(it) }} - ${
                epg?.endTime?.let {
                    EpgUtils.getDuration(it)
                }
            } / ${epg?.startTime?.let {
                EpgUtils.getDateFromStartTime(it)
            }}"
        requireView().findViewById<TextView>(R.id.age).text =
            epg?.pgRating?.name

        requireView().findViewById<TextView>(R.id.description).text =
            epg?.description

        // GONE removes the empty description from the layout so it leaves no blank gap.
        if (epg?.description.isNullOrEmpty()) {

            requireView().findViewById<TextView>(R.id.description).visibility = View.GONE
        }

        requireView().findViewById<ImageView>(R.id.img_close).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<Button>(R.id.submit).setOnClickListener {

            // The event uses fixed "EPG_EVENT" and "FUTURE" tags, and vodAssetId may be null. The
            // channel id is turned into text by the string template.
            EventManager.saveEvent(
                Event.NOTIFICATION_REMINDER_SET,
                AddInfo(vodAssetId, "${epg?.channelId}", "EPG_EVENT", null, "FUTURE"))

            reminderSetListener?.onReminderSet(channel, epg)
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // A transparent window background leaves only the inflated layout visible, without the
        // default dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Both values are nullable because they are read back from the fragment arguments.
     */
    interface ReminderSetListener {
        fun onReminderSet(channelResponse: ChannelResponse?, item: EpgChannelResponse?)
    }

    companion object {
        /**
         * The only shown way to supply the arguments that onViewCreated reads.
         */
        fun newInstance(
            channelResponse: ChannelResponse,
            item: EpgChannelResponse,
            vodAssetId: String?): ReminderSetEpgDialogFragment {
            val args = Bundle().apply {
                putParcelable(SET_REMIND_ARGUMENT_KEY_CHANNEL, channelResponse)
                putParcelable(SET_REMIND_ARGUMENT_KEY_EPG, item)
                putString(SET_REMIND_ARGUMENT_KEY_VOD_ASSET_ID, vodAssetId)
            }

            return ReminderSetEpgDialogFragment().apply {
                arguments = args
            }
        }
    }
}
