/*
 * Binds the views of the activity_settings_activity_new layout to typed final fields: a drawer
 * root, five linear-layout rows, a navigation view, a content holder and a toolbar. Both inflate
 * methods and direct callers go through bind. bind checks eight ids in order and throws a
 * NullPointerException naming the first missing one, so a binding is only ever built with all
 * fields set. The root must be a DrawerLayout and is kept as both rootView and drawerLayout.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.pelratra.views.widgets.PelratraNavigationView;
import com.pelratra.voliatv.R;

public final class ActivitySettingsActivityNewBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout llLanguageSelect;

  @NonNull
  public final LinearLayout llMenuHolder;

  @NonNull
  public final LinearLayout llParentalControl;

  @NonNull
  public final LinearLayout llServerSettings;

  @NonNull
  public final LinearLayout llTermsConditions;

  @NonNull
  public final PelratraNavigationView navView;

  @NonNull
  public final CoordinatorLayout rlContentHolder;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; bind is the sole caller and passes the cast root twice, as rootView and as
   * drawerLayout.
   */
  private ActivitySettingsActivityNewBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout llLanguageSelect,
      @NonNull LinearLayout llMenuHolder, @NonNull LinearLayout llParentalControl,
      @NonNull LinearLayout llServerSettings, @NonNull LinearLayout llTermsConditions,
      @NonNull PelratraNavigationView navView, @NonNull CoordinatorLayout rlContentHolder,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.llLanguageSelect = llLanguageSelect;
    this.llMenuHolder = llMenuHolder;
    this.llParentalControl = llParentalControl;
    this.llServerSettings = llServerSettings;
    this.llTermsConditions = llTermsConditions;
    this.navView = navView;
    this.rlContentHolder = rlContentHolder;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsActivityNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root has no container layout params until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsActivityNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, so the inflater only uses parent for layout params and
    // returns the layout's own root. With attachToParent true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.activity_settings_activity_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsActivityNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // There is no id lookup for the drawer: the root is cast directly, and a root that is not a
      // DrawerLayout fails here with ClassCastException before any id is checked.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.ll_language_select;
      LinearLayout llLanguageSelect = (LinearLayout) rootView.findViewById(id);
      if (llLanguageSelect == null) {
        break missingId;
      }

      id = R.id.ll_menu_holder;
      LinearLayout llMenuHolder = (LinearLayout) rootView.findViewById(id);
      if (llMenuHolder == null) {
        break missingId;
      }

      id = R.id.ll_parental_control;
      LinearLayout llParentalControl = (LinearLayout) rootView.findViewById(id);
      if (llParentalControl == null) {
        break missingId;
      }

      id = R.id.ll_server_settings;
      LinearLayout llServerSettings = (LinearLayout) rootView.findViewById(id);
      if (llServerSettings == null) {
        break missingId;
      }

      id = R.id.ll_terms_conditions;
      LinearLayout llTermsConditions = (LinearLayout) rootView.findViewById(id);
      if (llTermsConditions == null) {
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

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivitySettingsActivityNewBinding((DrawerLayout) rootView, drawerLayout,
          llLanguageSelect, llMenuHolder, llParentalControl, llServerSettings, llTermsConditions,
          navView, rlContentHolder, toolbar);
    }
    // Reached only through a break. id still holds the lookup that returned null, so if
    // ll_server_settings is absent its resource name is reported and nav_view onward are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
