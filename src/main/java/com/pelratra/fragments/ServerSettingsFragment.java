/*
 * Shows and edits the server address, port, device name and password-keeping choice, either as a
 * dialog or embedded in the login screen. onCreateView fills the fields from AccountsManager and,
 * in login mode, borrows the save-password check box from the hosting LoginActivity. saveData
 * validates the ip and port and writes them back through a new AccountsManager. The keep-password
 * flag comes from that check box in login mode and from the inverted ask-for-credentials switch
 * otherwise. setIsSaveEnabled may run before or after the view exists, because mIsCheckEnabled
 * holds the value until onCreateView applies it.
 */
package com.pelratra.fragments;

import android.content.Context;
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pelratra.managers.AccountsManager;
import com.pelratra.network.BaseServer;
import com.pelratra.utils.Utils;
import com.pelratra.voliatv.LoginActivity;
import com.pelratra.voliatv.R;

public class ServerSettingsFragment extends DialogFragment {

    public static final String FRAGMENT_TAG = "ServerSettingsFragment";

    private static final String IS_LOGIN_ARG = "islogin";

    /**
     * Remembered enabled state for the save-password check box, so a call to setIsSaveEnabled
     * before the view is built still takes effect in onCreateView.
     */
    private boolean mIsCheckEnabled = true;
    private CheckBox mSavePassCheck;
    private EditText mServerIp;
    private EditText mServerPort;
    private EditText mDeviceId;
    /**
     * Read from the arguments in onCreate; it picks whether the keep-password flag comes from the
     * host's check box or from this fragment's switch.
     */
    private boolean mIsLogin = false;
    private View mFormView;
    private TextView mUDID;
    private View mBtnMail;
    private Switch mAskForCredentialsSwitch;
    private EditText mDeviceName;
    private Context mContext = null;

    public ServerSettingsFragment() {
    }

    /**
     * isLogin goes into the arguments bundle so the framework restores it on recreation; the
     * context is only stored in a field and is not part of the arguments.
     */
    public static ServerSettingsFragment newInstance(boolean isLogin, Context context) {
        ServerSettingsFragment fragment = new ServerSettingsFragment();
        fragment.mContext = context;
        Bundle args = new Bundle();
        args.putBoolean(IS_LOGIN_ARG, isLogin);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mIsLogin = getArguments().getBoolean(IS_LOGIN_ARG, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The embedded layout is the default; as a dialog the dialog layout is used and the window
        // loses its title and gets a transparent background. requestFeature has to run before the
        // window's content is set, which is why it is done here.
        int resId = R.layout.fragment_server_settings;
        if (getDialog() != null) {
            resId = R.layout.fragment_server_settings_dialog;
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View rootView = inflater.inflate(resId, container, false);
        mAskForCredentialsSwitch = ((Switch) rootView.findViewById(R.id.switch_ask_for_credentials));
        ImageButton closeButton = ((ImageButton) rootView.findViewById(R.id.btn_close));
        // The close button may be absent from the inflated layout, hence the null check; it
        // dismisses only when the fragment is shown as a dialog.
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getDialog() != null) {
                        dismiss();
                    }
                }
            });

            DisplayMetrics metrics = new DisplayMetrics();
            this.getActivity().getWindowManager().
                    getDefaultDisplay().getMetrics(metrics);
        }
        mDeviceId = ((EditText) rootView.findViewById(R.id.et_device_id));
        mFormView = rootView.findViewById(R.id.server_config_form);
        mDeviceName = (EditText) rootView.findViewById(R.id.et_device_name);
        Button mSaveButton = (Button) rootView.findViewById(R.id.btn_save);
        // The save button may also be absent; saving is then done through the public save method.
        if (mSaveButton != null) {
            mSaveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveData();
                }
            });
        }
        if (mIsLogin) {
            // In login mode the check box is looked up in the host activity, not in this
            // fragment's view, so the context must be a LoginActivity whose layout holds
            // cb_save_password, or this cast or the next call fails.
            mSavePassCheck = ((CheckBox) ((LoginActivity) getContext()).
                    findViewById(R.id.cb_save_password));
            mSavePassCheck.setEnabled(mIsCheckEnabled);
        }
        mServerIp = (EditText) rootView.findViewById(R.id.et_server_name);
        mServerPort = ((EditText) rootView.findViewById(R.id.et_server_port));
        mUDID = ((TextView) rootView.findViewById(R.id.lbl_udid));
        mBtnMail = rootView.findViewById(R.id.btn_mail);
        AccountsManager accountsManager = new AccountsManager(getActivity());
        boolean passwordSaved = accountsManager.getPasswordSaved();
        // In login mode the check box is only ever ticked here, never cleared, so a box that is
        // already ticked stays ticked when no password is saved; the switch and the tv_remember_me
        // view are hidden.
        if (mIsLogin) {
            if (passwordSaved) {
                mSavePassCheck.setChecked(true);
            }
            mAskForCredentialsSwitch.setVisibility(View.GONE);
            rootView.findViewById(R.id.tv_remember_me).setVisibility(View.GONE);
        } else {
            mAskForCredentialsSwitch.setVisibility(View.VISIBLE);
            //The answer to the question is the negative opposite to the one
            //that's saved in the preference.
            mAskForCredentialsSwitch.setChecked(!passwordSaved);
        }

        mServerIp.setText(accountsManager.getServerIp());
        mServerPort.setText(accountsManager.getServerPort());
        String deviceId = accountsManager.getDeviceId();
        String deviceName = accountsManager.getDeviceName();
        // Once a device id is stored it is shown and the name field is locked; saveData checks
        // isEnabled, so a locked name is never written back.
        if (!TextUtils.isEmpty(deviceId)) {
            mDeviceName.setEnabled(false);
            mDeviceId.setText(deviceId);
        } else {
            mDeviceName.setEnabled(true);
        }
        // Falls back to the device model when the stored name is null or empty.
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = Build.MODEL;
        }
        mDeviceName.setText(deviceName);
        // The UUID is derived from the application context of the label, not from the activity.
        mUDID.setText(BaseServer.getUUID(mUDID.getContext().getApplicationContext()));
        mBtnMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.SendContactMail(getActivity());
            }
        });
        return rootView;
    }

    /**
     * Earlier errors are cleared first so a field that is now valid does not keep its old message.
     */
    private void saveData() {
        mServerIp.setError(null);
        mServerPort.setError(null);
        String serverIp = mServerIp.getText().toString();
        String serverPort = mServerPort.getText().toString();

        View focusedView = null;
        // In login mode this is the check box state; otherwise it is the reverse of the switch, so
        // a switched-on ask-for-credentials gives false.
        boolean keepPassword = mIsLogin ? mSavePassCheck.isChecked() :
                !mAskForCredentialsSwitch.isChecked();

        boolean cancel = false;
        // Only the first empty field is flagged: with both fields empty, only the ip gets an error
        // and the focus.
        if (TextUtils.isEmpty(serverIp)) {
            mServerIp.setError(getString(R.string.error_empty_server_ip));
            focusedView = mServerIp;
            cancel = true;
        } else if (TextUtils.isEmpty(serverPort)) {
            mServerPort.setError(getString(R.string.error_empty_server_ip));
            focusedView = mServerPort;
            cancel = true;
        }
        if (!cancel) {
            AccountsManager accountsManager = new AccountsManager(getActivity());
            // The ip, port and keep flag are written here. In login mode the device name goes with
            // the login, which stores it; otherwise an editable name is written here too.
            accountsManager.setServerConfig(serverIp, serverPort, keepPassword);
            if (!mIsLogin && mDeviceName.isEnabled()) {
                accountsManager.setDeviceName(mDeviceName.getText().toString());
            }
            //When credentials are to be asked for, the stored
            //username/password are flushed as well.
            if (!mIsLogin && !keepPassword) {
                accountsManager.setPassword("");
                accountsManager.setUsername("");
            }
            // Dismissal happens only in dialog mode and only after a successful save; when
            // embedded the fragment stays in place.
            if (getDialog() != null) {
                dismiss();
            }
        } else {
            // focusedView is non-null here because each branch that sets cancel also sets it.
            focusedView.requestFocus();
        }
    }

    /**
     * The getters read the live fields, so they need onCreateView to have run; before that the
     * views are null.
     */
    public String getServerIp() {
        return mServerIp.getText().toString();
    }

    public String getDeviceName() {
        return mDeviceName.getText().toString();
    }

    public String getServerPort() {
        return mServerPort.getText().toString();
    }

    /**
     * Updates the stored state and, if the check box is already bound, applies it at once.
     */
    public void setIsSaveEnabled(boolean isEnabled) {
        mIsCheckEnabled = isEnabled;
        if (mSavePassCheck != null) {
            mSavePassCheck.setEnabled(isEnabled);
        }
    }

    /**
     * Runs the same validation and save as the save button.
     */
    public void save() {
        saveData();
    }
}
