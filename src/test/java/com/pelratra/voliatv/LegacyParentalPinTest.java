package com.pelratra.voliatv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.pelratra.AndroidHost;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** Settings → parental control: the PIN dialog refuses a wrong PIN and opens parental control on the right one. */
@RunWith(RobolectricTestRunner.class)
public class LegacyParentalPinTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @After
    public void endProcess() {
        AndroidHost.endProcess();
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
        Dialog pinDialog = ShadowDialog.getLatestDialog();
        EditText pin = pinDialog.findViewById(R.id.password);

        pin.setText("1111");
        pinDialog.findViewById(R.id.btn_unlock).performClick();
        idle();
        TextView error = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertEquals(app.getString(R.string.error_wrong_pin), error.getText().toString());
        assertNull(shadowOf(settings).getNextStartedActivity());

        pin.setText("0000");
        pinDialog.findViewById(R.id.btn_unlock).performClick();
        idle();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertNotNull("parental control did not open", next);
        assertEquals(ParentalControlActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(ParentalControlActivity.class, next).setup();
        idle();
    }
}
