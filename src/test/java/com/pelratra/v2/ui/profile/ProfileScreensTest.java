/*
 * Signs in by contract, opens the profile screen from the main screen's profile icon, and drives
 * each profile job through its UI: parental control and PINs, the payment portal, promo codes,
 * password change, settings, support and linking Facebook. Each test starts its own backend,
 * points the app at it with a system property, and later checks that backend's account state or
 * its records. The helper methods share the activity field: screen() waits until a fragment of a
 * class has a view, and await() alternates real sleeps with main-looper time so that network
 * replies and UI callbacks both get to run.
 */
package com.pelratra.v2.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelratra.AndroidHost;
import com.pelratra.managers.LanguageManager;
import com.pelratra.StandInTest;
import com.pelratra.standin.BackendStandIn;
import com.pelratra.v2.repository.api.BaseUrls;
import com.pelratra.v2.ui.auth.recovery_password.RecoveryPassFragment;
import com.pelratra.v2.ui.pin.PinCodeChangeDialogFragment;
import com.pelratra.v2.ui.pin.PinCodeEnterDialogFragment;
import com.pelratra.v2.ui.profile.personaldata.PersonalDataFragment;
import com.pelratra.v2.ui.profile.phone_info.PhoneInfoFragment;
import com.pelratra.v2.ui.profile.promocode.ProfilePromoCodeFragment;
import com.pelratra.v2.ui.tabs.TabsActivity;
import com.pelratra.v2.utils.PreferenceUtil;
import com.pelratra.voliatv.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The profile jobs of a signed-in contract, from the profile screen TabsActivity opens, against a fresh backend stand-in each. */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

    private BackendStandIn backend;
    /**
     * Kept so that a test can take the activity through pause, stop, state saving and destruction.
     */
    private org.robolectric.android.controller.ActivityController<TabsActivity> controller;
    /**
     * Holds the activity that screen() searches; the restore test reassigns it to the recreated
     * activity.
     */
    private TabsActivity tabs;

    /**
     * Every test starts on the profile screen with the contract number shown, so the profile has
     * loaded from the backend.
     */
    @Before
    public void signInAndOpenProfile() throws Exception {
        backend = BackendStandIn.start();
        // Must be set before the activity is built, so that the app's requests go to this test's
        // backend URL.
        System.setProperty(BaseUrls.PROPERTY, backend.url());
        controller = Robolectric.buildActivity(TabsActivity.class, StandInTest.signInByContract()).setup();
        tabs = controller.get();
        screen(com.pelratra.v2.ui.main.MainFragment.class);
        // Twenty rounds of 50 ms of real sleep plus 50 ms of looper time give about one second of
        // each.
        for (int i = 0; i < 20; i++) { Thread.sleep(50); idle(50); } // the tabs' dashboards arrive and the main screen settles
        // Re-fetches the main screen's view, since it may have been replaced while the dashboards
        // settled.
        screen(com.pelratra.v2.ui.main.MainFragment.class).findViewById(R.id.mf_profile_iv).performClick(); // the main screen's profile icon
        TextView contract = screen(ProfileFragment.class).findViewById(R.id.contract_number_field);
        // The signed-in contract's number, the same key the tests use with backend.account().
        await("no contract shown", () -> contract.getText().toString().contains("100200300"));
    }

    /**
     * The process is ended and the property cleared before the backend stops, so nothing
     * afterwards is sent to a stopped server.
     */
    @After
    public void end() {
        AndroidHost.endProcess();
        System.clearProperty(BaseUrls.PROPERTY);
        backend.stop();
    }

    /**
     * Advances the Robolectric main looper's clock by ms and runs every task that comes due in
     * that time.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Polls up to 200 times; each miss sleeps 50 ms of real time, for background threads, and
     * idles the looper 50 ms, so about 10 s pass before it fails with the given message.
     */
    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            if (done.getAsBoolean()) return;
            Thread.sleep(50);
            idle(50);
        }
        throw new AssertionError(what);
    }

    /** The view of the newest shown fragment of the given class, dialogs included. */
    private View screen(Class<? extends Fragment> type) throws InterruptedException {
        // A one-element array lets the lambda hand back the fragment it found.
        Fragment[] found = new Fragment[1];
        await("no " + type.getSimpleName() + " shown", () -> (found[0] = find(tabs.getSupportFragmentManager(), type)) != null);
        // Safe only because await has just seen a fragment whose getView() was not null.
        return found[0].requireView();
    }

    /**
     * Walks the fragment tree depth first and returns the last match, so a matching child beats
     * its parent and a later fragment in the list beats an earlier one. Fragments that are not
     * added, or have no view, are skipped, and so are their children.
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
     * Clicks a row of the profile screen; the row view is also returned.
     */
    private View profileRow(int id) throws InterruptedException {
        View row = screen(ProfileFragment.class).findViewById(id);
        row.performClick();
        return row;
    }

    private static void type(View screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * A wrong PIN must show the error before the right one is tried; the age limit is then checked
     * on screen and the purchase PIN switch in the stored preference.
     */
    @Test
    public void parentalControlTakesThePinThenSetsTheAgeLimitThePurchasePinAndANewPin() throws Exception {
        profileRow(R.id.parent_control);
        View pin = screen(PinCodeEnterDialogFragment.class);
        type(pin, R.id.pinEntry, "0000");
        await("a wrong PIN shows no error", () -> pin.findViewById(R.id.text_error).getVisibility() == View.VISIBLE);
        type(pin, R.id.pinEntry, "");
        type(pin, R.id.pinEntry, "1234");

        View parental = screen(ProfileParentalControlFragment.class);
        parental.findViewById(R.id.card_age_restrictions).performClick();
        parental.findViewById(R.id.text_age_restrictions_16).performClick();
        idle(100);
        assertEquals(tabs.getString(R.string.profile_parent_age_restrictions_16), text(parental, R.id.text_age_restrictions));
        // The current value is read first, so the check holds whichever default the preference
        // has: one click must flip it.
        boolean purchasePin = PreferenceUtil.INSTANCE.isParentalControlPinDuringPurchase();
        ((CompoundButton) parental.findViewById(R.id.toogle_pin)).performClick();
        assertEquals(!purchasePin, PreferenceUtil.INSTANCE.isParentalControlPinDuringPurchase());

        parental.findViewById(R.id.card_change_pin).performClick();
        View change = screen(PinCodeChangeDialogFragment.class);
        // Two digits are refused locally with the format error, before anything is sent.
        type(change, R.id.pinEntry, "12");
        change.findViewById(R.id.submit).performClick();
        assertEquals(tabs.getString(R.string.profile_parent_incorrect_format), text(change, R.id.text_error));
        type(change, R.id.pinEntry, "4321");
        change.findViewById(R.id.submit).performClick();
        // The new PIN is read from the backend's account, not from the app, so it must have
        // reached the server.
        await("the PIN is not changed on the server", () -> "4321".equals(backend.account("100200300").pin()));
    }

    @Test
    public void parentalControlChangesThePinTwice() throws Exception {
        profileRow(R.id.parent_control);
        type(screen(PinCodeEnterDialogFragment.class), R.id.pinEntry, "1234");
        View parental = screen(ProfileParentalControlFragment.class);
        // Each round waits until the server holds the new PIN, so the second change starts only
        // after the first is stored.
        for (String newPin : new String[] {"4321", "5678"}) {
            parental.findViewById(R.id.card_change_pin).performClick();
            View change = screen(PinCodeChangeDialogFragment.class);
            type(change, R.id.pinEntry, newPin);
            change.findViewById(R.id.submit).performClick();
            await("the PIN is not changed to " + newPin + " on the server", () -> newPin.equals(backend.account("100200300").pin()));
        }
    }

    @Test
    public void replenishAsksThePurchasePinThenOpensThePortalWithTheContractsToken() throws Exception {
        // Set directly, so that replenishing has to ask for the purchase PIN before the portal
        // opens.
        PreferenceUtil.INSTANCE.setParentalControlPinDuringPurchase(true); // as the parental control screen's switch sets it
        profileRow(R.id.replenish);
        type(screen(PinCodeEnterDialogFragment.class), R.id.pinEntry, "1234");
        View portal = screen(ProfileWebViewFragment.class);
        android.webkit.WebView web = portal.findViewById(R.id.profile_web);
        await("the portal is not loaded", () -> shadowOf(web).getLastLoadedUrl() != null);
        // The portal URL with the payment tab open.
        assertEquals("https://tv-portal.example/?openTab=payment", shadowOf(web).getLastLoadedUrl());
        String token = shadowOf(web).getLastAdditionalHttpHeaders().get("X-SECURITY-TOKEN-KEY");
        assertNotNull(token);
        // The backend maps the token in the header back to a contract, which must be the signed-in
        // one.
        assertEquals("100200300", backend.webTokenContract(token));
    }

    @Test
    public void thePortalLoadsAgainWithTheTokenWhenTheAppIsRestored() throws Exception {
        PreferenceUtil.INSTANCE.setParentalControlPinDuringPurchase(true);
        profileRow(R.id.replenish);
        type(screen(PinCodeEnterDialogFragment.class), R.id.pinEntry, "1234");
        screen(ProfileWebViewFragment.class);
        android.os.Bundle state = new android.os.Bundle(); // the system ends the app in the background, then restores it
        // Each state the system passes through is driven here, and the saved state lands in the
        // bundle.
        controller.pause().stop().saveInstanceState(state).destroy();
        // A new activity with the same intent, restored from the bundle; tabs is reassigned so
        // that screen() searches its fragments.
        tabs = Robolectric.buildActivity(TabsActivity.class, tabs.getIntent()).setup(state).get();
        android.webkit.WebView web = screen(ProfileWebViewFragment.class).findViewById(R.id.profile_web);
        await("the portal is not loaded again", () -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("https://tv-portal.example/?openTab=payment", shadowOf(web).getLastLoadedUrl());
        // The reloaded page must also carry a token that the backend maps to the signed-in
        // contract.
        assertEquals("100200300", backend.webTokenContract(shadowOf(web).getLastAdditionalHttpHeaders().get("X-SECURITY-TOKEN-KEY")));
    }

    @Test
    public void promoCodeIsCheckedActivatedOnceAndRefusedAgain() throws Exception {
        profileRow(R.id.promo_code);
        View promo = screen(ProfilePromoCodeFragment.class);
        // With the field left empty the code is refused on the screen, and idling lets the error
        // text show.
        promo.findViewById(R.id.use_now).performClick();
        idle(100);
        assertEquals(tabs.getString(R.string.invalid_promo_code), text(promo, R.id.promo_code_error));

        type(promo, R.id.promo_code_value, "winter");
        promo.findViewById(R.id.use_now).performClick();
        // Activation is answered with the message dialog, whose text comes from the server.
        assertEquals("The promo code is activated", text(screen(com.pelratra.v2.ui.common.MessageDialog.class), R.id.obdMessageTv));
        // Sending the same code again must be refused, with the server's reason shown under the
        // field.
        promo.findViewById(R.id.use_now).performClick();
        await("a used code is not refused", () -> "The promo code is already used".equals(text(promo, R.id.promo_code_error)));
    }

    @Test
    public void passwordChangeChecksTheFieldsAndTheCurrentPasswordThenChangesIt() throws Exception {
        profileRow(R.id.social_accounts_data);
        screen(PersonalDataFragment.class).findViewById(R.id.tvChangePassword).performClick();
        View form = screen(RecoveryPassFragment.class);
        View current = form.findViewById(R.id.incCurrentPass), fresh = form.findViewById(R.id.incNewPass), confirm = form.findViewById(R.id.incConfirmPass);
        type(fresh, R.id.etPassword, "abc");
        type(confirm, R.id.etPassword, "abc");
        // An empty current password is caught first, with the alert under the current-password
        // field.
        form.findViewById(R.id.tvBtnChange).performClick();
        assertEquals(tabs.getString(R.string.cf_contract_empty), text(current, R.id.tvPasswordAlert));
        type(current, R.id.etPassword, "secret1");
        // With the current password filled in, the three-letter new password is caught next, under
        // the new-password field.
        form.findViewById(R.id.tvBtnChange).performClick();
        assertEquals(tabs.getString(R.string.password_must_contain_from_characters), text(fresh, R.id.tvPasswordAlert));

        type(current, R.id.etPassword, "secret1");
        type(fresh, R.id.etPassword, "newpass1");
        type(confirm, R.id.etPassword, "newpass2");
        form.findViewById(R.id.tvBtnChange).performClick();
        // Mismatched new and confirm values show the alert under the confirm field.
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.tvPasswordAlert).getVisibility());

        // The fields are now valid locally, so only the server can refuse the wrong current
        // password.
        type(current, R.id.etPassword, "wrong1");
        type(confirm, R.id.etPassword, "newpass1");
        form.findViewById(R.id.tvBtnChange).performClick();
        await("a wrong current password is not answered", () -> tabs.getString(R.string.invalid_password).equals(text(current, R.id.tvPasswordAlert)));

        type(current, R.id.etPassword, "secret1");
        type(fresh, R.id.etPassword, "newpass1");
        type(confirm, R.id.etPassword, "newpass1");
        form.findViewById(R.id.tvBtnChange).performClick();
        // The backend account must hold the new password, and a toast must report the success.
        await("the password is not changed", () -> "newpass1".equals(backend.account("100200300").password()));
        await("no success shown", () -> tabs.getString(R.string.password_successfully_changed).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void settingsKeepTheAudioAndSubtitleLanguagesAndWifiOnly() throws Exception {
        profileRow(R.id.settings);
        View settings = screen(ProfileSettingsFragment.class);
        settings.findViewById(R.id.card_audio_language).performClick();
        TextView english = settings.findViewById(R.id.text_audio_language_option3);
        english.performClick();
        settings.findViewById(R.id.card_subtitles_language).performClick();
        TextView first = settings.findViewById(R.id.text_subtitles_language_option1);
        first.performClick();
        // Read before the click, so the check below needs only a flip, whatever the starting
        // value.
        boolean wifiOnly = PreferenceUtil.INSTANCE.isUseOnlyWithWifi();
        ((CompoundButton) settings.findViewById(R.id.toggleUseOnlyWithWifi)).performClick();
        idle(100);
        assertEquals(english.getText().toString(), text(settings, R.id.text_audio_language));
        assertEquals(first.getText().toString(), text(settings, R.id.text_subtitles_language));
        assertEquals(!wifiOnly, PreferenceUtil.INSTANCE.isUseOnlyWithWifi());

        // The interface locale before the change, to prove the choice changed it.
        String before = LanguageManager.getInstance(tabs).getLocale();
        settings.findViewById(R.id.card_interface_language).performClick();
        TextView other = settings.findViewById(R.id.text_interface_language_option3);
        String chosen = other.getText().toString();
        other.performClick();
        idle(100);
        String locale = LanguageManager.getInstance(tabs).getLocale();
        assertNotEquals(before, locale);
        // The app's language must also be the first locale of the activity's configuration.
        assertEquals(locale, tabs.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(chosen, text(screen(ProfileSettingsFragment.class), R.id.text_interface_language)); // the screen is laid out again
    }

    @Test
    public void supportDialsAndTheDeviceInfoIsCopied() throws Exception {
        profileRow(R.id.support);
        View support = screen(SupportFragment.class);
        support.findViewById(R.id.phone1).performClick();
        // The next started activity is the dial intent that the phone row fired.
        Intent dial = shadowOf(tabs).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + tabs.getString(R.string.call_support_phone1), dial.getDataString());

        support.findViewById(R.id.version_name_tv).performClick();
        View info = screen(PhoneInfoFragment.class);
        assertEquals("100200300", text(info, R.id.tvContactNumber));
        info.findViewById(R.id.btnCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) tabs.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text must contain the UUID shown on the device-info screen.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains(text(info, R.id.tvUUID)));
    }

    /** Links Facebook from the personal data screen (token fb-token-2); returns the refusal's dialog (the stand-in links no social account). */
    private View linkFacebook() throws Exception {
        profileRow(R.id.social_accounts_data);
        androidx.recyclerview.widget.RecyclerView accounts = screen(PersonalDataFragment.class).findViewById(R.id.personalDataAccountsRv);
        View[] facebook = new View[1];
        // Scans the list rows on screen until one has the add-Facebook label; the array carries
        // the match out of the lambda.
        await("no Facebook account to add", () -> {
            for (int i = 0; i < accounts.getChildCount(); i++)
                if (text(accounts.getChildAt(i), R.id.addAccountGoogleTv).equals(tabs.getString(R.string.add_social_facebook_account))) facebook[0] = accounts.getChildAt(i);
            return facebook[0] != null;
        });
        facebook[0].findViewById(R.id.addAccountGoogle).performClick();
        // Answers the Facebook login prompt with this token, through the helper shared with the
        // account screen tests.
        com.pelratra.v2.ui.auth.AccountScreensTest.answerFacebookLogin(tabs, "fb-token-2");
        return screen(com.pelratra.v2.ui.common.MessageDialog.class);
    }

    @Test
    public void linkingFacebookSendsItsTokenToTheServerWhichRefusesIt() throws Exception {
        assertEquals(tabs.getString(R.string.an_error_ccoured), text(linkFacebook(), R.id.obdMessageTv));
        // The backend saw exactly one refused token, the one given to the login, tagged with its
        // network.
        assertEquals(java.util.List.of("Facebook:fb-token-2"), backend.refusedSocialTokens);
    }

    @Test
    public void aLinkRefusedWithAnErrorStatusShowsTheRefusalToo() throws Exception {
        // Set before linking, so the refusal comes as an error status rather than a normal answer.
        backend.socialLinkRefusalStatus = 400;
        assertEquals(tabs.getString(R.string.an_error_ccoured), text(linkFacebook(), R.id.obdMessageTv));
    }
}
