/*
 * Binds the player-fragment layout to typed fields: an ExoPlayer PlayerView, two FrameLayout
 * containers, a ToLoginView and several plain View overlays under a ConstraintLayout root.
 * Inflating R.layout.e_player_fragment, or binding an existing root, looks up seven children in
 * order. It throws NullPointerException naming the first missing id. The root is not looked up; it
 * is stored both as the private root and as the public main field, so getRoot() and main are the
 * same view.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelratra.v2.ui.views.ToLoginView;
import com.pelratra.voliatv.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class EPlayerFragmentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout main;

  /**
   * Typed as plain View, so the layout may use any view class for this id without breaking the
   * assignment in bind.
   */
  public final View pfCenterHorizontal;

  public final FrameLayout pfHolderContainer;

  public final FrameLayout pfSettingsContainer;

  public final View playerClickBlocker;

  public final ToLoginView playerToLogin;

  public final PlayerView playerView;

  public final View playerVisibilityBlocker;

  private EPlayerFragmentBinding(ConstraintLayout rootView, ConstraintLayout main,
      View pfCenterHorizontal, FrameLayout pfHolderContainer, FrameLayout pfSettingsContainer,
      View playerClickBlocker, ToLoginView playerToLogin, PlayerView playerView,
      View playerVisibilityBlocker) {
    this.rootView = rootView;
    this.main = main;
    this.pfCenterHorizontal = pfCenterHorizontal;
    this.pfHolderContainer = pfHolderContainer;
    this.pfSettingsContainer = pfSettingsContainer;
    this.playerClickBlocker = playerClickBlocker;
    this.playerToLogin = playerToLogin;
    this.playerView = playerView;
    this.playerVisibilityBlocker = playerVisibilityBlocker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView below attaches only on request, and bind still runs afterwards,
    // so a missing child throws with the root already added to the parent.
    View root = inflater.inflate(R.layout.e_player_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EPlayerFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout throws ClassCastException
      // before any missing-id check runs.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.pfCenterHorizontal;
      View pfCenterHorizontal = rootView.findViewById(id);
      if (pfCenterHorizontal == null) {
        break missingId;
      }

      id = R.id.pfHolderContainer;
      FrameLayout pfHolderContainer = rootView.findViewById(id);
      if (pfHolderContainer == null) {
        break missingId;
      }

      id = R.id.pfSettingsContainer;
      FrameLayout pfSettingsContainer = rootView.findViewById(id);
      if (pfSettingsContainer == null) {
        break missingId;
      }

      id = R.id.playerClickBlocker;
      View playerClickBlocker = rootView.findViewById(id);
      if (playerClickBlocker == null) {
        break missingId;
      }

      id = R.id.playerToLogin;
      ToLoginView playerToLogin = rootView.findViewById(id);
      if (playerToLogin == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      // Checked last: if both this and pfHolderContainer are absent, the error names
      // pfHolderContainer, because lookups stop at the first null.
      id = R.id.playerVisibilityBlocker;
      View playerVisibilityBlocker = rootView.findViewById(id);
      if (playerVisibilityBlocker == null) {
        break missingId;
      }

      // rootView and main receive the same object, so layout changes made through either field
      // affect one view.
      return new EPlayerFragmentBinding((ConstraintLayout) rootView, main, pfCenterHorizontal,
          pfHolderContainer, pfSettingsContainer, playerClickBlocker, playerToLogin, playerView,
          playerVisibilityBlocker);
    }
    // Converts the failing id to its resource name for the message; reached only through one of
    // the breaks above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
