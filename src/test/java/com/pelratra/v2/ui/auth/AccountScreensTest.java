/*
 * Drives the account screens through their views in Robolectric: sign-in, registration, recovery,
 * SMS password, profile and social sign-in. The backend from StandInTest answers and records sent
 * SMS and refused social tokens. Before each test, the activity opened from the launcher is moved
 * to the sign-in screen and kept in start. Views are looked up on start, which one test repoints
 * to the TabsActivity it opens. Answers arrive off the main thread, so checks go through await,
 * which polls a condition while advancing the main looper, and screen, which waits for a visible
 * fragment of a class anywhere in the fragment tree. A successful sign-in shows as the sign-in
 * screen starting TabsActivity.
 */
package com.pelratra.v2.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.pelratra.StandInTest;
import com.pelratra.v2.ui.auth.registration.RegistrationFragment;
import com.pelratra.v2.ui.contract.ContractFragment;
import com.pelratra.v2.ui.recovery.RecoveryFragment;
import com.pelratra.v2.ui.smspassword.SmsFragment;
import com.pelratra.v2.ui.tabs.TabsActivity;
import com.pelratra.voliatv.R;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The account jobs on the screens StartActivity opens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends StandInTest {

    private Activity start;

    @Before
    public void openStart() throws Exception {
        // The activity reached from the launcher and moved to the sign-in screen becomes the root
        // for all view lookups.
        start = openSignInScreen(openFromLauncher()).get();
    }

    @After
    public void forgetAppHooks() {
        rx.plugins.RxJavaPlugins.getInstance().reset(); // the application registers its handler once per process, the host makes one per test
    }

    private static void idle(long ms) {
        // Runs the main-looper tasks due within the given milliseconds of Robolectric's clock,
        // advancing that clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 50 ms real sleep plus 50 ms of looper time: about ten seconds of
        // real waiting before failing with the given description.
        for (int i = 0; i < 200; i++) {
            // Checked before the first sleep, so a condition that already holds returns at once.
            if (done.getAsBoolean()) return;
            Thread.sleep(50);
            idle(50);
        }
        throw new AssertionError(what);
    }

    private <T extends View> T view(int id) {
        // Reads from the current start, so after start is repointed to TabsActivity the same
        // helper finds that activity's views; the caller's target type decides the cast.
        return start.findViewById(id);
    }

    /** The view of the shown fragment of the given class (the sign-in screen keeps the ones below it). */
    private View screen(Class<? extends Fragment> type) throws InterruptedException {
        Fragment[] found = new Fragment[1];
        // The assignment inside the condition keeps the fragment that was found when the wait
        // succeeds, and it must also have its view created.
        await("no " + type.getSimpleName() + " shown", () -> (found[0] = find(((FragmentActivity) start).getSupportFragmentManager(), type)) != null
                && found[0].getView() != null);
        return found[0].requireView();
    }

    private static Fragment find(FragmentManager fm, Class<? extends Fragment> type) {
        for (Fragment f : fm.getFragments()) {
            // Depth first: a visible match in this manager wins; otherwise an added fragment's
            // child manager is searched. Fragments that are not added are skipped, because
            // AndroidX throws when one of them is asked for its child manager.
            if (type.isInstance(f) && f.isVisible()) return f;
            Fragment inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    private String lastSmsPassword() {
        String[] sms = backend.sentMessages.get(backend.sentMessages.size() - 1);
        // The greedy pattern consumes up to the last "password " in the text, so what remains is
        // the code sent.
        return sms[1].replaceAll(".*password ", "");
    }

    private void tab(int position) {
        TabLayout tabs = view(R.id.tlTabs);
        // Tabs are used as 0 phone, 1 contract and 2 email throughout these tests; the short idle
        // lets the switch apply.
        tabs.selectTab(tabs.getTabAt(position));
        idle(100);
    }

    private void signIn(String login, String password) {
        // The phone tab shows phoneMet and the others show loginEt. The phone field is filled key
        // by key with typeKeys, and the other fields with setText.
        EditText field = view(R.id.phoneMet).getVisibility() == View.VISIBLE ? view(R.id.phoneMet) : view(R.id.loginEt);
        if (field == view(R.id.phoneMet)) typeKeys(start, field, login); else field.setText(login);
        ((EditText) view(R.id.passwordEt)).setText(password);
        // Clicking the login text starts the field checks and, if they pass, the sign-in request.
        view(R.id.loginTv).performClick();
    }

    private Intent awaitTabs() throws InterruptedException {
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the recorded intent, so the one found is kept and
        // returned for later use.
        await("no screen opened after sign-in", () -> (next[0] = shadowOf(start).getNextStartedActivity()) != null);
        assertEquals(TabsActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    @Test
    public void emailTabSignsIn() throws Exception {
        // Email tab; valid credentials must lead to TabsActivity.
        tab(2);
        signIn("anna@example.com", "secret1");
        awaitTabs();
    }

    @Test
    public void wrongPasswordShowsTheErrorUnderTheLogin() throws Exception {
        signIn("100200300", "wrong");
        TextView alert = view(R.id.loginAlertTv);
        await("no error shown", () -> alert.getVisibility() == View.VISIBLE);
        // The backend's login error code is shown as the app's matching string under the login
        // field.
        assertEquals(start.getString(R.string.api_login_error_2), alert.getText().toString());
    }

    @Test
    public void badEmailAndEmptyPasswordAnswerOnTheFields() throws Exception {
        tab(2);
        signIn("anna-at-example", "");
        // These field checks run locally, so a short idle is enough without waiting on the server.
        idle(200);
        assertEquals(start.getString(R.string.invalid_email), ((TextView) view(R.id.loginAlertTv)).getText().toString());
        // An empty password gets the contract-empty string under the password field.
        assertEquals(start.getString(R.string.cf_contract_empty), ((TextView) view(R.id.passwordAlertTv)).getText().toString());
    }

    @Test
    public void phoneTabAnswersAnUnfinishedPhoneAndContractTabAnEmptyContract() throws Exception {
        tab(0);
        // A six-digit phone is unfinished and must be refused locally.
        signIn("067123", "secret1");
        idle(200);
        assertEquals(start.getString(R.string.invalid_phone), ((TextView) view(R.id.loginAlertTv)).getText().toString());
        tab(1);
        signIn("", "secret1");
        idle(200);
        assertEquals(start.getString(R.string.cf_contract_empty), ((TextView) view(R.id.loginAlertTv)).getText().toString());
        // Neither invalid entry may start another screen.
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void contractAndEmailTabsKeepTheirOwnLogin() throws Exception {
        // Text typed on the contract tab must still be there after a trip to the phone tab, while
        // the email tab starts empty: each tab keeps its own login text in the shared field.
        tab(1);
        ((EditText) view(R.id.loginEt)).setText("100200300");
        tab(0);
        tab(1);
        assertEquals("100200300", ((EditText) view(R.id.loginEt)).getText().toString());
        tab(2);
        assertEquals("", ((EditText) view(R.id.loginEt)).getText().toString());
    }

    @Test
    public void registrationTabAnswersAShortPhoneOnItsField() throws Exception {
        // The registration choice opens RegistrationFragment inside the sign-in screen.
        view(R.id.rbRegistration).performClick();
        View form = screen(RegistrationFragment.class);
        typeKeys(start, form.findViewById(R.id.f_registration_phone_et), "050");
        form.findViewById(R.id.f_registration_next_tv).performClick();
        idle(100);
        // A three-digit phone is refused on the form with the registration input error, not sent
        // to the server.
        assertEquals(start.getString(R.string.f_registration_invalid_input_error), ((TextView) form.findViewById(R.id.f_registration_error_tv)).getText().toString());
    }

    @Test
    public void recoveryByEmailSendsAPasswordThatSignsInOnTheSmsScreen() throws Exception {
        view(R.id.passwordRecoveryTv).performClick();
        View recovery = screen(RecoveryFragment.class);
        // Switches recovery to email mode before filling its login field.
        recovery.findViewById(R.id.loginEmailTv).performClick();
        ((EditText) recovery.findViewById(R.id.loginEt)).setText("anna@example.com");
        recovery.findViewById(R.id.loginTv).performClick();

        View sms = screen(SmsFragment.class);
        // The first press with an empty password must show the password alert; the code from the
        // SMS is entered after that.
        sms.findViewById(R.id.enterTv).performClick();
        idle(100);
        assertEquals(View.VISIBLE, sms.findViewById(R.id.passwordAlertTv).getVisibility());
        ((EditText) sms.findViewById(R.id.passwordEt)).setText(lastSmsPassword());
        sms.findViewById(R.id.enterTv).performClick();
        awaitTabs();
    }

    @Test
    public void profileShowsTheContractAndSignOutRestartsAsGuest() throws Exception {
        signIn("100200300", "secret1");
        Intent next = awaitTabs();
        // Set before TabsActivity is built from the intent that sign-in started.
        android.provider.Settings.Secure.putString(start.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef"); // a device always has one
        TabsActivity tabs = Robolectric.buildActivity(TabsActivity.class, next).setup().get();
        // the first tab's screen comes with the server's tabs and would replace a profile opened before it
        await("no tab shown", () -> tabs.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) != null);
        // start is repointed so that screen and view search inside TabsActivity for the profile.
        tabs.openProfile();
        start = tabs;
        View profile = screen(com.pelratra.v2.ui.profile.ProfileFragment.class);
        TextView contract = profile.findViewById(R.id.contract_number_field);
        // The contract and balance fields fill in after the profile's own requests, so both are
        // awaited.
        await("no contract shown", () -> contract.getText().toString().contains("100200300"));
        TextView balance = profile.findViewById(R.id.balance_field);
        await("no balance shown", () -> balance.getText().toString().equals("0.0 UAH"));
        profile.findViewById(R.id.logout).performClick();
        idle(200);
        // Signing out starts TabsActivity again and empties the stored contract number.
        Intent restart = shadowOf(tabs).getNextStartedActivity();
        assertEquals(TabsActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals("", com.pelratra.v2.utils.PreferenceUtil.INSTANCE.getContractNumber());
    }

    @Test
    public void registrationByPhoneCreatesAContractWhoseSmsPasswordSignsIn() throws Exception {
        view(R.id.rbRegistration).performClick();
        View form = screen(RegistrationFragment.class);
        typeKeys(start, form.findViewById(R.id.f_registration_phone_et), "0939876543");
        form.findViewById(R.id.f_registration_next_tv).performClick();

        View sms = screen(SmsFragment.class);
        // The registration SMS went to the phone that was typed, and its password signs in below.
        assertEquals("0939876543", backend.sentMessages.get(backend.sentMessages.size() - 1)[0]);
        ((EditText) sms.findViewById(R.id.passwordEt)).setText(lastSmsPassword());
        sms.findViewById(R.id.enterTv).performClick();
        awaitTabs();
    }

    @Test
    public void recoveryByContractSendsAPasswordThatIsResentAfterAMinuteAndSignsIn() throws Exception {
        view(R.id.passwordRecoveryTv).performClick();
        View recovery = screen(RecoveryFragment.class);
        recovery.findViewById(R.id.loginPhoneTv).performClick();
        typeKeys(start, recovery.findViewById(R.id.phoneMet), "0501112233"); // the phone of two contracts
        recovery.findViewById(R.id.loginTv).performClick();

        // Because the phone belongs to two contracts, recovery asks for the contract on
        // ContractFragment.
        View contract = screen(ContractFragment.class);
        ((EditText) contract.findViewById(R.id.contractEt)).setText("100200301");
        // The computation scheduler is swapped before the click, so the countdown the SMS screen
        // starts runs on this clock and can be advanced without real waiting.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock); // the resend countdown ticks on it
        try {
            contract.findViewById(R.id.sendContractTv).performClick();
            View sms = screen(SmsFragment.class);
            String first = lastSmsPassword();
            TextView resend = sms.findViewById(R.id.resendTimerTv);
            resend.performClick();
            // Before the minute has passed, pressing resend sends nothing new.
            assertEquals(first, lastSmsPassword());
            // Sixty seconds of virtual time finish the countdown, so resend becomes enabled.
            clock.advanceTimeBy(60, TimeUnit.SECONDS);
            await("resend not enabled after a minute", resend::isEnabled);
            resend.performClick();
            // The second SMS carries a different password, and that new one is the one that signs
            // in.
            await("no second SMS", () -> !lastSmsPassword().equals(first));
            ((EditText) sms.findViewById(R.id.passwordEt)).setText(lastSmsPassword());
            sms.findViewById(R.id.enterTv).performClick();
            awaitTabs();
        } finally {
            // Reset in finally, so later tests get the normal computation scheduler even if this
            // one fails.
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }

    /** The message the sign-in screen shows in its message dialog, then closes it. */
    private String messageShown() throws InterruptedException {
        View dialog = screen(com.pelratra.v2.ui.common.MessageDialog.class);
        String message = ((TextView) dialog.findViewById(R.id.obdMessageTv)).getText().toString();
        // Closes the dialog with its obdFButtonTv button so the next steps see the sign-in screen
        // again.
        dialog.findViewById(R.id.obdFButtonTv).performClick();
        idle(100);
        return message;
    }

    /** What Facebook's login activity does for the login the app started from {@code activity}: it answers with a token. */
    public static void answerFacebookLogin(Activity activity, String accessToken) throws ReflectiveOperationException {
        // The app starts Facebook login for a result, and the recorded intent must target
        // FacebookActivity.
        org.robolectric.shadows.ShadowActivity.IntentForResult facebook = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(com.facebook.FacebookActivity.class.getName(), facebook.intent.getComponent().getClassName());
        // The request the SDK put into the intent is reused, so the result pairs with the login
        // the SDK is waiting for.
        android.os.Parcelable request = facebook.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        com.facebook.AccessToken token = new com.facebook.AccessToken(accessToken, com.facebook.FacebookSdk.getApplicationId(), "1001",
                java.util.List.of("email", "public_profile"), null, null, com.facebook.AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        // createTokenResult is not public, so it is reached by reflection and invoked statically
        // with the request and the new token.
        java.lang.reflect.Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), com.facebook.AccessToken.class);
        tokenResult.setAccessible(true);
        // Delivers RESULT_OK with the result parcel under the key the login fragment reads, as if
        // the Facebook activity had returned.
        shadowOf(activity).receiveResult(facebook.intent, Activity.RESULT_OK,
                new Intent().putExtra("com.facebook.LoginFragment:Result", (android.os.Parcelable) tokenResult.invoke(null, request, token)));
    }

    @Test
    public void facebookAndGoogleSignInSendTheirTokensToTheServerWhichRefusesThem() throws Exception {
        view(R.id.ivLoginFacebook).performClick();
        answerFacebookLogin(start, "fb-token-1");
        assertEquals("Sign-in through Google or Facebook is not available", messageShown()); // the stand-in refuses social sign-in

        view(R.id.ivLoginGoogle).performClick();
        // The intent the Google button started, answered below as the account picker would answer
        // it.
        org.robolectric.shadows.ShadowActivity.IntentForResult google = shadowOf(start).getNextStartedActivityForResult();
        // Google's account picker answers with the chosen account and its ID token
        com.google.android.gms.auth.api.signin.GoogleSignInAccount account = com.google.android.gms.auth.api.signin.GoogleSignInAccount.zaa(
                "2002", "google-id-token-1", "anna@example.com", "Anna Koval", "Anna", "Koval", null, Long.MAX_VALUE / 1000, "2002", new java.util.HashSet<>());
        // The account goes under the googleSignInAccount extra; its ID token is what the backend
        // is expected to record.
        shadowOf(start).receiveResult(google.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        assertEquals("Sign-in through Google or Facebook is not available", messageShown());
        // The last two refused tokens, in order, must be Facebook's and then Google's, each
        // prefixed with its provider name.
        assertEquals(java.util.List.of("Facebook:fb-token-1", "Google:google-id-token-1"), backend.refusedSocialTokens.subList(backend.refusedSocialTokens.size() - 2, backend.refusedSocialTokens.size()));
    }
}
