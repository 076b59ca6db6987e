/*
 * Shows dashboard tabs as a row of labels and marks one of them as selected. The adapter keeps its
 * own copy of the tabs and the selected index, and each row looks up its title for the app
 * language, then styles itself as active or not. A click reads the row's current position when it
 * happens, not the one from binding, and hands that tab to the VodsAction given to the
 * constructor.
 */
package com.pelratra.v2.ui.views

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.pelratra.managers.LanguageManager
import com.pelratra.v2.repository.content.requests.dashboardtype.DashboardTab
import com.pelratra.voliatv.R

class VodTabsAdapter(
    private val action: VodsAction

) : RecyclerView.Adapter<VodTabsAdapter.VodHolder>() {

    val items = ArrayList<DashboardTab>()

    /**
     * Set only by setData; a click does not move the selection.
     */
    var selectedItemIndex = 0

    /**
     * Replaces the whole list and redraws every row, since any row's active state may change.
     */
    fun setData(dashboardTabItems: List<DashboardTab>, activePosition: Int) {
        selectedItemIndex = activePosition
        items.clear()
        items.addAll(dashboardTabItems)
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VodHolder {
        return VodHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_vod_tab, parent, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: VodHolder, position: Int) {
        holder.bind(items[position], selectedItemIndex == position)
    }


    inner class VodHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: DashboardTab, active: Boolean) {
            val languageManager = LanguageManager.getInstance(itemView.context)

            // Locales other than ru and en use the uA title; a missing localised title falls back
            // to title, then to an empty string.
            val title = when (languageManager.getLocale()) {
                "ru" -> item.titles?.rU ?: item.title
                "en" -> item.titles?.eN ?: item.title
                else -> item.titles?.uA ?: item.title
            } ?: ""

            itemView.findViewById<TextView>(R.id.ivtNameTv).text = title

            val style = if (active)
               R.style.Text17White
            else
                R.style.Text17Gray

            // The one-argument setTextAppearance exists from API 23; older versions need the
            // context form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                itemView.findViewById<TextView>(R.id.ivtNameTv).setTextAppearance(style)
            else
                itemView.findViewById<TextView>(R.id.ivtNameTv).setTextAppearance(itemView.context, style)

            val backGround = if (active)
                R.drawable.bg_vod_tab_active
            else
                R.drawable.bg_vod_tab

            val textColor = if (active)
                R.color.text_active_button
            else
                R.color.text_white_100

            // Background and text colour are set after the text appearance, so they replace
            // whatever colour that style sets.
            itemView.findViewById<TextView>(R.id.ivtNameTv).background =
                ContextCompat.getDrawable(itemView.context, backGround)

            itemView.findViewById<TextView>(R.id.ivtNameTv).setTextColor(
                ContextCompat.getColor(itemView.context, textColor)
            )

            itemView.setOnClickListener {
                // -1 means the row has no adapter position at the moment, for example while it is
                // being removed, so the click is ignored.
                if (adapterPosition != -1) {
                    val st = items[adapterPosition]
                    action.itemClick(st, adapterPosition)
                }
            }
        }
    }

    interface VodsAction {
        fun itemClick(item: DashboardTab, adapterPosition: Int)
    }
}
