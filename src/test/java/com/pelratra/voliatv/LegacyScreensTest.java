/*
 * Runs the legacy screens against the backend the tests serve: settings entries (terms, profile,
 * language, server, device name, logout), the home screen, search with paging and reminders, and a
 * session the server dropped. Most tests first sign in through BaseServer.authenticate, whose
 * result arrives off the main thread, and then use await, which polls a condition while advancing
 * the main looper. BaseServer's static state (cookie, user and device data, server address)
 * carries the session from the login to the screens. start() runs before each test and sets up the
 * providers, a paused Choreographer and a fixed Android ID.
 */
package com.pelratra.voliatv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.pelratra.AndroidHost;
import com.pelratra.managers.LanguageManager;
import com.pelratra.managers.NotificationScheduleService;
import com.pelratra.managers.Notifications;
import com.pelratra.network.BaseServer;
import com.pelratra.network.LiveTv;
import com.pelratra.StandInTest;
import com.pelratra.v2.repository.api.BaseUrls;
import com.pelratra.v2.ui.entrance.StartActivity;
import com.pelratra.v2.ui.views.carousel.CarouselView;
import com.pelratra.views.adapters.CarrouselAdapter;
import com.pelratra.views.widgets.PelratraNavigationView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowChoreographer;

/** Legacy screens against the stand-in: the terms from the settings, a session the server lost, search and a reminder. */
@RunWith(RobolectricTestRunner.class)
public class LegacyScreensTest extends StandInTest {

    /**
     * Robolectric's application for the running test; JUnit makes a new instance, and so reads
     * this again, for each test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Polls up to 200 times, each round sleeping 50 ms of real time for network threads and then
     * running 50 ms of main-looper tasks, so a wait is bounded at about 10 s; the final assertTrue
     * fails with the given message if the condition still does not hold.
     */
    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(what, done.getAsBoolean());
    }

    @Before
    public void start() throws Exception {
        AndroidHost.startProviders(app);
        ShadowChoreographer.setPaused(true);
        // A fixed Android ID makes the device identifier predictable; the support mail test
        // expects it in the message body.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    }

    @Test
    public void termsOpenFromTheSettings() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.ll_terms_conditions).performClick();
        // The click starts the terms screen at once, so its intent can be read without idling the
        // looper.
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(TermsAndConditionsActivity.class.getName(), next.getComponent().getClassName());

        TermsAndConditionsActivity terms = Robolectric.buildActivity(TermsAndConditionsActivity.class, next).setup().get();
        WebView page = terms.findViewById(R.id.webview);
        // The terms are shown through loadDataWithBaseURL once they arrive, so the test waits
        // until the WebView's shadow records such a call.
        await("the terms did not load", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<h1>Terms of use</h1>"));
    }

    @Test
    public void aSessionTheServerLostOpensTheStartScreen() throws Exception {
        boolean[] loggedIn = {false};
        // authenticate emits whether the login succeeded; the one-element array lets the lambda
        // set a flag that the await condition reads.
        BaseServer.authenticate("100200300", "secret1", "Tablet", app).subscribe(ok -> loggedIn[0] = ok, Throwable::printStackTrace);
        await("legacy login", () -> loggedIn[0]);
        // the session ends on the server (as when it expires) while the app still holds its cookie
        new OkHttpClient().newCall(new Request.Builder().url(backend.url() + "/xtv-ws-client/api/login/logout")
                .header("Cookie", BaseServer.COOKIE).build()).execute().close();

        // Opening the live screen sends requests with the stale cookie, and the refusal must send
        // the app to StartActivity.
        LiveTvActivity live = Robolectric.buildActivity(LiveTvActivity.class).setup().get();
        Intent[] started = {null};
        // Other activities may start first; each call takes the next started intent off the queue,
        // and only one for StartActivity is kept.
        await("the 403 did not end the session", () -> {
            Intent next = shadowOf(live).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(StartActivity.class.getName())) started[0] = next;
            return started[0] != null;
        });
        // The start screen must be opened with the error extra set, and BaseServer must no longer
        // report a session.
        assertTrue(started[0].getBooleanExtra("error", false));
        assertFalse(BaseServer.isAuthenticated());
    }

    @Test
    public void theHomeScreenShowsBannersChannelTabsAndMovies() throws Exception {
        boolean[] loggedIn = {false};
        BaseServer.authenticate("100200300", "secret1", "Tablet", app).subscribe(ok -> loggedIn[0] = ok, Throwable::printStackTrace);
        await("legacy login", () -> loggedIn[0]);

        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        ViewPager pager = home.findViewById(R.id.container);
        RecyclerView recommended = home.findViewById(R.id.recommended_vod), fresh = home.findViewById(R.id.new_vod_carrousel);
        CarouselView banners = home.findViewById(R.id.rv_advertising);
        // The pager, the two movie rows and the banner carousel are filled separately, so all four
        // are awaited together before any count is checked.
        await("the home screen did not fill", () -> pager.getAdapter() != null && recommended.getAdapter().getItemCount() > 0
                && fresh.getAdapter().getItemCount() > 0 && banners.getPageCount() > 0);
        assertEquals(5, banners.getPageCount());
        TabLayout tabs = home.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        // The tab at index 1, the second, must be the favourites tab.
        assertEquals(app.getString(R.string.label_favourites), tabs.getTabAt(1).getText().toString());
        // The pager's first page is instantiated by hand to reach its channel list, whose item
        // count must equal the channels LiveTv has loaded.
        View allChannels = (View) pager.getAdapter().instantiateItem(pager, 0);
        int channels = ((RecyclerView) allChannels.findViewById(R.id.rv_home_tab)).getAdapter().getItemCount();
        assertTrue(channels > 0);
        assertEquals(LiveTv.getLoadedChannels().size(), channels);

        // the profile button opens the profile, as the drawer's entry does
        home.findViewById(R.id.bt_fr).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The profile shows as a fragment tagged profileDialog once the looper has run the
        // fragment transaction.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("profileDialog") instanceof com.pelratra.fragments.ProfileFragment);

        // a recommended movie opens its page
        row(recommended, 0).itemView.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(VodAssetActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theHomeScreenChannelSearchFindsAChannelTypedWithCapitals() throws Exception {
        boolean[] loggedIn = {false};
        BaseServer.authenticate("100200300", "secret1", "Tablet", app).subscribe(ok -> loggedIn[0] = ok, Throwable::printStackTrace);
        await("legacy login", () -> loggedIn[0]);

        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        ViewPager pager = home.findViewById(R.id.container);
        await("the channels did not load", () -> pager.getAdapter() != null);
        View allChannels = (View) pager.getAdapter().instantiateItem(pager, 0);
        RecyclerView channels = allChannels.findViewById(R.id.rv_home_tab);
        ((androidx.appcompat.widget.SearchView) allChannels.findViewById(R.id.sv_main)).setQuery("Sport", false);
        await("the search did not find the channel", () -> channels.getAdapter().getItemCount() == 1);
        assertEquals("Sport Arena", row(channels, 0).mTextView.getText().toString());
    }

    /** The search screen's row at the position, bound by its adapter as the list shows it. */
    private static CarrouselAdapter.ViewHolder row(RecyclerView list, int position) {
        CarrouselAdapter adapter = (CarrouselAdapter) list.getAdapter();
        // A holder made with createViewHolder and bound with bindViewHolder needs no layout of the
        // list; the cast fails with ClassCastException if the list uses another adapter type.
        CarrouselAdapter.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void searchFindsProgrammesAndMoviesAndAComingProgrammeTakesAReminder() throws Exception {
        boolean[] loggedIn = {false};
        BaseServer.authenticate("100200300", "secret1", "Tablet", app).subscribe(ok -> loggedIn[0] = ok, Throwable::printStackTrace);
        await("legacy login", () -> loggedIn[0]);
        // The query goes in the QUERY_PROPERTY extra, and the results arrive with no further
        // action after setup.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(app, SearchActivity.class).putExtra(SearchActivity.QUERY_PROPERTY, "night")).setup().get();
        RecyclerView live = search.findViewById(R.id.liveListView), vod = search.findViewById(R.id.vodListView);
        await("no search results", () -> live.getAdapter().getItemCount() > 0 && vod.getAdapter().getItemCount() > 0);
        // Exactly one movie must match "night", and the first programme found must be Basketball
        // night.
        assertEquals(1, vod.getAdapter().getItemCount());
        assertEquals("Night Train", row(vod, 0).mTextView.getText().toString());
        assertEquals("Basketball night", row(live, 0).mTextView.getText().toString());

        // the latest programme found opens its dialog, whose bell sets a reminder for it
        row(live, live.getAdapter().getItemCount() - 1).itemView.performClick();
        // The dialog fragment is found by its tag, and the wait also requires its view and its
        // title to be filled in, which happens after the transaction runs.
        await("the programme dialog did not show", () -> search.getSupportFragmentManager().findFragmentByTag("ChannelScheduleInfoDialog") != null
                && search.getSupportFragmentManager().findFragmentByTag("ChannelScheduleInfoDialog").getView() != null
                && "Basketball night".equals(((TextView) search.getSupportFragmentManager().findFragmentByTag("ChannelScheduleInfoDialog")
                        .getView().findViewById(R.id.tv_title)).getText().toString()));
        View bell = search.getSupportFragmentManager().findFragmentByTag("ChannelScheduleInfoDialog").getView().findViewById(R.id.btn_bookmark);
        // The bell must be visible for this programme; after the click exactly one reminder is
        // stored, with a start time later than now.
        assertEquals(View.VISIBLE, bell.getVisibility());
        bell.performClick();
        assertEquals(1, Notifications.getInstance(app).getAll().size());
        assertTrue(Notifications.getInstance(app).getAll().get(0).getStartTime() > System.currentTimeMillis());
    }

    @Test
    public void theEndOfTheProgrammesFoundLoadsTheirNextPage() throws Exception {
        boolean[] loggedIn = {false};
        BaseServer.authenticate("100200300", "secret1", "Tablet", app).subscribe(ok -> loggedIn[0] = ok, Throwable::printStackTrace);
        await("legacy login", () -> loggedIn[0]);
        // the day's 24 programmes of Sport Arena, found 10 to a page
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(app, SearchActivity.class).putExtra(SearchActivity.QUERY_PROPERTY, "arena")).setup().get();
        RecyclerView live = search.findViewById(R.id.liveListView);
        // One page holds 10 programmes, so a count above 10 can only mean a second page was
        // loaded.
        await("the next page did not load", () -> live.getAdapter().getItemCount() > 10);
    }

    @Test
    public void aReminderPostsItsNotificationAMinuteBeforeTheProgramme() throws Exception {
        // the bell of a programme that starts in half a minute
        String programme = "/api/content/item/tv_schedule/1013";
        // The start is 30 000 ms after now.
        long start = System.currentTimeMillis() + 30_000;
        // Toggling a programme that has no reminder sets one and schedules an alarm on
        // AlarmManager.
        Notifications.getInstance(app).toggleNotification(programme, start, null);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        // The alarm must fire SOON_MARK milliseconds before the start.
        assertEquals(start - Notifications.SOON_MARK, alarm.getTriggerAtMs());

        // the alarm is due: the service it starts posts the reminder and drops it
        Intent service = shadowOf(alarm.operation).getSavedIntent();
        Robolectric.buildIntentService(NotificationScheduleService.class, service).create().handleIntent();
        Notification posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertTrue(shadowOf(posted).getContentTitle().toString().endsWith(app.getString(R.string.label_starting_soon)));
        // Tapping the posted reminder must open StartActivity.
        assertEquals(StartActivity.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
        // Once posted, the reminder is dropped, so the programme no longer counts as set.
        assertFalse(Notifications.getInstance(app).isSet(programme));
    }

    /**
     * Signs in through BaseServer and waits for the result, the same steps several tests spell out
     * inline.
     */
    private void logIn() throws Exception {
        boolean[] loggedIn = {false};
        BaseServer.authenticate("100200300", "secret1", "Tablet", app).subscribe(ok -> loggedIn[0] = ok, Throwable::printStackTrace);
        await("legacy login", () -> loggedIn[0]);
    }

    /** A drawer entry as the user picks it: the click closes the drawer, whose close runs the entry. */
    private static void pickFromDrawer(SettingsActivity screen, int entry) {
        ((PelratraNavigationView) screen.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(entry).performClick();
        // The drawer's close callback is called directly and the looper idled, so that whatever
        // the callback runs or posts has happened.
        screen.onDrawerClosed(screen.findViewById(R.id.nav_view));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void theProfileShowsTheAccountSharesTheAppAndMailsSupport() throws Exception {
        logIn();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        pickFromDrawer(settings, R.id.nav_profile);
        View profile = settings.getSupportFragmentManager().findFragmentByTag("profileDialog").getView();
        // The profile must show the account id and device name that the login stored in
        // BaseServer's static USER_DATA and DEVICE_DATA.
        assertEquals(String.valueOf(BaseServer.USER_DATA.getAccountId()), ((TextView) profile.findViewById(R.id.tv_account_id)).getText().toString());
        assertEquals(BaseServer.DEVICE_DATA.getDeviceName(), ((TextView) profile.findViewById(R.id.tv_device_name)).getText().toString());

        profile.findViewById(R.id.ll_share).performClick();
        Intent share = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Sharing sends ACTION_SEND with a text that begins with the share_profile_text string.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(app.getString(R.string.share_profile_text)));

        profile.findViewById(R.id.ll_contact_us).performClick();
        // Contact us starts an intent that wraps the mail intent in EXTRA_INTENT; the mail's
        // address part and its body, which carries the Android ID set in start(), are checked.
        Intent mail = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@mail.example", mail.getData().getSchemeSpecificPart());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("UDID: a1b2c3d4e5f60718"));
    }

    @Test
    public void aLanguageChosenInTheSettingsIsKeptAndApplied() throws Exception {
        // The default locale is saved before the language changes, and the finally block puts it
        // back so that later tests are not affected.
        java.util.Locale before = java.util.Locale.getDefault();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.ll_language_select).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View languages = settings.getSupportFragmentManager().findFragmentByTag("FragmentLanguageSelect").getView();
        languages.findViewById(R.id.ll_uk_holder).performClick();
        try {
            // The choice must be stored by LanguageManager and applied to the activity's
            // configuration.
            assertEquals("uk", LanguageManager.getInstance(app).getLocale());
            assertEquals("uk", settings.getResources().getConfiguration().locale.getLanguage());
        } finally {
            java.util.Locale.setDefault(before);
        }
    }

    @Test
    public void theServerSavedInTheSettingsIsTheOneTheNextLoginUses() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.ll_server_settings).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View server = settings.getSupportFragmentManager().findFragmentByTag("ServerSettingsDialogFragment").getView();
        // The port is everything after the last colon of the backend URL.
        String port = backend.url().substring(backend.url().lastIndexOf(':') + 1);
        ((TextView) server.findViewById(R.id.et_server_name)).setText("http://127.0.0.1");
        ((TextView) server.findViewById(R.id.et_server_port)).setText(port);
        server.findViewById(R.id.btn_save).performClick();

        System.clearProperty(BaseUrls.PROPERTY); // no run setting: only the saved server points at the stand-in
        try {
            logIn();
            // The login must have used the saved host and port, which BaseServer exposes as server
            // and PORT.
            assertEquals("http://127.0.0.1:" + port, BaseServer.server + ":" + BaseServer.PORT);
        } finally {
            // Restoring the property sends later tests to the backend through it again.
            System.setProperty(BaseUrls.PROPERTY, backend.url());
        }
    }

    @Test
    public void theDeviceNameSavedInTheSettingsIsTheOneTheLoginOffers() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.ll_server_settings).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View server = settings.getSupportFragmentManager().findFragmentByTag("ServerSettingsDialogFragment").getView();
        ((TextView) server.findViewById(R.id.et_device_name)).setText("Living room");
        server.findViewById(R.id.btn_save).performClick();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A new login screen fills its device name field from the saved setting.
        assertEquals("Living room", ((TextView) login.findViewById(R.id.et_device_name)).getText().toString());
    }

    @Test
    public void logoutFromTheDrawerEndsTheSessionAndOpensTheStartScreen() throws Exception {
        logIn();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        pickFromDrawer(settings, R.id.nav_logout);
        Intent[] started = {null};
        // Each getNextStartedActivity call takes the intent off the queue, so the first one found
        // is kept in the array.
        await("the start screen did not open", () -> {
            Intent next = shadowOf(settings).getNextStartedActivity();
            if (next != null) started[0] = next;
            return started[0] != null;
        });
        assertEquals(StartActivity.class.getName(), started[0].getComponent().getClassName());
        assertFalse(BaseServer.isAuthenticated());
        // Logging out must also finish the settings screen.
        assertTrue(settings.isFinishing());
    }
}
