/*
 * Binds the view_vod_tabs layout, whose root is the custom VodTabsView and which holds one
 * RecyclerView. inflate builds the tree and hands it to bind, which finds the RecyclerView, casts
 * the root and returns the pair.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelratra.v2.ui.views.VodTabsView;
import com.pelratra.voliatv.R;

public final class ViewVodTabsBinding implements ViewBinding {
  /**
   * Typed as VodTabsView so getRoot gives callers the custom view without a cast.
   */
  @NonNull
  private final VodTabsView rootView;

  @NonNull
  public final RecyclerView vvtVodTabsRv;

  private ViewVodTabsBinding(@NonNull VodTabsView rootView, @NonNull RecyclerView vvtVodTabsRv) {
    this.rootView = rootView;
    this.vvtVodTabsRv = vvtVodTabsRv;
  }

  @Override
  @NonNull
  public VodTabsView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVodTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVodTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; attachToParent true needs a non-null parent because
    // addView is called on it below.
    View root = inflater.inflate(R.layout.view_vod_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVodTabsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.vvtVodTabsRv;
      RecyclerView vvtVodTabsRv = rootView.findViewById(id);
      if (vvtVodTabsRv == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a VodTabsView; if the RecyclerView exists but the
      // root is another type, ClassCastException is thrown rather than the missing-view error.
      return new ViewVodTabsBinding((VodTabsView) rootView, vvtVodTabsRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
