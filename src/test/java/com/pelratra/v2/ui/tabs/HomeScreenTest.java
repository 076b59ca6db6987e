package com.pelratra.v2.ui.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelratra.v2.ui.common.WhatsNewDialog;
import com.pelratra.v2.ui.main.MainFragment;
import com.pelratra.v2.ui.video_asset.VideoAssetFragment;

import com.pelratra.AndroidHost;
import com.pelratra.standin.BackendStandIn;
import com.pelratra.v2.repository.api.BaseUrls;
import com.pelratra.v2.ui.entrance.StartActivity;
import com.pelratra.voliatv.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/** The main screen as the sign-in opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start();
        System.setProperty(BaseUrls.PROPERTY, backend.url());
    }

    @After
    public void endProcess() {
        AndroidHost.endProcess();
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty(BaseUrls.PROPERTY);
        backend.stop();
    }

    /** Signs in by contract number from the launcher and starts the screen the sign-in opens. */
    static TabsActivity signIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AndroidHost.startProviders(app);
        ShadowChoreographer.setPaused(true);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        Activity start = Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
        idle(500);
        ((EditText) start.findViewById(R.id.loginEt)).setText("100200300");
        ((EditText) start.findViewById(R.id.passwordEt)).setText("secret1");
        start.findViewById(R.id.loginTv).performClick();
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(50);
            idle(50);
            next = shadowOf(start).getNextStartedActivity();
        }
        assertNotNull("no screen opened after sign-in", next);
        // a device has its ANDROID_ID; Robolectric leaves it unset
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef");
        return Robolectric.buildActivity(TabsActivity.class, next).setup().get();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets the network answers arrive: real time for the IO threads, clock time for the main looper. */
    static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(50);
            idle(50);
        }
    }

    static List<RecyclerView> carousels(View root, List<RecyclerView> out) {
        if (root instanceof RecyclerView && root.getId() != R.id.mfListRv) out.add((RecyclerView) root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) carousels(((ViewGroup) root).getChildAt(i), out);
        return out;
    }

    @Test
    public void homeShowsTheServersTabsAndCarouselsAndOpensAnAsset() throws Exception {
        TabsActivity tabs = signIn();
        RecyclerView list = null;
        for (int i = 0; i < 300 && (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            settle(1);
            Fragment shown = tabs.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
            if (shown != null && shown.getView() != null) list = shown.requireView().findViewById(R.id.mfListRv);
        }
        settle(20);
        assertTrue(tabs.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof MainFragment);

        // at most five of the server's tabs, without continue-watching and the watchlist
        BottomNavigationView bottom = tabs.findViewById(R.id.bottomBnv);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < bottom.getMenu().size(); i++) titles.append(bottom.getMenu().getItem(i).getTitle()).append('|');
        assertEquals("Home|Live TV|Movies|Search|Sport|", titles.toString());

        // "On air now", the row of continue-watching and watchlist tabs, "New movies"
        assertEquals(3, list.getAdapter().getItemCount());
        List<RecyclerView> rows = carousels(list, new ArrayList<>());
        assertEquals(3, rows.size());
        assertEquals(2, rows.get(1).getAdapter().getItemCount());
        assertEquals(5, rows.get(2).getAdapter().getItemCount());

        rows.get(2).getChildAt(0).performClick();
        settle(60);
        assertTrue(tabs.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof VideoAssetFragment);
    }

    @Test
    public void whatsNewShowsOnceAfterAnUpdate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        android.content.pm.PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        installed.lastUpdateTime = installed.firstInstallTime + 60_000; // the app came as an update
        TabsActivity tabs = signIn();
        settle(4);
        androidx.fragment.app.DialogFragment whatsNew = (androidx.fragment.app.DialogFragment) tabs.getSupportFragmentManager().findFragmentByTag(WhatsNewDialog.TAG);
        assertNotNull("no what's new shown", whatsNew);
        assertEquals(tabs.getString(R.string.whats_new_body), ((TextView) whatsNew.requireView().findViewById(R.id.body)).getText().toString());
        whatsNew.requireView().findViewById(R.id.ok).performClick();
        settle(2);
        assertNull(tabs.getSupportFragmentManager().findFragmentByTag(WhatsNewDialog.TAG));
        TabsActivity again = Robolectric.buildActivity(TabsActivity.class, tabs.getIntent()).setup().get();
        settle(4);
        assertNull("what's new shown twice", again.getSupportFragmentManager().findFragmentByTag(WhatsNewDialog.TAG));
    }
}
