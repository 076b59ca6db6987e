/*
 * Launches the app from its launcher entry as a guest and checks the bottom tabs of the main
 * screen. It then signs in by contract or by phone through the sign-in screen. Each test checks
 * the activity started next and the contract number PreferenceUtil holds afterwards. The private
 * flag in PreferenceUtil is false for the guest and true after sign-in.
 */
package com.pelratra.v2.ui.entrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.pelratra.StandInTest;
import com.pelratra.v2.ui.main.MainFragment;
import com.pelratra.v2.ui.tabs.TabsActivity;
import com.pelratra.v2.utils.PreferenceUtil;
import com.pelratra.voliatv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The start as Android makes it (manifest application, launcher): a guest's main screen, and signing in from it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends StandInTest {

    /** Waits for the main screen's home and its tabs; returns the tabs' titles. */
    private static String homeTabs(TabsActivity tabs) throws InterruptedException {
        // Polls for up to 300 settles for a MainFragment in the container and a filled bottom
        // menu. On timeout it returns whatever titles are there, so the caller's assertion reports
        // them.
        BottomNavigationView bottom = tabs.findViewById(R.id.bottomBnv);
        for (int i = 0; i < 300; i++) {
            Fragment shown = tabs.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
            if (shown instanceof MainFragment && bottom.getMenu().size() > 0) break;
            settle(1);
        }
        StringBuilder titles = new StringBuilder();
        // Titles are joined with a trailing '|', so the tabs Home and Live TV give "Home|Live
        // TV|".
        for (int i = 0; i < bottom.getMenu().size(); i++) titles.append(bottom.getMenu().getItem(i).getTitle()).append('|');
        return titles.toString();
    }

    @Test
    public void aGuestStartsOnTheMainScreenAndSignsInByContractFromIt() throws Exception {
        ActivityController<TabsActivity> guest = openFromLauncher();
        assertEquals("Home|Live TV|Movies|Search|Sport|", homeTabs(guest.get()));
        assertFalse(PreferenceUtil.INSTANCE.isPrivate());

        Intent next = signInByContract(guest);
        assertEquals(TabsActivity.class.getName(), next.getComponent().getClassName());
        // The intent from the sign-in is launched by hand, because Robolectric only records
        // started activities and does not run them.
        TabsActivity tabs = Robolectric.buildActivity(TabsActivity.class, next).setup().get();
        assertEquals("Home|Live TV|Movies|Search|Sport|", homeTabs(tabs));
        assertTrue(PreferenceUtil.INSTANCE.isPrivate());
        assertEquals("100200300", PreferenceUtil.INSTANCE.getContractNumber());
    }

    @Test
    public void aPhoneNumberTypedKeyByKeyAndCorrectedSignsInOnThePhoneTab() throws Exception {
        StartActivity start = openSignInScreen(openFromLauncher()).get();
        TabLayout tabs = start.findViewById(R.id.tlTabs);
        tabs.selectTab(tabs.getTabAt(0)); // "Phone"
        EditText phone = start.findViewById(R.id.phoneMet);
        // Net of the backspaces, the digits typed are 0671234567, which the field masks as the
        // asserted +38(067) 1234567.
        typeKeys(start, phone, "5\b06\b67\b71\b1234568\b7"); // slips taken back with backspace, inside "(___)" and over ") "
        assertEquals("+38(067) 1234567", phone.getText().toString());
        ((EditText) start.findViewById(R.id.passwordEt)).setText("secret1");
        start.findViewById(R.id.loginTv).performClick();
        Intent next = null;
        // The sign-in answers asynchronously, so the next started activity is polled for up to 200
        // settles.
        for (int i = 0; i < 200 && next == null; i++) {
            settle(1);
            next = shadowOf(start).getNextStartedActivity();
        }
        assertEquals(TabsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("100200300", PreferenceUtil.INSTANCE.getContractNumber());
    }
}
