/*
 * Exercises the shared one-button dialog, the message dialog and the PIN-sent popup inside a
 * themed Robolectric activity, and checks what their buttons, their timer and the back key do.
 * Each test shows a dialog through the activity's fragment manager and idles the main looper so
 * the show transaction and any click handler run. It then reads a click counter or isAdded() to
 * tell whether the dialog called back and whether it closed.
 */
package com.pelratra.v2.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import com.pelratra.v2.ui.pin.PinPopupOkDialog;
import com.pelratra.voliatv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogButtonsTest {

    /**
     * JUnit makes a new test instance for each test method, so every test gets its own freshly
     * set-up activity and fragment manager.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(Themed.class).setup().get();

    /**
     * The theme is set before super.onCreate because AppCompatActivity needs an AppCompat theme by
     * the time it builds its window.
     */
    public static class Themed extends AppCompatActivity {
        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat);
            super.onCreate(savedInstanceState);
        }
    }

    /**
     * Shows a one-button dialog whose seventh content flag is autoRepeat and whose button callback
     * increments clicks. The looper is idled so the dialog's view exists when the caller looks up
     * its button.
     */
    private OneButtonDialog show(boolean autoRepeat, AtomicInteger clicks) {
        OneButtonDialog dialog = OneButtonDialog.Companion.newInstance(new PopupContent(R.string.api_any_error,
                R.string.repeat, R.drawable.bg_obd_button_orange, null, null, true, autoRepeat, true));
        dialog.setOneButtonCallback(clicks::incrementAndGet);
        dialog.show(activity.getSupportFragmentManager(), "dialog");
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void theFirstButtonCallsBackAndCloses() {
        AtomicInteger clicks = new AtomicInteger();
        OneButtonDialog dialog = show(false, clicks);
        dialog.requireView().findViewById(R.id.obdFButtonTv).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, clicks.get());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void anAutoRepeatingDialogPressesItsFirstButtonAfterThirtySeconds() {
        AtomicInteger clicks = new AtomicInteger();
        OneButtonDialog dialog = show(true, clicks);
        // Twenty-nine seconds of looper time pass without a click and the next second brings
        // exactly one, which pins the automatic press to the 30-second mark.
        ShadowLooper.idleMainLooper(29, TimeUnit.SECONDS);
        assertEquals(0, clicks.get());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, clicks.get());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void aDialogMadeNotCancelableStaysOnBack() {
        // Unlike show()'s content, the last flag here is false. The back press goes straight to
        // the dialog, and the dialog must still be added once the looper has run.
        OneButtonDialog dialog = OneButtonDialog.Companion.newInstance(new PopupContent(R.string.obd_lost_internet_message,
                R.string.obd_lost_internet_repeat, R.drawable.bg_obd_button_orange, null, null, true, false, false));
        dialog.show(activity.getSupportFragmentManager(), "dialog");
        ShadowLooper.idleMainLooper();
        dialog.requireDialog().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isAdded());
    }

    @Test
    public void aMessageMadeNotCancelableStaysOnBack() {
        MessageDialog dialog = MessageDialog.Companion.newInstance(new MessagePopupContent("Ordered", null, null, null, null, true, false, false));
        dialog.show(activity.getSupportFragmentManager(), "dialog");
        ShadowLooper.idleMainLooper();
        dialog.requireDialog().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isAdded());
    }

    @Test
    public void thePinSentPopupTellsItsListenerWhenItsOkButtonClosesIt() {
        AtomicInteger closed = new AtomicInteger();
        PinPopupOkDialog popup = PinPopupOkDialog.Companion.newInstance();
        // The listener counts closings, so one click on submit must call it exactly once.
        popup.setPinCodePopupOkListener(closed::incrementAndGet);
        popup.show(activity.getSupportFragmentManager(), "dialog");
        ShadowLooper.idleMainLooper();
        assertTrue(popup.isAdded());
        popup.requireView().findViewById(R.id.submit).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, closed.get());
    }
}
