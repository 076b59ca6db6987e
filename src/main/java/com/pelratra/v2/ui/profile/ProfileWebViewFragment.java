/*
 * Shows a tv-portal page inside the tabs activity, configured by newInstance arguments: the token
 * goes into a request header, and add, id and type pick the URL. setLink runs from
 * onActivityCreated and needs the views found earlier in onCreateView. The WebViewClient turns
 * TabsActivity's preloader on and off and sends matching links to an outside app. In the
 * isAlrarelTvPlus build, injection in onCreate supplies the events stream that onDestroyView posts
 * a cache reset to.
 */
package com.pelratra.v2.ui.profile;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelratra.managers.LanguageManager;
import com.pelratra.v2.ui.tabs.TabsActivity;
import com.pelratra.v2.ui.video_asset.events.VideoAssetScreenEvent;
import com.pelratra.v2.ui.video_asset.events.VideoAssetScreenEventsStream;
import com.pelratra.v2.utils.LanguageUtils;
import com.pelratra.v2.utils.PreferenceUtil;
import com.pelratra.voliatv.BuildConfig;
import com.pelratra.voliatv.R;

import dagger.android.support.AndroidSupportInjection;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ProfileWebViewFragment extends Fragment {

    WebView webView;
    TextView wvHead;
    private final String TAG = "ProfileWebViewFragment";
    /**
     * Sent only as the X-SECURITY-TOKEN-KEY header, never in the URL.
     */
    String token = "";
    String id, type;
    boolean add = false;
    boolean paused = false;

    /**
     * Stays null unless onCreate injected it, which happens only in the isAlrarelTvPlus build.
     */
    @Inject VideoAssetScreenEventsStream eventsStream;

    public ProfileWebViewFragment() {
        // Required empty public constructor
    }

    /**
     * Create the fragment through this method: onCreate reads the arguments without a null check,
     * and storing them as arguments lets them survive recreation.
     */
    public static ProfileWebViewFragment newInstance(String token, boolean add, String id, String type) {
        ProfileWebViewFragment fragment = new ProfileWebViewFragment();
        Bundle args = new Bundle();
        args.putString("token", token);
        args.putBoolean("add", add);
        args.putString("id", id);
        args.putString("type", type);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Returns the visibility of the first ProfileWebViewFragment in the list, so a hidden first
     * instance gives false even if another one is visible; child managers are not searched.
     */
    public static boolean hasVisibleInstance(FragmentManager fragmentManager) {
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof ProfileWebViewFragment) {
                return fragment.isVisible();
            }
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        token = args.getString("token");
        add = args.getBoolean("add");
        id = args.getString("id");
        type = args.getString("type");
        if (BuildConfig.isAlrarelTvPlus) {
            AndroidSupportInjection.inject(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_web, container, false);
        webView = view.findViewById(R.id.profile_web);
        wvHead = view.findViewById(R.id.wv_head);

        // Casts assume the host is always a TabsActivity; any other host throws
        // ClassCastException.
        if (getActivity()!=null)
            ((TabsActivity)getActivity()).showPreloader(true, null);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Loads the page on every creation, a state restore included: the WebView keeps no page.
        setLink();
    }

    private void setLink() {
        // WebView sends these extra headers with this loadUrl request only, not with pages the
        // site navigates to afterwards.
        Map<String, String> map = new HashMap<>();

        map.put("CONTRACT-CODE", PreferenceUtil.INSTANCE.getContractNumber());
        map.put("X-SECURITY-TOKEN-KEY", token);
        map.put("OS-NAME", "ANDROID");
        map.put("LANG", LanguageManager.getInstance(getContext()).getLocale());

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        //debug view
        WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG);
        webView.setBackgroundColor(getResources().getColor(R.color.profile_bg));
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webView.setWebChromeClient(new MyWebCrome());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (getActivity()!=null)
                    ((TabsActivity)getActivity()).showPreloader(true, null);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (getActivity()!=null)
                    ((TabsActivity)getActivity()).showPreloader(true, null);
                // links matching these rules are opened outside of the web view
                boolean isRecursionCase = BuildConfig.isAlrarelTvPlus
                        ? !isHttpsHost(url, "provider-test.example")
                        && !isHttpsHost(url, "provider.example")
                        : url.contains("next.privat24.")
                            || url.contains("www.portmone.")
                            || url.contains("partners.easypay.")
                            || url.contains("tachpay.")
                            || url.contains("account.example");
                // In the isAlrarelTvPlus build, every URL not on the two https hosts leaves the
                // app. In other builds, only URLs containing one of the listed fragments do.
                if (isRecursionCase) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    view.getContext().startActivity(intent);
                    if (getActivity()!=null)
                        ((TabsActivity)getActivity()).showPreloader(false, null);
                    return true;
                } else {
                    return false;
                }
            }

            // Both this callback and onPageCommitVisible hide the preloader, so whichever fires
            // first clears it.
            @Override
            public void onPageFinished(WebView view, String url) {
                if (getActivity()!=null)
                    ((TabsActivity)getActivity()).showPreloader(false, null);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                if (getActivity()!=null)
                    ((TabsActivity)getActivity()).showPreloader(false, null);


            }
        });

        LanguageUtils.INSTANCE.applyLanguage(requireContext());
        wvHead.setText(getString(R.string.profile_subscr_settings));

        // id takes precedence over add: with id "42" and type "movie" the portal root gets
        // ?id=42&assetType=movie, and add is ignored. Both values are appended without encoding.
        if (id == null) {
            if (add)
                webView.loadUrl("https://tv-portal.example/" + "?openTab=payment", map);
            else
                webView.loadUrl("https://tv-portal.example/", map);
        } else {
            String url = "https://tv-portal.example/" + "?id=" + id + "&assetType=" + type;
            webView.loadUrl(url, map);
        }
    }

    private static boolean isHttpsHost(String url, String host) {
        Uri uri = Uri.parse(url);
        return "https".equalsIgnoreCase(uri.getScheme()) && host.equalsIgnoreCase(uri.getHost());
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    /**
     * Hides the preloader even when no page callback did; the cache reset event is sent only in
     * the isAlrarelTvPlus build and only if injection provided the stream.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getActivity()!=null)
            ((TabsActivity)getActivity()).showPreloader(false, null);

        if (BuildConfig.isAlrarelTvPlus) {
            if (eventsStream != null) {
                eventsStream.getEvents().setValue(VideoAssetScreenEvent.CacheResetEvent.INSTANCE);
            }
        }
    }

    /**
     * Answers page dialogs without showing them. Alerts are confirmed, while confirm and prompt
     * dialogs are cancelled, so scripts get false and null. Returning true tells WebView the
     * dialog is handled.
     */
    private static class MyWebCrome extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            result.confirm();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            result.cancel();
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
            result.cancel();
            return true;
        }
    }
}
