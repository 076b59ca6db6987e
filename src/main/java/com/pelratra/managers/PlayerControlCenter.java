/*
 * Owns the single tagged player fragment inside a host activity and routes the activity's player
 * work through it. That work covers choosing a player configuration for each asset type, opening
 * and stopping playback across the activity lifecycle, and building the quality, audio and
 * subtitle overlay. Fragment callbacks arrive through one listener built in the constructor. It
 * forwards them to the activity when the activity implements the control-center listener
 * interface, and otherwise drives activity-specific UI directly. insertPlayer must run before the
 * methods that use the fragment, since most of them dereference it without a null check. The
 * paused and loaded flags together decide whether onResume reopens the stream.
 */
package com.pelratra.managers;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.pelratra.fragments.NotificationsFragment;
import com.pelratra.fragments.PlayerFragment;
import com.pelratra.fragments.VodPlayFragment;
import com.pelratra.models.Channel;
import com.pelratra.models.ChannelSchedule;
import com.pelratra.models.PlayableItem;
import com.pelratra.models.VodItem;
import com.pelratra.utils.LoggingUtils;
import com.pelratra.utils.Utils;
import com.pelratra.views.widgets.FavouritesPopupView;
import com.pelratra.views.widgets.FullscreenButton;
import com.pelratra.voliatv.LiveTvActivity;
import com.pelratra.voliatv.R;
import com.pelratra.voliatv.ToolbarPlayerActivity;
import com.telvinex.OSMPPlayer.VOOSMPType;

import java.util.ArrayList;

public class PlayerControlCenter {

    /**
     * Tag used both to find a fragment already registered with the fragment manager and to add a
     * new one, so only one player fragment lives in the holder.
     */
    private static final String PLAYER_TAG = "PlayerFragment";
    private final FragmentActivity mAttachedActivity;
    /**
     * Handed to the player fragment in insertPlayer; built once in the constructor, so every call
     * to insertPlayer attaches the same callbacks.
     */
    private final PlayerFragment.PlayerInteractionListener mListener;
    /**
     * Null when the activity does not implement PlayerControlCenterListener; each forwarding
     * callback checks for that before calling it.
     */
    private final PlayerControlCenterListener mControlCenterListener;
    private PlayerFragment mPlayerFragment;
    /**
     * Set by preloadAsset according to the asset type; null until the first preload, which
     * getCurrentSchedule and setFullScreenState allow for.
     */
    private PlayerConfiguration mPlayerConfiguration;
    /**
     * Set by onPause and cleared by onResume, so onResume reopens only after a real pause and not
     * on the first resume.
     */
    private boolean mIsPaused = false;
    /**
     * True once the fragment reports its player loaded; set back to false when preloadAsset opens
     * a new asset or stopPlayer runs, so onResume skips reopening in those cases.
     */
    private boolean mPlayerLoaded;
    private final int mFragmentHolderId;
    /**
     * Asset last passed to preloadAsset or updateAsset; preloadAsset compares its URL with the new
     * asset's to choose between a full reopen and a plain reopen.
     */
    private PlayableItem mPlayingAsset;
    private FavouritesPopupView mFavouritesPopupView;
    /**
     * Looked up once in the constructor so hidePlayer can toggle it without searching again.
     */
    private final View mPlayerHolder;

    /**
     * The holder view is found by id here, so the activity's content view must already be set when
     * this runs.
     */
    public PlayerControlCenter(int fragmentHolderId, final FragmentActivity activity) {
        this.mFragmentHolderId = fragmentHolderId;
        this.mAttachedActivity = activity;
        this.mPlayerHolder = activity.findViewById(fragmentHolderId);

        if (activity instanceof PlayerControlCenterListener) {
            this.mControlCenterListener = (PlayerControlCenterListener) activity;
        } else {
            this.mControlCenterListener = null;
        }

        // Some callbacks forward to the control-center listener; others act on the activity
        // directly after checking its concrete type.
        this.mListener = new PlayerFragment.PlayerInteractionListener() {
            @Override
            public void onPlayerLoaded(VOOSMPType.VO_OSMP_RETURN_CODE vo_osmp_return_code) {
                // Recorded so onResume knows the player may be reopened after a pause.
                mPlayerLoaded = true;
                if (mControlCenterListener != null) {
                    mControlCenterListener.onPlayerLoaded();
                }
            }

            @Override
            public void onOpenComplete(VOOSMPType.VO_OSMP_RETURN_CODE vo_osmp_return_code) {
                if (mControlCenterListener != null) {
                    mControlCenterListener.onOpenComplete();
                }
            }

            @Override
            public void onMoreButtonClicked(View view) {
                // On the live TV activity the channel schedules panel is hidden and an analytics
                // event is sent; the favourites popup then opens for any activity type.
                if (activity instanceof LiveTvActivity) {
                    ((LiveTvActivity) activity).showHideChannelSchedulesFragment(false);
                    ((LiveTvActivity) activity).setFireBaseAnalytics("click_full_screen_more", "20");
                }
                showFavourites();
            }

            @Override
            public void onFullScreenClicked(View view) {
                if (mControlCenterListener != null) {
                    mControlCenterListener.onFullScreenClicked();
                }
            }

            @Override
            public void onInterfaceButtonClick(View v) {
                // Buttons are told apart by view id and any other id is ignored; each case does
                // nothing unless the activity has the type it needs.
                switch (v.getId()) {
                    case R.id.btn_lock_screen:
                        if (activity instanceof ToolbarPlayerActivity) {
                            ((ToolbarPlayerActivity) activity).toggleLockedScreen();
                        }
                        break;
                    case R.id.btn_toggle_menu:
                        // Toggles the schedules panel to the opposite of its current visibility.
                        if (activity instanceof LiveTvActivity) {
                            ((LiveTvActivity) activity).setFireBaseAnalytics("click_full_screen_toggle_menu", "18");
                            ((LiveTvActivity) activity).showHideChannelSchedulesFragment(!((LiveTvActivity) activity).getChannelSchedulesFragment().isVisible());
                        }
                        break;
                    case R.id.btn_full_epg:
                        if (activity instanceof LiveTvActivity) {
                            ((LiveTvActivity) activity).setFireBaseAnalytics("click_full_screen_epg", "19");
                            ((LiveTvActivity) activity).hideShowEpg();
                        }
                        break;
                }
            }

            @Override
            public boolean onRestartClicked(View view, int position, int duration) {
                // Unlike the type-checked handlers, this casts the activity to
                // ToolbarPlayerActivity whenever a control-center listener exists, so the listener
                // activity must be one.
                if (mControlCenterListener != null) {
                    ((ToolbarPlayerActivity) activity).setFireBaseAnalytics("click_tv_restart", "15");
                }
                // False when there is no listener; otherwise the listener decides whether the
                // restart at the given position and duration is handled.
                return mControlCenterListener != null && mControlCenterListener.onRestartClicked(position, duration);
            }

            @Override
            public void onLiveReached() {
                if (mControlCenterListener != null) {
                    mControlCenterListener.onLiveReached();
                }
            }

            @Override
            public void onLivePaused() {
                if (mControlCenterListener != null) {
                    ((ToolbarPlayerActivity) activity).setFireBaseAnalytics("click_tv_pause", "16");
                    mControlCenterListener.onLivePaused();
                }
            }
        };

        // Built in the constructor so onMoreButtonClicked and showFavourites can show it at once;
        // onConfigurationChanged re-runs its layout setup.
        mFavouritesPopupView = new FavouritesPopupView(activity);
        mFavouritesPopupView.init();
    }

    public PlayerFragment getPlayerFragment() {
        return mPlayerFragment;
    }

    /**
     * Requires insertPlayer to have run, because showHideControls uses the fragment and reads the
     * fullscreen button view.
     */
    public void showFavourites() {
        showHideControls(false);
        mFavouritesPopupView.showPopup();
    }

    public ChannelSchedule getCurrentSchedule() {
        return mPlayerConfiguration != null ? mPlayerConfiguration.getCurrentSchedule() : null;
    }

    /**
     * GONE takes the holder out of layout, so surrounding views use its space while it is hidden.
     */
    public void hidePlayer(boolean hide) {
        mPlayerHolder.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    /**
     * Reopens only if a pause happened and the player had loaded; a resume without an earlier
     * pause, or after stopPlayer, leaves playback alone.
     */
    public void onResume() {
        if (mIsPaused) {
            if (mPlayerFragment != null && mPlayerLoaded) {
                mPlayerFragment.open();
            }
        }
        mIsPaused = false;
    }

    /**
     * Stops rather than pauses the fragment, which is why onResume has to call open again.
     */
    public void onPause() {
        mIsPaused = true;
        if (mPlayerFragment != null) {
            mPlayerFragment.stop();
        }
    }

    /**
     * For schedules only, saves the current position as a bookmark keyed by the schedule URI,
     * which play() later reads to offer resuming; channels and VOD items are not bookmarked.
     */
    public void checkCatchupBookmarks() {
        if (mPlayingAsset != null && mPlayingAsset instanceof ChannelSchedule) {
            CatchupBookmarks.getInstance(mAttachedActivity).addBookmark(mPlayingAsset.getUri(), (int)mPlayerFragment.getPlayerPosition());
        }
    }

    /**
     * Switches assets. A full reopen with a new configuration happens when nothing has played yet,
     * or when the old URL is non-null and differs from the new one; otherwise the current stream
     * is only reopened. Example: going from a channel to one of its schedules at a different URL
     * takes the full path, while picking the same URL again takes the short one.
     */
    public void preloadAsset(PlayableItem assetToPlay) {
        // Runs before stop() so the outgoing schedule's position is saved while the player still
        // holds it.
        checkCatchupBookmarks();
        if (mPlayingAsset == null || (mPlayingAsset.getUrl() != null && !mPlayingAsset.getUrl().equals(assetToPlay.getUrl()))) {
            mPlayerFragment.stop();
            mPlayerFragment.setPlayerUrl(assetToPlay.getUrl());
            // The configuration class follows the asset type; a channel is always live and turns
            // video mode off.
            if (assetToPlay instanceof Channel) {
                mPlayerConfiguration = new LivePlayerConfiguration(assetToPlay, mAttachedActivity);
                mPlayerFragment.setVideoMode(false);
            } else if (assetToPlay instanceof ChannelSchedule) {
                ChannelSchedule newScheduel = (ChannelSchedule) assetToPlay;

                // Video mode is turned off only when going from a live channel to a schedule of a
                // different channel; a schedule of the same channel keeps the current mode.
                if (mPlayingAsset instanceof Channel) {
                    if (!newScheduel.getChannelId().equals(mPlayingAsset.getContentId())) {
                        mPlayerFragment.setVideoMode(false);
                    }
                }

                // A schedule that has already ended plays as catch-up; one still running, or not
                // yet started, plays as a restart. Example: with the current time one millisecond
                // past endTime, the catch-up branch is taken.
                if (System.currentTimeMillis() > newScheduel.getEndTime()) {
                    mPlayerConfiguration = new CatchupPlayerConfiguration(assetToPlay, mAttachedActivity);
                } else {
                    mPlayerConfiguration = new RestartPlayerConfiguration(assetToPlay, mAttachedActivity);
                }
            } else if (assetToPlay instanceof VodItem) {
                mPlayerConfiguration = new VodPlayerConfiguration(assetToPlay, mAttachedActivity);
                // INVISIBLE rather than GONE keeps the button's space in the layout; VOD never
                // shows the video mode button.
                getPlayerView(R.id.btn_video_mode).setVisibility(View.INVISIBLE);
            }
            // The configuration is applied before open(); then the asset is recorded and the
            // loaded flag stays false until the fragment reports the new player loaded.
            mPlayerFragment.setPlayerConfiguration(mPlayerConfiguration);
            mPlayerFragment.open();
            mPlayingAsset = assetToPlay;
            mPlayerLoaded = false;
            setFavouritesPopupContentId(assetToPlay);
        } else {
            // Same URL: a schedule is stopped before it is reopened, while any other asset is
            // reopened directly.
            if (assetToPlay instanceof ChannelSchedule) {
                mPlayerFragment.stop();
                mPlayerFragment.open();
            } else {
                mPlayerFragment.open();
            }
        }
    }
    /**
     * Relies on the player views holding a FullscreenButton under that id; a missing view or one
     * of another type makes this throw.
     */
    private boolean getIsFullscreen(){
        return ((FullscreenButton)getPlayerView(R.id.btn_fullscreen)).mIsFullScreen;
    }
    /**
     * Swaps the URL and applies a restart configuration without the stop and open steps of
     * preloadAsset; mPlayerConfiguration keeps its previous value, so getCurrentSchedule and
     * setFullScreenState still read that older value.
     */
    public void updateAsset(PlayableItem assetToPlay) {
        mPlayerFragment.updatePlayerUrl(assetToPlay.getUrl());
        mPlayerFragment.setPlayerConfiguration(new RestartPlayerConfiguration(assetToPlay, mAttachedActivity));
        mPlayingAsset = assetToPlay;
        setFavouritesPopupContentId(assetToPlay);
    }

    /**
     * Favourites are kept per channel: a schedule uses its channel id, any other asset uses its
     * own content id.
     */
    private void setFavouritesPopupContentId(PlayableItem assetToPlay) {
        if (mFavouritesPopupView != null) {
            String assetId = assetToPlay.getContentId();
            String pprogramId = assetToPlay instanceof ChannelSchedule ? ((ChannelSchedule) assetToPlay).getChannelId() : assetId;
            mFavouritesPopupView.setCurrentContentId(pprogramId);
        }
    }

    public PlayableItem getPlayingAsset() {
        return mPlayingAsset;
    }

    /**
     * Reuses a fragment already registered under the tag rather than adding a second, then
     * attaches the listener in both cases. commit() is asynchronous, so a newly added fragment may
     * not have its views right after this returns.
     */
    public void insertPlayer() {
        FragmentManager fm = mAttachedActivity.getSupportFragmentManager();
        mPlayerFragment = (PlayerFragment) fm.findFragmentByTag(PLAYER_TAG);
        if (mPlayerFragment == null) {
            mPlayerFragment = PlayerFragment.newInstance();
            fm.beginTransaction().add(mFragmentHolderId, mPlayerFragment, PLAYER_TAG).commit();
        }
        mPlayerFragment.setPlayerInteractionListener(mListener);
    }

    /**
     * Hidden controls use GONE, and the current fullscreen state is passed along with the
     * visibility.
     */
    public void showHideControls(boolean show) {
        mPlayerFragment.showHideControls(show ? View.VISIBLE : View.GONE, ( getIsFullscreen()));
    }

    public SparseArray<View> getPlayerViews() {
        return mPlayerFragment.getViews();
    }

    /**
     * Builds a full-screen popup with three radio groups for video quality, audio and subtitles.
     * Each radio button's id is set to its index in the track list, so the video and audio
     * listeners can map a checked button back to the raw track string.
     */
    public void showQualityOptions(final Context context) {
        boolean isTablet = Utils.isTablet(mAttachedActivity);
        int height = Utils.getDisplayMetrics(mAttachedActivity).heightPixels;
        LayoutInflater layoutInflater = (LayoutInflater) mAttachedActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View additionalOptions = layoutInflater.inflate(R.layout.options_overlay, null, false);

        // Focusable so it takes input; with a transparent background and outside touches enabled,
        // a tap outside the content can dismiss it.
        final PopupWindow additionalOptionsPopup = new PopupWindow(
                additionalOptions, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        additionalOptionsPopup.setContentView(additionalOptions);
        additionalOptionsPopup.setTouchable(true);
        additionalOptionsPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        additionalOptionsPopup.setOutsideTouchable(true);

        View closeButton = additionalOptions.findViewById(R.id.btn_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                additionalOptionsPopup.dismiss();
            }
        });

        int videoButtonSize = isTablet ? Utils.dpToPx(80, mAttachedActivity) : Utils.dpToPx(80, mAttachedActivity);
        int videoButtonPadding = isTablet ? Utils.dpToPx(30, mAttachedActivity) : Utils.dpToPx(27, mAttachedActivity);
        // Video
        final LinearLayout videoOptionsHolder = (LinearLayout) additionalOptions.findViewById(R.id.ll_video_options_text_holder);
        // Track lists are read from the fragment each time the popup opens, so they match the
        // stream playing at that moment.
        final ArrayList<String> videoOptionStrings = mPlayerFragment.getVideoTracks();
        final RadioGroup videoRadioGroup = new RadioGroup();
        final int trackCount = videoOptionStrings.size();
        for (int i = 0; i < trackCount; i++) {
            View item = LayoutInflater.from(mAttachedActivity).inflate(R.layout.options_overlay_item, videoOptionsHolder, false);
            String configString = videoOptionStrings.get(i);
            // The auto entry keeps its text; other labels depend on the track count. One track
            // shows High. With three tracks, index 1 shows Low and the others High. With more than
            // five, each shows its bitrate in mbps. Otherwise indices 1 to 4 become Low, Medium,
            // High and Max, and index 0 keeps its raw string.
            if (!configString.equals(mAttachedActivity.getString(R.string.label_auto))) {
                if (trackCount == 1) {
                    configString = mAttachedActivity.getString(R.string.label_high);
                } else if (trackCount == 3) {
                    if (i == 1){
                        configString = mAttachedActivity.getString(R.string.label_low);
                    } else {
                        configString = mAttachedActivity.getString(R.string.label_high);
                    }
                } else if (trackCount > 5) {
                    // Expects the track string to start with an integer followed by a space.
                    // Example: "4500000 ..." gives 4500000 / 1000 / 1000 = 4.5, shown as "4.5
                    // mbps"; the format uses the default locale, so the decimal separator can be a
                    // comma.
                    int kbAmount = Integer.parseInt(configString.split(" ")[0]);
                    configString = String.format("%.1f", (float)kbAmount / 1000.0f / 1000.0f)+" mbps";
                } else {
                    switch (i) {
                        case 1:
                            configString = mAttachedActivity.getString(R.string.label_low);
                            break;
                        case 2:
                            configString = mAttachedActivity.getString(R.string.label_medium);
                            break;
                        case 3:
                            configString = mAttachedActivity.getString(R.string.label_high);
                            break;
                        case 4:
                            configString = mAttachedActivity.getString(R.string.label_max);
                            break;
                    }
                }
            }

            RadioButton button = (RadioButton) item.findViewById(R.id.rb_option);
            // The index becomes the view id, and the listener uses it to look up the original
            // track string; the label text is for display only.
            button.setId(i);
            ((TextView)item.findViewById(R.id.tv_title)).setText(configString);
            if (i == mPlayerFragment.getSelectedVideoTrack()) {
                button.setChecked(true);
            }
            videoRadioGroup.addRadioButton(button);
            // On selection, the raw track string and not the display label goes to the fragment
            // and to the settings log.
            videoRadioGroup.setCheckedListener(new RadioGroup.RadioCheckedListener() {
                @Override
                public void onButtonChecked(RadioButton button) {
                    ((ToolbarPlayerActivity) mAttachedActivity).setFireBaseAnalytics("click_video_quality", "13");
                    Log.d("Options", "Selecting: " + videoOptionStrings.get(button.getId()));
                    LoggingUtils.logSettings((ToolbarPlayerActivity) mAttachedActivity, "displayFormat", videoOptionStrings.get(button.getId()));
                    mPlayerFragment.changeVideoTrack(videoOptionStrings.get(button.getId()));
                }
            });

            videoOptionsHolder.addView(item);
        }

        // Audio
        RadioGroup audioRadioGroup = new RadioGroup();

        final LinearLayout audioOptionsHolder = (LinearLayout) additionalOptions.findViewById(R.id.ll_audio_options_text_holder);
        final ArrayList<String> audioOptionStrings = mPlayerFragment.getAudioTracks();
        // Audio labels go through getLanguageName, and the fragment's selected audio index decides
        // which button starts checked.
        for (int i = 0; i < audioOptionStrings.size(); i++) {
            View item = LayoutInflater.from(mAttachedActivity).inflate(R.layout.options_overlay_item, audioOptionsHolder, false);
            String configString = audioOptionStrings.get(i);
            configString = getLanguageName(configString);

            RadioButton button = (RadioButton) item.findViewById(R.id.rb_option);
            button.setId(i);
            ((TextView)item.findViewById(R.id.tv_title)).setText(configString);
            if (i == mPlayerFragment.getSelectedAudioTrack()) {
                button.setChecked(true);
            }
            audioRadioGroup.addRadioButton(button);
            audioRadioGroup.setCheckedListener(new RadioGroup.RadioCheckedListener() {
                @Override
                public void onButtonChecked(RadioButton button) {
                    ((ToolbarPlayerActivity) mAttachedActivity).setFireBaseAnalytics("click_audio", "14");
                    mPlayerFragment.changeAudioTrack(audioOptionStrings.get(button.getId()));
                    LoggingUtils.logSettings((ToolbarPlayerActivity) mAttachedActivity, "audioLang", audioOptionStrings.get(button.getId()));
                }
            });

            audioOptionsHolder.addView(item);
        }

        // Subtitles
        RadioGroup subtitleRadioGroup = new RadioGroup();
        final LinearLayout subtitleOptionsHolder = (LinearLayout) additionalOptions.findViewById(R.id.ll_subtitle_options_text_holder);
        ArrayList<String> subtitleOptionStrings = mPlayerFragment.getSubtitleTracks();
        // An Off entry is appended last. It is the one checked whenever the popup opens, and that
        // state is logged each time the popup is built.
        subtitleOptionStrings.add(mAttachedActivity.getString(R.string.label_off));
        for (int i = 0; i < subtitleOptionStrings.size(); i++) {
            View item = LayoutInflater.from(mAttachedActivity).inflate(R.layout.options_overlay_item, subtitleOptionsHolder, false);
            String configString = subtitleOptionStrings.get(i);
            configString = getLanguageName(configString);

            RadioButton button = (RadioButton) item.findViewById(R.id.rb_option);
            button.setId(i);
            ((TextView)item.findViewById(R.id.tv_title)).setText(configString);
            if (i == subtitleOptionStrings.size() - 1) {
                button.setChecked(true);
                LoggingUtils.logSettings((ToolbarPlayerActivity) mAttachedActivity, "subEnabled", mAttachedActivity.getString(R.string.label_off));
            }
            subtitleRadioGroup.addRadioButton(button);

            subtitleOptionsHolder.addView(item);
        }

        // Requires a ToolbarPlayerActivity host. The activity's other option panels are hidden
        // before the popup is centred on its overlay anchor view.
        ToolbarPlayerActivity activity = (ToolbarPlayerActivity) mAttachedActivity;
        activity.showHideAdditionalOptions(false);
        activity.showHideGridAdditionalOptions(false);
        additionalOptionsPopup.showAtLocation(activity.getOverlayAnchorView(), Gravity.CENTER, 0,0);
    }

    /**
     * Turns a track code into a display name. For a hyphenated code, the part before the first
     * hyphen is tried first; if it is not a known language, the second part is tried instead.
     * Example: "en-US" gives "English", while "x-rus" tries "x", finds no match, then gives
     * "Русский".
     */
    private String getLanguageName(String configString) {
        if (configString.contains("-")) {
            String firstPart = configString.split("-")[0];
            String match = matchLanguage(firstPart);
            // matchLanguage returns its argument unchanged when no language matched
            if (firstPart == match) {
                configString = configString.split("-")[1];
                configString = matchLanguage(configString);
            } else {
                configString = match;
            }
        } else {
            configString = matchLanguage(configString);
        }
        return configString;
    }

    /**
     * Case-insensitive match against a fixed set of codes and English names for English, Russian
     * and Ukrainian. An unmatched input comes back as the same String object, which the reference
     * comparison in getLanguageName depends on.
     */
    private String matchLanguage(String configString) {
        switch (configString.toLowerCase()) {
            case "eng":
            case "en":
            case "english":
                configString = "English";
                break;
            case "ru":
            case "rus":
            case "russian":
                configString = "Русский";
                break;
            case "ukr":
            case "ukrainian":
                configString = "Українська";
                break;
        }
        return configString;
    }

    /**
     * Only the favourites popup rebuilds its layouts on a configuration change such as rotation;
     * the player fragment is not touched here.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        if (mFavouritesPopupView != null) {
            mFavouritesPopupView.initLayouts();
        }
    }

    /**
     * The video mode button is visible only in fullscreen and never for VOD; INVISIBLE keeps its
     * layout space. An analytics event is sent only when entering fullscreen, before the fragment
     * is updated.
     */
    public void setFullScreenState(boolean isFullScreen) {
        View videoModeView = getPlayerView(R.id.btn_video_mode);
        if (videoModeView != null) {
            boolean isVod = mPlayerConfiguration != null && mPlayerConfiguration.isVod();
            videoModeView.setVisibility(isFullScreen && !isVod ? View.VISIBLE : View.INVISIBLE);
        }
        if (isFullScreen) {
            ((ToolbarPlayerActivity) mAttachedActivity).setFireBaseAnalytics("click_full_screen_button", "17");
        }
        mPlayerFragment.setFullScreenState(isFullScreen);
    }

    public long getPlayerPosition() {
        return mPlayerFragment.getPlayerPosition();
    }

    public String getPlayingUrl() {
        return mPlayerFragment.getVideoUrl();
    }

    /**
     * Clearing the loaded flag keeps onResume from reopening this stream after the next pause.
     */
    public void stopPlayer() {
        mPlayerFragment.stop();
        mPlayerLoaded = false;
    }

    public void updateVolume() {
        mPlayerFragment.updateVolume();
    }

    public void setProgress(int position, int duration) {
        mPlayerFragment.setProgress(position, duration);
    }

    public boolean isPlayerLoaded() {
        return mPlayerLoaded;
    }

    public boolean isStopped() {
        return mPlayerFragment.getStatus() == VOOSMPType.VO_OSMP_STATUS.VO_OSMP_STATUS_STOPPED;
    }

    public boolean hasBeenPaused() {
        return mIsPaused;
    }

    /**
     * The requested start position goes into the analytics event first; playback starts from it
     * only if the fragment exists.
     */
    public void play(final int position) {
        ((ToolbarPlayerActivity) mAttachedActivity).setFireBaseAnalytics("click_play", String.valueOf(position));
        if (mPlayerFragment != null) {
            mPlayerFragment.play(position);
        }
    }

    /**
     * For a schedule with a saved bookmark above zero, a dialog is shown instead of playing, and
     * its choice re-enters play(int) with the bookmark or with zero. Without such a bookmark, or
     * for other assets, playback starts directly.
     */
    public void play() {
        if (mPlayingAsset instanceof ChannelSchedule) {
            ChannelSchedule schedule = (ChannelSchedule) mPlayingAsset;
            final int position = (int) CatchupBookmarks.getInstance(mAttachedActivity).getBookmarkPosition(schedule.getUri());
            if (position > 0) {
                // show popup
                VodPlayFragment fragment = VodPlayFragment.newInstance();
                fragment.setVodListener(new VodPlayFragment.VodPlayListener() {
                    @Override
                    public void onOptionClicked(int option) {
                        // option 2 resumes from the bookmark, anything else starts over
                        if (option == 2) {
                            play(position);
                        } else {
                            play(0);
                        }
                    }
                });
                Utils.showDialogFragment(fragment, "VodPlayFragment", mAttachedActivity);
                return;
            }
        }

        if (mPlayerFragment != null) {
            mPlayerFragment.play();
        }
    }

    /**
     * SparseArray.get returns null when no view is registered under that id, so callers must allow
     * for null.
     */
    public View getPlayerView(int buttonId) {
        return getPlayerViews().get(buttonId);
    }

    /**
     * The notifications dialog is shown only when no dialog with this tag is already reported as
     * shown.
     */
    public void showNotifications() {
        if (!Utils.dialogFragmentShown(mAttachedActivity, "NotificationsFragment")) {
            Utils.showDialogFragment(NotificationsFragment.newInstance(), "NotificationsFragment",
                    mAttachedActivity);
        }
    }

    /**
     * Implemented by the host activity to receive forwarded player events; the result of
     * onRestartClicked becomes the fragment listener's return value.
     */
    public interface PlayerControlCenterListener {
        void onPlayerLoaded();
        void onOpenComplete();
        void onFullScreenClicked();
        boolean onRestartClicked(int position, int duration);
        void onLiveReached();
        void onLivePaused();
    }
}
