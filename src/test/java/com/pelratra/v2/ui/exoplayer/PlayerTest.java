/*
 * Drives the app's player end to end under Robolectric: each test signs in, opens an asset or a
 * live channel through the real screens, and checks both the player's state and what the server
 * has recorded for the account. Every wait is a poll through waitFor or idle, which sleep in real
 * time and advance the main looper together, so network replies and posted UI work can land
 * between checks. The activity controller is held in one static field that signIn sets and later
 * steps reuse. Tests that change server-side state, such as extra streams, bookmarks or broken
 * streams, undo it in a finally block, and the codec tests also clear the codecs they register.
 */
package com.pelratra.v2.ui.exoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.media.MediaCodecInfo;
import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaFormat;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelratra.StandInTest;
import com.pelratra.managers.AccountsManager;
import com.pelratra.v2.repository.DataRepository;
import com.pelratra.v2.repository.api.ApiFactory;
import com.pelratra.v2.repository.db.DatabaseHolder;
import com.pelratra.v2.repository.content.requests.carelements.CarouselItem;
import com.pelratra.v2.ui.epg.EpgFragment;
import com.pelratra.v2.ui.player.ExoplayerSettingsFragment;
import com.pelratra.v2.ui.exoplayer.service.PlayerService;
import com.pelratra.v2.ui.tabs.TabsActivity;
import com.pelratra.v2.ui.video_asset.VideoAssetFragment;
import com.pelratra.voliatv.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

/** The player as the app opens it, after sign-in, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest extends StandInTest {


    /**
     * Polls up to 200 times, each time sleeping 50 ms and advancing the main looper by 50 ms, so
     * it gives up after about 10 s of both real and looper time. It returns the first non-null
     * value, or null on timeout. Suppliers return true or null rather than a Boolean, because a
     * false would be non-null and end the loop at once.
     */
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
        // The controller is kept in the static field so later steps can pause, stop, restart or
        // recreate this same activity.
        tabsController = Robolectric.buildActivity(TabsActivity.class, signInByContract()).setup();
        TabsActivity tabs = tabsController.get();
        // Waits until the sign-in has put a fragment into the main container, then settles further
        // before any test acts on the screen.
        waitFor(() -> tabs.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer));
        settle(20);
        return tabs;
    }

    /**
     * Shared by every test through signIn. The rotation test replaces it with the recreated
     * activity, and the background test drives its lifecycle directly.
     */
    private static ActivityController<TabsActivity> tabsController;

    /**
     * Looks only at the host's direct child fragments and returns the first PlayerFragment among
     * them, or null when there is none.
     */
    private static PlayerFragment playerIn(Fragment host) {
        for (Fragment f : host.getChildFragmentManager().getFragments()) if (f instanceof PlayerFragment) return (PlayerFragment) f;
        return null;
    }

    /** A carousel of the server's dashboards, as the app loads it (carousel 31 lists the movies, 61 what the contract left unfinished). */
    private static CarouselItem fromCarousel(int carousel, int assetId) throws Exception {
        // A fresh repository on each call, so every lookup asks the server again rather than
        // reusing an earlier result.
        DataRepository repository = new DataRepository(ApiFactory.INSTANCE.createLoginService(), DatabaseHolder.INSTANCE.database().moviesDao());
        // Only the first page of 20 items is read, so an asset placed further down the carousel
        // yields null. blockingGet makes the call synchronous, and an error in the request is
        // thrown to the caller.
        for (CarouselItem item : repository.carouselElements("/sb/dashboard/carousel/elements/" + carousel + "?page=0&size=20").blockingGet().getContent()) {
            // Matches on the target id, the id of the asset the item opens, not on the item's own
            // id.
            if (item.getTargetId() == assetId) return item;
        }
        return null;
    }

    /** Opens the asset screen of an item, as a carousel click does, and waits for its play button. */
    private static Fragment openAsset(TabsActivity tabs, CarouselItem item) throws Exception {
        tabs.openAsset(item, false);
        // Waits first for the asset screen, then for its play area to be shown. Until both have
        // happened, a click would have nothing to land on.
        Fragment asset = waitFor(() -> tabs.getSupportFragmentManager().findFragmentByTag("VOD"));
        waitFor(() -> asset.getView() != null && asset.getView().findViewById(R.id.click_area).isShown() ? true : null);
        return asset;
    }

    /** Presses play on the asset screen and waits for the player it opens to get PlayerService's player. */
    private static PlayerFragment play(TabsActivity tabs, Fragment asset) throws Exception {
        // The click starts the player asynchronously, so the lookup below is retried on every
        // poll.
        asset.getView().findViewById(R.id.click_area).performClick();
        return waitFor(() -> {
            // Called before each lookup, so each poll first passes on any service starts before
            // the check.
            deliverServiceStarts();
            Fragment f = tabs.getSupportFragmentManager().findFragmentByTag("PlayerFragment");
            // A PlayerFragment without a player yet does not count. This way the caller always
            // gets a fragment whose player can be queried.
            return f instanceof PlayerFragment && ((PlayerFragment) f).getPlayer() != null ? (PlayerFragment) f : null;
        });
    }

    /**
     * Runs millis / 50 steps of the same sleep-and-idle pair as waitFor, with no early exit.
     * idle(1500) makes 30 steps, and any amount under 50 makes none.
     */
    private static void idle(int millis) throws InterruptedException {
        for (int i = 0; i < millis / 50; i++) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); }
    }

    @Test
    public void vodAssetPlaysItsStreamTrackedFromStartToStop() throws Exception {
        TabsActivity tabs = signIn();
        // Built by hand rather than read from a carousel. Its target id 501 and asset path are
        // what lead the screen to stream 501.
        CarouselItem movie = new CarouselItem(501, 0, "MOVIE", 501, "/sb/asset/501?deviceType=MOBILE",
                "The Quiet Harbour", null, null, null, "/images/501.png", 0, 0, false, null, null, null, null, null, false, null, null,
                "VISIBLE", "VISIBLE", "OK", null, null, null, null);
        // Started before the asset opens, so the play click has a player service to reach.
        runPlayerService();
        // The same steps as openAsset and play, written out inline.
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
        // The media item's URI must be the server's HLS playlist for asset 501.
        assertEquals(backend.url() + "/stream/501/index.m3u8",
                player.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());
        // Joining the account's active streams must give exactly "501". A second stream, or none,
        // would give a different string.
        assertEquals("the START reached the server", "501", String.join(",", backend.account("100200300").activeStreams().values()));
        assertNotNull("the stream never got ready", waitFor(() -> player.getPlayer().getPlaybackState() == Player.STATE_READY ? true : null));
        // 5,700,000 ms is 95 minutes. The value is only known once the playlist has loaded, which
        // is why the ready state is awaited first.
        assertEquals("the length of the stream's playlist", 5_700_000, player.getPlayer().getDuration());

        tabs.onBackPressed(); // leaving the player reports STOP
        assertNotNull("no STOP reached the server", waitFor(() -> backend.account("100200300").activeStreams().isEmpty() ? true : null));
    }

    @Test
    public void playerControlsPauseAndSkipTenSecondSteps() throws Exception {
        TabsActivity tabs = signIn();
        runPlayerService();
        PlayerFragment player = play(tabs, openAsset(tabs, fromCarousel(31, 502)));
        assertNotNull("the asset opened no player", player);
        Player exo = player.getPlayer();
        // Clicks before the ready state would act on a player that has not yet prepared the
        // stream.
        waitFor(() -> exo.getPlaybackState() == Player.STATE_READY ? true : null);
        View controls = player.requireView();

        controls.findViewById(R.id.pcPlayPauseIv).performClick();
        // Each click on the same button flips playWhenReady, from true to false and back to true.
        assertEquals("pause", false, exo.getPlayWhenReady());
        controls.findViewById(R.id.pcPlayPauseIv).performClick();
        assertEquals("play", true, exo.getPlayWhenReady());

        // Three clicks in a row add up in the label, as 3 × 10 s = +30, rather than seeking three
        // times.
        for (int i = 0; i < 3; i++) controls.findViewById(R.id.pcFwdIv).performClick();
        assertEquals("+30", ((TextView) controls.findViewById(R.id.fwd_lbl)).getText().toString());
        idle(1500); // the steps are gathered for a second, then applied
        // The upper bound of 40 s leaves room for playback that runs on after the jump while the
        // test waits.
        assertTrue("not 30 s further: " + exo.getCurrentPosition(), exo.getCurrentPosition() >= 30_000 && exo.getCurrentPosition() < 40_000);
        // Once the gathered steps are applied, the label is hidden again.
        assertEquals(View.GONE, controls.findViewById(R.id.fwd_lbl).getVisibility());
    }

    @Test
    public void leavingTheMovieBookmarksItAndItResumesThere() throws Exception {
        TabsActivity tabs = signIn();
        runPlayerService();
        PlayerFragment player = play(tabs, openAsset(tabs, fromCarousel(31, 504)));
        assertNotNull("the asset opened no player", player);
        waitFor(() -> player.getPlayer().getPlaybackState() == Player.STATE_READY ? true : null);
        // Seeks to 600,000 ms, which is 10 minutes into the movie.
        player.getPlayer().seekTo(600_000);
        // The bar's progress is compared in seconds: the 600,000 ms position shows as 600.
        waitFor(() -> player.progressSb.getProgress() >= 600 ? true : null); // the timeline follows the player
        tabs.onBackPressed(); // STOP with the position

        // Carousel 61 is polled because the bookmark may reach the server after the STOP. Errors
        // are turned into null so the poll goes on.
        CarouselItem unfinished = waitFor(() -> { try { return fromCarousel(61, 504); } catch (Exception e) { return null; } });
        assertNotNull("the movie is not among the unfinished ones", unfinished);
        // The bookmark is in seconds, so it must lie between the 600 s seek and 100 s past it.
        assertTrue("bookmark " + unfinished.getBookmarkSeconds(), unfinished.getBookmarkSeconds() >= 600 && unfinished.getBookmarkSeconds() < 700);
        tabs.onBackPressed(); // back to the main screen
        idle(500);
        PlayerFragment again = play(tabs, openAsset(tabs, unfinished));
        assertNotNull("the asset opened no player", again);
        // The L makes the seconds-to-milliseconds product a long before it is compared with the
        // position.
        assertTrue("not resumed at the bookmark: " + again.getPlayer().getCurrentPosition(),
                again.getPlayer().getCurrentPosition() >= unfinished.getBookmarkSeconds() * 1000L);
        // Resuming counts as a stream again, so the account must show asset 504 as its only active
        // stream.
        assertEquals("the RESUME reached the server", "504", String.join(",", backend.account("100200300").activeStreams().values()));
    }

    @Test
    public void leavingAMovieResumedAtItsBookmarkStopsItsStream() throws Exception {
        TabsActivity tabs = signIn();
        runPlayerService();
        // The account gets a 300 bookmark for 502 before the carousel is read, so that 502 appears
        // in carousel 61 and opens as a resume.
        backend.account("100200300").bookmarks().put("502", 300);
        try {
            PlayerFragment player = play(tabs, openAsset(tabs, fromCarousel(61, 502)));
            assertNotNull("the asset opened no player", player);
            assertEquals("the RESUME reached the server", "502", String.join(",", backend.account("100200300").activeStreams().values()));
            tabs.onBackPressed(); // STOP, though the movie has a bookmark
            assertNotNull("no STOP reached the server", waitFor(() -> backend.account("100200300").activeStreams().isEmpty() ? true : null));
        } finally {
            // Removed even when an assertion fails, so later tests see the account without this
            // bookmark.
            backend.account("100200300").bookmarks().remove("502");
        }
    }

    /** Plays the movie of the asset screen, 21 minutes after the player opened (the viewing time), to 5 minutes before its end, and leaves the player. */
    private static void watchToNearTheEnd(TabsActivity tabs, Fragment asset) throws Exception {
        PlayerFragment player = play(tabs, asset);
        assertNotNull("the asset opened no player", player);
        waitFor(() -> player.getPlayer().getPlaybackState() == Player.STATE_READY ? true : null);
        // The asset screen's private open time is set back by 21 × 60,000 = 1,260,000 ms, so the
        // viewing counts as 21 minutes without waiting for them. It is set after the player is
        // ready and before the player is left.
        Field opened = VideoAssetFragment.class.getDeclaredField("timeStartOpenPlayer");
        opened.setAccessible(true);
        opened.set(asset, System.currentTimeMillis() - 21 * 60_000L);
        // 5,400,000 ms is 90 minutes: 5 minutes before the 95-minute end, inside the last ten
        // minutes.
        player.getPlayer().seekTo(5_400_000);
        waitFor(() -> player.progressSb.getProgress() >= 5400 ? true : null);
        tabs.onBackPressed();
        // Gives the asset screen time to handle the return before the caller checks its results.
        idle(500);
    }

    @Test
    public void twentyMinutesWatchedToTheLastTenAskForARatingOnceIn90Days() throws Exception {
        TabsActivity tabs = signIn();
        runPlayerService();
        Fragment asset = openAsset(tabs, fromCarousel(31, 501));
        // Counts the stored stat events named "in app review". The database read runs on the io
        // scheduler, and blockingGet waits for it.
        Supplier<Long> prompts = () -> DatabaseHolder.INSTANCE.database().moviesDao().getStatEvents().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .blockingGet().stream().filter(e -> "in app review".equals(e.getEventName())).count();
        watchToNearTheEnd(tabs, asset);
        // The timer must be a non-zero stamp after the first viewing, and it is kept so the second
        // viewing can be compared with it.
        long stamped = AccountsManager.getInstance(tabs).getInAppReviewTimer();
        assertTrue("the review timer was not stamped", stamped > 0);
        // The poll returns the count as soon as it is above zero, and it must be exactly 1.
        assertEquals("review events", 1L, (long) waitFor(() -> prompts.get() > 0 ? prompts.get() : null));
        watchToNearTheEnd(tabs, asset); // right after: within 90 days of the last prompt
        // An unchanged stamp and a single event show that the second viewing, right after the
        // first, asked for no rating.
        assertEquals("asked again", stamped, AccountsManager.getInstance(tabs).getInAppReviewTimer());
        assertEquals("review events", 1L, (long) prompts.get());
    }

    @Test
    public void favouriteFromThePlayerReachesTheServer() throws Exception {
        TabsActivity tabs = signIn();
        runPlayerService();
        PlayerFragment player = play(tabs, openAsset(tabs, fromCarousel(31, 501)));
        assertNotNull("the asset opened no player", player);
        player.requireView().findViewById(R.id.favorites).performClick();
        // The favourite shows up through carousel 62. It is polled because the server may record
        // it after the click returns.
        assertNotNull("the favourite did not reach the server", waitFor(() -> { try { return fromCarousel(62, 501); } catch (Exception e) { return null; } }));
    }

    @Test
    public void streamLimitStopsThePlayerAndSaysWhy() throws Exception {
        TabsActivity tabs = signIn();
        runPlayerService();
        // Two other devices already stream on the account before the play click, each under its
        // own key.
        backend.account("100200300").activeStreams().put("other-tv", "501");
        backend.account("100200300").activeStreams().put("other-phone", "502");
        try {
            Fragment asset = openAsset(tabs, fromCarousel(31, 501));
            // Pressed directly instead of through play, because no player is expected to open.
            asset.getView().findViewById(R.id.click_area).performClick();
            // The message is shown by the asset screen itself, in its own child fragments, not by
            // a player.
            DialogFragment dialog = waitFor(() -> (DialogFragment) asset.getChildFragmentManager().findFragmentByTag("dialog"));
            assertNotNull("no message about the streams in use", dialog);
            assertEquals(tabs.getString(R.string.purchasable_streams_exceeded_message),
                    ((TextView) dialog.requireView().findViewById(R.id.obdMessageTv)).getText().toString());
            // The wait and the delivered starts give a player every chance to appear before the
            // check that none did.
            idle(500);
            deliverServiceStarts();
            assertNull("a player opened", tabs.getSupportFragmentManager().findFragmentByTag("PlayerFragment"));
        } finally {
            // Clearing all active streams also removes any stream the test itself may have
            // started.
            backend.account("100200300").activeStreams().clear();
        }
    }

    @Test
    public void serverRefusingTheStreamAfterASeekPausesThePlayerAndSaysWhy() throws Exception {
        TabsActivity tabs = signIn();
        runPlayerService();
        PlayerFragment player = play(tabs, openAsset(tabs, fromCarousel(31, 502)));
        assertNotNull("the asset opened no player", player);
        // The other streams are added only after the player is running, so the refusal can only
        // come from the RESUME that the seek reports.
        backend.account("100200300").activeStreams().put("other-tv", "501");
        backend.account("100200300").activeStreams().put("other-phone", "501");
        try {
            // Setting progress to 120 before the bar's maximum passes 120 would clamp it, so the
            // test waits until the timeline knows the length.
            waitFor(() -> player.progressSb.getMax() > 120 ? true : null); // the timeline knows the length
            // The drag is replayed through the bar's listener, start, progress and stop, instead
            // of touch events. This needs the bar to have no size.
            SeekBar.OnSeekBarChangeListener drag = shadowOf(player.progressSb).getOnSeekBarChangeListener();
            drag.onStartTrackingTouch(player.progressSb);
            player.progressSb.setProgress(120);
            drag.onStopTrackingTouch(player.progressSb); // seeks and reports RESUME
            // A progress of 120 means 120 s, so the position must be at least 120,000 ms.
            assertTrue("the seek bar did not seek: " + player.getPlayer().getCurrentPosition(), player.getPlayer().getCurrentPosition() >= 120_000);
            DialogFragment dialog = waitFor(() -> (DialogFragment) player.getChildFragmentManager().findFragmentByTag("dialog"));
            assertNotNull("no message about the streams in use", dialog);
            assertEquals(tabs.getString(R.string.simultaneous_streams),
                    ((TextView) dialog.requireView().findViewById(R.id.obdMessageTv)).getText().toString());
            // The player is paused, not stopped: playWhenReady is false while the dialog shows.
            assertEquals("still playing", false, player.getPlayer().getPlayWhenReady());
        } finally {
            backend.account("100200300").activeStreams().clear();
        }
    }

    @Test
    public void nextAndPreviousEpisodeFromThePlayer() throws Exception {
        TabsActivity tabs = signIn();
        runPlayerService();
        // Built by hand as an episode: the "EPISODE" type and the 2700 value are what lead the
        // screen to load a series for 701.
        CarouselItem episode = new CarouselItem(701, 0, "VOD_ASSET", 701, "/sb/asset/701?deviceType=MOBILE",
                "Coast Guard 1x1", null, null, null, "/images/701.png", 0, 2700, false, null, null, null, "EPISODE", null, false, null, null,
                "VISIBLE", "VISIBLE", "OK", null, null, null, null);
        Fragment asset = openAsset(tabs, episode);
        idle(3000); // the screen loads the series of the episode, then opens the episode
        PlayerFragment player = play(tabs, asset);
        assertNotNull("the episode opened no player", player);
        // The first player streams episode 701.
        assertEquals(backend.url() + "/stream/701/index.m3u8", player.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());
        player.requireView().findViewById(R.id.next).performClick();
        PlayerFragment next = waitFor(() -> {
            deliverServiceStarts();
            Fragment f = tabs.getSupportFragmentManager().findFragmentByTag("PlayerFragment");
            // f != player stops the poll from taking the old fragment, which stays under the same
            // tag until it is replaced.
            return f != player && f instanceof PlayerFragment && ((PlayerFragment) f).getPlayer() != null ? (PlayerFragment) f : null;
        });
        assertNotNull("next opened no player", next);
        // Next gives episode 702.
        assertEquals(backend.url() + "/stream/702/index.m3u8", next.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());
        next.requireView().findViewById(R.id.prev).performClick();
        PlayerFragment previous = waitFor(() -> {
            deliverServiceStarts();
            Fragment f = tabs.getSupportFragmentManager().findFragmentByTag("PlayerFragment");
            // Here the poll skips the 702 player, so it can only return the one that prev opens.
            return f != next && f instanceof PlayerFragment && ((PlayerFragment) f).getPlayer() != null ? (PlayerFragment) f : null;
        });
        assertNotNull("previous opened no player", previous);
        // Prev leads back to 701, the episode the series started from.
        assertEquals(backend.url() + "/stream/701/index.m3u8", previous.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());
    }

    @Test
    public void streamThatFailsShowsTheErrorAndPlaysAgainOnRepeat() throws Exception {
        TabsActivity tabs = signIn();
        runPlayerService();
        // With 502 in the broken set, its stream fails to load.
        backend.brokenStreams.add("502");
        try {
            PlayerFragment player = play(tabs, openAsset(tabs, fromCarousel(31, 502)));
            assertNotNull("the asset opened no player", player);
            DialogFragment dialog = waitFor(() -> (DialogFragment) player.getChildFragmentManager().findFragmentByTag("dialog"));
            assertNotNull("no message about the failed stream", dialog);
            assertEquals(tabs.getString(R.string.obd_any_error_message),
                    ((TextView) dialog.requireView().findViewById(R.id.obdMessageTv)).getText().toString());
            // After the failure the player is idle, not buffering.
            assertEquals(Player.STATE_IDLE, player.getPlayer().getPlaybackState());

            // The set is cleared before the repeat, so the retried load gets the segments.
            backend.brokenStreams.clear(); // the server has the segments again
            // The dialog's button starts the stream again on the same player, with no new
            // fragment.
            dialog.requireView().findViewById(R.id.obdFButtonTv).performClick();
            assertNotNull("the repeat did not play the stream", waitFor(() -> player.getPlayer().getPlaybackState() == Player.STATE_READY ? true : null));
        } finally {
            // Cleared again here in case an assertion fails before the clear above.
            backend.brokenStreams.clear();
        }
    }

    @Test
    public void playerChromeGoesFullscreenMutesSetsTheVolumeAndCrops() throws Exception {
        TabsActivity tabs = signIn();
        runPlayerService();
        PlayerFragment player = play(tabs, openAsset(tabs, fromCarousel(31, 501)));
        assertNotNull("the asset opened no player", player);
        View controls = player.requireView();

        controls.findViewById(R.id.pcFullscreenIv).performClick();
        // Fullscreen asks for landscape that follows the sensor and hides the status bar with
        // FLAG_FULLSCREEN.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, tabs.getRequestedOrientation());
        assertTrue("the status bar shows", (tabs.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        controls.findViewById(R.id.pcPlayerBack).performClick(); // back leaves fullscreen first
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, tabs.getRequestedOrientation());
        assertTrue("the status bar is hidden", (tabs.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0);
        // The first back only leaves fullscreen; the same player is still the one under the tag.
        assertEquals("the player closed", player, tabs.getSupportFragmentManager().findFragmentByTag("PlayerFragment"));

        controls.findViewById(R.id.mute_port_cb).performClick();
        // Muting sets the player's volume to 0, and unmuting sets it back to 1.
        assertNotNull("not muted", waitFor(() -> player.getPlayer().getVolume() == 0f ? true : null));
        controls.findViewById(R.id.mute_port_cb).performClick();
        assertNotNull("still muted", waitFor(() -> player.getPlayer().getVolume() == 1f ? true : null));

        SeekBar volume = controls.findViewById(R.id.volume);
        AudioManager audio = tabs.getSystemService(AudioManager.class);
        // The bar's maximum is taken from the system stream's maximum. The test waits for it, as
        // the comparison of steps below depends on it.
        waitFor(() -> volume.getMax() == audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ? true : null);
        assertEquals("the bar shows the system's volume", audio.getStreamVolume(AudioManager.STREAM_MUSIC), volume.getProgress());
        volume.layout(0, 0, 48, 300); // the placeholder layout gives the bar no size: a phone's screen gives it one
        // y is measured from the top, where the maximum is. For example, if the maximum were 15,
        // then with a height of 300 the point is 300 × 12 / 15 + 0.5 = 240.5.
        float at3 = volume.getHeight() * (volume.getMax() - 3f) / volume.getMax() + 0.5f; // the bar stands upright: 3 steps from its foot
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Down, move and up all use the same point, with time 0 and no meta state, so the drag
            // ends where it started.
            volume.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, volume.getWidth() / 2f, at3, 0));
        }
        // The system music volume itself is what the touch changes, not a value held only in the
        // bar.
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        PlayerView picture = controls.findViewById(R.id.player_view);
        // The picture starts cropped to fill, and each crop click toggles between ZOOM and FIT.
        assertEquals("cropped to fill", AspectRatioFrameLayout.RESIZE_MODE_ZOOM, picture.getResizeMode());
        controls.findViewById(R.id.crop).performClick();
        assertEquals("the whole picture", AspectRatioFrameLayout.RESIZE_MODE_FIT, picture.getResizeMode());
        controls.findViewById(R.id.crop).performClick();
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_ZOOM, picture.getResizeMode());
    }

    @Test
    public void theMovieGoesOnInTheBackgroundUnderThePlayersNotification() throws Exception {
        TabsActivity tabs = signIn();
        runPlayerService();
        PlayerFragment player = play(tabs, openAsset(tabs, fromCarousel(31, 501)));
        assertNotNull("the asset opened no player", player);
        Player exo = player.getPlayer();
        waitFor(() -> exo.getPlaybackState() == Player.STATE_READY ? true : null);
        // The service runs in the foreground, under this notification id.
        assertEquals(1339, shadowOf(service.get()).getLastForegroundNotificationId());
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        // The notification's title is the movie's title.
        assertEquals("The Quiet Harbour", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));

        // Only the activity is paused and stopped. The service and its player are left running.
        tabsController.pause().stop(); // the user leaves the app
        long left = exo.getCurrentPosition();
        idle(2000);
        // Both checks are needed: playWhenReady must still be true, and the position must have
        // moved on since the activity stopped.
        assertTrue("the movie stopped", exo.getPlayWhenReady() && exo.getCurrentPosition() > left);
        assertFalse("the notification went", shadowOf(service.get()).isForegroundStopped());
        // The shared activity is brought back to the resumed state.
        tabsController.start().resume();
    }

    /** Opens the live-TV tab and picks a channel of its list, as the user does; returns the player the guide then hosts. */
    private static PlayerFragment playChannel(TabsActivity tabs, int position, String stream) throws Exception {
        BottomNavigationView bottom = tabs.findViewById(R.id.bottomBnv);
        waitFor(() -> bottom.getMenu().size() > 0 ? true : null);
        // Selects each bottom item whose title contains "TV", passing the item's index.
        for (int i = 0; i < bottom.getMenu().size(); i++) if (bottom.getMenu().getItem(i).getTitle().toString().contains("TV")) bottom.setSelectedItemId(i);
        EpgFragment epg = waitFor(() -> {
            for (Fragment f : tabs.getSupportFragmentManager().getFragments()) if (f instanceof EpgFragment) return (EpgFragment) f;
            return null;
        });
        assertNotNull("the live-TV tab opened no EpgFragment", epg);
        RecyclerView channels = epg.requireView().findViewById(R.id.recyclerChannels);
        // Waits until the adapter holds a row at the position, so the lookups below have something
        // to find.
        waitFor(() -> channels.getAdapter() != null && channels.getAdapter().getItemCount() > position ? true : null);
        waitFor(() -> { // a finger brings the row into view, again after a reload
            // Scrolls only when the row has no view holder. The poll repeats because a reload of
            // the list can unbind it again.
            if (channels.findViewHolderForAdapterPosition(position) == null) channels.scrollToPosition(position);
            return channels.findViewHolderForAdapterPosition(position) != null ? true : null;
        });
        channels.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(1000); // a player the tab started before the pick gives way to the picked channel's
        return waitFor(() -> {
            deliverServiceStarts();
            Fragment f = epg.getChildFragmentManager().findFragmentById(R.id.playerContainer);
            // The player must be playing the picked stream: a player still on another channel does
            // not count.
            return f instanceof PlayerFragment && ((PlayerFragment) f).getPlayer() != null && ((PlayerFragment) f).getPlayer().getCurrentMediaItem() != null
                    && ((PlayerFragment) f).getPlayer().getCurrentMediaItem().playbackProperties.uri.toString().endsWith("/stream/" + stream + "/index.m3u8") ? (PlayerFragment) f : null;
        });
    }

    /** A phone decodes H.264 and AAC; Robolectric has no codecs, so the test gives it pass-through ones. */
    private static void installDecoders() {
        // Without this, ExoPlayer would go on using decoder info it cached before these codecs
        // existed.
        MediaCodecUtil.clearDecoderInfoCache(); // ExoPlayer keeps what it found before
        for (String mime : new String[] {MimeTypes.AUDIO_AAC, MimeTypes.VIDEO_H264}) {
            MediaFormat format = new MediaFormat();
            format.setString(MediaFormat.KEY_MIME, mime);
            // The profile and level are set only for video, and for video they are the only ones
            // offered.
            CodecProfileLevel baseline = new CodecProfileLevel();
            baseline.profile = CodecProfileLevel.AVCProfileBaseline;
            baseline.level = CodecProfileLevel.AVCLevel31;
            MediaCodecInfoBuilder.CodecCapabilitiesBuilder capabilities = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                    .setMediaFormat(format).setIsEncoder(false);
            if (MimeTypes.isVideo(mime)) {
                capabilities.setProfileLevels(new CodecProfileLevel[] {baseline}).setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible});
            }
            // The codec list and the decoder are registered under the same name, "decoder." plus
            // the MIME type, which ties them together.
            ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("decoder." + mime).setCapabilities(capabilities.build()).build());
            // The decoder copies each input buffer to the output unchanged. 100,000 is the size of
            // the input and of the output buffers.
            ShadowMediaCodec.addDecoder("decoder." + mime, new ShadowMediaCodec.CodecConfig(100_000, 100_000, (in, out) -> out.put(in)));
        }
    }

    /** The format of a kind (MimeTypes.isVideo / isAudio) the player has selected, or an empty one while it has none. */
    private static Format selected(Player exo, Predicate<String> kind) {
        for (int i = 0; i < exo.getCurrentTrackSelections().length; i++) {
            // Slots with no selection are null and are skipped. The first selection whose MIME
            // type passes the test wins.
            ExoTrackSelection selection = (ExoTrackSelection) exo.getCurrentTrackSelections().get(i);
            if (selection != null && kind.test(selection.getSelectedFormat().sampleMimeType)) return selection.getSelectedFormat();
        }
        // The empty format has no MIME, language or size set, so a check for a height of 360 or
        // 720 fails until a track of that kind is selected.
        return new Format.Builder().build();
    }

    /** Opens the list behind a value of the player's settings, picks the row that reads {@code choice} and closes the list. */
    private static void pick(ExoplayerSettingsFragment settings, TextView value, String choice) throws InterruptedException {
        value.performClick();
        Fragment screen = waitFor(() -> settings.getChildFragmentManager().findFragmentByTag("EXOPLAYER_SETTINGS_SCREEN"));
        // The list fragment's view and its recycler appear after the click, so each is polled for.
        RecyclerView list = waitFor(() -> screen.getView() == null ? null : screen.getView().findViewById(R.id.player_settings_recycler_screen_view));
        waitFor(() -> list.getAdapter() != null ? true : null);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            int at = i;
            // Every row is scrolled to before it is read, because only rows in view have a view
            // holder.
            list.scrollToPosition(at);
            TextView row = waitFor(() -> list.findViewHolderForAdapterPosition(at) == null ? null : list.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.player_settings_position));
            rows.add(row.getText().toString());
            // Every row is still read after a match, so the error message can list all rows
            // offered.
            if (choice.equals(row.getText().toString())) row.performClick();
        }
        assertTrue(choice + " is not offered: " + rows, rows.contains(choice));
        screen.requireView().findViewById(R.id.player_settings_screen_close).performClick();
        // Waits long enough for the list to close, so the next click reaches the settings under
        // it.
        idle(1500); // the list goes, and the click blocker with it
    }

    @Test
    public void settingsSwitchTheStreamsSoundtrackAndQuality() throws Exception {
        // Makes the server serve stream 3 with more than one soundtrack and quality.
        backend.multiTrackStreams.add("3");
        // Done before sign-in, so the player finds the decoders when it first looks.
        installDecoders();
        try {
            TabsActivity tabs = signIn();
            runPlayerService();
            // Position 2 of the channel list is the one that plays stream 3.
            PlayerFragment player = playChannel(tabs, 2, "3"); // Kids Club, in the contract's packages
            assertNotNull("the channel opened no player", player);
            Player exo = player.getPlayer();
            waitFor(() -> exo.getPlaybackState() == Player.STATE_READY ? true : null);
            player.requireView().findViewById(R.id.more).performClick();
            // The settings are opened in the player's parent, the live-TV screen, not in the
            // player itself.
            Fragment epg = player.getParentFragment();
            ExoplayerSettingsFragment settings = waitFor(() -> (ExoplayerSettingsFragment) epg.getChildFragmentManager().findFragmentByTag("ExoplayerSettingsFragment"));
            assertNotNull("no settings opened", settings);
            TextView language = waitFor(() -> settings.getView() == null ? null : settings.getView().findViewById(R.id.player_settings_lang_value));
            TextView quality = settings.getView().findViewById(R.id.player_settings_quality_value);
            Map<String, String> names = Map.of("en", "English", "uk", "Українська");
            // the soundtrack of the app's audio language (English on a new install), named as the settings show it
            waitFor(() -> language.getText().toString().equals(names.get(selected(exo, MimeTypes::isAudio).language)) ? true : null);
            assertEquals("the settings do not name the soundtrack playing", names.get(selected(exo, MimeTypes::isAudio).language), language.getText().toString());
            // Picks the other of the two soundtracks, whichever one is playing now.
            String other = selected(exo, MimeTypes::isAudio).language.equals("en") ? "uk" : "en";
            assertEquals(tabs.getString(R.string.videosettings_auto), quality.getText().toString());
            // Under the automatic choice, the 360p track is the one selected first.
            assertEquals("the automatic choice starts low", 360, selected(exo, MimeTypes::isVideo).height);

            // The row is named as the settings name the language, not by its language code.
            pick(settings, language, names.get(other));
            assertEquals(names.get(other), language.getText().toString());
            assertNotNull("the soundtrack picked does not play", waitFor(() -> other.equals(selected(exo, MimeTypes::isAudio).language) ? true : null));

            // The quality row's text is the height followed by a string from the app.
            String high = "720 " + tabs.getString(R.string.videosettings_middle);
            pick(settings, quality, high);
            assertEquals(high, quality.getText().toString());
            assertNotNull("the 720p quality does not play", waitFor(() -> selected(exo, MimeTypes::isVideo).height == 720 ? true : null));
            // Switching the quality must keep the soundtrack picked before.
            assertEquals("the soundtrack stays", other, selected(exo, MimeTypes::isAudio).language);
        } finally {
            // Resets both the server's stream setup and the registered codecs, so later tests
            // start without them.
            backend.multiTrackStreams.clear();
            ShadowMediaCodecList.reset();
            ShadowMediaCodec.clearCodecs();
            MediaCodecUtil.clearDecoderInfoCache();
        }
    }

    @Test
    public void qualityListOpenWhileTheScreenTurnsClosesAfterwards() throws Exception {
        backend.multiTrackStreams.add("3");
        installDecoders();
        try {
            TabsActivity tabs = signIn();
            runPlayerService();
            PlayerFragment player = playChannel(tabs, 2, "3");
            waitFor(() -> player.getPlayer().getPlaybackState() == Player.STATE_READY ? true : null);
            player.requireView().findViewById(R.id.more).performClick();
            Fragment epg = player.getParentFragment();
            ExoplayerSettingsFragment settings = waitFor(() -> (ExoplayerSettingsFragment) epg.getChildFragmentManager().findFragmentByTag("ExoplayerSettingsFragment"));
            TextView quality = waitFor(() -> settings.getView() == null ? null : settings.getView().findViewById(R.id.player_settings_quality_value));
            // Opens the quality list before the turn, so the list has to be restored from saved
            // state.
            quality.performClick();
            assertNotNull("no quality list opened", waitFor(() -> settings.getChildFragmentManager().findFragmentByTag("EXOPLAYER_SETTINGS_SCREEN")));

            // Connections come at once: Robolectric would else hand a restored player that already went its late one
            shadowOf(RuntimeEnvironment.getApplication()).setBindServiceCallsOnServiceConnectedDirectly(true);
            // The state is saved, then the activity is taken through pause, stop and destroy in
            // that order, as a turn of the device does.
            Bundle state = new Bundle(); // the device turns: the list is rebuilt from its arguments
            tabsController.saveInstanceState(state).pause().stop().destroy();
            // The new activity starts from the same intent and the saved state, and replaces the
            // shared controller.
            tabsController = Robolectric.buildActivity(TabsActivity.class, tabs.getIntent()).setup(state);
            TabsActivity turned = tabsController.get();
            Fragment screen = waitFor(() -> {
                for (Fragment f : turned.getSupportFragmentManager().getFragments()) {
                    // Searches the chain down through the live-TV screen and its settings to the
                    // list, at whatever level of the tree it was restored.
                    Fragment s = f instanceof EpgFragment ? f.getChildFragmentManager().findFragmentByTag("ExoplayerSettingsFragment") : null;
                    Fragment l = s == null ? null : s.getChildFragmentManager().findFragmentByTag("EXOPLAYER_SETTINGS_SCREEN");
                    // A restored list only counts once it has a view, which is needed for the
                    // close button.
                    if (l != null && l.getView() != null) return l;
                }
                return null;
            });
            assertNotNull("the quality list was not restored", screen);
            screen.requireView().findViewById(R.id.player_settings_screen_close).performClick();
            // Closing must remove the restored list; it must not stay added.
            assertNotNull("the list did not close", waitFor(() -> !screen.isAdded() ? true : null));
        } finally {
            backend.multiTrackStreams.clear();
            ShadowMediaCodecList.reset();
            ShadowMediaCodec.clearCodecs();
            MediaCodecUtil.clearDecoderInfoCache();
        }
    }

    @Test
    public void qualityPickedPlaysWhenTheServerListsTheHigherOneFirst() throws Exception {
        backend.multiTrackStreams.add("3");
        // The server lists the higher quality first for stream 3.
        backend.highFirstStreams.add("3");
        installDecoders();
        try {
            TabsActivity tabs = signIn();
            runPlayerService();
            PlayerFragment player = playChannel(tabs, 2, "3");
            Player exo = player.getPlayer();
            waitFor(() -> exo.getPlaybackState() == Player.STATE_READY ? true : null);
            player.requireView().findViewById(R.id.more).performClick();
            Fragment epg = player.getParentFragment();
            ExoplayerSettingsFragment settings = waitFor(() -> (ExoplayerSettingsFragment) epg.getChildFragmentManager().findFragmentByTag("ExoplayerSettingsFragment"));
            TextView quality = waitFor(() -> settings.getView() == null ? null : settings.getView().findViewById(R.id.player_settings_quality_value));
            // The automatic choice still starts at 360p, whatever order the server lists the
            // qualities in.
            assertEquals("the automatic choice starts low", 360, selected(exo, MimeTypes::isVideo).height);
            pick(settings, quality, "720 " + tabs.getString(R.string.videosettings_middle));
            // The pick must select the 720p track even though it is listed in a different place.
            assertNotNull("the 720p quality does not play", waitFor(() -> selected(exo, MimeTypes::isVideo).height == 720 ? true : null));
        } finally {
            backend.multiTrackStreams.clear();
            // Both server settings are cleared, so later tests get the usual stream order.
            backend.highFirstStreams.clear();
            ShadowMediaCodecList.reset();
            ShadowMediaCodec.clearCodecs();
            MediaCodecUtil.clearDecoderInfoCache();
        }
    }
}
