/*
 * Binds the views of the player settings screen layout into final fields. The inflate overloads
 * create the tree from R.layout.player_settings_screen_fragment and hand its root to bind. bind
 * looks up five children by id in a fixed order and throws on the first one that is absent. The
 * root must be a ConstraintLayout and is exposed through both getRoot() and
 * constraintSettingScreenLayout.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

public final class PlayerSettingsScreenFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View clickBlocker;

  /**
   * The same object as rootView: bind assigns the root itself here rather than searching by id.
   */
  @NonNull
  public final ConstraintLayout constraintSettingScreenLayout;

  @NonNull
  public final RecyclerView playerSettingsRecyclerScreenView;

  @NonNull
  public final TextView playerSettingsScreenBg;

  @NonNull
  public final ImageView playerSettingsScreenClose;

  @NonNull
  public final TextView playerSettingsScreenLabel;

  /**
   * Private and reached only from bind. The argument order must match that call, since the two
   * TextView parameters could be swapped without a compile error.
   */
  private PlayerSettingsScreenFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View clickBlocker, @NonNull ConstraintLayout constraintSettingScreenLayout,
      @NonNull RecyclerView playerSettingsRecyclerScreenView,
      @NonNull TextView playerSettingsScreenBg, @NonNull ImageView playerSettingsScreenClose,
      @NonNull TextView playerSettingsScreenLabel) {
    this.rootView = rootView;
    this.clickBlocker = clickBlocker;
    this.constraintSettingScreenLayout = constraintSettingScreenLayout;
    this.playerSettingsRecyclerScreenView = playerSettingsRecyclerScreenView;
    this.playerSettingsScreenBg = playerSettingsScreenBg;
    this.playerSettingsScreenClose = playerSettingsScreenClose;
    this.playerSettingsScreenLabel = playerSettingsScreenLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerSettingsScreenFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerSettingsScreenFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attachment happens below, so bind
    // always gets the layout root.
    View root = inflater.inflate(R.layout.player_settings_screen_fragment, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerSettingsScreenFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, which the error path after the block resolves to a
    // name.
    int id;
    missingId: {
      id = R.id.click_blocker;
      View clickBlocker = rootView.findViewById(id);
      if (clickBlocker == null) {
        break missingId;
      }

      // Sits between lookups: a root of the wrong type throws ClassCastException before the later
      // ids are checked, while a missing click_blocker is still reported first.
      ConstraintLayout constraintSettingScreenLayout = (ConstraintLayout) rootView;

      id = R.id.player_settings_recycler_screen_view;
      RecyclerView playerSettingsRecyclerScreenView = rootView.findViewById(id);
      if (playerSettingsRecyclerScreenView == null) {
        break missingId;
      }

      id = R.id.player_settings_screen_bg;
      TextView playerSettingsScreenBg = rootView.findViewById(id);
      if (playerSettingsScreenBg == null) {
        break missingId;
      }

      id = R.id.player_settings_screen_close;
      ImageView playerSettingsScreenClose = rootView.findViewById(id);
      if (playerSettingsScreenClose == null) {
        break missingId;
      }

      id = R.id.player_settings_screen_label;
      TextView playerSettingsScreenLabel = rootView.findViewById(id);
      if (playerSettingsScreenLabel == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view.
      return new PlayerSettingsScreenFragmentBinding((ConstraintLayout) rootView, clickBlocker,
          constraintSettingScreenLayout, playerSettingsRecyclerScreenView, playerSettingsScreenBg,
          playerSettingsScreenClose, playerSettingsScreenLabel);
    }
    // For example, if the background text is absent, id still holds R.id.player_settings_screen_bg
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
