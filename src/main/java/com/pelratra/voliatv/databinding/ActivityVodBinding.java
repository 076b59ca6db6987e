/*
 * Gives typed, non-null references to the required views of the activity_vod layout, whose root is
 * a DrawerLayout. inflate builds the tree and always ends in bind, which can also be called on a
 * tree built elsewhere. bind resolves seven child ids in a fixed order and throws a
 * NullPointerException naming the first absent one, so every field of a returned instance is set.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.pelratra.views.widgets.PelratraNavigationView;
import com.pelratra.voliatv.R;

public final class ActivityVodBinding implements ViewBinding {
  @NonNull
  private final androidx.drawerlayout.widget.DrawerLayout rootView;

  /**
   * Same object as rootView: bind casts the one root view for both.
   */
  @NonNull
  public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout flVodAssetInfoHolder;

  @NonNull
  public final PelratraNavigationView navView;

  @NonNull
  public final CoordinatorLayout rlContentHolder;

  @NonNull
  public final LinearLayout rlFragmentHolder;

  @NonNull
  public final RelativeLayout rlMainHolder;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  private ActivityVodBinding(@NonNull androidx.drawerlayout.widget.DrawerLayout rootView,
      @NonNull androidx.drawerlayout.widget.DrawerLayout drawerLayout,
      @NonNull FrameLayout flVodAssetInfoHolder, @NonNull PelratraNavigationView navView,
      @NonNull CoordinatorLayout rlContentHolder, @NonNull LinearLayout rlFragmentHolder,
      @NonNull RelativeLayout rlMainHolder, @NonNull Toolbar toolbar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.flVodAssetInfoHolder = flVodAssetInfoHolder;
    this.navView = navView;
    this.rlContentHolder = rlContentHolder;
    this.rlFragmentHolder = rlFragmentHolder;
    this.rlMainHolder = rlMainHolder;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public androidx.drawerlayout.widget.DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params; the explicit addView then attaches it, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVodBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is exited by break on the first failed lookup; since id is assigned before
    // each findViewById, it then names that view for the message after the block.
    missingId: {
      // A root of any other type throws a ClassCastException here, before any child is looked up.
      androidx.drawerlayout.widget.DrawerLayout drawerLayout = (androidx.drawerlayout.widget.DrawerLayout) rootView;

      id = R.id.fl_vod_asset_info_holder;
      // findViewById returns a generic type, so a view found under this id but of another class
      // throws a ClassCastException on assignment instead of taking the missing-id path.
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

      id = R.id.rl_fragment_holder;
      LinearLayout rlFragmentHolder = rootView.findViewById(id);
      if (rlFragmentHolder == null) {
        break missingId;
      }

      id = R.id.rl_main_holder;
      RelativeLayout rlMainHolder = rootView.findViewById(id);
      if (rlMainHolder == null) {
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

      return new ActivityVodBinding((androidx.drawerlayout.widget.DrawerLayout) rootView, drawerLayout,
          flVodAssetInfoHolder, navView, rlContentHolder, rlFragmentHolder, rlMainHolder, toolbar,
          tvTitle);
    }
    // getResourceName gives the full package:type/entry name, so the message shows which id the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
