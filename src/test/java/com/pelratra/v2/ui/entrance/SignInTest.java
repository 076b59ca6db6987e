package com.pelratra.v2.ui.entrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.pelratra.AndroidHost;
import com.pelratra.StandInTest;
import com.pelratra.v2.ui.tabs.TabsActivity;
import com.pelratra.voliatv.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/** The start as Android makes it (manifest application, launcher) and the sign-in by contract number, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends StandInTest {


    @Test
    public void contractSignInOpensTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AndroidHost.startProviders(app);
        ShadowChoreographer.setPaused(true); // frames run as the clock moves, so the sign-in preloader's endless pulse lets idling end
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        Activity start = Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
        assertEquals(StartActivity.class.getName(), app.getPackageManager().resolveActivity(launcher, 0).activityInfo.name);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        ((EditText) start.findViewById(R.id.loginEt)).setText("100200300");
        ((EditText) start.findViewById(R.id.passwordEt)).setText("secret1");
        start.findViewById(R.id.loginTv).performClick();

        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            next = shadowOf(start).getNextStartedActivity();
        }
        assertNotNull("no screen opened after sign-in", next);
        assertEquals(TabsActivity.class.getName(), next.getComponent().getClassName());
    }
}
