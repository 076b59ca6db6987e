/*
 * Checks DataRepository's mix of network calls and Room storage from Java, reaching Kotlin objects
 * through INSTANCE and Companion. Each test builds a fresh repository over ApiFactory's login
 * service and DatabaseHolder's DAO after Hawk and the database are set up. Calls are moved to
 * Schedulers.io with subscribeOn and awaited with blocking operators, keeping them off the test's
 * main thread. Data fetched from the server is then read back from local storage to show it was
 * saved: login info, channels and dashboard tabs. Reminders and statistics events are saved, read
 * and removed, and the statistics are then uploaded through a second repository on the SEO
 * statistics service.
 */
package com.pelratra.v2.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.room.EmptyResultSetException;
import org.robolectric.RuntimeEnvironment;

import com.orhanobut.hawk.Hawk;
import com.pelratra.StandInTest;
import com.pelratra.v2.repository.api.ApiFactory;
import com.pelratra.v2.repository.content.requests.channels.ChannelResponse;
import com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg;
import com.pelratra.v2.repository.content.requests.dashboardtype.DashboardTab;
import com.pelratra.v2.repository.content.requests.login.LoginInfo;
import com.pelratra.v2.repository.content.requests.seostat.SeoStatEvent;
import com.pelratra.v2.repository.content.requests.seostat.SeoStatEventRequest;
import com.pelratra.v2.repository.db.DatabaseHolder;
import com.pelratra.v2.utils.PreferenceUtil;
import com.pelratra.voliatv.R;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * DataRepository as the app builds it (ApiFactory services, DatabaseHolder's Room database), against the backend
 * stand-in through the pelratra.server setting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataRepositoryTest extends StandInTest {

    private DataRepository repository;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        Hawk.init(context).build();
        DatabaseHolder.init(context);
        repository = new DataRepository(ApiFactory.INSTANCE.createLoginService(), DatabaseHolder.INSTANCE.database().moviesDao());
    }

    @Test
    public void loginKeepsTheSessionAndReadsChannelsAndDashboard() {
        // The password comes from the backend's account record, so the test uses whatever value
        // the backend holds for this contract.
        String password = backend.account("100200300").password();
        LoginInfo info = repository.login("100200300", password, R.id.btnContract).subscribeOn(Schedulers.io()).blockingFirst();

        assertEquals("100200300", info.getContractNumber());
        assertFalse(PreferenceUtil.INSTANCE.getCookie().isEmpty());
        // One sign-in must leave exactly one stored login, with the same customer reference and
        // users as the server's answer.
        List<LoginInfo> stored = repository.flowLoginInfo().blockingFirst();
        assertEquals(1, stored.size());
        assertEquals(info.getCustomerRef(), stored.get(0).getCustomerRef());
        assertEquals(info.getUsers(), stored.get(0).getUsers());

        // Set before the content calls, as the other tests here and in the Kotlin suite do.
        PreferenceUtil.INSTANCE.setPrivate(true);
        List<ChannelResponse> channels = repository.getAllChannels().subscribeOn(Schedulers.io()).blockingFirst();
        assertFalse(channels.isEmpty());
        // The cache must match the fresh list in size and contain its first element, which depends
        // on ChannelResponse equality.
        List<ChannelResponse> cached = repository.getCachedAllChannels().blockingFirst();
        assertEquals(channels.size(), cached.size());
        assertTrue(cached.contains(channels.get(0)));

        List<DashboardTab> tabs = repository.dashboardType().subscribeOn(Schedulers.io()).blockingGet();
        assertFalse(tabs.isEmpty());
        // The saved tabs must match the fetched tabs in number.
        assertEquals(tabs.size(), repository.getSavedTabs().subscribeOn(Schedulers.io()).blockingGet().size());
        // Looking up the first tab by its dashboard tag must return a tab equal to it.
        assertEquals(tabs.get(0), repository.flowDashboardSpecificTab(tabs.get(0).getDashboardTag()).subscribeOn(Schedulers.io()).blockingGet());
    }

    @Test
    public void aWrongPasswordStoresNoLogin() {
        Throwable error = null;
        try {
            // blockingFirst rethrows a RuntimeException such as retrofit's HttpException
            // unchanged, so the catch receives the HttpException itself.
            repository.login("100200300", "wrong", R.id.btnContract).subscribeOn(Schedulers.io()).blockingFirst();
        } catch (RuntimeException e) {
            error = e;
        }
        assertTrue(error instanceof retrofit2.HttpException);
        // A refused login leaves the stored login list empty.
        assertTrue(repository.flowLoginInfo().blockingFirst().isEmpty());
    }

    @Test
    public void remindersAndStatisticsAreStoredAndUploaded() {
        PreferenceUtil.INSTANCE.setPrivate(true);
        String password = backend.account("100200300").password();
        repository.login("100200300", password, R.id.btnContract).subscribeOn(Schedulers.io()).blockingFirst();
        ChannelResponse channel = repository.getAllChannels().subscribeOn(Schedulers.io()).blockingFirst().get(0);
        String now = "2030-01-01T10:00:00.000+0000";
        // The reminder wraps a programme on the first loaded channel whose start and end are the
        // same fixed time.
        NotificationEpg reminder = new NotificationEpg(123L,
                new com.pelratra.v2.repository.content.requests.channels.epg.EpgChannelResponse(7L, null, null, null, "News",
                        null, null, null, null, null, now, now, null, channel.getId()),
                channel, true);
        // The id that saveNotificationEpg returns is the key used to read and delete; the object
        // read back must equal the one saved and carry that id.
        long id = repository.saveNotificationEpg(reminder).subscribeOn(Schedulers.io()).blockingGet();
        NotificationEpg read = repository.getNotificationEpgById(id).subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(reminder, read);
        assertEquals(id, read.getIdNotification());
        repository.deleteRemindersBunch(Collections.singletonList(id)).subscribeOn(Schedulers.io()).blockingAwait();
        // A lookup of a row that no longer exists fails with Room's EmptyResultSetException, which
        // proves the delete; any other outcome fails the test.
        try {
            repository.getNotificationEpgById(id).subscribeOn(Schedulers.io()).blockingGet();
            throw new AssertionError("the reminder was not removed");
        } catch (EmptyResultSetException expected) {
        }

        // Date(1000) is one second after the epoch; the stored event must come back with that
        // exact time and its name.
        SeoStatEvent event = new SeoStatEvent(new Date(1000));
        event.setEventName("login");
        repository.saveStatEvent(event).subscribeOn(Schedulers.io()).blockingAwait();
        List<SeoStatEvent> events = repository.getStatEvents().subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(1, events.size());
        assertEquals("login", events.get(0).getEventName());
        assertEquals(new Date(1000), events.get(0).getEventTime());

        List<SeoStatEventRequest> requests = new ArrayList<>();
        // Turns each stored event into its upload request form.
        for (SeoStatEvent e : events) requests.add(SeoStatEventRequest.Companion.createFromSeoStatEvent(e));
        // A second repository over the statistics service, sharing the same DAO.
        DataRepository stats = new DataRepository(ApiFactory.INSTANCE.createSeoStatService(), DatabaseHolder.INSTANCE.database().moviesDao());
        stats.seoStat(requests).subscribeOn(Schedulers.io()).blockingGet();
        // After the single request is sent, the backend holds exactly one statistics entry.
        assertEquals(1, backend.statistics.size());
    }
}
