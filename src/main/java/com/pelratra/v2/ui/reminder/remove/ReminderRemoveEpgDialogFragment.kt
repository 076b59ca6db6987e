/*
 * Shows a confirmation dialog for removing the reminder on one EPG event of a channel. newInstance
 * packs the channel, the event and an optional VOD asset id into the fragment arguments, using
 * keys from ReminderRemoveEpgDialogFragmentKt. onViewCreated reads them back to fill the title,
 * time range, date, age rating and description. On confirm it first records a
 * NOTIFICATION_REMINDER_UNSET event through EventManager, then gives the channel and event to the
 * listener and dismisses, while the close icon only dismisses.
 */
package com.pelratra.v2.ui.reminder.remove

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

class ReminderRemoveEpgDialogFragment : DialogFragment() {

    private var notificationEpg: NotificationEpg? = null
    /**
     * Kept only in this field and not in the arguments, so every new instance needs
     * setReminderRemoveListener again, and without one the confirm button still records the event
     * and closes.
     */
    private var reminderRemoveListener: ReminderRemoveListener? = null

    fun setReminderRemoveListener(reminderRemoveListener: ReminderRemoveListener) {
        this.reminderRemoveListener = reminderRemoveListener
    }

    companion object {
        /**
         * The channel and event go in with putParcelable, so both must be Parcelable. vodAssetId
         * may be null and is used only in the event saved on confirm.
         */
        fun newInstance(
            channelResponse: ChannelResponse, item: EpgChannelResponse, vodAssetId: String?
        ): ReminderRemoveEpgDialogFragment {
            val args = Bundle().apply {
                putParcelable(REMOVE_REMIND_ARGUMENT_KEY_CHANNEL, channelResponse)
                putParcelable(REMOVE_REMIND_ARGUMENT_KEY_EPG, item)
                putString(REMOVE_REMIND_ARGUMENT_KEY_VOD_ASSET_ID, vodAssetId)
            }
            return ReminderRemoveEpgDialogFragment().apply {
                arguments = args
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.reminder_remove_fragment, container, false
        )
    }

    interface ReminderRemoveListener {
        fun onReminderRemove(channelResponse: ChannelResponse?, item: EpgChannelResponse?)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val channelItem =
            arguments?.getParcelable<ChannelResponse>(REMOVE_REMIND_ARGUMENT_KEY_CHANNEL)
        // Each value is null if its key is missing, and the view code below uses safe calls on it.
        val item = arguments?.getParcelable<EpgChannelResponse>(REMOVE_REMIND_ARGUMENT_KEY_EPG)
        val vodAssetId = arguments?.getString(REMOVE_REMIND_ARGUMENT_KEY_VOD_ASSET_ID)

        val titleTv = requireView().findViewById<TextView>(R.id.title)
        titleTv.text = item?.title
        // EpgUtils.getDuration formats both ends and getDateFromStartTime gives the date, and they
        // are combined as "start - end / date".
        val startDuration = item?.startTime?.let { EpgUtils.getDuration(it) }.toString()
        val endDuration = item?.endTime?.let { EpgUtils.getDuration(it) }.toString()
        val dateTime = item?.startTime?.let { EpgUtils.getDateFromStartTime(it) }
        val timeTv = requireView().findViewById<TextView>(R.id.time)
        timeTv.text = "$startDuration - $endDuration / $dateTime"
        val ageTv = requireView().findViewById<TextView>(R.id.age)
        ageTv.text = item?.pgRating?.name
        val descTv = requireView().findViewById<TextView>(R.id.description)
        descTv.text = item?.description

        // GONE removes the description from the layout when it is null or empty, so no blank area
        // stays.
        if (item?.description.isNullOrEmpty()) {
            val descriptionTv = requireView().findViewById<TextView>(R.id.description)
            descriptionTv.visibility = View.GONE
        }

        val closeBtn = requireView().findViewById<ImageView>(R.id.img_close)
        closeBtn.setOnClickListener {
            dismiss()
        }
        val submitBtn = requireView().findViewById<Button>(R.id.submit)
        // The unset event is saved before the listener runs and whether or not a listener is set.
        // It always uses the type "EPG_EVENT" and the state "FUTURE", with the vodAssetId argument
        // and the event's channelId.
        submitBtn.setOnClickListener {

            // The fourth AddInfo parameter keeps its default value
            EventManager.saveEvent(
                Event.NOTIFICATION_REMINDER_UNSET, AddInfo(
                    vodAssetId, item?.channelId.toString(),
                    "EPG_EVENT", epgEventState = "FUTURE"
                )
            )
            reminderRemoveListener?.onReminderRemove(channelItem, item)
            dismiss()
        }

    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so the transparent background is applied here and
        // leaves only the inflated layout visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

}
