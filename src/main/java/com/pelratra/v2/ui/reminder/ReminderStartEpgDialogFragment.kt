/*
 * Shows a reminder dialog for one stored notification entry, whose notification id and VOD asset
 * id arrive as fragment arguments. onViewCreated registers the view model observers and then asks
 * the view model for the entry by id. The first emission fills the lateinit notificationEpg field,
 * sets the title and asks the view model to remove that entry. Close and watch cancel the system
 * notification and request "show next" data. The dialog is dismissed only when the view model
 * emits on the matching show-next stream, which also calls the optional listener. The listener is
 * a plain field that must be set through setReminderStartListener on this instance.
 */
package com.pelratra.v2.ui.reminder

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
import com.pelratra.v2.repository.content.requests.seostat.Event
import com.pelratra.v2.utils.EpgUtils
import com.pelratra.v2.utils.ReminderUtils
import com.pelratra.voliatv.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

const val REMINDER_START_FRAGMENT_TAG = "reminderStartFragmentTag"

/**
 * The same key stores the notification id in the fragment arguments.
 */
const val REMINDER_START_NOTIFICATION_EXTRA_ID = "reminderStartNotificationId"
private const val REMINDER_START_NOTIFICATION_KEY_VOD_ASSET_ID = "vod_asset_id"

class ReminderStartEpgDialogFragment : DialogFragment() {

    /**
     * Both callbacks receive whatever the matching show-next stream emitted, which the signature
     * allows to be null.
     */
    interface ReminderStartListener {
        fun onDismiss(notificationEpgForShowNext: NotificationEpg?)
        fun onOpenEpg(carouselItem: CarouselItem, notificationEpgForShowNext: NotificationEpg?)
    }

    /**
     * Set only by the notificationEpg observer. The click handlers check isInitialized before they
     * read it.
     */
    private lateinit var notificationEpg: NotificationEpg
    private var reminderStartListener: ReminderStartListener? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: ReminderStartEpgViewModel

    fun setReminderStartListener(reminderStartListener: ReminderStartListener) {
        this.reminderStartListener = reminderStartListener
    }

    companion object {
        fun newInstance(vodAssetId: String?, notificationId: Long): ReminderStartEpgDialogFragment {
            val fragment = ReminderStartEpgDialogFragment()
            val bundle = Bundle()
            bundle.putString(REMINDER_START_NOTIFICATION_KEY_VOD_ASSET_ID, vodAssetId)
            bundle.putLong(REMINDER_START_NOTIFICATION_EXTRA_ID, notificationId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Injection has to run before the view model lookup because it fills viewModelFactory. The
     * view model is scoped to this fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory)[ReminderStartEpgViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.reminder_epg_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is null only when the fragment has no arguments, and then no entry is requested. A
        // missing key gives 0, which is still passed to getNotificationEpgById.
        val notificationId = arguments?.getLong(REMINDER_START_NOTIFICATION_EXTRA_ID, 0)
        val vodAssetId = arguments?.getString(REMINDER_START_NOTIFICATION_KEY_VOD_ASSET_ID)
        // The observers are registered before the load request at the end of this method.
        initObservers()
        requireView().findViewById<ImageView>(R.id.img_close).setOnClickListener {
            // notificationEpg is lateinit and is set only by the first notificationEpg emission.
            // Before that, close simply dismisses the dialog and watch does nothing.
            if (!::notificationEpg.isInitialized) {
                dismiss()
                return@setOnClickListener
            }
            context?.let { context ->
                ReminderUtils.cancelNotification(context, notificationEpg.idNotification.toInt())
            }
            // Otherwise the dialog is not closed here. It closes only when the view model emits
            // on one of the show-next streams.
            viewModel.getNotificationsForShowNext("show_next_when_close")
        }
        // Taps are ignored until the entry has loaded. The dialog stays open until the watch
        // stream emits.
        requireView().findViewById<Button>(R.id.submit).setOnClickListener {
            if (!::notificationEpg.isInitialized) return@setOnClickListener
            context?.let { context ->
                ReminderUtils.cancelNotification(context, notificationEpg.idNotification.toInt())
            }
            viewModel.getNotificationsForShowNext("show_next_when_watch")
            // The analytics event carries add-info built from the VOD asset id with "FUTURE".
            EventManager.saveEvent(
                Event.NOTIFICATION_ESR_WATCH,
                Event.NOTIFICATION_ESR_WATCH.eventValue,
                notificationEpg.channelResponse.getAddInfo(vodAssetId, "FUTURE")
            )
        }
        notificationId?.let {
            viewModel.getNotificationEpgById(it)
        }
    }

    private fun initObservers() {
        // When an entry arrives, it is cached for the buttons and shown in the title using the EPG
        // title and channel title. It is then handed back to the view model for removal.
        viewModel.notificationEpg.observe(this, Observer { epg ->
            notificationEpg = epg
            requireView().findViewById<TextView>(R.id.title).text =
                getString(R.string.reminder_epg_start, epg.epgChannelResponse?.title, epg.channelResponse.title)
            viewModel.removeNotificationEpg(epg)
        })

        viewModel.notificationEpgForShowNextWhenWatch.observe(this, Observer {
            // This stream is requested only from the watch button, which first checks that
            // notificationEpg is set, so the conversion has an entry to read.
            reminderStartListener?.onOpenEpg(EpgUtils.convertNotificationEpgToCarouselItem(notificationEpg), it)
            dismiss()
        })

        // This is the close path. The listener gets the show-next entry and the dialog is
        // dismissed.
        viewModel.notificationEpgForShowNextWhenClose.observe(this, Observer {
            reminderStartListener?.onDismiss(it)
            dismiss()
        })
    }

    override fun onStart() {
        super.onStart()
        // The dialog window is available by onStart, so its background is cleared here.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
