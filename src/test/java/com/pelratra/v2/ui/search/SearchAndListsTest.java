/*
 * Signs in by contract, then checks search from the bottom navigation and clears the favourites
 * list opened from a home shortcut. Each test starts its own backend, and signIn() is separate so
 * that a test can seed that backend's account before the app loads. screen() and find() locate
 * shown fragments, and await() repeats StandInTest.settle(1) until a condition holds or 200 tries
 * are used up. firstList() digs the nested shortcuts list out of a row of the main list.
 */
package com.pelratra.v2.ui.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelratra.AndroidHost;
import com.pelratra.StandInTest;
import com.pelratra.standin.BackendStandIn;
import com.pelratra.v2.repository.api.BaseUrls;
import com.pelratra.v2.ui.carousellvertical.CarousellVerticalFragment;
import com.pelratra.v2.ui.main.MainFragment;
import com.pelratra.v2.ui.main.favorites.FavoritesClearDialogFragment;
import com.pelratra.v2.ui.tabs.TabsActivity;
import com.pelratra.voliatv.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Search and the signed-in contract's full favourites list, from the tabs after a contract sign-in, against a fresh backend stand-in each. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone: the home screen shows its banner, shortcuts and rows
public class SearchAndListsTest {

    /**
     * Fresh for each test and stopped in end().
     */
    private BackendStandIn backend;
    private TabsActivity tabs;

    /**
     * Only the backend is started here; each test calls signIn() itself once its data is in place.
     */
    @Before
    public void startBackend() throws Exception {
        backend = BackendStandIn.start();
        // Must come before signIn() builds the activity, so that its requests reach this backend.
        System.setProperty(BaseUrls.PROPERTY, backend.url());
    }

    @After
    public void end() {
        AndroidHost.endProcess();
        System.clearProperty(BaseUrls.PROPERTY);
        backend.stop();
    }

    private void signIn() throws Exception {
        tabs = Robolectric.buildActivity(TabsActivity.class, StandInTest.signInByContract()).setup().get();
        screen(MainFragment.class);
        StandInTest.settle(20); // the tabs' dashboards arrive and the main screen settles
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            if (done.getAsBoolean()) return;
            StandInTest.settle(1);
        }
        throw new AssertionError(what);
    }

    /**
     * Waits until the newest matching fragment has a view, then returns that view.
     */
    private View screen(Class<? extends Fragment> type) throws InterruptedException {
        Fragment[] found = new Fragment[1];
        await("no " + type.getSimpleName() + " shown", () -> (found[0] = find(tabs.getSupportFragmentManager(), type)) != null);
        return found[0].requireView();
    }

    /**
     * Depth first; a match in a child fragment manager replaces its parent, and a later fragment
     * replaces an earlier one.
     */
    private static Fragment find(FragmentManager fm, Class<? extends Fragment> type) {
        Fragment last = null;
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isAdded() && f.getView() != null) last = f;
            Fragment inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) last = inner;
        }
        return last;
    }

    /**
     * Depth first, returning the first RecyclerView other than the main list itself. Called on a
     * row of the main list, it finds the list nested in that row.
     */
    private static RecyclerView firstList(View root) {
        if (root instanceof RecyclerView && root.getId() != R.id.mfListRv) return (RecyclerView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = firstList(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void searchWaitsForTwoLettersThenFindsChannelsAndProgrammesOrSaysNothingFound() throws Exception {
        signIn();
        BottomNavigationView bottom = tabs.findViewById(R.id.bottomBnv);
        // Picks the bottom menu item titled Search.
        for (int i = 0; i < bottom.getMenu().size(); i++) if (bottom.getMenu().getItem(i).getTitle().toString().equals("Search")) bottom.setSelectedItemId(i);
        View search = screen(SearchFragment.class);
        EditText field = search.findViewById(R.id.search);
        TextView label = search.findViewById(R.id.search_text);

        // One letter keeps the info label in place, with no search shown.
        field.setText("s");
        StandInTest.settle(10);
        assertEquals(tabs.getString(R.string.search_info_label), label.getText().toString());

        field.setText("sport");
        RecyclerView channels = search.findViewById(R.id.carouselEpg), programmes = search.findViewById(R.id.broadcast_rv);
        // The query "sport" must match exactly one channel and at least one programme.
        await("no channel found", () -> channels.getAdapter() != null && channels.getAdapter().getItemCount() == 1);
        await("no programme found", () -> programmes.getAdapter() != null && programmes.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, search.findViewById(R.id.epg_ll).getVisibility());

        field.setText("zzz");
        // The empty label carries the query text, here "zzz".
        await("no 'nothing found'", () -> tabs.getString(R.string.search_empty_label, "zzz").equals(label.getText().toString()));
    }

    @Test
    public void fullFavouritesListIsClearedOnTheServer() throws Exception {
        // Seeded before sign-in, so the app loads two favourites from the server.
        backend.account("100200300").favourites().add("501");
        backend.account("100200300").favourites().add("504");
        signIn();
        // The second child of the main list is the row that holds the shortcuts list.
        RecyclerView shortcuts = firstList(((RecyclerView) screen(MainFragment.class).findViewById(R.id.mfListRv)).getChildAt(1));
        // Scrolled so that position 1 has a view holder to click once layout settles.
        shortcuts.scrollToPosition(1);
        StandInTest.settle(2);
        shortcuts.findViewHolderForAdapterPosition(1).itemView.performClick(); // the watchlist shortcut
        View list = screen(CarousellVerticalFragment.class);
        RecyclerView items = list.findViewById(R.id.rv);
        await("the favourites are not listed", () -> items.getAdapter() != null && items.getAdapter().getItemCount() == 2);

        // Edit mode shows the clear button, and the dialog confirms the clearing.
        list.findViewById(R.id.edit).performClick();
        list.findViewById(R.id.bt_clear).performClick();
        screen(FavoritesClearDialogFragment.class).findViewById(R.id.clear).performClick();
        await("the favourites are not cleared on the server", () -> backend.account("100200300").favourites().isEmpty());
        // After the server is emptied, the list must also show its empty-favourites view.
        await("the empty list is not shown", () -> list.findViewById(R.id.linEmptyFavorites).getVisibility() == View.VISIBLE);
    }
}
