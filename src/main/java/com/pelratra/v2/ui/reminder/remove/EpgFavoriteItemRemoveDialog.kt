/*
 * Shows a confirmation dialog for removing one favorite EPG entry and hands the user's choice to a
 * listener the caller supplies. newInstance puts the entry into the fragment arguments, and
 * onViewCreated reads it back to fill the title, time range, date, age rating and short summary.
 * Confirming passes that entry to the listener and then closes the dialog, while the close icon
 * only closes it.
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
import com.pelratra.v2.repository.content.requests.channels.notification.EpgAssetContentItem
import com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg
import com.pelratra.v2.utils.EpgUtils
import com.pelratra.voliatv.R

/**
 * Bundle key used by both newInstance and onViewCreated, so the entry only comes back if both use
 * it.
 */
private const val REMOVE_EPG_ITEM = "REMOVE_EPG_ITEM"

class EpgFavoriteItemRemoveDialog : DialogFragment() {

    private var notificationEpg: NotificationEpg? = null
    /**
     * Kept only in this field and not in the arguments, so every new instance starts without a
     * listener and must get one through setReminderRemoveListener.
     */
    private var reminderRemoveListener: ReminderRemoveListener? = null

    fun setReminderRemoveListener(reminderRemoveListener: ReminderRemoveListener) {
        this.reminderRemoveListener = reminderRemoveListener
    }

    companion object {
        /**
         * The entry must be Parcelable to go into the Bundle, and putting it in the arguments lets
         * the fragment read it again after it is recreated.
         */
        fun newInstance(
            item: EpgAssetContentItem
        ): EpgFavoriteItemRemoveDialog {
            val args = Bundle().apply {
                putParcelable(REMOVE_EPG_ITEM, item)
            }
            return EpgFavoriteItemRemoveDialog().apply {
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
        fun onReminderRemove(item: EpgAssetContentItem?)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null if the arguments lack the key, and the view setup below then relies on safe calls
        // throughout.
        val item = arguments?.getParcelable<EpgAssetContentItem>(REMOVE_EPG_ITEM)

        val titleTv = requireView().findViewById<TextView>(R.id.title)
        titleTv.text = item?.title?.title
        // The start and end each go through EpgUtils.getDuration and the date through
        // getDateFromStartTime, and they are joined as "start - end / date".
        val startDuration = item?.epgEvent?.startTime?.let { EpgUtils.getDuration(it) }.toString()
        val endDuration = item?.epgEvent?.endTime?.let { EpgUtils.getDuration(it) }.toString()
        val dateTime = item?.epgEvent?.startTime?.let { EpgUtils.getDateFromStartTime(it) }
        val timeTv = requireView().findViewById<TextView>(R.id.time)
        timeTv.text = "$startDuration - $endDuration / $dateTime"
        val ageTv = requireView().findViewById<TextView>(R.id.age)
        ageTv.text = item?.pgRating?.name
        val descTv = requireView().findViewById<TextView>(R.id.description)
        descTv.text = item?.title?.summaryShort

        // GONE also frees the layout space, so a missing or empty summary leaves no blank block.
        if (item?.title?.summaryShort.isNullOrEmpty()) {
            val descriptionTv = requireView().findViewById<TextView>(R.id.description)
            descriptionTv.visibility = View.GONE
        }

        val closeBtn = requireView().findViewById<ImageView>(R.id.img_close)
        closeBtn.setOnClickListener {
            dismiss()
        }
        val submitBtn = requireView().findViewById<Button>(R.id.submit)
        // The possibly null item goes to the listener first, and the dialog closes even when no
        // listener is set.
        submitBtn.setOnClickListener {
            reminderRemoveListener?.onReminderRemove(item)
            dismiss()
        }

    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart, so the transparent background is set here and lets the
        // layout's own background show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

}
