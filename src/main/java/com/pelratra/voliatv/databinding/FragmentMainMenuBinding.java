/*
 * Ties the fragment_main_menu layout to typed view references. inflate builds the view tree and
 * hands its root to bind, which finds the eight buttons and the vodGroup container by id. bind
 * then passes them, with the root cast to FrameLayout, to the private constructor. A binding
 * exists only when every lookup succeeded, so its fields are never null afterwards.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

/**
 * Holds only final view references, set once in the constructor; bind is the only way to create
 * one.
 */
public final class FragmentMainMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button navEpg;

  @NonNull
  public final Button navFootball;

  @NonNull
  public final Button navHelp;

  @NonNull
  public final Button navHome;

  @NonNull
  public final Button navLogout;

  @NonNull
  public final Button navProfile;

  @NonNull
  public final Button navSettings;

  @NonNull
  public final Button navVod;

  @NonNull
  public final LinearLayout vodGroup;

  private FragmentMainMenuBinding(@NonNull FrameLayout rootView, @NonNull Button navEpg,
      @NonNull Button navFootball, @NonNull Button navHelp, @NonNull Button navHome,
      @NonNull Button navLogout, @NonNull Button navProfile, @NonNull Button navSettings,
      @NonNull Button navVod, @NonNull LinearLayout vodGroup) {
    this.rootView = rootView;
    this.navEpg = navEpg;
    this.navFootball = navFootball;
    this.navHelp = navHelp;
    this.navHome = navHome;
    this.navLogout = navLogout;
    this.navProfile = navProfile;
    this.navSettings = navSettings;
    this.navVod = navVod;
    this.vodGroup = vodGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is inflated without a parent's layout parameters and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but false lets it build layout parameters for the parent's
    // type without attaching. addView then attaches the root only on request, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the absent view. If
    // nav_help is missing, nav_epg and nav_football are found, id holds R.id.nav_help and the
    // later lookups are skipped.
    missingId: {
      id = R.id.nav_epg;
      Button navEpg = rootView.findViewById(id);
      if (navEpg == null) {
        break missingId;
      }

      id = R.id.nav_football;
      Button navFootball = rootView.findViewById(id);
      if (navFootball == null) {
        break missingId;
      }

      id = R.id.nav_help;
      Button navHelp = rootView.findViewById(id);
      if (navHelp == null) {
        break missingId;
      }

      id = R.id.nav_home;
      Button navHome = rootView.findViewById(id);
      if (navHome == null) {
        break missingId;
      }

      id = R.id.nav_logout;
      Button navLogout = rootView.findViewById(id);
      if (navLogout == null) {
        break missingId;
      }

      id = R.id.nav_profile;
      Button navProfile = rootView.findViewById(id);
      if (navProfile == null) {
        break missingId;
      }

      id = R.id.nav_settings;
      Button navSettings = rootView.findViewById(id);
      if (navSettings == null) {
        break missingId;
      }

      id = R.id.nav_vod;
      Button navVod = rootView.findViewById(id);
      if (navVod == null) {
        break missingId;
      }

      id = R.id.vod_group;
      LinearLayout vodGroup = rootView.findViewById(id);
      if (vodGroup == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new FragmentMainMenuBinding((FrameLayout) rootView, navEpg, navFootball, navHelp,
          navHome, navLogout, navProfile, navSettings, navVod, vodGroup);
    }
    // Converts the numeric id to its full resource name for the message; only the first missing
    // view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
