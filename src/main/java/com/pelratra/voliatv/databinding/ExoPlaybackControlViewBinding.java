/*
 * Gives typed, final references to the sixteen child views of the exo_playback_control_view
 * layout, whose root is a ConstraintLayout. inflate builds the tree, optionally attaches it, and
 * hands it to bind. bind finds each child by id in a fixed order and leaves its labeled block at
 * the first absent one. It then throws a NullPointerException with that id's resource name, so
 * every field of a returned binding refers to a view.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

public final class ExoPlaybackControlViewBinding implements ViewBinding {
  /**
   * Holds the view passed to bind; getRoot() returns it, and it is the top of the tree the other
   * fields live under.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverArtImageView;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageButton exoFfwd;

  @NonNull
  public final ImageButton exoNext;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final ImageButton exoPrev;

  @NonNull
  public final View exoProgressPlaceholder;

  @NonNull
  public final ImageButton exoRepeatToggle;

  @NonNull
  public final ImageButton exoRew;

  @NonNull
  public final ImageButton exoShuffle;

  @NonNull
  public final ImageButton exoVr;

  @NonNull
  public final FrameLayout playPause;

  @NonNull
  public final TextView trackSubtitle;

  @NonNull
  public final TextView trackTitle;

  /**
   * Private, so instances come only from bind, once all sixteen lookups have returned views.
   */
  private ExoPlaybackControlViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coverArtImageView, @NonNull TextView exoDuration,
      @NonNull ImageButton exoFfwd, @NonNull ImageButton exoNext, @NonNull ImageButton exoPause,
      @NonNull ImageButton exoPlay, @NonNull TextView exoPosition, @NonNull ImageButton exoPrev,
      @NonNull View exoProgressPlaceholder, @NonNull ImageButton exoRepeatToggle,
      @NonNull ImageButton exoRew, @NonNull ImageButton exoShuffle, @NonNull ImageButton exoVr,
      @NonNull FrameLayout playPause, @NonNull TextView trackSubtitle,
      @NonNull TextView trackTitle) {
    this.rootView = rootView;
    this.coverArtImageView = coverArtImageView;
    this.exoDuration = exoDuration;
    this.exoFfwd = exoFfwd;
    this.exoNext = exoNext;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoPrev = exoPrev;
    this.exoProgressPlaceholder = exoProgressPlaceholder;
    this.exoRepeatToggle = exoRepeatToggle;
    this.exoRew = exoRew;
    this.exoShuffle = exoShuffle;
    this.exoVr = exoVr;
    this.playPause = playPause;
    this.trackSubtitle = trackSubtitle;
    this.trackTitle = trackTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoPlaybackControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes yield no LayoutParams and the
    // view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoPlaybackControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the ConstraintLayout itself; a non-null parent
    // only supplies LayoutParams, and attaching happens just below.
    View root = inflater.inflate(R.layout.exo_playback_control_view, parent, false);
    // When true, parent must be non-null. Binding then runs on a tree already attached, so a
    // missing view throws after the add.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoPlaybackControlViewBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups go in the order below and stop at the first null, so with exo_play and trackTitle
    // both absent, only exo_play is reported.
    missingId: {
      id = R.id.coverArtImageView;
      // findViewById searches rootView and its descendants; a view found under the id but of
      // another class throws ClassCastException on this assignment, not the missing-view error.
      ImageView coverArtImageView = rootView.findViewById(id);
      if (coverArtImageView == null) {
        break missingId;
      }

      id = R.id.exo_duration;
      TextView exoDuration = rootView.findViewById(id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_ffwd;
      ImageButton exoFfwd = rootView.findViewById(id);
      if (exoFfwd == null) {
        break missingId;
      }

      id = R.id.exo_next;
      ImageButton exoNext = rootView.findViewById(id);
      if (exoNext == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      ImageButton exoPause = rootView.findViewById(id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageButton exoPlay = rootView.findViewById(id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = rootView.findViewById(id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_prev;
      ImageButton exoPrev = rootView.findViewById(id);
      if (exoPrev == null) {
        break missingId;
      }

      // Declared as a plain View, so any view class under this id is accepted.
      id = R.id.exo_progress_placeholder;
      View exoProgressPlaceholder = rootView.findViewById(id);
      if (exoProgressPlaceholder == null) {
        break missingId;
      }

      id = R.id.exo_repeat_toggle;
      ImageButton exoRepeatToggle = rootView.findViewById(id);
      if (exoRepeatToggle == null) {
        break missingId;
      }

      id = R.id.exo_rew;
      ImageButton exoRew = rootView.findViewById(id);
      if (exoRew == null) {
        break missingId;
      }

      id = R.id.exo_shuffle;
      ImageButton exoShuffle = rootView.findViewById(id);
      if (exoShuffle == null) {
        break missingId;
      }

      id = R.id.exo_vr;
      ImageButton exoVr = rootView.findViewById(id);
      if (exoVr == null) {
        break missingId;
      }

      // play_pause is a FrameLayout, distinct from the exo_play and exo_pause buttons looked up
      // above.
      id = R.id.play_pause;
      FrameLayout playPause = rootView.findViewById(id);
      if (playPause == null) {
        break missingId;
      }

      id = R.id.trackSubtitle;
      TextView trackSubtitle = rootView.findViewById(id);
      if (trackSubtitle == null) {
        break missingId;
      }

      id = R.id.trackTitle;
      TextView trackTitle = rootView.findViewById(id);
      if (trackTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child was found, so a root of
      // another class throws ClassCastException only when no child is missing.
      return new ExoPlaybackControlViewBinding((ConstraintLayout) rootView, coverArtImageView,
          exoDuration, exoFfwd, exoNext, exoPause, exoPlay, exoPosition, exoPrev,
          exoProgressPlaceholder, exoRepeatToggle, exoRew, exoShuffle, exoVr, playPause,
          trackSubtitle, trackTitle);
    }
    // id keeps the value set just before the failed lookup; getResourceName spells it as
    // package:type/entry, ending in :id/trackTitle when trackTitle was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // This is unchecked, so inflate and bind declare no exception; the message is the fixed prefix
    // followed by that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
