/*
 * Binds the player-controls layout to typed fields so callers reach its views without repeated
 * lookups. Either inflate overload builds the view tree from R.layout.custom_controls_exo and
 * passes the root to bind. bind finds every required child by id in a fixed order and hands them
 * all to the private constructor. If any lookup returns null, bind throws instead of returning a
 * partial object, so every public field of a returned binding is non-null. The root must be a
 * ConstraintLayout, and it is stored twice: as the private root and as the public constraintLayout
 * field.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

public final class CustomControlsExoBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as constraintLayout, since bind passes the root
   * view for both.
   */
  private final ConstraintLayout rootView;

  public final TextView advertGoto;

  public final ImageView advertSkip;

  public final TextView advertSkipLabel;

  public final TextView background;

  public final ImageView btnPlayPause;

  public final ImageView chromecast;

  /**
   * Not looked up by id: bind takes the root itself, so this field and getRoot() refer to one
   * view.
   */
  public final ConstraintLayout constraintLayout;

  public final TextView exoDuration;

  public final TextView exoDurationLive;

  public final TextView exoPosition;

  public final TextView exoPositionLive;

  public final SeekBar exoProgress;

  public final SeekBar exoProgressLive;

  public final ImageView favorites;

  public final ImageView favoritesLand;

  public final ImageView fullscreen;

  public final ImageView fullscreenPort;

  public final ImageView fwd;

  public final TextView fwdLbl;

  public final ImageView lock;

  public final ImageView more;

  public final ImageView moreLand;

  public final CheckBox muteLandCb;

  public final CheckBox muteLandCbPortrait;

  public final ImageView next;

  public final TextView playerAlertMessage;

  public final ImageView playerBack;

  public final ImageView prev;

  public final ImageView programs;

  public final ImageView rwd;

  public final TextView rwdLbl;

  public final ImageView tv;

  public final TextView videoInfo;

  public final TextView videoName;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private CustomControlsExoBinding(ConstraintLayout rootView, TextView advertGoto,
      ImageView advertSkip, TextView advertSkipLabel, TextView background, ImageView btnPlayPause,
      ImageView chromecast, ConstraintLayout constraintLayout, TextView exoDuration,
      TextView exoDurationLive, TextView exoPosition, TextView exoPositionLive, SeekBar exoProgress,
      SeekBar exoProgressLive, ImageView favorites, ImageView favoritesLand, ImageView fullscreen,
      ImageView fullscreenPort, ImageView fwd, TextView fwdLbl, ImageView lock, ImageView more,
      ImageView moreLand, CheckBox muteLandCb, CheckBox muteLandCbPortrait, ImageView next,
      TextView playerAlertMessage, ImageView playerBack, ImageView prev, ImageView programs,
      ImageView rwd, TextView rwdLbl, ImageView tv, TextView videoInfo, TextView videoName) {
    this.rootView = rootView;
    this.advertGoto = advertGoto;
    this.advertSkip = advertSkip;
    this.advertSkipLabel = advertSkipLabel;
    this.background = background;
    this.btnPlayPause = btnPlayPause;
    this.chromecast = chromecast;
    this.constraintLayout = constraintLayout;
    this.exoDuration = exoDuration;
    this.exoDurationLive = exoDurationLive;
    this.exoPosition = exoPosition;
    this.exoPositionLive = exoPositionLive;
    this.exoProgress = exoProgress;
    this.exoProgressLive = exoProgressLive;
    this.favorites = favorites;
    this.favoritesLand = favoritesLand;
    this.fullscreen = fullscreen;
    this.fullscreenPort = fullscreenPort;
    this.fwd = fwd;
    this.fwdLbl = fwdLbl;
    this.lock = lock;
    this.more = more;
    this.moreLand = moreLand;
    this.muteLandCb = muteLandCb;
    this.muteLandCbPortrait = muteLandCbPortrait;
    this.next = next;
    this.playerAlertMessage = playerAlertMessage;
    this.playerBack = playerBack;
    this.prev = prev;
    this.programs = programs;
    this.rwd = rwd;
    this.rwdLbl = rwdLbl;
    this.tv = tv;
    this.videoInfo = videoInfo;
    this.videoName = videoName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomControlsExoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's own
    // layout attributes are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomControlsExoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the parent is used only to generate layout params, and
    // attaching is left to addView below. A true attachToParent with a null parent fails at
    // addView with a NullPointerException, so callers must pass a parent in that case.
    View root = inflater.inflate(R.layout.custom_controls_exo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child still throws even though the root has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static CustomControlsExoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported below.
    int id;
    // Each break leaves the labelled block with id still holding the id that failed, and control
    // falls through to the throw; only the return inside the block skips it.
    missingId: {
      id = R.id.advert_goto;
      TextView advertGoto = rootView.findViewById(id);
      if (advertGoto == null) {
        break missingId;
      }

      id = R.id.advert_skip;
      ImageView advertSkip = rootView.findViewById(id);
      if (advertSkip == null) {
        break missingId;
      }

      id = R.id.advert_skip_label;
      TextView advertSkipLabel = rootView.findViewById(id);
      if (advertSkipLabel == null) {
        break missingId;
      }

      id = R.id.background;
      TextView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.btn_play_pause;
      ImageView btnPlayPause = rootView.findViewById(id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.chromecast;
      ImageView chromecast = rootView.findViewById(id);
      if (chromecast == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it can never trigger the missing-id path; a
      // root that is not a ConstraintLayout fails here with ClassCastException instead.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // Lookups stop at the first null: if exo_duration and lock were both absent, id is left at
      // R.id.exo_duration and lock is never searched.
      id = R.id.exo_duration;
      TextView exoDuration = rootView.findViewById(id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_duration_live;
      TextView exoDurationLive = rootView.findViewById(id);
      if (exoDurationLive == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = rootView.findViewById(id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_position_live;
      TextView exoPositionLive = rootView.findViewById(id);
      if (exoPositionLive == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      SeekBar exoProgress = rootView.findViewById(id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_progress_live;
      SeekBar exoProgressLive = rootView.findViewById(id);
      if (exoProgressLive == null) {
        break missingId;
      }

      id = R.id.favorites;
      ImageView favorites = rootView.findViewById(id);
      if (favorites == null) {
        break missingId;
      }

      id = R.id.favoritesLand;
      ImageView favoritesLand = rootView.findViewById(id);
      if (favoritesLand == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = rootView.findViewById(id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.fullscreenPort;
      ImageView fullscreenPort = rootView.findViewById(id);
      if (fullscreenPort == null) {
        break missingId;
      }

      id = R.id.fwd;
      ImageView fwd = rootView.findViewById(id);
      if (fwd == null) {
        break missingId;
      }

      id = R.id.fwd_lbl;
      TextView fwdLbl = rootView.findViewById(id);
      if (fwdLbl == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageView lock = rootView.findViewById(id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.moreLand;
      ImageView moreLand = rootView.findViewById(id);
      if (moreLand == null) {
        break missingId;
      }

      id = R.id.muteLandCb;
      CheckBox muteLandCb = rootView.findViewById(id);
      if (muteLandCb == null) {
        break missingId;
      }

      id = R.id.muteLandCbPortrait;
      CheckBox muteLandCbPortrait = rootView.findViewById(id);
      if (muteLandCbPortrait == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.player_alert_message;
      TextView playerAlertMessage = rootView.findViewById(id);
      if (playerAlertMessage == null) {
        break missingId;
      }

      id = R.id.player_back;
      ImageView playerBack = rootView.findViewById(id);
      if (playerBack == null) {
        break missingId;
      }

      id = R.id.prev;
      ImageView prev = rootView.findViewById(id);
      if (prev == null) {
        break missingId;
      }

      id = R.id.programs;
      ImageView programs = rootView.findViewById(id);
      if (programs == null) {
        break missingId;
      }

      id = R.id.rwd;
      ImageView rwd = rootView.findViewById(id);
      if (rwd == null) {
        break missingId;
      }

      id = R.id.rwd_lbl;
      TextView rwdLbl = rootView.findViewById(id);
      if (rwdLbl == null) {
        break missingId;
      }

      id = R.id.tv;
      ImageView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.video_info;
      TextView videoInfo = rootView.findViewById(id);
      if (videoInfo == null) {
        break missingId;
      }

      id = R.id.video_name;
      TextView videoName = rootView.findViewById(id);
      if (videoName == null) {
        break missingId;
      }

      // Reached only after all 33 lookups found a view; the root is passed twice, once as the
      // private root and once as constraintLayout.
      return new CustomControlsExoBinding((ConstraintLayout) rootView, advertGoto, advertSkip,
          advertSkipLabel, background, btnPlayPause, chromecast, constraintLayout, exoDuration,
          exoDurationLive, exoPosition, exoPositionLive, exoProgress, exoProgressLive, favorites,
          favoritesLand, fullscreen, fullscreenPort, fwd, fwdLbl, lock, more, moreLand, muteLandCb,
          muteLandCbPortrait, next, playerAlertMessage, playerBack, prev, programs, rwd, rwdLbl, tv,
          videoInfo, videoName);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // names the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers never receive a binding with an unset field;
    // the message is the fixed prefix followed by that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
