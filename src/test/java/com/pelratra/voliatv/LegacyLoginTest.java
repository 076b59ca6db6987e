package com.pelratra.voliatv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import com.pelratra.AndroidHost;
import com.pelratra.network.BaseServer;
import com.pelratra.StandInTest;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/** The legacy screens' launcher entry: MainActivity without a session opens LoginActivity, whose login opens the legacy home. */
@RunWith(RobolectricTestRunner.class)
public class LegacyLoginTest extends StandInTest {


    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void theSecondLauncherEntrySignsInToTheLegacyHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AndroidHost.startProviders(app);
        ShadowChoreographer.setPaused(true);
        BaseServer.COOKIE = "";
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo entry = app.getPackageManager().queryIntentActivities(launcher, 0).stream()
                .filter(info -> info.activityInfo.name.equals(MainActivity.class.getName())).findFirst().orElse(null);
        assertNotNull("MainActivity is no launcher entry", entry);
        assertEquals(app.getString(R.string.legacy_app_name), entry.loadLabel(app.getPackageManager()).toString());
        Activity main = Robolectric.buildActivity(MainActivity.class, launcher.setClassName(app, entry.activityInfo.name)).setup().get();
        idle();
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
        for (int i = 0; i < 200 && !login.isFinishing(); i++) {
            Thread.sleep(50);
            idle();
        }
        android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("the login did not finish: " + (shown == null ? "" : ((android.widget.TextView) shown.findViewById(R.id.tv_content)).getText()),
                login.isFinishing());
        assertEquals(AuthActivity.RESULT_LOGGED_OUT, shadowOf(login).getResultCode());
        shadowOf(main).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("no screen opened after the legacy login", next);
        assertEquals(HomeScreenActivity.class.getName(), next.getComponent().getClassName());
    }
}
