/*
 * Binds vod_fragment, a ConstraintLayout screen with a click blocker, a navigation group, a
 * SwipeRefreshLayout, a RecyclerView list, a profile image and a ProgressView. inflate builds the
 * tree unattached, adds it to the parent if asked, and then calls bind. bind looks up the six
 * children in a set order and builds the binding only when every one is present. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.pelratra.v2.ui.views.ProgressView;
import com.pelratra.voliatv.R;

public final class VodFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View clickBlocker;

  @NonNull
  public final ConstraintLayout navigationGroup;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RecyclerView vfListRv;

  @NonNull
  public final ImageView vfProfileIv;

  @NonNull
  public final ProgressView vfProgressPv;

  private VodFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull View clickBlocker,
      @NonNull ConstraintLayout navigationGroup, @NonNull SwipeRefreshLayout refresh,
      @NonNull RecyclerView vfListRv, @NonNull ImageView vfProfileIv,
      @NonNull ProgressView vfProgressPv) {
    this.rootView = rootView;
    this.clickBlocker = clickBlocker;
    this.navigationGroup = navigationGroup;
    this.refresh = refresh;
    this.vfListRv = vfListRv;
    this.vfProfileIv = vfProfileIv;
    this.vfProgressPv = vfProgressPv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VodFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VodFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.vod_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VodFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The labeled block lets each failed lookup jump with one break to the shared error path below
    // instead of repeating the throw; id always holds the last id tried.
    missingId: {
      id = R.id.clickBlocker;
      View clickBlocker = rootView.findViewById(id);
      if (clickBlocker == null) {
        break missingId;
      }

      id = R.id.navigationGroup;
      ConstraintLayout navigationGroup = rootView.findViewById(id);
      if (navigationGroup == null) {
        break missingId;
      }

      id = R.id.refresh;
      // findViewById's generic result is cast to SwipeRefreshLayout by this assignment, so a
      // different widget under this id fails with ClassCastException rather than the missing-view
      // message.
      SwipeRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.vfListRv;
      RecyclerView vfListRv = rootView.findViewById(id);
      if (vfListRv == null) {
        break missingId;
      }

      id = R.id.vfProfileIv;
      ImageView vfProfileIv = rootView.findViewById(id);
      if (vfProfileIv == null) {
        break missingId;
      }

      id = R.id.vfProgressPv;
      ProgressView vfProgressPv = rootView.findViewById(id);
      if (vfProgressPv == null) {
        break missingId;
      }

      // Every local is non-null here, matching the @NonNull fields; the root cast requires a
      // ConstraintLayout.
      return new VodFragmentBinding((ConstraintLayout) rootView, clickBlocker, navigationGroup,
          refresh, vfListRv, vfProfileIv, vfProgressPv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
