/*
 * Checks that login and password are filled, saves the server settings from the embedded fragment,
 * then authenticates through BaseServer with that fragment's device name. A progress indicator and
 * the disabled sign-in button mark the running request. A failure hides the progress and shows a
 * dialog chosen by error type. Completion keeps the password only when saving is on, then finishes
 * with the success extra.
 */
package com.pelratra.voliatv;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.pelratra.fragments.ServerSettingsFragment;
import com.pelratra.managers.AccountsManager;
import com.pelratra.network.AuthenticationException;
import com.pelratra.network.BaseServer;
import com.pelratra.utils.Utils;
import com.pelratra.voliatv.databinding.ActivityLoginBinding;

import java.net.UnknownHostException;

/**
 * Legacy login: login and password, with the server settings (server, port, device name) in an
 * embedded ServerSettingsFragment that uses this screen's cb_save_password. It finishes with
 * AuthActivity.RESULT_LOGGED_OUT, carrying a true "success" extra after a successful login.
 */
public class LoginActivity extends PelratraBaseActivity {

    private ActivityLoginBinding mBinding;
    private ServerSettingsFragment mServerSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // This activity is passed to newInstance. Replace swaps out whatever fragment the holder
        // already shows, and the tag is set for later lookups.
        mServerSettings = ServerSettingsFragment.newInstance(true, this);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.rl_fragment_holder, mServerSettings, ServerSettingsFragment.FRAGMENT_TAG)
                .commit();
        // The server settings show only while "other" is checked.
        mBinding.rlFragmentHolder.setVisibility(View.GONE);
        mBinding.cbShowOther.setOnCheckedChangeListener((button, checked) ->
                mBinding.rlFragmentHolder.setVisibility(checked ? View.VISIBLE : View.GONE));

        // Prefills the stored username; the password is prefilled only when the saved-password
        // flag is on.
        AccountsManager accounts = new AccountsManager(this);
        mBinding.etUsername.setText(accounts.getUsername());
        if (accounts.getPasswordSaved()) {
            mBinding.password.setText(accounts.getPassword());
        }

        // Starts with the spinner hidden and the sign-in button enabled.
        showProgress(false);
        mBinding.emailSignInButton.setOnClickListener(v -> attemptLogin());
        mBinding.btnBack.setOnClickListener(v -> onBackPressed());
        mBinding.btnHelp.setOnClickListener(v -> Utils.openUrl(this, "https://help.example/kiev/uk/faq"));
    }

    /**
     * Leaving without logging in finishes the screen that asked for the login too.
     */
    @Override
    public void onBackPressed() {
        setResult(AuthActivity.RESULT_LOGGED_OUT);
        finish();
    }

    /**
     * Clears earlier field errors, then stops at the first empty field and focuses it, so an empty
     * login is reported before an empty password. Only when both are filled does it save the
     * settings and call the server.
     */
    private void attemptLogin() {
        mBinding.etUsername.setError(null);
        mBinding.password.setError(null);
        final String login = mBinding.etUsername.getText().toString();
        final String password = mBinding.password.getText().toString();
        if (TextUtils.isEmpty(login)) {
            mBinding.etUsername.setError(getString(R.string.error_empty_server_ip));
            mBinding.etUsername.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            mBinding.password.setError(getString(R.string.error_empty_server_ip));
            mBinding.password.requestFocus();
            return;
        }
        // Stores the server, port and the keep-password choice before BaseServer reads them.
        mServerSettings.save();
        // Disabling the button during the request keeps a second tap from starting another
        // authentication.
        showProgress(true);
        // The onNext handler does nothing. The screen finishes only in the completion handler, so
        // the stream must complete. The password captured before the call is the one stored.
        BaseServer.authenticate(login, password, mServerSettings.getDeviceName(), this)
                .subscribe(success -> {
                }, error -> {
                    // Hiding the progress re-enables the button, so the user can retry after the
                    // dialog.
                    showProgress(false);
                    String message = getString(R.string.error_login);
                    // An unknown host gives the no-network text. For an AuthenticationException
                    // whose message equals DEVICE_LIMIT_ERR, the device-limit text is shown, and
                    // for any other the exception's own message. Any other error keeps the generic
                    // login text.
                    if (error instanceof UnknownHostException) {
                        message = getString(R.string.error_no_network);
                    } else if (error instanceof AuthenticationException) {
                        message = BaseServer.DEVICE_LIMIT_ERR.equals(error.getMessage())
                                ? getString(R.string.error_device_limit) : error.getMessage();
                    }
                    Utils.showDefaultAlertDialog(this, message);
                }, () -> {
                    // A new AccountsManager reads the keep-password flag that
                    // mServerSettings.save() wrote. The checkbox state at the moment of the tap
                    // decides whether the password is stored.
                    AccountsManager manager = new AccountsManager(this);
                    if (manager.getPasswordSaved()) {
                        manager.setPassword(password);
                    }
                    Intent data = new Intent();
                    data.putExtra(Utils.SUCCESS_KEY, true);
                    // This is the same result code as the back path, so only the success extra
                    // tells the caller that the login worked.
                    setResult(AuthActivity.RESULT_LOGGED_OUT, data);
                    finish();
                });
    }

    /**
     * The spinner's visibility and the button's enabled state always change together.
     */
    private void showProgress(boolean show) {
        mBinding.loginProgress.setVisibility(show ? View.VISIBLE : View.GONE);
        mBinding.emailSignInButton.setEnabled(!show);
    }
}
