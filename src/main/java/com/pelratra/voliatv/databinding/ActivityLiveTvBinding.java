/*
 * Binds the live TV screen: a DrawerLayout root with a navigation view, a toolbar area with back
 * and more image buttons, a CoordinatorLayout content holder, and an included playlists section
 * that gets its own nested ContentPlaylistsBinding. Both inflate overloads build activity_live_tv
 * and call bind. bind resolves the included section first and wraps it, then looks up the
 * remaining children in order. It stops with a NullPointerException naming the first ID it cannot
 * find.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.pelratra.views.widgets.PelratraNavigationView;
import com.pelratra.voliatv.R;

public final class ActivityLiveTvBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ContentPlaylistsBinding activityContent;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnMore;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * This is the androidx Toolbar; the field named toolbar below is a RelativeLayout, and casting
   * it to Toolbar would fail.
   */
  @NonNull
  public final Toolbar gridToolbar;

  @NonNull
  public final PelratraNavigationView navView;

  @NonNull
  public final CoordinatorLayout rlContentHolder;

  @NonNull
  public final RelativeLayout rlToolbarHolder;

  @NonNull
  public final RelativeLayout toolbar;

  private ActivityLiveTvBinding(@NonNull DrawerLayout rootView,
      @NonNull ContentPlaylistsBinding activityContent, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnMore, @NonNull DrawerLayout drawerLayout,
      @NonNull Toolbar gridToolbar, @NonNull PelratraNavigationView navView,
      @NonNull CoordinatorLayout rlContentHolder, @NonNull RelativeLayout rlToolbarHolder,
      @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.activityContent = activityContent;
    this.btnBack = btnBack;
    this.btnMore = btnMore;
    this.drawerLayout = drawerLayout;
    this.gridToolbar = gridToolbar;
    this.navView = navView;
    this.rlContentHolder = rlContentHolder;
    this.rlToolbarHolder = rlToolbarHolder;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveTvBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root that bind needs. Manual
    // attachment then requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_live_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveTvBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search, so a break leaves it holding the first missing ID.
    missingId: {
      id = R.id.activity_content;
      // The included section is looked up by its ID in this layout and then handed to
      // ContentPlaylistsBinding.bind, so the nested binding is built before any other child is
      // checked.
      View activityContent = rootView.findViewById(id);
      if (activityContent == null) {
        break missingId;
      }
      ContentPlaylistsBinding binding_activityContent = ContentPlaylistsBinding.bind(activityContent);

      id = R.id.btn_back;
      // findViewById casts the match to the declared type, so a view of another class under this
      // ID throws ClassCastException rather than reaching the null check.
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_more;
      ImageButton btnMore = rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      // The root is the drawer, so no search is needed. The cast follows the btn_back and btn_more
      // checks, so a missing button is reported before a wrong root type surfaces as
      // ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.grid_toolbar;
      Toolbar gridToolbar = rootView.findViewById(id);
      if (gridToolbar == null) {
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

      id = R.id.rl_toolbar_holder;
      RelativeLayout rlToolbarHolder = rootView.findViewById(id);
      if (rlToolbarHolder == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as drawerLayout.
      return new ActivityLiveTvBinding((DrawerLayout) rootView, binding_activityContent, btnBack,
          btnMore, drawerLayout, gridToolbar, navView, rlContentHolder, rlToolbarHolder, toolbar);
    }
    // getResourceName yields package:id/entry; a missing grid_toolbar gives a message ending in
    // id/grid_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
