/*
 * Binds the views of the activity_player layout to typed final fields: a drawer root, two image
 * buttons, a navigation view, a content holder and two relative layouts. Both inflate methods and
 * direct calls converge on bind. bind looks up six ids in order and throws a NullPointerException
 * naming the first missing one, so a returned binding never has a null field.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.pelratra.views.widgets.PelratraNavigationView;
import com.pelratra.voliatv.R;

public final class ActivityPlayerBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnMore;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final PelratraNavigationView navView;

  @NonNull
  public final CoordinatorLayout rlContentHolder;

  @NonNull
  public final RelativeLayout rlToolbarHolder;

  /**
   * Unlike the toolbar fields of the other bindings here, this one is a plain RelativeLayout.
   */
  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Private; bind is the only caller, and it passes the root twice, as rootView and as
   * drawerLayout.
   */
  private ActivityPlayerBinding(@NonNull DrawerLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnMore, @NonNull DrawerLayout drawerLayout,
      @NonNull PelratraNavigationView navView, @NonNull CoordinatorLayout rlContentHolder,
      @NonNull RelativeLayout rlToolbarHolder, @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnMore = btnMore;
    this.drawerLayout = drawerLayout;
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
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is left to addView so the same bind path
    // runs either way, and a null parent with attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = (ImageButton) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_more;
      ImageButton btnMore = (ImageButton) rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      // The drawer is the root itself, cast rather than found. This runs after both buttons were
      // found, so a wrong root type surfaces as ClassCastException only once they exist.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.nav_view;
      PelratraNavigationView navView = (PelratraNavigationView) rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.rl_content_holder;
      CoordinatorLayout rlContentHolder = (CoordinatorLayout) rootView.findViewById(id);
      if (rlContentHolder == null) {
        break missingId;
      }

      id = R.id.rl_toolbar_holder;
      RelativeLayout rlToolbarHolder = (RelativeLayout) rootView.findViewById(id);
      if (rlToolbarHolder == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = (RelativeLayout) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityPlayerBinding((DrawerLayout) rootView, btnBack, btnMore, drawerLayout,
          navView, rlContentHolder, rlToolbarHolder, toolbar);
    }
    // Runs only after a break. id is whatever was assigned last, for example
    // R.id.rl_toolbar_holder when that view is missing, and getResourceName turns it into its full
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
