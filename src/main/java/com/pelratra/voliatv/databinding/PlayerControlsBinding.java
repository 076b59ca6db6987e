/*
 * Binds the player_controls layout, whose root is a ConstraintLayout, to one final field per
 * required child, covering labels, image buttons, checkboxes, seek bars, two constraint Groups and
 * a MediaRouteButton. Both inflate overloads build the tree and hand it to bind. bind looks up
 * every child in a fixed order and throws NullPointerException naming the first one absent, so a
 * returned binding never holds a null field. The constraintLayout field is the root itself rather
 * than a looked-up child, so it and getRoot return the same object.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;

import com.pelratra.v2.ui.views.VerticalSeekBar;
import com.pelratra.voliatv.R;

public final class PlayerControlsBinding implements ViewBinding {
  /**
   * The same object is also published as constraintLayout; this private copy is reached through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView advertGoto;

  @NonNull
  public final ImageView advertSkip;

  @NonNull
  public final TextView advertSkipLabel;

  @NonNull
  public final TextView background;

  /**
   * This is not a separate child: bind fills it with the root view, so anything done through it
   * applies to the whole controls layout.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CheckBox crop;

  @NonNull
  public final FrameLayout cropWrapper;

  @NonNull
  public final ImageView favorites;

  @NonNull
  public final TextView fwdLbl;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final ImageView more;

  @NonNull
  public final CheckBox muteLandCb;

  @NonNull
  public final CheckBox mutePortCb;

  @NonNull
  public final ImageView next;

  @NonNull
  public final TextView pcDurationLand;

  @NonNull
  public final TextView pcDurationTv;

  @NonNull
  public final ImageView pcFullscreenIv;

  @NonNull
  public final ImageView pcFullscreenLand;

  /**
   * Typed as plain View, so a view of any class under this id is accepted; bind checks only that
   * it exists.
   */
  @NonNull
  public final View pcFullscreenLandSpace;

  @NonNull
  public final ImageView pcFwdIv;

  /**
   * Expects an androidx.mediarouter MediaRouteButton. A view of another class under this id makes
   * bind throw ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final MediaRouteButton pcMediaRouteButton;

  @NonNull
  public final ImageView pcPlayPauseIv;

  @NonNull
  public final ImageView pcPlayerBack;

  @NonNull
  public final TextView pcPositionLand;

  @NonNull
  public final TextView pcPositionTv;

  @NonNull
  public final SeekBar pcProgressLand;

  @NonNull
  public final SeekBar pcProgressSb;

  @NonNull
  public final ImageView pcRwdIv;

  @NonNull
  public final ImageView prev;

  @NonNull
  public final ImageView programs;

  /**
   * A ConstraintLayout Group is a helper that applies its visibility and elevation to the views it
   * references; it does not contain them.
   */
  @NonNull
  public final Group progressLandGroup;

  @NonNull
  public final Group progressPortraitGroup;

  @NonNull
  public final TextView rwdLbl;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final ImageView tv;

  @NonNull
  public final ImageView unlock;

  /**
   * bind requires both volume and volumeTablet, so each must exist in whichever variant of
   * player_controls the inflater resolves.
   */
  @NonNull
  public final VerticalSeekBar volume;

  @NonNull
  public final VerticalSeekBar volumeTablet;

  /**
   * Private so a binding can only come from bind, after every argument has been checked for null.
   */
  private PlayerControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView advertGoto, @NonNull ImageView advertSkip,
      @NonNull TextView advertSkipLabel, @NonNull TextView background,
      @NonNull ConstraintLayout constraintLayout, @NonNull CheckBox crop,
      @NonNull FrameLayout cropWrapper, @NonNull ImageView favorites, @NonNull TextView fwdLbl,
      @NonNull ImageView lock, @NonNull ImageView more, @NonNull CheckBox muteLandCb,
      @NonNull CheckBox mutePortCb, @NonNull ImageView next, @NonNull TextView pcDurationLand,
      @NonNull TextView pcDurationTv, @NonNull ImageView pcFullscreenIv,
      @NonNull ImageView pcFullscreenLand, @NonNull View pcFullscreenLandSpace,
      @NonNull ImageView pcFwdIv, @NonNull MediaRouteButton pcMediaRouteButton,
      @NonNull ImageView pcPlayPauseIv, @NonNull ImageView pcPlayerBack,
      @NonNull TextView pcPositionLand, @NonNull TextView pcPositionTv,
      @NonNull SeekBar pcProgressLand, @NonNull SeekBar pcProgressSb, @NonNull ImageView pcRwdIv,
      @NonNull ImageView prev, @NonNull ImageView programs, @NonNull Group progressLandGroup,
      @NonNull Group progressPortraitGroup, @NonNull TextView rwdLbl, @NonNull TextView title1,
      @NonNull TextView title2, @NonNull TextView title3, @NonNull ImageView tv,
      @NonNull ImageView unlock, @NonNull VerticalSeekBar volume,
      @NonNull VerticalSeekBar volumeTablet) {
    this.rootView = rootView;
    this.advertGoto = advertGoto;
    this.advertSkip = advertSkip;
    this.advertSkipLabel = advertSkipLabel;
    this.background = background;
    this.constraintLayout = constraintLayout;
    this.crop = crop;
    this.cropWrapper = cropWrapper;
    this.favorites = favorites;
    this.fwdLbl = fwdLbl;
    this.lock = lock;
    this.more = more;
    this.muteLandCb = muteLandCb;
    this.mutePortCb = mutePortCb;
    this.next = next;
    this.pcDurationLand = pcDurationLand;
    this.pcDurationTv = pcDurationTv;
    this.pcFullscreenIv = pcFullscreenIv;
    this.pcFullscreenLand = pcFullscreenLand;
    this.pcFullscreenLandSpace = pcFullscreenLandSpace;
    this.pcFwdIv = pcFwdIv;
    this.pcMediaRouteButton = pcMediaRouteButton;
    this.pcPlayPauseIv = pcPlayPauseIv;
    this.pcPlayerBack = pcPlayerBack;
    this.pcPositionLand = pcPositionLand;
    this.pcPositionTv = pcPositionTv;
    this.pcProgressLand = pcProgressLand;
    this.pcProgressSb = pcProgressSb;
    this.pcRwdIv = pcRwdIv;
    this.prev = prev;
    this.programs = programs;
    this.progressLandGroup = progressLandGroup;
    this.progressPortraitGroup = progressPortraitGroup;
    this.rwdLbl = rwdLbl;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.tv = tv;
    this.unlock = unlock;
    this.volume = volume;
    this.volumeTablet = volumeTablet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is created without
    // container layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the parent only informs layout params.
    // Attaching happens in the explicit addView below, which needs a non-null parent when the flag
    // is true.
    View root = inflater.inflate(R.layout.player_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerControlsBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Every lookup stores its id before calling findViewById, and each miss breaks out of this
    // labelled block. The code after the block therefore always sees the id of the first child not
    // found, and all later lookups are skipped.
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

      // The root is reused for this field instead of being looked up by id. If the layout root is
      // not a ConstraintLayout, this cast throws ClassCastException after the four earlier lookups
      // and before the remaining children are checked.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.crop;
      CheckBox crop = rootView.findViewById(id);
      if (crop == null) {
        break missingId;
      }

      id = R.id.crop_wrapper;
      FrameLayout cropWrapper = rootView.findViewById(id);
      if (cropWrapper == null) {
        break missingId;
      }

      id = R.id.favorites;
      ImageView favorites = rootView.findViewById(id);
      if (favorites == null) {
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

      id = R.id.mute_land_cb;
      CheckBox muteLandCb = rootView.findViewById(id);
      if (muteLandCb == null) {
        break missingId;
      }

      id = R.id.mute_port_cb;
      CheckBox mutePortCb = rootView.findViewById(id);
      if (mutePortCb == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      // pcDurationLand and pcDurationTv are separate required children, as are the matching
      // position and progress pairs. bind demands all of them together, not one set or the other.
      id = R.id.pcDurationLand;
      TextView pcDurationLand = rootView.findViewById(id);
      if (pcDurationLand == null) {
        break missingId;
      }

      id = R.id.pcDurationTv;
      TextView pcDurationTv = rootView.findViewById(id);
      if (pcDurationTv == null) {
        break missingId;
      }

      id = R.id.pcFullscreenIv;
      ImageView pcFullscreenIv = rootView.findViewById(id);
      if (pcFullscreenIv == null) {
        break missingId;
      }

      id = R.id.pcFullscreenLand;
      ImageView pcFullscreenLand = rootView.findViewById(id);
      if (pcFullscreenLand == null) {
        break missingId;
      }

      id = R.id.pcFullscreenLandSpace;
      View pcFullscreenLandSpace = rootView.findViewById(id);
      if (pcFullscreenLandSpace == null) {
        break missingId;
      }

      id = R.id.pcFwdIv;
      ImageView pcFwdIv = rootView.findViewById(id);
      if (pcFwdIv == null) {
        break missingId;
      }

      id = R.id.pcMediaRouteButton;
      MediaRouteButton pcMediaRouteButton = rootView.findViewById(id);
      if (pcMediaRouteButton == null) {
        break missingId;
      }

      id = R.id.pcPlayPauseIv;
      ImageView pcPlayPauseIv = rootView.findViewById(id);
      if (pcPlayPauseIv == null) {
        break missingId;
      }

      id = R.id.pcPlayerBack;
      ImageView pcPlayerBack = rootView.findViewById(id);
      if (pcPlayerBack == null) {
        break missingId;
      }

      id = R.id.pcPositionLand;
      TextView pcPositionLand = rootView.findViewById(id);
      if (pcPositionLand == null) {
        break missingId;
      }

      id = R.id.pcPositionTv;
      TextView pcPositionTv = rootView.findViewById(id);
      if (pcPositionTv == null) {
        break missingId;
      }

      id = R.id.pcProgressLand;
      SeekBar pcProgressLand = rootView.findViewById(id);
      if (pcProgressLand == null) {
        break missingId;
      }

      id = R.id.pcProgressSb;
      SeekBar pcProgressSb = rootView.findViewById(id);
      if (pcProgressSb == null) {
        break missingId;
      }

      id = R.id.pcRwdIv;
      ImageView pcRwdIv = rootView.findViewById(id);
      if (pcRwdIv == null) {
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

      // Both progress Groups are required, so a layout that drops either one fails here with that
      // Group's resource name.
      id = R.id.progressLandGroup;
      Group progressLandGroup = rootView.findViewById(id);
      if (progressLandGroup == null) {
        break missingId;
      }

      id = R.id.progressPortraitGroup;
      Group progressPortraitGroup = rootView.findViewById(id);
      if (progressPortraitGroup == null) {
        break missingId;
      }

      id = R.id.rwd_lbl;
      TextView rwdLbl = rootView.findViewById(id);
      if (rwdLbl == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = rootView.findViewById(id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = rootView.findViewById(id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = rootView.findViewById(id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.tv;
      ImageView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.unlock;
      ImageView unlock = rootView.findViewById(id);
      if (unlock == null) {
        break missingId;
      }

      // VerticalSeekBar is the com.pelratra.v2.ui.views class. A view of another class under
      // volume or volume_tablet throws ClassCastException instead of the missing-view exception.
      id = R.id.volume;
      VerticalSeekBar volume = rootView.findViewById(id);
      if (volume == null) {
        break missingId;
      }

      id = R.id.volume_tablet;
      VerticalSeekBar volumeTablet = rootView.findViewById(id);
      if (volumeTablet == null) {
        break missingId;
      }

      // The root is cast again here, although constraintLayout already holds the same object.
      // Argument order must match the constructor's parameter order exactly, because many
      // parameters share a type and a swapped pair would still compile.
      return new PlayerControlsBinding((ConstraintLayout) rootView, advertGoto, advertSkip,
          advertSkipLabel, background, constraintLayout, crop, cropWrapper, favorites, fwdLbl,
          lock, more, muteLandCb, mutePortCb, next, pcDurationLand, pcDurationTv, pcFullscreenIv,
          pcFullscreenLand, pcFullscreenLandSpace, pcFwdIv, pcMediaRouteButton, pcPlayPauseIv,
          pcPlayerBack, pcPositionLand, pcPositionTv, pcProgressLand, pcProgressSb, pcRwdIv, prev,
          programs, progressLandGroup, progressPortraitGroup, rwdLbl, title1, title2, title3, tv,
          unlock, volume, volumeTablet);
    }
    // For example, if the layout lacked only volume_tablet, bind would pass every earlier lookup
    // and this would report the volume_tablet resource name. getResourceName itself throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
