/*
 * Base activity that gates screens on login. On create it registers itself for lost-authentication
 * callbacks, and on every resume or new intent it checks the server session. An authenticated
 * session runs the subclass's onAuthenticatedAction. Otherwise a MainActivity opens LoginActivity
 * for a result and reacts to the success flag it returns. Logging out or losing the session sends
 * the user to StartActivity.
 */
package com.pelratra.voliatv;

import android.content.Intent;
import android.os.Bundle;

import com.pelratra.PelratraApplication;
import com.pelratra.managers.AuthenticationListener;
import com.pelratra.network.BaseServer;
import com.pelratra.v2.ui.entrance.StartActivity;
import com.pelratra.v2.utils.PreferenceUtil;

public abstract class AuthActivity extends PelratraBaseActivity implements AuthenticationListener {
    static final int RESULT_LOGGED_OUT = 42;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PelratraApplication.registerAuthenticationListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The is_logout extra defaults to false and is passed on to LoginActivity if a login
        // screen is needed.
        checkAuthentication(getIntent().getBooleanExtra("is_logout", false));
    }

    protected void checkAuthentication(boolean logout) {
        if (BaseServer.isAuthenticated()) {
            onAuthenticatedAction();
        } else {
            // Only MainActivity launches the login screen; other subclasses without a session do
            // nothing here.
            if (this instanceof MainActivity) {
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("is_logout", logout);
                startActivityForResult(intent, RESULT_LOGGED_OUT);
            }
        }
    }

    protected abstract void onAuthenticatedAction();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The check is on the result code, not the request code. A RESULT_LOGGED_OUT result with
        // success set to true continues as authenticated, while missing data, missing extras or
        // success false finish this activity.
        if (resultCode == RESULT_LOGGED_OUT) {
            if (data != null && data.getExtras() != null && data.getBooleanExtra("success", false)) {
                onAuthenticatedAction();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        checkAuthentication(getIntent().getBooleanExtra("is_logout", false));
    }

    private void gotoLogin() {
        Intent intent = new Intent(getApplicationContext(), StartActivity.class);
        startActivity(intent);
        finish();
    }

    /** Ends the session on the server, then opens the start screen. */
    protected void logout() {
        BaseServer.logout(this).subscribe(done -> gotoLogin(), Throwable::printStackTrace);
    }

    @Override
    public void onLostAuthentication() {
        // A finishing activity ignores the callback, so it neither clears the token nor starts
        // another screen.
        if (isFinishing()) {
            return;
        }
        PreferenceUtil.INSTANCE.setToken("");
        Intent intent = new Intent(this, StartActivity.class);
        // CLEAR_TOP reuses an existing StartActivity in the task and drops the activities above
        // it; the error extra is set to true for it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("error", true);
        startActivity(intent);
    }
}
