package com.pelratra.voliatv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.pelratra.AndroidHost;
import com.pelratra.fragments.ChannelsFragment;
import com.pelratra.fragments.PlayerFragment;
import com.pelratra.managers.ChannelHistory;
import com.pelratra.managers.FavouritesManager;
import com.pelratra.network.BaseServer;
import com.pelratra.standin.BackendStandIn;
import com.pelratra.v2.repository.api.BaseUrls;
import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_STATUS;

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
import org.robolectric.shadows.ShadowChoreographer;

/** Live TV after a legacy login: the channels load, the guide gets their programmes and the channel plays through the OSMP player. */
@RunWith(RobolectricTestRunner.class)
public class LegacyLiveTvTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start();
        System.setProperty(BaseUrls.PROPERTY, backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty(BaseUrls.PROPERTY);
        backend.stop();
    }

    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(what, done.getAsBoolean());
    }

    @After
    public void endProcess() {
        AndroidHost.endProcess();
    }

    @Test
    public void liveChannelPlaysWithItsGuide() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AndroidHost.startProviders(app);
        ShadowChoreographer.setPaused(true);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        boolean[] loggedIn = {false};
        BaseServer.authenticate("100200300", "secret1", "Tablet", app).subscribe(ok -> loggedIn[0] = ok, Throwable::printStackTrace);
        await("legacy login", () -> loggedIn[0]);

        LiveTvActivity live = Robolectric.buildActivity(LiveTvActivity.class).setup().get();
        PlayerFragment player = (PlayerFragment) live.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PlayerFragment).findFirst().get();
        SurfaceView surface = player.getView().findViewById(R.id.svMain);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder()); // what Android does once the window shows the surface
        }
        await("the first channel did not play", () -> player.getStatus() == VO_OSMP_STATUS.VO_OSMP_STATUS_PLAYING);
        String channelId = live.getCurrentAsset().getContentId();
        assertEquals(backend.url() + "/stream/" + channelId + "/index.m3u8", player.getVideoUrl());

        ChannelsFragment guide = (ChannelsFragment) live.getSupportFragmentManager().findFragmentById(R.id.fragment_epg);
        await("the guide got no programme on air", () -> guide.getChannelScheduleById(channelId) != null);
        assertEquals(channelId, guide.getChannelScheduleById(channelId).getChannelId());

        // the channel is the last one watched, and the options' star keeps it among the favourites
        assertEquals(channelId, ChannelHistory.getInstance(app).getTop());
        live.mFavouritesButton.performClick();
        assertTrue(FavouritesManager.isFavourited(channelId));
    }
}
