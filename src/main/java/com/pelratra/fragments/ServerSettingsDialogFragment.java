/*
 * Edits the server address and port, the device name and whether credentials are asked for, either
 * in a title-less dialog or as a plain fragment. onCreateView fills the fields from a new
 * AccountsManager, and the save button runs saveData. saveData checks the address and port and
 * writes them through another new AccountsManager. When the user chose to be asked for
 * credentials, it also erases the stored username and password.
 */
package com.pelratra.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Switch;

import androidx.fragment.app.DialogFragment;

import com.pelratra.managers.AccountsManager;
import com.pelratra.voliatv.R;

public class ServerSettingsDialogFragment extends DialogFragment {
    public static final String FRAGMENT_TAG = "ServerSettingsDialogFragment";

    private Switch mAskForCredentialsSwitch;
    private EditText mServerIp;
    private EditText mServerPort;
    private EditText mDeviceId;
    private EditText mDeviceName;

    public ServerSettingsDialogFragment() {
    }

    public static ServerSettingsDialogFragment newInstance() {
        ServerSettingsDialogFragment fragment = new ServerSettingsDialogFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView;
        int layout;

        // A non-null dialog means dialog mode, which gets its own layout and a transparent,
        // title-less window.
        if (getDialog() != null) {
            layout = R.layout.fragment_server_settings_dialog;

            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else {
            layout = R.layout.fragment_server_settings;
        }

        rootView = inflater.inflate(layout, container, false);

        mAskForCredentialsSwitch = rootView.findViewById(R.id.switch_ask_for_credentials);

        ImageButton closeBtn = (ImageButton) rootView.findViewById(R.id.btn_close);

        // The close and save buttons are optional; the null checks let a layout without them still
        // work.
        if (closeBtn != null) {
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getDialog() != null) {
                        dismiss();
                    }
                }
            });

            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        }

        mDeviceId = rootView.findViewById(R.id.et_device_id);
        mDeviceName = rootView.findViewById(R.id.et_device_name);

        Button mSaveBtn = rootView.findViewById(R.id.btn_save);

        if (mSaveBtn != null) {
            mSaveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveData();
                }
            });
        }


        mServerIp = rootView.findViewById(R.id.et_server_name);
        mServerPort = rootView.findViewById(R.id.et_server_port);
        AccountsManager mAccountsManager = new AccountsManager(getActivity());

        // The switch starts on when no password is saved, so turning it off before saving means
        // credentials will be stored.
        boolean loadData = !mAccountsManager.getPasswordSaved();

        mAskForCredentialsSwitch.setVisibility(View.VISIBLE);

        mAskForCredentialsSwitch.setChecked(loadData);

        if (loadData) {
            String serverIp = mAccountsManager.getServerIp();
            String serverPort = mAccountsManager.getServerPort();

            mServerIp.setText(serverIp);

            mServerPort.setText(serverPort);
        } else {
            mServerIp.setText(mAccountsManager.getServerIp());
            mServerPort.setText(mAccountsManager.getServerPort());
        }

        String deviceId = mAccountsManager.getDeviceId();
        String deviceName = mAccountsManager.getDeviceName();

        // A stored device id locks the name field, though the name is still shown.
        if (!TextUtils.isEmpty(deviceId)) {
            mDeviceName.setEnabled(false);
            mDeviceId.setText(deviceId);
        } else {
            mDeviceName.setEnabled(true);
        }

        // With no saved name, the field is prefilled with Build.MODEL, the device's model string.
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = Build.MODEL;
        }

        mDeviceName.setText(deviceName);


        return rootView;

    }

    private void saveData() {
        boolean cancel = false;
        View focusView = null;

        mServerIp.setError(null);
        mServerPort.setError(null);

        String serverAddress = mServerIp.getText().toString();
        String serverPort = mServerPort.getText().toString();


        // Inverted from the switch: on means the user is asked each time, so credentials are not
        // stored.
        boolean storeCredentials = !mAskForCredentialsSwitch.isChecked();


        // The else-if flags only the first empty field, so an empty address hides a missing port
        // until the next attempt.
        if (TextUtils.isEmpty(serverAddress)) {
            mServerIp.setError(getString(R.string.error_empty_server_ip));
            focusView = mServerIp;
            cancel = true;
        } else if (TextUtils.isEmpty(serverPort)) {
            mServerPort.setError(getString(R.string.error_empty_server_ip));
            focusView = mServerPort;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
        } else {
            AccountsManager mAccountsManager = new AccountsManager(getActivity());
            mAccountsManager.setServerConfig(serverAddress, serverPort, storeCredentials);
            // The name is editable, and so saved, only while no device id is stored.
            if (mDeviceName.isEnabled()) {
                mAccountsManager.setDeviceName(mDeviceName.getText().toString());
            }

            // Choosing to be asked for credentials overwrites any saved username and password with
            // empty strings.
            if (!storeCredentials) {
                mAccountsManager.setPassword("");
                mAccountsManager.setUsername("");
            }

            // Dialog mode closes after a successful save; the embedded fragment stays on screen.
            if (getDialog() != null) {
                dismiss();
            }
        }
    }
}
