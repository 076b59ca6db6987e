/*
 * Drives the main screen's VOD tab after sign-in against the test backend. The first test selects
 * the Movies item, waits until VodFragment shows filled carousels, reads the category strip and
 * pages one carousel to its end. The second counts how often the view model's list is rebuilt
 * after database writes, and how many element requests reach the backend. Polling is built on
 * settle from HomeScreenTest, which also supplies signIn and the carousel finder.
 */
package com.pelratra.v2.ui.tabs;

import static com.pelratra.v2.ui.tabs.HomeScreenTest.carousels;
import static com.pelratra.v2.ui.tabs.HomeScreenTest.settle;
import static com.pelratra.v2.ui.tabs.HomeScreenTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelratra.StandInTest;
import com.pelratra.v2.repository.db.DatabaseHolder;
import com.pelratra.v2.repository.db.MoviesDao;
import com.pelratra.v2.ui.vod.VodFragment;
import com.pelratra.v2.ui.vod.VodViewModel;
import com.pelratra.voliatv.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The VOD tab of the main screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VodTabTest extends StandInTest {


    /**
     * Polls at most 300 times, settling once between reads, until the supplier returns non-null,
     * and returns null if it never does. Callers that only wait therefore return true or null, and
     * a null result makes the later assert or cast fail.
     */
    static <T> T waitFor(Supplier<T> what) throws InterruptedException {
        T found = null;
        for (int i = 0; i < 300 && found == null; i++) {
            settle(1);
            found = what.get();
        }
        return found;
    }

    /**
     * Whatever fragment sits in the activity's container now; this is null before the first one is
     * attached.
     */
    static Fragment shown(TabsActivity tabs) {
        return tabs.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /** The carousels of the VOD screen once they hold items, without the categories row. */
    static List<RecyclerView> vodCarousels(TabsActivity tabs, int position) throws InterruptedException {
        return waitFor(() -> {
            Fragment f = shown(tabs);
            // Returning null keeps the wait going until the VOD fragment shows the category at the
            // asked position and already has a view.
            if (!(f instanceof VodFragment) || ((VodFragment) f).getActiveVod() != position || f.getView() == null) return null;
            List<RecyclerView> rows = carousels(f.requireView(), new ArrayList<>());
            // Drops the category strip and the vfListRv list, and any row whose adapter is missing
            // or empty, so that only filled carousels remain.
            rows.removeIf(r -> r.getId() == R.id.vvtVodTabsRv || r.getId() == R.id.vfListRv || r.getAdapter() == null || r.getAdapter().getItemCount() == 0);
            return rows.isEmpty() ? null : rows;
        });
    }

    @Test
    public void vodTabShowsCategoriesAndPagesThroughACarousel() throws Exception {
        TabsActivity tabs = signIn();
        // Waits for the first fragment's view before touching the bottom navigation, so the tab
        // switch does not race the first screen.
        waitFor(() -> shown(tabs) != null && shown(tabs).getView() != null ? true : null);
        BottomNavigationView bottom = tabs.findViewById(R.id.bottomBnv);
        bottom.setSelectedItemId(2); // "Movies"
        List<RecyclerView> rows = vodCarousels(tabs, 0);
        assertEquals("the first category's carousel of films", 5, rows.get(0).getAdapter().getItemCount());

        // the categories are the server's tabs without a tag
        RecyclerView categories = shown(tabs).requireView().findViewById(R.id.vvtVodTabsRv);
        StringBuilder names = new StringBuilder();
        // Reads the laid-out child views, not the adapter's items, so each category's name view
        // must be on screen.
        for (int i = 0; i < categories.getChildCount(); i++) names.append(((TextView) categories.getChildAt(i).findViewById(R.id.ivtNameTv)).getText()).append('|');
        assertEquals("Films|Series|Catch-up|", names.toString());

        // Child 2 is the third category, Catch-up, which matches the position that vodCarousels
        // waits for next.
        categories.getChildAt(2).performClick();
        rows = vodCarousels(tabs, 2);
        RecyclerView recorded = rows.get(0);
        assertEquals("the first page", 20, recorded.getAdapter().getItemCount());
        recorded.scrollBy(100000, 0); // to the end of the page: the next one is asked for
        RecyclerView row = recorded;
        // 30 is the first page of 20 plus a second page of 10, which arrives once the scroll
        // reaches the end.
        assertTrue(waitFor(() -> row.getAdapter().getItemCount() == 30 ? true : null)); // every recorded programme: the last six hours of Kyiv News, the twelve past hours of Sport Arena and of Cinema Premium
    }

    @Test
    public void afterPullsToRefreshOneStoreChangeRebuildsTheListOnceAndTheTabsSavedAgainAskNothing() throws Exception {
        TabsActivity tabs = signIn();
        waitFor(() -> shown(tabs) != null && shown(tabs).getView() != null ? true : null);
        ((BottomNavigationView) tabs.findViewById(R.id.bottomBnv)).setSelectedItemId(2); // "Movies"
        vodCarousels(tabs, 0);
        VodFragment vod = (VodFragment) shown(tabs);
        // Three refreshes are run and each one is settled, so that all refresh work has finished
        // before any counting starts.
        for (int i = 0; i < 3; i++) {
            vod.refreshAction(); // what a pull to refresh runs
            settle(20);
        }
        VodViewModel model = new ViewModelProvider(vod).get(VodViewModel.class);
        // A one-element array lets the observer lambda change the count.
        int[] lists = {0};
        // LiveData hands an already set value to a new observer at once, so the list that is held
        // counts as the first of the expected two.
        model.getVodItemsLd().observeForever(items -> lists[0]++);
        MoviesDao dao = DatabaseHolder.INSTANCE.database().moviesDao();
        int tab = model.getDashboardTab().getId();
        // Re-saves this tab's first item unchanged on the io scheduler and blocks until the write
        // is done. One store change should then cause exactly one rebuild.
        Completable.fromAction(() -> dao.saveDashboardItem(dao.getDashboardItems(tab).get(0))).subscribeOn(Schedulers.io()).blockingAwait();
        settle(20);
        assertEquals("the list held, then one rebuild for the saved row", 2, lists[0]);
        // Counts the requests whose path ends in the elements path for 8 before the tabs are
        // written again, so the next assert can compare against it.
        long asked = backend.requests.stream().filter(p -> p.endsWith("/dashboard/elements/8")).count();
        Completable.fromAction(() -> dao.saveDashboardTabs(dao.getDashboardTabs().blockingGet())).subscribeOn(Schedulers.io()).blockingAwait();
        settle(20);
        assertEquals("the tabs saved again run no refresh", asked, backend.requests.stream().filter(p -> p.endsWith("/dashboard/elements/8")).count());
    }
}
