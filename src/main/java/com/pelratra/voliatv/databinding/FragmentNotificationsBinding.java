/*
 * Binds the fragment_notifications layout to seven views: tvTitle, the noNotifications text,
 * lockIcon, the PelratraRecycler list, the llButtonHolder layout and two buttons. inflate builds
 * the tree and hands its LinearLayout root to bind, which locates those views by id and passes
 * them to the private constructor. A binding is only returned when all seven are present, so its
 * fields never hold null.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.views.widgets.PelratraRecycler;
import com.pelratra.voliatv.R;

/**
 * Each field is final and assigned once; getRoot returns the same LinearLayout that bind received.
 */
public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCheckUncheckAll;

  @NonNull
  public final Button btnDeleteSelected;

  @NonNull
  public final LinearLayout llButtonHolder;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final TextView noNotifications;

  @NonNull
  public final PelratraRecycler rvNotificationsList;

  @NonNull
  public final TextView tvTitle;

  private FragmentNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCheckUncheckAll, @NonNull Button btnDeleteSelected,
      @NonNull LinearLayout llButtonHolder, @NonNull ImageView lockIcon,
      @NonNull TextView noNotifications, @NonNull PelratraRecycler rvNotificationsList,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCheckUncheckAll = btnCheckUncheckAll;
    this.btnDeleteSelected = btnDeleteSelected;
    this.llButtonHolder = llButtonHolder;
    this.lockIcon = lockIcon;
    this.noNotifications = noNotifications;
    this.rvNotificationsList = rvNotificationsList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which leaves placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can create matching layout parameters.
    // addView attaches the root afterwards when asked, and in that case requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If all seven lookups succeed, the return inside the block runs. Any null breaks out with id
    // set to that view; for example, a missing lock_icon leaves id at R.id.lock_icon after three
    // successful lookups.
    missingId: {
      id = R.id.btn_check_uncheck_all;
      Button btnCheckUncheckAll = rootView.findViewById(id);
      if (btnCheckUncheckAll == null) {
        break missingId;
      }

      id = R.id.btn_delete_selected;
      Button btnDeleteSelected = rootView.findViewById(id);
      if (btnDeleteSelected == null) {
        break missingId;
      }

      id = R.id.ll_button_holder;
      LinearLayout llButtonHolder = rootView.findViewById(id);
      if (llButtonHolder == null) {
        break missingId;
      }

      id = R.id.lock_icon;
      ImageView lockIcon = rootView.findViewById(id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.no_notifications;
      TextView noNotifications = rootView.findViewById(id);
      if (noNotifications == null) {
        break missingId;
      }

      id = R.id.rv_notifications_list;
      // findViewById returns its generic type unchecked. A view with this id that is not a
      // PelratraRecycler therefore fails with ClassCastException at this assignment, instead of
      // producing null.
      PelratraRecycler rvNotificationsList = rootView.findViewById(id);
      if (rvNotificationsList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentNotificationsBinding((LinearLayout) rootView, btnCheckUncheckAll,
          btnDeleteSelected, llButtonHolder, lockIcon, noNotifications, rvNotificationsList,
          tvTitle);
    }
    // Only the first missing id is named; the views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
