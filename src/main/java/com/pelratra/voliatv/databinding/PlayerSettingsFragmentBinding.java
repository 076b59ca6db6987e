/*
 * Holds final references to the views of the player settings layout so callers reach them without
 * repeated lookups. Either inflate overload builds the tree from R.layout.player_settings_fragment
 * and passes its root to bind. bind finds each required child by id in a fixed order and throws on
 * the first one that is absent. It constructs the binding only after every lookup has succeeded,
 * so no instance ever has an unset field.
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

public final class PlayerSettingsFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot(). bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View clickBlocker;

  @NonNull
  public final TextView playerSettingsBg;

  @NonNull
  public final ImageView playerSettingsClose;

  @NonNull
  public final TextView playerSettingsLabel;

  @NonNull
  public final TextView playerSettingsLangLabel;

  @NonNull
  public final ImageView playerSettingsLangPict;

  @NonNull
  public final TextView playerSettingsLangValue;

  @NonNull
  public final TextView playerSettingsQualityLabel;

  @NonNull
  public final ImageView playerSettingsQualityPict;

  @NonNull
  public final TextView playerSettingsQualityValue;

  @NonNull
  public final RecyclerView playerSettingsRecyclerView;

  @NonNull
  public final ConstraintLayout settingsScreen;

  /**
   * Not looked up by id: bind stores the root view itself here, so this field and getRoot() return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout settingsScreenMain;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Fields are assigned once and never change.
   */
  private PlayerSettingsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View clickBlocker, @NonNull TextView playerSettingsBg,
      @NonNull ImageView playerSettingsClose, @NonNull TextView playerSettingsLabel,
      @NonNull TextView playerSettingsLangLabel, @NonNull ImageView playerSettingsLangPict,
      @NonNull TextView playerSettingsLangValue, @NonNull TextView playerSettingsQualityLabel,
      @NonNull ImageView playerSettingsQualityPict, @NonNull TextView playerSettingsQualityValue,
      @NonNull RecyclerView playerSettingsRecyclerView, @NonNull ConstraintLayout settingsScreen,
      @NonNull ConstraintLayout settingsScreenMain) {
    this.rootView = rootView;
    this.clickBlocker = clickBlocker;
    this.playerSettingsBg = playerSettingsBg;
    this.playerSettingsClose = playerSettingsClose;
    this.playerSettingsLabel = playerSettingsLabel;
    this.playerSettingsLangLabel = playerSettingsLangLabel;
    this.playerSettingsLangPict = playerSettingsLangPict;
    this.playerSettingsLangValue = playerSettingsLangValue;
    this.playerSettingsQualityLabel = playerSettingsQualityLabel;
    this.playerSettingsQualityPict = playerSettingsQualityPict;
    this.playerSettingsQualityValue = playerSettingsQualityValue;
    this.playerSettingsRecyclerView = playerSettingsRecyclerView;
    this.settingsScreen = settingsScreen;
    this.settingsScreenMain = settingsScreenMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot resolve the root's layout_ attributes against a
    // container. Use the three-argument overload when the root will go into a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from it without
    // attaching. Attachment is done separately so that bind always receives the layout root, not
    // the parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.player_settings_fragment, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerSettingsFragmentBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still names the view that was not found.
    int id;
    // The first null result breaks out of this block, skipping the remaining lookups and the
    // constructor. Only that first missing id is reported.
    missingId: {
      id = R.id.click_blocker;
      // findViewById searches rootView and all its descendants.
      View clickBlocker = rootView.findViewById(id);
      if (clickBlocker == null) {
        break missingId;
      }

      id = R.id.player_settings_bg;
      TextView playerSettingsBg = rootView.findViewById(id);
      if (playerSettingsBg == null) {
        break missingId;
      }

      id = R.id.player_settings_close;
      ImageView playerSettingsClose = rootView.findViewById(id);
      if (playerSettingsClose == null) {
        break missingId;
      }

      id = R.id.player_settings_label;
      TextView playerSettingsLabel = rootView.findViewById(id);
      if (playerSettingsLabel == null) {
        break missingId;
      }

      id = R.id.player_settings_lang_label;
      TextView playerSettingsLangLabel = rootView.findViewById(id);
      if (playerSettingsLangLabel == null) {
        break missingId;
      }

      id = R.id.player_settings_lang_pict;
      ImageView playerSettingsLangPict = rootView.findViewById(id);
      if (playerSettingsLangPict == null) {
        break missingId;
      }

      id = R.id.player_settings_lang_value;
      TextView playerSettingsLangValue = rootView.findViewById(id);
      if (playerSettingsLangValue == null) {
        break missingId;
      }

      id = R.id.player_settings_quality_label;
      TextView playerSettingsQualityLabel = rootView.findViewById(id);
      if (playerSettingsQualityLabel == null) {
        break missingId;
      }

      id = R.id.player_settings_quality_pict;
      ImageView playerSettingsQualityPict = rootView.findViewById(id);
      if (playerSettingsQualityPict == null) {
        break missingId;
      }

      id = R.id.player_settings_quality_value;
      TextView playerSettingsQualityValue = rootView.findViewById(id);
      if (playerSettingsQualityValue == null) {
        break missingId;
      }

      id = R.id.player_settings_recycler_view;
      RecyclerView playerSettingsRecyclerView = rootView.findViewById(id);
      if (playerSettingsRecyclerView == null) {
        break missingId;
      }

      id = R.id.settings_screen;
      ConstraintLayout settingsScreen = rootView.findViewById(id);
      if (settingsScreen == null) {
        break missingId;
      }

      // A cast, not a lookup: a root of another type throws ClassCastException here, even after
      // all twelve children were found.
      ConstraintLayout settingsScreenMain = (ConstraintLayout) rootView;

      return new PlayerSettingsFragmentBinding((ConstraintLayout) rootView, clickBlocker,
          playerSettingsBg, playerSettingsClose, playerSettingsLabel, playerSettingsLangLabel,
          playerSettingsLangPict, playerSettingsLangValue, playerSettingsQualityLabel,
          playerSettingsQualityPict, playerSettingsQualityValue, playerSettingsRecyclerView,
          settingsScreen, settingsScreenMain);
    }
    // Turns the failing numeric id back into its name in the form package:type/entry. For example,
    // a missing close icon gives a name ending in id/player_settings_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
