/*
 * Starts the main activity from two kinds of intent after a sign-in and checks where it lands. A
 * browsable VIEW link that names an asset must resolve to TabsActivity through the package manager
 * and open that asset's page in the Movies tab. A reminder intent that carries a channel number
 * must open live TV and start that channel's stream on the backend.
 */
package com.pelratra.v2.ui.tabs;

import static com.pelratra.v2.ui.tabs.HomeScreenTest.signIn;
import static com.pelratra.v2.ui.tabs.VodTabTest.shown;
import static com.pelratra.v2.ui.tabs.VodTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelratra.StandInTest;
import com.pelratra.v2.ui.epg.EpgFragment;
import com.pelratra.v2.ui.video_asset.VideoAssetFragment;
import com.pelratra.v2.ui.vod.VodFragment;
import com.pelratra.voliatv.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A link from outside the app or a reminder notification's intent the main screen is started with, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DeeplinkTest extends StandInTest {


    @Test
    public void anAssetLinkFromOutsideOpensTheMoviesTabAndTheAssetsPage() throws Exception {
        // The sign-in comes first so that the activity built from the link opens for a signed-in
        // account.
        signIn();
        // a link tapped in a browser or a message: the system resolves it among the apps' link filters
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("exampletv://dashboard?tag=VOD/VOD_Premieres&carouselID=31&assetID=502"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // The package manager resolves the link against the manifest's link filters, and exactly
        // one activity, TabsActivity, must accept it.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(link, 0);
        assertEquals(1, found.size());
        assertEquals(TabsActivity.class.getName(), found.get(0).activityInfo.name);
        // The link is given the resolved class explicitly, as the system would when starting the
        // chosen activity.
        TabsActivity tabs = Robolectric.buildActivity(TabsActivity.class, link.setClassName(found.get(0).activityInfo.packageName,
                found.get(0).activityInfo.name)).setup().get();
        Fragment page = waitFor(() -> {
            Fragment f = shown(tabs);
            return f instanceof VideoAssetFragment && f.getView() != null
                    && ((TextView) f.requireView().findViewById(R.id.name_video)).getText().length() > 0 ? f : null;
        });
        assertNotNull("no asset page", page);
        assertEquals("Mountain Rescue", ((TextView) page.requireView().findViewById(R.id.name_video)).getText().toString());
        // The Movies tab, bottom item 2, is selected and a VodFragment is present beneath the
        // asset page.
        assertEquals(2, ((com.google.android.material.bottomnavigation.BottomNavigationView) tabs.findViewById(R.id.bottomBnv)).getSelectedItemId());
        assertNotNull(tabs.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof VodFragment).findFirst().orElse(null));
    }

    @Test
    public void aReminderNotificationOpensTheLiveTvTabOnItsChannel() throws Exception {
        TabsActivity first = signIn();
        // the intent of the notification ReminderWorker posts for a programme of Kids Club (channel 3)
        Integer channel = 3;
        // The channel is cast to Serializable, so putExtra stores it as a Serializable extra and
        // not as an int extra.
        android.content.Intent tap = new android.content.Intent(first, TabsActivity.class).addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("extra_key_launch_type", "reminder_launch_type").putExtra("extra_key_notification_epg", (java.io.Serializable) channel);
        TabsActivity tabs = Robolectric.buildActivity(TabsActivity.class, tap).setup().get();
        assertNotNull("no live-TV screen", waitFor(() -> shown(tabs) instanceof EpgFragment ? true : null));
        // Bottom item 1, Live TV, is selected.
        assertEquals(1, ((com.google.android.material.bottomnavigation.BottomNavigationView) tabs.findViewById(R.id.bottomBnv)).getSelectedItemId());
        // The account's active streams come to include channel "3", which the test polls for.
        assertNotNull("the reminded channel is not started", waitFor(() -> backend.account("100200300").activeStreams().containsValue("3") ? true : null));
    }
}
