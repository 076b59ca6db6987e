/*
 * Binds the views of the activity_search layout to typed final fields: a drawer root, three
 * carousel views, a tab host with its framework tab ids, a progress bar, a navigation view, a
 * content holder and a toolbar. Inflation through either inflate method and direct binding both
 * end in bind. bind looks up ten ids in a fixed order and throws a NullPointerException naming the
 * first absent one. The root is cast to DrawerLayout and stored as both rootView and drawerLayout.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.pelratra.views.widgets.PelratraCarouselView;
import com.pelratra.views.widgets.PelratraNavigationView;
import com.pelratra.voliatv.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final PelratraCarouselView cvCatchup;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final PelratraCarouselView liveListView;

  @NonNull
  public final PelratraNavigationView navView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final CoordinatorLayout rlContentHolder;

  @NonNull
  public final TabHost tabHost;

  @NonNull
  public final FrameLayout tabcontent;

  @NonNull
  public final TabWidget tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final PelratraCarouselView vodListView;

  /**
   * Private; the twelve arguments come only from bind, after every lookup has returned non-null.
   */
  private ActivitySearchBinding(@NonNull DrawerLayout rootView,
      @NonNull PelratraCarouselView cvCatchup, @NonNull DrawerLayout drawerLayout,
      @NonNull PelratraCarouselView liveListView, @NonNull PelratraNavigationView navView,
      @NonNull ProgressBar pbLoading, @NonNull CoordinatorLayout rlContentHolder,
      @NonNull TabHost tabHost, @NonNull FrameLayout tabcontent, @NonNull TabWidget tabs,
      @NonNull Toolbar toolbar, @NonNull PelratraCarouselView vodListView) {
    this.rootView = rootView;
    this.cvCatchup = cvCatchup;
    this.drawerLayout = drawerLayout;
    this.liveListView = liveListView;
    this.navView = navView;
    this.pbLoading = pbLoading;
    this.rlContentHolder = rlContentHolder;
    this.tabHost = tabHost;
    this.tabcontent = tabcontent;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.vodListView = vodListView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only shapes the layout params. Attaching is done
    // below and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cv_catchup;
      PelratraCarouselView cvCatchup = (PelratraCarouselView) rootView.findViewById(id);
      if (cvCatchup == null) {
        break missingId;
      }

      // The root doubles as the drawer. Casting it throws ClassCastException if the layout's root
      // is not a DrawerLayout, after cv_catchup has already been found.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.liveListView;
      PelratraCarouselView liveListView = (PelratraCarouselView) rootView.findViewById(id);
      if (liveListView == null) {
        break missingId;
      }

      id = R.id.nav_view;
      PelratraNavigationView navView = (PelratraNavigationView) rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = (ProgressBar) rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rl_content_holder;
      CoordinatorLayout rlContentHolder = (CoordinatorLayout) rootView.findViewById(id);
      if (rlContentHolder == null) {
        break missingId;
      }

      id = R.id.tabHost;
      TabHost tabHost = (TabHost) rootView.findViewById(id);
      if (tabHost == null) {
        break missingId;
      }

      // tabcontent and tabs use the platform ids that TabHost.setup looks up, so they come from
      // android.R rather than the app's R. If either is missing, the message names the android
      // entry.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = (FrameLayout) rootView.findViewById(id);
      if (tabcontent == null) {
        break missingId;
      }

      id = android.R.id.tabs;
      TabWidget tabs = (TabWidget) rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vodListView;
      PelratraCarouselView vodListView = (PelratraCarouselView) rootView.findViewById(id);
      if (vodListView == null) {
        break missingId;
      }

      // Argument order matches the constructor, not the lookup order; drawerLayout is the same
      // object as the first argument.
      return new ActivitySearchBinding((DrawerLayout) rootView, cvCatchup, drawerLayout,
          liveListView, navView, pbLoading, rlContentHolder, tabHost, tabcontent, tabs, toolbar,
          vodListView);
    }
    // Reached only by a break. id holds the failed lookup, so with no vodListView the message ends
    // with its resource name, while all nine earlier views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
