/*
 * Settings screen whose rows open a server-settings dialog, a language dialog, the terms screen,
 * or a PIN dialog that leads to parental control. It holds a static WebView that is created in
 * onCreate, exposed by getWebView and cleared in onDestroy. The onCompleted action wraps two HTML
 * fragments in a styled page and loads them into that WebView. A horizontal swipe to the right
 * closes the screen.
 */
package com.pelratra.voliatv;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.pelratra.fragments.FragmentLanguageSelect;
import com.pelratra.fragments.PinUnlockFragment;
import com.pelratra.fragments.ServerSettingsDialogFragment;
import com.pelratra.utils.Utils;

import rx.functions.Action1;

/**
 * onContentUnlocked and onContentLocked implement the PinUnlockFragment.PinListener callbacks.
 */
public class SettingsActivity extends AuthDrawerActivity implements PinUnlockFragment.PinListener {

    public static final String ACTIVITY_TAG = "SettingsActivity";

    /**
     * X position of the last ACTION_DOWN, which ACTION_UP compares against to detect a swipe.
     */
    private float mXStart;

    private View mParentalControl;

    /**
     * Static, so it is shared by every instance of this activity. Each onCreate replaces it and
     * onDestroy sets it to null, so getWebView returns null once the activity is destroyed.
     */
    private static WebView sTermsWebView;

    public static  WebView getWebView() {
        return sTermsWebView;
    }

    Action1<SparseArray<String>> onCompleted = new Action1<SparseArray<String>>() {
        @Override
        public void call(SparseArray<String> result) {
            final String prefix = "<html><head><style  type='text/css'>" +
                    "html{-webkit-text-size-adjust: none} " +
                    "body{font-family: '-apple-system','HelveticaNeue'; color: #ffffff} " +
                    "a{color: #FF7F00} " +
                    "h2.advantages-block-header{font-size: 18px; text-align: center; padding-bottom: 7px; border-bottom: 3px solid #FF7F00}" +
                    "</style></head><body>";
            final String postfix = "</body></html>";

            // Takes the entries at keys 0 and 1. SparseArray.get returns null for a missing key,
            // and string concatenation would then insert the text "null".
            String htmlBody = result.get(0) + result.get(1);
            String html = prefix + htmlBody + postfix;

            // Uses no base URL, and the charset is given in the MIME type as well as the encoding
            // argument.
            sTermsWebView.loadDataWithBaseURL(null, html, "text/html; charset=utf-8", "utf-8", null);
        }
    };

    Action1<Throwable> onError = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_activity_new);

        // Created with this activity as its context. It is not added to the layout here.
        sTermsWebView = new WebView(this);
        sTermsWebView.setBackgroundColor(Color.TRANSPARENT);

        mParentalControl = findViewById(R.id.ll_parental_control);
        mParentalControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askForPin();
            }
        });

        View serverSettings = findViewById(R.id.ll_server_settings);

        if (serverSettings != null) {
            serverSettings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks the tag first so repeated clicks do not stack a second copy of the
                    // dialog. The same tag is then used to show it.
                    if(!Utils.dialogFragmentShown(SettingsActivity.this, "ServerSettingsDialogFragment")) {
                        Utils.showDialogFragment(ServerSettingsDialogFragment.newInstance(), "ServerSettingsDialogFragment", SettingsActivity.this);
                    }
                }
            });
        }

        View languageSelect = findViewById(R.id.ll_language_select);

        if (languageSelect != null) {
            languageSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!Utils.dialogFragmentShown(SettingsActivity.this, "FragmentLanguageSelect")) {
                        Utils.showDialogFragment(FragmentLanguageSelect.newInstance(), "FragmentLanguageSelect", SettingsActivity.this);
                    }
                }
            });
        }

        View termsConditions = findViewById(R.id.ll_terms_conditions);
        if (termsConditions != null) {
            termsConditions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(SettingsActivity.this, TermsAndConditionsActivity.class));
                }
            });
        }

        initDrawer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the static reference when the activity is destroyed.
        sTermsWebView = null;
    }

    @Override
    protected void onAuthenticatedAction() {

    }

    private void askForPin() {
        // The "pinFragment" tag guards against opening the PIN dialog twice.
        if(!Utils.dialogFragmentShown(SettingsActivity.this, "pinFragment")) {
            Utils.showDialogFragment(PinUnlockFragment.newInstance(true), "pinFragment", this);
        }
    }

    @Override
    public void onContentUnlocked() {
        // Parental control is reached only through this unlock callback, not directly from the row
        // click.
        startActivity(new Intent(SettingsActivity.this, ParentalControlActivity.class));
    }

    @Override
    public void onContentLocked() {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mXStart = event.getX();
                break;

            case MotionEvent.ACTION_UP:
                float xEnd = event.getX();

                // Swipe to the right by more than 150px goes back
                if ((Math.abs(xEnd - mXStart) > 150) && (xEnd > mXStart)) {
                    onBackPressed();
                }

                break;
        }

        // The event is always passed on to super, so swipe detection never consumes it.
        return super.onTouchEvent(event);
    }
}
