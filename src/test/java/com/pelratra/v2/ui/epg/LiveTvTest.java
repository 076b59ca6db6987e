/*
 * Signs in by contract, or opens the app as a guest, then opens the live-TV tab of TabsActivity
 * and drives its channel list, categories, programme guide, player, reminders, favourites and
 * history. Tests check both what the screens show and what the backend recorded: active streams,
 * favourites, bookmarks and statistics. Shared helpers reach each screen by polling with
 * idleUntil, which mixes real sleeps with main-looper time, until a view or adapter reaches the
 * wanted state. Programme ids come from programme(), which ties each id to the channel and to the
 * hours passed since the class's start hour. Tests change backend and preference state; after each
 * test, endProcess restores it and closes the activity and service held in static fields.
 */
package com.pelratra.v2.ui.epg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelratra.AndroidHost;
import com.pelratra.StandInTest;
import com.pelratra.v2.repository.content.requests.channelcategories.ChannelCategoriesResponse;
import com.pelratra.v2.repository.content.requests.channels.ChannelResponse;
import com.pelratra.v2.repository.db.DatabaseHolder;
import com.pelratra.v2.ui.common.FavoritesNonPrivateDialog;
import com.pelratra.v2.ui.common.MessageDialog;
import com.pelratra.v2.ui.common.OneButtonDialog;
import com.pelratra.v2.ui.common.VpnDialog;
import com.pelratra.v2.ui.exoplayer.PlayerFragment;
import com.pelratra.v2.repository.content.requests.carelements.CarouselItem;
import com.pelratra.v2.ui.main.MainFragment;
import com.pelratra.v2.ui.views.CarouselAdapter;
import com.pelratra.v2.ui.pin.PinCodeEnterDialogFragment;
import com.pelratra.v2.ui.profile.ProfileWebViewFragment;
import com.pelratra.v2.ui.exoplayer.service.PlayerService;
import com.pelratra.v2.ui.reminder.ReminderStartEpgDialogFragment;
import com.pelratra.v2.ui.reminder.reminder5minutes.Reminder5MinutesEpgDialogFragment;
import com.pelratra.v2.ui.entrance.StartActivity;
import com.pelratra.v2.ui.tabs.TabsActivity;
import com.pelratra.v2.utils.PreferenceUtil;
import com.pelratra.voliatv.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/** The live-TV tab of TabsActivity after a contract sign-in, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LiveTvTest extends StandInTest {

    private static long startHour; // the stand-in lays its guide out around the hour it starts in

    @BeforeClass
    public static void noteStartHour() {
        // Hours since the epoch, read once per class. programme() adds the hours passed since
        // then, so a test that runs across an hour boundary shifts every id by one.
        startHour = System.currentTimeMillis() / 3_600_000L;
    }

    /**
     * Static so that endProcess can close whichever activity signIn or guest built. It is null
     * when a test built none.
     */
    private static ActivityController<TabsActivity> tabsController;

    /** Closes what the test started, so no timer or dialog of its screens runs into the next test class. */
    @After
    public void endProcess() throws InterruptedException {
        // Undoes the parental-control preferences, the contract's streams, favourites and
        // bookmarks, and the backend flags that single tests change, so each test starts from
        // these defaults.
        PreferenceUtil.INSTANCE.setParentalControlAgeRestrictions("age_restrictions_off");
        PreferenceUtil.INSTANCE.setParentalControlPinDuringPurchase(false);
        backend.account("100200300").activeStreams().clear();
        backend.account("100200300").favourites().clear();
        backend.account("100200300").bookmarks().clear();
        backend.abroad = false;
        backend.channelsWithoutCatchupExpiry.clear();
        backend.guideUntilNow = false;
        try {
            settle(2); // what the last step queued runs while its screens are still there
            // The lifecycle is wound down in the reverse of the order signIn builds it: the
            // activity is stopped, then the service is destroyed, then the activity is destroyed.
            if (tabsController != null) tabsController.pause().stop();
            if (service != null) service.destroy();
            if (tabsController != null) tabsController.destroy();
        } finally {
            tabsController = null;
            service = null;
            AndroidHost.endProcess();
        }
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        idleUntil(done, 200);
    }

    /**
     * Polls up to steps times. Each time it sleeps 50 ms of real time so background threads can
     * answer, then advances the main looper by 50 ms; 200 steps come to about 10 s. It returns
     * quietly on timeout and leaves the check to the caller's assertion.
     */
    private static void idleUntil(BooleanSupplier done, int steps) throws InterruptedException {
        for (int i = 0; i < steps && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Signs in through signInByContract and runs the player service. It then builds the activity
     * from the intent the sign-in produced and keeps the controller for endProcess.
     */
    private static TabsActivity signIn() throws Exception {
        Intent next = signInByContract();
        runPlayerService();
        tabsController = Robolectric.buildActivity(TabsActivity.class, next).setup();
        return tabsController.get();
    }

    /**
     * Waits for the bottom menu, selects the last item whose title contains "TV", then waits for a
     * resumed EpgFragment among the activity's fragments. The one-element array carries the result
     * out of the lambda, which may only capture effectively final locals.
     */
    private static EpgFragment openLiveTv(TabsActivity tabs) throws Exception {
        BottomNavigationView bottom = tabs.findViewById(R.id.bottomBnv);
        idleUntil(() -> bottom.getMenu().size() > 0);
        int tv = -1;
        for (int i = 0; i < bottom.getMenu().size(); i++) if (bottom.getMenu().getItem(i).getTitle().toString().contains("TV")) tv = i;
        assertTrue("no live-TV tab", tv >= 0);
        bottom.setSelectedItemId(tv);
        EpgFragment[] epg = new EpgFragment[1];
        idleUntil(() -> {
            // The last resumed EpgFragment wins, so a guide that is attached but not resumed is
            // never returned.
            for (Fragment f : tabs.getSupportFragmentManager().getFragments()) if (f instanceof EpgFragment && f.isResumed()) epg[0] = (EpgFragment) f;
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
        // The wait ends at the first channel, while the assertion asks for at least two.
        assertTrue("no channels", channels.getAdapter().getItemCount() > 1);
        RecyclerView guide = epg.requireView().findViewById(R.id.recyclerPrograms);
        idleUntil(() -> guide.getAdapter() != null && guide.getAdapter().getItemCount() > 0);
        assertTrue("no programmes in the guide", guide.getAdapter().getItemCount() > 0);
    }


    @Test
    public void guideHeadsTodaysProgrammesWithTodaysDateWestOfUtc() throws Exception {
        // New York becomes the default zone and is restored in finally, so the guide builds its
        // day headers west of UTC and later tests keep the old zone.
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"));
        try {
            TabsActivity tabs = signIn();
            EpgFragment epg = openLiveTv(tabs);
            channelsOf(epg);
            RecyclerView guide = epg.requireView().findViewById(R.id.recyclerPrograms);
            // performClick returns true while a click listener handles the click, so this clicks
            // the guide's tab on every poll until the guide shows. It stops early only if no
            // listener took the click.
            idleUntil(() -> guide.isShown() || !epg.requireView().findViewById(R.id.epgProgram).performClick()); // the guide's tab
            String today = new java.text.SimpleDateFormat("dd.MM.yyyy", java.util.Locale.ENGLISH).format(new java.util.Date());
            int[] at = {-1};
            idleUntil(() -> {
                List<EpgChannelInfoAdapter.Item> items = guide.getAdapter() == null ? List.of() : ((EpgChannelInfoAdapter) guide.getAdapter()).getItems();
                // The first type-0 item whose date item equals today's dd.MM.yyyy in the default
                // zone is taken; the at[0] < 0 test stops the scan at that first match.
                for (int i = 0; i < items.size() && at[0] < 0; i++) if (items.get(i).getType() == 0 && today.equals(items.get(i).getDateItem())) at[0] = i;
                return at[0] >= 0;
            });
            assertTrue("no header of today in the guide", at[0] >= 0);
            guide.scrollToPosition(at[0]);
            idleUntil(() -> guide.findViewHolderForAdapterPosition(at[0]) != null);
            String header = ((TextView) guide.findViewHolderForAdapterPosition(at[0]).itemView.findViewById(R.id.tv_date)).getText().toString();
            // The shown header must end with ", " followed by today in dd MMMM, with month names
            // in the locale that LanguageManager reports for the app.
            String date = new java.text.SimpleDateFormat("dd MMMM", new java.util.Locale(com.pelratra.managers.LanguageManager.getInstance(tabs).getLocale())).format(new java.util.Date());
            assertTrue("today's header shows " + header + ", not " + date, header.endsWith(", " + date));
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    /** The stream the player the guide hosts plays, or null while none plays. */
    private static String streamOf(EpgFragment epg) {
        // Pending service starts are delivered first. The result is the current media item's URI,
        // and null whenever the player fragment, its player or its item is absent.
        deliverServiceStarts();
        Fragment f = epg.getChildFragmentManager().findFragmentById(R.id.playerContainer);
        return f instanceof PlayerFragment && ((PlayerFragment) f).getPlayer() != null && ((PlayerFragment) f).getPlayer().getCurrentMediaItem() != null
                ? ((PlayerFragment) f).getPlayer().getCurrentMediaItem().playbackProperties.uri.toString() : null;
    }

    /** Waits until the guide's player plays {@code stream} (a stand-in stream name) and returns the player. */
    private static PlayerFragment playing(EpgFragment epg, String stream) throws InterruptedException {
        // For stream "3" this waits for backend.url() followed by /stream/3/index.m3u8.
        String uri = backend.url() + "/stream/" + stream + "/index.m3u8";
        idleUntil(() -> uri.equals(streamOf(epg)));
        assertEquals("the player does not play " + stream, uri, streamOf(epg));
        return (PlayerFragment) epg.getChildFragmentManager().findFragmentById(R.id.playerContainer);
    }

    private static RecyclerView channelsOf(EpgFragment epg) throws InterruptedException {
        RecyclerView channels = epg.requireView().findViewById(R.id.recyclerChannels), categories = epg.requireView().findViewById(R.id.recyclerCategories);
        // More than three channels are needed because tests reach row 3 of this list.
        idleUntil(() -> channels.getAdapter() != null && channels.getAdapter().getItemCount() > 3
                && ((ChannelCategoriesAdapter) categories.getAdapter()).getItems().size() > 1); // the categories too: until then any list the guide gets is shown
        return channels;
    }

    /** The channel list's row {@code position}, scrolled into view as a finger does. */
    private static RecyclerView.ViewHolder channelRow(RecyclerView channels, int position) throws InterruptedException {
        // Scrolls on each poll while the row has no bound view holder and returns the holder once
        // bound. If the wait runs out it returns null.
        idleUntil(() -> {
            if (channels.findViewHolderForAdapterPosition(position) == null) channels.scrollToPosition(position); // again after a reload
            return channels.findViewHolderForAdapterPosition(position) != null;
        });
        return channels.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void selectedChannelPlaysItsStreamTracked() throws Exception {
        TabsActivity tabs = signIn();
        EpgFragment epg = openLiveTv(tabs);
        RecyclerView channels = channelsOf(epg);
        // Joining all active stream values must give just "3", so this channel's stream is the
        // only one open for the contract.
        channelRow(channels, 2).itemView.performClick(); // Kids Club: in the contract's packages, no catch-up
        playing(epg, "3");
        assertEquals("the START reached the server", "3", String.join(",", backend.account("100200300").activeStreams().values()));
    }

    @Test
    public void channelNamingNoCatchUpWindowPlays() throws Exception {
        backend.channelsWithoutCatchupExpiry.add("3"); // Kids Club keeps no catch-up and names no window
        EpgFragment epg = openLiveTv(signIn());
        channelRow(channelsOf(epg), 2).itemView.performClick();
        playing(epg, "3");
    }

    @Test
    public void firstChannelNamingNoCatchUpWindowOpensTheGuide() throws Exception {
        backend.channelsWithoutCatchupExpiry.add("1"); // Kyiv News, the first channel
        EpgFragment epg = openLiveTv(signIn());
        channelsOf(epg);
        // During the start hour this is programme 1012. It must be in the guide when the guide
        // first opens, and again after the activity pauses and resumes.
        programmeRow(epg, programme(1, 0));
        tabsController.pause().resume(); // and when it comes back to the front
        programmeRow(epg, programme(1, 0));
    }

    /** The guide's row of programme {@code id}, scrolled into view. */
    private static RecyclerView.ViewHolder programmeRow(EpgFragment epg, long id) throws InterruptedException {
        RecyclerView guide = epg.requireView().findViewById(R.id.recyclerPrograms);
        idleUntil(() -> guide.isShown() || !epg.requireView().findViewById(R.id.epgProgram).performClick()); // the guide's tab
        int[] at = {-1};
        idleUntil(() -> {
            List<EpgChannelInfoAdapter.Item> items = guide.getAdapter() == null ? List.of() : ((EpgChannelInfoAdapter) guide.getAdapter()).getItems();
            // Every item is scanned and the last one whose programme id matches wins. Items
            // without a programme are skipped by the null check.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getEpgChannelResponse() != null && Long.valueOf(id).equals(items.get(i).getEpgChannelResponse().getId())) at[0] = i;
            }
            return at[0] >= 0;
        });
        assertTrue("programme " + id + " is not in the guide", at[0] >= 0);
        guide.scrollToPosition(at[0]);
        idleUntil(() -> guide.findViewHolderForAdapterPosition(at[0]) != null);
        return guide.findViewHolderForAdapterPosition(at[0]);
    }

    /** The programme of {@code channel} that started {@code hours} hours from the stand-in's start hour (negative: before). */
    /** The id of a channel's programme {@code hours} from the one on air now. */
    private static long programme(int channel, int hours) {
        // The id is channel times 1000, plus 12, plus hours, plus the whole hours passed since
        // startHour. During the start hour, programme(3, 2) is 3014 and programme(1, -3) is 1009;
        // an hour later both are one higher.
        return channel * 1000L + 12 + hours + System.currentTimeMillis() / 3_600_000L - startHour;
    }

    /**
     * Collects the text of this view and of all its descendants, depth first. Buttons and edit
     * texts count too, since they are TextViews.
     */
    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView) found.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return found;
    }

    @Test
    public void categoryShowsOnlyItsChannels() throws Exception {
        EpgFragment epg = openLiveTv(signIn());
        RecyclerView categories = epg.requireView().findViewById(R.id.recyclerCategories);
        int[] sport = {-1};
        idleUntil(() -> {
            List<ChannelCategoriesResponse> items = ((ChannelCategoriesAdapter) categories.getAdapter()).getItems();
            // The last category named Sport wins. The test then waits for the channel list to
            // shrink to exactly one row.
            for (int i = 0; i < items.size(); i++) if ("Sport".equals(items.get(i).getName())) sport[0] = i;
            return sport[0] >= 0;
        });
        assertTrue("no Sport category", sport[0] >= 0);
        categories.scrollToPosition(sport[0]);
        idleUntil(() -> categories.findViewHolderForAdapterPosition(sport[0]) != null);
        categories.findViewHolderForAdapterPosition(sport[0]).itemView.performClick();
        RecyclerView channels = epg.requireView().findViewById(R.id.recyclerChannels);
        idleUntil(() -> channels.getAdapter().getItemCount() == 1);
        List<ChannelResponse> shown = ((ChannelAdapter) channels.getAdapter()).getItems();
        assertEquals(1, shown.size());
        assertEquals("Sport Arena", shown.get(0).getDisplayName());
    }

    /** Opens the profile over the guide and goes back to it: the guide gets a new view, the fragment stays. */
    private static void backFromTheProfile(TabsActivity tabs, EpgFragment epg) throws InterruptedException {
        // The old view is kept to tell a recreated view from the one the guide had. The guide's
        // view is null while the profile covers it, and popping the back stack must bring a new
        // view and resume the fragment.
        View before = epg.requireView();
        tabs.openProfile();
        idleUntil(() -> epg.getView() == null);
        tabs.getSupportFragmentManager().popBackStack();
        idleUntil(() -> epg.getView() != null && epg.getView() != before && epg.isResumed());
        assertTrue("the guide did not come back", epg.isResumed() && epg.requireView() != before);
    }

    @Test
    public void categoriesShowAgainWhenTheGuideComesBack() throws Exception {
        TabsActivity tabs = signIn();
        EpgFragment epg = openLiveTv(tabs);
        channelsOf(epg);
        backFromTheProfile(tabs, epg);
        RecyclerView categories = epg.requireView().findViewById(R.id.recyclerCategories);
        // Category row 1 must have a bound view holder, so the list must be laid out again with at
        // least two rows, not just given an adapter.
        idleUntil(() -> categories.getAdapter() != null && categories.findViewHolderForAdapterPosition(1) != null);
        assertNotNull("no categories", categories.getAdapter());
        assertTrue("no categories", categories.getAdapter().getItemCount() > 1 && categories.findViewHolderForAdapterPosition(1) != null);
    }

    @Test
    public void channelPickedInTheGuideThatCameBackPlays() throws Exception {
        TabsActivity tabs = signIn();
        EpgFragment epg = openLiveTv(tabs);
        channelsOf(epg);
        backFromTheProfile(tabs, epg);
        // channelsOf is called again because the guide's views were recreated, and the earlier
        // RecyclerView belongs to the old view.
        channelRow(channelsOf(epg), 2).itemView.performClick(); // Kids Club
        playing(epg, "3");
    }

    @Test
    public void programmeOnAirOpenedFromHomeWestOfUtcPlaysItsChannelLive() throws Exception {
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"));
        try {
            TabsActivity tabs = signIn();
            // home's "On air now" row: the programme on air of each channel
            RecyclerView[] row = new RecyclerView[1];
            int[] at = {-1};
            idleUntil(() -> {
                Fragment f = tabs.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
                List<View> views = new ArrayList<>();
                if (f instanceof MainFragment && f.getView() != null) views.add(f.getView());
                // Walks MainFragment's view tree breadth first: children are appended to the list
                // while the index loop runs over it. The walk stops after the first carousel that
                // holds Kids Club's programme on air, programme(3, 0).
                for (int v = 0; v < views.size() && at[0] < 0; v++) {
                    if (views.get(v) instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) views.get(v)).getChildCount(); i++) views.add(((ViewGroup) views.get(v)).getChildAt(i));
                    if (!(views.get(v) instanceof RecyclerView) || !(((RecyclerView) views.get(v)).getAdapter() instanceof CarouselAdapter)) continue;
                    List<CarouselItem> items = ((CarouselAdapter) ((RecyclerView) views.get(v)).getAdapter()).getItems();
                    for (int i = 0; i < items.size(); i++) if (Long.valueOf(programme(3, 0)).equals(items.get(i).getEpgEventId())) { row[0] = (RecyclerView) views.get(v); at[0] = i; }
                }
                return at[0] >= 0;
            });
            assertTrue("Kids Club's programme on air is not on home", at[0] >= 0);
            row[0].scrollToPosition(at[0]);
            idleUntil(() -> row[0].findViewHolderForAdapterPosition(at[0]) != null);
            row[0].findViewHolderForAdapterPosition(at[0]).itemView.performClick();
            EpgFragment[] guide = new EpgFragment[1];
            // The assignment inside the condition records the tagged guide on each poll, and the
            // wait ends once that guide is resumed.
            idleUntil(() -> (guide[0] = (EpgFragment) tabs.getSupportFragmentManager().findFragmentByTag("EPG_FRAGMENT")) != null && guide[0].isResumed());
            playing(guide[0], "3"); // Kids Club keeps no catch-up: the channel plays live
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    @Test
    public void sportProgrammeStillToComeWithoutAReminderOpensInTheGuide() throws Exception {
        TabsActivity tabs = signIn();
        BottomNavigationView bottom = tabs.findViewById(R.id.bottomBnv);
        // The menu must have more than four items before item 4 is selected.
        idleUntil(() -> bottom.getMenu().size() > 4);
        bottom.setSelectedItemId(4); // Sport: the sport channel's programmes on air and to come
        RecyclerView[] row = new RecyclerView[1];
        idleUntil(() -> {
            Fragment f = tabs.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
            // The carousel is taken only when the container holds the MainFragment with the SPORT
            // dashboard tag, so the home dashboard's carousel is not mistaken for it.
            row[0] = f instanceof MainFragment && "SPORT".equals(((MainFragment) f).getDashboardTag()) && f.getView() != null
                    ? f.requireView().findViewById(R.id.largeCarouselRv) : null;
            return row[0] != null && row[0].getAdapter() != null && row[0].getAdapter().getItemCount() > 0;
        });
        List<CarouselItem> items = ((CarouselAdapter) row[0].getAdapter()).getItems();
        int basketball = -1;
        // Scanning from the end down leaves the first future Basketball night item in basketball.
        for (int i = items.size() - 1; i >= 0; i--) {
            if ("Basketball night".equals(items.get(i).getTitle()) && "FUTURE".equals(items.get(i).getEpgEventState())) basketball = i;
        }
        int at = basketball;
        row[0].scrollToPosition(at);
        idleUntil(() -> row[0].findViewHolderForAdapterPosition(at) != null);
        row[0].findViewHolderForAdapterPosition(at).itemView.performClick(); // it has no reminder: the app looks for one and finds none
        EpgFragment[] guide = new EpgFragment[1];
        idleUntil(() -> (guide[0] = (EpgFragment) tabs.getSupportFragmentManager().findFragmentByTag("EPG_FRAGMENT")) != null && guide[0].isResumed());
        shown(guide[0], "SET_REMIND"); // the guide offers to set one
    }

    @Test
    public void fullscreenTurnsTheGuidesPlayerToLandscapeWithAutoRotateOff() throws Exception {
        TabsActivity tabs = signIn();
        // The setting reads 0 when it is unset, so this confirms auto-rotate is off before the
        // fullscreen taps.
        assertEquals("auto-rotate is on", 0, Settings.System.getInt(tabs.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0));
        // The guide starts with the first channel's programme on air, so its player is awaited
        // under that programme's id.
        PlayerFragment player = playing(openLiveTv(tabs), String.valueOf(programme(1, 0)));
        player.requireView().findViewById(R.id.pcFullscreenIv).performClick();
        // The first tap asks for sensor landscape and sets the window's FLAG_FULLSCREEN; the
        // second tap asks for portrait again.
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, tabs.getRequestedOrientation());
        assertTrue("the status bar shows", (tabs.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        player.requireView().findViewById(R.id.pcFullscreenIv).performClick(); // and back
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, tabs.getRequestedOrientation());
    }

    @Test
    public void pastProgrammePlaysFromCatchUp() throws Exception {
        TabsActivity tabs = signIn();
        EpgFragment epg = openLiveTv(tabs); // the guide shows Kyiv News, with six hours of catch-up
        // Three hours back lies inside Kyiv News's six hours of catch-up; during the start hour
        // this is programme 1009.
        long past = programme(1, -3);
        programmeRow(epg, past).itemView.performClick();
        playing(epg, String.valueOf(past));
        idleUntil(() -> backend.account("100200300").activeStreams().containsValue(String.valueOf(past))); // the START may answer after the player opened
        // Joining all values must give only this programme's id, so no other stream is still open
        // for the contract.
        assertEquals("the START reached the server", String.valueOf(past), String.join(",", backend.account("100200300").activeStreams().values()));
    }

    @Test
    public void pastProgrammeOfChannelWithoutCatchUpIsRefused() throws Exception {
        TabsActivity tabs = signIn();
        EpgFragment epg = openLiveTv(tabs);
        channelRow(channelsOf(epg), 2).itemView.performClick(); // Kids Club keeps no catch-up
        playing(epg, "3");
        // During the start hour this is programme 3009, three hours back on a channel without
        // catch-up, and it must bring the no_catchup notice instead of a stream.
        programmeRow(epg, programme(3, -3)).itemView.performClick();
        MessageDialog[] notice = new MessageDialog[1];
        idleUntil(() -> {
            // Takes the last MessageDialog among the guide's child fragments that already has a
            // view.
            for (Fragment f : epg.getChildFragmentManager().getFragments()) if (f instanceof MessageDialog && f.getView() != null) notice[0] = (MessageDialog) f;
            return notice[0] != null;
        });
        assertNotNull("no notice", notice[0]);
        assertTrue(texts(notice[0].getView()).contains(tabs.getString(R.string.no_catchup)));
        // The refused catch-up must leave the live Kids Club stream as the contract's only active
        // one.
        assertEquals("the live channel plays on", "3", String.join(",", backend.account("100200300").activeStreams().values()));
    }

    /** Drags the player's seek bar to {@code seconds}, as a finger does. */
    private static void drag(PlayerFragment player, long seconds) throws InterruptedException {
        // Waits until the bar's maximum exceeds the target, because a SeekBar clamps progress to
        // its maximum. The start and stop callbacks around setProgress make the player see a touch
        // that ends at that value.
        SeekBar bar = player.progressSb;
        idleUntil(() -> bar.getMax() > seconds); // the timeline knows the length
        SeekBar.OnSeekBarChangeListener finger = shadowOf(bar).getOnSeekBarChangeListener();
        finger.onStartTrackingTouch(bar);
        bar.setProgress((int) seconds);
        finger.onStopTrackingTouch(bar);
    }

    /** Presses a player button {@code times} times and waits while the player applies the steps; returns the position then. */
    private static long press(PlayerFragment player, int button, int times) throws InterruptedException {
        for (int i = 0; i < times; i++) player.requireView().findViewById(button).performClick();
        // A wall-clock deadline of 1.5 s, polled by idleUntil, which advances the looper at the
        // same time. The position read afterwards is turned from milliseconds into whole seconds.
        long until = System.currentTimeMillis() + 1500; // the steps are gathered for a second, then applied
        idleUntil(() -> System.currentTimeMillis() > until);
        return player.getPlayer().getCurrentPosition() / 1000;
    }

    @Test
    public void catchUpRewindsAndTheProgrammeOnAirGoesBackToLive() throws Exception {
        TabsActivity tabs = signIn();
        EpgFragment epg = openLiveTv(tabs); // Kyiv News, with catch-up
        long before = programme(1, -1), onAir = programme(1, 0);
        programmeRow(epg, before).itemView.performClick();
        PlayerFragment catchUp = playing(epg, String.valueOf(before));
        // From 600 s one rewind must land in [588, 598): ten seconds back, with room for playback
        // moving on while the steps are gathered.
        drag(catchUp, 600);
        long back = press(catchUp, R.id.pcRwdIv, 1);
        assertTrue("not 10 s back from 600 s: " + back, back >= 588 && back < 598);

        catchUp.requireView().findViewById(R.id.next).performClick(); // the programme on air, from its start
        PlayerFragment restarted = playing(epg, String.valueOf(onAir));
        // The live position of the restarted content, in seconds. Dragging to 5 s before it,
        // floored at 0, then pressing forward three times overshoots it.
        long live = restarted.livePositionSeconds(restarted.getContent());
        drag(restarted, Math.max(0, live - 5));
        long atLive = press(restarted, R.id.pcFwdIv, 3); // 30 s further is past the live position: the player goes to live
        assertTrue("not at the live position " + live + ": " + atLive, atLive >= live && atLive < live + 15);
    }

    /**
     * Waits for a child fragment of the guide with this tag and a view. The cast is unchecked, so
     * a wrong T fails only where the caller uses the result.
     */
    private static <T extends Fragment> T shown(EpgFragment epg, String tag) throws InterruptedException {
        idleUntil(() -> epg.getChildFragmentManager().findFragmentByTag(tag) != null && epg.getChildFragmentManager().findFragmentByTag(tag).getView() != null);
        @SuppressWarnings("unchecked") T f = (T) epg.getChildFragmentManager().findFragmentByTag(tag);
        assertNotNull("no " + tag + " dialog", f);
        return f;
    }

    /** The visibility of the reminder bell on the guide's row of programme {@code id}, or -1 while the row is not shown (it is then scrolled into view). */
    private static int bellOf(EpgFragment epg, long id) {
        RecyclerView guide = epg.requireView().findViewById(R.id.recyclerPrograms);
        List<EpgChannelInfoAdapter.Item> items = ((EpgChannelInfoAdapter) guide.getAdapter()).getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getEpgChannelResponse() == null || !Long.valueOf(id).equals(items.get(i).getEpgChannelResponse().getId())) continue;
            RecyclerView.ViewHolder row = guide.findViewHolderForAdapterPosition(i);
            // Scrolling here and returning -1 lets a polling caller find the bound row on a later
            // poll.
            if (row == null) guide.scrollToPosition(i); // the guide moved on: scrolled back to it, as a finger does
            return row == null ? -1 : row.itemView.findViewById(R.id.imageReminder).getVisibility();
        }
        return -1;
    }

    @Test
    public void reminderIsSetAndRemovedOnFutureProgramme() throws Exception {
        TabsActivity tabs = signIn();
        EpgFragment epg = openLiveTv(tabs);
        channelRow(channelsOf(epg), 2).itemView.performClick(); // Kids Club
        // During the start hour this is programme 3014, two hours ahead on Kids Club.
        long future = programme(3, 2);
        programmeRow(epg, future).itemView.performClick();
        // Clicking a future programme with no reminder opens the SET_REMIND dialog; once a
        // reminder is set, the same click opens REMOVE_REMIND.
        shown(epg, "SET_REMIND").requireView().findViewById(R.id.submit).performClick();
        idleUntil(() -> bellOf(epg, future) == View.VISIBLE);
        assertEquals("the row shows no reminder", View.VISIBLE, bellOf(epg, future));

        programmeRow(epg, future).itemView.performClick();
        shown(epg, "REMOVE_REMIND").requireView().findViewById(R.id.submit).performClick();
        // Removal must hide the bell entirely: the row's image has to become GONE, not INVISIBLE.
        idleUntil(() -> bellOf(epg, future) == View.GONE);
        assertEquals("the reminder stays", View.GONE, bellOf(epg, future));
    }

    /** The shown dialog of the given class on TabsActivity, once there with its title (up to 30 s on a loaded machine). */
    private static Fragment dialogOf(TabsActivity tabs, Class<? extends Fragment> type) throws InterruptedException {
        Fragment[] found = new Fragment[1];
        // A dialog counts only once its title TextView has text, so a dialog found before its
        // content binds keeps the poll going. When several match, the last one wins.
        BooleanSupplier titled = () -> found[0] != null && ((TextView) found[0].requireView().findViewById(R.id.title)).length() > 0;
        idleUntil(() -> {
            for (Fragment f : tabs.getSupportFragmentManager().getFragments()) if (type.isInstance(f) && f.getView() != null) found[0] = f;
            return titled.getAsBoolean();
        }, 600);
        assertTrue("no " + type.getSimpleName() + " shown with its title", titled.getAsBoolean());
        return found[0];
    }

    @Test
    public void dueReminderShowsItsFiveMinuteDialogAndTheStartOneOpensTheChannel() throws Exception {
        TabsActivity tabs = signIn();
        EpgFragment epg = openLiveTv(tabs);
        channelRow(channelsOf(epg), 2).itemView.performClick(); // Kids Club
        long future = programme(3, 3);
        RecyclerView.ViewHolder row = programmeRow(epg, future);
        // The programme's title is read from the adapter that bound the row, so the reminder texts
        // are checked against what the guide shows.
        String title = ((EpgChannelInfoAdapter) row.getBindingAdapter()).getItems().get(row.getAdapterPosition()).getEpgChannelResponse().getTitle();
        row.itemView.performClick();
        shown(epg, "SET_REMIND").requireView().findViewById(R.id.submit).performClick();
        idleUntil(() -> bellOf(epg, future) == View.VISIBLE);
        epg.requireView().findViewById(R.id.epgChannel).performClick();
        channelRow(channelsOf(epg), 0).itemView.performClick(); // meanwhile Kyiv News plays its programme
        playing(epg, String.valueOf(programme(1, 0)));

        // The scheduled jobs are run at once instead of being waited for. The five-minute dialog
        // is expected first, and the start dialog only after remindLater.
        AndroidHost.runDueJobs(RuntimeEnvironment.getApplication()); // five minutes before the programme
        Fragment soon = dialogOf(tabs, Reminder5MinutesEpgDialogFragment.class);
        String soonText = ((TextView) soon.requireView().findViewById(R.id.title)).getText().toString();
        // The title must be the literal prefix, quoted so that characters in the programme title
        // are not read as regex, followed by two digits, a colon and two digits.
        assertTrue(soonText, soonText.matches(java.util.regex.Pattern.quote(title + " on Kids Club starts at ") + "\\d\\d:\\d\\d"));
        soon.requireView().findViewById(R.id.remindLater).performClick(); // the reminder at its start is the next one

        Fragment start = dialogOf(tabs, ReminderStartEpgDialogFragment.class);
        assertEquals(tabs.getString(R.string.reminder_epg_start, title, "Kids Club"), ((TextView) start.requireView().findViewById(R.id.title)).getText().toString());
        start.requireView().findViewById(R.id.submit).performClick();
        EpgFragment[] opened = new EpgFragment[1];
        // The start dialog's button must open a new EpgFragment under the EPG_FRAGMENT tag, not
        // the guide the test began with, and that new guide must play Kids Club.
        idleUntil(() -> (opened[0] = (EpgFragment) tabs.getSupportFragmentManager().findFragmentByTag("EPG_FRAGMENT")) != epg && opened[0].getView() != null);
        playing(opened[0], "3");
    }

    /** The star of the player the guide hosts now, as its picture shows it (0 while no player shows one). */
    private static int starOf(EpgFragment epg) {
        Fragment f = epg.getChildFragmentManager().findFragmentById(R.id.playerContainer);
        ImageView star = f == null || f.getView() == null ? null : f.getView().findViewById(R.id.favorites);
        // Compares by the resource id Robolectric records for the star's drawable, such as
        // R.drawable.ic_favorites_on while the channel is a favourite.
        return star == null || star.getDrawable() == null ? 0 : shadowOf(star.getDrawable()).getCreatedFromResId();
    }

    /** Picks the guide's favourite-channels category and returns the channels it shows. */
    private static List<String> favouriteChannels(EpgFragment epg, int count) throws InterruptedException {
        RecyclerView categories = epg.requireView().findViewById(R.id.recyclerCategories);
        int[] favourites = {-1};
        idleUntil(() -> {
            List<ChannelCategoriesResponse> items = ((ChannelCategoriesAdapter) categories.getAdapter()).getItems();
            // The last category flagged as favourite wins. The wait then needs exactly count
            // channel rows, which also covers the list loading after the click.
            for (int i = 0; i < items.size(); i++) if (items.get(i).getFavorite()) favourites[0] = i;
            return favourites[0] >= 0;
        });
        assertTrue("no favourites category", favourites[0] >= 0);
        categories.scrollToPosition(favourites[0]);
        idleUntil(() -> categories.findViewHolderForAdapterPosition(favourites[0]) != null);
        categories.findViewHolderForAdapterPosition(favourites[0]).itemView.performClick();
        RecyclerView channels = epg.requireView().findViewById(R.id.recyclerChannels);
        idleUntil(() -> channels.getAdapter().getItemCount() == count);
        List<String> names = new ArrayList<>();
        for (ChannelResponse c : ((ChannelAdapter) channels.getAdapter()).getItems()) names.add(c.getDisplayName());
        return names;
    }

    @Test
    public void favouriteChannelsListIsMadeAddedToShownAndRemovedFrom() throws Exception {
        TabsActivity tabs = signIn();
        EpgFragment epg = openLiveTv(tabs);
        channelRow(channelsOf(epg), 2).itemView.performClick(); // Kids Club
        playing(epg, "3").requireView().findViewById(R.id.favorites).performClick(); // the contract has no favourites list yet: one is made with the channel
        idleUntil(() -> starOf(epg) == R.drawable.ic_favorites_on);
        assertEquals("the channel is not in the favourites", R.drawable.ic_favorites_on, starOf(epg));
        channelRow(channelsOf(epg), 1).itemView.performClick(); // Sport Arena joins the list
        // Sport Arena's stream is its programme on air, programme(2, 0), which is 2012 during the
        // start hour.
        playing(epg, String.valueOf(programme(2, 0))).requireView().findViewById(R.id.favorites).performClick();
        idleUntil(() -> starOf(epg) == R.drawable.ic_favorites_on);

        BottomNavigationView bottom = tabs.findViewById(R.id.bottomBnv);
        bottom.setSelectedItemId(0); // home, and back: the guide loads its categories anew
        // Waiting for the old guide to leave the resumed state makes the next openLiveTv find the
        // new guide, not this one.
        idleUntil(() -> !epg.isResumed());
        EpgFragment again = openLiveTv(tabs);
        // The list is expected with the channel added later first.
        assertEquals(List.of("Sport Arena", "Kids Club"), favouriteChannels(again, 2));

        RecyclerView channels = again.requireView().findViewById(R.id.recyclerChannels);
        channelRow(channels, 0).itemView.performClick(); // Sport Arena leaves the list
        playing(again, String.valueOf(programme(2, 0))).requireView().findViewById(R.id.favorites).performClick();
        // Removing the playing channel while the favourites category is shown shrinks the list to
        // Kids Club alone.
        idleUntil(() -> channels.getAdapter().getItemCount() == 1);
        assertEquals("Kids Club", ((ChannelAdapter) channels.getAdapter()).getItems().get(0).getDisplayName());
    }

    @Test
    public void programmeWithAReminderIsAFavouriteProgrammeUntilRemovedFromThatList() throws Exception {
        EpgFragment epg = openLiveTv(signIn());
        channelRow(channelsOf(epg), 2).itemView.performClick(); // Kids Club
        long future = programme(3, 2);
        programmeRow(epg, future).itemView.performClick();
        shown(epg, "SET_REMIND").requireView().findViewById(R.id.submit).performClick();
        // Setting a reminder adds the programme's id to the contract's favourites on the backend,
        // and this waits for that record.
        idleUntil(() -> backend.account("100200300").favourites().contains(String.valueOf(future)));

        epg.requireView().findViewById(R.id.tvReminderFavoritesTitle).performClick();
        RecyclerView favourites = epg.requireView().findViewById(R.id.recyclerFavoriteReminders);
        idleUntil(() -> favourites.getAdapter().getItemCount() > 0 && favourites.findViewHolderForAdapterPosition(0) != null);
        // The first row must show the programme's title, Story hour.
        assertTrue("the programme is not listed", texts(favourites.findViewHolderForAdapterPosition(0).itemView).contains("Story hour"));
        favourites.findViewHolderForAdapterPosition(0).itemView.performClick();
        shown(epg, "REMOVE_REMIND").requireView().findViewById(R.id.submit).performClick();
        idleUntil(() -> !backend.account("100200300").favourites().contains(String.valueOf(future)));
        assertTrue("the programme stays a favourite", !backend.account("100200300").favourites().contains(String.valueOf(future)));
    }

    @Test
    public void favouriteProgrammeOnAirShowsItsProgressInTheRemindersList() throws Exception {
        // Added on the backend before sign-in, so the reminders list has it from its first load.
        backend.account("100200300").favourites().add(String.valueOf(programme(3, 0))); // Kids Club's programme on air
        EpgFragment epg = openLiveTv(signIn());
        epg.requireView().findViewById(R.id.epgProgram).performClick();
        RecyclerView favourites = epg.requireView().findViewById(R.id.recyclerFavoriteReminders);
        // Clicks the reminders-and-favourites title until its list shows, using the same
        // performClick loop as for the guide tab.
        idleUntil(() -> favourites.isShown() || !epg.requireView().findViewById(R.id.tvReminderFavoritesTitle).performClick());
        idleUntil(() -> favourites.getAdapter().getItemCount() > 0 && favourites.findViewHolderForAdapterPosition(0) != null);
        View row = favourites.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("not shown as on air", View.VISIBLE, row.findViewById(R.id.epgLive).getVisibility());
        assertEquals("no progress shown", View.VISIBLE, row.findViewById(R.id.epgProgressBar).getVisibility());
        // The percentage of the current hour gone by: at 15 minutes past it is 900000 * 100 /
        // 3600000 = 25. The bar may differ by one.
        long into = System.currentTimeMillis() % 3_600_000L * 100 / 3_600_000L; // the programmes start on the hour
        int shown = ((android.widget.ProgressBar) row.findViewById(R.id.epgProgressBar)).getProgress();
        assertTrue("progress " + shown + ", not " + into, Math.abs(shown - into) <= 1);
    }

    @Test
    public void watchedProgrammeIsInTheHistoryAndResumesWhereItWasLeft() throws Exception {
        EpgFragment epg = openLiveTv(signIn());
        // During the start hour this is programme 1009, three hours back on Kyiv News. It plays
        // from catch-up and is dragged to 600 s.
        long past = programme(1, -3);
        programmeRow(epg, past).itemView.performClick();
        dragTo(playing(epg, String.valueOf(past)), 600);
        epg.requireView().findViewById(R.id.epgChannel).performClick();
        channelRow(channelsOf(epg), 2).itemView.performClick(); // Kids Club: the programme stops where it was
        // The bookmark is read from the backend, keyed by the programme id, and must be exactly
        // 600 s.
        idleUntil(() -> Integer.valueOf(600).equals(backend.account("100200300").bookmarks().get(String.valueOf(past))));

        epg.requireView().findViewById(R.id.epgProgram).performClick();
        RecyclerView history = epg.requireView().findViewById(R.id.recyclerHistory);
        idleUntil(() -> history.isShown() || !epg.requireView().findViewById(R.id.tvReminderHistoryTitle).performClick()); // once the guide is loaded
        idleUntil(() -> history.getAdapter().getItemCount() > 0 && history.findViewHolderForAdapterPosition(0) != null);
        assertTrue("the programme is not in the history", history.getAdapter().getItemCount() > 0);
        history.findViewHolderForAdapterPosition(0).itemView.performClick();
        PlayerFragment player = playing(epg, String.valueOf(past));
        // Resuming means the position reaches 600000 ms, which is the bookmark in milliseconds.
        idleUntil(() -> player.getPlayer().getCurrentPosition() >= 600_000);
        assertTrue("it starts at " + player.getPlayer().getCurrentPosition(), player.getPlayer().getCurrentPosition() >= 600_000);
    }

    /** The dialog of {@code type} the guide shows now, once it has its view. */
    private static DialogFragment dialogOf(EpgFragment epg, Class<? extends DialogFragment> type) throws InterruptedException {
        // Unlike the activity-level dialogOf, this one looks only at the guide's child fragment
        // tagged "dialog" and needs it to be of the given type and to have a view.
        idleUntil(() -> type.isInstance(epg.getChildFragmentManager().findFragmentByTag("dialog")) && epg.getChildFragmentManager().findFragmentByTag("dialog").getView() != null);
        Fragment dialog = epg.getChildFragmentManager().findFragmentByTag("dialog");
        assertTrue("no " + type.getSimpleName() + " over the guide: " + dialog, type.isInstance(dialog));
        return (DialogFragment) dialog;
    }

    @Test
    public void channelOverTheContractsStreamLimitIsRefusedWithTheAppsMessage() throws Exception {
        TabsActivity tabs = signIn();
        EpgFragment epg = openLiveTv(tabs);
        RecyclerView channels = channelsOf(epg);
        playing(epg, String.valueOf(programme(1, 0))); // the guide starts with the programme on air of its first channel
        // Two other devices hold streams for channels 2 and 4 alongside the guide's own stream.
        // Picking Kids Club must then be refused with the app's stream-limit message.
        backend.account("100200300").activeStreams().put("other-tv", "2");
        backend.account("100200300").activeStreams().put("other-phone", "4");
        channelRow(channels, 2).itemView.performClick(); // Kids Club
        DialogFragment dialog = dialogOf(epg, OneButtonDialog.class);
        assertEquals(tabs.getString(R.string.purchasable_streams_exceeded_message), ((TextView) dialog.requireView().findViewById(R.id.obdMessageTv)).getText().toString());
        // The refusal must come before any stream for channel 3 reaches the backend.
        assertTrue("the channel got a stream", !backend.account("100200300").activeStreams().containsValue("3"));
    }

    /** The portal page a fragment of TabsActivity shows now, and the token it sends. */
    private static String portalToken(TabsActivity tabs) throws InterruptedException {
        // Finds the WebView of a ProfileWebViewFragment that has loaded a URL and returns the
        // X-SECURITY-TOKEN-KEY header sent with that load. backend.webTokenContract then maps that
        // token to a contract.
        android.webkit.WebView[] web = new android.webkit.WebView[1];
        idleUntil(() -> {
            for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
                if (f instanceof ProfileWebViewFragment && f.getView() != null) web[0] = f.getView().findViewById(R.id.profile_web);
            }
            return web[0] != null && shadowOf(web[0]).getLastLoadedUrl() != null;
        });
        assertNotNull("no portal opened", web[0]);
        return shadowOf(web[0]).getLastAdditionalHttpHeaders().get("X-SECURITY-TOKEN-KEY");
    }

    /** Picks Cinema Premium, which is not in the contract's tariffs; the server refuses its stream and the guide offers to buy it. */
    private static DialogFragment orderChannel(TabsActivity tabs, EpgFragment epg) throws InterruptedException {
        RecyclerView channels = channelsOf(epg);
        playing(epg, String.valueOf(programme(1, 0))); // the guide starts with the programme on air of its first channel
        channelRow(channels, 3).itemView.performClick();
        DialogFragment dialog = dialogOf(epg, OneButtonDialog.class);
        assertEquals(tabs.getString(R.string.no_streams_purchased_message), ((TextView) dialog.requireView().findViewById(R.id.obdMessageTv)).getText().toString());
        return dialog;
    }

    @Test
    public void channelToOrderLeadsToTheSubscriptionLanding() throws Exception {
        TabsActivity tabs = signIn();
        EpgFragment epg = openLiveTv(tabs);
        orderChannel(tabs, epg).requireView().findViewById(R.id.obdFButtonTv).performClick();
        // Pressing the dialog's button must open the portal with a token that the backend ties to
        // the signed-in contract.
        assertEquals("100200300", backend.webTokenContract(portalToken(tabs)));
    }

    @Test
    public void purchasePinGuardsTheChannelToOrder() throws Exception {
        TabsActivity tabs = signIn();
        PreferenceUtil.INSTANCE.setParentalControlPinDuringPurchase(true); // as the parental control screen's switch sets it
        EpgFragment epg = openLiveTv(tabs);
        orderChannel(tabs, epg).requireView().findViewById(R.id.obdFButtonTv).performClick();
        DialogFragment pin = dialogOf(epg, PinCodeEnterDialogFragment.class);
        assertEquals(tabs.getString(R.string.enter_pin_subscribe), ((TextView) pin.requireView().findViewById(R.id.tvTitle)).getText().toString());
        // PIN 0000 is refused and leaves the dialog open; 1234 lets the order go through to the
        // portal.
        enterPin(pin, "0000");
        assertTrue("a wrong PIN closed the dialog", pin.isAdded());
        enterPin(pin, "1234");
        assertEquals("100200300", backend.webTokenContract(portalToken(tabs)));
    }

    @Test
    public void ageRatedProgrammeAsksTheParentalPinAndPlaysOnlyWithTheRightOne() throws Exception {
        TabsActivity tabs = signIn();
        PreferenceUtil.INSTANCE.setParentalControlAgeRestrictions("age_restrictions_16"); // as the parental control screen sets it
        EpgFragment epg = openLiveTv(tabs);
        long rated = 1010; // City hour (the stand-in's slot 10 of channel 1, two hours before it started), rated 16
        // With the age limit set to 16, the rated programme must ask for the PIN with a title
        // naming 16.
        programmeRow(epg, rated).itemView.performClick();
        DialogFragment pin = dialogOf(epg, PinCodeEnterDialogFragment.class);
        assertEquals(tabs.getString(R.string.enter_pin_content, 16), ((TextView) pin.requireView().findViewById(R.id.tvTitle)).getText().toString());
        enterPin(pin, "0000");
        assertTrue("a wrong PIN closed the dialog", pin.isAdded());
        // While only the wrong PIN has been entered, the backend must hold no stream for programme
        // 1010.
        assertTrue("the programme plays without the PIN", !backend.account("100200300").activeStreams().containsValue(String.valueOf(rated)));
        enterPin(pin, "1234");
        playing(epg, String.valueOf(rated));
    }

    @Test
    public void playerGoesToTheNextAndPreviousProgrammeOfTheCatchUp() throws Exception {
        EpgFragment epg = openLiveTv(signIn());
        // Four hours back, which is 1008 during the start hour. Next must play 1009 and prev must
        // go back to 1008, so neighbouring programmes are one id apart.
        long past = programme(1, -4);
        programmeRow(epg, past).itemView.performClick();
        playing(epg, String.valueOf(past)).requireView().findViewById(R.id.next).performClick();
        playing(epg, String.valueOf(past + 1)).requireView().findViewById(R.id.prev).performClick();
        playing(epg, String.valueOf(past));
    }

    @Test
    public void nextOnTheGuidesLastProgrammeKeepsItPlaying() throws Exception {
        backend.guideUntilNow = true; // the guide ends with the programme that ended last
        EpgFragment epg = openLiveTv(signIn());
        long last = programme(1, -1);
        programmeRow(epg, last).itemView.performClick();
        playing(epg, String.valueOf(last)).requireView().findViewById(R.id.next).performClick();
        // After next, ten settles pass and the same programme, 1011 during the start hour, must
        // still be the one playing.
        settle(10);
        playing(epg, String.valueOf(last));
    }

    /** Drags the player's seek bar to {@code seconds}, as a finger does. */
    private static void dragTo(PlayerFragment player, int seconds) throws InterruptedException {
        idleUntil(() -> player.progressSb.getMax() > seconds);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(player.progressSb).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(player.progressSb);
        player.progressSb.setProgress(seconds);
        drag.onStopTrackingTouch(player.progressSb);
    }

    @Test
    public void programmeOnAirOfACatchUpChannelRestartsFromItsBeginning() throws Exception {
        EpgFragment epg = openLiveTv(signIn()); // Kyiv News keeps catch-up: the programme on air plays as its recording
        PlayerFragment player = playing(epg, String.valueOf(programme(1, 0)));
        // Waits until playback has moved past 0, so that dragging back to 0 shows up as a restart
        // under 5000 ms.
        idleUntil(() -> player.getPlayer().getCurrentPosition() > 0);
        dragTo(player, 0);
        assertTrue("the programme did not restart: " + player.getPlayer().getCurrentPosition(), player.getPlayer().getCurrentPosition() < 5_000);
    }

    @Test
    public void programmeOlderThanTheCatchUpWindowIsNotPlayed() throws Exception {
        EpgFragment epg = openLiveTv(signIn()); // Kyiv News keeps six hours of catch-up
        // During the start hour, programme 1007, five hours back, must show the recording mark,
        // and 1006, six hours back, must not.
        assertEquals("the last programme in the window", View.VISIBLE, programmeRow(epg, programme(1, -5)).itemView.findViewById(R.id.epgRecording).getVisibility());
        RecyclerView.ViewHolder old = programmeRow(epg, programme(1, -6));
        assertEquals("the first programme out of the window", View.GONE, old.itemView.findViewById(R.id.epgRecording).getVisibility());
        old.itemView.performClick();
        // Forty settles give the click time to start a stream, and no stream for that programme
        // may be active afterwards.
        settle(40);
        assertTrue("the programme plays", !backend.account("100200300").activeStreams().containsValue(String.valueOf(programme(1, -6))));
    }

    /** Opens the app from the launcher without signing in, as a guest does. */
    private static TabsActivity guest() throws Exception {
        // Held in the static controller so that endProcess closes this activity too.
        tabsController = openFromLauncher();
        TabsActivity tabs = tabsController.get();
        // after the first screen, as on a device: a PlayerService made before any activity (its player's frame-release
        // Choreographer first) leaves the main looper's first frame unrun under the paused Choreographer, and its traversal
        // barrier holds every answer posted to the main thread, the tabs too (the guest's "no tabs")
        runPlayerService();
        return tabs;
    }

    @Test
    public void guestTappingThePlayerIsAskedToSignIn() throws Exception {
        TabsActivity tabs = guest();
        EpgFragment epg = openLiveTv(tabs);
        // Guests get player controls tagged PUBLIC_CONTROLS. Tapping their layout must show the
        // efToLogin prompt with the tlv_login_to text.
        shown(epg, "PUBLIC_CONTROLS").requireView().findViewById(R.id.constraint_layout).performClick();
        View prompt = epg.requireView().findViewById(R.id.efToLogin);
        idleUntil(prompt::isShown);
        assertTrue("no sign-in prompt", prompt.isShown());
        assertTrue(texts(prompt).contains(tabs.getString(R.string.tlv_login_to)));
    }

    @Test
    public void guestPressingThePlayersStarIsAskedToLogInOrSignUp() throws Exception {
        TabsActivity tabs = guest();
        Fragment controls = shown(openLiveTv(tabs), "PUBLIC_CONTROLS");
        controls.requireView().findViewById(R.id.favorites).performClick();
        // The prompt is a child of the controls fragment, tagged "dialog". Its login button must
        // start StartActivity, which the shadow records rather than runs.
        idleUntil(() -> controls.getChildFragmentManager().findFragmentByTag("dialog") instanceof FavoritesNonPrivateDialog);
        Fragment prompt = controls.getChildFragmentManager().findFragmentByTag("dialog");
        assertTrue("no log-in or sign-up prompt: " + prompt, prompt instanceof FavoritesNonPrivateDialog);
        prompt.requireView().findViewById(R.id.rbLogin).performClick();
        assertEquals(StartActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void geoCheckRefusedShowsTheVpnPromptAndRepeatChecksAgain() throws Exception {
        // The number of statistics received before sign-in, so the test can see the upload that
        // signing in sends.
        int before = backend.statistics.size();
        TabsActivity tabs = signIn();
        // signing in sends the kept statistics and then empties the database, so an event kept while that upload is
        // under way goes with it: the VPN is turned on once the upload is answered
        idleUntil(() -> backend.statistics.size() > before);
        settle(2);
        backend.abroad = true; // the phone reaches the service through a foreign VPN
        EpgFragment epg = openLiveTv(tabs);
        DialogFragment vpn = dialogOf(epg, VpnDialog.class);
        // The stored flag that isWa reads must be set by the refusal and cleared once the repeated
        // check passes.
        assertTrue("not marked as abroad", PreferenceUtil.INSTANCE.isWa());
        // the event is kept until the statistics worker sends it to the server, which may run first
        BooleanSupplier kept = () -> backend.statistics.toString().contains("geo restriction") || DatabaseHolder.INSTANCE.database().moviesDao().getStatEvents().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .blockingGet().stream().anyMatch(e -> "geo restriction".equals(e.getEventName()));
        // The event counts whether the backend already received it or it is still in the local
        // database. The database query runs on the io scheduler and is awaited with blockingGet.
        idleUntil(kept);
        assertTrue("no geo restriction event kept or sent", kept.getAsBoolean());
        backend.abroad = false; // the VPN is off
        // With abroad off, the Repeat button must run the check again and clear the flag.
        vpn.requireView().findViewById(R.id.tvRepeat).performClick();
        idleUntil(() -> !PreferenceUtil.INSTANCE.isWa());
        assertTrue("still marked as abroad", !PreferenceUtil.INSTANCE.isWa());
    }
}
