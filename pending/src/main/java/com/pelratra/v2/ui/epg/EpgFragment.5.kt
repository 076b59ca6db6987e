package com.pelratra.v2.ui.epg

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.pelratra.R
import com.pelratra.managers.LanguageManager
import com.pelratra.v2.repository.content.requests.carelements.CarouselItem
import com.pelratra.v2.repository.content.requests.channels.ChannelResponse
import com.pelratra.v2.repository.content.requests.checkSubscription.CheckSubscriptionRes
import com.pelratra.v2.repository.content.requests.profile.WebViewTokenResponse
import com.pelratra.v2.repository.content.requests.seostat.Event
import com.pelratra.v2.ui.common.ApiError
import com.pelratra.v2.ui.common.OneButtonDialog
import com.pelratra.v2.ui.common.VpnDialog
import com.pelratra.v2.ui.entrance.StartActivity
import com.pelratra.v2.ui.exoplayer.PlayerFragment
import com.pelratra.v2.ui.player.ControlsPublicFragment
import com.pelratra.v2.ui.player.ExoplayerSettingsFragment
import com.pelratra.v2.ui.profile.ProfileWebViewFragment
import com.pelratra.v2.utils.FragmentTransactions
import com.pelratra.v2.utils.Order
import com.pelratra.v2.utils.OrientationManager
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.v2.utils.SubscriptionUtils
import com.pelratra.v2.utils.openLanding
import com.pelratra.v2.utils.showVpnDialog

class EpgFragment : Fragment(), OneButtonDialog.Callback, VpnDialog.VpnDialogListener, OrientationManager.OrientationListener,
    PlayerFragment.EpgCallback, ExoplayerSettingsFragment.Callback, PlayerFragment.PlayerCallback,
    ControlsPublicFragment.Callback {
    
    private var controlsPublic: ControlsPublicFragment? = null
    private var paused: Boolean = false

    private var item: CarouselItem? = null
    var startChannelInfo: ChannelResponse? = null
    /**
     * Decides where the next web view token is sent.
     */
    var orderStatus = Order.NONE

    interface Callback {
        fun hideBottomNavigation()

        fun setNavigationVisibilite(visible: Boolean)

        fun showBottomNavigation()
    }


    private fun initApiObservers() {
        // подписка
        getViewModel().subscriptionLife.observe(viewLifecycleOwner, object :
                Observer<CheckSubscriptionRes> {
                override fun onChanged(res: CheckSubscriptionRes) {
                    val url = SubscriptionUtils.getUrlForSubscription(
                        LanguageManager.getInstance(requireContext()).locale,
                        res
                    );
                    // A landing page opens only when a URL is built from the locale and response.
                    url?.let { openLanding(requireContext(), it) }
                }
            })

        // токен для веб вижки плеера и профиля
        getViewModel().webViewToken.observe(viewLifecycleOwner, object : Observer<WebViewTokenResponse> {
            override fun onChanged(response: WebViewTokenResponse) {
                // чистим ДИАЛОГИ
                val fragments = requireActivity().supportFragmentManager.fragments
                for (i in 0 until fragments.size) {
                    if(fragments[i].tag != null) if (fragments[i].tag!!.equals("Dialog")) {
                        requireActivity()
                            .supportFragmentManager
                            .beginTransaction()
                            .remove(fragments[i])
                            .commit()
                    }
                }
                // Without data or a token nothing opens, but the dialogs above are already gone.
                if (response.data != null) {
                    if (response.data!!.token != null) {
                        switchToPortrait()
                        // Only Order.ORDER goes to the profile web view; any other status, NONE by
                        // default, passes the token to openView.
                        when (orderStatus) {
                            Order.ORDER -> {
                                val channelId = if(getItem() == null) null else getItem()!!.id
                                // The player event is saved only when startChannelInfo is set, and
                                // it uses that channel's id, not the item's.
                                startChannelInfo?.let {
                                    Event.PLAYER_CHANNELS_LIST.save(channelId = it.id?.toString())
                                }
                                FragmentTransactions.pushFragment(
                                    requireActivity(),
                                    ProfileWebViewFragment.newInstance(
                                        response.data!!.token, false, getItemToRequest(), "channelId"
                                    ),
                                    ProfileWebViewFragment::class.java.simpleName,
                                    true
                                )
                            }
                            else -> openView(response.data!!.token)
                        }
                    }
                }
            }
        })

        // ошибки с сервера
        getViewModel().apiErrorLd.observe(viewLifecycleOwner, object : Observer<ApiError?> {
            override fun onChanged(e: ApiError?) {
                when (e) {
                    // The auto-login error flag is set before StartActivity is launched, and this
                    // activity is then finished.
                    ApiError.API_403 -> {
                        PreferenceUtil.setAutoLoginError(true)
                        StartActivity.start(requireActivity())
                        requireActivity().finish()
                    }
                    ApiError.API_LOCATION_EXCEPTION -> showLocationDialog()
                    // Connection failures and unknown-host errors share the lost-internet dialog,
                    // and timeouts fall back to the generic error dialog.
                    ApiError.API_CONNECT_EXCEPTION, ApiError.API_UNKNOWN_HOST_EXCEPTION -> showLostInternetDialog()
                    ApiError.API_SOCKET_TIMEOUT_EXCEPTION, ApiError.API_ANY_ERROR -> showAnyErrorDialog()
                    else -> {}
                }
            }
        })

        // wa - выключение потока
        getViewModel().waLd.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(b: Boolean) {

                // Each true value adds a new public controls layer, and the field keeps only the
                // latest one, which the false branch removes.
                if (b) { //-- if TRUE - show public controlls (с кнопкой вкл\выкл поток)
                    // добавляем слой паузы (с кнопкой вкл\выкл поток)
                    controlsPublic = ControlsPublicFragment.newInstance()
                    controlsPublic?.let {
                        childFragmentManager.beginTransaction()
                            .add(R.id.epgFragmentPlayerArea, it, "PUBLIC_CONTROLS")
                            .commit()
                    }
                    // The seekbar stays hidden while the public controls cover the player area.
                    showSeekbar(false)
                    showVpnDialog(this@EpgFragment, this@EpgFragment)
                } else { //-- if FALSE - hide public controlls (с кнопкой вкл\выкл поток)
                    controlsPublic?.let {
                        childFragmentManager.beginTransaction()
                            .remove(it)
                            .commit()
                    }
                    // Set before the call below so the player settings run in the paused state.
                    paused = true
                    settingsForPlayerWhenOnResumeOrWa()
                }
            }
        })

        getViewModel().favorites409errorLd.observe(viewLifecycleOwner, Favorites409ErrorObserver(this))
    }

    companion object
}
