/*
 * Binds the views of the activity_parental_control layout to typed final fields: a drawer root
 * holding linear-layout rows, a navigation view, content holders and a toolbar. Callers inflate
 * the layout through either inflate method or hand an already inflated root to bind. Both paths
 * end in bind, which checks seven ids in a fixed order and throws on the first missing one. The
 * root must be a DrawerLayout and is stored twice, as rootView and as drawerLayout.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.pelratra.views.widgets.PelratraNavigationView;
import com.pelratra.voliatv.R;

public final class ActivityParentalControlBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout llChangePin;

  @NonNull
  public final LinearLayout llLockedChannels;

  @NonNull
  public final LinearLayout llMenuHolder;

  @NonNull
  public final PelratraNavigationView navView;

  @NonNull
  public final CoordinatorLayout rlContentHolder;

  @NonNull
  public final RelativeLayout rlFragmentHolder;

  @NonNull
  public final Toolbar toolbar;

  private ActivityParentalControlBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout llChangePin,
      @NonNull LinearLayout llLockedChannels, @NonNull LinearLayout llMenuHolder,
      @NonNull PelratraNavigationView navView, @NonNull CoordinatorLayout rlContentHolder,
      @NonNull RelativeLayout rlFragmentHolder, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.llChangePin = llChangePin;
    this.llLockedChannels = llLockedChannels;
    this.llMenuHolder = llMenuHolder;
    this.navView = navView;
    this.rlContentHolder = rlContentHolder;
    this.rlFragmentHolder = rlFragmentHolder;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParentalControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, so the root carries no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParentalControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses parent for layout params. The
    // add happens below, and attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_parental_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParentalControlBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // There is no lookup for the drawer: the root itself is cast, which throws
      // ClassCastException before any id check if the root is not a DrawerLayout.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.ll_change_pin;
      LinearLayout llChangePin = (LinearLayout) rootView.findViewById(id);
      if (llChangePin == null) {
        break missingId;
      }

      id = R.id.ll_locked_channels;
      LinearLayout llLockedChannels = (LinearLayout) rootView.findViewById(id);
      if (llLockedChannels == null) {
        break missingId;
      }

      id = R.id.ll_menu_holder;
      LinearLayout llMenuHolder = (LinearLayout) rootView.findViewById(id);
      if (llMenuHolder == null) {
        break missingId;
      }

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

      id = R.id.toolbar;
      // The id toolbar must resolve to an appcompat Toolbar here; a view of another class under
      // that id fails the cast instead of reaching the null check.
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityParentalControlBinding((DrawerLayout) rootView, drawerLayout, llChangePin,
          llLockedChannels, llMenuHolder, navView, rlContentHolder, rlFragmentHolder, toolbar);
    }
    // Only reached through a break. id still holds the failed lookup, so if ll_menu_holder is
    // absent the message names it, and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
