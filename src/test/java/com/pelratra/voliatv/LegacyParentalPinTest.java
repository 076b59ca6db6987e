/*
 * Checks the legacy parental control screens: the PIN dialog opened from SettingsActivity, the PIN
 * change form in ParentalControlActivity and the locked-channels list. Tests click views and then
 * idle the main looper so that posted work runs. The PIN lives in ParentalControl, read back
 * through getInstance, and the tests rely on "0000" being accepted when they begin.
 */
package com.pelratra.voliatv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.AndroidHost;
import com.pelratra.StandInTest;
import com.pelratra.managers.ParentalControl;
import com.pelratra.models.Channel;
import com.pelratra.network.LiveTv;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings → parental control: the PIN dialog refuses a wrong PIN and opens parental control on the right one; its locked channels list the channels and lock one. */
@RunWith(RobolectricTestRunner.class)
public class LegacyParentalPinTest extends StandInTest {

    /**
     * Advances the main looper by 200 ms of simulated time so that work posted by clicks, and
     * dialogs, has run.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void wrongPinIsRefusedRightPinOpensParentalControl() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AndroidHost.startProviders(app);
        ShadowChoreographer.setPaused(true);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
        settings.findViewById(R.id.ll_parental_control).performClick();
        idle();
        // The click shows the PIN dialog, taken as the latest dialog Robolectric recorded.
        Dialog pinDialog = ShadowDialog.getLatestDialog();
        EditText pin = pinDialog.findViewById(R.id.password);

        pin.setText("1111");
        pinDialog.findViewById(R.id.btn_unlock).performClick();
        idle();
        // The error text is read from whichever dialog is now the latest, not from pinDialog.
        TextView error = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertEquals(app.getString(R.string.error_wrong_pin), error.getText().toString());
        // A wrong PIN must start no activity, so the started-activity queue stays empty.
        assertNull(shadowOf(settings).getNextStartedActivity());

        pin.setText("0000");
        pinDialog.findViewById(R.id.btn_unlock).performClick();
        idle();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertNotNull("parental control did not open", next);
        assertEquals(ParentalControlActivity.class.getName(), next.getComponent().getClassName());
        // Setting up the activity from the captured intent checks that it can be created with that
        // intent.
        Robolectric.buildActivity(ParentalControlActivity.class, next).setup();
        idle();
    }

    @Test
    public void changingThePinNeedsTheOldOneAndTakesTheNew() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AndroidHost.startProviders(app);
        ShadowChoreographer.setPaused(true);
        ParentalControlActivity control = Robolectric.buildActivity(ParentalControlActivity.class).setup().get();
        idle();
        control.findViewById(R.id.ll_change_pin).performClick();
        idle();
        EditText oldPin = control.findViewById(R.id.et_old_pin);
        ((EditText) control.findViewById(R.id.et_new_pin)).setText("4321");
        ((EditText) control.findViewById(R.id.et_new_pin_confirm)).setText("4321");

        // A wrong old PIN sets an error on its field and leaves the stored PIN as it was, which
        // the checkPin("0000") call confirms.
        oldPin.setText("1111");
        control.findViewById(R.id.btn_change_pin).performClick();
        assertEquals(app.getString(R.string.error_old_pin), String.valueOf(oldPin.getError()));
        assertTrue(ParentalControl.getInstance(app).checkPin("0000"));

        // With the right old PIN and a matching new pair, the PIN becomes "4321" and a toast
        // confirms it.
        oldPin.setText("0000");
        control.findViewById(R.id.btn_change_pin).performClick();
        idle();
        assertTrue(ParentalControl.getInstance(app).checkPin("4321"));
        assertEquals(app.getString(R.string.label_pin_changed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lockedChannelsListTheLoadedChannelsAndLockOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LegacyVodTest.legacySignIn(app);
        ArrayList<ArrayList<Channel>> loaded = new ArrayList<>();
        // The first list emitted is kept so its size can be compared with the locked-channels
        // list.
        LiveTv.getService(app).loadChannels().subscribe(loaded::add, Throwable::printStackTrace); // as the home does
        settle(40);
        ArrayList<Channel> channels = loaded.get(0);
        assertTrue(channels.size() > 0);

        ParentalControlActivity control = Robolectric.buildActivity(ParentalControlActivity.class).setup().get();
        idle();
        control.findViewById(R.id.ll_locked_channels).performClick();
        idle();
        RecyclerView list = control.findViewById(R.id.rv_locked_channels);
        // The list creates view holders only on layout, so it is measured and laid out at 1080 by
        // 2400 before a row is looked up by position.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2400);
        assertEquals(channels.size(), list.getAdapter().getItemCount());
        String first = channels.get(0).getContentId();
        // The first channel starts unlocked, so the click on its lock button is what locks it.
        assertTrue(!ParentalControl.getInstance(app).isLocked(first, false));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_locked).performClick();
        idle();
        assertTrue(ParentalControl.getInstance(app).isLocked(first, false));
    }
}
