/*
 * Hosts the app's bottom-navigation shell: one fragment container, a tab bar built from dashboard
 * tabs, a four-dot preloader and an alert strip. onCreate reads the launch extras (reminder,
 * deeplink, login). TabsViewModel then checks the region, runs the login chain and emits the tab
 * list, and the tabs observer builds the menu and opens the first screen, the reminder's channel
 * or the deeplink target. currentPosition follows the checked menu item through the assign
 * helpers. The activity also relays player and EPG callbacks to fragments it finds by the tags
 * "EPG_FRAGMENT", "EXOPLAYER" and "VOD", so those screens must be attached under those tags.
 */
package com.pelratra.v2.ui.tabs

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.content.res.Configuration
import android.hardware.SensorManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentManager.OnBackStackChangedListener
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.pelratra.managers.AccountsManager
import com.pelratra.managers.LanguageManager
import com.pelratra.services.VoliaTvMessagingService
import com.pelratra.v2.events.ReminderEvent
import com.pelratra.v2.repository.DbTabInfo
import com.pelratra.v2.repository.content.common.EventManager
import com.pelratra.v2.repository.content.requests.carelements.CarouselItem
import com.pelratra.v2.repository.content.requests.channels.ChannelResponse
import com.pelratra.v2.repository.content.requests.channels.epg.EpgChannelResponse
import com.pelratra.v2.repository.content.requests.channels.epg.EpgEventResponse
import com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg
import com.pelratra.v2.repository.content.requests.dashboardtype.DashboardTab
import com.pelratra.v2.repository.content.requests.dbelements.DashboardItem
import com.pelratra.v2.repository.content.requests.login.SocialLoginRequest
import com.pelratra.v2.repository.content.requests.seostat.AddInfo
import com.pelratra.v2.repository.content.requests.seostat.Event
import com.pelratra.v2.repository.content.requests.videoasset.tvseries.series.Content
import com.pelratra.v2.ui.auth.recovery_password.RecoveryPassFragment
import com.pelratra.v2.ui.carousellvertical.CarousellVerticalFragment
import com.pelratra.v2.ui.common.ApiError
import com.pelratra.v2.ui.common.MessageDialog
import com.pelratra.v2.ui.common.MessagePopupContent
import com.pelratra.v2.ui.common.OneButtonDialog
import com.pelratra.v2.ui.common.VpnDialog
import com.pelratra.v2.ui.common.WhatsNewDialog
import com.pelratra.v2.ui.contract.ContractFragment
import com.pelratra.v2.ui.entrance.StartActivity
import com.pelratra.v2.ui.epg.ChannelAdapter
import com.pelratra.v2.ui.epg.EpgChannelInfoAdapter
import com.pelratra.v2.ui.epg.EpgFragment
import com.pelratra.v2.ui.exoplayer.PlayerFragment
import com.pelratra.v2.ui.login.OldLoginFragment
import com.pelratra.v2.ui.main.MainFragment
import com.pelratra.v2.ui.main.favorites.FavoritesFragment
import com.pelratra.v2.ui.main.history.HistoryFragment
import com.pelratra.v2.ui.pin.PinCodeEnterDialogFragment
import com.pelratra.v2.ui.player.ExoplayerFragment
import com.pelratra.v2.ui.player.ExoplayerSettingsScreenFragment.SettingsPair
import com.pelratra.v2.ui.profile.ProfileFragment
import com.pelratra.v2.ui.profile.ProfileParentalControlFragment
import com.pelratra.v2.ui.profile.ProfileSettingsFragment
import com.pelratra.v2.ui.profile.ProfileWebViewFragment
import com.pelratra.v2.ui.profile.SupportFragment
import com.pelratra.v2.ui.profile.personaldata.PersonalDataFragment
import com.pelratra.v2.ui.profile.phone_info.PhoneInfoFragment
import com.pelratra.v2.ui.profile.promocode.ProfilePromoCodeFragment
import com.pelratra.v2.ui.profile.settings.setExternalStorageAccessible
import com.pelratra.v2.ui.reminder.ReminderStartEpgDialogFragment
import com.pelratra.v2.ui.reminder.reminder5minutes.Reminder5MinutesEpgDialogFragment
import com.pelratra.v2.ui.search.SearchFragment
import com.pelratra.v2.ui.video_asset.Playable
import com.pelratra.v2.ui.video_asset.VideoAssetFragment
import com.pelratra.v2.ui.video_asset.WebViewFragment
import com.pelratra.v2.ui.video_asset.order.VodOrderFragment
import com.pelratra.v2.ui.vod.VodFragment
import com.pelratra.v2.utils.AnalyticsUtil
import com.pelratra.v2.utils.CarouselType
import com.pelratra.v2.utils.DeeplinkUtils
import com.pelratra.v2.utils.EpgUtils
import com.pelratra.v2.utils.FragmentTransactions
import com.pelratra.v2.utils.LanguageUtils
import com.pelratra.v2.utils.OrientationManager
import com.pelratra.v2.utils.OrientationManager.OrientationListener
import com.pelratra.v2.utils.OrientationManager.ScreenOrientation
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.v2.utils.TrackingManager
import com.pelratra.v2.utils.connection.ConnectionLiveData
import com.pelratra.v2.utils.connection.Connectivity
import com.pelratra.v2.utils.connection.NetworkStatus
import com.pelratra.v2.utils.isInstallFromUpdate
import com.pelratra.v2.utils.showMessageDialog
import com.pelratra.v2.utils.showOneButtonDialogA
import com.pelratra.v2.utils.showVpnDialogA
import com.pelratra.v2.utils.startStatWorker
import com.pelratra.voliatv.BuildConfig
import com.pelratra.voliatv.R
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlin.math.sqrt
import kotlinx.android.synthetic.main.tabs_activity.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * These are intent extra keys shared with notification code. onCreate and showTab compare against
 * the same literal strings, so changing a value here needs the matching change there.
 */
const val EXTRA_KEY_NOTIFICATION_EPG = "extra_key_notification_epg"
const val EXTRA_KEY_LAUNCH_TYPE = "extra_key_launch_type"
const val KEY_LAUNCH_TYPE_FROM_NOTIFICATION_REMINDER = "reminder_launch_type"

private const val TAG = "TabsActivity"
/**
 * Request code for the storage permission; the call site repeats the literal 1221.
 */
private const val STORAGE_PERMISSION_REQUEST = 1221
/**
 * Thirty, the same count as the take(30) limit of the one-second hide-loader timer.
 */
private const val SHOW_PROGRESS_PERIOD = 30L
/**
 * Index of the sport tab; selectTabForFragmentIfNeeded and assignSport use the literal 3 for the
 * same position.
 */
private const val FOOTBALL_SPORT_TAB_POSITION = 3

/**
 * Implementing both EpgFragment.EpgAction and ExoplayerFragment.ExoplayerAction lets the player
 * and the EPG screen reach each other through this activity, which looks up the other fragment by
 * tag on every call.
 */
class TabsActivity : AppCompatActivity(), ITabsHandler, OnProgressListener, ExoplayerFragment.ExoplayerAction, EpgFragment.EpgAction,
    VideoAssetFragment.VideoAssetAction, MainFragment.Callback,
    FavoritesFragment.Callback, OneButtonDialog.Callback, VpnDialog.VpnDialogListener, EpgFragment.Callback,
    OrientationListener {
    /**
     * LiveData replays its latest value to an observer that attaches later. So the loadingLd value
     * set when checkWa subscribes still reaches the preloader observer registered afterwards in
     * initObservers.
     */
    private val viewModel by lazy { ViewModelProviders.of(this).get(TabsViewModel::class.java) }
    /**
     * Index of the selected bottom tab. It equals the menu item id, because setBottomNavigation
     * uses the list index as the id. The assign helpers and the tab observers keep it in step with
     * the checked item.
     */
    internal var currentPosition = 0
    /**
     * Last tab list received from the view model, used to retitle menu items. It must be set
     * before changeBottomNavigationLanguage runs.
     */
    internal lateinit var dashboards: List<DashboardTab>
    /**
     * Guards showPreloader, so a repeated show or hide call does not restart the timer or the
     * animation.
     */
    private var preloaderShown: Boolean = false
    /**
     * The four preloader dots in layout order; setAnimation walks them by index and wraps back to
     * 0.
     */
    private lateinit var ivs: ArrayList<ImageView>
    private lateinit var progress1: ImageView
    private lateinit var progress2: ImageView
    private lateinit var progress3: ImageView
    private lateinit var progress4: ImageView
    lateinit var alertGroup: Group
    lateinit var alertTv: TextView
    lateinit var alertTvClose: ImageView
    /**
     * Main-thread handler used for the double-back reset and for TabsListObserver's delayed work;
     * onStop removes every pending callback on it.
     */
    internal val handler = Handler()
    /**
     * Set in onCreate from the launch-type extra and cleared by the tabs observer once the
     * reminder's channel has been opened.
     */
    internal var isLaunchFromReminderNotification = false
    /**
     * Set when the intent carries a "deeplink" extra or a data Uri; the tabs observer clears it
     * after openDeeplinkFlow returns.
     */
    internal var isLaunchWithDeeplink = false
    /**
     * Holds only the hide-loader timer subscription; it is cleared on every hide and in onDestroy.
     */
    private val cd = CompositeDisposable()
    /**
     * Code may read this only after isLaunchWithDeeplink has been set; reading the lateinit
     * property before then throws.
     */
    lateinit var deeplink: Uri
    /**
     * Back-stack size at the previous change, so selectTabForFragmentIfNeeded can tell a pop (the
     * count shrank) from a push.
     */
    private var prevBackStackCount: Int = 0
    /**
     * The current dot's shrink and restore animations. setAnimation replaces both on each step, so
     * stopAnimation always reaches the live pair.
     */
    var animatorSetIn = AnimatorSet()
    var animatorSetOut = AnimatorSet()
    /**
     * True when the activity was started through startWithClearTask with launchFromLogin set. For
     * private users it chooses startUserFlow over relogin.
     */
    private var isLaunchFromLogin: Boolean = false
    /**
     * Set once the first tab list has been handled, so that later emissions only rebuild the menu
     * and do not reopen the current tab.
     */
    internal var isTabFromRemoteSourceShown = false
    /**
     * Stops openDeeplinkFlow from opening the base tab or the profile a second time when it runs
     * again in the same activity.
     */
    private var isDeeplinkNavigationAlreadyPerformed = false
    /**
     * The sensor listener is created in onResume and released in onPause. Through
     * onOrientationChange it stores the latest non-null orientation in so.
     */
    private var orientationManager: OrientationManager? = null
    private var so: ScreenOrientation = ScreenOrientation.PORTRAIT
    /**
     * Emits every value passed to setRequestedOrientation, after the platform call has been made.
     */
    val orientationSetLd = MutableLiveData<Int>()
    /**
     * Incremented on each configuration change that reaches this activity.
     */
    var rotateCount = 0
    /**
     * Set in onStart only when Play services report SUCCESS, and nulled in onStop; it is null
     * outside that window.
     */
    var castContext: CastContext? = null
        private set

    val screenOrientation: ScreenOrientation
        get() = so
    /**
     * Working copy of the tab list; its indexes match the menu item ids and currentPosition.
     */
    internal var tabs = ArrayList<DashboardTab>()

    /**
     * The most recently attached fragment; onBackPressed uses it to leave EPG fullscreen instead
     * of navigating.
     */
    private var attachedFragment: Fragment? = null

    /**
     * The order matters. The layout must be set before initUi binds views, and the launch flags
     * are read before initObservers, so the tab observer sees them. The language is applied before
     * any text is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tabs_activity)
        PreferenceUtil.setDensity(resources.displayMetrics.density)
        LanguageUtils.applyLanguage(this)
        // These literals equal EXTRA_KEY_LAUNCH_TYPE and
        // KEY_LAUNCH_TYPE_FROM_NOTIFICATION_REMINDER.
        if (intent.hasExtra("extra_key_launch_type")
            && intent.getStringExtra("extra_key_launch_type") == "reminder_launch_type"
        ) {
            isLaunchFromReminderNotification = true
        }
        isLaunchFromLogin = intent.getBooleanExtra(EXTRA_KEY_LAUNCH_FROM_LOGIN, false)
        // The "deeplink" extra comes from startWithDeeplink. An intent data Uri, checked next,
        // replaces it when both are present.
        if (intent.hasExtra("deeplink")) {
            isLaunchWithDeeplink = true
            deeplink = Uri.parse(intent.getStringExtra("deeplink"))
        }
        intent.data?.let {
            isLaunchWithDeeplink = true
            deeplink = it
        }
        AnalyticsUtil.setUserPropertyLanguageApp(this)
        AnalyticsUtil.setUserPropertyLanguageAudio(this)
        AnalyticsUtil.setUserPropertyLogged(this)
        // Starts the region check. Its result on waLd chooses which login flow runs.
        viewModel.checkWa()
        handleDynamicLink()
        countScreenSize()
        checkIsTablet()
        initUi()
        initObservers()
        setScreenParameters()
        // Resets the stored update map to empty each time the activity is created.
        PreferenceUtil.setUpdateMap(HashMap())
        showWhatsNewDialog()
    }

    /**
     * The stored code is compared with, and then set to, the fixed value 72 before the dialog is
     * shown. So after an update install the dialog appears once and not again on later launches.
     */
    private fun showWhatsNewDialog() {
        val shownCode = WhatsNewDialog.getShownCode(this)
        if (isInstallFromUpdate(this) && shownCode != 72) {
            WhatsNewDialog.setShownCode(this, 72)
            WhatsNewDialog.show(supportFragmentManager)
        }
    }

    /**
     * Does anything only for private users. Storage access is enabled at once when write
     * permission is already held or on platforms before runtime permissions; otherwise the method
     * only requests the permission, with code 1221.
     */
    @Throws(IOException::class)
    private fun requestStoragePermissionForSettings() {
        if (PreferenceUtil.isPrivate()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val permissionStatus =
                    checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                if (permissionStatus == PackageManager.PERMISSION_GRANTED) {
                    setExternalStorageAccessible(true)
                } else {
                    requestPermissions(
                        arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ), 1221
                    )
                }
            } else {
                setExternalStorageAccessible(true)
            }
        }
    }

    /**
     * Reads a Firebase dynamic link from the launch intent and reports its UserId, TaskId and
     * ShortLink through boosterAlrarel.
     */
    private fun handleDynamicLink() {
        Firebase.dynamicLinks.getDynamicLink(intent)
            .addOnSuccessListener(this, object : OnSuccessListener<PendingDynamicLinkData> {
                override fun onSuccess(pendingDynamicLinkData: PendingDynamicLinkData?) {
                    if (pendingDynamicLinkData != null) {
                        val deepLink = pendingDynamicLinkData.link
                        deepLink?.let {
                            val userId = deepLink.getQueryParameter("UserId")
                            val taskId = deepLink.getQueryParameter("TaskId")
                            val shortLink = deepLink.getQueryParameter("ShortLink")
                            // The one-time flag is set before the parameters are checked, so the
                            // first link uses up the activation even when it lacks one of the
                            // three parameters.
                            if (!PreferenceUtil.isAlrarelBoosterAlreadyActivated()) {
                                PreferenceUtil.setAlrarelBoosterAlreadyActivated(true)
                                if (userId != null
                                    && taskId != null
                                    && shortLink != null
                                ) viewModel.boosterAlrarel(userId, taskId, shortLink)
                            }
                        }
                    }
                }
            })
            .addOnFailureListener(this, OnFailureListener { e ->
                Log.w("TabsActivity", "getDynamicLink:onFailure", e)
            })
    }

    fun menuVisible(visible: Boolean) {
        if (visible) {
            bottomBnv.visibility = View.VISIBLE
        } else {
            bottomBnv.visibility = View.GONE
        }
    }

    /**
     * Binds the preloader dots and the alert strip and wires tab selection. The order in which
     * progress1 to progress4 are added is the animation order.
     */
    private fun initUi() {
        ivs = arrayListOf()
        progress1 = findViewById(R.id.progress1)
        progress2 = findViewById(R.id.progress2)
        progress3 = findViewById(R.id.progress3)
        progress4 = findViewById(R.id.progress4)

        bottomBnv.setOnNavigationItemSelectedListener(object :
            BottomNavigationView.OnNavigationItemSelectedListener {
            // Picking another tab clears the whole back stack and shows that tab. Reselecting the
            // current tab scrolls it to the top and returns false, which leaves the item state
            // unchanged.
            override fun onNavigationItemSelected(it: MenuItem): Boolean {
                val selectedTab = it.itemId
                if (currentPosition != selectedTab) {
                    // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, so the new tab
                    // starts from an empty stack.
                    supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    showTabContent(selectedTab)
                    return true
                }
                scrollToScreenTop()
                return false
            }
        })
        ivs.add(progress1)
        ivs.add(progress2)
        ivs.add(progress3)
        ivs.add(progress4)
        alertGroup = findViewById(R.id.alertGroup)
        alertTv = findViewById(R.id.alertTv)
        alertTvClose = findViewById(R.id.alertTvClose)
        alertTvClose.setOnClickListener(object : android.view.View.OnClickListener {
            override fun onClick(v: android.view.View?) {
                alertGroup.visibility = View.GONE
            }
        })
    }

    /**
     * Asks the last fragment in the manager's list that implements OnScrollUpFragment to scroll
     * up; it does nothing if none does.
     */
    private fun scrollToScreenTop() {
        val f = supportFragmentManager.fragments.findLast { it is OnScrollUpFragment }
        f?.let it@{ return@it if (it is OnScrollUpFragment) it.scrollRecyclerToTop() else null }
    }

    /**
     * position is a menu item id, which setBottomNavigation makes equal to the list index.
     */
    private fun showTabContent(position: Int) {
        if (tabs.isNotEmpty() && position <= tabs.size) {
            showTab(tabs[position], false)
            currentPosition = position
        }
    }

    /**
     * Opens the root screen for a dashboard tab. Search gets SearchFragment, VOD gets VodFragment,
     * LIVE_TV gets the EPG screen and every other tag gets MainFragment. The deeplink and reminder
     * flags then add opening a carousel, an asset or a channel.
     */
    internal fun showTab(
        dashboardTab: DashboardTab,
        isLaunchFromReminderNotification: Boolean = false,
        isLaunchFromDeeplink: Boolean = false
    ) {
        // A leave event is sent for a visible search screen only on plain tab switches to a
        // non-search tab.
        if (!isLaunchFromDeeplink && !isLaunchFromReminderNotification && dashboardTab.dashboardTag != DbTabInfo.SEARCH.tag) {
            val lastFragment = FragmentTransactions.getLastFragment(this)
            if (lastFragment is SearchFragment) lastFragment.createLeaveEvent()
        }
        when {
            dashboardTab.dashboardTag == DbTabInfo.SEARCH.tag -> FragmentTransactions.replaceFragment(
                this,
                SearchFragment.newInstance(dashboardTab.dashboardTag)
            )

            dashboardTab.dashboardTag == DbTabInfo.VOD.tag -> {
                // When the deeplink has a tag, VodFragment receives the whole Uri string;
                // otherwise it starts on section 0.
                if (isLaunchFromDeeplink) {
                    if (DeeplinkUtils.getTagFromUri(deeplink) != null) {
                        FragmentTransactions.replaceFragment(
                            this,
                            VodFragment.newInstance(deeplink.toString())
                        )
                    } else {
                        FragmentTransactions.replaceFragment(
                            this,
                            VodFragment.newInstance(activeVod = 0, dashboardTag = dashboardTab.dashboardTag)
                        )
                    }

                    // After the root screen is shown, a carousel deeplink (dashboardId and
                    // carouselId) or an asset deeplink (assetId and carouselId) starts a load. The
                    // result comes back later through dashboardItemFromDeeplink or
                    // carouselItemFromDeeplink.
                    if (DeeplinkUtils.isDeeplinkHasOnlyTagParamAndCarouselIdAndDashboardId(deeplink)) {
                        openCarouselFromDeeplink()
                    } else if (DeeplinkUtils.isDeeplinkHasTagParamAndCarouselIdAndAssetId(deeplink)) {
                        val assetId = DeeplinkUtils.getAssetIdFromUri(deeplink)
                        val carouselId = DeeplinkUtils.getCarouselIdFromUri(deeplink)
                        if (assetId != null && carouselId != null) {
                            viewModel.getAssetById(assetId, carouselId)
                        }
                    }
                } else {
                    FragmentTransactions.replaceFragment(
                        this,
                        VodFragment.newInstance(activeVod = 0, dashboardTag = dashboardTab.dashboardTag)
                    )
                }
            }

            dashboardTab.dashboardTag == DbTabInfo.LIVE_TV.tag -> {
                when {
                    isLaunchFromReminderNotification -> {
                        // Opens the channel stored under the notification id; a missing extra
                        // gives id 0.
                        val idNotificationEpg =
                            intent.getIntExtra("extra_key_notification_epg", 0)

                        openEpgChannel(
                            EpgUtils.convertNotificationEpgIdToCarouselItem(idNotificationEpg),
                            false
                        )
                    }
                    isLaunchFromDeeplink -> {
                        // A channel and a program open that program, a channel alone opens the
                        // channel, and neither one falls back to the channel list. toInt and
                        // toLong throw on non-numeric query values.
                        val channelId = DeeplinkUtils.getChannelIdFromUri(deeplink)
                        val programId = DeeplinkUtils.getProgramIdFromUri(deeplink)
                        if (channelId != null && programId != null) {
                            openEpgChannel(
                                DeeplinkUtils.convertChannelIdAndProgramIdToCarouselItem(
                                    channelId.toInt(),
                                    programId.toLong()
                                ),
                                false
                            )
                        } else if (channelId != null) {
                            openEpgChannel(
                                DeeplinkUtils.convertChannelIdToCarouselItem(channelId.toInt()),
                                false
                            )
                        } else {
                            // The EPG goes through replaceFragmentEpg under "EPG_FRAGMENT", the
                            // tag every EPG callback below looks up.
                            FragmentTransactions.replaceFragmentEpg(
                                this,
                                EpgFragment.newInstance(null, false),
                                "EPG_FRAGMENT"
                            )
                        }
                    }
                    else -> {
                        FragmentTransactions.replaceFragmentEpg(
                            this,
                            EpgFragment.newInstance(null, false),
                            "EPG_FRAGMENT"
                        )
                    }
                }
            }
            else -> {
                // The tag is asserted non-null; the view model's sortedList only passes on tabs
                // that have a tag.
                FragmentTransactions.replaceFragment(
                    this,
                    MainFragment.newInstance(dashboardTab.dashboardTag!!)
                )
                if (isLaunchFromDeeplink) {
                    if (DeeplinkUtils.isDeeplinkHasOnlyTagParamAndCarouselIdAndDashboardId(deeplink)) {
                        openCarouselFromDeeplink()
                    } else if (DeeplinkUtils.isDeeplinkHasTagParamAndCarouselIdAndAssetId(deeplink)) {
                        val assetId = DeeplinkUtils.getAssetIdFromUri(deeplink)
                        val carouselId = DeeplinkUtils.getCarouselIdFromUri(deeplink)
                        if (assetId != null && carouselId != null) {
                            viewModel.getAssetById(assetId, carouselId)
                        }
                    }
                }
            }

        }
    }

    /**
     * Needs both dashboardId and carouselId in the deeplink. The matching carousel arrives on
     * dashboardItemFromDeeplink, whose observer opens a vertical carousel.
     */
    fun openCarouselFromDeeplink() {
        val carouselId = DeeplinkUtils.getCarouselIdFromUri(deeplink)
        val dashboardId = DeeplinkUtils.getDashboardIdFromUri(deeplink)
        if (dashboardId != null && carouselId != null) {
            viewModel.getDashboardElementsById(dashboardId, carouselId)
        }
    }

    /**
     * Replaces the container with the profile screen, tagged "PROFILE" and added to the back
     * stack, so back returns to the tab.
     */
    fun openProfile() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, ProfileFragment.newInstance(), "PROFILE")
            .addToBackStack(null)
            .commit()
    }

    /**
     * Same as openProfile, but it passes the deeplink tag to the profile screen and gives the
     * fragment no tag.
     */
    fun openProfileWithDeeplink(tag: String) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, ProfileFragment.newInstance(tag))
            .addToBackStack(null)
            .commit()
    }

    /**
     * EventBus handler, registered between onStart and onStop. Programs that have already ended
     * are ignored. The start dialog is shown for an on-start reminder or a program that has begun,
     * otherwise the five-minute dialog. Example: a program from 20:00 to 21:00 handled at 19:55
     * gets the five-minute dialog, and at 20:02 the start dialog. Either dialog can hand back the
     * next queued reminder, which is fed into this method again, so reminders are shown one after
     * another.
     */
    @Subscribe
    fun onReminderEvent(reminderEvent: ReminderEvent) {
        val notificationEpgId = reminderEvent.notificationEpg.idNotification
        val currentTime = Date()
        // Requires an EPG entry with start and end times; the !! assertions throw otherwise.
        val startTimeDate = EpgUtils.getDateObjFromStartTime(reminderEvent.notificationEpg.epgChannelResponse!!.startTime!!)
        val endTimeDate = EpgUtils.getDateObjFromEndTime(reminderEvent.notificationEpg.epgChannelResponse!!.endTime!!)
        val isNotificationOnStart =
            reminderEvent.notificationEpg.isNotificationOnStart

        if (currentTime.before(endTimeDate)) {
            if (isNotificationOnStart || currentTime.after(startTimeDate)) {
                // Reapplies the app language so the dialog's strings use it.
                applyLanguage()

                val f: ReminderStartEpgDialogFragment =
                    ReminderStartEpgDialogFragment.newInstance(
                        reminderEvent.notificationEpg.epgChannelResponse!!.vodAssetId?.toString(),
                        notificationEpgId
                    )
                f.setReminderStartListener(
                    object : ReminderStartEpgDialogFragment.ReminderStartListener {
                        override fun onOpenEpg(
                            carouselItem: CarouselItem,
                            notificationEpgForShowNext: NotificationEpg?
                        ) {
                            openEpgChannel(carouselItem, false)
                            notificationEpgForShowNext?.let {
                                val reminderEvent = ReminderEvent(it)
                                onReminderEvent(reminderEvent)
                            }
                        }

                        override fun onDismiss(notificationEpgForShowNext: NotificationEpg?) {
                            notificationEpgForShowNext?.let {
                                val reminderEvent = ReminderEvent(it)
                                onReminderEvent(reminderEvent)
                            }
                        }
                    })
                // Both dialogs use the same fragment tag.
                f.show(supportFragmentManager, "reminderStartFragmentTag")

                // Records the start-dialog display with the program's asset id and the label
                // "FUTURE". The five-minute branch records a different event built from the
                // channel.
                EventManager.saveEvent(
                    Event.NOTIFICATION_ESR_SHOW,
                    Event.NOTIFICATION_ESR_SHOW.eventValue,
                    reminderEvent.notificationEpg.channelResponse.getAddInfo(
                        reminderEvent.notificationEpg.epgChannelResponse!!.vodAssetId?.toString(),
                        "FUTURE"
                    )
                )
            } else {
                applyLanguage()

                val f: Reminder5MinutesEpgDialogFragment =
                    Reminder5MinutesEpgDialogFragment.newInstance(
                        reminderEvent.notificationEpg.epgChannelResponse!!.vodAssetId?.toString(),
                        notificationEpgId
                    )
                f.setReminder5MinutesListener(
                    object : Reminder5MinutesEpgDialogFragment.Reminder5MinutesListener {
                        override fun onOpenEpg(
                            carouselItem: CarouselItem,
                            notificationEpgForShowNext: NotificationEpg?
                        ) {
                            openEpgChannel(carouselItem, false)
                            notificationEpgForShowNext?.let {
                                val reminderEvent = ReminderEvent(it)
                                onReminderEvent(reminderEvent)
                            }
                        }

                        override fun onDismiss(notificationEpgForShowNext: NotificationEpg?) {
                            notificationEpgForShowNext?.let {
                                val reminderEvent = ReminderEvent(it)
                                onReminderEvent(reminderEvent)
                            }
                        }
                    })
                f.show(supportFragmentManager, "reminderStartFragmentTag")
                // Uses the program's asset id, or the channel id when that is null.
                EventManager.saveEvent(
                    Event.NOTIFICATION_FMR_SHOW, AddInfo(
                        reminderEvent.notificationEpg.epgChannelResponse!!.vodAssetId?.toString()
                            ?: reminderEvent.notificationEpg.channelResponse.id.toString(),
                        reminderEvent.notificationEpg.channelResponse.videoId.toString(),
                        "EPG_EVENT",
                        epgEventState = reminderEvent.notificationEpg.epgChannelResponse!!.state
                    )
                )
            }
        }
    }

    private fun applyLanguage() {
        LanguageUtils.applyLanguage(this)
    }

    /**
     * Caches whether Play services are available for other screens, registers for reminder events
     * and stores the device id. onStop reverses the registration and the active flag.
     */
    override fun onStart() {
        super.onStart()
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
            castContext = CastContext.getSharedInstance(this)
            PreferenceUtil.setGooglePlayServicesAvailable(true)
        } else {
            PreferenceUtil.setGooglePlayServicesAvailable(false)
        }
        PreferenceUtil.setReloginTokenInProcess(false)
        EventBus.getDefault().register(this)
        PreferenceUtil.setDeviceUUID(getUUID(this))
        PreferenceUtil.setAppActive(true)
    }

    /**
     * Removing every handler callback also drops the pending double-back reset, so the flag is
     * cleared directly here.
     */
    override fun onStop() {
        super.onStop()
        castContext = null
        handler.removeCallbacksAndMessages(null)
        doubleBackToExitPressedOnce = false
        EventBus.getDefault().unregister(this)
        PreferenceUtil.clearCompositeDisposable()
        PreferenceUtil.setAppActive(false)
    }

    /**
     * Sets bar visibility from the fragment now in the container, logs a session start and records
     * any change in the notification permission.
     */
    override fun onResume() {
        super.onResume()
        setOrientationManager()
        hideOrShowBottomNavBar(supportFragmentManager.findFragmentById(R.id.fragmentContainer))
        EventManager.saveEvent(Event.OTHER_SESSION_START)
        checkPushNotifications()
    }

    /**
     * Starts the messaging service and logs once the given number of seconds has passed. seconds *
     * 1000L is computed as a Long.
     */
    private fun testCacheResetIn(seconds: Int) {
        startService(Intent(this, VoliaTvMessagingService::class.java))
        Handler().postDelayed({ Log.d("TabsActivity", "testCacheResetIn") }, seconds * 1000L)
    }

    /**
     * Every attached fragment is remembered for back handling, and EPG fragments get this activity
     * as their callback. While a stream is tracked, attaching any fragment other than an EPG,
     * asset or player screen sends the stop event.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        attachedFragment = fragment
        val isEpgFragment = fragment is EpgFragment
        if (isEpgFragment) (fragment as EpgFragment).setCallback(this)
        if (!isEpgFragment && fragment !is VideoAssetFragment && fragment !is PlayerFragment && TrackingManager.streamTrackingBody != null) sendTrackingStop()
    }

    fun sendTrackingStop() {
        viewModel.sendStopPlayerEvent()
    }

    /**
     * The app locale code in uppercase, for example "uk" becomes "UK"; it is sent with social
     * logins.
     */
    private fun getUiLanguage(): String {
        return LanguageManager.getInstance(this).locale.uppercase(Locale.getDefault())
    }

    /**
     * Registers the callback and starts the Facebook login; the result reaches callbackManager
     * through onActivityResult. On success the user id goes to socialLogin. On error
     * autoLoginErrorLd is set, which sends the user to the start screen. Cancel does nothing.
     */
    private fun autoLoginFacebook() {
        LoginManager.getInstance()
            .registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult?) {
                    viewModel.socialLogin(
                        result?.accessToken?.userId.toString(), SocialLoginRequest.SocialType.Facebook,
                        getUiLanguage()
                    )
                }

                override fun onCancel() = Unit

                override fun onError(error: FacebookException?) {
                    viewModel.autoLoginErrorLd.value = true
                }
            })
        LoginManager.getInstance().logIn(this, listOf("public_profile", "email"))
    }

    /**
     * Tries a silent Google sign-in that requests an id token and sends the token to socialLogin.
     * A failed task or an ApiException is reported as API_403, which the apiErrorLd observer turns
     * into a return to the start screen. A successful task without a token does nothing.
     */
    private fun autoLoginGoogle() {
        try {
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build()

            val client = GoogleSignIn.getClient(this, gso)
            client.silentSignIn().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // task.result holds the account only on success, which the check above
                    // ensures.
                    val googleSignInAccount = task.result
                    googleSignInAccount?.idToken?.let {
                        viewModel.socialLogin(it, SocialLoginRequest.SocialType.Google, getUiLanguage())
                    }
                } else if (task.exception != null) {
                    viewModel.apiErrorLd.value = ApiError.API_403
                    Log.e("TabsActivity", "Google sign failed - id token is null", task.exception)
                }
            }
        } catch (ex: ApiException) {
            viewModel.apiErrorLd.value = ApiError.API_403
            Log.e("TabsActivity", "Google sign in failed", ex)
        }
    }

    /**
     * Created in initObservers. It must exist before onActivityResult, which forwards every result
     * to it.
     */
    private lateinit var callbackManager: CallbackManager

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Registers every LiveData observer with this activity as owner, plus the back-stack and
     * connectivity listeners. The tab observer decides the first screen, waLd chooses the login
     * flow, and the error observers either return to the start screen or show dialogs.
     */
    private fun initObservers() {
        callbackManager = CallbackManager.Factory.create()

        viewModel.run {
            facebookAutoLoginLd.observe(this@TabsActivity, object : Observer<Boolean> {
                override fun onChanged(t: Boolean) {
                    autoLoginFacebook()
                }
            })
            googleAutoLoginLd.observe(this@TabsActivity, object : Observer<Boolean> {
                override fun onChanged(t: Boolean) {
                    if (t)
                        autoLoginGoogle()
                }
            })
        }
        // Each emission rebuilds the menu, and an empty list stops there. The reminder and
        // deeplink branches clear their own flags. The plain branch is skipped once
        // isTabFromRemoteSourceShown is set, so later emissions keep the user's screen.
        viewModel.tabsLd.observe(this, object : Observer<List<DashboardTab>> {
            override fun onChanged(t: List<DashboardTab>) {
                dashboards = t
                tabs = ArrayList(t)
                setBottomNavigation(dashboards)
                if (tabs.isEmpty()) return
                when {
                    isLaunchFromReminderNotification -> {
                        isLaunchFromReminderNotification = false
                        // currentPosition is set before showTab, so later navigation starts from
                        // the TV tab; getTvTabId gives 0 when there is no TV tab.
                        currentPosition = getTvTabId()
                        showTab(tabs[currentPosition], isLaunchFromReminderNotification = true)
                    }
                    isLaunchWithDeeplink -> {
                        openDeeplinkFlow()
                        isLaunchWithDeeplink = false
                    }
                    !isTabFromRemoteSourceShown -> showTab(tabs[currentPosition])
                }
                isTabFromRemoteSourceShown = true
            }
        })
        // On every back-stack change, the bar visibility follows the fragment now in the
        // container. After a pop, the sport item is checked again when needed.
        supportFragmentManager.addOnBackStackChangedListener(object :
            OnBackStackChangedListener {
            override fun onBackStackChanged() {
                val currentFragment =
                    supportFragmentManager.findFragmentById(R.id.fragmentContainer)
                hideOrShowBottomNavBar(currentFragment)
                selectTabForFragmentIfNeeded(currentFragment)
            }
        })
        // Refreshes the stored public IP each time the network reports it is connected.
        ConnectionLiveData(this).observe(this, object : Observer<NetworkStatus> {
            override fun onChanged(status: NetworkStatus) {
                status?.let {
                    if (status.isNetworkConnected) viewModel.getIpAddress()
                }
            }
        })
        viewModel.run {
            // Runs after the region check, whether it succeeded or not. Take a stored account
            // outside the isAlrarelTvPlus build. With no saved login it runs full auto-login from
            // step 0, and with a saved login it runs from step 1. Otherwise private users relogin
            // unless they arrived straight from login, and all other users start the user flow.
            waLd.observe(this@TabsActivity, object : Observer<Boolean> {
                override fun onChanged(t: Boolean) {
                    if (t) {
                        val accountManager = AccountsManager(this@TabsActivity)
                        if (accountManager.username.length > 0 && !BuildConfig.isAlrarelTvPlus) {
                            if (PreferenceUtil.getLoginCraft().isNullOrEmpty() && PreferenceUtil.getLoginWeiss()
                                    .isNullOrEmpty() && PreferenceUtil.getLoginValue().isNullOrEmpty()
                            ) {
                                // Copies the stored account credentials into the craft fields that
                                // authenticate reads.
                                PreferenceUtil.setLoginCraft(accountManager.username)
                                PreferenceUtil.setPasswordCraft(accountManager.password)
                                start0To2Flow()
                            } else {
                                start1To2Flow()
                            }
                        } else {
                            if (PreferenceUtil.isPrivate()) {
                                if (isLaunchFromLogin) {
                                    startUserFlow()
                                } else {
                                    relogin()
                                }
                            } else {
                                startUserFlow()
                            }
                        }
                    }
                }
            })
            loginLd.observe(this@TabsActivity, object : Observer<Boolean> {
                override fun onChanged(t: Boolean) {
                    if (t) {
                        // After a successful login, the FCM token is sent with the customer
                        // reference that login saved.
                        this@TabsActivity.sendFcmToken(PreferenceUtil.getCustomerRef())
                    }
                }
            })
            // loadingLd drives the shared preloader through showPreloader.
            loadingLd.observe(this@TabsActivity, object : Observer<Boolean> {
                override fun onChanged(t: Boolean) {
                    showPreloader(t, null)
                }
            })
            // Marks the auto-login error for the start screen and closes this activity.
            autoLoginErrorLd.observe(this@TabsActivity, object : Observer<Boolean> {
                override fun onChanged(t: Boolean) {
                    if (t) {
                        PreferenceUtil.setAutoLoginError(true)
                        StartActivity.start(this@TabsActivity)
                        finish()
                    }
                }
            })
            followErrorLd.observe(this@TabsActivity, object : Observer<Boolean> {
                override fun onChanged(t: Boolean) {
                    if (t) {
                        showTryAgainDialog()
                    }
                }
            })
            // Any API error first hides the preloader. 403 returns to the start screen, connection
            // and host errors show the lost-internet dialog, timeouts and generic errors show the
            // error dialog, and a location error shows the region dialog. Other codes do nothing.
            apiErrorLd.observe(this@TabsActivity, object : Observer<ApiError> {
                override fun onChanged(t: ApiError) {
                    showPreloader(false, null)
                    t?.let {
                        when (it) {
                            ApiError.API_403 -> {
                                PreferenceUtil.setAutoLoginError(true)
                                StartActivity.start(this@TabsActivity)
                                finish()
                            }

                            ApiError.API_CONNECT_EXCEPTION,
                            ApiError.API_UNKNOWN_HOST_EXCEPTION -> showLostInternetDialog()

                            ApiError.API_SOCKET_TIMEOUT_EXCEPTION,
                            ApiError.API_ANY_ERROR -> showAnyErrorDialog()

                            ApiError.API_LOCATION_EXCEPTION -> showLocationDialog()

                            else -> Unit
                        }
                    }
                }
            })
            // A loaded deeplink asset opens on top of the current screen.
            carouselItemFromDeeplink.observe(this@TabsActivity, object : Observer<CarouselItem> {
                override fun onChanged(t: CarouselItem) {
                    openVodAssetFromDeeplink(t)
                }
            })
            // A loaded deeplink carousel replaces the container, under the back-stack name
            // "CarousellVertical".
            dashboardItemFromDeeplink.observe(this@TabsActivity, object : Observer<DashboardItem> {
                override fun onChanged(t: DashboardItem) {
                    supportFragmentManager.beginTransaction()
                        .setCustomAnimations(
                            R.anim.enter_from_right,
                            R.anim.exit_to_left,
                            R.anim.enter_from_left,
                            R.anim.exit_to_right
                        )
                        .replace(
                            R.id.fragmentContainer,
                            CarousellVerticalFragment.newInstance(t),
                            "CAROUSELL_VERTICAL"
                        )
                        .addToBackStack("CarousellVertical")
                        .commit()
                }
            })
            // Starts the stats worker when the stored event count is at least 100 and a multiple
            // of 50. Example: 100, 150 and 200 start it, while 120 and 99 do not.
            statCountLd.observe(this@TabsActivity, object : Observer<Int> {
                override fun onChanged(int: Int) {
                    if (int >= 100 && int % 50 == 0) startStatWorker(this@TabsActivity)
                }
            })
        }
    }

    /**
     * Routes a deeplink to a tab and a screen. If the link has only a tag, a profile tag opens the
     * profile over the current tab, a known tab tag selects that tab, tags containing VOD or
     * PROFILE are matched loosely, and any other tag shows the current tab. Carousel and asset
     * links select VOD, HOME or SPORT and let showTab load the item. Other shapes with a LIVE_TV
     * tag open the TV tab. A link with no tag shows the current tab.
     */
    internal fun openDeeplinkFlow() {
        val tagToOpen = DeeplinkUtils.getTagFromUri(deeplink)
        if (tagToOpen != null) {
            //For example: tag=PROFILE/tag=VOD or tag=profile
            when {
                DeeplinkUtils.isDeeplinkHasOnlyTagParam(deeplink) -> {
                    when {
                        tagToOpen == DbTabInfo.PROFILE.tag -> {
                            // The base tab is shown only once per activity, so a later profile
                            // deeplink opens on top without rebuilding it.
                            if (!isDeeplinkNavigationAlreadyPerformed) {
                                showTab(tabs[currentPosition], isLaunchFromDeeplink = false)
                                isDeeplinkNavigationAlreadyPerformed = true
                            }
                            openProfileWithDeeplink(tagToOpen)
                        }
                        tagToOpen == DbTabInfo.LIVE_TV.tag || tagToOpen == DbTabInfo.HOME.tag ||
                                tagToOpen == DbTabInfo.SPORT.tag || tagToOpen == DbTabInfo.VOD.tag
                                || tagToOpen == DbTabInfo.SEARCH.tag -> {
                            // Selects the tab for this tag, or index 0 when none matches, then
                            // shows it. In the tabs observer isLaunchWithDeeplink is still true
                            // here, because the observer clears it only after this call.
                            assignBottomNvByTag(tagToOpen)
                            showTab(tabs[currentPosition], isLaunchFromDeeplink = isLaunchWithDeeplink)
                        }
                        tagToOpen.contains(DbTabInfo.VOD.tag) -> {
                            assignBottomNvByTag(DbTabInfo.VOD.tag)
                            showTab(tabs[currentPosition], isLaunchFromDeeplink = true)
                        }
                        tagToOpen.contains(DbTabInfo.PROFILE.tag) &&
                                !isDeeplinkNavigationAlreadyPerformed -> {
                            showTab(tabs[currentPosition], isLaunchFromDeeplink = false)
                            openProfileWithDeeplink(tagToOpen)
                            isDeeplinkNavigationAlreadyPerformed = true
                        }
                        else -> {
                            showTab(tabs[currentPosition], isLaunchFromDeeplink = false)
                        }
                    }
                }
                //For example: action=carousel&dashboardId=1&carouselId=2&tag=VOD
                DeeplinkUtils.isDeeplinkHasOnlyTagParamAndCarouselIdAndDashboardId(deeplink)
                        || DeeplinkUtils.isDeeplinkHasTagParamAndCarouselIdAndAssetId(deeplink) -> {
                    // Runs once per activity; later links of this shape cause no navigation.
                    if (!isDeeplinkNavigationAlreadyPerformed) {
                        when {
                            tagToOpen.contains(DbTabInfo.VOD.tag) -> {
                                assignBottomNvByTag(DbTabInfo.VOD.tag)
                                showTab(tabs[currentPosition], isLaunchFromDeeplink = true)
                            }
                            tagToOpen.contains(DbTabInfo.HOME.tag) -> {
                                assignBottomNvByTag(DbTabInfo.HOME.tag)
                                showTab(tabs[currentPosition], isLaunchFromDeeplink = true)
                            }
                            tagToOpen.contains(DbTabInfo.SPORT.tag) -> {
                                assignBottomNvByTag(DbTabInfo.SPORT.tag)
                                showTab(tabs[currentPosition], isLaunchFromDeeplink = true)
                            }
                            else -> {
                                showTab(tabs[currentPosition], isLaunchFromDeeplink = false)
                            }
                        }
                        isDeeplinkNavigationAlreadyPerformed = true
                    }
                }
                else -> {
                    // Opens the TV tab, which reads the channel and program from the deeplink in
                    // showTab; other tags with this shape do nothing.
                    if (tagToOpen.contains(DbTabInfo.LIVE_TV.tag) &&
                        !isDeeplinkNavigationAlreadyPerformed
                    ) {
                        currentPosition = getTvTabId()
                        showTab(tabs[currentPosition], isLaunchFromDeeplink = true)
                    }
                }
            }
        } else {
            showTab(tabs[currentPosition], isLaunchFromDeeplink = false)
        }
    }

    private fun showLocationDialog() {
        showVpnDialogA(this, this)
    }

    /**
     * Slides the promo-code screen over the current tab. The four animations cover enter, exit and
     * their reverse on back.
     */
    fun openPromoCode() {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
            .replace(R.id.fragmentContainer, ProfilePromoCodeFragment.newInstance())
            .addToBackStack(null)
            .commit()
    }

    private fun showAnyErrorDialog() {
        showOneButtonDialogA(
            this, this, R.string.obd_any_error_message,
            R.string.obd_lost_internet_repeat, R.drawable.bg_obd_button_orange,
            null, null, true, true, false
        )
    }

    /**
     * Shown when the view model reports a 409 through followErrorLd. The first button retries
     * relogin, and the close action goes to the start screen.
     */
    private fun showTryAgainDialog() {
        // MessageDialog's second button only dismisses; the close icon leaves for the start screen.
        val popup = MessageDialog.newInstance(MessagePopupContent(getString(R.string.obd_any_error_message),
            getString(R.string.lf_try_again), R.drawable.bg_obd_button_orange,
            R.string.login_repeat, R.drawable.bg_obd_button_orange))
        popup.setOneButtonCallback(object : OneButtonDialog.Callback {
            override fun obdFirstButtonClick() {
                viewModel.relogin()
            }
        })
        popup.setCloseCallback(object : OneButtonDialog.Callback {
            override fun obdFirstButtonClick() {
                StartActivity.start(this@TabsActivity)
                finish()
            }
        })
        popup.show(supportFragmentManager, "dialog")
    }

    private fun showLostInternetDialog() {
        showOneButtonDialogA(
            this, this, R.string.obd_lost_internet_message,
            R.string.obd_lost_internet_repeat, R.drawable.bg_obd_button_orange,
            null, null, true, true, false
        )
    }

    /**
     * Stops the orientation sensor, logs the app close and starts the stats worker. clearLd
     * replaces loadingLd with a new LiveData instance.
     */
    override fun onPause() {
        super.onPause()
        disableOrientationManager()
        viewModel.clearLd()
        EventManager.saveEvent(Event.OTHER_CLOSE_APP)
        startStatWorker(this)
    }

    /**
     * Disposes of the hide-loader timer, so it cannot call showPreloader after the activity is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        cd.clear()
    }

    /**
     * Fetches the FCM token. On success it stores the token and passes it, with the contract id,
     * locale and device id, to the view model, which also starts autoprovision. On failure it
     * starts autoprovision alone, so auto-login continues in both cases.
     */
    private fun sendFcmToken(customerRef: String) {
        Log.d("TabsActivity", "sendFcmToken")
        Log.d("AUTOLOGIN", "sendFcmToken in Activity")
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                viewModel.autoprovision()
                return@addOnCompleteListener
            }
            val token = task.result
            PreferenceUtil.setFcmToken(token)
            val uuid = PreferenceUtil.getDeviceUUID()
            viewModel.sendFcmToken(
                token = token,
                contractId = customerRef,
                locale = LanguageManager.getInstance(this).locale,
                uuid = uuid
            )
        }
    }

    /**
     * Hides the bar for profile, detail, player, login and similar screens, or while any
     * ProfileWebViewFragment is visible. Otherwise the bar is shown unless the EPG screen is in
     * fullscreen. A null fragment leaves the bar unchanged.
     */
    fun hideOrShowBottomNavBar(fragment: Fragment?) {
        if (fragment != null) {
            if (fragment is ProfileFragment || fragment is ProfileParentalControlFragment || fragment is ProfileWebViewFragment ||
                fragment is ContractFragment || fragment is ProfileSettingsFragment || fragment is SupportFragment ||
                fragment is WebViewFragment || fragment is VideoAssetFragment || fragment is ExoplayerFragment ||
                fragment is PinCodeEnterDialogFragment || fragment is OldLoginFragment || fragment is ProfilePromoCodeFragment ||
                fragment is PlayerFragment || fragment is PhoneInfoFragment || fragment is VodOrderFragment ||
                fragment is PersonalDataFragment || fragment is RecoveryPassFragment ||
                ProfileWebViewFragment.hasVisibleInstance(
                    supportFragmentManager
                )
            ) {
                bottomBnv.visibility = View.GONE
            } else {
                val epgFragment = getEpgFragment()
                if (epgFragment != null && epgFragment.fullscreenOrientationController.getIsFullscreen()) {
                    bottomBnv.visibility = View.GONE
                } else {
                    bottomBnv.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * After a pop that lands on the sport MainFragment while position 3 is current, checks the
     * sport item again. prevBackStackCount is updated on every call, so each comparison is with
     * the previous change.
     */
    private fun selectTabForFragmentIfNeeded(currentFragment: Fragment?) {
        if (currentFragment != null && supportFragmentManager.backStackEntryCount < prevBackStackCount
            && currentFragment is MainFragment && currentFragment.dashboardTag == "SPORT" && currentPosition == 3
        ) {
            assignSport()
        }
        prevBackStackCount = supportFragmentManager.backStackEntryCount
    }

    /**
     * Adds instead of replacing, so the tab screen stays underneath and back returns to it.
     */
    fun openVodAssetFromDeeplink(carouselItem: CarouselItem) {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
            .add(
                R.id.fragmentContainer,
                VideoAssetFragment.newInstance(
                    carouselItem,
                    CarouselType.LARGE.type,
                    "",
                    this
                ), "VOD"
            )
            .addToBackStack("javaClass")
            .commit()
    }

    /**
     * Records the item's tab id for its tag, then replaces the current screen with the full
     * vertical carousel.
     */
    fun carousellAllClick(item: DashboardItem) {
        checkTabIdsMap(item)
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
            .replace(
                R.id.fragmentContainer,
                CarousellVerticalFragment.newInstance(
                    item.id,
                    item.tabTag
                ), "CAROUSELL_VERTICAL"
            )
            .addToBackStack("CarousellVertical")
            .commit()
    }

    /**
     * Stores the tag-to-id pair only when both are set and the tag is new; an id already stored
     * for that tag is never overwritten.
     */
    private fun checkTabIdsMap(item: DashboardItem) {
        val tabIds = PreferenceUtil.getTabIdsMap()
        if (item.tabTag != null && item.tabId != null) {
            if (tabIds.containsKey(item.tabTag).not()) {
                tabIds[item.tabTag!!] = item.tabId!!
                PreferenceUtil.setTabIdsMap(tabIds)
            }
        }
    }

    /**
     * Like carousellAllClick, but it adds the carousel on top and does not record the tab id.
     */
    fun carousellAllClickAdd(item: DashboardItem) {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
            .add(
                R.id.fragmentContainer,
                CarousellVerticalFragment.newInstance(
                    item.id,
                    item.tabTag
                ), "CAROUSELL_VERTICAL"
            )
            .addToBackStack("CarousellVertical")
            .commit()
    }

    /**
     * In the isAlrarelTvPlus build a non-private user is sent to the start screen. The title
     * follows the app locale: locales other than uk, ru and en get an empty title, and a missing
     * titles object gives null.
     */
    fun historyClick(item: DashboardTab) {
        if (BuildConfig.isAlrarelTvPlus && !PreferenceUtil.isPrivate()) StartActivity.start(this)
        else {
            val lang = LanguageManager.getInstance(this).locale
            val tabTitle = when (lang) {
                "uk" -> {
                    item.titles?.uA
                }
                "ru" -> {
                    item.titles?.rU
                }
                "en" -> {
                    item.titles?.eN
                }
                else -> {
                    ""
                }

            }
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.enter_from_right,
                    R.anim.exit_to_left
                )
                .replace(
                    R.id.fragmentContainer,
                    HistoryFragment.newInstance(tabTitle, item.dashboardTag!!, item.detailsUrl)
                )
                .addToBackStack("History")
                .commit()
        }
    }

    /**
     * Adds the EPG for the item on top, passing the item's favourite flag, and checks the TV item.
     */
    fun openEpgScreen(item: CarouselItem, contentSize: String) {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
            .add(
                R.id.fragmentContainer,
                EpgFragment.newInstance(
                    item, false, false,
                    item.favorite
                ), "EPG_FRAGMENT"
            )
            .addToBackStack("EPG_FRAGMENT")
            .commit()
        assignLiveTv()
    }

    /**
     * Same gate and title rules as historyClick. It also resets the saved favourites channel
     * position to 0, so the list opens at its start.
     */
    fun favoritesClick(item: DashboardTab) {
        if (BuildConfig.isAlrarelTvPlus && !PreferenceUtil.isPrivate()) StartActivity.start(this)
        else {
            PreferenceUtil.setSavedFavoritesTvChannelPosition(0)
            val lang = LanguageManager.getInstance(this).locale
            val tabTitle = when (lang) {
                "uk" -> {
                    item.titles?.uA
                }
                "ru" -> {
                    item.titles?.rU
                }
                "en" -> {
                    item.titles?.eN
                }
                else -> {
                    ""
                }

            }
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.enter_from_right,
                    R.anim.exit_to_left
                )
                .replace(
                    R.id.fragmentContainer,
                    FavoritesFragment.newInstance(tabTitle, item.dashboardTag!!, item.detailsUrl)
                )
                .addToBackStack("Favorites")
                .commit()
        }
    }

    fun carousellClickFavorites(item: CarouselItem, contentSize: String, tabTag: String) {
        handleCarousellClick(item, contentSize, tabTag, true)
    }

    fun carousellClick(item: CarouselItem, contentSize: String, tabTag: String) {
        handleCarousellClick(item, contentSize, tabTag, false)
    }

    /**
     * Routes by detailsUrl. A "voliatv" scheme without "stayhere" relaunches this activity as a
     * deeplink, http and https open in an external viewer, and a path containing "/sb/" opens in
     * the app. A schemeless value such as "/sb/asset/5" reaches openSbFlow, and any other url does
     * nothing.
     */
    private fun handleCarousellClick(item: CarouselItem, contentSize: String, tabTag: String, isFavorites: Boolean) {
        val uri = Uri.parse(item.detailsUrl)
        val scheme = uri.scheme
        if (scheme == "voliatv" && !item.detailsUrl.contains("stayhere")) {
            startWithDeeplink(this, item.detailsUrl)
        } else if (scheme == "http" || scheme == "https") {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } else if (item.detailsUrl.contains("/sb/")) {
            //Open our internal link
            openSbFlow(item, contentSize, tabTag, isFavorites)
        }
    }

    /**
     * The branches are checked in order and the first match wins. Channels open the EPG, or the
     * favourites channel list when isFavorites is set. EPG events open the EPG on that event, and
     * items with an epgEventId go through openEpgScreen. Everything else opens the asset screen.
     * On the favourites and openEpgScreen paths the transaction created here is not committed,
     * because those calls build their own.
     */
    private fun openSbFlow(item: CarouselItem, contentSize: String, tabTag: String, isFavorites: Boolean) {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
            .also {
                when {
                    item.type == "CHANNEL"
                            || item.detailsUrl.contains("sb/channel")
                            || item.detailsUrl.contains("sb/public/channel") -> {
                        if (isFavorites) {
                            channelFavoritesClick(item)
                        } else {
                            it.add(
                                R.id.fragmentContainer,
                                EpgFragment.newInstance(
                                    item,
                                    false,
                                    false
                                ),
                                "EPG_FRAGMENT"
                            )
                                .addToBackStack("EPG_FRAGMENT")
                                .commit()
                            assignLiveTv()
                        }
                    }
                    item.type == "EPG_EVENT" -> {
                        it.add(
                            R.id.fragmentContainer,
                            EpgFragment.newInstance(
                                item,
                                false
                            ),
                            "EPG_FRAGMENT"
                        )
                            .addToBackStack("EPG_FRAGMENT")
                            .commit()
                        assignLiveTv()
                    }
                    // contentSize is passed through, and the animations set above are not used on
                    // this path.
                    item.epgEventId != null -> openEpgScreen(item, contentSize)

                    item.detailsUrl.contains("/sb/channel/") -> {
                        it.add(
                            R.id.fragmentContainer,
                            EpgFragment.newInstance(
                                item,
                                false,
                                isFavorites
                            ),
                            "EPG_FRAGMENT"
                        )
                            .addToBackStack("EPG_FRAGMENT")
                            .commit()
                        assignLiveTv()
                    }
                    // The last operand accepts any type other than EPG_EVENT, and that type was
                    // handled earlier, so this branch takes every remaining item.
                    item.type.contains("VOD")
                            || item.type == "TV_SERIES"
                            || item.detailsUrl.startsWith("/sb/public/asset/")
                            || item.detailsUrl.startsWith("/sb/asset/") && item.type.isEmpty()
                            || item.type != "EPG_EVENT" -> {
                        it.add(
                            R.id.fragmentContainer,
                            VideoAssetFragment.newInstance(
                                item,
                                contentSize,
                                tabTag,
                                this
                            ), "VOD"
                        ).addToBackStack("javaClass").commit()
                    }
                }
            }
    }

    /**
     * Removes any top-level fragment tagged "EXOPLAYER" first. It then replaces the container with
     * the EPG for the item, with no back-stack entry, shows the bar and checks the TV item.
     */
    fun openEpgChannel(item: CarouselItem, animationEnabled: Boolean) {
        supportFragmentManager.fragments?.let {
            val size = it.size
            for (i in 0 until size) {
                if (it.get(i)?.getTag()
                        .equals("EXOPLAYER", ignoreCase = false)
                ) supportFragmentManager.beginTransaction().remove(
                    it.get(
                        i
                    )!!
                ).commit()
            }
        }
        supportFragmentManager.beginTransaction().also { ft ->
            if (animationEnabled) ft.setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
            ft.replace(
                R.id.fragmentContainer, EpgFragment.newInstance(item, true),
                "EPG_FRAGMENT"
            )
            ft.commit()
        }
        menuVisible(true)
        assignLiveTv()
    }

    /**
     * Adds the EPG over the search screen under the back-stack name "SEARCH". onBackPressed uses
     * that name to check the search item again.
     */
    fun openEpgChannelFromSearch(item: CarouselItem, animationEnabled: Boolean) {
        supportFragmentManager.beginTransaction().also { ft ->
            if (animationEnabled) ft.setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
            ft.add(
                R.id.fragmentContainer, EpgFragment.newInstance(item, true),
                "EPG_FRAGMENT"
            )
            ft.addToBackStack("SEARCH")
            ft.commit()
        }
        assignLiveTv()
    }

    /**
     * The asset screen is tagged "VOD", the tag that the asset callbacks below look up.
     */
    fun openAsset(item: CarouselItem, isOpenFromSearch: Boolean = false) {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
            .add(
                R.id.fragmentContainer,
                VideoAssetFragment.newInstance(
                    item,
                    CarouselType.LARGE.type,
                    "SEARCH",
                    isOpenFromSearch, this
                ), "VOD"
            )
            .addToBackStack(null)
            .commit()
    }

    /**
     * Opens the agreement page that matches the build flag in a web view; the two branches differ
     * only in the page address.
     */
    fun showPublicAgreement() {
        if (BuildConfig.isAlrarelTvPlus) supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragmentContainer,
                WebViewFragment.newInstance("https://operator-one.example/support/agreement/"),
                "PUBLIC_AGREEMENT_WV"
            )
            .addToBackStack(null)
            .commit()
        else
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fragmentContainer,
                    WebViewFragment.newInstance("https://operator-two.example/promo/offer/"),
                    "PUBLIC_AGREEMENT_WV"
                )
                .addToBackStack(null)
                .commit()
    }

    fun showPhoneInfo() {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
            .add(
                R.id.fragmentContainer, PhoneInfoFragment.newInstance(),
                "PHONE_INFO"
            )
            .addToBackStack(null)
            .commit()
    }

    fun showSupport() {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
            .add(
                R.id.fragmentContainer, SupportFragment.newInstance(),
                "SUPPORT"
            )
            .addToBackStack(null)
            .commit()
    }

    /**
     * Checks menu item 1 and sets currentPosition to 1, which assumes the TV tab is second. A menu
     * with fewer items throws IndexOutOfBoundsException, which is caught and printed.
     */
    fun assignLiveTv() {
        if (bottomBnv.menu != null) {
            try {
                if (bottomBnv.menu.getItem(1) != null) {
                    bottomBnv.menu.getItem(1).isChecked = true
                    currentPosition = 1
                }
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Same as assignLiveTv for index 3, the sport position.
     */
    fun assignSport() {
        if (bottomBnv.menu != null) {
            try {
                if (bottomBnv.menu.getItem(3) != null) {
                    bottomBnv.menu.getItem(3).isChecked = true
                    currentPosition = 3
                }
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Same as assignLiveTv for index 0, the first tab.
     */
    fun assignHome() {
        if (bottomBnv.menu != null) {
            try {
                if (bottomBnv.menu.getItem(0) != null) {
                    bottomBnv.menu.getItem(0).isChecked = true
                    currentPosition = 0
                }
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Same as assignLiveTv for index 2, which onBackPressed uses when returning to a VOD screen.
     */
    fun assignCinema() {
        if (bottomBnv.menu != null) {
            try {
                if (bottomBnv.menu.getItem(2) != null) {
                    bottomBnv.menu.getItem(2).isChecked = true
                    currentPosition = 2
                }
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Looks up the tab index for the tag (0 when none matches), checks that item and stores the
     * index as currentPosition.
     */
    private fun assignBottomNvByTag(tag: String?) {
        if (bottomBnv.menu != null) {
            try {
                if (bottomBnv.menu.getItem(getTabIdByTag(tag)) != null) {
                    bottomBnv.menu.getItem(getTabIdByTag(tag)).isChecked = true
                    currentPosition = getTabIdByTag(tag)
                }
            } catch (e: IndexOutOfBoundsException) {
                Log.e("TabsActivity", "TabsActivity: assignBottomNvByTag ", e)
            }
        }
    }

    /**
     * Rebuilds the menu from scratch. Each item's id is its list index, which is why menu ids and
     * currentPosition can be used directly as indexes into tabs.
     */
    internal fun setBottomNavigation(it: List<DashboardTab>) {
        val menu = bottomBnv.menu
        menu.clear()
        it.forEachIndexed { index, tab ->
            menu.add(
                0, index, 0,
                getTabTitle(
                    tab, LanguageManager
                        .getInstance(this).locale
                )
            )
                .setIcon(iconMapper(tab))
        }
    }

    /**
     * Stores the screen size in dp, the diagonal in inches and the current connection type.
     * Example: 1080x2340 px at density 2.75 gives 393x851 dp. At 400 dpi on both axes the diagonal
     * is sqrt(2.7² + 5.85²) ≈ 6.44.
     */
    private fun countScreenSize() {
        val displayMetrics = DisplayMetrics()
        (this.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(
            displayMetrics
        )
        val heightDp = (displayMetrics.heightPixels / displayMetrics.density).roundToInt()
        val widthDp = (displayMetrics.widthPixels / displayMetrics.density).roundToInt()
        PreferenceUtil.setHeightInDP(heightDp)
        PreferenceUtil.setWidthInDP(widthDp)
        val screenInches: Double =
            sqrt(
                (displayMetrics.widthPixels / displayMetrics.xdpi).toDouble().pow(2.0)
                        + (displayMetrics.heightPixels / displayMetrics.ydpi).toDouble().pow(2.0)
            )
        // Multiplying by 10, rounding to a Long and dividing by 10.0 keeps one decimal place, so
        // 6.44 becomes 6.4.
        val roundInches = (screenInches * 10).roundToLong() / 10.0
        PreferenceUtil.setScreenInches(roundInches)
        PreferenceUtil.setConnectionType(if (Connectivity.isConnectedWifi(this)) "Wifi" else "Mobile")
    }

    /**
     * Showing starts the dot animation and a 30-second auto-hide timer. Hiding disposes of the
     * timer, resets the dots and hides the group. A call that matches the current state does
     * nothing.
     */
    fun showPreloader(show: Boolean, caller: String?) {
        if (show && !preloaderShown) {
            startHideLoaderTimer()
            animatePreloader(true)
            preloaderGroupTabs.visibility = View.VISIBLE
            preloaderShown = true
        }

        if (!show && preloaderShown) {
            cd.clear()
            stopAnimation()
            preloaderGroupTabs.visibility = View.GONE
            preloaderShown = false
        }
    }

    /**
     * Emits one tick per second and completes after 30 ticks, then hides the preloader, so it
     * never stays up much longer than 30 seconds. Clearing cd first drops any earlier timer.
     */
    private fun startHideLoaderTimer() {
        cd.clear()
        cd.add(
            Observable.interval(1, TimeUnit.SECONDS).take(30)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer<Long> { Log.d("TabsActivity", "startHideLoaderTimer tick $it") },
                    Consumer<Throwable> { Log.e("TabsActivity", "startHideLoaderTimer onError", it) },
                        object : Action {
                            override fun run() {
                                Log.d("TabsActivity", "startHideLoaderTimer onComplete")
                                showPreloader(
                                    false,
                                    "TabsActivity startHideLoaderTimer()"
                                )
                            }
                })
        )
    }

    /**
     * Always starts the dot cycle from the first dot.
     */
    private fun animatePreloader(stopFirst: Boolean) {
        setAnimation(0)
    }

    /**
     * Mirrors each requested orientation into orientationSetLd after the platform call.
     */
    override fun setRequestedOrientation(requestedOrientation: Int) {
        super.setRequestedOrientation(requestedOrientation)
        orientationSetLd.value = requestedOrientation
    }

    /**
     * First checks the bottom item that matches where back will land, judged from the back-stack
     * size and entry names, unless the EPG is in fullscreen. A fullscreen EPG then only leaves
     * fullscreen. On a VOD, sport, EPG or search root with an empty stack, back switches to the
     * first tab. Otherwise the default back is posted, except on the first tab with an empty
     * stack, where exiting needs a second press within two seconds.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentByTag("EPG_FRAGMENT") as
                EpgFragment?
        val fullscreen = fragment?.fullscreenOrientationController?.getIsFullscreen() ?: false
        // Example: two entries, the second named "EPG_FRAGMENT" and the first starting with
        // "VodFragment", mean back returns to the VOD screen, so the cinema item (index 2) is
        // checked. Any other first entry checks home.
        supportFragmentManager.backStackEntryCount.let logLabel@{ backStackEntryCount ->
            if (backStackEntryCount == 2
                && supportFragmentManager.getBackStackEntryAt(1).name.equals("EPG_FRAGMENT")
            ) {
                if (!fullscreen) {
                    val fieldName = supportFragmentManager.getBackStackEntryAt(0).name
                    when {
                        fieldName.isNullOrEmpty().not() && fieldName!!.startsWith("VodFragment") -> {
                            assignCinema()
                        }
                        else -> assignHome()
                    }
                }
                // return@logLabel leaves only this let block; the fullscreen and exit handling
                // below still runs.
                return@logLabel
            }
            if (backStackEntryCount == 3
                && supportFragmentManager.getBackStackEntryAt(2).name.equals("EPG_FRAGMENT")
            ) {
                if (!fullscreen) {
                    val fieldName = supportFragmentManager.getBackStackEntryAt(0).name
                    when {
                        !fieldName.isNullOrEmpty() && fieldName!!.startsWith("History") -> {
                            assignHome()
                        }
                        !fieldName.isNullOrEmpty() && fieldName!!.startsWith("Favorite") -> {
                            assignHome()
                        }
                    }
                }
                return@logLabel
            }
            if (backStackEntryCount == 1
                && supportFragmentManager.getBackStackEntryAt(0).name.equals("CarousellVerticalLarge")
            ) {
                if (!fullscreen) {
                    assignHome()
                }
                return@logLabel
            }
            if (backStackEntryCount == 1
                && supportFragmentManager.getBackStackEntryAt(0).name.equals("Favorites")
            ) {
                if (!fullscreen) bottomBnv.menu.getItem(0).isChecked = true
                return@logLabel
            }
            if (backStackEntryCount == 1
                && supportFragmentManager.getBackStackEntryAt(0).name.equals("EPG_FRAGMENT")
            ) {
                if (!fullscreen) {
                    assignBottomNvByTag(DbTabInfo.HOME.tag)
                }
                return@logLabel
            }
            if (backStackEntryCount == 1
                && supportFragmentManager.getBackStackEntryAt(0).name.equals("SEARCH")
            ) {
                if (!fullscreen) {
                    assignBottomNvByTag(DbTabInfo.SEARCH.tag)
                }
            }
        }
        for (entry in 0 until supportFragmentManager.backStackEntryCount) {
            Log.i("TabsActivity", "Found fragment: " + supportFragmentManager.getBackStackEntryAt(entry).name)
        }
        val fragmentList = supportFragmentManager.fragments
        var isExit = true
        // Leaving fullscreen uses up the press, so nothing is popped.
        if (attachedFragment is EpgFragment && attachedFragment != null && attachedFragment?.isAdded == true && (attachedFragment as EpgFragment).fullscreenOrientationController.getIsFullscreen()) {
            (attachedFragment as EpgFragment).changeFullscreen()
            isExit = false
        }
        if (isExit) {
            if (shouldExitFromRoot()) {
                if (currentPosition != 0 || supportFragmentManager.backStackEntryCount != 0) {
                    // Posting the default back to the main looper makes it run after this method
                    // returns.
                    Handler(Looper.getMainLooper())
                        .post(object : Runnable {
                            override fun run() {
                                super@TabsActivity.onBackPressed()
                            }
                        })
                } else {
                    // The first press only shows a toast and sets the flag, and the handler clears
                    // the flag after 2000 ms. onStop clears it as well.
                    if (doubleBackToExitPressedOnce) {
                        return super.onBackPressed()
                    }
                    this.doubleBackToExitPressedOnce = true
                    Toast.makeText(this, getString(R.string.back_for_exit), Toast.LENGTH_SHORT).show()
                    handler.postDelayed({
                        doubleBackToExitPressedOnce = false
                    }, 2000)
                }
            } else {
                openMainFragment()
            }
        }
    }

    /**
     * Checks the first item if the menu has any, shows tab 0 and makes the bar visible in case the
     * previous screen hid it.
     */
    fun openMainFragment() {
        if (bottomBnv.menu.size() != 0) bottomBnv.menu.getItem(0).isChecked = true
        showTabContent(0)
        bottomBnv.visibility = View.VISIBLE
    }

    private var doubleBackToExitPressedOnce = false

    /**
     * Returns false while a VOD, sport, EPG or search root screen is visible with no back-stack
     * entries; onBackPressed then goes to the first tab instead of the default back.
     */
    private fun shouldExitFromRoot(): Boolean {
        for (fragment in supportFragmentManager.fragments) {
            if (fragment is VodFragment
                && supportFragmentManager.backStackEntryCount == 0
                && fragment.isVisible
            ) {
                return false
            }
            if (fragment is MainFragment
                && fragment.dashboardTag == "SPORT"
                && supportFragmentManager.backStackEntryCount == 0
                && fragment.isVisible
            ) {
                return false
            }
            if (fragment is EpgFragment
                && supportFragmentManager.backStackEntryCount == 0
                && fragment.isVisible
            ) {
                return false
            }
            if (fragment is SearchFragment
                && supportFragmentManager.backStackEntryCount == 0
                && fragment.isVisible
            ) {
                return false
            }
        }

        return true
    }

    /**
     * One step of the preloader loop: over 400 ms the dot shrinks to 70% while its tint moves from
     * accent to gray. When that ends, the restore animation starts and the next dot begins, so the
     * dots pulse 0, 1, 2, 3, 0 until stopAnimation removes the listener.
     */
    private fun setAnimation(element: Int) {
        val iv = ivs[element]
        val upAnims: ArrayList<Animator> = arrayListOf()
        val downAnims: ArrayList<Animator> = arrayListOf()
        animatorSetIn = AnimatorSet()
        animatorSetOut = AnimatorSet()

        // mutate gives this dot's background its own drawable state, so tinting it does not change
        // other drawables that share the resource.
        val bgDrawable = iv.background.mutate()

        val evaluator = ArgbEvaluator()
        val cSelected = ContextCompat.getColor(this, R.color.label_accent)
        val cDefault = ContextCompat.getColor(this, R.color.grey_preloader)

        upAnims.add(
            ObjectAnimator
                .ofObject(bgDrawable, "tint", evaluator, cSelected, cDefault)
                .setDuration(400)
        )
        upAnims.add(
            ObjectAnimator.ofPropertyValuesHolder(
                iv,
                PropertyValuesHolder.ofFloat("scaleX", 0.7f),
                PropertyValuesHolder.ofFloat("scaleY", 0.7f)
            )
                .setDuration(400)
        )
        downAnims.add(
            ObjectAnimator.ofObject(
                iv.background.mutate(), "tint",
                ArgbEvaluator(),
                ContextCompat.getColor(this, R.color.grey_preloader),
                ContextCompat.getColor(this, R.color.label_accent)
            )
                .setDuration(400)
        )
        downAnims.add(
            ObjectAnimator.ofPropertyValuesHolder(
                iv,
                PropertyValuesHolder.ofFloat("scaleX", 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f)
            )
                .setDuration(400)
        )
        animatorSetIn.playTogether(upAnims)
        animatorSetIn.start()
        animatorSetOut.playTogether(downAnims)
        animatorSetIn.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                animatorSetOut.start()
                nextElement(element)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
    }

    /**
     * Listeners are removed first, so ending the sets does not start the next step. Both sets are
     * then ended and cancelled, and every dot goes back to full size and the accent tint.
     */
    private fun stopAnimation() {
        animatorSetIn.removeAllListeners()
        animatorSetIn.end()
        animatorSetIn.setupStartValues()
        animatorSetIn.cancel()

        animatorSetOut.removeAllListeners()
        animatorSetOut.end()
        animatorSetOut.setupStartValues()
        animatorSetOut.cancel()

        for (i in 0 until ivs.size) {
            ivs[i].scaleX = 1f
            ivs[i].scaleY = 1f
            // Drawable.setTint is only available from API 21.
            if (Build.VERSION.SDK_INT >= 21) {
                val cDefault = ContextCompat.getColor(this, R.color.label_accent)
                ivs[i].background.setTint(cDefault)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        rotateCount++
        val fl = supportFragmentManager.fragments
    }

    /**
     * Wraps after the last dot: with four dots, index 3 is followed by 0.
     */
    private fun nextElement(element: Int) {
        val nextIndex = if (element + 1 == ivs.size) 0 else element + 1
        setAnimation(nextIndex)
    }

    /**
     * Stores the pixel size, with width and height swapped when sensor landscape was requested.
     */
    private fun setScreenParameters() {
        val displayMetrics = DisplayMetrics()
        val windowManager = getWindowManager()
        windowManager.getDefaultDisplay().getMetrics(displayMetrics)
        val width: Int = displayMetrics.widthPixels
        val height: Int = displayMetrics.heightPixels
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            PreferenceUtil.setScreenWidthPixels(height)
            PreferenceUtil.setScreenHeightPixels(width)
        } else {
            PreferenceUtil.setScreenWidthPixels(width)
            PreferenceUtil.setScreenHeightPixels(height)
        }
    }

    override fun showProgress(caller: String?) {
        showPreloader(true, caller)
    }

    override fun hideProgress(caller: String?) {
        showPreloader(false, caller)
    }

    /**
     * Retitles the menu items in place with the current app locale. It relies on the menu having
     * one item per entry of dashboards, which setBottomNavigation ensures.
     */
    fun changeBottomNavigationLanguage() {
        val menu = bottomBnv.menu
        for (i in 0 until dashboards.size) {
            menu.getItem(i).setTitle(getTabTitle(dashboards[i], LanguageManager.getInstance(this).locale))
        }
    }

    /**
     * Shows the alert strip; the close icon wired in initUi hides it again.
     */
    fun showNetErrorMessage() {
        alertTv.text = getString(R.string.an_error_ccoured)
        alertGroup.visibility = View.VISIBLE
    }

    /**
     * Uses the platform ANDROID_ID as the device identifier that onStart stores.
     */
    private fun getUUID(context: Context): String {
        return Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )
    }

    /**
     * Opens the full channel list in the EPG through the back-stack variant and checks the TV
     * item. The two favourites variants below differ only in the EPG arguments.
     */
    override fun allChannelsClick() {
        FragmentTransactions.replaceFragmentEpgBackStack(
            this,
            EpgFragment.newInstance(null, false, false),
            "EPG_FRAGMENT", true
        )
        assignLiveTv()
    }

    override fun allChannelsFavoritesClick() {
        FragmentTransactions.replaceFragmentEpgBackStack(
            this,
            EpgFragment.newInstance(null, false, true, true),
            "EPG_FRAGMENT", true
        )
        assignLiveTv()
    }

    override fun channelFavoritesClick(item: CarouselItem) {
        FragmentTransactions.replaceFragmentEpgBackStack(
            this,
            EpgFragment.newInstance(item, false, true),
            "EPG_FRAGMENT", true
        )
        assignLiveTv()
    }

    /**
     * Index of the LIVE_TV tab, or 0 when there is none, so reminder and deeplink launches fall
     * back to the first tab.
     */
    internal fun getTvTabId(): Int {
        return tabs.indexOfFirst { it -> it.dashboardTag == DbTabInfo.LIVE_TV.tag }.takeIf { it >= 0 } ?: 0
    }

    /**
     * The same lookup for any tag. A null tag would only match tabs whose tag is null, and
     * sortedList removes those.
     */
    private fun getTabIdByTag(tag: String?): Int {
        return tabs.indexOfFirst { it -> it.dashboardTag == tag }.takeIf { it >= 0 } ?: 0
    }

    /**
     * The ExoplayerAction methods from here forward to the player found by getExoPlayerFragment.
     * The ones that use ?. do nothing without a player, and the ones ending in !! require a player
     * to be attached.
     */
    override fun showElements(show: Boolean) {
        val fragment = getExoPlayerFragment()
        fragment?.showElementsInEpg(show)
    }

    override fun getCurrentLanguagePosition(): Int {
        val fragment = getExoPlayerFragment()
        return fragment?.currentLanguagePositionToSettings!!
    }

    override fun getAudiotracks(): ArrayList<SettingsPair> {
        val fragment = getExoPlayerFragment()
        return fragment?.getAudiotracksToSettings()!!
    }

    override fun disableButtons(disable: Boolean) {
        val fragment = getExoPlayerFragment()
        fragment!!.setDisableButtons(disable)
    }

    override fun getVideotracks(): ArrayList<String> {
        val fragment = getExoPlayerFragment()
        return fragment?.getVideotracksToSettings()!!
    }

    override fun getUserChoice(): Boolean {
        val fragment = getExoPlayerFragment()
        return fragment?.getUserChoice()!!
    }

    override fun getCurrentVideoPosition(): Int {
        val fragment = getExoPlayerFragment()
        return fragment?.currentVideoPositionnToSettings!!
    }

    override fun setAudiotrack(name: String?, userChoice: Boolean) {
        val fragment = getExoPlayerFragment()
        fragment?.setAudioTrack(name, userChoice)
    }

    override fun settingsShow(show: Boolean) {
        val fragment = getExoPlayerFragment()
        fragment?.setSettingsShown(show)
    }

    override fun setVideotrack(position: Int) {
        val fragment = getExoPlayerFragment()
        fragment?.setVideoTrack(position)
    }

    /**
     * Looks for a top-level fragment tagged "EXOPLAYER" first, then inside the EPG fragment's
     * child fragment manager.
     */
    fun getExoPlayerFragment(): ExoplayerFragment? {
        var exoplayerFragment = supportFragmentManager.findFragmentByTag(
            "EXOPLAYER"
        ) as ExoplayerFragment?
        if (exoplayerFragment == null) {
            val epgFragment = getEpgFragment()
            val childManager = epgFragment?.childFragmentManager
            exoplayerFragment = childManager?.findFragmentByTag("EXOPLAYER") as ExoplayerFragment?
        }

        return exoplayerFragment
    }

    fun getEpgFragment(): EpgFragment? {
        return supportFragmentManager.findFragmentByTag("EPG_FRAGMENT") as EpgFragment?
    }

    /**
     * The EpgAction methods from here cast the "EPG_FRAGMENT" lookup straight to EpgFragment, so
     * each one requires that fragment to be attached; the cast throws when it is missing.
     */
    override fun getChannelsAdapterFromEpg(): ChannelAdapter {
        val fragment = supportFragmentManager.findFragmentByTag("EPG_FRAGMENT") as EpgFragment
        return fragment.getChannelsAdapterFromEPG()
    }

    override fun getProgramsAdapterFromEpg(): EpgChannelInfoAdapter {
        val fragment = supportFragmentManager.findFragmentByTag("EPG_FRAGMENT") as EpgFragment
        return fragment.getProgramsAdapterFromEPG()
    }

    override fun showSeekBarInEPG(show: Boolean) {
        val fragment = supportFragmentManager.findFragmentByTag("EPG_FRAGMENT") as EpgFragment
        fragment.showSeekbar(show)
    }

    override fun setMaxEpg(max: Int) {
        val fragment = supportFragmentManager.findFragmentByTag("EPG_FRAGMENT") as EpgFragment
        fragment.setMax(max)
    }

    override fun setProgressEpg(progress: Int) {
        val fragment = supportFragmentManager.findFragmentByTag("EPG_FRAGMENT") as EpgFragment
        fragment.setProgress(progress)
    }

    override fun showTvInPlayer(show: Boolean) {
        val fragment = supportFragmentManager.findFragmentByTag("EPG_FRAGMENT") as EpgFragment
        fragment.showTv(show)
    }

    override fun showProgramsInPlayer(show: Boolean) {
        val fragment = supportFragmentManager.findFragmentByTag("EPG_FRAGMENT") as EpgFragment
        fragment.showPrograms(show)
    }

    override fun setFullscreen(fullscreen: Boolean) {
        val fragment = supportFragmentManager.findFragmentByTag("EPG_FRAGMENT") as EpgFragment
        fragment.setFullscreen(fullscreen)
    }

    override fun playerToLandscape(full: Boolean) {
        val fragment = supportFragmentManager.findFragmentByTag("EPG_FRAGMENT") as EpgFragment
        fragment.resizeToLandscape(full)
    }

    override fun getInScreen(): Boolean {
        val fragment = supportFragmentManager.findFragmentByTag("EPG_FRAGMENT") as EpgFragment
        return fragment.getPlayerInScreen()
    }

    override fun showProgress(show: Boolean) {
        val fragment = supportFragmentManager.findFragmentByTag("EPG_FRAGMENT") as EpgFragment
        fragment.showProgress(show)
    }

    override fun setStreamError() {
        val fragment = supportFragmentManager.findFragmentByTag("EPG_FRAGMENT") as EpgFragment
        fragment.setStreamError(false)
    }

    override fun playerToPortrait() {
        val fragment = supportFragmentManager.findFragmentByTag("EPG_FRAGMENT") as EpgFragment
        fragment.resizeToPortrait()
    }

    override fun login() {
        val fragment = supportFragmentManager.findFragmentByTag("EPG_FRAGMENT") as EpgFragment
        fragment.gotoLogin()
    }

    override fun openSettingsInEPG() {
        val fragment = supportFragmentManager.findFragmentByTag("EPG_FRAGMENT") as EpgFragment
        fragment.openSettings()
    }

    override fun favoritesChange() {
        val fragment = supportFragmentManager.findFragmentByTag("EPG_FRAGMENT") as EpgFragment
        fragment.changeFavoritesByPlayer()
    }

    override fun favoriteEpgChanged() {
        val fragment = supportFragmentManager.findFragmentByTag("EPG_FRAGMENT") as EpgFragment
        fragment.updateFavoriteEpgs()
    }

    override fun getChannelsList(): MutableList<ChannelResponse> {
        val fragment = supportFragmentManager.findFragmentByTag("EPG_FRAGMENT") as EpgFragment
        return fragment.getChannelsListMax()
    }

    override fun setEpgId(epgId: Long) {
        val fragment = supportFragmentManager.findFragmentByTag("EPG_FRAGMENT") as EpgFragment
        fragment.setEpgId(epgId)
    }

    override fun prepareProgramm(epgEvent: EpgEventResponse) {
        val fragment = supportFragmentManager.findFragmentByTag("EPG_FRAGMENT") as EpgFragment
        fragment.prepareProgramm(epgEvent)
    }

    override fun prepareChannel(channelId: Int) {
        val fragment = supportFragmentManager.findFragmentByTag("EPG_FRAGMENT") as EpgFragment
        fragment.prepareChannel(channelId)
    }

    override fun onPauseInfo(): Boolean {
        val fragment = supportFragmentManager.findFragmentByTag("EPG_FRAGMENT") as EpgFragment
        return fragment.getOnPauseInfo()
    }

    override fun getCurrentChannelEPG(): MutableList<EpgChannelResponse> {
        val fragment = supportFragmentManager.findFragmentByTag("EPG_FRAGMENT") as EpgFragment
        return fragment.getCurrentChannelEPG() as MutableList<EpgChannelResponse>
    }

    /**
     * The asset callbacks find the asset screen by the "VOD" tag that openAsset and the deeplink
     * path give it.
     */
    override fun setSelectedSeriesFromPlayer(seasonNumber: Int, epizodeNumber: Int) {
        val fragment = supportFragmentManager.findFragmentByTag("VOD") as VideoAssetFragment
        fragment.setSelectedFromPlayer(seasonNumber, epizodeNumber)
    }

    override fun getPlaylistFromVodAsset(season: String?, epizode: String?, next: Boolean, requireLoading: Boolean): Playable? {
        val fragment = (supportFragmentManager.findFragmentByTag("VOD") as VideoAssetFragment)
        // Asks for the next page when the episode number plus 2 is a multiple of 20, for example
        // episodes 18 and 38. Integer.parseInt throws on a non-numeric episode.
        if (epizode != null && requireLoading && (Integer.parseInt(epizode) + 2) % 20 == 0) {
            fragment.checkPaging()
        }
        return fragment.getPlaylist(season, epizode, next)
    }

    override fun favoritesChanged(state: Boolean) {
        val fragment = supportFragmentManager.findFragmentByTag("VOD") as VideoAssetFragment
        fragment.favoritesChanged(state)
    }

    /**
     * Screen layouts of size large or extra large count as tablets.
     */
    private fun checkIsTablet() {
        val isLargeTablet = resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK == Configuration.SCREENLAYOUT_SIZE_LARGE
        val isXLargeTablet: Boolean = resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK == Configuration.SCREENLAYOUT_SIZE_XLARGE
        PreferenceUtil.setTablet(isLargeTablet || isXLargeTablet)
    }

    /**
     * Retry from the one-button error dialogs repeats the view model's last recorded action.
     */
    override fun obdFirstButtonClick() {
        viewModel.updateData()
    }

    /**
     * Logs a STATE_PUSH event only when the enabled state differs from the stored one, then stores
     * the new state, so each change is reported once.
     */
    private fun checkPushNotifications() {
        val areNotificationsEnabled = areNotificationsEnabled()
        if (areNotificationsEnabled != PreferenceUtil.getAreNotificationsEnabled()) {
            PreferenceUtil.setAreNotificationsEnabled(areNotificationsEnabled)
            Event.STATE_PUSH.save(eventValue = if (areNotificationsEnabled) "enabled" else "disabled")
        }
    }

    /**
     * From Android O, notifications count as disabled when the app switch is off or any channel
     * has importance NONE. Earlier versions use the compat check.
     */
    private fun areNotificationsEnabled(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (notificationManager.areNotificationsEnabled()) {
                for (notificationChannel: NotificationChannel in notificationManager.notificationChannels) {
                    if (notificationChannel.importance == NotificationManager.IMPORTANCE_NONE) {
                        return false
                    }
                }
                true
            } else {
                false
            }
        } else {
            NotificationManagerCompat.from(this).areNotificationsEnabled()
        }
    }

    /**
     * Retry from the VPN dialog runs the region check again, which restarts the login flow through
     * waLd.
     */
    override fun onRepeat() {
        viewModel.checkWa()
    }

    /**
     * Returns the asset manager of the activity's resources.
     */
    override fun getAssets(): AssetManager {
        return resources.assets
    }

    override fun setNavigationVisibilite(visible: Boolean) {
        menuVisible(visible)
    }

    companion object {
        private const val EXTRA_KEY_LAUNCH_FROM_LOGIN = "launch_from_login"
        fun start(activity: FragmentActivity) {
            activity.startActivity(Intent(activity, TabsActivity::class.java))
        }

        /**
         * The flags clear the task, so this becomes the only activity in it. launchFromLogin is
         * read in onCreate.
         */
        fun startWithClearTask(activity: FragmentActivity, launchFromLogin: Boolean = false) {
            val intent = Intent(activity, TabsActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra(EXTRA_KEY_LAUNCH_FROM_LOGIN, launchFromLogin)
            }
            activity.startActivity(intent)
        }

        /**
         * The URL goes into the "deeplink" extra, which onCreate parses into deeplink.
         */
        fun startWithDeeplink(activity: FragmentActivity, deeplinkUrl: String) {
            val intent = Intent(activity, TabsActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("deeplink", deeplinkUrl)
            }
            activity.startActivity(intent)
        }
    }

    override fun showBottomNavigation() {
        menuVisible(true)
    }

    override fun hideBottomNavigation() {
        menuVisible(false)
    }

    override fun setInfoToPublicUi(name: String, info: String) {

    }

    /**
     * A null orientation is ignored, so so keeps the last known value.
     */
    override fun onOrientationChange(screenOrientation: ScreenOrientation?) {
        screenOrientation?.let{
            so = screenOrientation
        }
    }

    /**
     * Creates and enables the sensor listener only when none exists. disableOrientationManager
     * drops it, so the next onResume creates a new one.
     */
    private fun setOrientationManager() {
        if ( orientationManager == null) {
            orientationManager = OrientationManager(this, SensorManager.SENSOR_DELAY_NORMAL, this)
            orientationManager?.enable()
        }
    }

    private fun disableOrientationManager() {
        orientationManager?.disable()
        orientationManager = null
    }

    fun tvSeriesClick(item: Content, contentSize: String) {
    }
}
