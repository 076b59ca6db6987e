package com.pelratra.voliatv;

import android.content.Intent;
import android.os.Bundle;

import com.pelratra.voliatv.databinding.ActivityMainBinding;

/**
 * Login gate of the legacy screens (their launcher entry): without a session AuthActivity opens
 * LoginActivity from here; with one, the legacy home opens in place of this screen.
 */
public class MainActivity extends AuthActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivityMainBinding.inflate(getLayoutInflater()).getRoot());
    }

    /**
     * Runs from the login result and again from the following onResume; only the first opens the
     * home.
     */
    @Override
    protected void onAuthenticatedAction() {
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(this, HomeScreenActivity.class));
        finish();
    }
}
