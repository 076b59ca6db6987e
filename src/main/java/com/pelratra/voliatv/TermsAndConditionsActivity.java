/*
 * Subscribes in onCreate to the terms stream from TermsAndConditions. It joins the heading and the
 * content into one HTML string and loads it into a transparent web view. The subscription is
 * disposed in onDestroy, and errors are only printed.
 */
package com.pelratra.voliatv;

import android.graphics.Color;
import android.os.Bundle;

import com.pelratra.network.TermsAndConditions;
import com.pelratra.voliatv.databinding.ActivityTermsAndConditionsBinding;

import io.reactivex.disposables.Disposable;

/**
 * Shows the terms and conditions (heading, then content) from TermsAndConditions in a web view.
 */
public class TermsAndConditionsActivity extends PelratraBaseActivity {

    private ActivityTermsAndConditionsBinding mBinding;
    private Disposable mTermsDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityTermsAndConditionsBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        setSupportActionBar(mBinding.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mBinding.toolbar.setNavigationOnClickListener(v -> finish());

        // Transparent, so the activity's background shows behind the page.
        mBinding.webview.setBackgroundColor(Color.TRANSPARENT);
        // With a null base URL, the page is loaded from the string alone. The heading comes first,
        // then the content.
        mTermsDisposable = TermsAndConditions.getInstance(this).getTermsAndConditions().subscribe(
                result -> mBinding.webview.loadDataWithBaseURL(null, result.get(TermsAndConditions.KEY_HEADING)
                                + result.get(TermsAndConditions.KEY_CONTENT), "text/html", "utf-8", null),
                Throwable::printStackTrace);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing keeps a result that arrives after destruction from touching the web view of a
        // destroyed screen.
        mTermsDisposable.dispose();
    }
}
