/*
 * Covers an asset's page as the main screen opens it: details, favourite, trailer, related
 * carousels, locked assets, ordering, the guest prompts and a series' seasons, plus two checks of
 * the order screen's price buttons that need no UI. The static helpers here are shared with the
 * other tab tests. openNewMovie finds the home carousel and opens one of its items. playerData,
 * orderTypes and portal wait for the screen that a tap leads to. dialogTexts, clickInDialog and
 * texts walk fragments and views to read or click what is shown. The tests read account
 * "100200300" on the backend to see that an action reached the server.
 */
package com.pelratra.v2.ui.tabs;

import static com.pelratra.v2.ui.tabs.HomeScreenTest.carousels;
import static com.pelratra.v2.ui.tabs.HomeScreenTest.settle;
import static com.pelratra.v2.ui.tabs.HomeScreenTest.signIn;
import static com.pelratra.v2.ui.tabs.VodTabTest.shown;
import static com.pelratra.v2.ui.tabs.VodTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.StandInTest;
import com.pelratra.standin.BackendStandIn;
import com.pelratra.v2.repository.content.requests.exoplayer.PlayerData;
import com.pelratra.v2.repository.content.requests.videoasset.Price;
import com.pelratra.v2.ui.exoplayer.PlayerFragment;
import com.pelratra.v2.ui.main.MainFragment;
import com.pelratra.v2.ui.profile.ProfileWebViewFragment;
import com.pelratra.v2.ui.video_asset.VideoAssetFragment;
import com.pelratra.v2.ui.video_asset.order.PriceItemsGenerator;
import com.pelratra.v2.ui.video_asset.order.VodOrderButtonsAdapter.VodOrderTypeItem;
import com.pelratra.v2.ui.video_asset.order.VodOrderFragment;
import com.pelratra.voliatv.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/** An asset's page as the main screen opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone: the home screen shows three of its rows at once
public class AssetPageTest extends StandInTest {


    /** Opens the movie of the home screen's "New movies" carousel (newest first) at the given position. */
    static View openNewMovie(TabsActivity tabs, int position) throws InterruptedException {
        // Waits for the main screen and picks its first carousel with exactly five items. The item
        // count is what picks "New movies" here, so a change in the size of any other row can
        // change the row that is chosen.
        RecyclerView row = waitFor(() -> {
            Fragment f = shown(tabs);
            if (!(f instanceof MainFragment) || f.getView() == null) return null;
            List<RecyclerView> rows = carousels(f.requireView(), new ArrayList<>());
            rows.removeIf(r -> r.getAdapter() == null || r.getAdapter().getItemCount() != 5);
            return rows.isEmpty() ? null : rows.get(0);
        });
        // Scrolling first lays out the item; findViewHolderForAdapterPosition returns null for an
        // item that is not laid out, and the click would then throw.
        row.scrollToPosition(position);
        settle(2);
        row.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The page counts as open only once the asset fragment is shown, its name has text and the
        // info view exists, so callers get a page whose details have already loaded.
        return waitFor(() -> {
            Fragment f = shown(tabs);
            if (!(f instanceof VideoAssetFragment) || f.getView() == null) return null;
            TextView name = f.requireView().findViewById(R.id.name_video);
            return name.getText().length() > 0 && f.requireView().findViewById(R.id.info_video) != null ? f.requireView() : null;
        });
    }

    /**
     * Waits for the fragment tagged PlayerFragment and returns the PlayerData in its arguments
     * under "playerData"; while no PlayerFragment has that tag, it keeps waiting.
     */
    static PlayerData playerData(TabsActivity tabs) throws InterruptedException {
        return waitFor(() -> {
            Fragment f = tabs.getSupportFragmentManager().findFragmentByTag("PlayerFragment");
            return f instanceof PlayerFragment ? (PlayerData) f.requireArguments().getParcelable("playerData") : null;
        });
    }

    /** The texts of the dialogs open now. */
    static String dialogTexts(TabsActivity tabs) {
        StringBuilder out = new StringBuilder();
        // The list grows while it is walked: each fragment's child fragments are added to its end.
        // The index loop therefore visits nested fragments breadth first, which a for-each loop
        // would break off with a concurrent modification error.
        List<Fragment> all = new ArrayList<>(tabs.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            Fragment f = all.get(i);
            all.addAll(f.getChildFragmentManager().getFragments());
            // Only dialog fragments whose dialog exists add text, read from the whole window's
            // decor view.
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) texts(((DialogFragment) f).getDialog().getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    /** Clicks the view with this id in the dialog open now. */
    static void clickInDialog(TabsActivity tabs, int id) {
        // Walks fragments breadth first, in the same way as dialogTexts, and clicks the first
        // shown view with the id in any open dialog, then stops.
        List<Fragment> all = new ArrayList<>(tabs.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            Fragment f = all.get(i);
            all.addAll(f.getChildFragmentManager().getFragments());
            View v = f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null ? ((DialogFragment) f).getDialog().findViewById(id) : null;
            if (v != null && v.isShown()) { v.performClick(); return; }
        }
        // When no dialog shows the view, the test fails and names the id's resource entry.
        throw new AssertionError("no dialog shows " + tabs.getResources().getResourceEntryName(id));
    }

    /** The account portal's page once it is asked for, and the contract its token was given for. */
    static String portal(TabsActivity tabs) throws InterruptedException {
        return waitFor(() -> {
            for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
                if (!(f instanceof ProfileWebViewFragment) || f.getView() == null) continue;
                ShadowWebView web = shadowOf((WebView) f.requireView().findViewById(R.id.profile_web));
                if (web.getLastLoadedUrl() != null)
                    return web.getLastLoadedUrl() + " " + backend.webTokenContract(web.getLastAdditionalHttpHeaders().get("X-SECURITY-TOKEN-KEY"));
            }
            return null;
        });
    }

    static RecyclerView orderTypes(TabsActivity tabs) throws InterruptedException {
        RecyclerView prices = waitFor(() -> {
            Fragment f = shown(tabs);
            return f instanceof VodOrderFragment && f.getView() != null ? (RecyclerView) f.requireView().findViewById(R.id.rvOrderTypes) : null;
        });
        // Waiting only ensures the view exists; settle lets the buttons be laid out so that
        // callers can reach them with getChildAt.
        settle(5);
        return prices;
    }

    static StringBuilder texts(View v, StringBuilder out) {
        // Walks the views depth first and appends each shown TextView's text followed by '|', e.g.
        // "Movies|The Quiet Harbour|"; tests include the bar to match whole labels.
        if (v instanceof TextView && v.isShown()) out.append(((TextView) v).getText()).append('|');
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) texts(((android.view.ViewGroup) v).getChildAt(i), out);
        return out;
    }

    @Test
    public void assetPageShowsDetailsKeepsAFavouriteAndPlaysTheTrailer() throws Exception {
        TabsActivity tabs = signIn();
        View page = openNewMovie(tabs, 2);
        assertEquals("Mountain Rescue", ((TextView) page.findViewById(R.id.name_video)).getText().toString());
        assertEquals("A rescue team races a storm.", ((TextView) page.findViewById(R.id.desc_video_tv)).getText().toString());

        page.findViewById(R.id.btn_favorite).performClick();
        // The favourite reaches the server later, so the test polls until the account lists asset
        // 502.
        assertNotNull("the favourite reached the server", waitFor(() -> backend.account("100200300").favourites().contains("502") ? true : null));

        page.findViewById(R.id.btn_trailer).performClick();
        PlayerData trailer = playerData(tabs);
        assertTrue(trailer.getVideoAssetResponse().isTrailer());
        // The trailer's player data is flagged as a trailer and points at trailer.m3u8 rather than
        // the asset's index playlist.
        assertEquals(backend.url() + "/stream/502/trailer.m3u8", trailer.getVideoAssetResponse().getContentUrls().getDash());
    }

    @Test
    public void assetPageShowsItsRelatedCarousels() throws Exception {
        TabsActivity tabs = signIn();
        View page = openNewMovie(tabs, 2); // opened from "New movies": its other carousel, "Movies", is the related one
        RecyclerView related = page.findViewById(R.id.recyclerViewMain);
        // Polls until the related list holds exactly one carousel, then lets it lay out its items
        // before reading their texts.
        assertNotNull("no related carousel", waitFor(() -> related.getAdapter().getItemCount() == 1 ? true : null));
        settle(5);
        String shown = texts(related, new StringBuilder()).toString();
        assertTrue(shown, shown.contains("Movies|") && shown.contains("The Quiet Harbour|"));
    }

    @Test
    public void unpaidAssetsStayLocked() throws Exception {
        TabsActivity tabs = signIn();
        // a rental: the order screen offers its price, and the unpaid contract is told to top up
        View page = openNewMovie(tabs, 1);
        page.findViewById(R.id.click_area).performClick();
        // The first order type is the rental; with no balance, ordering it brings up the top-up
        // message and starts no stream.
        orderTypes(tabs).getChildAt(0).performClick();
        assertNotNull("no top-up message", waitFor(() -> dialogTexts(tabs).contains("Not enough money on the contract") ? true : null));
        assertTrue(backend.account("100200300").activeStreams().isEmpty());
        clickInDialog(tabs, R.id.obdFButtonTv); // "Top up": the portal's payment page
        assertEquals("https://tv-portal.example/?openTab=payment 100200300", portal(tabs));

        // a movie of a package the contract lacks: the server refuses the stream and no player opens; "Buy" opens its subscription page
        for (int i = 0; i < 5 && !(shown(tabs) instanceof MainFragment); i++) {
            // Goes back at most five times until the main screen shows again, so that openNewMovie
            // can find the carousel.
            tabs.onBackPressed();
            settle(5);
        }
        page = openNewMovie(tabs, 0);
        page.findViewById(R.id.click_area).performClick();
        // The refusal is shown as the no_streams_purchased_message dialog, and the account gets no
        // active stream.
        assertNotNull(waitFor(() -> dialogTexts(tabs).contains(tabs.getString(R.string.no_streams_purchased_message)) ? true : null));
        assertEquals(null, tabs.getSupportFragmentManager().findFragmentByTag("PlayerFragment"));
        assertTrue(backend.account("100200300").activeStreams().isEmpty());
        clickInDialog(tabs, R.id.obdFButtonTv);
        // "Buy" opens the portal on asset 505's page for the same contract.
        assertEquals("https://tv-portal.example/?id=505&assetType=vodAssetId 100200300", portal(tabs));
    }

    @Test
    public void orderScreenRentsAtTheChosenPriceAndTheAssetThenPlays() throws Exception {
        BackendStandIn.Account contract = backend.account("100200300");
        // The balance is set before sign-in, and the finally block resets it to 0 and removes the
        // TVOD:503 product, so this rental does not unlock or fund later tests on the same
        // account.
        contract.setBalance(100);
        try {
            orderNightTrain(contract);
        } finally {
            contract.setBalance(0);
            contract.products().remove("TVOD:503");
        }
    }

    private void orderNightTrain(BackendStandIn.Account contract) throws Exception {
        TabsActivity tabs = signIn();
        View page = openNewMovie(tabs, 1); // Night Train: rented or bought outright
        page.findViewById(R.id.click_area).performClick();
        RecyclerView prices = orderTypes(tabs);
        String offered = texts(prices, new StringBuilder()).toString();
        // Both offers appear as whole labels: the two-day rental and the outright purchase.
        assertTrue(offered, offered.contains("Rent for 2 days for 49 UAH|") && offered.contains("Buy for 147 UAH|"));

        prices.getChildAt(0).performClick(); // the rental
        assertNotNull(waitFor(() -> dialogTexts(tabs).contains("The asset is ordered") ? true : null));
        // 100 minus the rental's 49 leaves 51; the delta absorbs floating-point error.
        assertEquals(51, contract.balance(), 0.001);
        // Closing the success dialog returns to the asset page, which is then waited for.
        clickInDialog(tabs, R.id.obdCloseIv);
        View again = waitFor(() -> shown(tabs) instanceof VideoAssetFragment && shown(tabs).getView() != null ? shown(tabs).getView() : null);
        // Lets the page that is shown again finish its pending work, so that the tap plays instead
        // of ordering again.
        settle(20);
        again.findViewById(R.id.click_area).performClick();
        assertEquals(backend.url() + "/stream/503/index.m3u8", playerData(tabs).getVideoAssetResponse().getContentUrls().getDash());
    }

    @Test
    public void orderScreenWithASubscriptionAndNoRentalPeriodOffersTheSubscriptionAlone() {
        // The view state offers the SVOD and TVOD types but only an EST price and no rental price;
        // with the second argument set to true, the first page of the generator must hold just the
        // SVOD button.
        VodOrderFragment.VodOrderViewState asset = new VodOrderFragment.VodOrderViewState("503", "Night Train", "VOD_ASSET", null, null, null, null,
                List.of("SVOD", "TVOD"), List.of(new Price("EST-503", 147f, null, null)), "SVOD");
        List<VodOrderTypeItem> buttons = new PriceItemsGenerator(asset, true).getFirstPageItems(RuntimeEnvironment.getApplication());
        assertEquals(1, buttons.size());
        assertEquals(VodOrderTypeItem.VodType.SVOD, buttons.get(0).getVodType());
    }

    @Test
    public void orderOptionsWithoutAPriceSortByType() {
        // The two items are given EST first; the sort must put SVOD before EST.
        List<VodOrderTypeItem> sorted = PriceItemsGenerator.Companion.sortOrderTypes(List.of(
                new VodOrderTypeItem(2, VodOrderTypeItem.VodType.EST), new VodOrderTypeItem(0, VodOrderTypeItem.VodType.SVOD)));
        assertEquals(VodOrderTypeItem.VodType.SVOD, sorted.get(0).getVodType());
        assertEquals(VodOrderTypeItem.VodType.EST, sorted.get(1).getVodType());
    }

    @Test
    public void guestIsAskedToSignInToPlayOrKeepAFavourite() throws Exception {
        // A guest: the app is opened from the launcher with no sign-in.
        TabsActivity tabs = openFromLauncher().get();
        View page = openNewMovie(tabs, 3); // The Quiet Harbour, of the base package
        TextView message = page.findViewById(R.id.tlvMessageTv);

        page.findViewById(R.id.click_area).performClick();
        settle(2);
        // A tap on play shows the sign-in prompt with the tlv_login_to message instead of a
        // player.
        assertTrue(page.findViewById(R.id.vafToLogin).isShown());
        assertEquals(tabs.getString(R.string.tlv_login_to), message.getText().toString());

        page.findViewById(R.id.btn_favorite).performClick();
        settle(2);
        // A tap on the favourite button changes the same message to the favourites sign-in text,
        // and still no player opens.
        assertEquals(tabs.getString(R.string.message_no_favorites_login), message.getText().toString());
        assertEquals(null, tabs.getSupportFragmentManager().findFragmentByTag("PlayerFragment"));
    }

    @Test
    public void seriesPageListsSeasonsAndTheirEpisodes() throws Exception {
        TabsActivity tabs = signIn();
        waitFor(() -> shown(tabs) instanceof MainFragment ? true : null);
        ((com.google.android.material.bottomnavigation.BottomNavigationView) tabs.findViewById(R.id.bottomBnv)).setSelectedItemId(2);
        VodTabTest.vodCarousels(tabs, 0);
        RecyclerView categories = shown(tabs).requireView().findViewById(R.id.vvtVodTabsRv);
        categories.getChildAt(1).performClick(); // "Series"
        VodTabTest.vodCarousels(tabs, 1).get(0).getChildAt(0).performClick(); // "Coast Guard"
        // Waits until the series' episodes list has items, since seasons and episodes load after
        // the page opens.
        View page = waitFor(() -> {
            Fragment f = shown(tabs);
            if (!(f instanceof VideoAssetFragment) || f.getView() == null) return null;
            RecyclerView episodes = f.requireView().findViewById(R.id.recyclerViewSeries);
            return episodes.getAdapter() != null && episodes.getAdapter().getItemCount() > 0 ? f.requireView() : null;
        });
        settle(10);
        assertEquals("Coast Guard", ((TextView) page.findViewById(R.id.name_video)).getText().toString());
        RecyclerView seasons = page.findViewById(R.id.recyclerViewSeasons);
        RecyclerView episodes = page.findViewById(R.id.recyclerViewSeries);
        // The series has two seasons, and the first one's episodes are shown to begin with.
        assertEquals(2, seasons.getAdapter().getItemCount());
        assertTrue(texts(episodes, new StringBuilder()).toString(), texts(episodes, new StringBuilder()).indexOf("Episode 1, Season 1") >= 0);

        seasons.getChildAt(1).performClick();
        // Tapping the second season replaces the episodes with season 2's; the test polls because
        // the list fills later.
        assertNotNull(waitFor(() -> texts(episodes, new StringBuilder()).indexOf("Episode 1, Season 2") >= 0 ? true : null));
    }
}
