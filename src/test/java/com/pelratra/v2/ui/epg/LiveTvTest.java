package com.pelratra.v2.ui.epg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelratra.AndroidHost;
import com.pelratra.standin.BackendStandIn;
import com.pelratra.v2.repository.api.BaseUrls;
import com.pelratra.v2.ui.exoplayer.PlayerFragment;
import com.pelratra.v2.ui.exoplayer.service.PlayerService;
import com.pelratra.v2.ui.entrance.StartActivity;
import com.pelratra.v2.ui.tabs.TabsActivity;
import com.pelratra.voliatv.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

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

/** The live-TV tab of TabsActivity after a contract sign-in, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LiveTvTest {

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

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static TabsActivity signIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AndroidHost.startProviders(app);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5b1f0c2e7d9a4e38"); // a device has one
        ShadowChoreographer.setPaused(true);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        Activity start = Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ((EditText) start.findViewById(R.id.loginEt)).setText("100200300");
        ((EditText) start.findViewById(R.id.passwordEt)).setText("secret1");
        start.findViewById(R.id.loginTv).performClick();
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(start).getNextStartedActivity()) != null);
        assertNotNull("no screen opened after sign-in", next[0]);
        return Robolectric.buildActivity(TabsActivity.class, next[0]).setup().get();
    }

    private static EpgFragment openLiveTv(TabsActivity tabs) throws Exception {
        BottomNavigationView bottom = tabs.findViewById(R.id.bottomBnv);
        idleUntil(() -> bottom.getMenu().size() > 0);
        int tv = -1;
        for (int i = 0; i < bottom.getMenu().size(); i++) if (bottom.getMenu().getItem(i).getTitle().toString().contains("TV")) tv = i;
        assertTrue("no live-TV tab", tv >= 0);
        bottom.setSelectedItemId(tv);
        EpgFragment[] epg = new EpgFragment[1];
        idleUntil(() -> {
            for (Fragment f : tabs.getSupportFragmentManager().getFragments()) if (f instanceof EpgFragment) epg[0] = (EpgFragment) f;
            return epg[0] != null;
        });
        assertNotNull("the live-TV tab opened no EpgFragment", epg[0]);
        return epg[0];
    }

    @Test
    public void liveTvShowsChannelsAndGuide() throws Exception {
        TabsActivity tabs = signIn();
        EpgFragment epg = openLiveTv(tabs);
        RecyclerView channels = epg.requireView().findViewById(R.id.recyclerChannels);
        idleUntil(() -> channels.getAdapter() != null && channels.getAdapter().getItemCount() > 0);
        assertTrue("no channels", channels.getAdapter().getItemCount() > 1);
        RecyclerView guide = epg.requireView().findViewById(R.id.recyclerPrograms);
        idleUntil(() -> guide.getAdapter() != null && guide.getAdapter().getItemCount() > 0);
        assertTrue("no programmes in the guide", guide.getAdapter().getItemCount() > 0);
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

    /** The player the guide hosts once it plays. */
    private static PlayerFragment playing(EpgFragment epg) throws InterruptedException {
        PlayerFragment[] player = new PlayerFragment[1];
        idleUntil(() -> {
            deliverServiceStarts();
            Fragment f = epg.getChildFragmentManager().findFragmentById(R.id.playerContainer);
            player[0] = f instanceof PlayerFragment && ((PlayerFragment) f).getPlayer() != null ? (PlayerFragment) f : null;
            return player[0] != null;
        });
        return player[0];
    }

    private static RecyclerView channelsOf(EpgFragment epg) throws InterruptedException {
        RecyclerView channels = epg.requireView().findViewById(R.id.recyclerChannels);
        idleUntil(() -> channels.getAdapter() != null && channels.getAdapter().getItemCount() > 3 && channels.findViewHolderForAdapterPosition(3) != null);
        return channels;
    }

    @Test
    public void selectedChannelPlaysItsStreamTracked() throws Exception {
        TabsActivity tabs = signIn();
        runPlayerService();
        EpgFragment epg = openLiveTv(tabs);
        RecyclerView channels = channelsOf(epg);
        channels.findViewHolderForAdapterPosition(2).itemView.performClick(); // Kids Club: in the contract's packages, no catch-up
        PlayerFragment player = playing(epg);
        assertNotNull("the selected channel opened no player", player);
        assertEquals(backend.url() + "/stream/3/index.m3u8", player.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());
        assertEquals("the START reached the server", "3", String.join(",", backend.account("100200300").activeStreams().values()));
    }
}
