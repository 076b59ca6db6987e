/*
 * Keeps typed references to the twenty-three child views of the fragment_player layout under a
 * RelativeLayout root. These include the project widget types FullscreenButton, MuteImageButton,
 * PlayPauseButton and VerticalSeekBar, and a voSurfaceView. inflate builds the view tree and
 * passes the root to bind. bind resolves every id in a fixed order, stops at the first one absent
 * and throws NullPointerException with that id's resource name. Only bind invokes the private
 * constructor, so every instance has all twenty-three fields set.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.views.widgets.FullscreenButton;
import com.pelratra.views.widgets.MuteImageButton;
import com.pelratra.views.widgets.PlayPauseButton;
import com.pelratra.v2.ui.views.VerticalSeekBar;
import com.pelratra.voliatv.R;
import com.telvinex.OSMPUtils.voSurfaceView;

public final class FragmentPlayerBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a RelativeLayout; the cast in bind enforces that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnFullEpg;

  /**
   * The findViewById assignment in bind casts to FullscreenButton, so the element with id
   * btn_fullscreen must be that class or a subclass. The same holds for btnMute and btnPlayPause.
   */
  @NonNull
  public final FullscreenButton btnFullscreen;

  @NonNull
  public final ImageButton btnLockScreen;

  @NonNull
  public final MuteImageButton btnMute;

  @NonNull
  public final PlayPauseButton btnPlayPause;

  @NonNull
  public final ImageButton btnRestart;

  @NonNull
  public final ImageButton btnShowFavourites;

  @NonNull
  public final ImageButton btnToggleMenu;

  @NonNull
  public final ImageButton btnVideoMode;

  /**
   * Declared as LinearLayout, so the layout element with id fl_fragment_holder must be a
   * LinearLayout or subclass for bind to succeed.
   */
  @NonNull
  public final LinearLayout flFragmentHolder;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout rlBottomHolder;

  @NonNull
  public final RelativeLayout rlPlayerMenu;

  @NonNull
  public final RelativeLayout rlVolumeHolder;

  @NonNull
  public final SeekBar sbMain;

  /**
   * Typed VerticalSeekBar, separate from sbMain, which is a plain SeekBar. Both are looked up
   * independently.
   */
  @NonNull
  public final VerticalSeekBar sbVolume;

  /**
   * Bound from the id svMain, spelled like the field, while most other ids here are snake_case.
   * Renaming it in the layout needs the matching change in bind.
   */
  @NonNull
  public final voSurfaceView svMain;

  @NonNull
  public final LinearLayout topOverlay;

  @NonNull
  public final TextView tvBeggining;

  @NonNull
  public final TextView tvEnding;

  @NonNull
  public final TextView tvUpperAirTime;

  @NonNull
  public final TextView tvUpperEnding;

  @NonNull
  public final TextView tvVideoFileName;

  /**
   * Arguments are assigned in the same order as the fields. Several neighbours share a type, such
   * as tvEnding and tvUpperEnding, so swapping two of them in the call from bind would compile yet
   * bind the wrong views.
   */
  private FragmentPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnFullEpg, @NonNull FullscreenButton btnFullscreen,
      @NonNull ImageButton btnLockScreen, @NonNull MuteImageButton btnMute,
      @NonNull PlayPauseButton btnPlayPause, @NonNull ImageButton btnRestart,
      @NonNull ImageButton btnShowFavourites, @NonNull ImageButton btnToggleMenu,
      @NonNull ImageButton btnVideoMode, @NonNull LinearLayout flFragmentHolder,
      @NonNull ProgressBar pbLoading, @NonNull RelativeLayout rlBottomHolder,
      @NonNull RelativeLayout rlPlayerMenu, @NonNull RelativeLayout rlVolumeHolder,
      @NonNull SeekBar sbMain, @NonNull VerticalSeekBar sbVolume, @NonNull voSurfaceView svMain,
      @NonNull LinearLayout topOverlay, @NonNull TextView tvBeggining, @NonNull TextView tvEnding,
      @NonNull TextView tvUpperAirTime, @NonNull TextView tvUpperEnding,
      @NonNull TextView tvVideoFileName) {
    this.rootView = rootView;
    this.btnFullEpg = btnFullEpg;
    this.btnFullscreen = btnFullscreen;
    this.btnLockScreen = btnLockScreen;
    this.btnMute = btnMute;
    this.btnPlayPause = btnPlayPause;
    this.btnRestart = btnRestart;
    this.btnShowFavourites = btnShowFavourites;
    this.btnToggleMenu = btnToggleMenu;
    this.btnVideoMode = btnVideoMode;
    this.flFragmentHolder = flFragmentHolder;
    this.pbLoading = pbLoading;
    this.rlBottomHolder = rlBottomHolder;
    this.rlPlayerMenu = rlPlayerMenu;
    this.rlVolumeHolder = rlVolumeHolder;
    this.sbMain = sbMain;
    this.sbVolume = sbVolume;
    this.svMain = svMain;
    this.topOverlay = topOverlay;
    this.tvBeggining = tvBeggining;
    this.tvEnding = tvEnding;
    this.tvUpperAirTime = tvUpperAirTime;
    this.tvUpperEnding = tvUpperEnding;
    this.tvVideoFileName = tvVideoFileName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows the View return type of ViewBinding.getRoot to RelativeLayout for callers.
    return rootView;
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent LayoutParams and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false and attaches below, so the inflater can still derive LayoutParams
    // from a non-null parent. An attach request with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ids are checked in the order written, the nine buttons first. So a layout missing both
    // btn_mute and sb_volume reports btn_mute, and sb_volume is never checked.
    missingId: {
      id = R.id.btn_full_epg;
      ImageButton btnFullEpg = rootView.findViewById(id);
      if (btnFullEpg == null) {
        break missingId;
      }

      id = R.id.btn_fullscreen;
      FullscreenButton btnFullscreen = rootView.findViewById(id);
      if (btnFullscreen == null) {
        break missingId;
      }

      id = R.id.btn_lock_screen;
      ImageButton btnLockScreen = rootView.findViewById(id);
      if (btnLockScreen == null) {
        break missingId;
      }

      id = R.id.btn_mute;
      MuteImageButton btnMute = rootView.findViewById(id);
      if (btnMute == null) {
        break missingId;
      }

      id = R.id.btn_play_pause;
      PlayPauseButton btnPlayPause = rootView.findViewById(id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.btn_restart;
      ImageButton btnRestart = rootView.findViewById(id);
      if (btnRestart == null) {
        break missingId;
      }

      id = R.id.btn_show_favourites;
      ImageButton btnShowFavourites = rootView.findViewById(id);
      if (btnShowFavourites == null) {
        break missingId;
      }

      id = R.id.btn_toggle_menu;
      ImageButton btnToggleMenu = rootView.findViewById(id);
      if (btnToggleMenu == null) {
        break missingId;
      }

      id = R.id.btn_video_mode;
      ImageButton btnVideoMode = rootView.findViewById(id);
      if (btnVideoMode == null) {
        break missingId;
      }

      id = R.id.fl_fragment_holder;
      LinearLayout flFragmentHolder = rootView.findViewById(id);
      if (flFragmentHolder == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rl_bottom_holder;
      RelativeLayout rlBottomHolder = rootView.findViewById(id);
      if (rlBottomHolder == null) {
        break missingId;
      }

      id = R.id.rl_player_menu;
      RelativeLayout rlPlayerMenu = rootView.findViewById(id);
      if (rlPlayerMenu == null) {
        break missingId;
      }

      id = R.id.rl_volume_holder;
      RelativeLayout rlVolumeHolder = rootView.findViewById(id);
      if (rlVolumeHolder == null) {
        break missingId;
      }

      id = R.id.sb_main;
      SeekBar sbMain = rootView.findViewById(id);
      if (sbMain == null) {
        break missingId;
      }

      id = R.id.sb_volume;
      VerticalSeekBar sbVolume = rootView.findViewById(id);
      if (sbVolume == null) {
        break missingId;
      }

      // Uses the camelCase id svMain; the local must be voSurfaceView, so a different element type
      // under this id fails the cast.
      id = R.id.svMain;
      voSurfaceView svMain = rootView.findViewById(id);
      if (svMain == null) {
        break missingId;
      }

      id = R.id.top_overlay;
      LinearLayout topOverlay = rootView.findViewById(id);
      if (topOverlay == null) {
        break missingId;
      }

      id = R.id.tv_beggining;
      TextView tvBeggining = rootView.findViewById(id);
      if (tvBeggining == null) {
        break missingId;
      }

      id = R.id.tv_ending;
      TextView tvEnding = rootView.findViewById(id);
      if (tvEnding == null) {
        break missingId;
      }

      id = R.id.tv_upper_air_time;
      TextView tvUpperAirTime = rootView.findViewById(id);
      if (tvUpperAirTime == null) {
        break missingId;
      }

      id = R.id.tv_upper_ending;
      TextView tvUpperEnding = rootView.findViewById(id);
      if (tvUpperEnding == null) {
        break missingId;
      }

      id = R.id.tv_video_file_name;
      TextView tvVideoFileName = rootView.findViewById(id);
      if (tvVideoFileName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top element is not a RelativeLayout, even
      // after all children were found.
      return new FragmentPlayerBinding((RelativeLayout) rootView, btnFullEpg, btnFullscreen,
          btnLockScreen, btnMute, btnPlayPause, btnRestart, btnShowFavourites, btnToggleMenu,
          btnVideoMode, flFragmentHolder, pbLoading, rlBottomHolder, rlPlayerMenu, rlVolumeHolder,
          sbMain, sbVolume, svMain, topOverlay, tvBeggining, tvEnding, tvUpperAirTime,
          tvUpperEnding, tvVideoFileName);
    }
    // The name has the form package:id/entry. For example, a missing tv_video_file_name yields a
    // message ending in id/tv_video_file_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
