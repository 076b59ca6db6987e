/*
 * Shows a dialog that reminds the user a programme-guide event starts soon, and lets them close
 * it, watch the event or be reminded later. onCreate injects the factory and builds the view
 * model. onViewCreated reads the arguments, registers observers, wires the buttons and then asks
 * for the reminder by notification id. The reminder observer stores the loaded reminder, fills in
 * the title and removes the reminder through the view model. Close and watch cancel the system
 * notification and request the next reminder; the matching LiveData observer then reports to the
 * listener and dismisses the dialog.
 */
package com.pelratra.v2.ui.reminder.reminder5minutes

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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.pelratra.v2.repository.content.common.EventManager
import com.pelratra.v2.repository.content.requests.carelements.CarouselItem
import com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg
import com.pelratra.v2.repository.content.requests.seostat.AddInfo
import com.pelratra.v2.repository.content.requests.seostat.Event
import com.pelratra.v2.utils.EpgUtils
import com.pelratra.v2.utils.ReminderUtils
import com.pelratra.voliatv.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

const val REMINDER_5MINUTES_FRAGMENT_TAG = "reminderStartFragmentTag"

/**
 * Used both to store the notification id in newInstance and to read it back in onViewCreated.
 */
const val REMINDER_5MINUTES_NOTIFICATION_EXTRA_ID = "reminderStartNotificationId"

private const val REMINDER_5MINUTES_FRAGMENT_KEY_VOD_ASSET_ID = "vod_asset_id"

class Reminder5MinutesEpgDialogFragment : DialogFragment() {

    /**
     * Filled by AndroidSupportInjection.inject in onCreate, which runs before the view model is
     * created from it.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: Reminder5MinutesEpgViewModel
    /**
     * Set only by the reminder observer, so the button handlers check isInitialized because a
     * click can come before the reminder has loaded.
     */
    private lateinit var notificationEpg: NotificationEpg
    /**
     * When no listener is set, the show-next observers still dismiss the dialog but report to no
     * one.
     */
    private var reminder5MinutesListener: Reminder5MinutesListener? = null

    fun setReminder5MinutesListener(reminder5MinutesListener: Reminder5MinutesListener) {
        this.reminder5MinutesListener = reminder5MinutesListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(Reminder5MinutesEpgViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.reminder_5minutes_epg_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is null only when the fragment has no arguments, and then no reminder is requested;
        // a missing key gives 0L, which is still requested.
        val notificationId = arguments?.getLong(REMINDER_5MINUTES_NOTIFICATION_EXTRA_ID, 0L)
        val vodAssetId = arguments?.getString(REMINDER_5MINUTES_FRAGMENT_KEY_VOD_ASSET_ID)

        initObservers()

        view.findViewById<ImageView>(R.id.img_close).setOnClickListener {
            // Before the reminder has loaded, close simply dismisses the dialog.
            if (!::notificationEpg.isInitialized) {
                dismiss()
                return@setOnClickListener
            }
            // Cancels the shown system notification by its id narrowed to Int; when the fragment
            // is detached this is skipped, but the next reminder is still requested.
            context?.let { ReminderUtils.cancelNotification(it, notificationEpg.idNotification.toInt()) }
            // The tag names the case; its result comes back through one of the show-next LiveData
            // observed in initObservers, and each of them dismisses the dialog.
            viewModel.getNotificationsForShowNext("show_next_when_close")
        }

        view.findViewById<Button>(R.id.watch).setOnClickListener {
            if (!::notificationEpg.isInitialized) return@setOnClickListener
            context?.let { ReminderUtils.cancelNotification(it, notificationEpg.idNotification.toInt()) }
            viewModel.getNotificationsForShowNext("show_next_when_watch")
            val channel = notificationEpg.channelResponse
            val epgChannelResponse = notificationEpg.epgChannelResponse

            EventManager.saveEvent(
                Event.NOTIFICATION_FMR_WATCH,
                AddInfo(
                    vodAssetId = vodAssetId ?: channel.id.toString(),
                    channelId = channel.videoId.toString(),
                    contentType = "EPG_EVENT",
                    epgEventState = epgChannelResponse?.state
                )
            )
        }

        view.findViewById<Button>(R.id.remindLater).setOnClickListener {
            if (!::notificationEpg.isInitialized) return@setOnClickListener
            context?.let { ReminderUtils.cancelNotification(it, notificationEpg.idNotification.toInt()) }
            // When the reminder has no guide entry, nothing is saved and the dialog stays open.
            notificationEpg.epgChannelResponse?.let {
                viewModel.saveNotificationEpg(
                    item = it,
                    channelResponse = notificationEpg.channelResponse
                )
            }

        }

        notificationId?.let {
            viewModel.getNotificationEpgById(notificationId)
        }
    }

    private fun initObservers() {
        viewModel.notificationEpg.observe(
            this, Observer { notificationEpg ->
                this.notificationEpg = notificationEpg
                // When the entry or its start time is missing, an empty string is passed as the
                // duration argument to the title format.
                val duration = notificationEpg.epgChannelResponse?.startTime?.let { EpgUtils.getDuration(it) }?.toString().orEmpty()
                requireView().findViewById<TextView>(R.id.title).text = getString(
                    R.string.reminder_5min_title,
                    notificationEpg.epgChannelResponse?.title,
                    notificationEpg.channelResponse.title,
                    duration
                )
                viewModel.removeNotificationEpg(notificationEpg)
            }
        )
        // Each value emitted here is passed to ReminderUtils.setRemindStartEvent while a context
        // is available.
        viewModel.notificationEpgWorker.observe(
            this, Observer {
                context?.let { context -> ReminderUtils.setRemindStartEvent(context, it) }
            }
        )

        viewModel.notificationEpgForShowNextWhenClose.observe(this, Observer {
            reminder5MinutesListener?.onDismiss(it)
            dismiss()
        })

        viewModel.notificationEpgForShowNextWhenRemindLater.observe(this, Observer {
            reminder5MinutesListener?.onDismiss(it)
            dismiss()
        })

        viewModel.notificationEpgForShowNextWhenWatch.observe(this, Observer {
            // Reached after the watch handler, which has already checked that notificationEpg is
            // set, so it is initialized at this point.
            reminder5MinutesListener?.onOpenEpg(EpgUtils.convertNotificationEpgToCarouselItem(notificationEpg), it)
            dismiss()
        })
    }

    override fun onStart() {
        super.onStart()
        // Replaces the window's default background with a transparent one, so only the inflated
        // layout is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    companion object {
        /**
         * Arguments are stored in a Bundle rather than as fields, so they are still available in
         * onViewCreated after the fragment is recreated.
         */
        fun newInstance(vodAssetId: String?, notificationId: Long): Reminder5MinutesEpgDialogFragment {
            return Reminder5MinutesEpgDialogFragment().apply {
                val args = Bundle()
                args.putString(REMINDER_5MINUTES_FRAGMENT_KEY_VOD_ASSET_ID, vodAssetId)
                args.putLong(REMINDER_5MINUTES_NOTIFICATION_EXTRA_ID, notificationId)
                arguments = args
            }
        }
    }

    /**
     * Implemented by the host: onOpenEpg receives the reminder converted to a carousel item after
     * watch, and both methods receive the next reminder to show, which may be null.
     */
    interface Reminder5MinutesListener {
        fun onOpenEpg(carouselItem: CarouselItem, notificationEpgForShowNext: NotificationEpg?)
        fun onDismiss(notificationEpgForShowNext: NotificationEpg?)
    }
}
