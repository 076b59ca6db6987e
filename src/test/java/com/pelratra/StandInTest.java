package com.pelratra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.pelratra.standin.BackendStandIn;
import com.pelratra.v2.repository.api.BaseUrls;
import com.pelratra.v2.ui.entrance.StartActivity;
import com.pelratra.voliatv.R;

import java.time.Duration;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/** A test class against the backend stand-in: one stand-in per class, every base URL of the app pointed at it. */
public abstract class StandInTest {

    protected static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start();
        System.setProperty(BaseUrls.PROPERTY, backend.url());
    }

    @After
    public void endProcess() throws Exception {
        AndroidHost.endProcess();
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty(BaseUrls.PROPERTY);
        backend.stop();
    }

    /** Lets the network answers arrive: real time for the IO threads, clock time for the main looper. */
    public static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Starts the app from the launcher and signs in on its start screen as the seeded contract, as a user does;
     * returns the intent of the screen the sign-in starts.
     */
    public static Intent signInByContract() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AndroidHost.startProviders(app);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef"); // a device has one
        ShadowChoreographer.setPaused(true); // frames run as the clock moves, so the sign-in preloader's endless pulse lets idling end
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        Activity start = Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ((EditText) start.findViewById(R.id.loginEt)).setText("100200300");
        ((EditText) start.findViewById(R.id.passwordEt)).setText("secret1");
        start.findViewById(R.id.loginTv).performClick();
        for (int i = 0; i < 200; i++) {
            settle(1);
            Intent next = shadowOf(start).getNextStartedActivity();
            if (next != null) return next;
        }
        throw new AssertionError("no screen opened after sign-in");
    }

    /** Types the PIN digit by digit into an emptied field, as the keyboard does. */
    public static void enterPin(DialogFragment dialog, String pin) throws InterruptedException {
        EditText field = dialog.requireView().findViewById(R.id.pinEntry);
        field.setText("");
        for (char digit : pin.toCharArray()) {
            field.append(String.valueOf(digit));
            settle(2);
        }
        settle(20);
    }
}
