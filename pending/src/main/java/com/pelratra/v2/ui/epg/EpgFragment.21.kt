package com.pelratra.v2.ui.epg

import android.os.Handler
import android.os.Looper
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
import com.pelratra.v2.ui.entrance.StartActivity
import com.pelratra.v2.ui.exoplayer.PlayerFragment
import com.pelratra.v2.ui.player.ControlsPublicFragment
import com.pelratra.v2.ui.player.ExoplayerSettingsFragment
import com.pelratra.v2.utils.OrientationManager
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.voliatv.BuildConfig
import com.pelratra.voliatv.R

/**
 * Hosts the channel guide and reacts to dialog, orientation, player and player-settings events.
 * The favorites and channels tab logic lives in PortraitTabsController.
 */
class EpgFragment : Fragment(),
    OneButtonDialog.Callback,
    VpnDialog.VpnDialogListener,
    OrientationManager.OrientationListener,
    PlayerFragment.EpgCallback,
    ExoplayerSettingsFragment.Callback,
    PlayerFragment.PlayerCallback,
    ControlsPublicFragment.Callback {

    companion object {
        /**
         * These are compared by value against currentChannelsTab, so each tab needs a distinct
         * string.
         */
        private const val TAB_ALL_CHANNELS = "TAB_ALL_CHANNELS"
        private const val TAB_FAVORITES = "TAB_FAVORITES"
    }


    interface Callback {
        fun hideBottomNavigation()
        fun showBottomNavigation()

        fun setNavigationVisibilite(visible: Boolean)
    }

    private var playerInScreen = true
    private val commonHandler = Handler(Looper.getMainLooper())
    private var favoritesPressed: Boolean = false
    private var playerFavoritesPressed: Boolean = false
    private val portraitTabsController = PortraitTabsController()

    private var activeChannels: Boolean = true
    private var activePrograms: Boolean = false
    private var activeReminders: Boolean = false
    private var activePlayerReminders: Boolean = false
    private var currentChannelsTab = TAB_ALL_CHANNELS
    private var fullscreenPressed: Boolean = false


    /**
     * Handles a favorites request made without a private session. The tablet and phone versions
     * differ.
     */
    private interface UnauthorizedUiHelper {
        fun onFavoriteChannelsClicked()
    }

    private inner class TabletUnauthorizedUiHelper : UnauthorizedUiHelper {
        override fun onFavoriteChannelsClicked() {
            // The two flags are cleared right away. The posted runnable only runs 200 ms later, so
            // it sees them already false.
            commonHandler.postDelayed(TabletFavoriteChannelsClickRunnable(this), 200L)

            // showFavoriteChannelsList sets both flags before delegating here. They are reset
            // because no favorites list will be shown.
            favoritesPressed = false
            playerFavoritesPressed = false

            showLoginForFavoritesPopUp()
        }

        private fun showLoginForFavoritesPopUp() {
            if (BuildConfig.isAlrarelTvPlus) {
                favoritesPressed = false
                StartActivity.start(requireActivity())
            } else {
                showRegisterPopup(login = false, fav = true, showButtons = true)
            }
        }
    }

    private inner class PhoneUnauthorizedUiHelper : UnauthorizedUiHelper {

        override fun onFavoriteChannelsClicked() {
            if (!BuildConfig.isAlrarelTvPlus) {
                val binding = requireView()
                binding.findViewById<RecyclerView>(R.id.recyclerChannels).visibility = View.GONE
                binding.findViewById<ImageView>(R.id.main_bg).visibility = View.GONE
                binding.findViewById<TextView>(R.id.epgChannel).visibility = View.GONE
                binding.findViewById<TextView>(R.id.epgProgram).visibility = View.GONE

                portraitTabsController.showFavoriteChannelsHeader()

                binding.findViewById<Group>(R.id.noFavoritesLoginGroup).visibility = View.VISIBLE

                // When PreferenceUtil.isWa() is true, only the login part of the prompt is shown.
                binding.findViewById<TextView>(R.id.noFavoritesRegisterButton).visibility =
                    if (PreferenceUtil.isWa()) View.GONE else View.VISIBLE
            } else {
                commonHandler.postDelayed(PhoneFavoriteChannelsClickRunnable(this), 200L)

                favoritesPressed = false
                playerFavoritesPressed = false

                StartActivity.start(requireActivity())
            }
        }
    }

    private inner class PortraitTabsController {
        /**
         * This is picked once, when the controller is built at fragment construction. A later
         * change to isTablet() has no effect on this fragment.
         */
        private val unauthorizedUiHelper: UnauthorizedUiHelper =
            if (PreferenceUtil.isTablet()) {
                TabletUnauthorizedUiHelper()
            } else {
                PhoneUnauthorizedUiHelper()
            }

        private fun clearBookmarks() {
            adapterFavoriteReminders.items.clear()
            adapterFavoriteReminders.notifyDataSetChanged()
            adapterHistory.items.clear()
            adapterHistory.notifyDataSetChanged()
        }

        fun clearBookmarksSelection() {
            adapterFavoriteReminders.clearSelection()
            adapterHistory.clearSelection()
        }

        fun showAllChannelsHeader() {
            currentChannelsTab = TAB_ALL_CHANNELS
        }

        fun showFavoriteChannelsHeader() {
            currentChannelsTab = TAB_FAVORITES
        }

        fun showFavoriteChannelsList(updateForce: Boolean) {
            // In this build without a private session, the helper always runs. That happens even
            // when updateForce is false or the favorites tab is already current.
            if (BuildConfig.isAlrarelTvPlus && !PreferenceUtil.isPrivate()) {
                unauthorizedUiHelper.onFavoriteChannelsClicked()
            }
            else if (updateForce || currentChannelsTab != TAB_FAVORITES) {
                favoritesPressed = true
                playerFavoritesPressed = true

                if (PreferenceUtil.isPrivate()) {
                    // In tablet landscape the current tab is not switched here. The request below
                    // still asks for favorites.
                    if(!getTabletLandscapeInfo()){
                        showFavoriteChannelsHeader()
                    }

                    getViewModel().getAllChannels(EpgViewModel.GetChannelsArgs.Favorite)
                } else {
                    unauthorizedUiHelper.onFavoriteChannelsClicked()
                }
            }
        }

        /**
         * The flags and the "no favorites" texts are cleared even when activeChannels is false.
         * Only the header and the data request depend on it.
         */
        fun showAllChannelsList(getChannelsArgs: EpgViewModel.GetChannelsArgs) {
            favoritesPressed = false
            playerFavoritesPressed = false

            hideAuthForFavoriteChannelsText()
            requireView().findViewById<TextView>(R.id.noFavoritesRegisterButton).visibility =
                View.GONE
            hideEmptyFavoriteChannelsText()

            if (activeChannels) {
                showAllChannelsHeader()

                showTabletChannelsList()

                getViewModel().getAllChannels(getChannelsArgs)
            }
        }

        fun showTabletFavChannelsList() {
            activeChannels = true
            activePrograms = false

            // While fullscreen is on, the player's reminder flag is cleared. Otherwise the regular
            // reminders flag is cleared.
            if(fullscreenPressed){
                activePlayerReminders = false
            }
            else{
                activeReminders = false
            }

            val binding = requireView()

            binding.findViewById<ConstraintLayout>(R.id.constraintEpg).setBackgroundResource(R.drawable.bg_tab_fragment)

            if(getTabletLandscapeInfo()){
                binding.findViewById<ImageView>(R.id.main_bg)?.visibility = View.GONE
                binding.findViewById<TextView>(R.id.epgChannel)?.visibility = View.GONE
                binding.findViewById<TextView>(R.id.epgProgram)?.visibility = View.GONE
                binding.findViewById<RecyclerView>(R.id.recyclerPrograms)?.visibility = View.VISIBLE
                binding.findViewById<TextView>(R.id.tvReminderFavoritesTitle)?.visibility = View.VISIBLE
                binding.findViewById<TextView>(R.id.tvReminderHistoryTitle)?.visibility = View.VISIBLE
                binding.findViewById<TextView>(R.id.tvTabReminderTitle)?.visibility = View.GONE
                binding.findViewById<ImageView>(R.id.ivTabReminderClose)?.visibility = View.GONE

                // In landscape, categories are shown only while the player is on screen.
                if(playerInScreen){
                    binding.findViewById<RecyclerView>(R.id.recyclerCategories).visibility = View.VISIBLE
                }
                else{
                    binding.findViewById<RecyclerView>(R.id.recyclerCategories).visibility = View.GONE
                }
            }
            else{
                // The background and headers stay hidden while favorites are pressed and the
                // empty-favorites group is showing. This keeps them from covering that message.
                if (!(favoritesPressed && binding.findViewById<Group>(R.id.noFavoritesGroup).visibility == View.VISIBLE)) {
                    binding.findViewById<ImageView>(R.id.main_bg)?.visibility = View.VISIBLE
                    binding.findViewById<TextView>(R.id.epgChannel)?.visibility = View.VISIBLE
                    binding.findViewById<TextView>(R.id.epgProgram)?.visibility = View.VISIBLE

                } else {
                    binding.findViewById<ImageView>(R.id.main_bg)?.visibility = View.GONE
                    binding.findViewById<TextView>(R.id.epgChannel)?.visibility = View.GONE
                    binding.findViewById<TextView>(R.id.epgProgram)?.visibility = View.GONE
                }
                binding.findViewById<RecyclerView>(R.id.recyclerPrograms)?.visibility = View.GONE
                binding.findViewById<TextView>(R.id.tvReminderFavoritesTitle)?.visibility = View.GONE
                binding.findViewById<TextView>(R.id.tvReminderHistoryTitle)?.visibility = View.GONE
                binding.findViewById<TextView>(R.id.tvTabReminderTitle)?.visibility = View.GONE
                binding.findViewById<ImageView>(R.id.ivTabReminderClose)?.visibility = View.GONE
                binding.findViewById<RecyclerView>(R.id.recyclerCategories).visibility = View.VISIBLE
                binding.findViewById<RecyclerView>(R.id.recyclerChannels).visibility = View.VISIBLE
            }

            binding.findViewById<RecyclerView>(R.id.recyclerFavoriteReminders)?.visibility = View.GONE

            binding.findViewById<ImageView>(R.id.main_bg)?.setBackgroundResource(R.drawable.bg_channel_active)

            // This forces the favorites tab whatever branch ran above. It also overrides the
            // recyclerChannels visibility that the portrait branch just set.
            showFavoriteChannelsHeader()
            binding.findViewById<RecyclerView>(R.id.recyclerChannels).visibility = View.GONE
            getViewModel().getAllChannels(EpgViewModel.GetChannelsArgs.Favorite)



            // This check runs last, so a visible login prompt wins over the VISIBLE state set in
            // the portrait branch.
            if (binding.findViewById<Group>(R.id.noFavoritesLoginGroup).visibility == View.VISIBLE) {
                binding.findViewById<ImageView>(R.id.main_bg).visibility = View.GONE
                binding.findViewById<TextView>(R.id.epgChannel).visibility = View.GONE
                binding.findViewById<TextView>(R.id.epgProgram).visibility = View.GONE
            }

            // The channel label gets the accent color and the program label stays gray, which
            // marks the channels tab as the active one.
            val colorChannel = ContextCompat.getColor(requireContext(), R.color.label_accent)
            requireView().findViewById<TextView>(R.id.epgChannel).setTextColor(colorChannel)

            val colorProgram = ContextCompat.getColor(requireContext(), R.color.text_gray_60)
            requireView().findViewById<TextView>(R.id.epgProgram).setTextColor(colorProgram)
        }
    }

}
