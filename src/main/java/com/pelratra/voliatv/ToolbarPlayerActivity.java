/*
 * Base activity for player screens that builds and manages their option overlays, parental-lock
 * and favourites controls, audio focus, volume keys, screen lock and auto-hide timers. onCreate
 * builds a full-screen options popup, and onCreateOptionsMenu adds a grid-toolbar menu with its
 * own drop-down popup when mGridToolbar is set. onResume wires the more and back buttons and takes
 * audio focus, which onPause releases. The parental and favourites buttons are re-created whenever
 * the options popup is rebuilt, keeping their content ids. Subclasses supply the current asset and
 * the show/hide behaviour of the player menu.
 */
package com.pelratra.voliatv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.PopupWindowCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.pelratra.managers.FavouritesManager;
import com.pelratra.managers.PlayerControlCenter;
import com.pelratra.managers.social.PelratraSharer;
import com.pelratra.models.Channel;
import com.pelratra.models.ChannelSchedule;
import com.pelratra.models.PlayableItem;
import com.pelratra.models.VodItem;
import com.pelratra.network.LiveTv;
import com.pelratra.utils.LoggingUtils;
import com.pelratra.views.widgets.FavouritesButton;
import com.pelratra.views.widgets.ParentalControlButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.reflect.Method;

/***
 * ToolbarPlayerActivity is the base class of player activities that generates a dynamic options menu & toolbar.
 */

@SuppressWarnings("Deprecated")
public abstract class ToolbarPlayerActivity extends AuthDrawerActivity {

    /**
     * When null, onCreateOptionsMenu returns false and updateMenuIcons does nothing, so a subclass
     * must assign it before the menu is created.
     */
    protected Toolbar mGridToolbar;
    protected PopupWindow mAdditionalOptionsPopup;
    protected PopupWindow mAdditionalGridOptionsPopup;
    protected boolean mAdditionalOptionsShown = false;
    protected boolean mAdditionalGridOptionsShown = false;
    /**
     * Not assigned in this class; it gates the system UI listener, the menu timer and the
     * navigation-bar timer.
     */
    protected boolean mMenuShown;

    /**
     * Both buttons live inside the options popup and are replaced each time addOptionsToolbar
     * runs; lock and favourite menu items act through them.
     */
    protected ParentalControlButton mParentalButton;
    protected FavouritesButton mFavouritesButton;
    /**
     * Not assigned in this class and null-checked only in onConfigurationChanged; sharing, volume
     * keys, overlay buttons and screen lock dereference it directly.
     */
    protected PlayerControlCenter mPlayerControlCenter;
    protected ImageButton mToggleOverlayMenuButton;
    /**
     * Read by the lock and favourite handlers to decide which content id the buttons should
     * target.
     */
    protected abstract PlayableItem getCurrentAsset();
    /**
     * Set by startTimer and cleared by stopTimer; the null check in the posted runnable makes a
     * stopped timer do nothing.
     */
    protected Thread mTimerThread;
    protected Thread mDecorViewThread;
    /**
     * Becomes true 300 ms into startDecorViewTimer's thread and false once that thread hides the
     * navigation bar.
     */
    protected boolean mDecorViewShown;
    /**
     * Fetched in onCreate and fetched again in onResume and onKeyDown if still null.
     */
    private AudioManager audioManager;
    /**
     * Focus changes are ignored; the listener only serves as the handle passed to both
     * requestAudioFocus and abandonAudioFocus.
     */
    private final AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
        }
    };

    protected boolean mScreenLocked = false;

    /**
     * The boolean variant is called with false before locking the screen and with true after
     * toggling the lock.
     */
    public abstract void hideShowMenu(boolean hideLoader);
    public abstract void hideShowMenu();
    public abstract boolean isFullscreen();
    public abstract boolean isEpgShown();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);


        // On this first call both buttons are still null, so the new ones start with null content
        // ids until openAsset sets them.
        addOptionsToolbar();
    }

    protected void addOptionsToolbar() {

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Only PlayerActivity counts as VOD; every other subclass gets the live layout, the soft
        // parental mode and the notifications button.
        boolean isVod = this instanceof PlayerActivity;
        int layoutId = isVod
                ? R.layout.fragment_additional_options_vod
                : R.layout.fragment_additional_options;
        View layout = inflater.inflate(layoutId, null, false);
        // Taps on the backdrop that no child button consumes dismiss the popup.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdditionalOptionsPopup.dismiss();
            }
        });

        // VOD screens hide the notifications holder; the favourites button is flagged as VOD again
        // below through isVod.
        if (isVod) {
            View v = layout.findViewById(R.id.btn_notifications_holder);
            v.setVisibility(View.GONE);
            FavouritesButton b = (FavouritesButton) layout.findViewById(R.id.btn_show_favourites);
            b.setIsVod(true);
        }


        // Full-screen and focusable, so the popup takes key events and the back key dismisses it.
        mAdditionalOptionsPopup = new PopupWindow(layout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        mAdditionalOptionsPopup.setContentView(layout);

        mAdditionalOptionsPopup.setTouchable(true);
        // A background drawable lets outside touches and the back key dismiss the popup on older
        // platform versions; transparent keeps the player visible behind it.
        mAdditionalOptionsPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mAdditionalOptionsPopup.setOutsideTouchable(true);

        // Ids are read from the old buttons before they are replaced, so a rebuild such as the one
        // in onConfigurationChanged keeps the parental and favourites targets.
        String id = mParentalButton != null ? mParentalButton.getContentId() : null;
        String favouritesId = mFavouritesButton != null ? mFavouritesButton.getContentId() : null;
        mParentalButton = (ParentalControlButton) layout.findViewById(R.id.btn_locked);
        mParentalButton.setContentId(id);
        mParentalButton.setIsSoft(!isVod);

        mFavouritesButton = (FavouritesButton) layout.findViewById(R.id.btn_show_favourites);
        // The favourites button keeps the id it carried itself, since the two buttons can be
        // retargeted separately.
        mFavouritesButton.setContentId(favouritesId);
        mFavouritesButton.setIsVod(isVod);

        // Notifications and settings both go to onOverlayButtonClicked, which dispatches on the
        // view id.
        layout.findViewById(R.id.btn_notifications).setOnClickListener(getOnClickListener());
        layout.findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareWithPlayingAsset();
            }
        });
        layout.findViewById(R.id.btn_settings).setOnClickListener(getOnClickListener());

        layout.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdditionalOptionsPopup.dismiss();
            }
        });
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdditionalOptionsPopup.dismiss();
            }
        });

    }

    /**
     * Builds the share subject from the playing asset in one of three ways. A ChannelSchedule has
     * its channel looked up for the title. A VodItem uses the VOD prefix and gets no length cap.
     * Any other asset is cast to Channel, so it must be a non-null Channel or the cast or the
     * schedule loop throws.
     */
    protected void showShareWithPlayingAsset() {

        PlayableItem asset = mPlayerControlCenter.getPlayingAsset();

        String subject;
        if (asset instanceof ChannelSchedule) {
            ChannelSchedule schedule = (ChannelSchedule) asset;
            // The lookup can return null; buildShareTitleForSchedule then leaves the channel name
            // out.
            Channel channel = LiveTv.getService(this).getById(schedule.getChannelId());
            subject =  buildShareTitleForSchedule(channel, schedule, 115);
        } else if (!(asset instanceof VodItem)) {
            Channel channel = (Channel) asset;
            subject = null;
            boolean scheduleFound = false;
            // Uses the first schedule reporting isCurrent; if none does, the generic player text
            // with the channel title is used instead.
            for (int i = 0; i < channel.getChannelSchedules().size(); i++) {
                if (channel.getChannelSchedules().get(i).isCurrent()) {
                    subject = buildShareTitleForSchedule(channel, channel.getChannelSchedules().get(i), 115);
                    scheduleFound = true;
                    break;
                }
            }
            if(!scheduleFound){
                subject = getString(R.string.share_player_text) + " " + asset.getTitle() + " " + getString(R.string.share_player_text_suffix);
            }

        } else {
            subject = getString(R.string.share_vod_prefix) + " " + asset.getTitle() + " " + getString(R.string.share_player_text_suffix);
        }

        PelratraSharer sharer = new PelratraSharer.Builder(this)
                .setTitle(subject)
                .build();
        sharer.show();
    }

    /**
     * Joins the share text and schedule title as the first part, and the optional "on <channel>"
     * phrase plus suffix as the second. Both go to formatShareText with the symbol limit, 115 from
     * the callers. With no channel the second part is only a space and the suffix.
     */
    private String buildShareTitleForSchedule(Channel channel, ChannelSchedule schedule, int maxSymbols) {
        String channelTitle = channel != null
                ? " " + getString(R.string.share_player_on_prefix) + " " + channel.getTitle()
                : "";
        String channelPart = channelTitle + " " + getString(R.string.share_player_text_suffix);
        String firstPart = getString(R.string.share_player_text) + " " + schedule.getTitle();
        return PelratraSharer.formatShareText(maxSymbols, firstPart, channelPart);
    }

    /**
     * Only registers a listener, with no timeout of its own. When the system bars become fully
     * visible (visibility 0) while mMenuShown is true, hideShowMenu is called.
     */
    protected void setupDecorViewTimeout() {

        final View decorView = getWindow().getDecorView();
        if (decorView == null)
            return;
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {

                if (visibility == View.SYSTEM_UI_FLAG_VISIBLE && mMenuShown) {
                    hideShowMenu();
                }
            }
        });


    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The options popup must be rebuilt for the new configuration; if it was open it is
        // dismissed before the rebuild and shown again afterwards. This relies on onCreate having
        // created the popup.
        boolean wasAdditionalOptionsPopupShown = false;
        if (mAdditionalOptionsPopup.isShowing()) {
            wasAdditionalOptionsPopupShown = true;
            showHideAdditionalOptions(false);
        }
        addOptionsToolbar();
        if (wasAdditionalOptionsPopupShown) {
            showHideAdditionalOptions(true);
        }

        // Only a Toolbar instance has its favourite icon refreshed, so the star matches the
        // carried-over favourites id.
        if (mToolbar instanceof Toolbar) {
            MenuItem favouritesItem = ((Toolbar) mToolbar).getMenu().findItem(R.id.btn_action_favourite);
            updateToolbarFavourites(favouritesItem);
        }
        if (mPlayerControlCenter != null) {
            mPlayerControlCenter.onConfigurationChanged(newConfig);
        }
    }

    /*
     * Methods.
     */

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the menu from being displayed on screens without a grid toolbar.
        if (mGridToolbar == null) {
            return false;
        }
        getMenuInflater().inflate(R.menu.menu_live_tv, menu);
        mGridToolbar.setTitle(null);
        // The grid options popup is created fresh each time the menu is created.
        addGridOptionsToolbar();

        MenuItem favouriteItem = menu.findItem(R.id.btn_action_favourite);
        favouriteItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // The string and numeric id are logged as content_type and item_id of a
                // select_content event.
                setFireBaseAnalytics("click_menu_favourite", "9");
                onFavouritesItemClick(menuItem);
                return true;
            }
        });
        MenuItem lockItem = menu.findItem(R.id.btn_action_lock);
        lockItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                setFireBaseAnalytics("click_menu_lock", "10");
                onLockMenuItemClick(menuItem);
                return true;
            }
        });

        MenuItem optionsItem = menu.findItem(R.id.btn_action_options);
        optionsItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                setFireBaseAnalytics("click_menu_options", "8");
                showHideGridAdditionalOptions(!mAdditionalGridOptionsShown);
                mAdditionalGridOptionsShown = !mAdditionalGridOptionsShown;
                return true;
            }
        });


        // Syncs the lock and star icons with the current button state before the menu appears.
        updateMenuIcons();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void setFireBaseAnalytics(String contentType, String itemId) {
        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString("content_type", contentType);
        bundle.putString("item_id", itemId);
        mFirebaseAnalytics.logEvent("select_content", bundle);
    }

    private void addGridOptionsToolbar() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.fragment_additional_grid_options, null, false);

        // Full width but WRAP_CONTENT height, so it drops below the grid toolbar instead of
        // covering the screen.
        mAdditionalGridOptionsPopup = new PopupWindow(layout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        mAdditionalGridOptionsPopup.setContentView(layout);

        mAdditionalGridOptionsPopup.setTouchable(true);
        mAdditionalGridOptionsPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mAdditionalGridOptionsPopup.setOutsideTouchable(true);

        layout.findViewById(R.id.btn_notifications).setOnClickListener(getOnClickListener());

        // Unlike the full-screen popup's share button, this one also logs an analytics event.
        layout.findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFireBaseAnalytics("click_menu_share", "7");
                showShareWithPlayingAsset();
            }
        });

        layout.findViewById(R.id.btn_settings).setOnClickListener(getOnClickListener());
    }

    /**
     * Sets the lock icon from the parental button state and the star from FavouritesManager for
     * the favourites id. Both run only when the lock item exists, and the favourite item is then
     * assumed to exist too.
     */
    protected void updateMenuIcons() {

        if (mGridToolbar == null) {
            return;
        }

        if (mGridToolbar.getMenu().findItem(R.id.btn_action_lock) != null) {
            mGridToolbar.getMenu().findItem(R.id.btn_action_lock).setIcon(mParentalButton.getState()
                    ? R.drawable.ic_lock_outline_white_24dp
                    : R.drawable.ic_lock_open_white_24dp);
            mGridToolbar.getMenu().findItem(R.id.btn_action_favourite).setIcon(FavouritesManager.isFavourited(mFavouritesButton.getContentId())
                    ? R.drawable.ic_star_yellow_24dp
                    : R.drawable.ic_star_white_24dp);
        }
    }


    /**
     * One-shot timer: after 10 000 ms it posts to the UI thread and calls hideShowMenu if
     * mMenuShown is false. An interrupt during the sleep ends the thread silently.
     */
    protected void startTimer() {
        mTimerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(10000);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The null check covers stopTimer running after the sleep ended but
                            // before this runnable reached the UI thread.
                            if (!mMenuShown && mTimerThread != null) {
                                hideShowMenu();
                            }
                        }
                    });
                } catch (InterruptedException ignore) {
                }
            }
        });
        mTimerThread.start();
    }

    protected void stopTimer() {
        if (mTimerThread != null) {
            mTimerThread.interrupt();
            mTimerThread = null;
        }
    }

    /*
     * Getters & Setters.
     */

    public boolean isScreenLocked() {
        return mScreenLocked;
    }

    /*
     * @return The anchor used for positioning the popup window.
     */
    public View getOverlayAnchorView() {
        return mToggleOverlayMenuButton;
    }

    /*
     * Helper methods.
     */

    public void showHideGridAdditionalOptions(boolean show) {
        // Does nothing until onCreateOptionsMenu has created the popup. Showing an open popup or
        // hiding a closed one is a no-op, and the flag is then resynced from the real window
        // state.
        if (null == mAdditionalGridOptionsPopup) {
            return;
        }

        if (show && !mAdditionalGridOptionsPopup.isShowing()) {
            // Anchored below the grid toolbar and aligned to its end edge.
            PopupWindowCompat.showAsDropDown(mAdditionalGridOptionsPopup, mGridToolbar, 0, 0, Gravity.END);
        } else if (!show && mAdditionalGridOptionsPopup.isShowing()) {
            mAdditionalGridOptionsPopup.dismiss();
        }

        mAdditionalGridOptionsShown = mAdditionalGridOptionsPopup.isShowing();
    }

    /**
     * Each call returns a new listener that forwards to onOverlayButtonClicked.
     */
    private View.OnClickListener getOnClickListener() {

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOverlayButtonClicked(v);
            }
        };
    }

    /*
     * Listeners.
     */

    @Override
    protected void onResume() {
        super.onResume();
        if (audioManager == null)
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Requests full gain on the music stream each time the activity resumes; onPause abandons
        // it with the same listener, so the calls pair.
        audioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);


        // The layout must contain btn_more; it is looked up and rewired on every resume.
        mToggleOverlayMenuButton = (ImageButton) findViewById(R.id.btn_more);
        mToggleOverlayMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFireBaseAnalytics("click_menu_options", "8");
                showHideAdditionalOptions(true);
            }
        });
        View backButton = findViewById(R.id.btn_back);
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // LiveTvActivity goes through onBackPressed so its own back handling runs;
                    // other screens simply finish.
                    if (ToolbarPlayerActivity.this instanceof LiveTvActivity) {
                        ToolbarPlayerActivity.this.onBackPressed();
                    } else {
                        finish();
                    }
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (audioManager != null)
            audioManager.abandonAudioFocus(mAudioFocusChangeListener);
    }

    public void showHideAdditionalOptions(boolean show) {
        if (null == mAdditionalOptionsPopup) {
            return;
        }

        if (show && !mAdditionalOptionsPopup.isShowing()) {
            // The anchor view here only supplies the window token; the popup is centred on screen.
            mAdditionalOptionsPopup.showAtLocation(mToggleOverlayMenuButton, Gravity.CENTER, 0, 0);

        } else if (!show && mAdditionalOptionsPopup.isShowing()) {
            mAdditionalOptionsPopup.dismiss();
        }

        mAdditionalOptionsShown = mAdditionalOptionsPopup.isShowing();
    }

    /**
     * Retargets the parental button to the current asset unless its id already matches that asset,
     * or the asset is a ChannelSchedule whose channel id matches. Example: the button holds
     * channel c1 while schedule s5 on c1 plays, so it stays on c1 and the lock applies to the
     * channel. The button's id must be non-null, as openAsset sets it.
     */
    protected void onLockMenuItemClick(MenuItem item) {

        if (!mParentalButton.getContentId().equals(getCurrentAsset().getContentId())
                && (getCurrentAsset() instanceof ChannelSchedule
                && !((ChannelSchedule) getCurrentAsset()).getChannelId().equals(mParentalButton.getContentId())
                || !(getCurrentAsset() instanceof ChannelSchedule))) {
            mParentalButton.setContentId(getCurrentAsset().getContentId());
        }
        // The click runs the button's own lock toggle; the icon is then read from the resulting
        // state.
        mParentalButton.callOnClick();
        item.setIcon(mParentalButton.getState()
                ? R.drawable.ic_lock_outline_white_24dp
                : R.drawable.ic_lock_open_white_24dp);
    }

    /**
     * Uses the same retargeting rule as onLockMenuItemClick, then toggles the favourite through
     * the button's click and refreshes the star.
     */
    protected void onFavouritesItemClick(MenuItem item) {

        if (!mFavouritesButton.getContentId().equals(getCurrentAsset().getContentId())
                && (getCurrentAsset() instanceof ChannelSchedule
                && !((ChannelSchedule) getCurrentAsset()).getChannelId().equals(mFavouritesButton.getContentId())
                || !(getCurrentAsset() instanceof ChannelSchedule))) {
            mFavouritesButton.setContentId(getCurrentAsset().getContentId());
        }
        mFavouritesButton.callOnClick();
        updateToolbarFavourites(item);
    }

    protected void updateToolbarFavourites(MenuItem item) {
        item.setIcon(FavouritesManager.isFavourited(mFavouritesButton.getContentId())
                ? R.drawable.ic_star_yellow_24dp
                : R.drawable.ic_star_white_24dp);
    }

    protected boolean getLockedStatus() {
        return mParentalButton.getState();
    }

    /**
     * Sets the lock state directly, without the button's click handling, then refreshes the menu
     * icons.
     */
    protected void enforceLockState(boolean state) {
        mParentalButton.setState(state);
        updateMenuIcons();
    }

    protected void openAsset(Channel channel) {
        // The cast selects the PlayableItem overload; without it the call would resolve to this
        // method and recurse.
        openAsset((PlayableItem)channel);
    }

    /**
     * Points both buttons at the same content id and refreshes the icons; a VOD screen also marks
     * the favourites button as VOD.
     */
    protected void openAsset(PlayableItem asset) {
        mParentalButton.setContentId(asset.getContentId());
        mFavouritesButton.setContentId(asset.getContentId());
        if (this instanceof PlayerActivity) {
            mFavouritesButton.setIsVod(true);
        }
        updateMenuIcons();
    }

    protected void interruptDecorViewTimeout() {
        // The thread is interrupted but the field is not cleared; mDecorViewShown keeps whatever
        // value it had.
        if(mDecorViewThread!=null){
            mDecorViewThread.interrupt();
        }
    }

    protected void startDecorViewTimer() {

        // Reads the framework's config_showNavigationBar boolean through getIdentifier. A missing
        // resource (id 0) or false ends the method, so the timer only runs on devices with an
        // on-screen navigation bar.
        final int id = this.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        final View decorView = getWindow().getDecorView();

        if (decorView == null) {
            return;
        }

        if (id > 0) {
            boolean b = getResources().getBoolean(id);
            if (!b) {
                return;
            }
        } else {
            return;
        }

        mDecorViewThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 300 ms plus 4700 ms gives 5000 ms in all before the navigation bar is
                    // hidden.
                    Thread.sleep(300);
                    mDecorViewShown = true;

                    Thread.sleep(4700);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The bar is hidden only if the player is fullscreen, mMenuShown is
                            // true and the EPG is not open; otherwise it stays and mDecorViewShown
                            // stays true.
                            if (isFullscreen() && mMenuShown && !isEpgShown()) {
                                decorView.setSystemUiVisibility(
                                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                );
                                mDecorViewShown = false;
                            }

                        }
                    });

                } catch (InterruptedException ignore) {

                }
            }
        });
        mDecorViewThread.start();
    }

    protected void hideShowLockButton() {

        View view = mPlayerControlCenter.getPlayerView(R.id.btn_lock_screen);
        // Anything other than INVISIBLE becomes INVISIBLE, so a GONE view is switched to
        // INVISIBLE, not VISIBLE.
        view.setVisibility(view.getVisibility() == View.INVISIBLE ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * When locking, hideShowMenu(false) runs first; then the flag flips, is logged, and
     * hideShowMenu(true) runs. The drawer is locked closed while the screen is locked, and the
     * lock button icon follows the new state.
     */
    public void toggleLockedScreen() {
        if (!mScreenLocked) {
            hideShowMenu(false);
        }

        mScreenLocked = !mScreenLocked;
        LoggingUtils.logSettings(getApplicationContext(), "timeLock", String.valueOf(mScreenLocked));
        hideShowMenu(true);
        mDrawerLayout.setDrawerLockMode(mScreenLocked ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
        ((ImageButton) mPlayerControlCenter.getPlayerView(R.id.btn_lock_screen)).setImageResource(
                mScreenLocked ? R.drawable.ic_locked_screen : R.drawable.ic_unlocked_screen
        );
    }

    @SuppressLint("PrivateApi")
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (menu != null) {
            // The class is matched by simple name, and setOptionalIconsVisible(true) is called by
            // reflection so overflow items show their icons. Any reflection failure is ignored and
            // the menu keeps its default look.
            if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
                try {
                    Method m = menu.getClass().getDeclaredMethod(
                            "setOptionalIconsVisible", Boolean.TYPE);
                    m.setAccessible(true);
                    m.invoke(menu, true);
                } catch (Exception e) {
                }
            }
        }

        return super.onPrepareOptionsMenu(menu);
    }

    protected void onOverlayButtonClicked(View button) {

        // Only notifications and settings are handled; clicks from other views do nothing here.
        switch (button.getId()) {
            case R.id.btn_notifications:
                setFireBaseAnalytics("click_menu_remainder", "12");
                mPlayerControlCenter.showNotifications();
                break;
            case R.id.btn_settings:
                setFireBaseAnalytics("click_menu_options_settings", "11");
                mPlayerControlCenter.showQualityOptions(getApplicationContext());
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (audioManager == null)
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        int action = event.getKeyCode();

        // Volume keys move the music stream one step without sound or vibration. The player's
        // volume indicator is then shown and refreshed, and returning true keeps the system volume
        // panel from appearing. Other keys go to the superclass.
        switch (action) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                mPlayerControlCenter.getPlayerFragment().showHideVolume(0);
                mPlayerControlCenter.getPlayerFragment().updateVolume();
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                mPlayerControlCenter.getPlayerFragment().showHideVolume(0);
                mPlayerControlCenter.getPlayerFragment().updateVolume();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
