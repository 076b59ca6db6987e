/*
 * Binds the fragment_channel_schedules_list layout, rooted at a LinearLayout, to typed fields.
 * Both inflate overloads delegate to bind, which looks up the children once and fails with the
 * first missing ID. Unlike the other children, rlContentHolder is not found by ID but is the root
 * view itself, so two fields refer to the same object.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.views.widgets.PelratraRecycler;
import com.pelratra.voliatv.R;

public final class FragmentChannelSchedulesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  /**
   * Refers to the same object as rootView, since bind assigns the root to both fields.
   */
  @NonNull
  public final LinearLayout rlContentHolder;

  @NonNull
  public final PelratraRecycler rvChannelSchedule;

  @NonNull
  public final TextView tvChannelName;

  private FragmentChannelSchedulesListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnClose, @NonNull LinearLayout rlContentHolder,
      @NonNull PelratraRecycler rvChannelSchedule, @NonNull TextView tvChannelName) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.rlContentHolder = rlContentHolder;
    this.rvChannelSchedule = rvChannelSchedule;
    this.tvChannelName = tvChannelName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelSchedulesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelSchedulesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used here only for layout params; attaching happens explicitly below, so a caller
    // passing attachToParent as true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.fragment_channel_schedules_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelSchedulesListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      // The root doubles as the content holder, with no lookup or null check, so a root that is
      // not a LinearLayout throws ClassCastException here instead of the missing-view exception.
      LinearLayout rlContentHolder = (LinearLayout) rootView;

      id = R.id.rv_channel_schedule;
      PelratraRecycler rvChannelSchedule = rootView.findViewById(id);
      if (rvChannelSchedule == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = rootView.findViewById(id);
      if (tvChannelName == null) {
        break missingId;
      }

      return new FragmentChannelSchedulesListBinding((LinearLayout) rootView, btnClose,
          rlContentHolder, rvChannelSchedule, tvChannelName);
    }
    // id holds the ID of whichever of the three lookups failed; it is never the root's ID, because
    // the root itself is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
