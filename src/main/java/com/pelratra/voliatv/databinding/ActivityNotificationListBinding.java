/*
 * Binds the views of the activity_notification_list layout to typed final fields. Both inflate
 * methods end in bind, and bind can also be called on a root inflated elsewhere. bind looks up
 * each required id in turn and throws on the first absent one, so every binding it builds has all
 * fields non-null.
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

public final class ActivityNotificationListBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageButton btnToggleMenu;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final PelratraNavigationView navView;

  @NonNull
  public final CoordinatorLayout rlContentHolder;

  @NonNull
  public final RelativeLayout rlFragmentHolder;

  /**
   * Private, so instances come only from bind, after all lookups have succeeded.
   */
  private ActivityNotificationListBinding(@NonNull DrawerLayout rootView,
      @NonNull ImageButton btnToggleMenu, @NonNull DrawerLayout drawerLayout,
      @NonNull PelratraNavigationView navView, @NonNull CoordinatorLayout rlContentHolder,
      @NonNull RelativeLayout rlFragmentHolder) {
    this.rootView = rootView;
    this.btnToggleMenu = btnToggleMenu;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
    this.rlContentHolder = rlContentHolder;
    this.rlFragmentHolder = rlFragmentHolder;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // done by the explicit addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_notification_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_toggle_menu;
      ImageButton btnToggleMenu = (ImageButton) rootView.findViewById(id);
      if (btnToggleMenu == null) {
        break missingId;
      }

      // The root is itself the drawer, so it is cast rather than looked up. drawerLayout and
      // rootView are the same object, and a root of another type throws ClassCastException here.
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

      id = R.id.rl_fragment_holder;
      RelativeLayout rlFragmentHolder = (RelativeLayout) rootView.findViewById(id);
      if (rlFragmentHolder == null) {
        break missingId;
      }

      return new ActivityNotificationListBinding((DrawerLayout) rootView, btnToggleMenu,
          drawerLayout, navView, rlContentHolder, rlFragmentHolder);
    }
    // Reached only by a break, with id still set to the lookup that failed. If nav_view is absent,
    // id is R.id.nav_view and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
