/*
 * Binds channel cards for the EPG screen, with the currently airing program, its time range, a
 * watch progress bar and an order badge. One selected position is kept and is highlighted by the
 * card background. Each bind computes the program title and the period text. A click on any other
 * row passes them, with the channel and position, to the Callback. The adapter never changes the
 * selection itself; the caller must call updateSelectedPosition, which then rebinds every row.
 */
package com.pelratra.v2.ui.epg

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.v2.repository.api.ApiFactory
import com.pelratra.v2.repository.content.requests.channels.ChannelResponse
import com.pelratra.v2.repository.content.requests.channels.epg.EpgChannelResponse
import com.pelratra.v2.utils.EpgUtils
import com.pelratra.v2.utils.Order
import com.pelratra.v2.utils.OrderUtils
import com.pelratra.voliatv.R
import com.bumptech.glide.Glide
import java.util.Date

class ChannelAdapter(
    var items: List<ChannelResponse>,
    val callback: Callback
) : RecyclerView.Adapter<ChannelAdapter.MainHolder>() {

    /**
     * -1 means no row is selected; it is compared with adapterPosition in bind and on click.
     */
    var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainHolder {
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.item_channel, parent, false)
        return MainHolder(rootView)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: MainHolder, position: Int) {
        holder.bind(items[position])
    }

    fun updateSelectedPosition(position:Int) {
        selectedPosition = position
        // A full rebind is needed so that both the old and the new selected card get recolored;
        // the position is not range-checked.
        notifyDataSetChanged()
    }

    inner class MainHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val card = itemView.findViewById<CardView>(R.id.cardView)
        private val title = itemView.findViewById<TextView>(R.id.title)
        private val image = itemView.findViewById<ImageView>(R.id.image)
        private val order = itemView.findViewById<TextView>(R.id.order_title)
        private val duration = itemView.findViewById<TextView>(R.id.duration)
        private val watch_indicator = itemView.findViewById<ProgressBar>(R.id.watch_indicator)

        /**
         * Holders are recycled, so without this reset a channel with no airing program would keep
         * the previous channel's text and progress.
         */
        private fun clear() {
            title.text = ""
            duration.text = ""
            watch_indicator.progress = 0
        }

        fun bind(item: ChannelResponse) {
            clear()
            val imageUrl = ApiFactory.weiss.dropLast(1) + item.imageUrl
            Glide.with(image.context)
                .load(ApiFactory.createGlideUrl(imageUrl))
                .into(image)
                .waitForLayout()
            if(adapterPosition == selectedPosition)
                card.setCardBackgroundColor(ContextCompat.getColor(itemView.context, R.color.epg_channel_active_bg))
            else
                card.setCardBackgroundColor(ContextCompat.getColor(itemView.context, R.color.epg_channel_inactive_bg))

            var currentPrograms = ""
            var currentPeriodsAndPrograms = ""
            val displayName = item.displayName
            val epg = item.listEpgChannelInfo
            if(epg!=null && epg.isNotEmpty()){
                // A program counts as airing when start <= now <= end, with both ends inclusive;
                // entries missing either time are skipped, and when programs overlap the first in
                // list order wins.
                val currentDate = Date()
                // Program that is airing right now
                val epgChannelResponse: EpgChannelResponse? = epg.firstOrNull {
                    val startTime: String? = it.startTime
                    val endTime: String? = it.endTime
                    startTime != null && EpgUtils.convertDurationToDate(startTime)
                        .compareTo(currentDate) <= 0
                            && endTime != null && EpgUtils.convertDurationToDate(endTime)
                        .compareTo(currentDate) >= 0
                }

                if (epgChannelResponse!=null) {
                    val startDate =
                        epgChannelResponse.startTime?.let { EpgUtils.getDuration(it) }.toString()
                    val endDate =
                        epgChannelResponse.endTime?.let { EpgUtils.getDuration(it) }.toString()
                    title.text = epgChannelResponse.title
                    currentPrograms = epgChannelResponse.title.toString()
                    // With start text A, end text B and display name News, this gives "A - B /
                    // News".
                    currentPeriodsAndPrograms = "$startDate - $endDate / $displayName"

                    duration.text = "$startDate - $endDate"
                    // Progress is only computed when both times are present and non-empty;
                    // otherwise it stays 0 from clear().
                    if (epgChannelResponse.startTime!=null && epgChannelResponse.endTime!=null && epgChannelResponse.startTime?.isNotEmpty()==true && epgChannelResponse.endTime?.isNotEmpty()==true) {
                        val getProgressStart =
                            EpgUtils.convertDurationToDate(epgChannelResponse.startTime.toString()).time
                        val getProgressEnd =
                            EpgUtils.convertDurationToDate(epgChannelResponse.endTime.toString()).time
                        val getProgressCurrent = Date().time
                        // Start, end and the current time are all passed in epoch milliseconds.
                        watch_indicator.progress = EpgUtils.getCurrentProgress(
                            getProgressStart,
                            getProgressEnd,
                            getProgressCurrent
                        )
                    }
                }
            }
            val note = OrderUtils
                .getOrderSettings(item.visibilityRights, item.visibilityDetails, item.playStatus, null, true)
            // Order.NONE hides the badge; any other Order provides the string and color resources
            // for it.
            when (note) {
                Order.NONE -> {
                    order.visibility = View.GONE
                }
                else -> {
                    order.visibility = View.VISIBLE
                    order.text = itemView.context.getString(note.titleId)
                    order.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            note.colorId
                        )
                    )
                }
            }

            // The listener reads adapterPosition at click time. -1 means the holder is no longer
            // bound to a row, and clicking the already-selected row does nothing. The program
            // strings are the ones captured in this bind.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if(adapterPosition != -1 && selectedPosition != adapterPosition)
                    callback.onItemClicked(Callback.SelectedChannelArg(items[adapterPosition],adapterPosition,currentPrograms, currentPeriodsAndPrograms))
                }
            })
        }

    }

    interface Callback{
        /**
         * position and both program strings default to null, but this adapter always fills in all
         * four.
         */
        data class SelectedChannelArg(var item: ChannelResponse,val position: Int? = null, val currentProgramm: String? = null, val currentProgrammPeriod: String? = null)
        var lastSelectedChannelArg: SelectedChannelArg?
        fun onItemClicked(selectedChannel: SelectedChannelArg)
    }
}
