/*
 * Binds fragment_additional_grid_options, a LinearLayout root holding five ImageButtons for
 * devices, notifications, remote control, settings and share. inflate creates the tree and relies
 * on bind, which resolves the buttons by id one after another. bind either returns a binding
 * holding all five or throws an exception naming the first id it could not find.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

public final class FragmentAdditionalGridOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnDevices;

  @NonNull
  public final ImageButton btnNotifications;

  @NonNull
  public final ImageButton btnRemoteControl;

  @NonNull
  public final ImageButton btnSettings;

  @NonNull
  public final ImageButton btnShare;

  private FragmentAdditionalGridOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnDevices, @NonNull ImageButton btnNotifications,
      @NonNull ImageButton btnRemoteControl, @NonNull ImageButton btnSettings,
      @NonNull ImageButton btnShare) {
    this.rootView = rootView;
    this.btnDevices = btnDevices;
    this.btnNotifications = btnNotifications;
    this.btnRemoteControl = btnRemoteControl;
    this.btnSettings = btnSettings;
    this.btnShare = btnShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdditionalGridOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdditionalGridOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that root is the LinearLayout itself. If attachToParent
    // is true, root is added to parent by hand, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_additional_grid_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdditionalGridOptionsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the shared throw after setting id,
    // so there is no separate throw per button. For example, with btn_settings absent, id becomes
    // R.id.btn_settings and btn_share is never looked up.
    missingId: {
      ImageButton btnDevices = rootView.findViewById(R.id.btn_devices);
      if (btnDevices == null) {
        id = R.id.btn_devices;
        break missingId;
      }

      ImageButton btnNotifications = rootView.findViewById(R.id.btn_notifications);
      if (btnNotifications == null) {
        id = R.id.btn_notifications;
        break missingId;
      }

      ImageButton btnRemoteControl = rootView.findViewById(R.id.btn_remote_control);
      if (btnRemoteControl == null) {
        id = R.id.btn_remote_control;
        break missingId;
      }

      ImageButton btnSettings = rootView.findViewById(R.id.btn_settings);
      if (btnSettings == null) {
        id = R.id.btn_settings;
        break missingId;
      }

      ImageButton btnShare = rootView.findViewById(R.id.btn_share);
      if (btnShare == null) {
        id = R.id.btn_share;
        break missingId;
      }

      // The cast comes after all five lookups, so a wrong root type surfaces as ClassCastException
      // only when every button exists.
      return new FragmentAdditionalGridOptionsBinding((LinearLayout) rootView, btnDevices,
          btnNotifications, btnRemoteControl, btnSettings, btnShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
