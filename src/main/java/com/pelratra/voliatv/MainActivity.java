package com.pelratra.voliatv;

import android.content.Intent;
import android.os.Bundle;

import com.pelratra.utils.Utils;
import com.pelratra.v2.ui.tabs.TabsActivity;
import com.pelratra.voliatv.databinding.ActivityMainBinding;

/**
 * Login gate of the legacy screens: without a session AuthActivity opens LoginActivity from here;
 * with one, the app's tabs open in place of this screen.
 */
public class MainActivity extends AuthActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivityMainBinding.inflate(getLayoutInflater()).getRoot());
    }

    /**
     * Runs from the login result and again from the following onResume; only the first opens the
     * tabs.
     */
    @Override
    protected void onAuthenticatedAction() {
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent(this, TabsActivity.class);
        intent.putExtra(Utils.SUCCESS_KEY, true);
        startActivity(intent);
        finish();
    }
}
