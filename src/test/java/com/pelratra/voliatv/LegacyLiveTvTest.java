/*
 * Runs live TV end to end after a legacy login against the test backend. playFirstChannel
 * authenticates under a fixed device id, starts LiveTvActivity, hands the player's surface its
 * created callback and waits until the player reports playing. The tests then tap guide rows,
 * player buttons and popups, and check the stream URL, the backend's active streams, favourites,
 * history and track choices. await mixes real sleeps with main-looper time, each test destroys its
 * own controller, and the catch-up test restores the default time zone in a finally block.
 */
package com.pelratra.voliatv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.AndroidHost;
import com.pelratra.fragments.ChannelsFragment;
import com.pelratra.fragments.PlayerFragment;
import com.pelratra.managers.ChannelHistory;
import com.pelratra.managers.FavouritesManager;
import com.pelratra.models.ChannelSchedule;
import com.pelratra.network.BaseServer;
import com.pelratra.network.LiveTv;
import com.pelratra.StandInTest;
import com.pelratra.standin.BackendStandIn;
import com.pelratra.views.adapters.ChannelRowAdapter;
import com.pelratra.views.widgets.EPG;
import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_STATUS;

import java.time.Duration;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/** Live TV after a legacy login: the channels load, the guide gets their programmes and the channel plays through the OSMP player. */
@RunWith(RobolectricTestRunner.class)
public class LegacyLiveTvTest extends StandInTest {

    /**
     * Written as the Secure ANDROID_ID before login; the backend's active streams are looked up by
     * it later.
     */
    private static final String DEVICE = "a1b2c3d4e5f60718";

    /**
     * At most 200 rounds of a 50 ms real sleep plus 50 ms of main-looper time, about ten seconds
     * in all. This lets replies from other threads arrive and their main-thread callbacks run, and
     * the test fails with the given message if done is still false.
     */
    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** Logs in, opens live TV and waits until its first channel plays; the caller destroys it. */
    private static ActivityController<LiveTvActivity> playFirstChannel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AndroidHost.startProviders(app);
        ShadowChoreographer.setPaused(true);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        boolean[] loggedIn = {false};
        // The login result arrives in an rx callback that sets a one-element array. Errors are
        // only printed, so a failed login shows up as this await timing out.
        BaseServer.authenticate("100200300", "secret1", "Tablet", app).subscribe(ok -> loggedIn[0] = ok, Throwable::printStackTrace);
        await("legacy login", () -> loggedIn[0]);

        ActivityController<LiveTvActivity> controller = Robolectric.buildActivity(LiveTvActivity.class).setup();
        PlayerFragment player = player(controller.get());
        SurfaceView surface = player.getView().findViewById(R.id.svMain);
        // Every callback registered on the fake holder gets the call, so the player's own surface
        // listener is reached.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder()); // what Android does once the window shows the surface
        }
        await("the first channel did not play", () -> player.getStatus() == VO_OSMP_STATUS.VO_OSMP_STATUS_PLAYING);
        return controller;
    }

    private static PlayerFragment player(LiveTvActivity live) {
        // Found by the tag it was added under.
        return (PlayerFragment) live.getSupportFragmentManager().findFragmentByTag("PlayerFragment");
    }

    @Test
    public void liveChannelPlaysWithItsGuide() throws Exception {
        ActivityController<LiveTvActivity> controller = playFirstChannel();
        LiveTvActivity live = controller.get();
        PlayerFragment player = player(live);
        String channelId = live.getCurrentAsset().getContentId();
        assertEquals(backend.url() + "/stream/" + channelId + "/master.m3u8", player.getVideoUrl());

        ChannelsFragment guide = (ChannelsFragment) live.getSupportFragmentManager().findFragmentById(R.id.fragment_epg);
        // Guide schedules arrive asynchronously, so the lookup is polled until it is non-null.
        await("the guide got no programme on air", () -> guide.getChannelScheduleById(channelId) != null);
        assertEquals(channelId, guide.getChannelScheduleById(channelId).getChannelId());

        // the channel is the last one watched, and the options' star keeps it as a favourite
        assertEquals(channelId, ChannelHistory.getInstance(live).getTop());
        live.mFavouritesButton.performClick();
        assertTrue(FavouritesManager.isFavourited(channelId));

        // a tap on the guide's second channel (below the time bar and the first row) plays it
        EPG epg = guide.getView().findViewById(R.id.epg);
        // y aims inside the second channel row: 32 dp of time bar plus one 57 dp row plus 20 dp
        // into the next, converted to pixels and reduced by the guide's scroll. At density 1 with
        // no scroll that is 109 px.
        float density = live.getResources().getDisplayMetrics().density, y = (32 + 57 + 20) * density - epg.getScrollY();
        long now = SystemClock.uptimeMillis();
        // A down and an up event 50 ms apart at the same point form a tap; x at 10 stays near the
        // left edge.
        epg.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        epg.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, y, 0));
        String second = LiveTv.getLoadedChannels().get(1).getContentId();
        // Waits until both the current asset and the player's URL have switched to the second
        // channel.
        await("the guide's channel did not play", () -> second.equals(live.getCurrentAsset().getContentId())
                && (backend.url() + "/stream/" + second + "/master.m3u8").equals(player.getVideoUrl()));
        controller.pause().stop().destroy();
    }

    /** The RadioButton of the options popup's row (the rows' buttons take their position as id). */
    private static RadioButton option(View popup, int holder, int position) {
        // The row at this position in the holder is a ViewGroup whose first child is the button.
        return (RadioButton) ((ViewGroup) ((ViewGroup) popup.findViewById(holder)).getChildAt(position)).getChildAt(0);
    }

    @Test
    public void thePlayerControlsPauseChooseQualityAndSoundLockTheScreenAndGoFullscreen() throws Exception {
        ActivityController<LiveTvActivity> controller = playFirstChannel();
        LiveTvActivity live = controller.get();
        PlayerFragment player = player(live);
        BackendStandIn.Account account = backend.account("100200300");
        // Once the first channel plays, the backend records it as this device's active stream.
        assertEquals(live.getCurrentAsset().getContentId(), account.activeStreams().get(DEVICE));

        // pause and play: the server sees the stream stop and start again
        player.getView().findViewById(R.id.btn_play_pause).performClick();
        // Pausing is checked at once, with no wait, both in the player status and on the backend.
        assertEquals(VO_OSMP_STATUS.VO_OSMP_STATUS_PAUSED, player.getStatus());
        assertNull(account.activeStreams().get(DEVICE));
        player.getView().findViewById(R.id.btn_play_pause).performClick();
        await("play again", () -> player.getStatus() == VO_OSMP_STATUS.VO_OSMP_STATUS_PLAYING);
        assertNotNull(account.activeStreams().get(DEVICE));

        // the options' settings list the stream's qualities and soundtracks; picking one selects its track
        live.findViewById(R.id.btn_more).performClick();
        // The more popup opens the settings popup, and each popup is read as the latest window
        // from the application's shadow.
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_settings).performClick();
        View options = shadowOf(app()).getLatestPopupWindow().getContentView();
        assertEquals(3, ((ViewGroup) options.findViewById(R.id.ll_video_options_text_holder)).getChildCount());
        // In each options row, child 1 is the label; audio row 1 reads English.
        assertEquals("English", ((TextView) ((ViewGroup) ((ViewGroup) options.findViewById(R.id.ll_audio_options_text_holder)).getChildAt(1)).getChildAt(1)).getText().toString());
        // The row position is the track index: video row 2 selects track 2, and audio row 1
        // selects track 1.
        option(options, R.id.ll_video_options_text_holder, 2).performClick();
        assertEquals(2, player.getSelectedVideoTrack());
        option(options, R.id.ll_audio_options_text_holder, 1).performClick();
        assertEquals(1, player.getSelectedAudioTrack());
        // Subtitle row 0 shows the "off" label.
        assertEquals(app().getString(R.string.label_off), ((TextView) ((ViewGroup) ((ViewGroup) options.findViewById(R.id.ll_subtitle_options_text_holder)).getChildAt(0)).getChildAt(1)).getText().toString());

        // the lock keeps the screen's controls away until it is opened again
        player.getView().findViewById(R.id.btn_lock_screen).performClick();
        assertTrue(live.isScreenLocked());
        player.getView().findViewById(R.id.btn_lock_screen).performClick();
        assertFalse(live.isScreenLocked());

        player.getView().findViewById(R.id.btn_fullscreen).performClick();
        assertTrue(live.isFullscreen());

        // the player's 'more' lists every channel; a tap on another plays it
        player.getView().findViewById(R.id.btn_show_favourites).performClick();
        RecyclerView all = shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_all_channels);
        // Waits until the popup's adapter holds every loaded channel.
        await("the popup lists no channels", () -> all.getAdapter().getItemCount() == LiveTv.getLoadedChannels().size());
        RecyclerView.Adapter adapter = all.getAdapter();
        // A holder for position 1 is created and bound by hand, so its item view can be clicked
        // without the list laying out.
        RecyclerView.ViewHolder other = adapter.createViewHolder(all, adapter.getItemViewType(1));
        adapter.bindViewHolder(other, 1);
        other.itemView.performClick();
        String second = LiveTv.getLoadedChannels().get(1).getContentId();
        await("the channel picked in the popup did not play", () -> second.equals(live.getCurrentAsset().getContentId()));
        controller.pause().stop().destroy();
    }

    @Test
    public void theProgrammeOnAirRestartsAndAPastOneOfTheDaysListPlaysFromCatchUp() throws Exception {
        // the day's list holds a past programme only after the day's first hour: the device's zone puts now at midday
        TimeZone zone = TimeZone.getDefault();
        // The offset is 12 minus the current UTC hour, so local time reads midday. For example, at
        // 17:xx UTC the zone becomes UTC-5 and the clock shows 12:xx. Offsets range from -11 to
        // +12.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - ZonedDateTime.now(ZoneOffset.UTC).getHour())));
        try {
            ActivityController<LiveTvActivity> controller = playFirstChannel();
            LiveTvActivity live = controller.get();
            PlayerFragment player = player(live);
            String channelId = live.getCurrentAsset().getContentId();
            ChannelsFragment guide = (ChannelsFragment) live.getSupportFragmentManager().findFragmentById(R.id.fragment_epg);
            await("the guide got no programme on air", () -> guide.getChannelScheduleById(channelId) != null);

            // the player's restart button plays the programme on air from its start
            String onAir = backend.url() + "/stream/" + guide.getChannelScheduleById(channelId).getContentId() + "/index.m3u8";
            player.getView().findViewById(R.id.btn_restart).performClick();
            playsFromTheStart(live, player, onAir);

            // the menu button shows the channel's programmes of the day; a past one opens its dialog, whose catch-up button plays it
            player.getView().findViewById(R.id.btn_toggle_menu).performClick();
            RecyclerView day = live.getChannelSchedulesFragment().getView().findViewById(R.id.rv_channel_schedule);
            await("no programmes of the day", () -> day.getAdapter().getItemCount() > 0);
            ChannelRowAdapter.ViewHolder past = row(day, 0);
            // Walks down from the first row until one row has already ended; the midday time
            // ensures such a row exists.
            for (int i = 1; i < day.getAdapter().getItemCount() && past.mItem.getEndTime() > System.currentTimeMillis(); i++) past = row(day, i);
            assertTrue(past.mItem.getEndTime() < System.currentTimeMillis());
            past.itemView.performClick();
            ChannelSchedule programme = past.mItem;
            // Polls until the dialog is added, has a view and shows the chosen programme's title.
            await("the programme's dialog did not show it", () -> live.getSupportFragmentManager().findFragmentByTag("ChannelScheduleInfoDialog") != null
                    && live.getSupportFragmentManager().findFragmentByTag("ChannelScheduleInfoDialog").getView() != null
                    && programme.getTitle().equals(((TextView) live.getSupportFragmentManager().findFragmentByTag("ChannelScheduleInfoDialog")
                            .getView().findViewById(R.id.tv_title)).getText().toString()));
            View dialog = live.getSupportFragmentManager().findFragmentByTag("ChannelScheduleInfoDialog").getView();
            dialog.findViewById(R.id.btn_catchup).performClick();
            String recording = backend.url() + "/stream/" + programme.getContentId() + "/index.m3u8";
            playsFromTheStart(live, player, recording);
            controller.pause().stop().destroy();
        } finally {
            // The zone is restored even when a step throws, since it is process-wide.
            TimeZone.setDefault(zone);
        }
    }

    /** Waits until the stream plays; a programme watched before asks first whether to go on, and the user picks its start. */
    private static void playsFromTheStart(LiveTvActivity live, PlayerFragment player, String url) throws Exception {
        // Done when the URL matches and either playback has started or the VodPlayFragment prompt
        // is shown.
        await(url + " did not open", () -> url.equals(player.getVideoUrl()) && (player.getStatus() == VO_OSMP_STATUS.VO_OSMP_STATUS_PLAYING
                || live.getSupportFragmentManager().findFragmentByTag("VodPlayFragment") != null));
        if (live.getSupportFragmentManager().findFragmentByTag("VodPlayFragment") != null) {
            live.getSupportFragmentManager().findFragmentByTag("VodPlayFragment").getView().findViewById(R.id.btn_play_from_beginning).performClick();
        }
        await(url + " did not play", () -> player.getStatus() == VO_OSMP_STATUS.VO_OSMP_STATUS_PLAYING);
    }

    /**
     * Creates and binds a holder outside layout, so mItem carries the item bound at that position.
     */
    private static ChannelRowAdapter.ViewHolder row(RecyclerView list, int position) {
        ChannelRowAdapter adapter = (ChannelRowAdapter) list.getAdapter();
        ChannelRowAdapter.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
