package com.pelratra.v2.ui.epg

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import com.pelratra.v2.repository.content.requests.carelements.CarouselItem
import com.pelratra.v2.ui.common.OneButtonDialog
import com.pelratra.v2.ui.common.VpnDialog
import com.pelratra.v2.ui.exoplayer.PlayerFragment
import com.pelratra.v2.ui.player.ControlsPublicFragment
import com.pelratra.v2.ui.player.ExoplayerSettingsFragment
import com.pelratra.v2.utils.OrientationManager
import com.pelratra.voliatv.R

class EpgFragment : Fragment(), OneButtonDialog.Callback, VpnDialog.VpnDialogListener,
    OrientationManager.OrientationListener, PlayerFragment.EpgCallback, ExoplayerSettingsFragment.Callback,
    PlayerFragment.PlayerCallback, ControlsPublicFragment.Callback {

    private var item: CarouselItem? = null 
    private var search = false

    interface Callback {
        fun hideBottomNavigation()
        fun setNavigationVisibilite(visible: Boolean)
        fun showBottomNavigation()
    }

    /**
     * Shows and hides the two click-blocking overlays. Showing is immediate, while hiding is
     * always posted with a delay.
     */
    inner class ClickBlockerHandler {
        private val handler = Handler()

        private val clickBlockerCallback = Runnable {
            requireView().findViewById<View>(R.id.clickBlocker).visibility = View.GONE
        }
        private val channelsClickBlockerCallback = Runnable {
            requireView().findViewById<View>(R.id.channelsListClickBlocker).visibility = View.GONE
        }

        fun blockChannelsList() {
            requireView().findViewById<View>(R.id.channelsListClickBlocker).visibility = View.VISIBLE
        }

        fun unblockChannelsList() {
            // Hides the channel-list blocker only after 2000 ms, so taps keep being absorbed for
            // that time.
            handler.postDelayed(channelsClickBlockerCallback, 2000)
        }

        fun blockWholeScreen() {
            requireView().findViewById<View>(R.id.clickBlocker).visibility = View.VISIBLE
        }

        /**
         * The "loading clicks blocker" only becomes GONE after a delay.
         */
        fun clickBlockerGoneTimer() {
            handler.postDelayed(clickBlockerCallback, 1000)
        }

        /**
         * Pending hide callbacks are removed first so that neither runs after the fragment pauses.
         * Each calls requireView(), which throws once the view is gone.
         */
        fun onPause() {
            handler.removeCallbacks(clickBlockerCallback)
            handler.removeCallbacks(channelsClickBlockerCallback)
            unableClickable()
        }
    }

    companion object {

        fun newInstance(
                item: CarouselItem,
                search: Boolean,
                favorites: Boolean = false,
                favoriteEpg: Boolean = false,
        ): EpgFragment {
            val epgFragment = EpgFragment()
            // Sized for the four arguments below. Any code reading these arguments must use the
            // same keys: "item", "search", "favorites" and "favorite_epg".
            val args = Bundle(4)
            args.putParcelable("item", item)
            args.putBoolean("search", search)
            args.putBoolean("favorites", favorites)
            args.putBoolean("favorite_epg", favoriteEpg)
            epgFragment.arguments = args
            return epgFragment
        }

        enum class ChannelSwitchSource {
            EPG_ASSET_LIST,
            CHANNELS_LIST
        }

        enum class ProgramSwitchSource {
            CHANNELS_LIST,
            PROGRAMS_LIST,
            EPG_ASSET_LIST
        }

    }

}
