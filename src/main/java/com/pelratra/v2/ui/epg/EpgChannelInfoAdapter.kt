/*
 * Renders one channel's programme guide as a RecyclerView list of date rows (type 0) and programme
 * rows, with sticky date headers supplied through StickyRecyclerHeadersAdapter. Callers fill items
 * with updateData, and each EpgHolder.bind compares its programme with the current clock to decide
 * between past, future and live, then tints the selected row and sets the indicators. A row click
 * goes through orderStatus and PreferenceUtil.isPrivate() to reach the order flow, the reminder
 * callbacks or a plain item click on Callback. Reminder clicks store their row index in
 * setReminderPosition or removeReminderPosition, which updateSetReminderItem and
 * updateRemoveReminderItem later read to patch that row.
 */
package com.pelratra.v2.ui.epg

import android.content.Context
import android.content.res.Configuration
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.managers.LanguageManager
import com.pelratra.v2.repository.content.requests.channels.epg.EpgChannelResponse
import com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg
import com.pelratra.v2.repository.content.requests.exoplayer.VideoType
import com.pelratra.v2.utils.EpgUtils
import com.pelratra.v2.utils.Order
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.voliatv.R
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import java.util.Date
import java.util.Locale

/**
 * Both holder types come from items: getItemViewType passes the row's type to onCreateViewHolder,
 * where 0 inflates a date row and any other value inflates a programme row.
 */
class EpgChannelInfoAdapter(val callback: Callback, private val isLandscape: Boolean = false) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * Implemented by the host screen; every click path in EpgHolder ends in one or two of these
     * calls.
     */
    interface Callback {
        /**
         * The last three flags are the catchup, live and future states that bind computed for the
         * clicked row, while isCatchup is the adapter-level channel flag passed through unchanged.
         */
        fun onItemClicked(
            position: Int,
            item: EpgChannelResponse,
            isCatchup: Boolean?,
            catchup: Boolean,
            live: Boolean,
            future: Boolean
        )

        fun onReminderSetClicked(
            position: Int,
            item: EpgChannelResponse
        )

        fun onReminderRemoveClicked(
            position: Int,
            item: EpgChannelResponse
        )

        /**
         * Called only on the blocked-order path, right after onItemClicked for the same row.
         */
        fun callIsNotOrderFlow(position: Int, isLive: Boolean, isFuture: Boolean)
    }

    /**
     * Catchup window in seconds; bind multiplies it by 1000, and zero turns off the recording
     * label for every past programme.
     */
    var catchupTvExpire = 0
    /**
     * Id of the highlighted programme, or -1 for none; bind compares it against each row's id.
     */
    var selectedEpgId: Long = -1
    /**
     * Row index captured when a set-reminder click is sent, kept until it is overwritten; -1 makes
     * updateSetReminderItem do nothing.
     */
    var setReminderPosition = -1
    var removeReminderPosition = -1

    val items = mutableListOf<Item>()
    var isCatchup: Boolean? = false

    private var orderStatus: Order = Order.NONE

    /**
     * A header row uses type 0 and dateItem; any other type is a programme row carrying
     * epgChannelResponse.
     */
    data class Item(val type: Int) {
        var epgChannelResponse: EpgChannelResponse? = null
        var dateItem: String = ""

        /**
         * Equality compares type only, so any two header rows are equal whatever their dateItem.
         */
        override fun equals(other: Any?): Boolean {
            return when {
                this === other -> true
                other is Item -> type == other.type
                else -> false
            }
        }

        /**
         * The hash comes from dateItem alone, and getHeaderId turns it into the sticky header id,
         * so rows that share a dateItem share a header.
         */
        override fun hashCode(): Int {
            return Math.abs(dateItem.hashCode())
        }

        override fun toString(): String {
            return "Item(type=$type)"
        }
    }


    fun setChannelCatchup(catchup: Boolean?) {
        this.isCatchup = catchup
    }

    fun setupOrderStatus(orderStatus: Order) {
        this.orderStatus = orderStatus
    }

    /**
     * The selection survives only when the first programme in the old list and the first in the
     * new list belong to the same channel; a list with no programme rows gives null on that side.
     */
    fun updateData(newItems: List<Item>) {
        val oldChannelId = items.find { it.epgChannelResponse != null }?.epgChannelResponse?.channelId
        val newChannelId = newItems.find { it.epgChannelResponse != null }?.epgChannelResponse?.channelId
        if (oldChannelId != newChannelId) {
            selectedEpgId = -1
        }

        items.clear()
        items.addAll(newItems)
        // The whole list is replaced at once, so every visible row rebinds.
        notifyDataSetChanged()

    }

    fun updateSelectedEpgId(selectedEpgId: Long) {
        this.selectedEpgId = selectedEpgId
        notifyDataSetChanged()
    }

    /**
     * Linear scan that returns the first row whose programme id matches, or -1; rows without a
     * programme never match.
     */
    fun getPositionById(id: Long): Int {
        for (i in 0 until items.size) {
            if (items[i].epgChannelResponse?.id == id) {
                return i
            }
        }

        return -1
    }

    /**
     * Applies the reminder result to the row recorded by userUseFreeTariff; once notificationEpg
     * is set, the next bind of a future row shows imageReminder and offers removal.
     */
    fun updateSetReminderItem(notificationEpg: NotificationEpg) {
        if (setReminderPosition != -1) {
            items[setReminderPosition].epgChannelResponse?.notificationEpg = notificationEpg
            items[setReminderPosition].epgChannelResponse?.favorite = true
            notifyItemChanged(setReminderPosition)
        }
    }

    fun updateRemoveReminderItem() {
        if (removeReminderPosition != -1) {
            items[removeReminderPosition].epgChannelResponse?.notificationEpg = null
            items[removeReminderPosition].epgChannelResponse?.favorite = false
            notifyItemChanged(removeReminderPosition)
        }
    }

    /**
     * Clears every row whose programme has this id, not just the first, and refreshes each one.
     */
    fun removeReminderById(id: Long) {
        items.forEachIndexed { index, item ->
            if (item.epgChannelResponse?.id == id) {
                item.epgChannelResponse?.notificationEpg = null
                item.epgChannelResponse?.favorite = false

                notifyItemChanged(index)
            }
        }
    }

    /**
     * Matches by idNotification rather than by programme id, and clears the reminder and the
     * favorite flag on each row that matches.
     */
    fun removeNotificationEpg(notificationEpg: NotificationEpg) {
        items.forEachIndexed { index, item ->
            if (item.epgChannelResponse?.notificationEpg?.idNotification == notificationEpg.idNotification) {
                items[index].epgChannelResponse?.notificationEpg = null
                items[index].epgChannelResponse?.favorite = false
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Changes only the data and sends no notify call, so the row keeps its old look until it is
     * rebound.
     */
    fun removeReminder(position: Int) {
        items[position].epgChannelResponse?.notificationEpg = null
        items[position].epgChannelResponse?.favorite = false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.recycler_header_layout, parent, false)
            DateHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_epg_info, parent, false)
            EpgHolder(view)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    /**
     * If a programme row has no epgChannelResponse, bind is skipped and the recycled holder keeps
     * its previous content.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (item.type == 0) {
            (holder as DateHolder).bind(item.dateItem)
        } else {
            (holder as EpgHolder).apply {
                items[position].epgChannelResponse?.let { epg ->
                    bind(epg, position)
                }
            }
        }
    }

    /**
     * Prefixes today's and tomorrow's dates with the localized label and the full date; any other
     * date string comes back unchanged.
     */
    fun getDateStringFromDate(context: Context, item: String, locale: String): String {
        var line = item
        if (EpgUtils.isDateToday(line)) {
            line = context.getString(R.string.epg_today) + ", " + EpgUtils.getFullDateFromStartTime(line, locale)
        } else if (EpgUtils.isDateTomorrow(line)) {
            line = context.getString(R.string.epg_tomorrow) + ", " + EpgUtils.getFullDateFromStartTime(line, locale)
        }

        return line
    }

    fun getShortDateStringFromDate(item: String, locale: String): String {
        return EpgUtils.getStartDayFromDate(item, locale)
    }

    /**
     * Example: a view at screen position (10, 200) measured at 100 by 40 gives RectF(10, 200, 110,
     * 240). It uses the measured size, so before measuring the rect has zero width and height.
     */
    fun calculateRectOnScreen(view: View): RectF {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return RectF(
            location[0].toFloat(), location[1].toFloat(), location[0] + view.measuredWidth.toFloat(),
            location[1] + view.measuredHeight.toFloat()
        )
    }

    private fun hideIndicators(watchIndicator: ProgressBar, epgLive: TextView, epgRecording: TextView) {
        watchIndicator.visibility = View.GONE
        epgLive.visibility = View.GONE
        epgRecording.visibility = View.GONE
    }

    /**
     * The flags computed in bind are captured by the click listener set at its end, so a click
     * acts on the state from the last bind.
     */
    inner class EpgHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val card: CardView = itemView.findViewById(R.id.card)
        private val title: TextView = itemView.findViewById(R.id.title)
        internal val duration: TextView = itemView.findViewById(R.id.duration)
        private val watchIndicator: SmartProgressView = itemView.findViewById(R.id.progress)
        internal val epgLive: TextView = itemView.findViewById(R.id.epgLive)
        private val epgRecording: TextView = itemView.findViewById(R.id.epgRecording)
        private val imageReminder: ImageView = itemView.findViewById(R.id.imageReminder)
        /**
         * Used only for the short date prefix in the duration text.
         */
        private val locale = LanguageManager.getInstance(itemView.context).locale

        fun bind(item: EpgChannelResponse, position: Int) {
            // The labels come from a context rebuilt with the LanguageManager locale, so their
            // language follows LanguageManager rather than the view's own configuration.
            val configuration = Configuration(itemView.resources.configuration)
            val locale = LanguageManager.getInstance(itemView.context).locale
            configuration.setLocale(Locale(locale))

            val context = itemView.context.createConfigurationContext(configuration)

            epgRecording.text = context.getString(R.string.epg_recording)
            epgLive.text = context.getString(R.string.epg_live)

            val id = item.id
            var shouldUpdateSelectedEpg = false

            // A null id never matches, so such rows always get the inactive colour.
            if (id != null && selectedEpgId == id) {
                card.setCardBackgroundColor(ContextCompat.getColor(itemView.context, R.color.epg_channel_active_bg))
            } else {
                card.setCardBackgroundColor(ContextCompat.getColor(itemView.context, R.color.epg_channel_inactive_bg))
            }

            title.text = item.title
            // Each time piece falls back to empty text when its field is null or empty, so a
            // programme with no start shows only " - " followed by its end.
            val startTime = item.startTime?.takeIf { it.isNotEmpty() }?.let { EpgUtils.getDuration(it) } ?: ""
            val endTime = item.endTime?.takeIf { it.isNotEmpty() }?.let { EpgUtils.getDuration(it) } ?: ""
            val startDate = item.startTime?.takeIf { it.isNotEmpty() }?.let { getShortDateStringFromDate(it, this.locale) + ", " } ?: ""
            duration.text = startDate + startTime + " - " + endTime

            // These flags record which state the row ended up in; only the click listener reads
            // them.
            var isRecordSelected = false
            var isLiveSelected = false
            var isFutureSelected = false
            var isReminderSelected = false
            var setReminderSelected = false
            var removeReminderSelected = false

            imageReminder.visibility = View.GONE

            // Without both times the row counts as future but offers no reminder choice, because
            // isReminderSelected stays false.
            if (item.startTime.isNullOrEmpty() || item.endTime.isNullOrEmpty()) {
                hideIndicators(watchIndicator, epgLive, epgRecording)
                isFutureSelected = true
            } else {
                val currentTime = Date().time
                val startTimeMillis = EpgUtils.convertDurationToDate(item.startTime.toString()).time
                val endTimeMillis = EpgUtils.convertDurationToDate(item.endTime.toString()).time
                // Example: with catchupTvExpire at 3600 and the time now at T, the cutoff is T
                // minus 3,600,000 ms, so an ended programme that started 30 minutes ago shows the
                // recording label and one that started two hours ago does not.
                val catchupTvExpirationTime = currentTime - catchupTvExpire * 1000L

                when {
                    endTimeMillis < currentTime -> {
                        // past events
                        watchIndicator.visibility = View.GONE
                        epgLive.visibility = View.GONE

                        if (isCatchup == true && catchupTvExpire != 0 && startTimeMillis > catchupTvExpirationTime) {
                            shouldUpdateSelectedEpg = true
                            epgRecording.visibility = View.VISIBLE
                            isRecordSelected = true
                        } else {
                            epgRecording.visibility = View.GONE
                            isRecordSelected = false
                        }
                    }

                    // Ended programmes are taken by the first branch, so this branch is reached
                    // when the start lies after now.
                    startTimeMillis > currentTime || endTimeMillis < currentTime -> {
                        //future events
                        isReminderSelected = true

                        // && binds tighter than ||, so an attached notificationEpg on its own is
                        // enough to show the reminder icon and offer removal.
                        if (item.favorite == true && item.state == VideoType.FUTURE.operationValue || item.notificationEpg != null) {
                            setReminderSelected = false
                            removeReminderSelected = true
                            imageReminder.visibility = View.VISIBLE
                        } else {
                            setReminderSelected = true
                            removeReminderSelected = false
                            imageReminder.visibility = View.GONE
                        }

                        hideIndicators(watchIndicator, epgLive, epgRecording)
                        isFutureSelected = true
                    }

                    else -> {
                        //live events
                        shouldUpdateSelectedEpg = true

                        // Progress depends on where the time now falls between the start and the
                        // end.
                        val currentProgress = EpgUtils.getCurrentProgress(startTimeMillis, endTimeMillis, currentTime)

                        watchIndicator.progress = currentProgress

                        // The listener set next reads screen positions each time it is invoked,
                        // not at bind time, and returns the horizontal pixel distance from the
                        // right edge of duration to the left edge of epgLive.
                        watchIndicator.visibility = View.VISIBLE
                        // gap between the duration text and the live label
                        watchIndicator.listener = {
                            val epgLiveRect = calculateRectOnScreen(epgLive)
                            val durationRect = calculateRectOnScreen(duration)

                            (epgLiveRect.left - durationRect.right).toInt()
                        }
                        epgLive.visibility = View.VISIBLE
                        epgRecording.visibility = View.GONE
                        isRecordSelected = false
                        // Live rows also report future as true to the click callback.
                        isFutureSelected = true
                        isLiveSelected = true
                    }
                }
            }

            itemView.setOnClickListener {
                // Clicks on the row that is already selected do nothing; a row with a null id
                // stays clickable every time.
                if (adapterPosition != RecyclerView.NO_POSITION && (id == null || selectedEpgId != id)) {
                    // Order of checks: a blocked order wins over the reminder path, which in turn
                    // wins over a plain click.
                    val isBlocked = orderStatus.isNotOrdered()
                    // The reminder path applies only to rows that reached the future branch, and
                    // only when PreferenceUtil.isPrivate() is true.
                    val alreadyReminder = PreferenceUtil.isPrivate() && isReminderSelected

                    when {
                        isBlocked -> userSelectNotBuyOrder(isRecordSelected, isLiveSelected, isFutureSelected, id)
                        alreadyReminder -> userUseFreeTariff(setReminderSelected, removeReminderSelected)
                        else -> {
                            items[adapterPosition].epgChannelResponse?.let { item ->
                                callback.onItemClicked(
                                    adapterPosition,
                                    item,
                                    isCatchup,
                                    isRecordSelected,
                                    isLiveSelected,
                                    isFutureSelected
                                )
                            }

                            // Only live rows and past rows inside the catchup window become
                            // selected; future rows are reported but never highlighted here.
                            if (shouldUpdateSelectedEpg) {
                                id?.let {
                                    selectedEpgId = it
                                }
                                notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }

        /**
         * Reports the click and then the order flow, and selects the row whatever its state,
         * future rows included.
         */
        private fun userSelectNotBuyOrder(catchup: Boolean, live: Boolean, future: Boolean, currentEpgId: Long?) {
            items[adapterPosition].epgChannelResponse?.let { epg ->
                callback.onItemClicked(
                    adapterPosition,
                    epg,
                    isCatchup,
                    catchup,
                    live,
                    future
                )
            }
            callback.callIsNotOrderFlow(adapterPosition, live, future)

            currentEpgId?.let {
                selectedEpgId = it
            }
            notifyDataSetChanged()
        }

        /**
         * A row that reached the future branch has exactly one of these flags set, so one callback
         * fires; the index kept here is the row that updateSetReminderItem or
         * updateRemoveReminderItem patches later.
         */
        private fun userUseFreeTariff(isSetReminder: Boolean, isRemoveReminder: Boolean) {
            if (isSetReminder) {
                setReminderPosition = adapterPosition
                items[adapterPosition].epgChannelResponse?.let { epg ->
                    callback.onReminderSetClicked(adapterPosition, epg)
                }
            } else if (isRemoveReminder) {
                removeReminderPosition = adapterPosition
                items[adapterPosition].epgChannelResponse?.let { epg ->
                    callback.onReminderRemoveClicked(adapterPosition, epg)
                }
            }
        }
    }

    /**
     * Used both for inline date rows and for the sticky header view.
     */
    inner class DateHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.tv_date)
        private val locale = LanguageManager.getInstance(itemView.context).locale

        fun bind(item: String) {
            title.text = getDateStringFromDate(title.context, item, locale)
        }
    }

    /**
     * Every row, header or programme, gets its dateItem hash as its id, and rows that share an id
     * are grouped under one sticky header.
     */
    override fun getHeaderId(position: Int): Long {
        return items[position].hashCode().toLong()
    }

    /**
     * This header uses a different layout from the inline date row but binds through the same
     * DateHolder, so that layout must contain tv_date.
     */
    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_epg_date, parent, false)
        return DateHolder(view)
    }


    override fun onBindHeaderViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as DateHolder).bind(items[position].dateItem)
    }

}
