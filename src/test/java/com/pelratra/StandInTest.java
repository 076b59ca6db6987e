package com.pelratra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.pelratra.standin.BackendStandIn;
import com.pelratra.v2.repository.api.BaseUrls;
import com.pelratra.v2.ui.entrance.StartActivity;
import com.pelratra.v2.ui.exoplayer.service.PlayerService;
import com.pelratra.v2.ui.tabs.TabsActivity;
import com.pelratra.voliatv.R;

import java.time.Duration;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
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
     * The launcher's intent for the app's main start, TabsActivity, as the home screen sends it (the manifest may list
     * other launcher entries beside it).
     */
    public static Intent launcher() {
        return launcher(TabsActivity.class);
    }

    /** The launcher's intent for one of the manifest's launcher entries (the legacy screens' MainActivity is the other). */
    public static Intent launcher(Class<? extends Activity> start) {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        for (ResolveInfo entry : app.getPackageManager().queryIntentActivities(main, 0)) {
            if (entry.activityInfo.name.equals(start.getName())) {
                return Intent.makeMainActivity(new ComponentName(app, entry.activityInfo.name)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }
        throw new AssertionError(start.getSimpleName() + " is no launcher entry");
    }

    /** Opens the app from its launcher icon in a new process: its providers start, then TabsActivity. */
    public static ActivityController<TabsActivity> openFromLauncher() throws Exception {
        return openFromLauncher(TabsActivity.class);
    }

    /** Opens a launcher entry of the app from its icon in a new process: its providers start, then the entry. */
    public static <T extends Activity> ActivityController<T> openFromLauncher(Class<T> start) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AndroidHost.startProviders(app);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef"); // a device has one
        ShadowChoreographer.setPaused(true); // frames run as the clock moves, so the screens' endless animations let idling end
        return Robolectric.buildActivity(start, launcher(start)).setup();
    }

    protected static ServiceController<PlayerService> service;

    /** Android runs PlayerService for the player: it binds to it and the service gets the started intents. */
    public static void runPlayerService() {
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(PlayerService.class).create();
        Intent bind = new Intent(app, PlayerService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, PlayerService.class), service.get().onBind(bind));
    }

    public static void deliverServiceStarts() {
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(PlayerService.class.getName())) service.withIntent(i).startCommand(0, 0);
        }
    }

    /** Waits until the view with the id shows on the screen, and taps it. */
    private static void tap(Activity screen, int id) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            View view = screen.findViewById(id);
            if (view != null && view.isShown()) {
                view.performClick();
                return;
            }
            settle(1);
        }
        throw new AssertionError("no " + screen.getResources().getResourceEntryName(id) + " shown");
    }

    /** From a guest's main screen, the way a guest goes to sign in: the profile icon, then the profile's sign-in row. */
    public static ActivityController<StartActivity> openSignInScreen(ActivityController<TabsActivity> guest) throws Exception {
        tap(guest.get(), R.id.mf_profile_iv);
        tap(guest.get(), R.id.is_login);
        Intent next = shadowOf(guest.get()).getNextStartedActivity();
        guest.pause().stop();
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return start;
    }

    /** Opens the app from the launcher as a guest and signs in from its main screen as the seeded contract. */
    public static Intent signInByContract() throws Exception {
        return signInByContract(openFromLauncher());
    }

    /**
     * Signs in from a guest's main screen as the seeded contract, as a user does; returns the intent of the screen the
     * sign-in starts.
     */
    public static Intent signInByContract(ActivityController<TabsActivity> guest) throws Exception {
        ActivityController<StartActivity> start = openSignInScreen(guest);
        ((EditText) start.get().findViewById(R.id.loginEt)).setText("100200300");
        ((EditText) start.get().findViewById(R.id.passwordEt)).setText("secret1");
        start.get().findViewById(R.id.loginTv).performClick();
        for (int i = 0; i < 200; i++) {
            settle(1);
            Intent next = shadowOf(start.get()).getNextStartedActivity();
            if (next != null) {
                runPlayerService(); // for the player of the screens a signed-in user opens
                return next;
            }
        }
        throw new AssertionError("no screen opened after sign-in");
    }

    /**
     * Types into a field as a user does: a tap gives it the focus, then each digit (or '\b', backspace) is one key
     * pressed and let go, sent through the screen's window to the focused field.
     */
    public static void typeKeys(Activity screen, EditText field, String keys) {
        field.requestFocus();
        field.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (char key : keys.toCharArray()) {
            int code = key == '\b' ? KeyEvent.KEYCODE_DEL : KeyEvent.KEYCODE_0 + key - '0';
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
            shadowOf(Looper.getMainLooper()).idle();
        }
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
