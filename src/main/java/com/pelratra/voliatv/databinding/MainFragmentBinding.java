/*
 * Binds the main_fragment layout's five buttons to typed fields, built either by inflate or by
 * bind on an already inflated root. inflate creates the tree detached, optionally adds it to the
 * parent, then delegates to bind. bind resolves the buttons in a fixed order and throws
 * NullPointerException naming the first one absent.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

public final class MainFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button carousellBt;

  @NonNull
  public final Button profileBt;

  @NonNull
  public final Button showHome;

  @NonNull
  public final Button vodAsset;

  @NonNull
  public final Button vodAssetTvSeries;

  private MainFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button carousellBt,
      @NonNull Button profileBt, @NonNull Button showHome, @NonNull Button vodAsset,
      @NonNull Button vodAssetTvSeries) {
    this.rootView = rootView;
    this.carousellBt = carousellBt;
    this.profileBt = profileBt;
    this.showHome = showHome;
    this.vodAsset = vodAsset;
    this.vodAssetTvSeries = vodAssetTvSeries;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, so the returned View is the layout
    // root rather than the parent, and bind receives the right tree.
    View root = inflater.inflate(R.layout.main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failing check breaks to the throw below with id still holding the ID just searched. For
    // example, if show_home is absent, id is R.id.show_home and vod_asset is never checked.
    missingId: {
      id = R.id.carousell_bt;
      Button carousellBt = (Button) rootView.findViewById(id);
      if (carousellBt == null) {
        break missingId;
      }

      id = R.id.profile_bt;
      Button profileBt = (Button) rootView.findViewById(id);
      if (profileBt == null) {
        break missingId;
      }

      id = R.id.show_home;
      Button showHome = (Button) rootView.findViewById(id);
      if (showHome == null) {
        break missingId;
      }

      id = R.id.vod_asset;
      Button vodAsset = (Button) rootView.findViewById(id);
      if (vodAsset == null) {
        break missingId;
      }

      id = R.id.vod_asset_tv_series;
      Button vodAssetTvSeries = (Button) rootView.findViewById(id);
      if (vodAssetTvSeries == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a ConstraintLayout causes
      // ClassCastException here, after all five buttons were found.
      return new MainFragmentBinding((ConstraintLayout) rootView, carousellBt, profileBt, showHome,
          vodAsset, vodAssetTvSeries);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
