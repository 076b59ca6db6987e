package com.pelratra.v2.ui.player;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import com.pelratra.v2.repository.content.common.EventManager;
import com.pelratra.v2.repository.content.common.EventManagerKt;
import com.pelratra.v2.repository.content.requests.seostat.Event;
import com.pelratra.v2.ui.common.ITabsError;
import com.pelratra.v2.ui.common.OneButtonDialog;
import com.pelratra.v2.ui.common.VpnDialog;
import com.pelratra.v2.ui.epg.EpgFragment;
import com.pelratra.v2.ui.favorites.AddFavoritesPopupBuilder;
import com.pelratra.v2.ui.favorites.AddFavoritesViewState;
import com.pelratra.v2.ui.tabs.TabsActivity;
import com.pelratra.v2.ui.video_asset.Playable;
import com.pelratra.v2.utils.AnalyticsUtil;
import com.pelratra.v2.utils.ExtensionsKt;
import com.pelratra.v2.utils.PreferenceUtil;
import com.pelratra.voliatv.R;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.TimeBar;
import io.reactivex.disposables.Disposable;

/**
 * Hosts the ExoPlayer view and its overlay controls. Most handlers branch on videoType, which
 * takes "VOD", "TV_SERIES", "CHANNEL", "CATCHUP" or "LIVE_CATCHUP" as shown in this file.
 */
public class ExoplayerFragment extends Fragment implements ITabsError, OneButtonDialog.Callback,
    VpnDialog.VpnDialogListener {
  private ConstraintLayout constraintLayout;
  private TextView videoName;
  private TextView videoInfo;
  private LinearLayout settingsContainer;
  private ImageView playerBack;
  private ImageView favorites;
  private ImageView more;
  private DefaultTimeBar seekBar;
  private TextView exoPosition;
  private TextView exoPositionLive;
  private TextView exoDuration;
  private TextView exoDurationLive;
  private TextView rwdLabel;
  private TextView fwdLabel;
  private ImageView rwd;
  private ImageView prev;
  private ImageView playPauseButton;
  private ImageView next;
  private ImageView fwd;
  private TextView playerAlertMessage;
  private ImageView tv;
  private ImageView programs;
  private ImageView lock;
  private ImageView fullscreen;
  private SeekBar seekBarLive;
  private PlayerView playerView;
  private TextView advert_goto;
  private ImageView advert_pict;
  private TextView advert_wait;
  private ImageView errorBg;
  private Group alertGroup;
  private TextView alertTv;
  private ImageView alertTvClose;
  private Group alertGroupButton;
  private TextView alertTvButton;
  private ImageView alertTvButtonClose;
  private TextView alertTvButtonActinBt;
  private Group alertGroupTwoButton;
  private TextView alertTvTwoButton;
  private ImageView alertTvTwoButtonClose;
  private TextView alertTvTwoButtonActionBtFirst;
  private TextView alertTvTwoButtonActionBtSecond;
  private Group alertPinGroup;
  private TextView alertPin;
  private ImageView alertPinClose;
  private EditText alertPinEd1;
  private EditText alertPinEd2;
  private EditText alertPinEd3;
  private EditText alertPinEd4;
  private TextView alertRecoveryPin;
  /**
   * For CHANNEL and CATCHUP, true means the player is laid out inside the EPG and false means
   * fullscreen. For the other types it only tracks the fullscreen toggle.
   */
  private boolean portrait;
  private boolean fullscreenInEpg;
  private ExoplayerViewModel mViewModel;
  private SimpleExoPlayer mPlayer;
  private EpgFragment.EpgAction epgAction;
  private Disposable disposable;
  /**
   * While true, the lock handler has hidden the navigation and playback controls.
   */
  private boolean locked;
  private String videoType;
  private boolean playerOnPause;
  private boolean inEpg;
  private Playable playable;
  private boolean settingsShown;
  /**
   * Every control handler below does nothing while this is true.
   */
  private boolean disableButtons;
  /**
   * Remembered so that unlocking can bring prev and next back only if they were shown before the
   * lock.
   */
  private boolean prevVisible;
  private boolean nextVisible;
  private boolean videoLoaded;
  private int currentPos;
  private boolean liveInCatchupMode;
  private View clickBlocker;

  // Looks up the player's views and attaches their click listeners and visibility rules.
  private void initUI(View v) {
    clickBlocker = v.findViewById(R.id.click_blocker);
    constraintLayout = v.findViewById(R.id.constraint_layout);
    videoName = v.findViewById(R.id.video_name);
    videoInfo = v.findViewById(R.id.video_info);
    settingsContainer = v.findViewById(R.id.settings_container);
    playerBack = v.findViewById(R.id.player_back);
    favorites = v.findViewById(R.id.favorites);
    more = v.findViewById(R.id.more);
    exoPosition = v.findViewById(R.id.exo_position);
    exoPositionLive = v.findViewById(R.id.exo_position_live);
    exoDuration = v.findViewById(R.id.exo_duration);
    exoDurationLive = v.findViewById(R.id.exo_duration_live);
    rwdLabel = v.findViewById(R.id.rwd_label);
    fwdLabel = v.findViewById(R.id.fwd_label);
    rwd = v.findViewById(R.id.rwd);
    prev = v.findViewById(R.id.prev);
    playPauseButton = v.findViewById(R.id.btn_play_pause);
    next = v.findViewById(R.id.next);
    fwd = v.findViewById(R.id.fwd);
    playerAlertMessage = v.findViewById(R.id.player_alert_message);
    tv = v.findViewById(R.id.tv);
    programs = v.findViewById(R.id.programs);
    lock = v.findViewById(R.id.lock);
    fullscreen = v.findViewById(R.id.fullscreen);
    seekBarLive = v.findViewById(R.id.exo_progress_live);
    playerView = v.findViewById(R.id.player_view);
    exoPosition = v.findViewById(R.id.exo_position);
    exoPositionLive = v.findViewById(R.id.exo_position_live);
    exoDuration = v.findViewById(R.id.exo_duration);
    exoDurationLive = v.findViewById(R.id.exo_duration_live);
    seekBar = v.findViewById(R.id.exo_progress);
    seekBar.setEnabled(true);
    seekBar.addListener(new TimeBar.OnScrubListener() {
      @Override
      public void onScrubStart(TimeBar timeBar, long position) {
        // Logged as a rewind whichever way the user then drags. Scrub move and stop are not
        // tracked.
        Event.PLAYER_PROGRESS_BAR_REWIND.save(null, null, EventManagerKt.getContentTypeForVod(videoType), null);
      }

      @Override
      public void onScrubMove(TimeBar timeBar, long position) {

      }

      @Override
      public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {

      }
    });
    advert_goto = v.findViewById(R.id.advert_goto);
    advert_pict = v.findViewById(R.id.advert_skip);
    advert_wait = v.findViewById(R.id.advert_skip_label);
    errorBg = v.findViewById(R.id.error_bg);
    alertGroup = v.findViewById(R.id.alertGroup);
    alertTv = v.findViewById(R.id.alertTv);
    alertTvClose = v.findViewById(R.id.alertTvClose);
    alertGroupButton = v.findViewById(R.id.alertGroupButton);
    alertTvButton = v.findViewById(R.id.alertTvButton);
    alertTvButtonClose = v.findViewById(R.id.alertTvButtonClose);
    alertTvButtonActinBt = v.findViewById(R.id.alertTvButtonActionBt);
    alertGroupTwoButton = v.findViewById(R.id.alertGroupTwoButton);
    alertTvTwoButton = v.findViewById(R.id.alertTvTwoButton);
    alertTvTwoButtonClose = v.findViewById(R.id.alertTvTwoButtonClose);
    alertTvTwoButtonActionBtFirst = v.findViewById(R.id.alertTvTwoButtonActionBtFirst);
    alertTvTwoButtonActionBtSecond = v.findViewById(R.id.alertTvTwoButtonActionBtSecond);
    alertPinGroup = v.findViewById(R.id.alertPinGroup);
    alertPin = v.findViewById(R.id.alertPin);
    alertPinClose = v.findViewById(R.id.alertPinClose);
    alertPinEd1 = v.findViewById(R.id.alertPinEd1);
    alertPinEd2 = v.findViewById(R.id.alertPinEd2);
    alertPinEd3 = v.findViewById(R.id.alertPinEd3);
    alertPinEd4 = v.findViewById(R.id.alertPinEd4);
    alertRecoveryPin = v.findViewById(R.id.alertRecoveryPin);
    playerBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // For the channel types, back leaves fullscreen and returns to the EPG layout instead of
        // leaving the fragment.
        if (videoType.equals("CHANNEL") || videoType.equals("CATCHUP")) {
          fullScreenDisable();
        } else {
          getLifecycleActivity().getSupportFragmentManager().popBackStack();
        }
      }
    });
    favorites.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // When isPrivate is false, the prompt from showNonPrivateFavorites is shown and no
        // favorite is changed.
        if (!PreferenceUtil.INSTANCE.isPrivate()) {
          ExtensionsKt.showNonPrivateFavorites(ExoplayerFragment.this);
        } else {
          if (videoLoaded && !disableButtons) {
            // VOD and series toggle directly. The channel types open a popup with separate channel
            // and program toggles. Any other videoType throws IllegalStateException, so a new type
            // must be added here.
            switch (videoType) {
              case "VOD":
              case "TV_SERIES": {
                setFavoritesAdded();
                break;
              }
              case "CATCHUP":
              case "CHANNEL":
              case "LIVE_CATCHUP": {
                AddFavoritesPopupBuilder builder = new AddFavoritesPopupBuilder();
                builder.setAnchorView(v).setOnChannelStatusChangedListener(isAdded -> {
                  if (isAdded) {
                    Event.PLAYER_ADD_CHANNEL_TO_FAVORITES.save(null, String.valueOf(playable.getChannelId()), null, null);
                  } else {
                    EventManager.INSTANCE.saveEvent(Event.PLAYER_REMOVE_FROM_FAVORITES);
                  }
                  setFavoritesChannelAdded(isAdded);
                  return true;
                }).setOnProgramStatusChangedListener(isAdded -> {
                  if (isAdded) {
                    Event.PLAYER_ADD_EPG_TO_FAVORITES.save(
                        playable.getEpgVodAssetId(),
                        String.valueOf(playable.getChannelId()),
                        videoType.equals("CHANNEL") ? "LIVE_CATCHUP" : EventManagerKt.getContentTypeForVod(videoType),
                        null);
                  } else {
                    EventManager.INSTANCE.saveEvent(Event.PLAYER_REMOVE_FROM_FAVORITES);
                  }
                  return setFavoritesProgramAdded(isAdded);
                }).setViewState(new AddFavoritesViewState(playable.isFavorites(), playable.getIsFavorite())).showPopup();
                break;
              }
              default:
                throw new IllegalStateException("Unexpected value: " + videoType);
            }
          }
        }
      }
    });
    more.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        EventManager.INSTANCE.saveEvent(Event.PLAYER_SETTINGS);
        // The blocker goes up on every tap, even when the checks below keep the settings closed.
        clickBlocker.setVisibility(View.VISIBLE);
        clickBlockerGoneTimer();
        if (!settingsShown && videoLoaded && !disableButtons) {
          // The metrics are refreshed from the default display before they are read.
          DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
          getLifecycleActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

          int width = displayMetrics.widthPixels;
          int height = displayMetrics.heightPixels;

          ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) settingsContainer.getLayoutParams();
          // The panel height is half the shorter screen side. For example, 1080x2340 gives 540 and
          // 2340x1080 also gives 540.
          if (height > width) {
            layoutParams.height = width / 2;
          } else {
            layoutParams.height = height / 2;
          }
          settingsContainer.setLayoutParams(layoutParams);

          // In portrait on a channel type, the settings open inside the EPG. settingsShown is set
          // only when epgAction exists to open them.
          if ((videoType.equals("CHANNEL") || videoType.equals("CATCHUP")) && portrait) {
            if (epgAction != null) {
              epgAction.openSettingsInEPG();
              settingsShown = true;
            }
          } else {
            if (!portrait) {
              // The tag "EXOPLAYER_SETTINGS" is what the fullscreen handler looks up to remove
              // this fragment. The computed height is passed along so the fragment matches its
              // container.
              getLifecycleActivity().getSupportFragmentManager().beginTransaction()
                  .setCustomAnimations(R.anim.settings_enter, R.anim.settings_exit)
                  .add(R.id.settings_container, ExoplayerSettingsFragment.newInstance(layoutParams.height, ""), "EXOPLAYER_SETTINGS")
                  .commit();
              controllerHider(false);
            }
            settingsShown = true;
          }
          // The orange icon marks the settings as open, and the fullscreen handler resets it to
          // ic_more.
          more.setImageResource(R.drawable.ic_more_orange);
        }
      }
    });
    rwd.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The event is saved before the visibility check, so taps on a hidden button are still
        // counted.
        Event.PLAYER_10_SEC_FB.save(null, null, videoType.equals("CHANNEL") ? "LIVE_CATCHUP" : EventManagerKt.getContentTypeForVod(videoType), null);
        if (rwd.getVisibility() == View.VISIBLE) {
          if (!disableButtons) {
            rewind();
          }
        }
      }
    });
    prev.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A series logs "EPISODE" with no channel id. Every other type logs the channel id as
        // "LIVE_CATCHUP", so playable must be set.
        Event.PLAYER_PREVIOUS_EPISODE.save(null, videoType.equals("TV_SERIES") ? null : String.valueOf(playable.getChannelId()), videoType.equals("TV_SERIES") ? "EPISODE" : "LIVE_CATCHUP", null);
        if (prev.getVisibility() == View.VISIBLE) {
          if (!disableButtons) {
            getPrevious();
          }
        }
      }
    });
    next.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Event.PLAYER_NEXT_EPISODE.save(null, videoType.equals("TV_SERIES") ? null : String.valueOf(playable.getChannelId()), videoType.equals("TV_SERIES") ? "EPISODE" : "LIVE_CATCHUP", null);
        if (!disableButtons) {
          getNext();
        }
      }
    });
    fwd.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Event.PLAYER_10_SEC_FF.save(null, null, videoType.equals("CHANNEL") ? "LIVE_CATCHUP" : EventManagerKt.getContentTypeForVod(videoType), null);
        if (fwd.getVisibility() == View.VISIBLE) {
          if (!disableButtons) {
            forward();
          }
        }
      }
    });
    playPauseButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (playPauseButton.getVisibility() == View.VISIBLE) {
          if (!disableButtons && mPlayer != null) {
            if (mPlayer.isPlaying()) {
              Event.PLAYER_PAUSE.save(null, null, videoType.equals("CHANNEL") ? "LIVE_CATCHUP" : EventManagerKt.getContentTypeForVod(videoType), null);
              // The position is sent in whole seconds. For example, 125400 ms becomes 125.
              checkAvailable("STOP", mPlayer.getCurrentPosition() / 1000);

              mPlayer.setPlayWhenReady(false);
              mPlayer.getPlaybackState();
              playerOnPause = true;
              // Pausing CATCHUP stops the running subscription. Pausing a catchup-capable CHANNEL
              // switches it to live-with-catchup handling.
              if (videoType.equals("CATCHUP")) {
                if (disposable != null) {
                  disposable.dispose();
                }
              } else if (videoType.equals("CHANNEL")) {
                if (playable != null && playable.isCatchup()) {
                  prepareToLiveWithCatchup();
                }
              }
            } else {
              EventManager.INSTANCE.saveEvent(Event.PLAYER_PLAY);
              checkAvailable("RESUME", mPlayer.getCurrentPosition() / 1000);

              if (videoType.equals("CHANNEL")) {
                // Resuming a channel that paused into catchup mode does not simply continue. The
                // player is stopped and the EPG event is requested again, with buttons disabled
                // first so no tap acts on the stopped player.
                if (liveInCatchupMode) {
                  setDisableButtons(true);
                  mPlayer.stop();
                  // The EPG event id must be numeric, or Long.parseLong throws
                  // NumberFormatException.
                  mViewModel.getEpgEvent(Long.parseLong(playable.getEpgEventId()));
                } else {
                  moveSeekBarLive();
                }
              } else if (videoType.equals("CATCHUP")) {
                moveSeekBarLive();
              }
              mPlayer.setPlayWhenReady(true);
              mPlayer.getPlaybackState();
              playerOnPause = false;
              AnalyticsUtil.INSTANCE.eventPlayerStart(getContext());
            }
            playPauseButton.setImageResource(mPlayer.isPlaying() ? R.drawable.ic_pause : R.drawable.ic_play);
          }
        }
      }
    });
    // Locking hides controls and disables fullscreen so it cannot be triggered while hidden.
    // INVISIBLE keeps a view's space so the remaining layout does not shift, while GONE releases
    // it. Unlocking restores the controls per videoType.
    lock.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!disableButtons) {
          if (locked) {
            locked = false;
            lock.setImageResource(R.drawable.ic_unlock);
            playerBack.setVisibility(View.VISIBLE);
            videoName.setVisibility(View.VISIBLE);
            videoInfo.setVisibility(View.VISIBLE);
            favorites.setVisibility(View.VISIBLE);
            more.setVisibility(View.VISIBLE);
            playPauseButton.setVisibility(View.VISIBLE);
            fullscreen.setEnabled(true);
            // For a series, prev and next are only re-enabled here; their visibility is left as it
            // is.
            if (videoType.equals("TV_SERIES")) {
              if (prevVisible) {
                prev.setEnabled(true);
              }
              if (nextVisible) {
                next.setEnabled(true);
              }
              seekBar.setVisibility(View.VISIBLE);
              fwd.setVisibility(View.VISIBLE);
              rwd.setVisibility(View.VISIBLE);
              exoDuration.setVisibility(View.VISIBLE);
              exoPosition.setVisibility(View.VISIBLE);
            }
            if (videoType.equals("VOD")) {
              seekBar.setVisibility(View.VISIBLE);
              fwd.setVisibility(View.VISIBLE);
              rwd.setVisibility(View.VISIBLE);
              exoDuration.setVisibility(View.VISIBLE);
              exoPosition.setVisibility(View.VISIBLE);
            }
            if (videoType.equals("CATCHUP")) {
              seekBarLive.setVisibility(View.INVISIBLE);
              seekBar.setVisibility(View.VISIBLE);
              fullscreen.setVisibility(View.VISIBLE);
              tv.setVisibility(View.VISIBLE);
              programs.setVisibility(View.VISIBLE);
              fwd.setVisibility(View.VISIBLE);
              rwd.setVisibility(View.VISIBLE);
              if (prevVisible) {
                prev.setVisibility(View.VISIBLE);
                prev.setEnabled(true);
              }
              if (nextVisible) {
                next.setVisibility(View.VISIBLE);
                next.setEnabled(true);
              }
              exoPositionLive.setVisibility(View.VISIBLE);
              exoDurationLive.setVisibility(View.VISIBLE);
            }
            if (videoType.equals("CHANNEL")) {
              tv.setVisibility(View.VISIBLE);
              programs.setVisibility(View.VISIBLE);
              seekBarLive.setVisibility(View.VISIBLE);
              exoPositionLive.setVisibility(View.VISIBLE);
              exoDurationLive.setVisibility(View.VISIBLE);
              fullscreen.setVisibility(View.VISIBLE);
              // Rewind, forward and prev return for a channel only when the playable supports
              // catchup. Next is never restored for a channel.
              if (playable.isCatchup()) {
                rwd.setVisibility(View.VISIBLE);
                fwd.setVisibility(View.VISIBLE);
                if (prevVisible) {
                  prev.setVisibility(View.VISIBLE);
                  prev.setEnabled(true);
                }
              }
            }
          } else {
            locked = true;
            lock.setImageResource(R.drawable.ic_locked);
            playerBack.setVisibility(View.GONE);
            videoName.setVisibility(View.GONE);
            videoInfo.setVisibility(View.GONE);
            favorites.setVisibility(View.GONE);
            more.setVisibility(View.GONE);
            playPauseButton.setVisibility(View.INVISIBLE);
            tv.setVisibility(View.GONE);
            programs.setVisibility(View.GONE);
            fullscreen.setVisibility(View.INVISIBLE);
            fullscreen.setEnabled(false);

            if (videoType.equals("TV_SERIES")) {
              prev.setVisibility(View.INVISIBLE);
              hideButtonNext();
              seekBar.setVisibility(View.INVISIBLE);
              fwd.setVisibility(View.INVISIBLE);
              rwd.setVisibility(View.INVISIBLE);
              exoDuration.setVisibility(View.GONE);
              exoPosition.setVisibility(View.GONE);
            }
            if (videoType.equals("VOD")) {
              seekBar.setVisibility(View.INVISIBLE);
              fwd.setVisibility(View.INVISIBLE);
              rwd.setVisibility(View.INVISIBLE);
              exoDuration.setVisibility(View.GONE);
              exoPosition.setVisibility(View.GONE);
            }
            if (videoType.equals("CATCHUP")) {
              seekBar.setVisibility(View.INVISIBLE);
              seekBarLive.setVisibility(View.INVISIBLE);
              fullscreen.setVisibility(View.GONE);
              fwd.setVisibility(View.INVISIBLE);
              rwd.setVisibility(View.INVISIBLE);
              prev.setVisibility(View.INVISIBLE);
              hideButtonNext();
              exoPositionLive.setVisibility(View.GONE);
              exoDurationLive.setVisibility(View.GONE);
            }
            if (videoType.equals("CHANNEL")) {
              tv.setVisibility(View.GONE);
              programs.setVisibility(View.GONE);
              seekBarLive.setVisibility(View.INVISIBLE);
              exoPositionLive.setVisibility(View.GONE);
              exoDurationLive.setVisibility(View.GONE);
              fullscreen.setVisibility(View.GONE);
              if (playable.isCatchup()) {
                rwd.setVisibility(View.INVISIBLE);
                fwd.setVisibility(View.INVISIBLE);
                prev.setVisibility(View.INVISIBLE);
              }
            }
          }
        }
      }
    });
    fullscreen.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Before the video has loaded, fullscreen can only be toggled from landscape.
        if ((videoLoaded || !portrait) && !disableButtons) {

          // Any open settings fragment is removed before the layout changes. settingsShown and the
          // more icon are reset at the end in every branch.
          if (settingsShown) {
            ExoplayerSettingsFragment settingsFragment = (ExoplayerSettingsFragment) getLifecycleActivity().getSupportFragmentManager().findFragmentByTag("EXOPLAYER_SETTINGS");
            if (settingsFragment != null) {
              getLifecycleActivity().getSupportFragmentManager().beginTransaction()
                  .remove(settingsFragment)
                  .commit();
            }
          }
          if (videoType.equals("CHANNEL") || videoType.equals("CATCHUP")) {

            // Going fullscreen from the EPG hides the tab menu and tells epgAction to switch to
            // landscape fullscreen.
            if (portrait) {
              portrait = false;
              fullscreenInEpg = true;
              switchToLandscape();
              recombineUI();
              inEpg = false;
              TabsActivity activity = (TabsActivity) getLifecycleActivity();
              activity.menuVisible(false);
              if (epgAction != null) {
                epgAction.playerToLandscape(true);
                epgAction.setFullscreen(true);
              }
            } else {
              // On tablets with currentPos 3 or 1, leaving fullscreen keeps the landscape layout.
              // Only the flags, the menu and the EPG callbacks return to the non-fullscreen state.
              if (getResources().getBoolean(R.bool.isTablet) && (currentPos == 3 || currentPos == 1)) {
                portrait = true;
                fullscreenInEpg = false;

                switchToLandscape();
                recombineUI();
                inEpg = false;
                TabsActivity activity = (TabsActivity) getLifecycleActivity();
                activity.menuVisible(true);
                if (epgAction != null) {
                  epgAction.playerToLandscape(false);
                  epgAction.setFullscreen(false);
                }
              } else {
                // Leaving fullscreen on a phone returns the player to the portrait EPG layout and
                // shows the menu again.
                inEpg = true;
                portrait = true;
                fullscreenInEpg = false;
                switchToPortait();
                recombineUI();
                TabsActivity activity = (TabsActivity) getLifecycleActivity();
                activity.menuVisible(true);
                if (epgAction != null) {
                  if (inEpg) {
                    epgAction.playerToPortrait();
                  } else {
                    epgAction.playerToLandscape(true);
                  }
                  epgAction.setFullscreen(false);
                }
              }
            }

          } else {
            // For VOD and series, going from portrait to landscape only flips the flag. Leaving
            // landscape releases the player and pops the back stack immediately, so the fragment
            // is gone when this handler returns.
            if (portrait) {
              portrait = false;
            } else {
              portrait = true;
              renullPlayer(false);
              getLifecycleActivity().getSupportFragmentManager().popBackStackImmediate();
            }
          }
          settingsShown = false;
          more.setImageResource(R.drawable.ic_more);
          // The icon is chosen from the portrait value set above, so it reflects the new state.
          fullscreen.setImageResource(portrait ? R.drawable.ic_fullscreen_off : R.drawable.ic_fullscreen);
        }
      }
    });

    // The event is always logged. The channel list opens only while the button is visible,
    // settings are closed, buttons are enabled and epgAction is set.
    tv.setOnClickListener(clickedView -> {
      EventManager.INSTANCE.saveEvent(Event.PLAYER_OPEN_CHANNELS_LIST);
      if (tv.getVisibility() == View.VISIBLE) {
        if (!settingsShown && !disableButtons) {
          if (epgAction != null) {
            epgAction.showTvInPlayer(true);
          }
        }
      }
    });
    // Same gating as the channel list, for the programs list.
    programs.setOnClickListener(clickedView -> {
      EventManager.INSTANCE.saveEvent(Event.PLAYER_OPEN_TV_SHOWS_LIST);
      if (programs.getVisibility() == View.VISIBLE) {
        if (!settingsShown && !disableButtons) {
          if (epgAction != null) {
            epgAction.showProgramsInPlayer(true);
          }
        }
      }
    });
    // The plain alert and the two-button alert only hide themselves and the error background.
    // Playback is not touched.
    alertTvClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        errorBg.setVisibility(View.GONE);
        alertGroup.setVisibility(View.GONE);
      }
    });
    alertTvButtonClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        errorBg.setVisibility(View.GONE);
        alertGroupButton.setVisibility(View.GONE);

        // Closing the one-button alert also leaves the player. VOD and series go through the back
        // button's handler, and the channel types leave fullscreen.
        if (videoType.equals("VOD") || videoType.equals("TV_SERIES")) {
          playerBack.performClick();
        } else {
          portrait = false;
          fullScreenDisable();
        }
      }
    });
    alertTvTwoButtonClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        errorBg.setVisibility(View.GONE);
        alertGroupTwoButton.setVisibility(View.GONE);
      }
    });
    alertTvButtonActinBt.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        errorBg.setVisibility(View.GONE);
        alertGroupButton.setVisibility(View.GONE);
      }
    });
    alertTvTwoButtonActionBtFirst.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        errorBg.setVisibility(View.GONE);
        alertGroupTwoButton.setVisibility(View.GONE);
      }
    });
    alertTvTwoButtonActionBtSecond.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        errorBg.setVisibility(View.GONE);
        alertGroupTwoButton.setVisibility(View.GONE);
      }
    });
    alertPinClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        errorBg.setVisibility(View.GONE);
        alertPinGroup.setVisibility(View.GONE);
      }
    });
    alertRecoveryPin.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
      }
    });
  }

}
