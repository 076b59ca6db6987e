package com.pelratra.v2.ui.epg

import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.managers.LanguageManager
import com.pelratra.v2.repository.content.common.EventManager
import com.pelratra.v2.repository.content.requests.channels.ChannelResponse
import com.pelratra.v2.repository.content.requests.seostat.Event
import com.pelratra.v2.ui.common.OneButtonDialog
import com.pelratra.v2.ui.common.VpnDialog
import com.pelratra.v2.ui.entrance.StartActivity
import com.pelratra.v2.ui.exoplayer.PlayerFragment
import com.pelratra.v2.ui.player.ControlsPublicFragment
import com.pelratra.v2.ui.player.ExoplayerSettingsFragment
import com.pelratra.v2.utils.OrientationManager
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.voliatv.R
import java.util.Locale

// This file holds part 17 of the EpgFragment class: the popup display logic and
// the scrolling of the channel category lists. Members declared in other parts
// that this part uses:
//   companion object
//   class ClickBlockerHandler
//       fun clickBlockerGoneTimer()
class EpgFragment : Fragment(), OneButtonDialog.Callback, VpnDialog.VpnDialogListener,
    OrientationManager.OrientationListener, PlayerFragment.EpgCallback, ExoplayerSettingsFragment.Callback,
    PlayerFragment.PlayerCallback, ControlsPublicFragment.Callback {

    lateinit var adapterChannelCategories: ChannelCategoriesAdapter
    private var exitFromMessage = false
    var positionCategories = 0
    lateinit var startChannelInfo: ChannelResponse

    // Which popup is shown: 101 login, 102 favorites, 103 reminder
    private var popUpMarker = 101
    private val clickBlockerHandler = ClickBlockerHandler()

    interface Callback {
        fun hideBottomNavigation()

        fun setNavigationVisibilite(visible: Boolean)

        fun showBottomNavigation()
    }

    /**
     * showButtons picks the group with entrance and register buttons (popup_group) or the plain
     * group (popup_group_wb). With buttons, login wins over fav, and if neither is set the
     * reminder text is shown.
     */
    fun showRegisterPopup(login: Boolean, fav: Boolean, showButtons: Boolean) {
        // startChannelInfo is lateinit, and reading it before it is assigned throws, so every
        // event save checks isInitialized and is skipped until a channel is set.
        if (this::startChannelInfo.isInitialized) Event.NOTIFICATION_UC_SHOW_NOTIFICATION.save(
            contentId = startChannelInfo.id?.toString(), contentType = "LIVE")
        val res = resources
        val dm = res.displayMetrics
        val conf = res.configuration
        // The locale is set before any getString below, so the popup text follows the language
        // chosen in LanguageManager, not the system one.
        conf.locale = Locale(LanguageManager.getInstance(context).locale)
        res.updateConfiguration(conf, dm)
        requireView().findViewById<View>(R.id.alert_popup_back).setVisibility(View.VISIBLE)
        if (showButtons) {
            // Without the close button in the group, the group's visibility never touches
            // popup_close, so it stays as the layout left it.
            if (PreferenceUtil.isWa()) {
                requireView().findViewById<Group>(R.id.popup_group).setReferencedIds(
                    intArrayOf(
                        R.id.popup_iv,
                        R.id.popup_top,
                        R.id.popup_message,
                        R.id.popup_bottom,
                        R.id.popup_back,
                        R.id.popup_padding,
                    )
                )
            } else {
                requireView().findViewById<Group>(R.id.popup_group).setReferencedIds(
                    intArrayOf(
                        R.id.popup_iv,
                        R.id.popup_top,
                        R.id.popup_message,
                        R.id.popup_bottom,
                        R.id.popup_back,
                        R.id.popup_close,
                        R.id.popup_padding,
                    )
                )
            }
            // A Group applies its visibility to every referenced id, so the id list has to be set
            // before this call.
            requireView().findViewById<Group>(R.id.popup_group).setVisibility(View.VISIBLE)
            // The close button and a tap on the dim backdrop both hide the popup and the backdrop.
            requireView().findViewById<ImageView>(R.id.popup_close).setOnClickListener {
                requireView().findViewById<Group>(R.id.popup_group).setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.alert_popup_back).setVisibility(View.GONE)
            }
            requireView().findViewById<View>(R.id.alert_popup_back).setOnClickListener {
                requireView().findViewById<Group>(R.id.popup_group).setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.alert_popup_back).setVisibility(View.GONE)
            }
            if (login) {

                // With login set, this save follows the same one above, so that event is saved
                // twice for one popup.
                if (this::startChannelInfo.isInitialized) Event.NOTIFICATION_UC_SHOW_NOTIFICATION.save(
                    contentId = startChannelInfo.id?.toString(), contentType = "LIVE")
                popUpMarker = 101
                // The same views serve every popup, so the heart image from a favorites popup is
                // cleared here.
                requireView().findViewById<ImageView>(R.id.popup_iv).setBackgroundResource(0)
                requireView().findViewById<ImageView>(R.id.popup_iv).setVisibility(View.GONE)
                requireView().findViewById<TextView>(R.id.popup_message)
                    .setText(getString(R.string.tlv_login_to))
                requireView().findViewById<TextView>(R.id.popup_fb).setText(getString(R.string.entrance))
                requireView().findViewById<TextView>(R.id.popup_sb)
                    .setText(getString(R.string.favorites_history_register))
            } else if (fav) {
                if (this::startChannelInfo.isInitialized) Event.NOTIFICATION_SITUF_SHOW.save(
                    contentId = startChannelInfo.id?.toString(), contentType = "LIVE")
                popUpMarker = 102
                requireView().findViewById<ImageView>(R.id.popup_iv).setBackgroundResource(R.drawable.ic_fav_big)
                requireView().findViewById<TextView>(R.id.popup_message)
                    .setText(getString(R.string.message_no_favorites_login))
                requireView().findViewById<TextView>(R.id.popup_fb).setText(getString(R.string.entrance))
                requireView().findViewById<TextView>(R.id.popup_sb)
                    .setText(getString(R.string.favorites_history_register))
            } else {
                if (this::startChannelInfo.isInitialized) EventManager.saveEvent(Event.NOTIFICATION_REMINDER_SHOW,
                    Event.NOTIFICATION_REMINDER_SHOW.getEventValue(), startChannelInfo.addInfo)
                popUpMarker = 103
                requireView().findViewById<TextView>(R.id.popup_message).setText(getString(R.string.non_auth_remind))
                requireView().findViewById<TextView>(R.id.popup_fb).setText(getString(R.string.entrance))
                requireView().findViewById<TextView>(R.id.popup_sb)
                    .setText(getString(R.string.favorites_history_register))
            }
            // The click blocker is shown first and hidden later by the timer, so a second tap
            // cannot start StartActivity twice.
            requireView().findViewById<TextView>(R.id.popup_fb).setOnClickListener(View.OnClickListener { v: View? ->
                requireView().findViewById<View>(R.id.clickBlocker).setVisibility(View.VISIBLE)
                clickBlockerHandler.clickBlockerGoneTimer()
                // Acts only while the button is visible, so a listener left from an earlier popup
                // does nothing once the group is hidden.
                if (requireView().findViewById<TextView>(R.id.popup_fb).getVisibility() == View.VISIBLE) {
                    PreferenceUtil.setToLogin(true)
                    val activity = requireActivity()
                    // Set before StartActivity starts, so the flag already holds when this
                    // fragment reacts to leaving.
                    exitFromMessage = true
                    StartActivity.start(activity)
                }
            })
            requireView().findViewById<TextView>(R.id.popup_sb).setOnClickListener(View.OnClickListener { v: View? ->
                requireView().findViewById<View>(R.id.clickBlocker).setVisibility(View.VISIBLE)
                clickBlockerHandler.clickBlockerGoneTimer()
                if (requireView().findViewById<TextView>(R.id.popup_sb).getVisibility() == View.VISIBLE) {
                    exitFromMessage = true
                    StartActivity.start(requireContext(), true)
                }
            })
            val metrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getRealMetrics(metrics)
            val width = metrics.widthPixels
            val lp =
                requireView().findViewById<TextView>(R.id.popup_back).layoutParams as ConstraintLayout.LayoutParams
            // Screen width divided by 1.7, truncated. For example 1920 px gives 1129 px and 1080
            // px gives 635 px. getRealMetrics counts system bars too.
            lp.width = (width / 1.7f).toInt()
            requireView().findViewById<TextView>(R.id.popup_back).setLayoutParams(lp)
        } else {
            requireView().findViewById<Group>(R.id.popup_group_wb).setVisibility(View.VISIBLE)
            requireView().findViewById<ImageView>(R.id.popup_close_wb)
                .setOnClickListener(View.OnClickListener { v: View? ->
                    requireView().findViewById<Group>(R.id.popup_group_wb).setVisibility(View.GONE)
                    requireView().findViewById<View>(R.id.alert_popup_back)
                        .setVisibility(View.GONE)
                })
            requireView().findViewById<View>(R.id.alert_popup_back)
                .setOnClickListener(View.OnClickListener { v: View? ->
                    requireView().findViewById<Group>(R.id.popup_group_wb).setVisibility(View.GONE)
                    requireView().findViewById<View>(R.id.alert_popup_back)
                        .setVisibility(View.GONE)
                })
            if (fav) {
                requireView().findViewById<ImageView>(R.id.popup_iv_wb)
                    .setBackgroundResource(R.drawable.ic_fav_big)
                requireView().findViewById<TextView>(R.id.popup_message_wb)
                    .setText(resources.getString(R.string.no_favorites))
            } else {
                requireView().findViewById<ImageView>(R.id.popup_iv_wb)
                    .setBackgroundResource(R.drawable.ic_reminder_big)
                requireView().findViewById<TextView>(R.id.popup_message_wb)
                    .setText(getString(R.string.no_reminders))
            }
            val metrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getRealMetrics(metrics)
            val width = metrics.widthPixels
            val lp =
                requireView().findViewById<TextView>(R.id.popup_back_wb).layoutParams as ConstraintLayout.LayoutParams
            lp.width = (width / 1.7f).toInt()
            requireView().findViewById<TextView>(R.id.popup_back_wb).setLayoutParams(lp)
        }


    }

    /**
     * Does nothing until the category adapter exists. The selected item is updated before
     * scrolling, and both category lists are moved to the same positionCategories.
     */
    fun scrollToChannelCategory(runDelayed: Boolean = false) {
        if (this::adapterChannelCategories.isInitialized) {
            adapterChannelCategories.updateSelectedPosition(positionCategories)

            // With runDelayed, both scrolls wait 200 ms on the view's message queue, otherwise
            // they start at once.
            val delay = if (runDelayed) 200L else 0L

            if (runDelayed) {
                requireView().findViewById<RecyclerView>(R.id.recyclerCategories).postDelayed({
                    // The list is looked up again when the posted runnable runs, not when it is
                    // posted.
                    requireView().findViewById<RecyclerView>(R.id.recyclerCategories)?.let {
                        smoothScrollToPositionInCenter(it, positionCategories)
                    }
                }, delay)

                requireView().findViewById<RecyclerView>(R.id.recyclerCategoriesPlayer)
                    .postDelayed({
                    requireView().findViewById<RecyclerView>(R.id.recyclerCategoriesPlayer)?.let {
                        smoothScrollToPositionInCenter(it, positionCategories)
                    }
                }, delay)
            } else {
                smoothScrollToPositionInCenter(
                    requireView().findViewById(R.id.recyclerCategories),
                    positionCategories
                )
                smoothScrollToPositionInCenter(
                    requireView().findViewById(R.id.recyclerCategoriesPlayer),
                    positionCategories
                )
            }
        }
    }
    private fun smoothScrollToPositionInCenter(recyclerView: RecyclerView, position: Int) {
        val layoutManager = recyclerView.layoutManager
        // Only layout managers that implement ScrollVectorProvider, such as LinearLayoutManager or
        // GridLayoutManager, can run a SmoothScroller. Any other layout manager, or none at all,
        // leaves the list where it is.
        if (layoutManager is RecyclerView.SmoothScroller.ScrollVectorProvider) {
            val smoothScroller: RecyclerView.SmoothScroller = SmoothCenterScroller(
                recyclerView.context,
                layoutManager,
                speed = Speed.MEDIUM)
            // The target must be set before startSmoothScroll hands the scroller to the layout
            // manager.
            smoothScroller.targetPosition = position
            layoutManager.startSmoothScroll(smoothScroller)
        }
    }



}
