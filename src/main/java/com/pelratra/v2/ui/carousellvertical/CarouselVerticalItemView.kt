/*
 * Fills one carousel row from a CarouselItem for a given contentSize. EPG events in sizes other
 * than small go to the embedded EpgEventView, and everything else goes to the plain image view.
 * The size also decides whether the name shows, whether the watch-progress bar is updated, and
 * which order-label style is used. The title and the order text follow LanguageManager's locale
 * rather than the system one.
 */
package com.pelratra.v2.ui.carousellvertical

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import com.pelratra.managers.LanguageManager
import com.pelratra.v2.repository.api.ApiFactory
import com.pelratra.v2.repository.content.requests.carelements.CarouselItem
import com.pelratra.v2.ui.views.EpgEventView
import com.pelratra.v2.utils.CarouselType
import com.pelratra.v2.utils.Order
import com.pelratra.v2.utils.OrderUtils
import com.pelratra.v2.utils.setImageParams
import com.pelratra.voliatv.R
import com.bumptech.glide.Glide

import java.util.Locale

class CarouselVerticalItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {

    fun bind(carouselItem: CarouselItem, contentSize: String, parent: String) {
        val epgItemView = findViewById<EpgEventView>(R.id.epgItemView)
        // Example: an EPG_EVENT item in a small row gives false, so its image goes to iclImageIv
        // as for any other item.
        val isEpgEvent = carouselItem.contentType == TYPE_EPG_EVENT && contentSize != CarouselType.SMALL.type
        if (isEpgEvent) {
            // The safe call allows for layouts without an epgItemView.
            epgItemView?.bind(carouselItem, contentSize)
        } else {
            findViewById<ImageView>(R.id.iclImageIv).setImageParams(contentSize)
        }
        val isVisible = contentSize != CarouselType.SMALL.type
        findViewById<TextView>(R.id.iclNameTv).visibility = if (isVisible) VISIBLE else GONE

        // The progress bar is only touched for these sizes. Example: runTimeInSeconds 3600 with
        // bookmarkSeconds 1800 shows half-full, while a bookmark of 0 hides the bar.
        if (contentSize == CarouselType.MEDIUM.type || contentSize == CarouselType.LARGE.type || contentSize == CarouselType.CUSTOM_LARGE.type) {
            findViewById<ProgressBar>(R.id.watch_indicator).max = carouselItem.runTimeInSeconds
            findViewById<ProgressBar>(R.id.watch_indicator).progress = carouselItem.bookmarkSeconds
            findViewById<ProgressBar>(R.id.watch_indicator).visibility = if (findViewById<ProgressBar>(R.id.watch_indicator).progress == 0) View.GONE else View.VISIBLE
        }
        // The image address is ApiFactory.weiss without its last character, followed directly by
        // the item's imageUrl.
        var url = ApiFactory.weiss
        url = url.dropLast(1)
        url += carouselItem.imageUrl

        if (isEpgEvent) {
            epgItemView?.let {
                // waitForLayout makes Glide wait until the target view has been laid out before it
                // picks the load size.
                Glide.with(it.image.context).load(ApiFactory.createGlideUrl(url)).into(it.image).waitForLayout()
            }
        } else {
            Glide.with(findViewById<ImageView>(R.id.iclImageIv).context).load(ApiFactory.createGlideUrl(url)).into(findViewById<ImageView>(R.id.iclImageIv)).waitForLayout()
        }
        findViewById<TextView>(R.id.iclNameTv).text = getTitle(carouselItem)

        // Small rows use the 14-size order style and all other sizes use the 17-size style.
        if (contentSize == CarouselType.SMALL.type) {
            TextViewCompat.setTextAppearance(findViewById<TextView>(R.id.iclOrderTv), R.style.Text14OrangeOrder)
        } else {
            TextViewCompat.setTextAppearance(findViewById<TextView>(R.id.iclOrderTv), R.style.Text17OrangeOrder)
        }

        val order = OrderUtils.getOrderSettings(carouselItem.visibilityRights, carouselItem.visibilityDetails, carouselItem.playStatus, carouselItem.type)
        // A copy of the configuration with the app's locale gives the order label the chosen
        // language; the colour below still resolves through the plain context.
        val conf = Configuration(resources.configuration)
        conf.setLocale(Locale(LanguageManager.getInstance(context).locale))
        val localizedContext = context.createConfigurationContext(conf)

        when (order) {
            Order.NONE -> {
                // INVISIBLE keeps the label's space in the layout, whereas GONE would remove it.
                findViewById<TextView>(R.id.iclOrderTv).visibility = View.INVISIBLE
            }
            else -> {
                findViewById<TextView>(R.id.iclOrderTv).visibility = View.VISIBLE
                findViewById<TextView>(R.id.iclOrderTv).text = localizedContext.getString(order.titleId)
                findViewById<TextView>(R.id.iclOrderTv).setTextColor(ContextCompat.getColor(context, order.colorId))
            }
        }
    }

    /**
     * For "en" or "ru", this tries the matching title first, then ua, then the plain title, and
     * finally an empty string. Example: en with titles.en null and titles.ua set returns the ua
     * title.
     */
    private fun getTitle(carouselItem: CarouselItem): String {
        return when (LanguageManager.getInstance(context).locale) {
            "en" -> carouselItem.titles?.en ?: carouselItem.titles?.ua ?: carouselItem.title
            "ru" -> carouselItem.titles?.ru ?: carouselItem.titles?.ua ?: carouselItem.title
            else -> carouselItem.titles?.ua ?: carouselItem.title
        } ?: ""
    }
}
