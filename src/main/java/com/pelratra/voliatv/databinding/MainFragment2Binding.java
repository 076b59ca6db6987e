/*
 * Wraps the inflated main_fragment2 layout so callers reach its views through typed final fields
 * instead of repeated lookups. Both inflate overloads inflate the layout without attaching it,
 * optionally add it to the parent, and hand the root to bind. bind finds each required child by ID
 * and builds the instance. A lookup that returns null makes bind throw NullPointerException naming
 * the missing resource, so a constructed binding never holds a null view.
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

public final class MainFragment2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View clickBlocker;

  /**
   * Not looked up by ID: bind assigns the root itself here, so main and getRoot() refer to the
   * same view object.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView mfListRv;

  @NonNull
  public final ImageView mfLogoIv;

  @NonNull
  public final ImageView mfProfileIv;

  @NonNull
  public final ProgressView mfProgressPv;

  @NonNull
  public final ConstraintLayout navigationGroup;

  @NonNull
  public final SwipeRefreshLayout refresh;

  private MainFragment2Binding(@NonNull ConstraintLayout rootView, @NonNull View clickBlocker,
      @NonNull ConstraintLayout main, @NonNull RecyclerView mfListRv, @NonNull ImageView mfLogoIv,
      @NonNull ImageView mfProfileIv, @NonNull ProgressView mfProgressPv,
      @NonNull ConstraintLayout navigationGroup, @NonNull SwipeRefreshLayout refresh) {
    this.rootView = rootView;
    this.clickBlocker = clickBlocker;
    this.main = main;
    this.mfListRv = mfListRv;
    this.mfLogoIv = mfLogoIv;
    this.mfProfileIv = mfProfileIv;
    this.mfProgressPv = mfProgressPv;
    this.navigationGroup = navigationGroup;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragment2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // for the root's layout attributes. It returns the layout root itself rather than the parent,
    // and the add is left to the next step.
    View root = inflater.inflate(R.layout.main_fragment2, parent, false);
    // A true attachToParent requires a non-null parent; the single-argument inflate passes null
    // with false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragment2Binding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every failed lookup breaks out to the throw below, and id is set before each
    // findViewById so it still names the view that was not found.
    missingId: {
      id = R.id.clickBlocker;
      View clickBlocker = rootView.findViewById(id);
      if (clickBlocker == null) {
        break missingId;
      }

      // No lookup or null check is needed here; this is the root cast, which throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.mfListRv;
      RecyclerView mfListRv = (RecyclerView) rootView.findViewById(id);
      if (mfListRv == null) {
        break missingId;
      }

      id = R.id.mf_logo_iv;
      ImageView mfLogoIv = (ImageView) rootView.findViewById(id);
      if (mfLogoIv == null) {
        break missingId;
      }

      id = R.id.mf_profile_iv;
      ImageView mfProfileIv = (ImageView) rootView.findViewById(id);
      if (mfProfileIv == null) {
        break missingId;
      }

      id = R.id.mf_progress_pv;
      ProgressView mfProgressPv = (ProgressView) rootView.findViewById(id);
      if (mfProgressPv == null) {
        break missingId;
      }

      id = R.id.navigationGroup;
      ConstraintLayout navigationGroup = (ConstraintLayout) rootView.findViewById(id);
      if (navigationGroup == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      return new MainFragment2Binding((ConstraintLayout) rootView, clickBlocker, main, mfListRv,
          mfLogoIv, mfProfileIv, mfProgressPv, navigationGroup, refresh);
    }
    // getResourceName turns the integer ID into its package:type/entry name for the message; only
    // the first missing view in check order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
