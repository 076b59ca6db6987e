/*
 * Drives an asset's page, opened from the home screen of a signed-in app, through the checks it
 * makes before it plays or orders: a PIN when an age limit is set, a PIN before the order screen
 * when purchase PINs are on, and a warning instead of playback when the app may only use Wi‑Fi.
 * Each test turns one PreferenceUtil setting on, and endProcess turns all three off again after
 * every test. pinDialog and the helpers shared with the other tab tests poll until the UI has
 * caught up, rather than relying on fixed timing.
 */
package com.pelratra.v2.ui.tabs;

import static com.pelratra.v2.ui.tabs.AssetPageTest.openNewMovie;
import static com.pelratra.v2.ui.tabs.AssetPageTest.playerData;
import static com.pelratra.v2.ui.tabs.HomeScreenTest.settle;
import static com.pelratra.v2.ui.tabs.HomeScreenTest.signIn;
import static com.pelratra.v2.ui.tabs.VodTabTest.shown;
import static com.pelratra.v2.ui.tabs.VodTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;


import com.pelratra.AndroidHost;
import com.pelratra.StandInTest;
import com.pelratra.v2.ui.pin.PinCodeEnterDialogFragment;
import com.pelratra.v2.ui.video_asset.order.VodOrderFragment;
import com.pelratra.v2.utils.PreferenceUtil;
import com.pelratra.voliatv.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The checks an asset's page makes before playing or ordering against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone: the home screen shows three of its rows at once
public class AssetPageChecksTest extends StandInTest {


    /**
     * Runs after every test, passed or failed, so the next test starts with age limits off, no
     * purchase PIN and no Wi‑Fi limit; the process is ended only after the settings are back.
     */
    @After
    public void endProcess() {
        PreferenceUtil.INSTANCE.setParentalControlAgeRestrictions("age_restrictions_off");
        PreferenceUtil.INSTANCE.setParentalControlPinDuringPurchase(false);
        PreferenceUtil.INSTANCE.setUseOnlyWithWifi(false);
        AndroidHost.endProcess();
    }

    /** The PIN dialog the asset page shows now, once it has its view. */
    static PinCodeEnterDialogFragment pinDialog(TabsActivity tabs) throws InterruptedException {
        // Polls through waitFor: a null result keeps it waiting. The fragment must be the one
        // tagged "dialog" in the shown screen's child manager, and its view must exist, so callers
        // can read the dialog's title at once.
        return waitFor(() -> {
            Fragment f = shown(tabs).getChildFragmentManager().findFragmentByTag("dialog");
            return f instanceof PinCodeEnterDialogFragment && f.getView() != null ? (PinCodeEnterDialogFragment) f : null;
        });
    }

    @Test
    public void anAssetAboveTheSetAgeAsksThePinAndPlaysOnlyWithTheRightOne() throws Exception {
        TabsActivity tabs = signIn();
        PreferenceUtil.INSTANCE.setParentalControlAgeRestrictions("age_restrictions_16");
        View page = openNewMovie(tabs, 2); // Mountain Rescue, rated R (16)
        // Lets the page's pending work run before the tap, so the tap meets a page that has
        // finished opening.
        settle(10);
        page.findViewById(R.id.click_area).performClick();
        PinCodeEnterDialogFragment dialog = pinDialog(tabs);
        // The title is the enter_pin_content text formatted with the age 16, the limit set above.
        assertEquals(tabs.getString(R.string.enter_pin_content, 16), ((TextView) dialog.requireView().findViewById(R.id.tvTitle)).getText().toString());

        // A wrong PIN leaves the dialog added and opens no player, so no fragment carries the
        // PlayerFragment tag.
        enterPin(dialog, "0000");
        assertEquals(null, tabs.getSupportFragmentManager().findFragmentByTag("PlayerFragment"));
        assertTrue(dialog.isAdded());

        enterPin(dialog, "1234");
        // Once the right PIN is entered, the player's data points at asset 502's index playlist on
        // the backend.
        assertEquals(backend.url() + "/stream/502/index.m3u8", playerData(tabs).getVideoAssetResponse().getContentUrls().getDash());
    }

    @Test
    public void purchasePinGuardsTheOrderScreen() throws Exception {
        TabsActivity tabs = signIn();
        PreferenceUtil.INSTANCE.setParentalControlPinDuringPurchase(true);
        View page = openNewMovie(tabs, 1); // Night Train, a rental
        settle(10);
        page.findViewById(R.id.click_area).performClick();
        PinCodeEnterDialogFragment dialog = pinDialog(tabs);
        // With the purchase PIN on, a tap on the rental asks for the PIN with the subscribe title
        // instead of going to the order screen.
        assertEquals(tabs.getString(R.string.enter_pin_subscribe), ((TextView) dialog.requireView().findViewById(R.id.tvTitle)).getText().toString());

        enterPin(dialog, "0000");
        assertTrue(dialog.isAdded());
        assertTrue(!(shown(tabs) instanceof VodOrderFragment));

        enterPin(dialog, "1234");
        // waitFor needs a non-null result, so the check is turned into true or null.
        assertNotNull(waitFor(() -> shown(tabs) instanceof VodOrderFragment ? true : null));
    }

    @Test
    public void wifiOnlyWarnsOnMobileDataAndPlaysOnceTheSettingIsTurnedOff() throws Exception {
        TabsActivity tabs = signIn();
        PreferenceUtil.INSTANCE.setUseOnlyWithWifi(true); // the host's network is mobile data
        View page = openNewMovie(tabs, 2);
        settle(10);
        TextView warning = page.findViewById(R.id.alertMessage);
        // The warning stays hidden until playback is tried.
        assertTrue(!warning.isShown());
        page.findViewById(R.id.click_area).performClick();
        settle(10);
        assertTrue(warning.isShown());
        assertEquals(tabs.getString(R.string.turn_wifi), warning.getText().toString());
        assertEquals(null, tabs.getSupportFragmentManager().findFragmentByTag("PlayerFragment"));

        // The alert's button turns the Wi‑Fi limit off and plays: the player gets its data and the
        // preference reads false afterwards.
        page.findViewById(R.id.alertButton).performClick();
        assertNotNull(playerData(tabs));
        assertTrue(!PreferenceUtil.INSTANCE.isUseOnlyWithWifi());
    }
}
