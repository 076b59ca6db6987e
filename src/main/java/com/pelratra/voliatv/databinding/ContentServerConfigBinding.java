/*
 * Binds the server configuration layout, a LinearLayout root holding text inputs, labels, a nested
 * LinearLayout, an image and a switch, to typed fields. Callers get an instance from inflate,
 * which inflates the layout and hands the root to bind, or from bind on an existing root. bind
 * looks up all nine child views in a fixed order and throws on the first missing one, so every
 * public field is non-null in a returned binding. Nothing else is stored or changed after
 * construction.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.voliatv.R;

public final class ContentServerConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnMail;

  @NonNull
  public final EditText etDeviceId;

  @NonNull
  public final EditText etDeviceName;

  @NonNull
  public final EditText etServerName;

  @NonNull
  public final EditText etServerPort;

  @NonNull
  public final TextView lblUdid;

  @NonNull
  public final LinearLayout serverConfigForm;

  @NonNull
  public final Switch switchAskForCredentials;

  @NonNull
  public final TextView tvRememberMe;

  /**
   * Private so that only bind, after its null checks, can create instances; the fields are final
   * and set once here.
   */
  private ContentServerConfigBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnMail,
      @NonNull EditText etDeviceId, @NonNull EditText etDeviceName, @NonNull EditText etServerName,
      @NonNull EditText etServerPort, @NonNull TextView lblUdid,
      @NonNull LinearLayout serverConfigForm, @NonNull Switch switchAskForCredentials,
      @NonNull TextView tvRememberMe) {
    this.rootView = rootView;
    this.btnMail = btnMail;
    this.etDeviceId = etDeviceId;
    this.etDeviceName = etDeviceName;
    this.etServerName = etServerName;
    this.etServerPort = etServerPort;
    this.lblUdid = lblUdid;
    this.serverConfigForm = serverConfigForm;
    this.switchAskForCredentials = switchAskForCredentials;
    this.tvRememberMe = tvRememberMe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentServerConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentServerConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root the parent's layout parameters
    // while keeping the returned view the layout root that bind casts to LinearLayout. When
    // attachToParent is true, the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.content_server_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentServerConfigBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that a break carries the ID of the view that was not found,
    // and lookups after the first failure do not run. For example, if et_server_port is missing,
    // the four earlier lookups succeed and the message names et_server_port.
    missingId: {
      id = R.id.btn_mail;
      ImageView btnMail = rootView.findViewById(id);
      if (btnMail == null) {
        break missingId;
      }

      id = R.id.et_device_id;
      EditText etDeviceId = rootView.findViewById(id);
      if (etDeviceId == null) {
        break missingId;
      }

      id = R.id.et_device_name;
      EditText etDeviceName = rootView.findViewById(id);
      if (etDeviceName == null) {
        break missingId;
      }

      id = R.id.et_server_name;
      EditText etServerName = rootView.findViewById(id);
      if (etServerName == null) {
        break missingId;
      }

      id = R.id.et_server_port;
      EditText etServerPort = rootView.findViewById(id);
      if (etServerPort == null) {
        break missingId;
      }

      id = R.id.lbl_udid;
      TextView lblUdid = rootView.findViewById(id);
      if (lblUdid == null) {
        break missingId;
      }

      id = R.id.server_config_form;
      LinearLayout serverConfigForm = rootView.findViewById(id);
      if (serverConfigForm == null) {
        break missingId;
      }

      id = R.id.switch_ask_for_credentials;
      Switch switchAskForCredentials = rootView.findViewById(id);
      if (switchAskForCredentials == null) {
        break missingId;
      }

      id = R.id.tv_remember_me;
      TextView tvRememberMe = rootView.findViewById(id);
      if (tvRememberMe == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, and that happens
      // only after all lookups have passed.
      return new ContentServerConfigBinding((LinearLayout) rootView, btnMail, etDeviceId,
          etDeviceName, etServerName, etServerPort, lblUdid, serverConfigForm,
          switchAskForCredentials, tvRememberMe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
