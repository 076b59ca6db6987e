package com.pelratra.v2.ui.epg

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.v2.repository.content.requests.channels.ChannelResponse
import com.pelratra.v2.repository.content.requests.channels.epg.EpgEventResponse
import com.pelratra.v2.ui.common.OneButtonDialog
import com.pelratra.v2.ui.common.VpnDialog
import com.pelratra.v2.ui.exoplayer.PlayerFragment
import com.pelratra.v2.ui.player.ControlsPublicFragment
import com.pelratra.v2.ui.player.ExoplayerSettingsFragment
import com.pelratra.v2.utils.EpgUtils
import com.pelratra.v2.utils.OrientationManager
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.voliatv.R
import io.reactivex.Completable

class EpgFragment : Fragment(),
    OneButtonDialog.Callback,
    VpnDialog.VpnDialogListener,
    OrientationManager.OrientationListener,
    PlayerFragment.EpgCallback, ExoplayerSettingsFragment.Callback,
    PlayerFragment.PlayerCallback, ControlsPublicFragment.Callback {

    interface Callback {
        fun setNavigationVisibilite(visible: Boolean)
        fun hideBottomNavigation()
        fun showBottomNavigation()
    }

    /**
     * Both adapters are lateinit; showPrograms and setEpgId read adapterEpg.items and throw if it
     * has not been assigned yet.
     */
    lateinit var adapterChannels: ChannelAdapter
    lateinit var adapterEpg: EpgChannelInfoAdapter

    private val listChannelsMax: MutableList<ChannelResponse> = ArrayList()

    var currentEpgId = 0L

    var translatingTv = false
    var activePlayerReminders = false
    var activePrograms = false


    private val currentEpgController = CurrentEpgController()

    private var controlsPublic: ControlsPublicFragment? = null

    private var programsLabel = ""

    private var fullscreenPressed = false

    private fun setInfoToPublicScreen(name: String, info: String) {
        controlsPublic?.setInfo(name, info)
    }

    /**
     * Returns the backing list itself, so changes made by callers change this fragment's list.
     */
    fun getChannelsListMax() = listChannelsMax

    //возвращает актуальный адаптер загруженных каналов.

    fun getChannelsAdapterFromEPG() = adapterChannels

    fun getProgramsAdapterFromEPG() = adapterEpg

    fun setFullscreen(fullscreen: Boolean) {
        fullscreenPressed = fullscreen
    }


    fun showPrograms(show: Boolean) {
            if (show) {
                // A show request is ignored while translatingTv is true; the hide branch has no
                // such check, so hiding always proceeds.
                if (translatingTv) return
                activePlayerReminders = false
                activePrograms = true

                fullscreenTabsController.hidePlayerBookmarkPrograms()

                val rv = requireView().findViewById<RecyclerView>(R.id.playerProgramRecyclerView)
                rv.adapter = adapterEpg

                // The real display size is written into the context's own display metrics
                val wm = requireContext().resources.displayMetrics
                // resources.displayMetrics returns the Resources' own instance, so anything
                // reading it afterwards sees the real size, not the app-window size.
                requireActivity().windowManager.defaultDisplay.getRealMetrics(wm)
                val width = wm.widthPixels
                val height = wm.heightPixels

                val tvBG = requireView().findViewById<TextView>(R.id.playerTvBg)
                val params = tvBG.layoutParams
                // Landscape panel width depends on width * PreferenceUtil.density. With width 1200
                // and density 1.0 the product is 1200, inside 1..1500, so the panel is 800 px;
                // with width 2400 it is 2400, so the panel is 1200 px. A zero product falls to
                // width / 2.
                if (height < width) {
                    val dp = width * PreferenceUtil.density
                    if (dp >= 1 && dp <= 1500) {
                        params.width = (width / 1.5).toInt()
                    } else {
                        params.width = width / 2
                    }
                } else {
                    // In portrait the panel takes half the height, e.g. 1920 gives 960 px.
                    params.width = height / 2
                }

                tvBG.layoutParams = params

                requireView().findViewById<ImageView>(R.id.playerTvScreenBg).visibility =
                    View.VISIBLE


                requireView().findViewById<TextView>(R.id.playerTvHead).text = programsLabel

                // Only the program list is left visible; the channel list and reminders list are
                // hidden so the panel shows one list at a time.
                requireView().findViewById<RecyclerView>(R.id.playerTvRecyclerView).visibility =
                    View.GONE
                requireView().findViewById<ImageView>(R.id.playerTvRemindersFavoriteButton)
                    .visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.playerTvRemindersHistoryButton).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.playerTvRemindersFavoriteLabel).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.playerTvRemindersHistoryLabel).visibility =
                    View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.playerProgramRecyclerView).visibility =
                    View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.playerRemindersRecyclerView).visibility =
                    View.GONE

                // Scrolls to the playing program before the slide-in starts, so the panel opens on
                // it.
                scrollToEpgPosition(EpgUtils.findPositionEpgById(adapterEpg.items, currentEpgId), true)
                currentEpgController.setPlayingEpgId(currentEpgId)

                // All views slide at once; the merged Completable finishes only when every
                // translation has finished.
                Completable.mergeArray(
                    translateIn(view = requireView().findViewById(R.id.playerTvHead)),
                    translateIn(view = requireView().findViewById(R.id.playerTvBg)),
                    translateIn(view = requireView().findViewById(R.id.playerTvClose)),
                    translateIn(view = requireView().findViewById(R.id.playerTvRemindersFavoriteButton)),
                    translateIn(view = requireView().findViewById(R.id.playerTvRemindersHistoryButton)),
                    translateIn(view = requireView().findViewById(R.id.playerTvRemindersFavoriteLabel)),
                    translateIn(view = requireView().findViewById(R.id.playerTvRemindersHistoryLabel)),
                    translateIn(requireView().findViewById<RecyclerView>(R.id.playerProgramRecyclerView)),
                    translateIn(requireView().findViewById<RecyclerView>(R.id.playerRemindersRecyclerView)),
                    translateIn(requireView().findViewById<ImageView>(R.id.playerNoFavoriteRemindersIv)),
                    translateIn(requireView().findViewById<TextView>(R.id.playerNoFavoriteReminders)),
                    translateIn(requireView().findViewById<ImageView>(R.id.playerNoHistoryRemindersIv)),
                    translateIn(requireView().findViewById<TextView>(R.id.playerNoHistoryReminders)),
                ).subscribe()
            } else {
                activePrograms = false
                // The screen background disappears at once, not after the slide-out.
                requireView().findViewById<ImageView>(R.id.playerTvScreenBg).visibility = View.GONE

                Completable.mergeArray(

                    translateOut(view = requireView().findViewById(R.id.playerTvHead)),
                    translateOut(view = requireView().findViewById(R.id.playerTvBg)),
                    translateOut(view = requireView().findViewById(R.id.playerTvClose)),
                    translateOut(view = requireView().findViewById(R.id.playerTvRemindersFavoriteButton)),
                    translateOut(view = requireView().findViewById(R.id.playerTvRemindersHistoryButton)),
                    translateOut(view = requireView().findViewById(R.id.playerTvRemindersFavoriteLabel)),
                    translateOut(view = requireView().findViewById(R.id.playerTvRemindersHistoryLabel)),
                    translateOut(requireView().findViewById<RecyclerView>(R.id.playerProgramRecyclerView)),
                    translateOut(requireView().findViewById<RecyclerView>(R.id.playerRemindersRecyclerView)),
                    translateOut(requireView().findViewById<ImageView>(R.id.playerNoFavoriteRemindersIv)),
                    translateOut(requireView().findViewById<TextView>(R.id.playerNoFavoriteReminders)),
                    translateOut(requireView().findViewById<ImageView>(R.id.playerNoHistoryRemindersIv)),
                    translateOut(requireView().findViewById<TextView>(R.id.playerNoHistoryReminders)),
                ).subscribe()
                scrollToEpgPosition(EpgUtils.findPositionEpgById(adapterEpg.items, currentEpgId), true)
            }

    }

    /**
     * Property initializers run at construction, before any method is called, so declaring this
     * after showPrograms is fine.
     */
    private val fullscreenTabsController = FullscreenTabsController()

    /*
     * Метод установки ID воспроизводимой передачи
     *
     * epgId - уникальный ID EPG
     */
    fun setEpgId(epgId: Long) {
        // currentEpgId is set first because the analytics save and the scroll both depend on it.
        currentEpgId = epgId
        PreferenceUtil.saveItemIdAnalytics(adapterEpg.items, currentEpgId)
        scrollToEpgPosition(EpgUtils.findPositionEpgById(adapterEpg.items, epgId), false)
        currentEpgController.setPlayingEpgId(epgId)
    }

    /*
     * Метод для подготовки передачи для воспроизведения
     */
    fun prepareProgramm(epgEvent: EpgEventResponse) {
        formPlayableProgram(epgEvent)

        // Only the playing marker changes here; currentEpgId keeps its old value, so showPrograms
        // still scrolls to that one.
        currentEpgController.setPlayingEpgId(epgEvent.id)
    }

    /*
     * Метод подготоваливающий канал для воспроизведения
     */
    fun prepareChannel(channelId: Int) {
        // The channel id is passed as a string.
        viewModel.getCurrentChannelInfoById(channelId.toString())
    }

    /*
     * Метод обновдения списка избранных передач
     */
    fun updateFavoriteEpgs() {
        viewModel.fetchNotificationsFavorites()
    }

    /*
     * Метод обновления списка избранных каналов
     */
    fun changeFavoritesByPlayer() {
        // The favorite channel list is refetched only when PreferenceUtil.isPrivate is true.
        if (PreferenceUtil.isPrivate) {
            viewModel.getFavoritesChannelList()
        }
    }

}
