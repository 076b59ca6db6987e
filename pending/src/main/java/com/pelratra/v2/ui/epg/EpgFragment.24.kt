package com.pelratra.v2.ui.epg

import android.provider.Settings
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
import com.pelratra.v2.ui.profile.ProfileWebViewFragment
import com.pelratra.v2.ui.recovery.RecoveryFragment
import com.pelratra.v2.utils.OrientationManager
import com.pelratra.v2.utils.OrientationManager.OrientationListener
import com.pelratra.v2.utils.OrientationManager.ScreenOrientation
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.voliatv.R

class EpgFragment : Fragment(),
    OneButtonDialog.Callback,
    VpnDialog.VpnDialogListener,
    OrientationManager.OrientationListener,
    PlayerFragment.EpgCallback,
    ExoplayerSettingsFragment.Callback,
    PlayerFragment.PlayerCallback,
    ControlsPublicFragment.Callback {
    private val portraitTabsController = PortraitTabsController()
    private var activeChannels = true
    private var activePrograms = false
    private var activeReminders = false
    private var playerInScreen = true
    private var isOrientationChangedOnClickFullscreen = false
    private var landscapeLocked = false
    private var favoritesPressed = false
    private var callback: Callback? = null

    interface Callback {
        fun setNavigationVisibilite(visible: Boolean)
        fun showBottomNavigation()
        fun hideBottomNavigation()
    }

    /**
     * Every method here calls requireView(), so it must run only while the fragment's view exists;
     * before onCreateView or after onDestroyView it throws IllegalStateException.
     */
    private inner class PortraitTabsController {
        /**
         * Hides both lists as well as showing the placeholder. The matching hide method only hides
         * the group and does not bring the lists back.
         */
        fun showEmptyFavoriteChannelsText() {
            requireView().findViewById<RecyclerView>(R.id.recyclerChannels).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.recyclerPrograms).visibility = View.GONE
            requireView().findViewById<Group>(R.id.noFavoritesGroup).visibility = View.VISIBLE
        }

        fun hideEmptyFavoriteChannelsText() {
            requireView().findViewById<Group>(R.id.noFavoritesGroup).visibility = View.GONE
        }

        fun showEmptyHistoryEpgText() {
            requireView().findViewById<Group>(R.id.no_history_reminders_group).visibility = View.VISIBLE
        }

        fun showEmptyFavoritesEpgText() {
            requireView().findViewById<Group>(R.id.no_fav_reminders_group).visibility = View.VISIBLE
        }

        fun hideEmptyFavoritesEpgText() {
            requireView().findViewById<Group>(R.id.no_fav_reminders_group).visibility = View.GONE
        }

        fun hideEmptyHistoryEpgText() {
            requireView().findViewById<Group>(R.id.no_history_reminders_group).visibility = View.GONE
        }

        fun showAuthForFavoriteChannelsText() {
            requireView().findViewById<Group>(R.id.noFavoritesLoginGroup).visibility = View.VISIBLE
        }

        fun hideAuthForFavoriteChannelsText() {
            requireView().findViewById<Group>(R.id.noFavoritesLoginGroup).visibility = View.GONE
        }

        /**
         * Makes programs the only active tab of the three flags and clears favoritesPressed.
         */
        fun showAllProgramsList() {
            activeChannels = false
            activePrograms = true
            activeReminders = false
            favoritesPressed = false

            requireView().findViewById<ConstraintLayout>(
                R.id.constraintEpg
            ).setBackgroundResource(R.drawable.bg_tab_fragment)
            hideEmptyFavoriteChannelsText()

            if (getTabletLandscapeInfo()) {
                requireView().findViewById<TextView>(R.id.tv_programs_landscape).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.main_bg).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.epgChannel).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.epgProgram).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.recyclerChannels).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.recyclerCategories).visibility = View.VISIBLE
            } else {
                requireView().findViewById<ImageView>(R.id.main_bg).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.epgChannel).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.epgProgram).visibility = View.VISIBLE

                requireView().findViewById<RecyclerView>(R.id.recyclerChannels).visibility = View.GONE
                // INVISIBLE rather than GONE, so the categories list keeps its layout space in
                // this layout.
                requireView().findViewById<RecyclerView>(R.id.recyclerCategories).visibility = View.INVISIBLE
            }

            // Must come after the orientation branch: with the player off screen, categories are
            // hidden even in tablet landscape.
            if (!playerInScreen) {
                requireView().findViewById<RecyclerView>(R.id.recyclerCategories).visibility = View.GONE
            }

            requireView().findViewById<TextView>(R.id.tvReminderFavoritesTitle).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvReminderHistoryTitle).visibility = View.VISIBLE
            // Bookmarks are hidden before recyclerPrograms is shown, so the two lists are never
            // visible together.
            hideBookmarkProgramsList()
            requireView().findViewById<RecyclerView>(R.id.recyclerPrograms).visibility = View.VISIBLE

            requireView().findViewById<ImageView>(R.id.main_bg)
                .setBackgroundResource(R.drawable.bg_program_active)
            requireView().findViewById<TextView>(R.id.epgChannel)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.text_gray_60))
            requireView().findViewById<TextView>(R.id.epgProgram)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.label_accent))
        }

    }

    private sealed class InitialState {
        object TAB_LAUNCH : InitialState()
        object ASSET_LAUNCH : InitialState()
        object FAVORITES_CHANNELS_LAUNCH : InitialState()
        object FAVORITES_ASSET_LAUNCH : InitialState()
        object FAVORITE_CHANNELS_LIST_LAUNCH : InitialState()
    }

    interface FullscreenOrientationController : OrientationListener {
        fun setLastOrientation()
        fun goFullscreen(so: ScreenOrientation)
        fun goBackFromFullscreen()
        fun isOrientationChangeEnabled(): Boolean
        fun setIsFullscreen(isFullscreen: Boolean)
        fun getIsFullscreen(): Boolean
        fun setFullscreenClicked(isClicked: Boolean)
        fun isFullscreenClicked(): Boolean
    }

    private inner class TabletOrientationController : FullscreenOrientationController {
        private var isFullscreen = false
        private var formerOrientation = ScreenOrientation.PORTRAIT

        override fun setLastOrientation() {
            // Replays the last handled orientation through this controller, so the landscapeLocked
            // and auto-rotate checks apply again.
            onOrientationChange(formerOrientation)
        }

        override fun getIsFullscreen(): Boolean {
            return isFullscreen
        }

        /**
         * Non-landscape values still resize to the landscape layout; only the rotation call is
         * skipped. isFullscreen is set last.
         */
        override fun goFullscreen(so: ScreenOrientation) {
            callback?.hideBottomNavigation()
            when (so) {
                ScreenOrientation.LANDSCAPE -> switchToLandscape()
                ScreenOrientation.REVERSED_LANDSCAPE -> switchToLandscapeReverse()
                else -> { }
            }
            resizeToLandscape(true)
            portraitTabsController.hideEmptyHistoryEpgText()
            portraitTabsController.hideEmptyFavoritesEpgText()
            portraitTabsController.hideEmptyFavoriteChannelsText()
            isFullscreen = true
        }

        /**
         * isFullscreen is cleared first. Coming back to landscape resizes without rotating; only
         * portrait rotates back.
         */
        override fun goBackFromFullscreen() {
            isFullscreen = false
            when (formerOrientation) {
                ScreenOrientation.PORTRAIT, ScreenOrientation.REVERSED_PORTRAIT -> {
                    callback?.showBottomNavigation()
                    switchToPortrait()
                    resizeToPortrait()
                    showPrograms(false)
                    showTv(false)
                }
                ScreenOrientation.LANDSCAPE, ScreenOrientation.REVERSED_LANDSCAPE -> {
                    callback?.showBottomNavigation()
                    resizeToLandscape(false)
                    showPrograms(false)
                    showTv(false)
                }
                else -> { }
            }
        }

        override fun isOrientationChangeEnabled(): Boolean {
            // If the ACCELEROMETER_ROTATION setting is missing, the default 0 counts as
            // auto-rotate off.
            val systemOrientationSettingsEnabled = Settings.System.getInt(
                requireActivity().contentResolver,
                Settings.System.ACCELEROMETER_ROTATION,
                0
            ) == 1
            // Reduces to (auto-rotate on or change from the fullscreen click) and not
            // landscapeLocked, and only on tablets.
            return !landscapeLocked &&
                (systemOrientationSettingsEnabled ||
                    (!systemOrientationSettingsEnabled && isOrientationChangedOnClickFullscreen)) &&
                PreferenceUtil.isTablet()
        }

        override fun onOrientationChange(screenOrientation: ScreenOrientation) {
            val systemOrientationSettingsEnabled = Settings.System.getInt(
                requireActivity().contentResolver,
                Settings.System.ACCELEROMETER_ROTATION,
                0
            ) == 1

            // When locked or auto-rotate is off, the event is dropped entirely, and
            // formerOrientation is not updated either.
            if (landscapeLocked || !systemOrientationSettingsEnabled) {
                // DO NOTHING
            } else {
                when (screenOrientation) {
                    ScreenOrientation.LANDSCAPE -> {
                        // In fullscreen a landscape rotation changes nothing, so the fullscreen
                        // layout is kept.
                        if (!isFullscreen) {
                            switchToLandscape()
                            resizeToLandscape(false)
                        }
                    }
                    ScreenOrientation.REVERSED_LANDSCAPE -> {
                        if (!isFullscreen) {
                            switchToLandscapeReverse()
                            resizeToLandscape(false)
                        }
                    }
                    ScreenOrientation.PORTRAIT, ScreenOrientation.REVERSED_PORTRAIT -> {
                        // go back
                        isFullscreen = false
                        // Qualified call to the fragment's handler; the unqualified name would
                        // call this controller again and recurse.
                        this@EpgFragment.onOrientationChange(screenOrientation)
                    }
                    else -> { }
                }
                // Only handled orientations are recorded, and goBackFromFullscreen picks the
                // portrait or landscape restore from this value.
                formerOrientation = screenOrientation
            }
        }

        /**
         * On tablets fullscreen is tracked only by goFullscreen, goBackFromFullscreen and
         * rotation, so these setters are ignored.
         */
        override fun setIsFullscreen(isFullscreen: Boolean) {
            // no-op for tablet
        }

        override fun setFullscreenClicked(isClicked: Boolean) {
            // no-op for tablet
        }

        override fun isFullscreenClicked(): Boolean {
            // no-op for tablet
            return false
        }
    }

    private inner class PhoneOrientationController : FullscreenOrientationController {
        private var isFullscreen = false
        private var isFullscreenClicked = false
        private var formerOrientation = ScreenOrientation.PORTRAIT

        override fun setLastOrientation() {
            onOrientationChange(formerOrientation)
        }

        override fun getIsFullscreen(): Boolean {
            return isFullscreen
        }

        /**
         * Calls the fragment's handler directly, which skips the Recovery/Profile checks and
         * leaves formerOrientation unchanged.
         */
        override fun goFullscreen(so: ScreenOrientation) {
            isFullscreen = true
            this@EpgFragment.onOrientationChange(so)
        }

        override fun goBackFromFullscreen() {
            isFullscreen = false
            this@EpgFragment.onOrientationChange(ScreenOrientation.PORTRAIT)
        }

        override fun setIsFullscreen(isFullscreen: Boolean) {
            this.isFullscreen = isFullscreen
        }

        override fun setFullscreenClicked(isClicked: Boolean) {
            isFullscreenClicked = isClicked
        }

        override fun isFullscreenClicked(): Boolean {
            return isFullscreenClicked
        }

        override fun isOrientationChangeEnabled(): Boolean {
            val systemOrientationSettingsEnabled = Settings.System.getInt(
                requireActivity().contentResolver,
                Settings.System.ACCELEROMETER_ROTATION,
                0
            ) == 1
            // Same rule as the tablet version, but gated on PreferenceUtil.isPrivate() instead of
            // isTablet().
            return !landscapeLocked &&
                (systemOrientationSettingsEnabled ||
                    (!systemOrientationSettingsEnabled && isOrientationChangedOnClickFullscreen)) &&
                PreferenceUtil.isPrivate()
        }

        override fun onOrientationChange(screenOrientation: ScreenOrientation) {
            val osSettingsEnableOrientationChange = Settings.System.getInt(
                requireActivity().contentResolver,
                Settings.System.ACCELEROMETER_ROTATION,
                0
            ) == 1

            // With Recovery or Profile visible, the call returns before isFullscreen or
            // formerOrientation change.
            if (RecoveryFragment.hasVisibleInstance(requireActivity().supportFragmentManager)) {
                // do not change orientation if Recovery is visible
                return
            } else if (ProfileWebViewFragment.hasVisibleInstance(requireActivity().supportFragmentManager)) {
                // do not change orientation if Profile is visible
                return
            }

            // For example, auto-rotate on with LANDSCAPE gives true. Auto-rotate off with
            // LANDSCAPE and no click gives false. After a fullscreen click it is true in any
            // orientation.
            isFullscreen =
                (osSettingsEnableOrientationChange && screenOrientation != ScreenOrientation.PORTRAIT && screenOrientation != ScreenOrientation.REVERSED_PORTRAIT) ||
                    isFullscreenClicked

            // Hide the empty-list placeholders when entering fullscreen
            if (isFullscreen) {
                portraitTabsController.hideEmptyHistoryEpgText()
                portraitTabsController.hideEmptyFavoritesEpgText()
                portraitTabsController.hideEmptyFavoriteChannelsText()
            }

            // Recorded before delegating, so setLastOrientation can replay it.
            formerOrientation = screenOrientation
            this@EpgFragment.onOrientationChange(screenOrientation)
        }
    }
}
