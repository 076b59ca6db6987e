/*
 * Drives the app's legacy video-on-demand screens end to end under Robolectric, against the
 * inherited backend. Each test first signs a contract in through legacySignIn, then builds
 * activities from the intents that earlier screens started. pickFromDrawer walks the navigation
 * drawer as a user would and returns the next screen started, list and row read the VOD list
 * through its adapter, and await advances the main looper until a condition holds, because loading
 * runs asynchronously. The tests cover browsing, favourites, series navigation, a rental that must
 * not play, and the player's bookmark and history.
 */
package com.pelratra.voliatv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.AndroidHost;
import com.pelratra.fragments.PlayerFragment;
import com.pelratra.managers.FavouritesManager;
import com.pelratra.network.BaseServer;
import com.pelratra.StandInTest;
import com.pelratra.utils.PlayerUtils;
import com.pelratra.views.adapters.VodItemsListAdapter;
import com.pelratra.views.widgets.PelratraNavigationView;
import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_STATUS;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** The legacy VOD browser after a legacy login: the drawer's VOD menu, a category's movies, the movie's page and its star. */
@RunWith(RobolectricTestRunner.class)
public class LegacyVodTest extends StandInTest {


    /**
     * Polls the condition up to 200 times, each round sleeping 50 ms of real time and advancing
     * the main looper by 50 ms, so it waits about 10 s of each before the assertion fails with the
     * given message; the condition is checked once more at the end, so a result that arrives in
     * the last round still passes.
     */
    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** A new process of the app whose device signs the seeded contract in to the legacy server, as the legacy login does. */
    static void legacySignIn(Application app) throws Exception {
        AndroidHost.startProviders(app);
        ShadowChoreographer.setPaused(true);
        // The fixed ANDROID_ID is the key the player test later finds in the account's active
        // streams, so it is set before the login runs.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // A one-element array lets the subscriber lambda set a flag the method can read, since a
        // lambda can only capture effectively final locals; an error is only printed, so a failed
        // login shows up as the await below timing out.
        boolean[] loggedIn = {false};
        BaseServer.authenticate("100200300", "secret1", "Tablet", app).subscribe(ok -> loggedIn[0] = ok, Throwable::printStackTrace);
        await("legacy login", () -> loggedIn[0]);
    }

    /** The list's row at the position, bound by its adapter as the list shows it. */
    private static VodItemsListAdapter.ViewHolder row(RecyclerView list, int position) {
        // Builds and binds a holder straight from the adapter instead of reading the list's
        // laid-out children, so any position can be read whether or not the list has been laid
        // out; the holder is not attached to the list.
        VodItemsListAdapter adapter = (VodItemsListAdapter) list.getAdapter();
        VodItemsListAdapter.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    private static VodItemsListAdapter.ViewHolder row(RecyclerView list, String title) {
        // Binds each position in turn and returns the first whose title equals the given title
        // exactly; with no match it fails the test with an AssertionError naming the title.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            VodItemsListAdapter.ViewHolder holder = row(list, i);
            if (holder.mContentView.getText().toString().equals(title)) return holder;
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Picks an entry of the drawer as the user does (a row of its VOD menu, which the VOD entry opens, or a header
     * button): the click closes the drawer, whose close runs the entry; returns the screen it starts.
     */
    private static Intent pickFromDrawer(AuthDrawerActivity screen, String entry) throws InterruptedException {
        View header = ((PelratraNavigationView) screen.findViewById(R.id.nav_view)).getHeaderView(0);
        ViewGroup menu = header.findViewById(R.id.vod_group);
        // The VOD menu's rows may arrive after the screen is set up, so picking waits for at least
        // one child before opening the menu.
        await("the VOD menu did not fill", () -> menu.getChildCount() > 0);
        // Clicking the VOD entry expands its menu, and the assertion checks that before any row is
        // searched for.
        header.findViewById(R.id.nav_vod).performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        ArrayList<View> picked = new ArrayList<>();
        // findViewsWithText collects every view under the header whose text contains the entry,
        // ignoring case; the first one found is clicked, and get(0) throws if nothing matched.
        header.findViewsWithText(picked, entry, View.FIND_VIEWS_WITH_TEXT);
        picked.get(0).performClick();
        // The picked entry runs only when the drawer closes, so the close is delivered here by
        // calling onDrawerClosed directly.
        screen.onDrawerClosed(screen.findViewById(R.id.nav_view));
        // getNextStartedActivity removes the intent from the shadow's queue, so each call sees
        // only screens started after the previous one.
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * The VOD screen shows its list through the fragment tagged VodItemsFragment, whose root view
     * is the RecyclerView itself; every helper that reads rows goes through this.
     */
    private static RecyclerView list(VodActivity vod) {
        return (RecyclerView) vod.getSupportFragmentManager().findFragmentByTag("VodItemsFragment").getView();
    }

    /**
     * Walks the whole browse path: the drawer opens the Movies category, a row opens the movie's
     * page, the star adds the movie to favourites, which the drawer then lists, and the picture
     * starts the player with the movie's stream.
     */
    @Test
    public void aMovieFoundByCategoryOpensItsPageTakesTheStarAndPlays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        legacySignIn(app);

        // the legacy home's drawer lists the catalogue's categories, favourites and history in its VOD menu
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        // Movies is picked first and its intent kept; the Movies screen is built only further
        // down, after the menu is checked and Football has been opened.
        Intent movies = pickFromDrawer(home, "Movies");
        ViewGroup menu = ((PelratraNavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.vod_group);
        // After a pick the menu holds five rows, the fifth being history, and it is collapsed
        // again, so the next pickFromDrawer has to open it anew.
        assertEquals(5, menu.getChildCount());
        assertEquals(app.getString(R.string.label_history), ((TextView) menu.getChildAt(4)).getText().toString());
        assertEquals(View.GONE, menu.getVisibility());
        // Football opens its category: the sport channel's football recordings
        VodActivity football = Robolectric.buildActivity(VodActivity.class, pickFromDrawer(home, app.getString(R.string.label_football))).setup().get();
        // The category's rows load asynchronously, so only a non-empty list is awaited before the
        // first row's title is read.
        await("football did not open its category", () -> list(football).getAdapter().getItemCount() > 0);
        assertTrue(row(list(football), 0).mContentView.getText().toString().startsWith("Football"));

        VodActivity vod = Robolectric.buildActivity(VodActivity.class, movies).setup().get();
        RecyclerView list = list(vod);
        // Waiting for exactly five items makes the title search below run over the whole category
        // rather than a partly loaded list.
        await("the category's movies did not load", () -> list.getAdapter().getItemCount() == 5);
        row(list, "Sky Painters").itemView.performClick();
        // The row click starts the asset screen, and its intent is passed on unchanged to build
        // that screen.
        Intent next = shadowOf(vod).getNextStartedActivity();
        assertEquals(VodAssetActivity.class.getName(), next.getComponent().getClassName());

        VodAssetActivity asset = Robolectric.buildActivity(VodAssetActivity.class, next).setup().get();
        View page = asset.getSupportFragmentManager().findFragmentByTag("VodItemInfo").getView();
        // The page fills in after the movie's details arrive, so its title is awaited before the
        // genre is read.
        await("the movie's page did not fill", () -> "Sky Painters".equals(((TextView) page.findViewById(R.id.tv_title)).getText().toString()));
        assertEquals("Family", ((TextView) page.findViewById(R.id.tv_genre)).getText().toString());
        page.findViewById(R.id.btn_show_favourites).performClick();
        // "504" is the content id of Sky Painters here, the same id that appears in the stream URL
        // checked at the end.
        assertTrue(FavouritesManager.getInstance(app).getFavourite("504", true));
        // the drawer's favourites entry lists it
        VodActivity favourites = Robolectric.buildActivity(VodActivity.class, pickFromDrawer(asset, app.getString(R.string.label_favourites))).setup().get();
        RecyclerView starred = list(favourites);
        await("no favourites", () -> starred.getAdapter().getItemCount() == 1);
        assertEquals("Sky Painters", row(starred, 0).mContentView.getText().toString());

        // a tap on the picture plays the movie's stream in the player screen
        page.findViewById(R.id.iv_thumbnail).performClick();
        // The favourites pick already took the drawer's intent from the queue, so this intent is
        // the one the thumbnail click started.
        Intent play = shadowOf(asset).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        // The expected URL is the backend's base URL followed by /stream/504/index.m3u8, built
        // from the same content id.
        assertEquals(backend.url() + "/stream/504/index.m3u8", play.getStringExtra(PlayerUtils.CHANNEL_URL_KEY));
    }

    /**
     * Checks that going back from a series' seasons restores the Series category's own rows, in
     * the same order and in the same list.
     */
    @Test
    public void backFromASeriesListsTheSeriesCategoryAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        legacySignIn(app);

        // the drawer's Series category; a series is a category holding its seasons
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        VodActivity vod = Robolectric.buildActivity(VodActivity.class, pickFromDrawer(home, "Series")).setup().get();
        RecyclerView list = list(vod);
        // Series holds two entries; opening Coast Guard replaces the list's rows with its seasons.
        await("the series did not load", () -> list.getAdapter().getItemCount() == 2);
        row(list, "Coast Guard").itemView.performClick();
        // The seasons also number two, so the count alone cannot tell the lists apart, and the
        // first row's title prefix is checked as well.
        await("the seasons did not load", () -> list.getAdapter().getItemCount() == 2
                && row(list, 0).mContentView.getText().toString().startsWith("Coast Guard, season"));

        // The list was read once before the click, so these waits rely on the same RecyclerView
        // being reused for both levels.
        vod.onBackPressed();
        await("back did not list the series again", () -> list.getAdapter().getItemCount() == 2
                && "Coast Guard".equals(row(list, 0).mContentView.getText().toString()));
        assertEquals("Little Inventors", row(list, 1).mContentView.getText().toString());
    }

    /**
     * A rental that has not been paid for must not start the player, and the refusal is shown in a
     * dialog instead.
     */
    @Test
    public void aRentalNotPaidForDoesNotPlay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        legacySignIn(app);

        // The asset screen is opened directly with content id 503, without browsing, since only
        // its page and its play action are under test.
        VodAssetActivity asset = Robolectric.buildActivity(VodAssetActivity.class,
                new Intent(app, VodAssetActivity.class).putExtra("contentId", "503")).setup().get();
        View page = asset.getSupportFragmentManager().findFragmentByTag("VodItemInfo").getView();
        await("the movie's page did not fill", () -> "Night Train".equals(((TextView) page.findViewById(R.id.tv_title)).getText().toString()));
        page.findViewById(R.id.iv_thumbnail).performClick();
        // The tap must start no activity, and the latest dialog's text must contain the
        // rent-availability error, possibly among other text.
        assertNull(shadowOf(asset).getNextStartedActivity());
        String message = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString();
        assertTrue(message, message.contains(app.getString(R.string.error_rent_availability)));
    }

    @Test
    public void theMoviePlaysInThePlayerAndKeepsItsBookmarkWhenStopped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        legacySignIn(app);

        // as the movie's page starts it (PlayerUtils.playSingleAsset)
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class,
                new Intent(app, PlayerActivity.class).putExtra(PlayerUtils.CONTENT_ID_KEY, "504")).setup();
        // The player fragment is found by its tag in the activity the controller built.
        PlayerFragment player = (PlayerFragment) controller.get().getSupportFragmentManager().findFragmentByTag("PlayerFragment");
        SurfaceView surface = player.getView().findViewById(R.id.svMain);
        // Robolectric's SurfaceView never creates a real surface, so every callback registered on
        // its fake holder is told surfaceCreated by hand.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        await("the movie did not play", () -> player.getStatus() == VO_OSMP_STATUS.VO_OSMP_STATUS_PLAYING);
        assertEquals(backend.url() + "/stream/504/index.m3u8", player.getVideoUrl());
        // The backend records the active stream under the device's ANDROID_ID fixed in
        // legacySignIn, mapped to the content being played.
        assertEquals("504", backend.account("100200300").activeStreams().get("a1b2c3d4e5f60718"));

        // the user drags the bar to the tenth minute and leaves the player: the stop keeps the bookmark
        SeekBar bar = player.getView().findViewById(R.id.sb_main);
        // Setting the progress from code does not call onStopTrackingTouch, so the seek is
        // completed by calling it directly, as the end of a drag would.
        bar.setProgress(600);
        player.onStopTrackingTouch(bar);
        // Leaving the player means taking the activity through pause, stop and destroy; the checks
        // below read the backend after that.
        controller.pause().stop().destroy();
        int bookmark = backend.account("100200300").bookmarks().get("504");
        // The bar was moved to 600, the tenth minute counted in seconds; playback may advance a
        // little before the stop, so anything from 600 up to 609 is accepted.
        assertTrue("bookmark " + bookmark, bookmark >= 600 && bookmark < 610);
        // Stopping also releases the device's active stream, so its key is gone.
        assertNull(backend.account("100200300").activeStreams().get("a1b2c3d4e5f60718"));

        // the drawer's history entry lists the movie watched
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        VodActivity history = Robolectric.buildActivity(VodActivity.class, pickFromDrawer(settings, app.getString(R.string.label_history))).setup().get();
        RecyclerView watched = list(history);
        await("no history", () -> watched.getAdapter().getItemCount() == 1);
        // Playing 504 put Sky Painters into the history as its only item.
        assertEquals("Sky Painters", row(watched, 0).mContentView.getText().toString());
    }
}
