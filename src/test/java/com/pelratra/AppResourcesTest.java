/*
 * Checks that three of the app's layouts inflate through their generated binding classes, and that
 * each binding finds one view of its layout.
 */
package com.pelratra;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.pelratra.voliatv.R;
import com.pelratra.voliatv.databinding.AuthFragmentBinding;
import com.pelratra.voliatv.databinding.FragmentPlayerBinding;
import com.pelratra.voliatv.databinding.TrackSelectionDialogBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The project's own resources are what Robolectric runs on: layouts inflate through their binding classes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppResourcesTest {

    @Test
    public void bindingsInflateTheirLayoutsAndFindTheirViews() {
        Context app = RuntimeEnvironment.getApplication();
        // The inflater carries the app theme, so the attributes the layouts take from the theme
        // resolve.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme));
        // One view per binding is checked; a layout that can't be inflated throws and fails the
        // test.
        assertNotNull(AuthFragmentBinding.inflate(inflater).flContainer);
        assertNotNull(FragmentPlayerBinding.inflate(inflater).btnPlayPause);
        assertNotNull(TrackSelectionDialogBinding.inflate(inflater).trackSelectionDialogOkButton);
    }
}
