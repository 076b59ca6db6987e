package com.pelratra.v2.ui.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelratra.v2.ui.common.WhatsNewDialog;
import com.pelratra.v2.ui.main.MainFragment;
import com.pelratra.v2.ui.video_asset.VideoAssetFragment;

import com.pelratra.StandInTest;
import com.pelratra.voliatv.R;
import com.pelratra.managers.AccountsManager;
import com.pelratra.v2.repository.content.common.EventManager;
import com.pelratra.v2.repository.content.requests.seostat.Event;
import com.pelratra.v2.repository.db.DatabaseHolder;
import com.pelratra.v2.utils.PreferenceUtil;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** The main screen as the sign-in opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone: the home screen shows three of its rows at once
public class HomeScreenTest extends StandInTest {


    /** Signs in by contract number from the launcher and starts the screen the sign-in opens. */
    static TabsActivity signIn() throws Exception {
        tabsController = Robolectric.buildActivity(TabsActivity.class, signInByContract()).setup();
        return tabsController.get();
    }

    /** The main screen the last signIn or start opened. */
    static ActivityController<TabsActivity> tabsController;

    /** Opens the app from the launcher, as Android does when it is opened again (no sign-in before it in this process). */
    static TabsActivity start() throws Exception {
        tabsController = openFromLauncher();
        return tabsController.get();
    }

    /** Waits for the home screen's carousels. */
    static void homeShown(TabsActivity tabs) throws InterruptedException {
        assertNotNull("no home screen", VodTabTest.waitFor(() -> {
            Fragment f = tabs.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
            return f instanceof MainFragment && f.getView() != null && carousels(f.requireView(), new ArrayList<>()).size() > 2 ? true : null;
        }));
        settle(20);
    }

    /** The statistics events the app keeps until it sends them. */
    private static int kept() {
        return DatabaseHolder.INSTANCE.database().moviesDao().getStatEvents().subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet().size();
    }

    private static long asked(String path) {
        return backend.requests.stream().filter(path::equals).count();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static List<RecyclerView> carousels(View root, List<RecyclerView> out) {
        if (root instanceof RecyclerView && root.getId() != R.id.mfListRv) out.add((RecyclerView) root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) carousels(((ViewGroup) root).getChildAt(i), out);
        return out;
    }

    /** A finger drawn across the middle of the view, from 80% of its width to 20% (leftwards) or back, and let go. */
    static void swipe(TabsActivity screen, View view, boolean leftwards) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float from = at[0] + view.getWidth() * (leftwards ? 0.8f : 0.2f), to = at[0] + view.getWidth() * (leftwards ? 0.2f : 0.8f);
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, from + (to - from) * i / 10, at[1] + view.getHeight() / 2f, 0);
            screen.dispatchTouchEvent(event);
            event.recycle();
            idle(16);
        }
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

        // the banner, the row of continue-watching and watchlist tabs, "On air now", "New movies"
        assertEquals(4, list.getAdapter().getItemCount());
        List<RecyclerView> rows = carousels(list, new ArrayList<>());
        assertEquals(3, rows.size());
        assertEquals(2, rows.get(0).getAdapter().getItemCount());
        assertEquals(5, rows.get(2).getAdapter().getItemCount());

        // the banner's pages: a rental and a channel; a tap on the rental's opens its page
        ViewGroup pages = list.getChildAt(0).findViewById(R.id.containerViewPager);
        View rental = null;
        for (int i = 0; i < pages.getChildCount(); i++) if ("Night Train".contentEquals(pages.getChildAt(i).getContentDescription())) rental = pages.getChildAt(i);
        assertNotNull("the banner shows no rental", rental);
        ViewPager banner = (ViewPager) pages;
        assertEquals(2, banner.getAdapter().getCount());
        // a page swiped to halfway through the slide interval stays for a whole interval, then the banner turns on
        list.scrollToPosition(0); // the banner may come after the rows below it, which then stay in place
        idle(100);
        int turned = banner.getCurrentItem();
        for (int i = 0; i < 70 && banner.getCurrentItem() == turned; i++) idle(50); // the banner's own turn
        idle(1500);
        int swiped = 1 - banner.getCurrentItem();
        swipe(tabs, banner, swiped == 1);
        assertEquals(swiped, banner.getCurrentItem());
        idle(2900);
        assertEquals("the swiped-to page turned before the interval", swiped, banner.getCurrentItem());
        idle(200);
        assertEquals(1 - swiped, banner.getCurrentItem());
        rental.performClick();
        settle(60);
        assertTrue(tabs.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof VideoAssetFragment);
    }

    @Test
    public void whatsNewShowsOnceAfterAnUpdate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        android.content.pm.PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        installed.lastUpdateTime = installed.firstInstallTime + 60_000; // the app came as an update
        TabsActivity tabs = start(); // the first screen after the update, the launcher's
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

    @Test
    public void aRestartSignsInAgainWithTheStoredDeviceToken() throws Exception {
        homeShown(signIn());
        tabsController.pause().stop().destroy();
        long logins = asked("/sb/login");

        homeShown(start());
        assertTrue(PreferenceUtil.INSTANCE.isPrivate());
        // one sign-in, by the device token autoprovision gave (a refused token would be followed by a password sign-in)
        assertEquals(logins + 1, asked("/sb/login"));
    }

    @Test
    public void anAccountOfTheOldAppIsCarriedOverAndSignedIn() throws Exception {
        AccountsManager old = new AccountsManager(RuntimeEnvironment.getApplication()); // what the old app kept
        old.setUsername("100200300");
        old.setPassword("secret1");
        TabsActivity tabs = start();
        homeShown(tabs);
        assertTrue(PreferenceUtil.INSTANCE.isPrivate());
        assertEquals("100200300", PreferenceUtil.INSTANCE.getContractNumber());
        assertEquals(1, asked("/smarttv-service/smarttv/getCraftCredentials"));
    }

    @Test
    public void signingInSendsThePushTokenToTheServer() throws Exception {
        PreferenceUtil.INSTANCE.setFcmToken("fcm-token-1"); // as Firebase gave it to the sign-in screen
        homeShown(signIn());
        assertNotNull(VodTabTest.waitFor(() -> "fcm-token-1".equals(backend.account("100200300").fcmToken()) ? true : null));
    }

    @Test
    public void statisticsAreSentOnceAHundredEventsAreKept() throws Exception {
        homeShown(signIn());
        idle(6000); // sign-in holds the statistics back for five seconds
        int sent = backend.statistics.size();
        for (int i = 0; i < 200 && kept() < 99; i++) {
            EventManager.INSTANCE.saveEvent(Event.SEARCH_CLICK);
            settle(1);
        }
        settle(20);
        assertEquals("nothing is sent at 99", sent, backend.statistics.size());
        EventManager.INSTANCE.saveEvent(Event.SEARCH_CLICK);
        com.google.gson.JsonElement upload = VodTabTest.waitFor(() -> backend.statistics.size() > sent ? backend.statistics.get(sent) : null);
        assertNotNull("no statistics upload", upload);
        assertEquals(100, upload.getAsJsonArray().size());
    }
}
