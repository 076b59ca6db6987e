/*
 * Binds each Content item into a list row for a RecyclerView. Each row shows a title or
 * episode/season text in the app's chosen language, a watch-progress bar, a poster and an order
 * label. Binding reads the shared items list and the selectedItemIndex/seasonNumberIndex pair, so
 * changes to these appear only when rows are rebound. setData replaces the list without a change
 * notification. updateData appends and notifies. Clicks pass the item at the row's current
 * position to the Callback.
 */
package com.pelratra.v2.ui.video_tv_series

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.managers.LanguageManager
import com.pelratra.v2.repository.api.ApiFactory
import com.pelratra.v2.repository.content.requests.videoasset.tvseries.series.Content
import com.pelratra.v2.utils.CarouselType
import com.pelratra.v2.utils.Order
import com.pelratra.v2.utils.OrderUtils
import com.pelratra.v2.utils.setImageParams
import com.pelratra.voliatv.R
import com.bumptech.glide.Glide
import java.util.Locale

class TvSeriesAdapter(val callback: Callback) : RecyclerView.Adapter<TvSeriesAdapter.MainHolder>() {

    /**
     * Read by position both in onBindViewHolder and in the click listener. setData and updateData
     * change this same list in place.
     */
    var items = arrayListOf<Content>()
    /**
     * Together with seasonNumberIndex, this is compared against each item's episode and season
     * numbers in bind to pick the row drawn in the accent colour.
     */
    var selectedItemIndex = 0
    var seasonNumberIndex = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainHolder {
        val holder = MainHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_tv_series, parent, false)
        )
        return holder
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: MainHolder, position: Int) {
        holder.bind(
            items[position]
        )
    }

    /**
     * Swaps the contents but calls no notify method, so rows on screen change only after a later
     * notification or rebind.
     */
    fun setData(newItems: List<Content>) {
        items.clear()
        items.addAll(newItems)
    }

    /**
     * Appends without clearing, so passing the same items twice lists them twice. Every row is
     * then rebound.
     */
    fun updateData(newItems: List<Content>) {
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    interface Callback {
        fun onItemClicked(item: Content, position: Int)
    }

    inner class MainHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title = itemView.findViewById<TextView>(R.id.title)
        private val iclImageIv: ImageView = itemView.findViewById(R.id.iclImageIv)
        private val watchIndicator: ProgressBar = itemView.findViewById(R.id.watchIndicator)
        private val iclOrderTv: TextView = itemView.findViewById(R.id.iclOrderTv)

        fun bind(
            item: Content
        ) {
            val resources = itemView.resources
            // The configuration is copied so the resources' own configuration is not changed. The
            // derived context resolves strings in the LanguageManager locale rather than the
            // system one.
            val configuration: Configuration = Configuration(resources.configuration)
            configuration.setLocale(Locale(LanguageManager.getInstance(itemView.context).getLocale()))
            val localizedContext = itemView.context.createConfigurationContext(configuration)
            val metadata = item.metadata
            // With episode 3 and season 2, this is the tv_episode string, " 3, ", the tv_season
            // string, " 2".
            val episodeDescription = localizedContext.getString(R.string.tv_episode) + " " +metadata?.episodeNumber  + ", " +localizedContext.getString(R.string.tv_season) + " " + metadata?.seasonNumber
            // There are three cases. No metadata gives both labels without numbers. A season
            // without an episode appends only the season number. Anything else uses the full
            // description.
            val episodeOrSeason = if (metadata == null)
                localizedContext.getString(R.string.tv_episode) + ", " + localizedContext.getString(R.string.tv_season)
            else if (metadata.episodeNumber == null && metadata.seasonNumber != null)
                localizedContext.getString(R.string.tv_episode) + ", " + localizedContext.getString(R.string.tv_season) + " " + metadata.seasonNumber
            else
                episodeDescription

            // Any locale code other than "uk" or "ru" takes the EN title. Each case falls back to
            // item.title.title when the localized title is absent.
            val titleText = when (LanguageManager.getInstance(itemView.context).getLocale()) {
                "uk" -> item.titles?.UA?.title ?: item.title?.title
                "ru" -> item.titles?.RU?.title ?: item.title?.title
                else -> item.titles?.EN?.title ?: item.title?.title
            }

            // Only "MOVIE" content shows its title. Every other type, including a null metadata,
            // shows the episode/season text.
            if (metadata?.contentType == "MOVIE") title.text = titleText
            else title.text = episodeOrSeason

            // The bar stays hidden when there is no bookmark, when the bookmark is at 0 seconds,
            // or when there is no runtime.
            when (item.bookmark) {
                null -> watchIndicator.visibility = View.GONE
                else -> {
                    when (item.bookmark.seconds) {
                        0 -> watchIndicator.visibility = View.GONE
                        else -> when (item.title?.runTime) {
                            null -> watchIndicator.visibility = View.GONE
                            else -> {
                                watchIndicator.visibility = View.VISIBLE
                                // runTime is "hh:mm:ss"
                                val (hours, minutes, seconds) = item.title.runTime.split(":")
                                val maxValue = hours.toInt() * 3600 + minutes.toInt() * 60 + seconds.toInt()
                                watchIndicator.max = maxValue
                                watchIndicator.progress = item.bookmark.seconds
                            }
                        }
                    }
                }
            }

            // Whenever an episode number is present, the season number is asserted non-null, so a
            // null season throws here.
            if (metadata != null && metadata.episodeNumber != null) {
                val episodeNumber = metadata.episodeNumber.toInt()
                val seasonNumber = metadata.seasonNumber!!.toInt()

                if (episodeNumber == selectedItemIndex && seasonNumber == seasonNumberIndex) title.setTextColor(ContextCompat.getColor(localizedContext, R.color.label_accent))
                else title.setTextColor(ContextCompat.getColor(localizedContext, R.color.text_white_100))
            } else title.setTextColor(ContextCompat.getColor(localizedContext, R.color.text_white_100))

            // dropLast(1) removes the last character of ApiFactory.weiss before posterUrl is
            // appended.
            val weiss = ApiFactory.weiss.dropLast(1)
            val posterUrl = "$weiss${item.posterUrl}"

            iclImageIv.setImageParams(CarouselType.LARGE.type)
            // waitForLayout holds the request until the view is laid out with the size set by
            // setImageParams.
            Glide.with(iclImageIv.context)
                .load(ApiFactory.createGlideUrl(posterUrl))
                .into(iclImageIv)
                .waitForLayout()

            val orderTypeAndResult =
                OrderUtils.getOrderSettings(
                    visibilityRights = item.visibilityRights,
                    visibilityDetails = item.visibilityDetails,
                    playStatus = item.playStatus,
                    type = "TV_SERIES"
                )

            // INVISIBLE keeps the label's space in the layout. Other Order values supply the
            // string and colour ids.
            when (orderTypeAndResult) {
                Order.NONE -> {
                    iclOrderTv.visibility = View.INVISIBLE
                }
                else -> {
                    iclOrderTv.visibility = View.VISIBLE
                    iclOrderTv.text = localizedContext.getString(orderTypeAndResult.titleId)
                    iclOrderTv.setTextColor(ContextCompat.getColor(localizedContext, orderTypeAndResult.colorId))
                }
            }

            // adapterPosition is read when the click happens, not when the row is bound, so moved
            // rows report their current index. NO_POSITION, given for removed or pending rows, is
            // ignored.
            itemView.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    callback.onItemClicked(items[adapterPosition], adapterPosition)
                }
            }
        }
    }
}
