/*
 * Fills an EPG event row from either a CarouselItem or a CarouselItemSearch. Both public binds
 * reduce their input to a start-time string, a run time in seconds, a state and a favorite flag.
 * The private bind then sets the live, catch-up and reminder markers, writes "day, start - end"
 * into the time text, and applies container params for the content size.
 */
package com.pelratra.v2.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelratra.managers.LanguageManager
import com.pelratra.v2.repository.content.requests.carelements.CarouselItem
import com.pelratra.v2.repository.content.requests.carelementssearch.CarouselItemSearch
import com.pelratra.v2.utils.EpgUtils
import com.pelratra.v2.utils.setContainerParams
import com.pelratra.voliatv.R
import java.util.Date

private const val TAG = "EpgEventView"

class EpgEventView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    themeId: Int = 0
) : ConstraintLayout(context, attributeSet, themeId) {

    /**
     * The view is looked up on every access rather than cached.
     */
    val image: ImageView
        get() = findViewById(R.id.iclImageIv)

    fun bind(carouselItem: CarouselItem, contentSize: String) {

        carouselItem.run {
            bind(eventStartTime, runTimeInSeconds, epgEventState, favorite,contentSize)
        }

    }

    fun bind(carouselItemSearch: CarouselItemSearch, contentSize: String) {

        val startTime = carouselItemSearch.epgEvent?.startTime?.let { EpgUtils.getTimeInMillisFromStartTime(it) }

        val endTime = carouselItemSearch.epgEvent?.endTime?.let { EpgUtils.getTimeInMillisFromEndTime(it) }

        // A missing start or end counts as 0 ms, so a missing start makes the duration equal to
        // the end time itself. An end 3,600,000 ms after the start gives 3600 seconds after the
        // division below.
        val duration = (endTime ?: 0L) - (startTime ?: 0L)


        carouselItemSearch.run {
            bind(
                epgEvent?.startTime, (duration / 1000).toInt(),
                carouselItemSearch.epgEvent?.state, favorite,contentSize
            )
        }
    }

    private fun bind(
        eventStartTime: String?, runTimeInSeconds: Int,
        state: String?, favorite: Boolean, contentSize: String
    ) {

        val startTime = eventStartTime?.let { EpgUtils.getTimeInMillisFromStartTime(it) } ?: 0L

        // With no start string, startTime is 0 and the end is simply the run time counted from 0
        // ms.
        val endTime = startTime + runTimeInSeconds * 1000

        // LIVE and LIVE_CATCHUP show the live marker, and CATCHUP shows the record marker. The
        // reminder needs both favorite and FUTURE. Any other state, including null, hides all
        // three.
        if (state == "LIVE" || state == "LIVE_CATCHUP") findViewById<TextView>(R.id.epgLiveTv).visibility = View.VISIBLE else findViewById<TextView>(R.id.epgLiveTv).visibility = View.GONE
        if (state == "CATCHUP") findViewById<TextView>(R.id.epgRecordTv).visibility = View.VISIBLE else findViewById<TextView>(R.id.epgRecordTv).visibility = View.GONE
        if (favorite && state == "FUTURE") findViewById<ImageView>(R.id.epgReminderIv).visibility = View.VISIBLE else findViewById<ImageView>(R.id.epgReminderIv).visibility = View.GONE

        val language = LanguageManager.getInstance(context).locale

        val startDuration = eventStartTime?.let { EpgUtils.getDuration(it) }
        val endDuration = EpgUtils.getDurationFromDate(Date(endTime))
        val startDay = eventStartTime?.let { EpgUtils.getStartDayFromDate(it, language) }

        findViewById<TextView>(R.id.epgTimeTv).text = "$startDay, $startDuration - $endDuration"

        setContainerParams(contentSize)
    }



}
