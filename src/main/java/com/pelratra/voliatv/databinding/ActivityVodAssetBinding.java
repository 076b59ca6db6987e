/*
 * Gives typed, non-null references to the required views of the activity_vod_asset layout, whose
 * root is a DrawerLayout. An instance comes either from inflate, which builds the view tree and
 * passes its root to bind, or from bind alone on a tree that already exists. bind checks every
 * required id in turn and throws on the first one it cannot find, so no instance is ever built
 * with a view missing.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.pelratra.views.widgets.PelratraNavigationView;
import com.pelratra.voliatv.R;

public final class ActivityVodAssetBinding implements ViewBinding {
  @NonNull
  private final androidx.drawerlayout.widget.DrawerLayout rootView;

  @NonNull
  public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout flVodAssetInfoHolder;

  @NonNull
  public final PelratraNavigationView navView;

  @NonNull
  public final CoordinatorLayout rlContentHolder;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  private ActivityVodAssetBinding(@NonNull androidx.drawerlayout.widget.DrawerLayout rootView,
      @NonNull androidx.drawerlayout.widget.DrawerLayout drawerLayout,
      @NonNull FrameLayout flVodAssetInfoHolder, @NonNull PelratraNavigationView navView,
      @NonNull CoordinatorLayout rlContentHolder, @NonNull Toolbar toolbar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.flVodAssetInfoHolder = flVodAssetInfoHolder;
    this.navView = navView;
    this.rlContentHolder = rlContentHolder;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public androidx.drawerlayout.widget.DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVodAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVodAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can make layout params for the root; attaching is
    // always off here and done by the addView below, which throws a NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_vod_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVodAssetBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break out of this labeled block leaves id holding
    // the first missing view's id for the error below.
    missingId: {
      // Cast before any lookup, so a root that is not a DrawerLayout fails with a
      // ClassCastException; the same object later fills both rootView and drawerLayout.
      androidx.drawerlayout.widget.DrawerLayout drawerLayout = (androidx.drawerlayout.widget.DrawerLayout) rootView;

      id = R.id.fl_vod_asset_info_holder;
      FrameLayout flVodAssetInfoHolder = rootView.findViewById(id);
      if (flVodAssetInfoHolder == null) {
        break missingId;
      }

      id = R.id.nav_view;
      PelratraNavigationView navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.rl_content_holder;
      CoordinatorLayout rlContentHolder = rootView.findViewById(id);
      if (rlContentHolder == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityVodAssetBinding((androidx.drawerlayout.widget.DrawerLayout) rootView,
          drawerLayout, flVodAssetInfoHolder, navView, rlContentHolder, toolbar, tvTitle);
    }
    // Resource name in package:type/entry form, for example ending in id/tv_title, so the message
    // names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
