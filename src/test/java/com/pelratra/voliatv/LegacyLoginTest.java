/*
 * Follows the legacy launcher path with no session: MainActivity starts LoginActivity for a
 * result, and once the login finishes MainActivity must start HomeScreenActivity. Robolectric does
 * not route results between activities on its own, so the test captures each started intent and
 * hands the login's result back to MainActivity itself.
 */
package com.pelratra.voliatv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.pelratra.network.BaseServer;
import com.pelratra.StandInTest;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The legacy screens' launcher entry: MainActivity without a session opens LoginActivity, whose login opens the legacy home. */
@RunWith(RobolectricTestRunner.class)
public class LegacyLoginTest extends StandInTest {


    /**
     * Runs the main-looper tasks due within the next 100 ms of simulated time, so that posted work
     * such as activity starts has happened before the next check.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void theSecondLauncherEntrySignsInToTheLegacyHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An empty cookie means no session, which is what sends MainActivity to the login.
        BaseServer.COOKIE = "";
        Activity main = openFromLauncher(MainActivity.class).get();
        assertEquals(app.getString(R.string.legacy_app_name),
                app.getPackageManager().getActivityInfo(main.getComponentName(), 0).loadLabel(app.getPackageManager()).toString());
        idle();
        // The login is started for a result, so it is read from the for-result queue rather than
        // the plain start queue.
        Intent toLogin = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        idle();
        EditText user = login.findViewById(R.id.et_username);
        EditText password = login.findViewById(R.id.password);
        // An empty field is refused before any request.
        user.setText("");
        login.findViewById(R.id.email_sign_in_button).performClick();
        assertNotNull(user.getError());

        user.setText("100200300");
        password.setText("secret1");
        login.findViewById(R.id.email_sign_in_button).performClick();
        // The sign-in reply arrives off the main thread, so the loop sleeps in real time and idles
        // the looper, at most 200 rounds of 50 ms (about 10 s), until the login finishes.
        for (int i = 0; i < 200 && !login.isFinishing(); i++) {
            Thread.sleep(50);
            idle();
        }
        android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // On failure, the latest dialog's content text is put into the message.
        assertTrue("the login did not finish: " + (shown == null ? "" : ((android.widget.TextView) shown.findViewById(R.id.tv_content)).getText()),
                login.isFinishing());
        assertEquals(AuthActivity.RESULT_LOGGED_OUT, shadowOf(login).getResultCode());
        // The login's code and intent are delivered to MainActivity as its result.
        shadowOf(main).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("no screen opened after the legacy login", next);
        assertEquals(HomeScreenActivity.class.getName(), next.getComponent().getClassName());
    }
}
