/*
 * Binds favorites_tab_item, a RelativeLayout root with one required ImageView. bind is the single
 * point where the view tree is checked, and both inflate overloads end there; the one-argument
 * form inflates with no parent and no attachment.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

public final class FavoritesTabItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView tabIcon;

  private FavoritesTabItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView tabIcon) {
    this.rootView = rootView;
    this.tabIcon = tabIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritesTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.favorites_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritesTabItemBinding bind(@NonNull View rootView) {
    int id;
    // If no view with id tab_icon exists under the root, id is set and the break skips the return,
    // leading to the NullPointerException built from the resource name.
    missingId: {
      ImageView tabIcon = rootView.findViewById(R.id.tab_icon);
      if (tabIcon == null) {
        id = R.id.tab_icon;
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException if the view passed to bind has another
      // root type.
      return new FavoritesTabItemBinding((RelativeLayout) rootView, tabIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
