/*
 * Wraps the tabs_activity layout so callers get its root ConstraintLayout and twelve child views
 * as typed final fields instead of repeated lookups. Either inflate overload inflates the layout,
 * adds it to a parent if asked, and passes the root to bind. bind looks up each required id in a
 * fixed order and builds the instance only when every view is found. A missing view ends the
 * lookup at once with a NullPointerException naming that view's resource id, so a partly filled
 * binding is never returned.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * A view binding class for the layout tabs_activity.
 */
@SuppressWarnings("unused")
@AnyThread
public final class TabsActivityBinding implements ViewBinding {
  /**
   * The view hierarchy root corresponding to the <code>root</code> view in the associated layout
   * file.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references together, so alert
   * views can be shown or hidden through this one field.
   */
  @NonNull
  public final Group alertGroup;

  @NonNull
  public final TextView alertTv;

  @NonNull
  public final ImageView alertTvClose;

  @NonNull
  public final BottomNavigationView bottomBnv;

  @NonNull
  public final LinearLayout containerPlayer;

  @NonNull
  public final ImageView errorBg;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final Group preloaderGroupTabs;

  /**
   * The four progress ImageViews are separate fields looked up one by one under progress1 to
   * progress4, not an array, so each must be read by name.
   */
  @NonNull
  public final ImageView progress1;

  @NonNull
  public final ImageView progress2;

  @NonNull
  public final ImageView progress3;

  @NonNull
  public final ImageView progress4;

  /**
   * Private so instances come only from bind, which has already checked that every argument was
   * found; fields are assigned once and never change afterwards.
   */
  private TabsActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Group alertGroup,
      @NonNull TextView alertTv, @NonNull ImageView alertTvClose,
      @NonNull BottomNavigationView bottomBnv, @NonNull LinearLayout containerPlayer,
      @NonNull ImageView errorBg, @NonNull FrameLayout fragmentContainer,
      @NonNull Group preloaderGroupTabs, @NonNull ImageView progress1, @NonNull ImageView progress2,
      @NonNull ImageView progress3, @NonNull ImageView progress4) {
    this.rootView = rootView;
    this.alertGroup = alertGroup;
    this.alertTv = alertTv;
    this.alertTvClose = alertTvClose;
    this.bottomBnv = bottomBnv;
    this.containerPlayer = containerPlayer;
    this.errorBg = errorBg;
    this.fragmentContainer = fragmentContainer;
    this.preloaderGroupTabs = preloaderGroupTabs;
    this.progress1 = progress1;
    this.progress2 = progress2;
    this.progress3 = progress3;
    this.progress4 = progress4;
  }

  /**
   * Returns the same ConstraintLayout that bind received, so the caller can attach or display the
   * whole tree through it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the root gets no layout params from a parent and is
   * returned detached.
   */
  @NonNull
  public static TabsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot forced to false lets the inflater build layout params from
    // the parent without adding the view; adding happens below only on request, so the root is
    // never added twice.
    View root = inflater.inflate(R.layout.tabs_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks twelve ids in field order and stops at the first absent one, so a layout missing both
   * alertTv and progress4 reports only alertTv.
   */
  @NonNull
  public static TabsActivityBinding bind(@NonNull View rootView) {
    // Leaving the missingId block reports the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.alertGroup;
      Group alertGroup = rootView.findViewById(id);
      if (alertGroup == null) {
        break missingId;
      }

      id = R.id.alertTv;
      TextView alertTv = rootView.findViewById(id);
      if (alertTv == null) {
        break missingId;
      }

      id = R.id.alertTvClose;
      ImageView alertTvClose = rootView.findViewById(id);
      if (alertTvClose == null) {
        break missingId;
      }

      id = R.id.bottomBnv;
      BottomNavigationView bottomBnv = rootView.findViewById(id);
      if (bottomBnv == null) {
        break missingId;
      }

      id = R.id.container_player;
      LinearLayout containerPlayer = rootView.findViewById(id);
      if (containerPlayer == null) {
        break missingId;
      }

      id = R.id.error_bg;
      ImageView errorBg = rootView.findViewById(id);
      if (errorBg == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.preloaderGroupTabs;
      Group preloaderGroupTabs = rootView.findViewById(id);
      if (preloaderGroupTabs == null) {
        break missingId;
      }

      id = R.id.progress1;
      ImageView progress1 = rootView.findViewById(id);
      if (progress1 == null) {
        break missingId;
      }

      id = R.id.progress2;
      ImageView progress2 = rootView.findViewById(id);
      if (progress2 == null) {
        break missingId;
      }

      id = R.id.progress3;
      ImageView progress3 = rootView.findViewById(id);
      if (progress3 == null) {
        break missingId;
      }

      id = R.id.progress4;
      ImageView progress4 = rootView.findViewById(id);
      if (progress4 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast assumes the layout root is a
      // ConstraintLayout and throws ClassCastException for any other root type.
      return new TabsActivityBinding((ConstraintLayout) rootView, alertGroup, alertTv, alertTvClose,
          bottomBnv, containerPlayer, errorBg, fragmentContainer, preloaderGroupTabs, progress1,
          progress2, progress3, progress4);
    }
    // id still holds the last value assigned before the break, which is the id whose lookup
    // returned null; getResourceName expands it to the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
