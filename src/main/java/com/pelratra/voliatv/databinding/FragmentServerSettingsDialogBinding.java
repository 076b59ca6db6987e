/*
 * Binds the views of the fragment_server_settings_dialog layout under a LinearLayout root:
 * fourteen children made up of an ImageButton, a Button, four EditTexts, a NestedScrollView, a
 * LinearLayout form, a Switch and five TextViews. inflate builds the tree from that layout and
 * passes the root to bind. bind resolves all fourteen views by id, then either returns the binding
 * or throws naming the first one that is absent. The binding only holds references; reading the
 * fields' text or the switch state is left to the caller.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

public final class FragmentServerSettingsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etDeviceId;

  @NonNull
  public final EditText etDeviceName;

  @NonNull
  public final EditText etServerName;

  @NonNull
  public final EditText etServerPort;

  /**
   * Typed as NestedScrollView whatever its name suggests, so the lookup in bind requires that
   * class or a subclass under this id.
   */
  @NonNull
  public final NestedScrollView rlContentHolder;

  @NonNull
  public final LinearLayout serverConfigForm;

  /**
   * This is the platform android.widget.Switch; SwitchCompat does not extend it, so a layout using
   * SwitchCompat under this id fails the cast in bind.
   */
  @NonNull
  public final Switch switchAskForCredentials;

  @NonNull
  public final TextView tvPlaceholder1;

  @NonNull
  public final TextView tvPlaceholder2;

  @NonNull
  public final TextView tvPlaceholder3;

  @NonNull
  public final TextView tvPlaceholder4;

  @NonNull
  public final TextView tvRememberMe;

  /**
   * Four EditTexts and then five TextViews come in a row, so swapping two of them at the call
   * compiles and silently binds each field to the other's view.
   */
  private FragmentServerSettingsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnClose, @NonNull Button btnSave, @NonNull EditText etDeviceId,
      @NonNull EditText etDeviceName, @NonNull EditText etServerName, @NonNull EditText etServerPort,
      @NonNull NestedScrollView rlContentHolder, @NonNull LinearLayout serverConfigForm,
      @NonNull Switch switchAskForCredentials, @NonNull TextView tvPlaceholder1,
      @NonNull TextView tvPlaceholder2, @NonNull TextView tvPlaceholder3,
      @NonNull TextView tvPlaceholder4, @NonNull TextView tvRememberMe) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSave = btnSave;
    this.etDeviceId = etDeviceId;
    this.etDeviceName = etDeviceName;
    this.etServerName = etServerName;
    this.etServerPort = etServerPort;
    this.rlContentHolder = rlContentHolder;
    this.serverConfigForm = serverConfigForm;
    this.switchAskForCredentials = switchAskForCredentials;
    this.tvPlaceholder1 = tvPlaceholder1;
    this.tvPlaceholder2 = tvPlaceholder2;
    this.tvPlaceholder3 = tvPlaceholder3;
    this.tvPlaceholder4 = tvPlaceholder4;
    this.tvRememberMe = tvRememberMe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServerSettingsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServerSettingsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below by hand so bind receives the
    // layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_server_settings_dialog, parent, false);
    // A true flag with a null parent throws NullPointerException at addView, so attaching needs a
    // real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServerSettingsDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run alphabetically by resource name and stop at the first null: with both
    // tv_placeholder_2 and tv_remember_me missing, id still holds R.id.tv_placeholder_2 at the
    // break and only that one is named.
    missingId: {
      id = R.id.btn_close;
      // A view that exists but has another class passes the null check and then throws
      // ClassCastException on this cast, not the missing-view error.
      ImageButton btnClose = (ImageButton) rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = (Button) rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_device_id;
      EditText etDeviceId = (EditText) rootView.findViewById(id);
      if (etDeviceId == null) {
        break missingId;
      }

      id = R.id.et_device_name;
      EditText etDeviceName = (EditText) rootView.findViewById(id);
      if (etDeviceName == null) {
        break missingId;
      }

      id = R.id.et_server_name;
      EditText etServerName = (EditText) rootView.findViewById(id);
      if (etServerName == null) {
        break missingId;
      }

      id = R.id.et_server_port;
      EditText etServerPort = (EditText) rootView.findViewById(id);
      if (etServerPort == null) {
        break missingId;
      }

      id = R.id.rl_content_holder;
      NestedScrollView rlContentHolder = (NestedScrollView) rootView.findViewById(id);
      if (rlContentHolder == null) {
        break missingId;
      }

      id = R.id.server_config_form;
      LinearLayout serverConfigForm = (LinearLayout) rootView.findViewById(id);
      if (serverConfigForm == null) {
        break missingId;
      }

      id = R.id.switch_ask_for_credentials;
      Switch switchAskForCredentials = (Switch) rootView.findViewById(id);
      if (switchAskForCredentials == null) {
        break missingId;
      }

      id = R.id.tv_placeholder_1;
      TextView tvPlaceholder1 = (TextView) rootView.findViewById(id);
      if (tvPlaceholder1 == null) {
        break missingId;
      }

      id = R.id.tv_placeholder_2;
      TextView tvPlaceholder2 = (TextView) rootView.findViewById(id);
      if (tvPlaceholder2 == null) {
        break missingId;
      }

      id = R.id.tv_placeholder_3;
      TextView tvPlaceholder3 = (TextView) rootView.findViewById(id);
      if (tvPlaceholder3 == null) {
        break missingId;
      }

      id = R.id.tv_placeholder_4;
      TextView tvPlaceholder4 = (TextView) rootView.findViewById(id);
      if (tvPlaceholder4 == null) {
        break missingId;
      }

      id = R.id.tv_remember_me;
      TextView tvRememberMe = (TextView) rootView.findViewById(id);
      if (tvRememberMe == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a different root class throws ClassCastException
      // here.
      return new FragmentServerSettingsDialogBinding((LinearLayout) rootView, btnClose, btnSave,
          etDeviceId, etDeviceName, etServerName, etServerPort, rlContentHolder, serverConfigForm,
          switchAskForCredentials, tvPlaceholder1, tvPlaceholder2, tvPlaceholder3, tvPlaceholder4,
          tvRememberMe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the package:type/entry form, so the message ends with the entry, for
    // example id/btn_save.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
