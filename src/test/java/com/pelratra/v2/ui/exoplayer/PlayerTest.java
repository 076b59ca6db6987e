package com.pelratra.v2.ui.exoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.pelratra.AndroidHost;
import com.pelratra.standin.BackendStandIn;
import com.pelratra.v2.repository.api.BaseUrls;
import com.pelratra.v2.repository.content.requests.carelements.CarouselItem;
import com.pelratra.v2.ui.entrance.StartActivity;
import com.pelratra.v2.ui.exoplayer.service.PlayerService;
import com.pelratra.v2.ui.tabs.TabsActivity;
import com.pelratra.voliatv.R;

import java.time.Duration;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;

/** The player as the app opens it, after sign-in, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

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

    private static <T> T waitFor(Supplier<T> what) throws InterruptedException {
        T found = null;
        for (int i = 0; i < 200 && found == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            found = what.get();
        }
        return found;
    }

    /** Signs in by contract and opens the main screen the sign-in starts. */
    private static TabsActivity signIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AndroidHost.startProviders(app);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c"); // a device has one
        ShadowChoreographer.setPaused(true);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        Activity start = Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ((EditText) start.findViewById(R.id.loginEt)).setText("100200300");
        ((EditText) start.findViewById(R.id.passwordEt)).setText("secret1");
        start.findViewById(R.id.loginTv).performClick();
        Intent next = waitFor(() -> shadowOf(start).getNextStartedActivity());
        assertNotNull("no screen opened after sign-in", next);
        TabsActivity tabs = Robolectric.buildActivity(TabsActivity.class, next).setup().get();
        waitFor(() -> tabs.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer));
        for (int i = 0; i < 20; i++) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); }
        return tabs;
    }

    private static ServiceController<PlayerService> service;

    /** Android runs PlayerService for the player: it binds to it and the service gets the started intents. */
    private static void runPlayerService() {
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(PlayerService.class).create();
        Intent bind = new Intent(app, PlayerService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, PlayerService.class), service.get().onBind(bind));
    }

    private static void deliverServiceStarts() {
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(PlayerService.class.getName())) service.withIntent(i).startCommand(0, 0);
        }
    }

    private static PlayerFragment playerIn(Fragment host) {
        for (Fragment f : host.getChildFragmentManager().getFragments()) if (f instanceof PlayerFragment) return (PlayerFragment) f;
        return null;
    }

    @Test
    public void vodAssetPlaysItsStreamTrackedFromStartToStop() throws Exception {
        TabsActivity tabs = signIn();
        CarouselItem movie = new CarouselItem(501, 0, "MOVIE", 501, "/sb/asset/501?deviceType=MOBILE",
                "The Quiet Harbour", null, null, null, "/images/501.png", 0, 0, false, null, null, null, null, null, false, null, null,
                "VISIBLE", "VISIBLE", "OK", null, null, null, null);
        runPlayerService();
        tabs.openAsset(movie, false);
        Fragment asset = waitFor(() -> tabs.getSupportFragmentManager().findFragmentByTag("VOD"));
        waitFor(() -> asset.getView() != null && asset.getView().findViewById(R.id.click_area).isShown() ? true : null);
        asset.getView().findViewById(R.id.click_area).performClick();
        PlayerFragment player = waitFor(() -> {
            deliverServiceStarts();
            Fragment f = tabs.getSupportFragmentManager().findFragmentByTag("PlayerFragment");
            return f instanceof PlayerFragment && ((PlayerFragment) f).getPlayer() != null ? (PlayerFragment) f : null;
        });
        assertNotNull("the asset opened no player", player);
        assertEquals(backend.url() + "/stream/501/index.m3u8",
                player.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());
        assertEquals("the START reached the server", "501", String.join(",", backend.account("100200300").activeStreams().values()));

        tabs.onBackPressed(); // leaving the player reports STOP
        assertNotNull("no STOP reached the server", waitFor(() -> backend.account("100200300").activeStreams().isEmpty() ? true : null));
    }
}
