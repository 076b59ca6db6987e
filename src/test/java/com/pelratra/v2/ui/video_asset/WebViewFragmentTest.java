/*
 * Adds a WebViewFragment built by newInstance to a bare FragmentActivity and checks, through
 * Robolectric's WebView shadow, that its view loaded the URL it was given.
 */
package com.pelratra.v2.ui.video_asset;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewFragmentTest {

    @Test
    public void theFragmentLoadsTheUrlItWasMadeFor() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The AppCompat theme is set before the fragment's view is inflated by the commit below.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        WebViewFragment fragment = WebViewFragment.newInstance("https://terms.example/");
        // commitNow runs the transaction synchronously, so the view exists at the assert. The cast
        // relies on the fragment's root view being the WebView itself.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals("https://terms.example/", shadowOf((WebView) fragment.requireView()).getLastLoadedUrl());
    }
}
