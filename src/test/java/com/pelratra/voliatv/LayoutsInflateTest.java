/*
 * Inflates several layouts through their generated view binding classes under the app theme and
 * checks that the fields and ids read elsewhere resolve. This includes an included layout's nested
 * binding and a merge layout attached to a given parent. A last test pins the numeric values of
 * some generated R.id constants.
 */
package com.pelratra.voliatv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.pelratra.voliatv.databinding.ActivityLoginBinding;
import com.pelratra.voliatv.databinding.FavoritesAddPopUpBinding;
import com.pelratra.voliatv.databinding.FragmentExoBinding;
import com.pelratra.voliatv.databinding.TabsActivityBinding;
import com.pelratra.voliatv.databinding.ViewMediumBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The layouts inflate through their binding classes, and hold the views the code looks up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsInflateTest {

    /**
     * Rebuilt before each test by setUp.
     */
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        // This ContextThemeWrapper applies R.style.AppTheme to every view this inflater creates.
        inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    @Test
    public void bindingsFindTheirViews() {
        // A binding's inflate fails when a required view is absent; the asserts then read the
        // fields it filled.
        ActivityLoginBinding login = ActivityLoginBinding.inflate(inflater);
        assertNotNull(login.password);
        assertNotNull(login.emailSignInButton);

        // Material views under the app theme.
        TabsActivityBinding tabs = TabsActivityBinding.inflate(inflater);
        assertNotNull(tabs.bottomBnv);
        assertNotNull(tabs.fragmentContainer);

        // An <include>d layout gets its own binding, under the include's id.
        FavoritesAddPopUpBinding popup = FavoritesAddPopUpBinding.inflate(inflater);
        // The include's id names a field that is itself a binding, reached through one more field
        // access.
        assertNotNull(popup.favProgramContainer.cbToggleButton);
        assertNotNull(popup.favChannelContainer.tvToggleText);

        // A <merge> layout is inflated into its parent.
        ViewGroup parent = new FrameLayout(inflater.getContext());
        // For a merge root, inflate takes the parent and attaches the views to it, so getRoot
        // returns that same parent.
        ViewMediumBinding medium = ViewMediumBinding.inflate(inflater, parent);
        assertEquals(parent, medium.getRoot());
        assertNotNull(medium.largeTitleTv);
    }

    @Test
    public void playerControllerHoldsTheViewsExoplayerFragmentReads() {
        FragmentExoBinding exo = FragmentExoBinding.inflate(inflater);
        assertNotNull(exo.playerView);
        // These ids are searched over the whole inflated tree rather than read from binding
        // fields, and exo_progress must also be a DefaultTimeBar.
        assertTrue(exo.getRoot().findViewById(R.id.exo_progress) instanceof DefaultTimeBar);
        assertNotNull(exo.getRoot().findViewById(R.id.rwd_label));
        assertNotNull(exo.getRoot().findViewById(R.id.click_blocker));
    }

    @Test
    public void idsThatEpgFragmentNamesByNumberKeepTheirValues() {
        // The literal numbers are fixed expectations, so any resource change that renumbers one of
        // these ids fails here.
        assertEquals(2131362702, R.id.playerContainer);
        assertEquals(2131362705, R.id.playerNoFavoriteReminders);
        assertEquals(2131362711, R.id.playerNoHistoryReminders);
        assertEquals(2131362717, R.id.playerTvBg);
        assertEquals(2131362099, R.id.clBookmarkEpgContainer);
        assertEquals(2131362214, R.id.epgChannel);
    }
}
