/*
 * Gives typed, non-null access to the views of the fragment_additional_options layout. Both
 * inflate overloads build the view tree from that layout and hand its root to bind. bind finds
 * each of the nine required children by ID, casts it to its expected widget class and passes them
 * with the root to the private constructor. Fields are final and set once, so a binding never
 * changes after bind returns. If any ID is absent, bind throws instead of returning, so no
 * instance with a null field can exist.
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

public final class FragmentAdditionalOptionsBinding implements ViewBinding {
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

  /**
   * Looked up and cast as a LinearLayout, so the view under btn_notifications_holder must be one
   * or bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout btnNotificationsHolder;

  @NonNull
  public final ImageButton btnRemoteControl;

  @NonNull
  public final ImageButton btnSettings;

  @NonNull
  public final ImageButton btnShare;

  @NonNull
  public final FavouritesButton btnShowFavourites;

  private FragmentAdditionalOptionsBinding(@NonNull RelativeLayout rootView,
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

  @NonNull
  public static FragmentAdditionalOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root gets layout params suited to it. Attachment
   * is done by hand because an attaching inflate would return parent, not the root that bind
   * expects.
   */
  @NonNull
  public static FragmentAdditionalOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_additional_options, parent, false);
    // A null parent with attachToParent set to true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup writes its ID into id before checking the result, so after a break id names the
   * first view not found. With btn_close and btn_devices present but btn_locked absent, the
   * message reports btn_locked.
   */
  @NonNull
  public static FragmentAdditionalOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labelled block to the throw below; only a complete
    // set of views reaches the return.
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

      // Assumes the layout's top element is a RelativeLayout; any other root class throws
      // ClassCastException.
      return new FragmentAdditionalOptionsBinding((RelativeLayout) rootView, btnClose, btnDevices,
          btnLocked, btnNotifications, btnNotificationsHolder, btnRemoteControl, btnSettings,
          btnShare, btnShowFavourites);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
