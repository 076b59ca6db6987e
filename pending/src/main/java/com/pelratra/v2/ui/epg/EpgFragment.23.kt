package com.pelratra.v2.ui.epg

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.v2.ui.common.OneButtonDialog
import com.pelratra.v2.ui.common.VpnDialog
import com.pelratra.v2.ui.exoplayer.PlayerFragment
import com.pelratra.v2.ui.player.ControlsPublicFragment
import com.pelratra.v2.ui.player.ExoplayerSettingsFragment
import com.pelratra.v2.utils.OrientationManager
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.voliatv.R

class EpgFragment : Fragment(),
    OneButtonDialog.Callback, VpnDialog.VpnDialogListener, OrientationManager.OrientationListener,
    PlayerFragment.EpgCallback, ExoplayerSettingsFragment.Callback,
    PlayerFragment.PlayerCallback, ControlsPublicFragment.Callback {

    /**
     * The screen starts on the channel list with the favorites tab preselected for when reminders
     * open.
     */
    private var activeChannels: Boolean = true
    private var activeReminders: Boolean = false
    private var activePlayerReminders: Boolean = false // reminders opened from the fullscreen player
    private var activePrograms: Boolean = false
    private var activeRemindersTab: String = "REMINDERS_TAB_FAVORITES"
    private var adapterHistory: RemindersAdapter? = null
    private var adapterFavoriteReminders: RemindersAdapter? = null

    interface Callback {
        fun hideBottomNavigation()

        fun setNavigationVisibilite(visible: Boolean)

        fun showBottomNavigation()
    }

    /**
     * Every method here calls requireView(), so it may only run while the fragment's view exists;
     * otherwise requireView() throws IllegalStateException.
     */
    private inner class PortraitTabsController {

        /**
         * Bookmarks/Programs
         */

        fun hideBookmarkProgramsList() {
            requireView().findViewById<RecyclerView>(R.id.recyclerFavoriteReminders).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.recyclerHistory).visibility = View.GONE
            // INVISIBLE keeps the title and close button's space, so the header does not collapse
            // when the panel hides.
            requireView().findViewById<TextView>(R.id.tvTabReminderTitle).visibility = View.INVISIBLE
            requireView().findViewById<ImageView>(R.id.ivTabReminderClose).visibility = View.INVISIBLE

            hideEmptyHistoryEpgText()
            hideEmptyFavoritesEpgText()

            requireView().findViewById<Group>(R.id.noRemindersLoginGroup).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.noRemindersRegisterButton).visibility = View.GONE

            requireView().findViewById<ConstraintLayout>(R.id.clBookmarkEpgContainer).visibility = View.GONE

            // Bookmarks are cleared only after every bookmark view is hidden, so the emptied lists
            // are never on screen.
            clearBookmarks()
        }

        fun showFavoriteBookmarkProgramsList(isFullscreen: Boolean) {
            // The tab key is stored first so later code sees the favorites tab as current;
            // channels and programs are marked inactive.
            activeRemindersTab = "REMINDERS_TAB_FAVORITES"
            activeChannels = false
            activePrograms = false
            // Exactly one of activePlayerReminders and activeReminders ends up true, so the
            // fullscreen and embedded reminder views are never both marked active.
            if (isFullscreen) {
                activePlayerReminders = true
                activeReminders = false
            } else {
                activePlayerReminders = false
                activeReminders = true
            }
            // Tints the container from the current favorites count before the list is shown; a
            // null adapter leaves the previous colour in place.
            setFavColor()
            applyLanguage()

            requireView().findViewById<RecyclerView>(R.id.recyclerPrograms).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.recyclerHistory).visibility = View.GONE

            hideEmptyHistoryEpgText()
            hideEmptyFavoriteChannelsText()
            hideAuthForFavoriteChannelsText()

            when {
                // Landscape tablets keep the channel and category lists and show the reminders in
                // the player-side list instead.
                tabletLandscapeInfo -> {
                    requireView().findViewById<TextView>(R.id.tv_programs_landscape).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.main_bg).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.playerRemindersRecyclerView).visibility =View.VISIBLE
                }

                tabletPortraitInfo -> {
                    requireView().findViewById<ImageView>(R.id.main_bg).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.recyclerChannels).visibility = View.GONE
                    // INVISIBLE rather than GONE keeps the categories' space in the layout, so
                    // views constrained to it do not shift.
                    requireView().findViewById<RecyclerView>(R.id.recyclerCategories).visibility = View.INVISIBLE
                }

                else -> {
                    requireView().findViewById<ImageView>(R.id.main_bg).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.recyclerChannels).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.recyclerCategories).visibility = View.INVISIBLE
                }
            }

            requireView().findViewById<TextView>(R.id.epgChannel).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.epgProgram).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvTabReminderTitle).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.ivTabReminderClose).visibility = View.VISIBLE

            requireView().findViewById<ConstraintLayout>(R.id.clBookmarkEpgContainer).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvReminderFavoritesTitle).visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.tvReminderHistoryTitle).visibility = View.INVISIBLE

            // Only when isPrivate() is true is the favorites list shown; otherwise the login
            // prompt takes its place with the favorites icon and text.
            if (PreferenceUtil.isPrivate()) {
                requireView().findViewById<RecyclerView>(R.id.recyclerFavoriteReminders).visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.clBookmarkEpgContainer).visibility = View.VISIBLE
            } else {
                requireView().findViewById<ImageView>(R.id.no_reminders_login_iv)
                    .setImageResource(R.drawable.ic_fav_big_white)
                requireView().findViewById<TextView>(R.id.no_reminders_login_tv).setText(R.string.favorites_auth)
                requireView().findViewById<Group>(R.id.noRemindersLoginGroup).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.recyclerFavoriteReminders).visibility = View.GONE

                // hide register button for WA
                requireView().findViewById<TextView>(R.id.noRemindersRegisterButton).visibility =
                    if (PreferenceUtil.isWa()) View.GONE
                    else View.VISIBLE
            }
        }

        fun showHistoryBookmarkProgramsList(isFullscreen: Boolean) {
            // The tab key switches to history, and channels and programs are marked inactive
            // before any view changes.
            activeRemindersTab = "REMINDERS_TAB_HISTORY"
            activeChannels = false
            activePrograms = false
            if (isFullscreen) {
                activePlayerReminders = true
            } else {
                activeReminders = true
            }
            // Tints the container from the current history count; a null adapter leaves the
            // previous colour in place.
            setHistColor()
            applyLanguage()

            requireView().findViewById<RecyclerView>(R.id.recyclerPrograms).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.recyclerFavoriteReminders).visibility = View.GONE

            hideEmptyFavoritesEpgText()
            hideEmptyFavoriteChannelsText()
            hideAuthForFavoriteChannelsText()

            when {
                tabletLandscapeInfo -> {
                    requireView().findViewById<TextView>(R.id.tv_programs_landscape).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.main_bg).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.playerRemindersRecyclerView).visibility =View.VISIBLE
                }

                tabletPortraitInfo -> {
                    requireView().findViewById<ImageView>(R.id.main_bg).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.recyclerChannels).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.recyclerCategories).visibility = View.INVISIBLE
                    // adapterHistory must already be set for a private user, or the !! throws. An
                    // empty history leaves its empty-state text as it was; only a non-empty one
                    // hides it here.
                    if (PreferenceUtil.isPrivate() && adapterHistory!!.getItemCount() > 0)
                    {
                        hideEmptyHistoryEpgText()
                    }
                }

                else -> {
                    requireView().findViewById<ImageView>(R.id.main_bg).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.recyclerChannels).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.recyclerCategories).visibility = View.INVISIBLE
                    // Same rule as the portrait-tablet branch: adapterHistory must be non-null
                    // once isPrivate() is true, and only a non-empty list hides the empty-state
                    // text.
                    if (PreferenceUtil.isPrivate() && adapterHistory!!.getItemCount() > 0)
                    {
                        hideEmptyHistoryEpgText()
                    }
                }
            }

            requireView().findViewById<TextView>(R.id.epgChannel).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.epgProgram).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvTabReminderTitle).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.ivTabReminderClose).visibility = View.VISIBLE

            requireView().findViewById<RecyclerView>(R.id.recyclerHistory).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.clBookmarkEpgContainer).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvReminderFavoritesTitle).visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.tvReminderHistoryTitle).visibility = View.INVISIBLE
            if (PreferenceUtil.isPrivate()) {
                requireView().findViewById<RecyclerView>(R.id.recyclerHistory).visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.clBookmarkEpgContainer).visibility = View.VISIBLE
            } else {
                // Reuses the shared login prompt with the history icon and text.
                requireView().findViewById<ImageView>(R.id.no_reminders_login_iv)
                    .setImageResource(R.drawable.ic_history_big)
                requireView().findViewById<TextView>(R.id.no_reminders_login_tv).setText(R.string.history_auth)
                requireView().findViewById<Group>(R.id.noRemindersLoginGroup).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.recyclerFavoriteReminders).visibility = View.GONE
                // hide register button for WA
                requireView().findViewById<TextView>(R.id.noRemindersRegisterButton).visibility =
                    if (PreferenceUtil.isWa()) View.GONE
                    else View.VISIBLE
            }
        }

        fun setFavColor() {
            if (adapterFavoriteReminders != null) {
                setColor(adapterFavoriteReminders!!.getItemCount())
            }
        }

        fun setHistColor() {
            if (adapterHistory != null) {
                setColor(adapterHistory!!.getItemCount())
            }
        }

        // An empty list gets the player background, a filled one the tab background
        private fun setColor(count: Int) {
            // Zero gives player_tv_bg and any other count gives tab_fragment_bg, so 0 items and 5
            // items show different backgrounds.
            if (count == 0) {
                requireView().findViewById<ConstraintLayout>(R.id.clBookmarkEpgContainer)
                    .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.player_tv_bg))
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.clBookmarkEpgContainer)
                    .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.tab_fragment_bg))
            }
        }
    }
}
