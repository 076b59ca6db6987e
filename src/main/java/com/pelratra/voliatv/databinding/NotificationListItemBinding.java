/*
 * Holds the views of one notification_list_item row: a check box, a content container and four
 * text views for channel, date, time and title. inflate builds the row detached, adds it to parent
 * when asked, and passes it to bind. bind resolves each child by ID in order and fails with
 * NullPointerException naming the first missing ID.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

public final class NotificationListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox btnCheck;

  @NonNull
  public final LinearLayout notifContent;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private NotificationListItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox btnCheck,
      @NonNull LinearLayout notifContent, @NonNull TextView tvChannel, @NonNull TextView tvDate,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.notifContent = notifContent;
    this.tvChannel = tvChannel;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the row itself; attaching through inflate would
    // return the parent instead, which bind would then treat as the row root.
    View root = inflater.inflate(R.layout.notification_list_item, parent, false);
    // A true value requires a non-null parent; with false the caller is responsible for adding the
    // returned root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationListItemBinding bind(@NonNull View rootView) {
    int id;
    // findViewById searches the root and all its descendants, so these views may sit at any depth;
    // the labeled block exits to the throw on the first null.
    missingId: {
      id = R.id.btn_check;
      CheckBox btnCheck = (CheckBox) rootView.findViewById(id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.notif_content;
      LinearLayout notifContent = (LinearLayout) rootView.findViewById(id);
      if (notifContent == null) {
        break missingId;
      }

      id = R.id.tv_channel;
      TextView tvChannel = (TextView) rootView.findViewById(id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout runs only after every child has been found.
      return new NotificationListItemBinding((LinearLayout) rootView, btnCheck, notifContent,
          tvChannel, tvDate, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
