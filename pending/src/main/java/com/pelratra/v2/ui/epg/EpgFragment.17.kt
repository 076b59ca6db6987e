package com.pelratra.v2.ui.epg

import android.content.pm.ActivityInfo
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.v2.repository.content.common.EventManager
import com.pelratra.v2.repository.content.requests.channels.ChannelResponse
import com.pelratra.v2.repository.content.requests.channels.epg.EpgChannelResponse
import com.pelratra.v2.repository.content.requests.channels.epg.EpgEventResponse
import com.pelratra.v2.repository.content.requests.seostat.AddInfo
import com.pelratra.v2.repository.content.requests.seostat.Event
import com.pelratra.v2.ui.common.OneButtonDialog
import com.pelratra.v2.ui.common.VpnDialog
import com.pelratra.v2.ui.exoplayer.PlayerFragment
import com.pelratra.v2.ui.player.ControlsPublicFragment
import com.pelratra.v2.ui.player.ExoplayerSettingsFragment
import com.pelratra.v2.ui.video_asset.Playable
import com.pelratra.v2.utils.OrientationManager.OrientationListener
import com.pelratra.v2.utils.OrientationManager.ScreenOrientation
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.v2.utils.showOldFashionedToast
import com.pelratra.v2.utils.showOneButtonDialog
import com.pelratra.voliatv.R

/**
 * EPG screen fragment: the player, the channel and program lists, resizing them
 * for landscape and portrait, and the error and message dialogs.
 */
class EpgFragment : Fragment(), OneButtonDialog.Callback, VpnDialog.VpnDialogListener,
    OrientationListener, PlayerFragment.EpgCallback, ExoplayerSettingsFragment.Callback,
    PlayerFragment.PlayerCallback, ControlsPublicFragment.Callback {

    private var playerInScreen = true
    private val listChannels = mutableListOf<ChannelResponse>() // список каналов
    private var listEpg: List<EpgChannelResponse> = mutableListOf() // список передач

    private lateinit var startChannelInfo: ChannelResponse // ссылки на выбранный канал из списка

    // Следит за полноэкранным режимом и переключением ориентации
    internal val fullscreenOrientationController: FullscreenOrientationController =
        if (PreferenceUtil.isTablet()) {
            TabletOrientationController()
        } else {
            PhoneOrientationController()
        }

    // Следит за обновлением текущей EPG
    private val currentEpgController = CurrentEpgController()
    interface FullscreenOrientationController : OrientationListener {
        var isFullscreenClicked: Boolean
        val isOrientationChangeEnabled: Boolean
        fun getIsFullscreen(): Boolean
        fun setIsFullscreen(isFullscreen: Boolean)
        fun setLastOrientation()
        fun goFullscreen(so: ScreenOrientation?)
        fun goBackFromFullscreen()
    }

    // Для плеера
    private var paused = false
    private var isStreamAvailable = false

    // Для интерфейса
    private var activeChannels = true
    private var activePrograms = false
    private var activeReminders = false
    private var favoritesPressed = false

    // Для работы адаптера списка каналов
    lateinit var adapterEpg: EpgChannelInfoAdapter

    private val portraitTabsController = PortraitTabsController()

    private var errorDialogMarker = 0

    interface Callback {
        fun hideBottomNavigation()
        fun showBottomNavigation()
        fun setNavigationVisibilite(visible: Boolean)
    }

    // Метод, для нового размера фрагмента с плеером
    fun resizeToLandscape(inEpg: Boolean) {
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getRealMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        val epg_screen: ConstraintLayout = requireView().findViewById(R.id.playerContainer)
        val lp = epg_screen.layoutParams as ConstraintLayout.LayoutParams
        val channelsList: RecyclerView = requireView().findViewById(R.id.recyclerChannels)
        val recyclerParameters = channelsList.layoutParams as ConstraintLayout.LayoutParams
        // Real metrics include the system bars, so this compares full display sides: wider than
        // tall takes the landscape sizing.
        if (height < width) {
            if (resources.getBoolean(R.bool.isTablet)) {
                // Tablet inside the EPG: the player takes the whole short side and all three lists
                // are hidden.
                if (inEpg) {
                    lp.height = height
                    playerInScreen = false

                    setEpgScreenAdapters(false)

                    requireView().findViewById<RecyclerView>(R.id.recyclerChannels)
                        .setVisibility(View.GONE)
                    requireView().findViewById<RecyclerView>(R.id.recyclerPrograms)
                        .setVisibility(View.GONE)
                    requireView().findViewById<RecyclerView>(R.id.recyclerCategories)
                        .setVisibility(View.GONE)
                } else {
                    // Player gets two fifths of the short side and the channel list a third of the
                    // long side; on 1920x1080 that is 432 px and 640 px.
                    lp.height = 2 * height / 5
                    playerInScreen = true
                    recyclerParameters.width = width / 3
                    requireView().findViewById<RecyclerView>(R.id.recyclerChannels)
                        .setLayoutParams(recyclerParameters)

                    setEpgScreenAdapters(true)

                    requireView().findViewById<RecyclerView>(R.id.recyclerCategories)
                        .setVisibility(View.VISIBLE)
                }
            } else {
                lp.height = height
            }
        } else {
            // Metrics report portrait here, so width and height swap roles to size against the
            // short and long sides as in the branch above.
            if (resources.getBoolean(R.bool.isTablet)) {
                if (inEpg) {
                    lp.height = width
                    playerInScreen = false

                    setEpgScreenAdapters(false)

                    requireView().findViewById<RecyclerView>(R.id.recyclerChannels)
                        .setVisibility(View.GONE)
                    requireView().findViewById<RecyclerView>(R.id.recyclerPrograms)
                        .setVisibility(View.GONE)
                    requireView().findViewById<RecyclerView>(R.id.recyclerCategories)
                        .setVisibility(View.GONE)
                } else {
                    // On 1080x1920 this again gives a 432 px player and a 640 px channel list.
                    lp.height = 2 * width / 5
                    recyclerParameters.width = height / 3
                    requireView().findViewById<RecyclerView>(R.id.recyclerChannels)
                        .setLayoutParams(recyclerParameters)
                    playerInScreen = true

                    setEpgScreenAdapters(true)
                }
            } else {
                lp.height = width
            }
        }
        // The layout params were changed in place; setting them back makes the container apply the
        // new height.
        requireView().findViewById<ConstraintLayout>(R.id.playerContainer).setLayoutParams(lp)
    }

    fun getOnPauseInfo(): Boolean {
        return paused
    }

    fun resizeToPortrait() {
        // Only the first active tab is restored, in the order reminders, channels, favorites,
        // programs.
        if (activeReminders) {
            restorePortraitReminders()
        } else if (activeChannels) {
            restorePortraitChannels()
        } else if (favoritesPressed) {
            portraitTabsController.showFavoriteChannelsList(false)
        } else if (activePrograms) {
            val idToGo = currentEpgController.currentPlayingIdLd.value
            // With no playing id known yet, the program list is not scrolled.
            if (idToGo != null) {
                val position = adapterEpg.getPositionById(idToGo)
                scrollToEpgPosition(position, false)
            }
        }
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getRealMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        val epg_screen: ConstraintLayout = requireView().findViewById(R.id.playerContainer)
        val lp = epg_screen.layoutParams as ConstraintLayout.LayoutParams
        val channelsList: RecyclerView = requireView().findViewById(R.id.recyclerChannels)
        val rv = channelsList.layoutParams as ConstraintLayout.LayoutParams
        if (height > width) {
            // 16:9 player from the short side with integer division: 1080 px gives 607 px.
            lp.height = width * 9 / 16
            // Leaves a 20 dp margin: at density 3.0 the list is 1080 - 60 = 1020 px wide.
            rv.width = (width - 20 * PreferenceUtil.getDensity()).toInt()
        } else {
            lp.height = height * 9 / 16
            rv.width = requireView().findViewById<ImageView>(R.id.main_bg).layoutParams.width
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerChannels).setLayoutParams(rv)
        playerInScreen = true
        requireView().findViewById<ConstraintLayout>(R.id.playerContainer).setLayoutParams(lp)
        // Phones keep their adapters; only tablets switch them back for portrait.
        if (resources.getBoolean(R.bool.isTablet)) {
            setEpgScreenAdapters(false)
        }
        requireView().findViewById<ImageView>(R.id.main_bg).requestLayout()
        scrollToChannelCategory(true)

        // Background and headers are hidden only for an empty favorites list in a private profile,
        // and not on a tablet held in landscape.
        if (listChannels.isEmpty() &&
            favoritesPressed &&
            activeChannels &&
            PreferenceUtil.isPrivate() &&
            !tabletLandscapeInfo
        ) {
            requireView().findViewById<ImageView>(R.id.main_bg).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.epgChannel).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.epgProgram).visibility = View.GONE
        }
    }

    /**
     * Title-only dialog with no callback, so closing it triggers nothing here.
     */
    private fun showError(title: Int) {
        showOneButtonDialog(
            null,
            title,
            null,
            null,
            null,
            null
        )
    }

    // Метод для произвольной информации
    fun showMessageDialog(message: String, onClose: Runnable? = null) {
        // The fullscreen state is passed on so the message shows correctly over the player.
        showOldFashionedToast(
            message,
            fullscreenOrientationController.getIsFullscreen(),
            onClose,
        )
    }
    /**
     * The button turns off the Wi-Fi-only setting and retries playback with the same item and
     * event.
     */
    private fun showErrorWithButton(tvInfo: Playable, epgEvent: EpgEventResponse) {
        showOneButtonDialog(
            object : OneButtonDialog.Callback {
                override fun obdFirstButtonClick() {
                    PreferenceUtil.setUseOnlyWithWifi(false)
                    addPlayer(tvInfo, null, epgEvent, null)
                }
            },
            R.string.turn_wifi,
            R.string.turn_wifi_bt,
            R.drawable.bg_obd_button_orange,
            null,
            null
        )
    }

    private fun showStreamErrorDialog() {
        showOneButtonDialog(
            this,
            R.string.simultaneous_streams_tvod,
            null,
            null,
            null,
            null,
            true,
            false,
            true
        )
    }

    private fun showStreamErrorDialogWithButton(errorMessageId: Int, buttonTextId: Int? = null) {
        // startChannelInfo is lateinit, so the statistics event is only saved once a channel has
        // been picked; the dialog shows either way.
        if (this::startChannelInfo.isInitialized) {
            val addInfo = AddInfo(
                channelId = startChannelInfo.id?.toString(),
                channelType = startChannelInfo.videoType.getStatValue(),
                currentPage = "EPG_EVENT",
                streamType = "LIVE",
            )
            EventManager.saveEvent(
                Event.NOTIFICATION_DLR_SHOW,
                addInfo
            )
        }
        // The marker is set before the dialog opens, so it is already in place when this
        // fragment's dialog callback runs.
        errorDialogMarker = 3
        showOneButtonDialog(
            this,
            errorMessageId,
            buttonTextId,
            if (buttonTextId != null) R.drawable.bg_obd_button_orange else null,
            null,
            null
        )
    }

    // Передать список телеканалов для EPG  в другие части приложения
    fun getCurrentChannelEPG(): List<EpgChannelResponse> {
        // The held list is returned directly, so callers get whichever list is current when they
        // ask.
        return listEpg
    }

    fun getPlayerInScreen(): Boolean {
        return playerInScreen
    }

    // Узнать состояние экрана устройства
    private val tabletLandscapeInfo: Boolean
        get() = resources.getBoolean(R.bool.isTablet) && (requireActivity()
            .requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE ||
        requireActivity().requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)

    /**
     * Based on the orientation the activity requested, not on the current display size.
     */
    private val tabletPortraitInfo: Boolean
        get() = resources.getBoolean(R.bool.isTablet) && (
                requireActivity().requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ||
                        requireActivity().requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                        )

    override fun onStreamAvailable() {
        isStreamAvailable = true
    }

    // Управление переключением ориентации
    override fun isFullScreenClicked(): Boolean {
        // Delegates to the controller, which holds the one fullscreen flag shared with the player.
        return fullscreenOrientationController.isFullscreenClicked
    }

    override fun setFullscreenClicked(clicked: Boolean) {
        fullscreenOrientationController.isFullscreenClicked = clicked
    }

    override fun getFullscreenOrientationController(): FullscreenOrientationController {
        return fullscreenOrientationController
    }


}
