/*
 * Fills a search-result card from a CarouselItemSearch. The card shows an embedded EpgEventView
 * only when the item has an epgEvent and the carousel is not SMALL. Otherwise it hides the live,
 * record, reminder and duration markers and uses the plain image. It then sets a watch-progress
 * bar from the bookmark and runtime, loads the image with Glide into whichever view the chosen
 * branch uses, and sets the title for the device language. Last, it styles the order label from
 * what OrderUtils returns.
 */
package com.pelratra.v2.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.ConfigurationCompat
import androidx.core.widget.TextViewCompat
import com.pelratra.v2.repository.api.ApiFactory
import com.pelratra.v2.repository.content.requests.carelementssearch.CarouselItemSearch
import com.pelratra.v2.utils.CarouselType
import com.pelratra.v2.utils.Order
import com.pelratra.v2.utils.OrderUtils
import com.pelratra.v2.utils.setImageParams
import com.pelratra.voliatv.R
import com.bumptech.glide.Glide

class CarouselItemSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Parses "HH:mm:ss" into seconds, 0 for anything else
    private fun stringToTime(time: String?): Int {
        // "01:02:03" gives 3600 + 120 + 3 = 3723, while "12:30" gives 0; a non-numeric part makes
        // toInt throw NumberFormatException.
        return if (time?.contains(":") == true) {
            val list = time.split(":")
            if (list.size == 3) {
                val h: Int = list[0].toInt() * (60 * 60)
                val m: Int = list[1].toInt() * 60
                val s = list[2].toInt()
                h + m + s
            } else {
                0
            }
        } else {
            0
        }
    }

    fun bind(carouselItem: CarouselItemSearch, contentSize: String) {
        // Despite its name, this holds GONE only for SMALL and VISIBLE otherwise; the progress bar
        // uses it below.
        val gone = if (contentSize == CarouselType.SMALL.type) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.iclDescriptTv).visibility =
            if (contentSize == CarouselType.SMALL.type) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.iclNameTv).visibility =
            if (contentSize == CarouselType.SMALL.type) View.GONE else View.VISIBLE


        // Nullable because the inflated layout may lack this view, so every use goes through a
        // safe call.
        val epgItemView: EpgEventView? = findViewById(R.id.epgItemView)

        val isEpg =
            carouselItem.epgEvent != null && contentSize != CarouselType.SMALL.type

        if (isEpg) {
            epgItemView?.bind(carouselItem, contentSize)
        } else {
            findViewById<ImageView>(R.id.ivReminder).visibility = View.GONE
            findViewById<TextView>(R.id.tvStatusLive).visibility = View.GONE
            findViewById<TextView>(R.id.tvStatusRecord).visibility = View.GONE
            findViewById<TextView>(R.id.tvDuration).visibility = View.GONE

            findViewById<ImageView>(R.id.iclImageIv).setImageParams(contentSize)
        }
        // Only LARGE cards without an EPG event stretch the image to fill the view.
        if (contentSize == CarouselType.LARGE.type && !isEpg) {
            findViewById<ImageView>(R.id.iclImageIv).scaleType =
                ImageView.ScaleType.FIT_XY
        }

        findViewById<ProgressBar>(R.id.iclProgressPb).visibility = gone
        findViewById<ProgressBar>(R.id.iclProgressPb).max = stringToTime(carouselItem.title?.runTime)
        // Reset to 0 first so a reused view keeps no bookmark from a previous item. ProgressBar
        // clamps progress to max, so a runtime of "00:45:00" with a 900-second bookmark fills a
        // third of the bar. A null runtime gives max 0, which clamps any bookmark to 0 and hides
        // the bar.
        findViewById<ProgressBar>(R.id.iclProgressPb).progress = 0
        if (carouselItem.bookmark != null)
            findViewById<ProgressBar>(R.id.iclProgressPb).progress =
                carouselItem.bookmark!!.seconds
        // The bar is hidden whenever there is no watched progress, even in non-SMALL cards that
        // the line above made visible.
        if (findViewById<ProgressBar>(R.id.iclProgressPb).progress == 0)
            this.findViewById<ProgressBar>(R.id.iclProgressPb).visibility =
                View.GONE
        // Drops the last character of ApiFactory.weiss before appending the item's relative
        // imageUrl.
        val url = ApiFactory.weiss.dropLast(1) + carouselItem.imageUrl
        if (isEpg) {
            // The image goes to the same view the EPG branch above showed; the load is skipped if
            // that view or its image is null.
            epgItemView?.image?.context?.let {
                Glide.with(it)
                    .load(ApiFactory.createGlideUrl(url))
                    .into(epgItemView.image)
                    .waitForLayout()
            }
        } else {
            findViewById<ImageView>(R.id.iclImageIv).context.let {
                Glide.with(it)
                    .load(ApiFactory.createGlideUrl(url))
                    .into(findViewById(R.id.iclImageIv))
                    .waitForLayout()
            }
        }

        // Uses the language of the first configured locale; the !! throws if the locale list is
        // empty.
        val lang = ConfigurationCompat.getLocales(resources.configuration)[0]!!.language
        findViewById<TextView>(R.id.iclNameTv).text =
            carouselItem.getLocalizedTitle(lang)
        // Hides the description for every size, overriding the size-based visibility set at the
        // top of bind.
        findViewById<TextView>(R.id.iclDescriptTv).visibility = View.GONE
        val order = OrderUtils.getOrderSettings(
            carouselItem.visibilityRights,
            carouselItem.visibilityDetails,
            carouselItem.playStatus,
            carouselItem.type
        )

        TextViewCompat.setTextAppearance(
            findViewById(R.id.iclOrderTv),
            if (contentSize == CarouselType.SMALL.type) R.style.Text14OrangeOrder else R.style.Text17OrangeOrder
        )


        when (order) {
            // INVISIBLE rather than GONE keeps the label's space, so the card layout does not
            // shift.
            Order.NONE -> findViewById<TextView>(R.id.iclOrderTv).visibility = View.INVISIBLE
            else -> {
                findViewById<TextView>(R.id.iclOrderTv).visibility = View.VISIBLE
                findViewById<TextView>(R.id.iclOrderTv).text = context.getString(order.titleId)
                findViewById<TextView>(R.id.iclOrderTv).setTextColor(
                    ContextCompat.getColor(
                        context,
                        order.colorId
                    )
                )
            }
        }

    }
}
