/*
 * Fills one carousel card from a CarouselItem. bind first sets visibility by content size, then
 * either hands EPG_EVENT items to the nested EpgEventView or hides the EPG status views. It then
 * sets the watch-progress bar, loads the image with Glide into whichever image view applies, sets
 * the localized title, and finally styles the order label from OrderUtils. Every child id looked
 * up must exist in the inflated layout, because only epgItemView is null-checked.
 */
package com.pelratra.v2.ui.views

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
import com.pelratra.v2.utils.CarouselType
import com.pelratra.v2.utils.Order
import com.pelratra.v2.utils.OrderUtils
import com.pelratra.v2.utils.setImageParams
import com.pelratra.voliatv.R
import com.bumptech.glide.Glide
import java.util.Locale

class CarouselItemView : ConstraintLayout {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)

    constructor(context: Context, attr: AttributeSet?, defStyle: Int) : super(context, attr, defStyle)


    fun bind(carouselItem: CarouselItem, contentSize: String) {

        // Worked out once here but used later, and only for the progress bar, when its progress is
        // nonzero.
        val isProgressBarVisible = if (contentSize == CarouselType.SMALL.type) View.GONE else View.VISIBLE

        findViewById<TextView>(R.id.iclDescriptTv).visibility=
            if (contentSize == CarouselType.SMALL.type) View.GONE else View.VISIBLE

        findViewById<TextView>(R.id.iclNameTv).visibility=
            if (contentSize == CarouselType.SMALL.type) View.GONE else View.VISIBLE

        val epgItemView: EpgEventView? = findViewById(R.id.epgItemView)

        // Only EPG_EVENT items outside the SMALL size take the EPG path; a SMALL EPG_EVENT item is
        // drawn like a plain item.
        val isEpgEventItem = carouselItem.contentType == "EPG_EVENT" && contentSize != CarouselType.SMALL.type

        if (isEpgEventItem) {

            // If the layout has no epgItemView, nothing is bound here, and the image step below
            // loads no image either.
            epgItemView?.bind(carouselItem, contentSize)

        } else {

            // Hides the EPG-only status views so a plain item shows none of them.
            findViewById<ImageView>(R.id.ivReminder).visibility=View.GONE
            findViewById<TextView>(R.id.tvStatusRecord).visibility=View.GONE
            findViewById<TextView>(R.id.tvStatusLive).visibility=View.GONE
            findViewById<TextView>(R.id.tvDuration).visibility=View.GONE

            findViewById<ImageView>(R.id.iclImageIv).setImageParams(contentSize)

        }

        findViewById<ProgressBar>(R.id.iclProgressPb).run {
            // Max is set before progress because ProgressBar clamps progress to 0..max. For
            // example, runTimeInSeconds 3600 and bookmarkSeconds 1200 give 1200, while a runtime
            // of 0 clamps progress to 0, which hides the bar below.
            max = carouselItem.runTimeInSeconds
            progress = carouselItem.bookmarkSeconds
        }

        with(findViewById<ProgressBar>(R.id.iclProgressPb)) {

            if (progress == 0)
                visibility = View.GONE
            else
                visibility = isProgressBarVisible
        }


        // Drops the last character of ApiFactory.weiss before appending the item's imageUrl.
        val url = (ApiFactory.weiss.dropLast(1))+carouselItem.imageUrl

        when {

            isEpgEventItem -> {

                epgItemView?.let {
                    // waitForLayout makes Glide wait until the target view is laid out before it
                    // sizes the request.
                    Glide.with(it.image.context)
                        .load(ApiFactory.createGlideUrl(url))
                        .into(it.image)
                        .waitForLayout()
                }

            }

            else ->  {

                Glide.with(findViewById<ImageView>(R.id.iclImageIv).context)
                    .load(ApiFactory.createGlideUrl(url))
                    .into(findViewById<ImageView>(R.id.iclImageIv))
                    .waitForLayout()

            }
        }

        val title = getTitle(carouselItem)

        findViewById<TextView>(R.id.iclNameTv).text = title

        findViewById<TextView>(R.id.iclDescriptTv).visibility = View.GONE

        // An empty title, including the "" fallback from getTitle, hides the name label.
        if (title.isEmpty()) findViewById<TextView>(R.id.iclNameTv).visibility = View.GONE

        val targetView = findViewById<TextView>(R.id.iclOrderTv)

        when (contentSize) {

            // The text appearance is applied before the order color below, so for any order other
            // than NONE the explicit color overrides the style's color.
            CarouselType.SMALL.type -> TextViewCompat.setTextAppearance(targetView, R.style.Text14OrangeOrder)

            else -> TextViewCompat.setTextAppearance(targetView, R.style.Text17OrangeOrder)

        }

        val order = OrderUtils.getOrderSettings(
            carouselItem.visibilityRights,
            carouselItem.visibilityDetails,
            carouselItem.playStatus,
            carouselItem.type
        )

        // change language

        val resources = resources
        // Copies the configuration so the view's own resources keep their locale; only
        // localizedContext uses the app language.
        val configuration = Configuration(resources.configuration)
        val language = LanguageManager.getInstance(context).locale

        configuration.setLocale(Locale(language))

        val localizedContext = context.createConfigurationContext(configuration)


        when(order){

            Order.NONE -> {

                // INVISIBLE rather than GONE keeps the label's space in the layout.
                targetView.visibility = View.INVISIBLE

            }

            else -> {

                targetView.visibility = View.VISIBLE

                targetView.text = localizedContext.getString(order.titleId)

                targetView.setTextColor(ContextCompat.getColor(context, order.colorId))

            }
        }

    }

    /**
     * Picks the titles entry for the app locale ("ru", "uk", or English for any other). It falls
     * back to title when titles or that entry is null, and returns "" when both are null.
     */
    private fun getTitle(carouselItem: CarouselItem): String {

        return when (LanguageManager.getInstance(context).locale) {

            "ru" -> carouselItem.titles?.ru ?: carouselItem.title

            "uk" -> carouselItem.titles?.ua ?: carouselItem.title

            else -> carouselItem.titles?.en ?: carouselItem.title

        } ?: ""

    }
}
