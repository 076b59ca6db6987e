/*
 * Hosts a live TV player with a channel guide. The channel list loads asynchronously from the
 * LiveTv service; the subscriber picks a starting channel from intent extras or channel history,
 * opens it, and then lays out the screen for the current orientation. Opening a channel goes
 * through openAsset, which checks the parental lock and may show a PIN dialog, then
 * contentUnlocked, which records history, moves the guide selection and preloads the stream. The
 * fullscreen, guide and menu flags (mIsFullScreen, mEpgShown, mMenuShown) are read and flipped by
 * handleFullScreen, hideShowEpg and hideShowMenu, so the order of these calls decides what ends up
 * visible. mCurrentChannelIndex into mChannels is the shared pointer to the channel in use.
 */
package com.pelratra.voliatv;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.pelratra.fragments.ChannelScheduleInfoDialog;
import com.pelratra.fragments.ChannelSchedulesListFragment;
import com.pelratra.fragments.ChannelsFragment;
import com.pelratra.fragments.PinUnlockFragment;
import com.pelratra.managers.ChannelHistory;
import com.pelratra.managers.FavouritesManager;
import com.pelratra.managers.Notifications;
import com.pelratra.managers.ParentalControl;
import com.pelratra.managers.PlayableItemInteractable;
import com.pelratra.managers.PlayerControlCenter;
import com.pelratra.models.Channel;
import com.pelratra.models.ChannelSchedule;
import com.pelratra.models.PlayableItem;
import com.pelratra.network.BaseServer;
import com.pelratra.network.LiveTv;
import com.pelratra.utils.Utils;
import com.pelratra.v2.repository.content.common.EventManager;
import com.pelratra.v2.repository.content.requests.seostat.Event;
import com.pelratra.views.widgets.FullscreenButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import rx.Subscriber;

public class LiveTvActivity extends ToolbarPlayerActivity implements Notifications.NotificationListener,
        FavouritesManager.FavouritesListener, PlayableItemInteractable<PlayableItem>,
        PinUnlockFragment.PinListener, PlayerControlCenter.PlayerControlCenterListener {

    public static final String ACTIVITY_TAG = "LiveTvActivity";
    /**
     * Fraction of the screen height given to the player area on tablets; a 1600 px tall display
     * gives (int)(1600 * 0.375) = 600 px.
     */
    public static final float PLAYER_RATIO = 0.375f;
    /**
     * Minimum vertical travel in pixels between ACTION_DOWN and ACTION_UP for a swipe to change
     * channel: a 120 px drag does nothing, a 200 px drag switches.
     */
    public static final int MIN_DISTANCE = 150;
    /**
     * Created during field initialisation, before onCreate runs, with this activity passed in.
     */
    private final LiveTv mService = LiveTv.getService(this);
    private ChannelScheduleInfoDialog mChannelInfoFragment;
    private View mChannelInfoFragmentHolder;
    private View mMainFragmentHolder;
    private View mFragmentHolder;
    private ChannelsFragment mEpgFragment;
    /**
     * Re-entrancy guard for handleFullScreen, which calls hideShowEpg and hideShowMenu; a nested
     * call made while a transition is running returns at once.
     */
    private boolean mTransitioningScreens;
    /**
     * Stays null until the channel subscriber's onNext receives a non-empty list. Code that
     * indexes it (openAsset, loadNextProgram, getCurrentId and others) relies on that having
     * happened.
     */
    private ArrayList<Channel> mChannels;
    private View mEpgHolder;
    private int mCurrentChannelIndex;
    /**
     * Starts as true. hideShowEpg sets the holder's visibility from the old value and then inverts
     * the flag, so after each call the flag matches what is on screen.
     */
    private boolean mEpgShown = true;
    /**
     * The start coordinates of the current touch. They are recorded on ACTION_DOWN and compared
     * against on ACTION_MOVE and ACTION_UP.
     */
    private float mYStart;
    private float mXStart;
    private ChannelSchedulesListFragment mChannelSchedulesFragment;
    /**
     * The polling thread started by loadSchedule. It is kept so that a later load or onDestroy can
     * interrupt it.
     */
    private Thread mScheduleThread;

    private boolean mIsFullScreen = false;
    /**
     * Set by onClick: true for channel plays and action 1, otherwise schedule.isCurrent(). It is
     * read back through getCurrentLive.
     */
    private boolean live = true;
    private boolean mIsPortrait;

    private DisplayMetrics mDisplayMetrics;

    /**
     * Set once an ACTION_MOVE has changed the volume, so ACTION_UP still reports the gesture as
     * consumed even if there was no channel swipe.
     */
    private boolean swipeHandled = false;
    /**
     * The volume range and the starting volume are captured on ACTION_DOWN, so a drag adjusts
     * volume relative to where the gesture began.
     */
    private int maxVolume;
    private int initialVolume;
    public static MenuItem LAST_SELECTED_FILTER_MENU_ITEM;
    protected static final int  mGridToolbarId = R.id.grid_toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hardware volume keys adjust the media stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Passing the same value as both flags and mask turns on fullscreen and keep-screen-on
        // together.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                , WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_live_tv);

        mDisplayMetrics = Utils.getDisplayMetrics(this);

        // The player is inserted into rl_fragment_holder before it is hidden; it stays hidden
        // until the channel subscriber picks a first channel.
        mPlayerControlCenter = new PlayerControlCenter(R.id.rl_fragment_holder,this);
        mPlayerControlCenter.insertPlayer();
        // player stays hidden for the moment.
        // when content is loaded, will be made visible
        mPlayerControlCenter.hidePlayer(true);


        // The schedule list fragment is reused by tag or created, then hidden straight away, so it
        // only appears when showHideChannelSchedulesFragment(true) is called.
        mChannelSchedulesFragment = getChannelSchedulesFragment();
        getSupportFragmentManager().beginTransaction()
                .hide(mChannelSchedulesFragment).commitAllowingStateLoss();
        // On tablets the player area is sized to PLAYER_RATIO of the screen height, and a side
        // panel with channel info is attached.
        if (Utils.isTablet(this)) {
            mMainFragmentHolder = findViewById(R.id.ll_main_holder);
            mChannelInfoFragmentHolder = findViewById(R.id.ll_channel_info);
            mMainFragmentHolder.getLayoutParams().height = (int) (mDisplayMetrics.heightPixels * PLAYER_RATIO);
            addTabletInfoPanel();
        }
        mFragmentHolder = findViewById(R.id.rl_fragment_holder);
        mEpgHolder = findViewById(R.id.fl_epg_holder);
        // initDrawer runs before initGridToolbar because the latter binds a toggle to
        // mDrawerLayout.
        initDrawer();
        initGridToolbar();
        addHideShowListener();


        // Also registered in onResume; onPause unregisters it.
        FavouritesManager.registerListener(this);

        mGridToolbar = (Toolbar) findViewById(R.id.grid_toolbar);
        // When an action bar exists, the drawer toggle is detached again. The grid toolbar's
        // navigation button then sets mDrawerActionId to nav_home and calls onDrawerClosed
        // directly instead of opening the drawer.
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            mDrawerLayout.removeDrawerListener(mToggle);
            if(mGridToolbar != null) {
                mGridToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDrawerActionId = R.id.nav_home;
                        onDrawerClosed(mNavigationView);
                    }
                });
            }
        }
        // Loading is asynchronous. The subscriber performs the rest of setup (first channel,
        // orientation layout, fullscreen state), so mChannels is null until it delivers.
        mService.loadChannels().subscribe(getChannelsSubscriber());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Utils.dismissDialog();
        // Interrupting the thread makes its Thread.sleep throw, which returns from the polling
        // loop.
        if (mScheduleThread != null) {
            mScheduleThread.interrupt();
        }
    }


    /**
     * A single click toggles the menu. Raw touches go to swipeAction first (skipped while the
     * screen is locked) and then to a gesture detector that turns a double tap into a fullscreen
     * toggle.
     */
    private void addHideShowListener() {
        View rlContentHolder = findViewById(R.id.rl_content_holder);
        rlContentHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideShowMenu();
            }
        });
        rlContentHolder.setOnTouchListener(new View.OnTouchListener() {
            private final GestureDetector gestureDetector =
                    new GestureDetector(LiveTvActivity.this,
                            new GestureDetector.SimpleOnGestureListener() {
                                @Override
                                public boolean onDoubleTap(MotionEvent e) {
                                    if (!mScreenLocked) {
                                        onFullScreenClicked();
                                        // After the toggle, the control center is given the new
                                        // state so its own fullscreen control matches.
                                        mPlayerControlCenter.setFullScreenState(mIsFullScreen);
                                        return true;
                                    }
                                    else {
                                        return false;
                                    }
                                }
                            });

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Because of short-circuiting, the gesture detector never sees an event that
                // swipeAction consumed. With the screen locked only the detector runs, and its
                // double tap returns false.
                return !mScreenLocked && swipeAction(v, event) || gestureDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * On tablets both arguments are ignored and the main holder gets 3/8 of the screen height
     * after integer division: 1601 px gives 1601 / 8 = 200, times 3 = 600. On phones the given
     * width and height go to the player holder.
     */
    private void setPlayerDimensions(int playerWidth, int playerHeigth) {
        if (Utils.isTablet(this)) {
            mMainFragmentHolder.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            mMainFragmentHolder.getLayoutParams().height =  (int) (mDisplayMetrics.heightPixels / 8) * 3;
        } else {
            mFragmentHolder.getLayoutParams().width = playerWidth;
            mFragmentHolder.getLayoutParams().height = playerHeigth;
        }
    }

    /**
     * A new panel instance is built, but it is added only when no fragment tagged
     * ChannelScheduleInfo is already attached, so recreation does not stack panels.
     */
    private void  addTabletInfoPanel() {
        mChannelInfoFragment = ChannelScheduleInfoDialog.newInstance("","", false, false);
        if(getSupportFragmentManager().findFragmentByTag("ChannelScheduleInfo")==null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.ll_channel_info, mChannelInfoFragment, "ChannelScheduleInfo").commit();
        }
    }

    /**
     * Makes the grid toolbar the support action bar, binds a drawer toggle to it, and registers
     * both the toggle and this activity as drawer listeners. syncState aligns the toggle icon with
     * the drawer's current open state.
     */
    private void initGridToolbar() {
        View contentToolBar =  findViewById(R.id.grid_toolbar);
        if (contentToolBar != null && contentToolBar instanceof  Toolbar)
        {
            Toolbar contentToolbar = (Toolbar)contentToolBar;
            setSupportActionBar(contentToolbar);
            mToggle = new ActionBarDrawerToggle(this, mDrawerLayout, contentToolbar,
                    R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            mDrawerLayout.addDrawerListener(mToggle);
            mDrawerLayout.addDrawerListener(this);
            mToggle.syncState();
        }
    }


    /**
     * Returns the fragment already attached under the tag if there is one; otherwise creates it,
     * adds it to fl_fragment_holder and stores it in mChannelSchedulesFragment.
     */
    public ChannelSchedulesListFragment getChannelSchedulesFragment() {
        FragmentManager fm = getSupportFragmentManager();
        if(fm.findFragmentByTag("ChannelSchedulesListFragment")!=null)
            return (ChannelSchedulesListFragment) fm.findFragmentByTag("ChannelSchedulesListFragment");

        mChannelSchedulesFragment = ChannelSchedulesListFragment.newInstance();
        fm.beginTransaction().add(R.id.fl_fragment_holder, mChannelSchedulesFragment, "ChannelSchedulesListFragment").commit();
        return mChannelSchedulesFragment;
    }

    /**
     * Puts the guide below the player area. On tablets the info panel is shown and the player
     * takes PLAYER_RATIO of the height. On phones the player takes a third: 1080 px gives 360 px.
     * The guide is then forced visible.
     */
    private void handleLandscapeOrientation() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mEpgHolder.getLayoutParams();
        if (Utils.isTablet(this)) {
            mChannelInfoFragmentHolder.setVisibility(View.VISIBLE);
            setPlayerDimensions(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (mDisplayMetrics.heightPixels * PLAYER_RATIO));
            layoutParams.addRule(RelativeLayout.BELOW, R.id.ll_main_holder);
        } else {
            setPlayerDimensions(ViewGroup.LayoutParams.MATCH_PARENT, mDisplayMetrics.heightPixels / 3);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.rl_fragment_holder);
        }
        hideShowEpg(true);
    }


    /**
     * Same layout as landscape but with the tablet info panel hidden. The guide is forced visible
     * first.
     */
    private void handlePortraitOrientation() {
        hideShowEpg(true);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mEpgHolder.getLayoutParams();
        if (Utils.isTablet(this)) {
            setPlayerDimensions(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (mDisplayMetrics.heightPixels * PLAYER_RATIO));
            mChannelInfoFragmentHolder.setVisibility(View.GONE);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.ll_main_holder);
        } else {
            setPlayerDimensions(ViewGroup.LayoutParams.MATCH_PARENT, mDisplayMetrics.heightPixels / 3);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.rl_fragment_holder);
        }
    }


    /**
     * Toggles guide visibility. In fullscreen the menu flag is cleared first, so the hideShowMenu
     * call at the end hides the controls.
     */
    public void hideShowEpg() {
        mEpgHolder.setVisibility(mEpgShown ? View.GONE : View.VISIBLE);
        mMenuShown = mIsFullScreen ?  false : mMenuShown;
        mEpgShown = !mEpgShown;

        // Once channels are loaded and the guide fragment is known, the guide is refreshed and
        // re-selects the current channel at the current time.
        if(mEpgFragment != null && mChannels != null) {
            mEpgFragment.refreshEpg();
            mEpgFragment.selectChannelById(mChannels.get(mCurrentChannelIndex).getContentId(), System.currentTimeMillis());
        }
        hideShowMenu();
    }

    /**
     * Sets the flag to the opposite of the request so the toggle lands on it: show = true sets
     * mEpgShown to false, the holder becomes VISIBLE, and the flag ends up true.
     */
    private void hideShowEpg(boolean show) {
        mEpgShown = !show;
        hideShowEpg();
    }

    @Override
    public void hideShowMenu(boolean show) {
        mMenuShown = show;
        hideShowMenu();
    }
    @Override
    public void hideShowMenu() {

        // While the screen is locked, only the lock button is toggled and the menu flag stays
        // untouched.
        if (mScreenLocked) {
            hideShowLockButton();
            return;
        }

        // In fullscreen with the guide open, the player controls are kept hidden.
        if (mEpgShown && mIsFullScreen) {
            mMenuShown = false;
        }

        mPlayerControlCenter.showHideControls(mMenuShown);

        // True when showing controls in fullscreen. In that case the decor view timeout is
        // interrupted instead of being restarted.
        boolean justPlayerControls = mIsFullScreen && mMenuShown;

        if (!justPlayerControls) {
            startDecorViewTimer();
        } else {
            if (mMenuShown)
                interruptDecorViewTimeout();
        }

        // The schedule list slides away whenever the controls are being hidden or only fullscreen
        // player controls are shown.
        if (!mMenuShown || justPlayerControls) {
            if (mChannelSchedulesFragment.isVisible()) {
                showHideChannelSchedulesFragment(false);
            }
        }

        // The top toolbar appears only in fullscreen with controls, and the grid toolbar only
        // outside fullscreen. INVISIBLE keeps their layout space.
        mToolbar.setVisibility(mIsFullScreen && mMenuShown ? View.VISIBLE : View.INVISIBLE);
        mGridToolbar.setVisibility(!mIsFullScreen ? View.VISIBLE : View.INVISIBLE);
        
        mPlayerControlCenter.getPlayerView(R.id.btn_lock_screen).setVisibility(!mIsFullScreen || !mMenuShown ? View.INVISIBLE : View.VISIBLE);

        // After the inversion, a false flag means the controls were just shown, so the timer
        // starts. A true flag means they were just hidden, so the timer stops.
        mMenuShown = !mMenuShown;
        if (!mMenuShown) {
            startTimer();
        } else {
            stopTimer();
        }
    }

    @Override
    public boolean isFullscreen() {
        return mIsFullScreen;
    }

    /**
     * Both directions use the same slide animations. getChannelSchedulesFragment creates and adds
     * the fragment if none is attached. Plain commit requires the activity state not yet to be
     * saved.
     */
    public void showHideChannelSchedulesFragment(boolean show) {
        if (show) {
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                    .show(getChannelSchedulesFragment()).commit();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                    .hide(getChannelSchedulesFragment()).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // mEpgFragment is looked up from the layout here rather than in onCreate; the
        // guide-related methods use it afterwards.
        mDecorViewShown = true;


        mEpgFragment = (ChannelsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_epg);

        mIsPortrait = Utils.isPortrait(this);

        mPlayerControlCenter.updateVolume();

        // These registrations pair with the unregister calls in onPause.
        Notifications.registerListener(this);
        FavouritesManager.registerListener(this);

        // The parental-control listener is keyed to the content id the favourites button currently
        // holds.
        if (mFavouritesButton != null && mFavouritesButton.getContentId() != null)
            ParentalControl.registerListener(this, mFavouritesButton.getContentId());

        // If the player was paused, the layout is re-run through onConfigChange so it fits the
        // current orientation and display size.
        if (mPlayerControlCenter.hasBeenPaused())
            onConfigChange();

        // When the parental button's state is true, the player is stopped and the unlock path runs
        // again. That path plays or preloads the current asset and refreshes the menu icons.
        if (mParentalButton != null && mParentalButton.getContentId() != null && mParentalButton.getState()) {
                    mPlayerControlCenter.stopPlayer();
                    onContentUnlocked();
        }

        // The control center is resumed last, after the layout and lock handling above.
        mPlayerControlCenter.onResume();
    }

    @Override
    public void onBackPressed() {
        // A locked screen swallows back. In fullscreen, back first closes the guide. With the
        // guide closed it leaves the activity only when opened with the is_from_search extra, and
        // otherwise exits fullscreen. Outside fullscreen it behaves normally.
        if (mScreenLocked)
            return;

        if (mIsFullScreen) {
            if (mEpgShown) {
                hideShowEpg(false);
            } else {
                if(getIntent().getExtras() != null && getIntent().getBooleanExtra("is_from_search", false)) {
                    super.onBackPressed();

                }
                else {
                    onFullScreenClicked();
                    mPlayerControlCenter.setFullScreenState(mIsFullScreen);
                }
            }

        } else {
            super.onBackPressed();
        }
    }

    /**
     * Outside fullscreen the fullscreen window flag is cleared and the system UI is made visible;
     * in fullscreen the flag is added back.
     */
    private void configureStatusBar() {
        if (!mIsFullScreen) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            View decorView = getWindow().getDecorView();
            if (decorView != null)
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onAuthenticatedAction() {

        // The is_fullscreen extra overrides the current state; without it the state is kept as it
        // is.
        mIsFullScreen = getIntent().getBooleanExtra("is_fullscreen", mIsFullScreen);
        mPlayerControlCenter.setFullScreenState(mIsFullScreen);
        configureStatusBar();
        String restartUri;
        // Only acts when something is already playing and a channel_url extra is present. The
        // first channel whose URL or content id matches becomes current. With no match the index
        // is unchanged, and openAsset returns early if that channel is already playing.
        if(!TextUtils.isEmpty(mPlayerControlCenter.getPlayingUrl())) {
             restartUri = getIntent().getStringExtra("channel_url");
            if (restartUri != null) {
                EventManager.INSTANCE.saveEvent(Event.NOTIFICATION_RPN_CLICK);
                for (int i = 0; i < mChannels.size(); i++) {
                    if (mChannels.get(i).getUrl().equals(restartUri)
                            || mChannels.get(i).getContentId().equals(restartUri)) {
                        mCurrentChannelIndex = i;
                        break;
                    }
                }
                openAsset(mChannels.get(mCurrentChannelIndex));
            }


        }
    }

    /**
     * Points the schedule list at the channel and records it in history. The guide then selects
     * the channel at the current programme's start time, or -1 when there is none. The asset is
     * preloaded and, on tablets, schedule polling starts. The index is set before loadSchedule
     * because the polling thread reads it.
     */
    private void contentUnlocked(final Channel channel) {
        getChannelSchedulesFragment().setChannel(channel);

        ChannelHistory.getInstance(this).addHistory(channel.getContentId());

        ChannelSchedule programme = mPlayerControlCenter.getCurrentSchedule();

        long time = programme != null ? programme.getStartTime() : -1;

        mCurrentChannelIndex = mChannels.indexOf(channel);
        mEpgFragment.selectChannelById(channel.getContentId(), time);

        mPlayerControlCenter.preloadAsset(channel);

        loadSchedule();
    }

    /**
     * A programme without a URL gets an error alert and nothing is loaded. Otherwise it is
     * preloaded and the seek position is handed over; onClick passes 0, 0.
     */
    private void restartContentUnlocked(final ChannelSchedule programme, int seekPercentage, int seekMax) {
        if (TextUtils.isEmpty(programme.getUrl())) {
            Utils.showDefaultAlertDialog(this, getString(R.string.error_program_play));
            return;
        }
        mPlayerControlCenter.preloadAsset(programme);
        mPlayerControlCenter.setProgress(seekPercentage,seekMax);
    }
    /**
     * A programme without a URL is silently ignored; otherwise the control center updates to it.
     */
    private void pauseContent(final ChannelSchedule programme) {
        if (TextUtils.isEmpty(programme.getUrl())) {
            return;
        }
        mPlayerControlCenter.updateAsset(programme);

    }

    /**
     * Resolves the programme's channel through the service and makes it current. It then calls the
     * base class openAsset directly, skipping this class's override, so no analytics event or
     * contentUnlocked happens here.
     */
    private void openRestartAsset(final ChannelSchedule playableItem, int seekPercentage, int seekMax) {
        Channel channel = mService.getById(playableItem.getChannelId());
        for (int i = 0; i < mChannels.size(); i++) {
            if (channel.getContentId().equals(mChannels.get(i).getContentId())) {
                mCurrentChannelIndex = i;
                break;
            }
        }

        super.openAsset(channel);
        ParentalControl.registerListener(this, channel.getContentId());
        boolean locked = getLockedStatus();
        // A PIN dialog appears only when locked, when a different URL is playing, and when no pin
        // dialog is already up. Its own listener plays on unlock instead of going through this
        // activity's onContentUnlocked.
        if (locked && !mPlayerControlCenter.getPlayingUrl().equals(playableItem.getUrl()) &&
                !Utils.dialogFragmentShown(this, "pinFragment")) {
            PinUnlockFragment pinUnlockFragment = PinUnlockFragment.newInstance(locked);
            pinUnlockFragment.setListener(new PinUnlockFragment.PinListener() {
                @Override
                public void onContentUnlocked() {
                    mPlayerControlCenter.play();

                    updateMenuIcons();
                }

                @Override
                public void onContentLocked() {
                    updateMenuIcons();
                }
            });
            Utils.showDialogFragment(pinUnlockFragment, "pinFragment", LiveTvActivity.this);
        }




        // The restart preload runs whether or not the PIN dialog was shown; onPlayerLoaded plays
        // only when unlocked.
        restartContentUnlocked(playableItem,seekPercentage,seekMax);

        // The guide highlights the programme by its URI.
        mEpgFragment.selectEventById(playableItem.getUri());

    }

    @Override
    public void setFireBaseAnalytics(String firebaseStringType, String firebaseId) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, firebaseStringType);
        params.putString(FirebaseAnalytics.Param.ITEM_ID, firebaseId);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    @Override
    protected void openAsset(final Channel channel) {

        String url = channel.getUrl();
        // If the channel's URL is already playing, everything returns early: no lock check, no
        // guide update, no analytics.
        if(mPlayerControlCenter.getPlayingUrl() != null && mPlayerControlCenter.getPlayingUrl().equals(url)){
            return;
        }
        super.openAsset(channel);

        // The first list entry with the same content id becomes current and is reported to
        // analytics as a channel click.
        for (int i = 0; i < mChannels.size(); i++) {
            if (channel.getContentId().equals(mChannels.get(i).getContentId())) {
                String firebaseId = String.valueOf(mChannels.get(i).getContentId());
                String firebaseType = "click_tv_chanel";
                setFireBaseAnalytics(firebaseType,firebaseId);
                mCurrentChannelIndex = i;
                break;
            }
        }

        ParentalControl.registerListener(this, channel.getContentId());
        // When the stored lock differs from getLockedStatus, the latter wins. For example,
        // isLocked false with getLockedStatus true yields true, so the result always equals
        // getLockedStatus().
        boolean locked = ParentalControl.getInstance(this).isLocked(channel.getContentId(), false);

        if (getLockedStatus() != locked) {
            locked = getLockedStatus();
        }

        // A locked channel that is not yet playing stops the player and asks for the PIN. The
        // is_fullscreen extra is removed, so onAuthenticatedAction later falls back to the current
        // fullscreen state.
        if (locked && !channel.getUrl().equals(mPlayerControlCenter.getPlayingUrl())) {
            mPlayerControlCenter.stopPlayer();
            if (!Utils.dialogFragmentShown(this, "pinFragment")) {
                Utils.showDialogFragment(PinUnlockFragment.newInstance(true),
                        "pinFragment", this);
            }

            if (getIntent().getExtras() != null)
                getIntent().removeExtra("is_fullscreen");
        }


        // Runs even when locked. The stream is preloaded, but onPlayerLoaded starts playback only
        // when unlocked.
        contentUnlocked(channel);
    }

    /**
     * Runs on tablets only. Any earlier polling thread is interrupted before a new one starts, so
     * at most one started by this method keeps running.
     */
    private void loadSchedule() {
        if (!Utils.isTablet(this)) {
            return;
        }

        mChannels.get(mCurrentChannelIndex).getContentId();
        if (mScheduleThread != null) {
            mScheduleThread.interrupt();
        }
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                // The current channel's schedule list is fetched once. It is then scanned every
                // 500 ms until an entry reports isCurrent; with an empty list the thread keeps
                // sleeping until interrupted.
                ArrayList<ChannelSchedule> schedules = mChannels.get(mCurrentChannelIndex).getChannelSchedules();
                String uri = null;
                // polls until a current schedule is found
                do {
                    for (int i = 0; i < schedules.size(); i++) {
                        ChannelSchedule schedule = schedules.get(i);
                        if (schedule.isCurrent()) {
                            uri = schedule.getUri();
                            break;
                        }
                    }
                    try {
                        // Waits 500 ms between passes. An interrupt ends the thread.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        return;
                    }
                } while (uri == null);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mChannels.get(mCurrentChannelIndex).getContentId();
                    }
                });
            }
        });
        mScheduleThread = t;
        t.start();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Removing these extras keeps a later onAuthenticatedAction from reapplying fullscreen or
        // reopening the channel_url channel.
        if (getIntent().getExtras() != null) {
            getIntent().removeExtra("is_fullscreen");
            getIntent().removeExtra("channel_url");
        }

        ParentalControl.unregisterListener( this);
        FavouritesManager.unregisterListener(this);
        Notifications.unregisterListener(this);

        // Catch-up bookmarks are checked before the player is paused.
        mPlayerControlCenter.checkCatchupBookmarks();
        mPlayerControlCenter.onPause();

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onConfigChange();
    }

    /**
     * Outside fullscreen, the fullscreen-only buttons are hidden. A phone in landscape switches
     * itself into fullscreen, setting the button state first. A tablet in landscape uses the
     * landscape layout, and portrait uses the portrait layout. In fullscreen on a phone the
     * favourites button shows only in landscape.
     */
    private void onConfigChange() {
        boolean isTablet = Utils.isTablet(this);
        mDisplayMetrics = Utils.getDisplayMetrics(this);
        mIsPortrait = Utils.isPortrait(this);

        if(!mIsFullScreen) {
            mPlayerControlCenter.getPlayerView(R.id.btn_show_favourites).setVisibility(View.GONE);
            mPlayerControlCenter.getPlayerView(R.id.btn_toggle_menu).setVisibility(View.GONE);
            mPlayerControlCenter.getPlayerView(R.id.btn_lock_screen).setVisibility(View.GONE);

            if(!mIsPortrait) {
                if (!isTablet) {
                    ((FullscreenButton) mPlayerControlCenter.getPlayerView(R.id.btn_fullscreen)).setState(true);
                    mIsFullScreen = true;
                    handleFullScreen();
                } else {
                    handleLandscapeOrientation();
                }
            } else {
                handlePortraitOrientation();
            }
        } else {
            if(!isTablet) {
                if (mIsPortrait) {
                    mPlayerControlCenter.getPlayerView(R.id.btn_show_favourites).setVisibility(View.GONE);
                } else {
                    mPlayerControlCenter.getPlayerView(R.id.btn_show_favourites).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Wraps around: with 5 channels at index 4, the index is set to -1 and pre-incremented to 0.
     */
    private void loadNextProgram() {
        if (mCurrentChannelIndex == mChannels.size() - 1) {
            mCurrentChannelIndex = -1;
        }
        openAsset(mChannels.get(++mCurrentChannelIndex));
    }

    /**
     * Wraps the other way: index 0 moves to the last channel.
     */
    private void loadPrevProgram() {
        if (mCurrentChannelIndex > 0) {
            mCurrentChannelIndex--;
        } else {
            mCurrentChannelIndex = mChannels.size() - 1;
        }
        openAsset(mChannels.get(mCurrentChannelIndex));
    }

    @Override
    public void onPlayerLoaded() {
        // Autoplay happens only when the content is not parental-locked.
        if (!getLockedStatus())
            mPlayerControlCenter.play();
    }

    /**
     * The guide's programme for the current channel; may be null.
     */
    private ChannelSchedule getCurrentPlaying(){
        return mEpgFragment.getChannelScheduleById(mChannels.get(mCurrentChannelIndex).getContentId());
    }

    @Override
    public boolean onRestartClicked(int seekPercentage,int seekMax) {

        ChannelSchedule prog = getCurrentPlaying();

        if(prog !=null && (prog.hasCatchupTv() || prog.hasRestartTv())) {
            if (TextUtils.isEmpty(prog.getUrl())
                    && (prog.hasRestartTv() || prog.hasCatchupTv())) {
                return true;
            }
            restartContentUnlocked(prog, seekPercentage,seekMax);
            return true;
        } else {
            Toast.makeText(this, getString(R.string.error_no_restart), Toast.LENGTH_SHORT).show();
            return false;
        }
    }
    /**
     * Entering fullscreen hides the guide and leaving it shows the guide, via
     * hideShowEpg(!mIsFullScreen).
     */
    private void handleFullScreen() {
        if (mTransitioningScreens)
            return;

        mTransitioningScreens = true;

        hideShowEpg(!mIsFullScreen);

        mDisplayMetrics = Utils.getDisplayMetrics(this);
        boolean isTablet = Utils.isTablet(this);

        SparseArray<View> playerViews = mPlayerControlCenter.getPlayerViews();

        if (mIsFullScreen) {

            View closeEpgButton = findViewById(R.id.btn_close_epg);
            if(closeEpgButton != null)
                closeEpgButton.setVisibility(View.VISIBLE);

            // These buttons are changed only when the favourites button exists among the player
            // views. Favourites shows in landscape or on tablets.
            if(playerViews.get(R.id.btn_show_favourites)!=null){
            playerViews.get(R.id.btn_show_favourites).setVisibility(!mIsPortrait || isTablet ? View.VISIBLE : View.GONE);
            playerViews.get(R.id.btn_toggle_menu).setVisibility(View.VISIBLE);
            playerViews.get(R.id.btn_full_epg).setVisibility(View.VISIBLE);
            }
            RelativeLayout.LayoutParams epgLayoutParams =
                    (RelativeLayout.LayoutParams) mEpgHolder.getLayoutParams();
            // Tablets hide the info panel and stretch the main holder. Phones lock to sensor
            // landscape and let the player fill the screen. In both cases the guide is no longer
            // anchored below the player.
            if(isTablet) {
                mChannelInfoFragmentHolder.setVisibility(View.GONE);
                epgLayoutParams.removeRule(RelativeLayout.BELOW);
                mMainFragmentHolder.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                mMainFragmentHolder.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                setPlayerDimensions(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                epgLayoutParams.removeRule(RelativeLayout.BELOW);
            }

            RelativeLayout.LayoutParams contentParams =
                    (RelativeLayout.LayoutParams) findViewById(R.id.activity_content).getLayoutParams();
            // Without the BELOW rule, the content area extends over the toolbar's space.
            contentParams.removeRule(RelativeLayout.BELOW);

        } else {
            findViewById(R.id.btn_close_epg).setVisibility(View.GONE);
            showHideChannelSchedulesFragment(false);
            if(playerViews.get(R.id.btn_show_favourites)!=null) {
                playerViews.get(R.id.top_overlay).setVisibility(View.GONE);
                playerViews.get(R.id.btn_show_favourites).setVisibility(View.GONE);
                playerViews.get(R.id.btn_toggle_menu).setVisibility(View.GONE);
                playerViews.get(R.id.btn_full_epg).setVisibility(View.GONE);
                playerViews.get(R.id.btn_lock_screen).setVisibility(View.INVISIBLE);
            }

            // Leaving fullscreen forces phones back to portrait. Tablets pick the layout from
            // their current orientation.
            if(!isTablet) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                handlePortraitOrientation();
            } else {
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                    handleLandscapeOrientation();
                else
                    handlePortraitOrientation();
            }

            RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) findViewById(R.id.activity_content).getLayoutParams();
            // Content is anchored below the toolbar again. Controls are shown and the flag is
            // cleared, so the next hideShowMenu hides them.
            contentParams.addRule(RelativeLayout.BELOW, R.id.toolbar);
            mPlayerControlCenter.showHideControls(true);
            mMenuShown = false;
        }

        mTransitioningScreens = false;
    }

    @Override
    public void onFullScreenClicked() {
        mIsFullScreen = !mIsFullScreen;
        handleFullScreen();
        configureStatusBar();
    }

    @Override
    public void onLiveReached() {
        // Returning to live re-runs the unlock path for the current channel, which preloads its
        // live stream.
        contentUnlocked(mChannels.get(mCurrentChannelIndex));
    }
    @Override
    public void onLivePaused() {
        // Only a programme with restart or catch-up and a non-empty URL is handed to pauseContent;
        // the others keep playing live.
        ChannelSchedule programme = getCurrentPlaying();

        if(  programme != null &&(programme.hasCatchupTv() || programme.hasRestartTv())) {
            if (TextUtils.isEmpty(programme.getUrl()) && (programme.hasRestartTv() || programme.hasCatchupTv())) {
                return;
            }
            pauseContent(programme);
        }

    }

    /**
     * On ACTION_DOWN, records the start point and volume baseline and clears swipeHandled.
     * ACTION_MOVE in the right third changes the volume, and ACTION_UP elsewhere can switch
     * channels. Touches that start inside the status bar height are ignored for both.
     */
    private boolean swipeAction(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mYStart = event.getY();
                mXStart = event.getX();

                initialVolume = mPlayerControlCenter.getPlayerFragment().getCurrentMediaVolume();
                maxVolume = mPlayerControlCenter.getPlayerFragment().getMaxMediaVolume();
                swipeHandled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mYStart <= Utils.getStatusBarHeight(this))
                    break;
                float deltaY = event.getY() - mYStart;

                // The right third starts at two thirds of the holder width: 1080 px gives 720 px.
                if (event.getX() > ((mFragmentHolder.getWidth() * 2) / 3)) {

                    float y = mYStart;
                    float x = mXStart;
                    // With several pointers, movement is measured against the second-to-last
                    // pointer instead of the recorded start.
                    if (event.getPointerCount() > 1) {
                        y = event.getY(event.getPointerCount() - 2);
                        x = event.getX(event.getPointerCount() - 2);
                    }
                    if (Math.abs(event.getY() - y) > Math.abs(event.getX() - x)) {
                        mPlayerControlCenter.getPlayerFragment().showHideVolume(View.VISIBLE);
                        // Dragging up lowers deltaY, which raises the volume. With initial 8, max
                        // 15 and a 600 px holder, a 200 px upward drag gives 8 - round(-200 * 15 /
                        // 600) = 8 + 5 = 13.
                        mPlayerControlCenter.getPlayerFragment().setMediaVolume(initialVolume - Math.round((deltaY * maxVolume) / mFragmentHolder.getHeight()));
                        mPlayerControlCenter.getPlayerFragment().updateVolume();
                        swipeHandled = true;
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Needs a start outside the status bar and left of the two-thirds line, more than
                // MIN_DISTANCE of vertical travel, and loaded channels. Swiping down opens the
                // previous channel and swiping up opens the next.
                if (mYStart > Utils.getStatusBarHeight(this) && mXStart < ((mFragmentHolder.getWidth() * 2) / 3)
                        && Math.abs(event.getY() - mYStart) > MIN_DISTANCE && mChannels != null) {
                    if (event.getY() > mYStart) {
                        loadPrevProgram();
                    }
                    else {
                        loadNextProgram();
                    }
                    return true;
                }
                else {
                    return swipeHandled;
                }
        }
        // Other actions, and moves not used for volume, fall through to the activity's own touch
        // handling.
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(PlayableItem item, int action) {
        if (item instanceof Channel) {
            live = true;
            openAsset((Channel) item);
            mEpgFragment.selectEventById(null);

            mPlayerControlCenter.hidePlayer(false);
        } else if (item instanceof ChannelSchedule) {
            final ChannelSchedule schedule = (ChannelSchedule) item;
            if(action == 1) {
                openAsset(mService.getById(schedule.getChannelId()));
                live = true;
            } else if(action == 3) {
                live = schedule.isCurrent();
                openRestartAsset(schedule,0,0);
            } else {
                live = schedule.isCurrent();
                if (!Utils.dialogFragmentShown(this, "ChannelScheduleInfoDialog")) {
                    // The dialog receives the programme URI, the current channel's content id, and
                    // whether a channel (not a programme) is playing.
                    Utils.showDialogFragment(ChannelScheduleInfoDialog.newInstance(item.getUri(),
                                    mChannels.get(mCurrentChannelIndex).getContentId(),
                                    mPlayerControlCenter.getPlayingAsset() instanceof Channel, true),
                            "ChannelScheduleInfoDialog", this);
                } else {
                    // A current programme on a channel without catch-up just re-runs the unlock
                    // path for that channel, without openAsset.
                    if (schedule.isCurrent() && !mService.getById(schedule.getChannelId()).hasCatchupTv()) {
                        contentUnlocked(mService.getById(schedule.getChannelId()));
                    } else {
                        // Switching to another channel records history, moves the index and
                        // selects the channel in the guide. It uses the playing programme's start
                        // time, or now when that time is 0 or less.
                        if (!mChannels.get(mCurrentChannelIndex).getContentId().equals(schedule.getChannelId())) {

                            Channel channel = mService.getById(schedule.getChannelId());

                            ChannelHistory.getInstance(this).addHistory(channel.getContentId());

                            mCurrentChannelIndex = mChannels.indexOf(channel);
                            ChannelSchedule programme = mPlayerControlCenter.getCurrentSchedule();
                            long time = programme != null ? programme.getStartTime() : -1;
                            mEpgFragment.selectChannelById(channel.getContentId(),
                                    time <= 0 ? System.currentTimeMillis() : time);
                        }
                        openRestartAsset(schedule,0,0);
                    }
                }
            }
        }
    }

    @Override
    public void onContentUnlocked() {
        // The lock is cleared first. Then the current asset plays if the player is loaded, or is
        // preloaded if not, and the menu icons are refreshed.
        enforceLockState(false);
        String previousId = mPlayerControlCenter.getPlayingAsset().getContentId();
        if(!mPlayerControlCenter.getPlayingAsset().getContentId().equals(previousId)) {
            for (int i = 0; i < mChannels.size(); i++) {
                if (mChannels.get(i).getContentId().equals(previousId)) {
                    Channel previousChannel = mChannels.get(i);
                    contentUnlocked(previousChannel);
                    break;
                }
            }
        }else if (mPlayerControlCenter.isPlayerLoaded()) {
            mPlayerControlCenter.play();
        } else {
            mPlayerControlCenter.preloadAsset(mPlayerControlCenter.getPlayingAsset());
        }

        updateMenuIcons();
    }

    @Override
    public void onContentLocked() {
        // Playback stops before the lock state is enforced. The dialog's Unlock button opens the
        // PIN fragment and OK just dismisses.
        mPlayerControlCenter.stopPlayer();

        enforceLockState(true);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle(getResources().getString(R.string.label_content_locked))
                .setPositiveButton(getResources().getString(R.string.label_unlock), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Utils.showDialogFragment(PinUnlockFragment.newInstance(true),
                                "pinFragment", LiveTvActivity.this);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
        updateMenuIcons();
    }

    @Override
    public void onStateChange(String contentId) {
        mEpgFragment.refreshEpg();
        updateMenuIcons();
    }

    @Override
    protected PlayableItem getCurrentAsset() {
        return mPlayerControlCenter.getPlayingAsset();
    }

    @Override
    public boolean isEpgShown() {
        return mEpgShown;
    }

    /**
     * onNext chooses and opens the first channel. onCompleted then lays out the screen for the
     * orientation, applies the fullscreen state, and hides the menu by clearing the flag before
     * the toggle. onError shows an alert whose button finishes the activity.
     */
    private Subscriber<ArrayList<Channel>> getChannelsSubscriber() {
        return new Subscriber<ArrayList<Channel>>() {
            @Override
            public void onCompleted() {
                mIsPortrait = Utils.isPortrait(LiveTvActivity.this);
                if(!mIsPortrait) {
                    handleLandscapeOrientation();
                } else {
                    handlePortraitOrientation();
                }

                handleFullScreen();

                mMenuShown = false;
                hideShowMenu();
            }

            @Override
            public void onError(Throwable t) {
                Utils.showDefaultAlertDialog(LiveTvActivity.this, null,
                        getResources().getString(R.string.error_loading_channels),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        }, null, null);
            }

            @Override
            public void onNext(ArrayList<Channel> newWorkList) {
                // An empty list is ignored and mChannels stays null, but onCompleted still runs
                // the layout.
                if (newWorkList.size() == 0) {
                    return;
                }
                mChannels = newWorkList;

                String searchText = null;
                String channelId = null;
                String contentId = null;
                boolean isVOD;
                Intent intent = getIntent();
                searchText = intent.getStringExtra("channel_url");
                contentId = intent.getStringExtra("contentId");
                channelId = intent.getStringExtra("channel_id");
                isVOD = intent.getBooleanExtra("is_vod", false);
                // channel_url is consumed here so onAuthenticatedAction does not reopen it later.
                intent.removeExtra("channel_url");

                mCurrentChannelIndex = 0;
                // For VOD, the index moves to the channel matching channel_id (staying 0 with no
                // match), and the programme named by contentId restarts from its beginning. A
                // missing programme calls finish(), yet the guide selection and schedule list
                // updates below still run.
                if(isVOD) {
                    for (int i = 0; i < newWorkList.size(); i++) {
                        if (newWorkList.get(i).getContentId().equals(channelId)) {
                            mCurrentChannelIndex = i;
                            break;
                        }
                    }

                    ChannelSchedule schedule = mService.getScheduleById(contentId);

                    if (schedule != null)
                        openRestartAsset(schedule, 0,0);
                    else
                        finish();

                    mEpgFragment.selectChannelById(mChannels.get(mCurrentChannelIndex).getContentId(), System.currentTimeMillis());
                    getChannelSchedulesFragment().setChannel(newWorkList.get(mCurrentChannelIndex));
                } else {
                    // A channel_url extra is matched against each channel's URL or content id.
                    // Without it, the most recent channel in history is used when the service
                    // knows it. Otherwise index 0 stays.
                    if (searchText != null) {
                        for (int i = 0; i < newWorkList.size(); i++) {
                            if (newWorkList.get(i).getUrl().equals(searchText) || newWorkList.get(i).getContentId().equals(searchText)) {
                                mCurrentChannelIndex = i;
                                break;
                            }
                        }
                    } else {
                        String recent = ChannelHistory.getInstance(LiveTvActivity.this).getTop();
                        if (recent != null) {
                            Channel channel = mService.getById(recent);
                            if (channel != null) {
                                mCurrentChannelIndex = newWorkList.indexOf(channel);
                            }
                        }

                    }
                    openAsset(newWorkList.get(mCurrentChannelIndex));
                }

                // The player is unhidden once a first asset has been chosen.
                mPlayerControlCenter.hidePlayer(false);
            }
        };
    }

    @Override
    public void onNotificationSet() {
        // The guide refresh is posted to the UI thread because it updates views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mEpgFragment.refreshEpg();
            }
        });
    }


    @Override
    public void onOpenComplete() {

    }

    /**
     * Maps the live flag to the stream type label "CHANNEL" or "CATCHUP" and returns whatever
     * BaseServer.checkStream returns.
     */
    public int checkStream(String eventType, int progress, int id, boolean live) {
        return BaseServer.checkStream(this,eventType,progress,id,live ? "CHANNEL" : "CATCHUP");
    }

    /**
     * Returns the current channel's number, not its list index or content id; requires mChannels
     * to be loaded.
     */
    public int getCurrentId(){
        return mChannels.get(mCurrentChannelIndex).getChannelNumber();
    }
    public boolean getCurrentLive(){return live;}
}
