/*
 * newInstance puts the address into the arguments, and onCreateView reads it back to build a
 * WebView in code with JavaScript enabled. With no address, the view stays blank.
 */
package com.pelratra.v2.ui.video_asset;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Shows a web page (terms, public agreement, offers) inside the app; links open in the same view.
 */
public class WebViewFragment extends Fragment {

    private static final String KEY_URL = "WebViewFragment.url";

    public static WebViewFragment newInstance(String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Built with requireContext, which throws if the fragment is not attached. The WebView
        // itself is the fragment's root view, and no layout is inflated.
        WebView webView = new WebView(requireContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // requireArguments throws if the fragment has no arguments at all, as when it was created
        // without newInstance.
        String url = requireArguments().getString(KEY_URL);
        if (url != null) {
            webView.loadUrl(url);
        }
        return webView;
    }
}
