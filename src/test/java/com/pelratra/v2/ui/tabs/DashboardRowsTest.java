/*
 * Checks screens that MainFragment builds from the server's dashboards: the sport tab's carousel
 * of programmes, the home dashboard's once-a-day reuse of its saved carousels, and the home row
 * that opens the continue-watching and watchlist lists. filledRows and filledRows0 find the
 * carousels with items on the shown screen. The caching test counts the backend's requests and
 * moves the stored time in PreferenceUtil's update map back to force a reload. Bookmarks and
 * favourites are put on the backend account before sign-in so that those rows have something to
 * show.
 */
package com.pelratra.v2.ui.tabs;

import static com.pelratra.v2.ui.tabs.AssetPageTest.texts;
import static com.pelratra.v2.ui.tabs.HomeScreenTest.carousels;
import static com.pelratra.v2.ui.tabs.HomeScreenTest.settle;
import static com.pelratra.v2.ui.tabs.HomeScreenTest.signIn;
import static com.pelratra.v2.ui.tabs.VodTabTest.shown;
import static com.pelratra.v2.ui.tabs.VodTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelratra.StandInTest;
import com.pelratra.v2.ui.main.MainFragment;
import com.pelratra.v2.ui.carousellvertical.CarousellVerticalFragment;
import com.pelratra.v2.ui.main.history.HistoryClearDialogFragment;
import com.pelratra.v2.utils.PreferenceUtil;
import com.pelratra.voliatv.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sport dashboard and the home screen's continue-watching and watchlist rows, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DashboardRowsTest extends StandInTest {


    /** The filled carousels of the screen shown now, once it is of the given class. */
    static List<RecyclerView> filledRows(TabsActivity tabs, Class<? extends Fragment> screen) throws InterruptedException {
        // Polls until the shown fragment is of the given class and has at least one carousel with
        // items; carousels with no adapter or with no items are dropped.
        return waitFor(() -> {
            Fragment f = shown(tabs);
            if (!screen.isInstance(f) || f.getView() == null) return null;
            List<RecyclerView> rows = carousels(f.requireView(), new ArrayList<>());
            rows.removeIf(r -> r.getAdapter() == null || r.getAdapter().getItemCount() == 0);
            return rows.isEmpty() ? null : rows;
        });
    }

    @Test
    public void sportTabShowsTheSportProgrammesOnAirAndToCome() throws Exception {
        TabsActivity tabs = signIn();
        waitFor(() -> shown(tabs) instanceof MainFragment ? true : null);
        ((BottomNavigationView) tabs.findViewById(R.id.bottomBnv)).setSelectedItemId(4); // "Sport"
        List<RecyclerView> rows = waitFor(() -> {
            Fragment f = shown(tabs);
            // The dashboard tag tells sport from home, since both are shown by the same
            // MainFragment class.
            return f instanceof MainFragment && "SPORT".equals(((MainFragment) f).getDashboardTag()) ? filledRows0(f) : null;
        });
        RecyclerView sport = rows.get(0);
        // The sport carousel holds exactly 20 items, its first page.
        assertEquals("the first page of the sport channel's programmes still to watch", 20, sport.getAdapter().getItemCount());
        settle(5);
        assertEquals("Football live", ((TextView) sport.getChildAt(0).findViewById(R.id.iclNameTv)).getText().toString());
        // The sport dashboard hides the screen's logo.
        assertEquals(View.GONE, shown(tabs).requireView().findViewById(R.id.mf_logo_iv).getVisibility());
    }

    /**
     * Does the same filtering as filledRows, but without waiting or checking the class, so that
     * callers can use it inside their own waitFor.
     */
    private static List<RecyclerView> filledRows0(Fragment f) {
        if (f.getView() == null) return null;
        List<RecyclerView> rows = carousels(f.requireView(), new ArrayList<>());
        rows.removeIf(r -> r.getAdapter() == null || r.getAdapter().getItemCount() == 0);
        return rows.isEmpty() ? null : rows;
    }

    @Test
    public void homeCarouselsAreAskedOfTheServerOnceADay() throws Exception {
        TabsActivity tabs = signIn();
        filledRows(tabs, MainFragment.class);
        settle(20);
        // The number of home requests after the first load, to compare against after each
        // reopening.
        long asked = homeAsked();
        reopenHome(tabs);
        assertEquals("a second open within the day shows the saved carousels", asked, homeAsked());

        HashMap<String, Long> updated = PreferenceUtil.INSTANCE.getUpdateMap();
        // The stored time is read as a Number and turned into a long.
        long loaded = ((Number) ((java.util.Map<?, ?>) updated).get("HOME")).longValue();
        // Subtracting a day and one more second moves the stored time past the one-day limit, e.g.
        // a load at T becomes T − 86,401,000 ms, so the next opening must ask the server again.
        updated.put("HOME", loaded - 24 * 3600 * 1000L - 1000); // as if loaded a day before
        PreferenceUtil.INSTANCE.setUpdateMap(updated);
        reopenHome(tabs);
        // Exactly one more request: the stale entry triggers a single reload.
        assertEquals("after a day the server is asked again", asked + 1, homeAsked());
    }

    private static long homeAsked() {
        // Counts the recorded request paths that end in the home dashboard's elements path.
        return backend.requests.stream().filter(p -> p.endsWith("/dashboard/elements/1")).count();
    }

    /** Goes to the sport tab and back home, whose screen is made anew. */
    private static void reopenHome(TabsActivity tabs) throws InterruptedException {
        BottomNavigationView bottom = tabs.findViewById(R.id.bottomBnv);
        bottom.setSelectedItemId(4);
        waitFor(() -> shown(tabs) instanceof MainFragment && "SPORT".equals(((MainFragment) shown(tabs)).getDashboardTag()) ? true : null);
        bottom.setSelectedItemId(0);
        // Waits until the home dashboard is shown again with filled carousels, then lets any
        // reload finish before the request count is compared.
        waitFor(() -> shown(tabs) instanceof MainFragment && "HOME".equals(((MainFragment) shown(tabs)).getDashboardTag()) ? filledRows0(shown(tabs)) : null);
        settle(20);
    }

    @Test
    public void continueWatchingAndWatchlistRowsOpenTheirLists() throws Exception {
        // The bookmark and the favourite are put on the account before sign-in, so the row has
        // entries for both lists.
        backend.account("100200300").bookmarks().put("501", 1800);
        backend.account("100200300").favourites().add("504");
        TabsActivity tabs = signIn();
        // The row is picked by its carouselRv id among the filled carousels.
        RecyclerView row = filledRows(tabs, MainFragment.class).stream().filter(r -> r.getId() == R.id.carouselRv).findFirst().orElse(null);
        assertNotNull("no row of continue-watching and watchlist", row);
        settle(5);

        row.getChildAt(0).performClick(); // continue watching: its one carousel opens as a list, which can be cleared
        // Continue watching opens as a CarousellVerticalFragment that lists the bookmarked movie.
        View history = waitFor(() -> shown(tabs) instanceof CarousellVerticalFragment && texts(shown(tabs).requireView(), new StringBuilder()).indexOf("The Quiet Harbour") >= 0 ? shown(tabs).requireView() : null);
        assertNotNull("the bookmarked movie is not listed", history);
        history.findViewById(R.id.edit).performClick();
        history.findViewById(R.id.bt_clear).performClick();
        settle(5);
        // The confirmation is a child dialog of the shown screen and appears later, so the test
        // polls until its view exists.
        View confirm = waitFor(() -> {
            for (Fragment f : shown(tabs).getChildFragmentManager().getFragments()) if (f instanceof HistoryClearDialogFragment && f.getView() != null) return f.requireView();
            return null;
        });
        confirm.findViewById(R.id.clear).performClick();
        // Confirming the clear empties the account's bookmarks on the server, which the test polls
        // for.
        assertNotNull("the bookmarks stay on the server", waitFor(() -> backend.account("100200300").bookmarks().isEmpty() ? true : null));

        tabs.onBackPressed();
        // After going back, the row is looked up again, because the home screen's views may have
        // been rebuilt.
        row = filledRows(tabs, MainFragment.class).stream().filter(r -> r.getId() == R.id.carouselRv).findFirst().orElse(null);
        settle(5);
        row.getChildAt(1).performClick();
        assertNotNull("the favourite is not listed", waitFor(() -> shown(tabs) instanceof CarousellVerticalFragment
                && texts(shown(tabs).requireView(), new StringBuilder()).indexOf("Sky Painters") >= 0 ? true : null));
    }
}
