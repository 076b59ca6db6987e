/*
 * Shows a RecyclerView list that mixes date header rows (type 0) with reminder rows (any other
 * type), each built from an Item holding either a date string or a CommonEpgAsset. updateData
 * replaces the whole list and first works out the highlighted row, either by matching an id or by
 * shifting the current position. reselect and clearSelection move that highlight by notifying the
 * old and new rows, and EpgHolder.bind compares its position with selectedPosition to choose the
 * background. Clicks on rows whose asset is an EpgAssetContentItem go to Callback.onItemClicked,
 * and they also move the highlight unless the asset's state is "FUTURE".
 */
package com.pelratra.v2.ui.epg

import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.managers.LanguageManager
import com.pelratra.v2.repository.api.ApiFactory
import com.pelratra.v2.repository.content.requests.channels.notification.CommonEpgAsset
import com.pelratra.v2.repository.content.requests.channels.notification.EpgAssetContentItem
import com.pelratra.v2.utils.EpgUtils
import com.pelratra.v2.utils.LanguageUtils
import com.pelratra.voliatv.R
import com.bumptech.glide.Glide
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class RemindersAdapter(val callback: Callback) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set only by updateSelectedEpgId and read back by getSelectedEpgIdIfAny; it stays 0 until the
     * first call and is not used when binding rows.
     */
    private var selectedEpgId: Int = 0
    val items = mutableListOf<Item>()

    /**
     * Adapter position of the highlighted reminder row, with -1 meaning no row is highlighted.
     */
    private var selectedPosition: Int = -1


    fun updateData(
        newItems: MutableList<Item>,
        selectedItemId: Int? = null
    ){

        // The selection is computed before items is replaced, because restoreSelection compares
        // the new size against the old items.size.
        if(selectedItemId != null){
            selectDefaultItem(newItems, selectedItemId)
        }else{
            restoreSelection(newItems)
        }

        items.clear()
        items.addAll(newItems)

        notifyDataSetChanged()
    }

    // Shifts the selection back by the number of removed items
    private fun restoreSelection(newItems: MutableList<Item>) {
        // Runs only when the list shrinks; for example, with 10 old items, 7 new ones and position
        // 5 selected, the position becomes 2, while position 1 would give -2 and be reset to -1. A
        // list that grows or keeps its size leaves the position as it was.
        if(newItems.size < items.size){
            if (selectedPosition != -1) {
                selectedPosition -= (items.size - newItems.size)
                if (selectedPosition < 0) {
                    selectedPosition = -1
                }
            }
        }
    }

    /**
     * If several items match, the last index wins; if none match, selectedPosition keeps its
     * previous value.
     */
    private fun selectDefaultItem(newItems: MutableList<Item>, id: Int) {
        newItems.forEachIndexed { index, item ->
            if(item.notificationEpg?.retrieveId() == id){
                selectedPosition = index
            }
        }
    }

    /**
     * Appends without touching selectedPosition, so an existing highlight keeps its index.
     */
    fun addData(newItems: MutableList<Item>) {
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only view type 0 gets the date layout; every other type value gets the reminder layout.
        return if (viewType == 0) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_epg_date, parent, false)
            DateHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_reminder, parent, false)
            EpgHolder(view)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A reminder row whose notificationEpg is null returns without binding anything.
        if (items[position].type == 0) {
            (holder as DateHolder).bind(items[position].dateItem)
        } else {
            (holder as EpgHolder).bind(items[position].notificationEpg ?: return, position)
        }
    }

    /**
     * Notifies the previous row so it redraws with the plain background, then the new row so it
     * redraws as selected; if both are the same position, that row is notified twice.
     */
    internal fun reselect(position: Int) {
        val previousItem = selectedPosition

        selectedPosition = position

        if(previousItem != -1){
            notifyItemChanged(previousItem)
        }

        notifyItemChanged(selectedPosition)
    }

    fun clearSelection(){
        val previousItem = selectedPosition

        selectedPosition = -1

        if(previousItem != -1){
            notifyItemChanged(previousItem)
        }
    }

    fun getSelectedEpgIdIfAny() = selectedEpgId

    /**
     * Calls reselect for each matching row, so the last match ends up highlighted; with no match
     * the highlight does not change.
     */
    fun updateSelectedEpgId(id: Int) {
        selectedEpgId = id
        items.forEachIndexed { index, item ->
            if (item.notificationEpg?.retrieveId() == selectedEpgId)
                reselect(index)
        }
    }


    /**
     * Rows of type 0 read dateItem and all others read notificationEpg; because both are declared
     * in the body, data class equality and hashCode compare only type.
     */
    data class Item(val type: Int) {
        var dateItem: String = ""
        var notificationEpg: CommonEpgAsset? = null
    }

    inner class DateHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val title: TextView = itemView.findViewById<TextView>(R.id.tv_date)
        /**
         * The locale is read once when the holder is created, not on each bind.
         */
        private val locale = LanguageManager.getInstance(itemView.context).locale

        fun bind(item: String) {
            // Today and tomorrow get a localized label, a comma and the full date; any other date
            // string is shown exactly as received.
            if (EpgUtils.isDateToday(item)) {
                val todayString = itemView.context.getString(R.string.epg_today)
                title.text = todayString + ", " +
                        EpgUtils.getFullDateFromStartTime(item, language = locale)
            } else if (EpgUtils.isDateTomorrow(item)) {
                val tomorrowString = itemView.context.getString(R.string.epg_tomorrow)
                title.text = tomorrowString + ", " +
                        EpgUtils.getFullDateFromStartTime(item, language = locale)
            } else {
                title.text = item
            }
        }

    }

    inner class EpgHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val title: TextView = itemView.findViewById(R.id.title)
        private val duration: TextView = itemView.findViewById(R.id.duration)
        private val image: ImageView = itemView.findViewById(R.id.image)
        private val notificationImage: ImageView = itemView.findViewById(R.id.imageReminder)
        private val record: TextView = itemView.findViewById(R.id.epgRecording)
        private val progress: SmartProgressView = itemView.findViewById(R.id.epgProgressBar)
        private val live: TextView = itemView.findViewById(R.id.epgLive)

        fun bind(item: CommonEpgAsset, position: Int) {
            LanguageUtils.applyLanguage(itemView.context)

            if(position == selectedPosition){
                itemView.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_reminder_item_selected)
            }else{
                itemView.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_reminder_item)
            }

            // The final character of ApiFactory.weiss is dropped before the asset's image path is
            // appended.
            val url = ApiFactory.weiss.dropLast(1) + item.retrieveImageUrl()
            val startTime = item.retrieveStartTime()?.let { EpgUtils.convertDurationToDate(it) }
            // The reminder icon is hidden once the start time has passed, and it is shown when the
            // start is in the future or missing.
            if (startTime != null && startTime.before(Date(System.currentTimeMillis()))) {
                notificationImage.visibility = View.GONE
            } else {
                notificationImage.visibility = View.VISIBLE

            }

            // Only the "CATCHUP" state shows the recording label.
            if (item.retrieveState() == "CATCHUP") {
                record.visibility = View.VISIBLE
                record.setText(R.string.epg_recording)
            } else {
                record.visibility = View.GONE
            }

            Glide.with(image.context)
                .load(ApiFactory.createGlideUrl(url))
                .into(image).waitForLayout()

            title.text = item.retrieveTitle()

            val startTime1 = item.retrieveStartTime()?.let { EpgUtils.getDuration(it) }
            val endTime = item.retrieveEndTime()?.let { EpgUtils.getDuration(it) }
            val locale = LanguageManager.getInstance(image.context).locale
            duration.text = EpgUtils.getStartDayFromDate(
                item.retrieveStartTime().toString(),
                language = locale
            ) +

                    ", " + startTime1 + " - " + endTime


            // The progress bar and live label are updated only for EpgAssetContentItem assets.
            if (item is EpgAssetContentItem) {
                showProgressIfLive(item)
            }

            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    // A position of -1 means the holder is no longer bound to an adapter position,
                    // so the click is ignored.
                    if (adapterPosition == -1) {
                        return
                    }

                    if(item is EpgAssetContentItem){
                        // "FUTURE" items are still passed to the callback but do not get the
                        // highlight, and reselect uses the position captured when the row was
                        // bound.
                        if(item.retrieveState() != "FUTURE"){
                            reselect(position)
                        }

                        callback.onItemClicked(item)

                    }



                }

            })
        }

        /**
         * Parses both times in UTC and treats the event as live only when the current time falls
         * strictly between start and end. For example, a 20:00 to 21:00 event checked at 20:15
         * gives 100 * 900000 / 3600000 = 25, where multiplying by 100 before the Long division
         * keeps the percentage from truncating to 0.
         */
        private fun showProgressIfLive(item: EpgAssetContentItem) {

            // The event times come in the guide's format (EpgUtils.DATE_FORMAT_EPG), zone included.
            val sdf = SimpleDateFormat(EpgUtils.DATE_FORMAT_EPG, Locale.ENGLISH)
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            val startTime = sdf.parse(item.epgEvent.startTime)
            val endTime = sdf.parse(item.epgEvent.endTime)
            val currentTime = Date()
            val isLive = currentTime.after(startTime) &&
                    currentTime.before(endTime)


            if (isLive) {
                val totalDuration = endTime.time - startTime.time
                val currentDuration = currentTime.time - startTime.time

                val progressPercentage = (100 * currentDuration / totalDuration).toInt()

                progress.progress = progressPercentage
                progress.visibility = View.VISIBLE
                live.visibility = View.VISIBLE
                live.setText(R.string.epg_live)
            } else {
                progress.visibility = View.GONE
                live.visibility = View.GONE
            }


        }

        /**
         * Takes the left and top from getLocationOnScreen and adds the measured width and height
         * to get the right and bottom, so the result reflects the last measure pass.
         */
        fun calculeRectOnScreen(view: View): RectF {
            val location = IntArray(2)
            view.getLocationOnScreen(location)

            return RectF(
                location[0].toFloat(),
                location[1].toFloat(),
                (location[0] + view.measuredWidth).toFloat(),
                (location[1] + view.measuredHeight).toFloat()
            )

        }

    }


    /**
     * Receives only clicks on EpgAssetContentItem rows.
     */
    interface Callback{
        fun onItemClicked(item: EpgAssetContentItem)
    }

}
