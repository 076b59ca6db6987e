/*
 * Binds the views of the fragment_channel_list layout, whose root is a RelativeLayout, to typed
 * final fields so callers reach them without repeated lookups. Callers either inflate the layout
 * through one of the two inflate overloads or pass an already inflated root to bind. Both inflate
 * paths end in bind, which does every lookup once and builds the instance through the private
 * constructor. An instance holds the root and seven child views, and because all fields are final
 * it never changes them after construction.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.views.widgets.PelratraRecycler;
import com.pelratra.views.widgets.EPG;
import com.pelratra.voliatv.R;

public final class FragmentChannelListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnCloseEpg;

  @NonNull
  public final EPG epg;

  @NonNull
  public final LinearLayout llFilterHolder;

  @NonNull
  public final LinearLayout llTimelineHolder;

  @NonNull
  public final PelratraRecycler rvTimeList;

  @NonNull
  public final ImageView tvFilter;

  @NonNull
  public final TextView tvSelectedFilter;

  private FragmentChannelListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnCloseEpg, @NonNull EPG epg, @NonNull LinearLayout llFilterHolder,
      @NonNull LinearLayout llTimelineHolder, @NonNull PelratraRecycler rvTimeList,
      @NonNull ImageView tvFilter, @NonNull TextView tvSelectedFilter) {
    this.rootView = rootView;
    this.btnCloseEpg = btnCloseEpg;
    this.epg = epg;
    this.llFilterHolder = llFilterHolder;
    this.llTimelineHolder = llTimelineHolder;
    this.rvTimeList = rvTimeList;
    this.tvFilter = tvFilter;
    this.tvSelectedFilter = tvSelectedFilter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout params are not resolved
    // against any container and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach and uses parent only to build the root's layout
    // params; attaching is done by addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_channel_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // Every failed lookup breaks out of this labeled block with id still holding the missing
    // view's ID; only when all seven children are found does the return inside leave the method.
    missingId: {
      id = R.id.btn_close_epg;
      ImageButton btnCloseEpg = rootView.findViewById(id);
      if (btnCloseEpg == null) {
        break missingId;
      }

      id = R.id.epg;
      EPG epg = rootView.findViewById(id);
      if (epg == null) {
        break missingId;
      }

      id = R.id.ll_filter_holder;
      LinearLayout llFilterHolder = rootView.findViewById(id);
      if (llFilterHolder == null) {
        break missingId;
      }

      id = R.id.ll_timeline_holder;
      LinearLayout llTimelineHolder = rootView.findViewById(id);
      if (llTimelineHolder == null) {
        break missingId;
      }

      id = R.id.rv_time_list;
      PelratraRecycler rvTimeList = rootView.findViewById(id);
      if (rvTimeList == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      ImageView tvFilter = rootView.findViewById(id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_selected_filter;
      TextView tvSelectedFilter = rootView.findViewById(id);
      if (tvSelectedFilter == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after every child lookup has already passed.
      return new FragmentChannelListBinding((RelativeLayout) rootView, btnCloseEpg, epg,
          llFilterHolder, llTimelineHolder, rvTimeList, tvFilter, tvSelectedFilter);
    }
    // getResourceName turns the numeric ID into its full resource name, in package:type/entry
    // form, so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
