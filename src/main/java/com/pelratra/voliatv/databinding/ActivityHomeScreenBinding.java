/*
 * Wraps the home screen layout, whose root is a DrawerLayout, in an object holding typed
 * references to its toolbar, logo image, navigation view, bottom holder and one button. Both
 * inflate overloads build the tree from activity_home_screen and end in bind, and callers with an
 * existing tree can call bind directly. bind resolves every child by ID once, so later access is a
 * plain field read rather than a repeated tree search. It stops with a NullPointerException naming
 * the first ID it cannot find.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.pelratra.views.widgets.PelratraNavigationView;
import com.pelratra.voliatv.R;

public final class ActivityHomeScreenBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final Button btFr;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final PelratraNavigationView navView;

  @NonNull
  public final RelativeLayout rlBottomHolder;

  @NonNull
  public final Toolbar toolbar;

  private ActivityHomeScreenBinding(@NonNull DrawerLayout rootView, @NonNull Button btFr,
      @NonNull DrawerLayout drawerLayout, @NonNull ImageView ivLogo,
      @NonNull PelratraNavigationView navView, @NonNull RelativeLayout rlBottomHolder,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btFr = btFr;
    this.drawerLayout = drawerLayout;
    this.ivLogo = ivLogo;
    this.navView = navView;
    this.rlBottomHolder = rlBottomHolder;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params; attaching by
    // hand below keeps the returned view the layout's own root, whereas an attaching inflate would
    // return the parent. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_home_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break out of this block leaves id
    // holding the first ID that was not found; the lookups run in a fixed order.
    missingId: {
      id = R.id.bt_fr;
      // findViewById searches rootView and its descendants, and the result is cast to the declared
      // type, so a view of another class under this ID throws ClassCastException rather than
      // reaching the null check.
      Button btFr = rootView.findViewById(id);
      if (btFr == null) {
        break missingId;
      }

      // No search is needed because the root itself is the drawer. This cast comes after the bt_fr
      // check, so a missing button is reported before a wrong root type.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.nav_view;
      PelratraNavigationView navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.rl_bottom_holder;
      RelativeLayout rlBottomHolder = rootView.findViewById(id);
      if (rlBottomHolder == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityHomeScreenBinding((DrawerLayout) rootView, btFr, drawerLayout, ivLogo,
          navView, rlBottomHolder, toolbar);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry; for a missing
    // toolbar the message ends in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
