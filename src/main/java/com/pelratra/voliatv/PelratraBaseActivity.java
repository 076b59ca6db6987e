package com.pelratra.voliatv;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's activities (StartActivity, AuthActivity).
 */
public abstract class PelratraBaseActivity extends AppCompatActivity {
}
