/*
 * Binds the fragment_additional_options_vod layout to typed fields, with the same nine views,
 * classes and IDs as FragmentAdditionalOptionsBinding, so code written against either sees the
 * same field names. inflate turns the layout resource into a view tree and passes its root to
 * bind. bind resolves every child by ID in a fixed order, casts each one and builds the binding
 * through the private constructor. Any absent ID stops bind with an exception that names it, so
 * callers get either a fully populated binding or none.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.views.widgets.FavouritesButton;
import com.pelratra.views.widgets.ParentalControlButton;
import com.pelratra.voliatv.R;

public final class FragmentAdditionalOptionsVodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ImageButton btnDevices;

  @NonNull
  public final ParentalControlButton btnLocked;

  @NonNull
  public final ImageButton btnNotifications;

  @NonNull
  public final LinearLayout btnNotificationsHolder;

  @NonNull
  public final ImageButton btnRemoteControl;

  @NonNull
  public final ImageButton btnSettings;

  @NonNull
  public final ImageButton btnShare;

  /**
   * Cast to FavouritesButton in bind; the layout must declare that widget class under
   * btn_show_favourites.
   */
  @NonNull
  public final FavouritesButton btnShowFavourites;

  private FragmentAdditionalOptionsVodBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnClose, @NonNull ImageButton btnDevices,
      @NonNull ParentalControlButton btnLocked, @NonNull ImageButton btnNotifications,
      @NonNull LinearLayout btnNotificationsHolder, @NonNull ImageButton btnRemoteControl,
      @NonNull ImageButton btnSettings, @NonNull ImageButton btnShare,
      @NonNull FavouritesButton btnShowFavourites) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDevices = btnDevices;
    this.btnLocked = btnLocked;
    this.btnNotifications = btnNotifications;
    this.btnNotificationsHolder = btnNotificationsHolder;
    this.btnRemoteControl = btnRemoteControl;
    this.btnSettings = btnSettings;
    this.btnShare = btnShare;
    this.btnShowFavourites = btnShowFavourites;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes produce no LayoutParams until the
   * caller adds it to a container.
   */
  @NonNull
  public static FragmentAdditionalOptionsVodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdditionalOptionsVodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching so that the returned view is the layout root, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.fragment_additional_options_vod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before every lookup and left untouched on break, so the code after the block knows
   * which ID failed. For example, a layout missing only btn_share gets through the first seven
   * lookups and reports btn_share.
   */
  @NonNull
  public static FragmentAdditionalOptionsVodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = (ImageButton) rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_devices;
      ImageButton btnDevices = (ImageButton) rootView.findViewById(id);
      if (btnDevices == null) {
        break missingId;
      }

      id = R.id.btn_locked;
      ParentalControlButton btnLocked = (ParentalControlButton) rootView.findViewById(id);
      if (btnLocked == null) {
        break missingId;
      }

      id = R.id.btn_notifications;
      ImageButton btnNotifications = (ImageButton) rootView.findViewById(id);
      if (btnNotifications == null) {
        break missingId;
      }

      id = R.id.btn_notifications_holder;
      LinearLayout btnNotificationsHolder = (LinearLayout) rootView.findViewById(id);
      if (btnNotificationsHolder == null) {
        break missingId;
      }

      id = R.id.btn_remote_control;
      ImageButton btnRemoteControl = (ImageButton) rootView.findViewById(id);
      if (btnRemoteControl == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      ImageButton btnSettings = (ImageButton) rootView.findViewById(id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageButton btnShare = (ImageButton) rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_show_favourites;
      FavouritesButton btnShowFavourites = (FavouritesButton) rootView.findViewById(id);
      if (btnShowFavourites == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root must be a RelativeLayout for this
      // cast to pass.
      return new FragmentAdditionalOptionsVodBinding((RelativeLayout) rootView, btnClose, btnDevices,
          btnLocked, btnNotifications, btnNotificationsHolder, btnRemoteControl, btnSettings,
          btnShare, btnShowFavourites);
    }
    // Turns the numeric ID back into its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
