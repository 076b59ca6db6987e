package com.pelratra.v2.ui.epg

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.v2.ui.common.OneButtonDialog
import com.pelratra.v2.ui.common.VpnDialog
import com.pelratra.v2.ui.epg.EpgViewModel.GetChannelsArgs
import com.pelratra.v2.ui.exoplayer.PlayerFragment
import com.pelratra.v2.ui.player.ControlsPublicFragment
import com.pelratra.v2.ui.player.ExoplayerSettingsFragment
import com.pelratra.v2.utils.LanguageUtils
import com.pelratra.v2.utils.OrientationManager
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.voliatv.R
import io.reactivex.Completable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.subjects.CompletableSubject

class EpgFragment : Fragment(), OneButtonDialog.Callback, VpnDialog.VpnDialogListener, OrientationManager.OrientationListener, PlayerFragment.EpgCallback, ExoplayerSettingsFragment.Callback, PlayerFragment.PlayerCallback, ControlsPublicFragment.Callback {
    lateinit var adapterChannelCategories: ChannelCategoriesAdapter
    private var translatingTv: Boolean = false
    private val fullscreenTabsController: FullscreenTabsController = FullscreenTabsController()
    private var activeChannels: Boolean = true
    private var activePrograms: Boolean = false
    private var activePlayerReminders: Boolean = false
    private var channelsLabel: String = ""
    private var playerFavoritesPressed: Boolean = false

    interface Callback {
        fun setNavigationVisibilite(visible: Boolean)
        fun hideBottomNavigation()
        fun showBottomNavigation()
    }

    // Shows the TV channel panel with a slide-in animation, or slides it out when show is false.
    fun showTv(show: Boolean) {
        val tvHead = this.requireView().findViewById<TextView>(R.id.playerTvHead)
        tvHead.text = channelsLabel
        if (show) {
            translatingTv = true
            activeChannels = true
            activePlayerReminders = false
            activePrograms = false
            val ctx = requireContext()
            val metrics = ctx.resources.displayMetrics
            // getRealMetrics reports the full display size, including areas covered by system
            // bars.
            requireActivity().windowManager.defaultDisplay.getRealMetrics(metrics)
            val width = metrics.widthPixels
            val height = metrics.heightPixels

            // Panel width depends on the orientation and the scaled screen width
            val bg = requireView().findViewById<TextView>(R.id.playerTvBg)
            val lp = bg.layoutParams
            // In landscape the width is scaled by PreferenceUtil.density. Results from 1 to 1500
            // give a panel of width / 1.5, for example 1000 px with density 1.0 gives 666 px;
            // anything else gives half the width. In portrait the panel is half the height.
            if (height < width) {
                val densDpi = width * PreferenceUtil.density
                if (densDpi >= 1.0f && densDpi <= 1500.0f) {
                    lp.width = (width / 1.5).toInt()
                } else {
                    lp.width = width / 2
                }
            } else {
                lp.width = height / 2
            }
            bg.layoutParams = lp

            LanguageUtils.applyLanguage(ctx)

            val screenBg = requireView().findViewById(R.id.playerTvScreenBg) as ImageView
            screenBg.visibility = View.VISIBLE

            tvHead.text = getString(R.string.tv_group_channels)

            val playerTvRecyclerView = this.requireView().findViewById(R.id.playerTvRecyclerView) as RecyclerView
            playerTvRecyclerView.visibility = View.VISIBLE

            val playerProgramRecyclerView = requireView().findViewById(R.id.playerProgramRecyclerView) as RecyclerView
            playerProgramRecyclerView.visibility = View.GONE

            val playerTvRemindersFavoriteButton = requireView().findViewById(R.id.playerTvRemindersFavoriteButton) as ImageView
            playerTvRemindersFavoriteButton.visibility = View.GONE

            val playerTvRemindersHistoryButton = requireView().findViewById(R.id.playerTvRemindersHistoryButton) as ImageView
            playerTvRemindersHistoryButton.visibility = View.GONE

            val playerTvRemindersFavoriteLabel = requireView().findViewById(R.id.playerTvRemindersFavoriteLabel) as TextView
            playerTvRemindersFavoriteLabel.visibility = View.GONE

            val playerTvRemindersHistoryLabel = requireView().findViewById(R.id.playerTvRemindersHistoryLabel) as TextView
            playerTvRemindersHistoryLabel.visibility = View.GONE

            // Channels are requested before the slide-in starts.
            loadChannelsForCurrentCategory()

            (translateIn(tvHead).mergeWith(translateIn(requireView().findViewById(R.id.playerTvBg))).mergeWith(translateIn(requireView().findViewById(R.id.playerTvClose))).mergeWith(translateIn(requireView().findViewById(R.id.recyclerCategoriesPlayer))).mergeWith(translateIn(requireView().findViewById(R.id.playerNoFavoritesIv))).mergeWith(translateIn(requireView().findViewById(R.id.playerNoFavoritesTv))).mergeWith(translateIn(requireView().findViewById(R.id.playerTvRecyclerView))).subscribeWith(object : DisposableCompletableObserver() {
                override fun onComplete() {
                    // The empty-favorites text is shown only after the panel has fully arrived,
                    // and only when favorites was pressed and the list is empty.
                    if (playerFavoritesPressed && listChannels.isEmpty()) {
                        fullscreenTabsController.showEmptyPlayerFavoriteChannelText()
                    }
                    scrollToActiveChannel(adapterChannels.selectedPosition)
                    translatingTv = false
                }

                override fun onError(e: Throwable) {
                }
            }))
        } else {
            val screenBg = requireView().findViewById(R.id.playerTvScreenBg) as ImageView
            screenBg.visibility = View.GONE
            fullscreenTabsController.hideEmptyPlayerFavoriteChannelText()
            // The slide-outs are started with a plain subscribe() and nothing waits for them.
            translateOut(requireView().findViewById(R.id.playerTvHead)).mergeWith(translateOut(requireView().findViewById(R.id.playerTvBg))).mergeWith(translateOut(requireView().findViewById(R.id.playerTvClose))).mergeWith(translateOut(requireView().findViewById(R.id.playerNoFavoritesIv))).mergeWith(translateOut(requireView().findViewById(R.id.playerNoFavoritesTv))).mergeWith(translateOut(requireView().findViewById(R.id.recyclerCategoriesPlayer))).mergeWith(translateOut(requireView().findViewById(R.id.playerTvRecyclerView))).subscribe()
        }
    }

    private fun loadChannelsForCurrentCategory() {
        val category = adapterChannelCategories.getSelectedItem()
        // With no selected category, all channels are shown.
        if (category == null) {
            fullscreenTabsController.showPlayerAllChannelsList(GetChannelsArgs.All)
        } else {
            if (category.allChannels) {
                fullscreenTabsController.showPlayerAllChannelsList(GetChannelsArgs.All)
            } else if (category.favorite) {
                fullscreenTabsController.showPlayerFavoriteChannelsList()
            } else {
                // When the category has no channelIds, no list is requested and the current list
                // stays.
                category.channelIds?.let { GetChannelsArgs.Category(it, true) }?.let { fullscreenTabsController.showPlayerAllChannelsList(it) }
            }
        }
    }

    // Slides the view down from above the screen; completes when the animation ends.
    fun translateIn(view: View): Completable {
        val metrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getRealMetrics(metrics)
        val height = metrics.heightPixels
        // The start offset is one full real screen height above the resting place. On a 1920 px
        // tall display the view animates from -1920 to 0 over 200 ms.
        var translation = 0 - height
        val animationSubject = CompletableSubject.create()
        return animationSubject.doOnSubscribe {
            // Set before the animator starts so the view is already off screen on the first frame.
            view.translationY = translation.toFloat()
            ValueAnimator.ofFloat(translation.toFloat(), 0.0f).apply {
                repeatCount = 0
                duration = 200
                addUpdateListener {
                    view.translationY = animatedValue as Float
                }
                addListener(object : AnimatorListenerAdapter() {
                    // The position is forced to exactly 0 before completing, so subscribers see
                    // the view at rest.
                    override fun onAnimationEnd(animation: Animator) {
                        translation = 0
                        view.translationY = translation.toFloat()
                        animationSubject.onComplete()
                    }
                })
                start()
            }
        }
    }

    // Slides the view up out of the screen.
    fun translateOut(view: View): Completable {
        val metrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getRealMetrics(metrics)
        val height = metrics.heightPixels
        var translation = height
        val animationSubject = CompletableSubject.create()
        return animationSubject.doOnSubscribe {
            view.translationY = 0.0f
            ValueAnimator.ofFloat(0.0f, (-translation).toFloat()).apply {
                repeatCount = 0
                duration = 200
                addUpdateListener {
                    view.translationY = animatedValue as Float
                }
                start()
            }
        }
    }
}
