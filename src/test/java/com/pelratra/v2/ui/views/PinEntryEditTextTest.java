/*
 * Types into a PinEntryEditText built in code and records its listener: onPinChanged for every
 * text change, and onPinEntered only once the pin is complete.
 */
package com.pelratra.v2.ui.views;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PinEntryEditTextTest {

    @Test
    public void everyChangeIsHeardAndTheFullPinIsEntered() {
        PinEntryEditText pin = new PinEntryEditText(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat));
        List<String> changed = new ArrayList<>();
        List<String> entered = new ArrayList<>();
        pin.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
            @Override
            public void onPinEntered(CharSequence str) {
                entered.add(str.toString());
            }

            @Override
            public void onPinChanged(CharSequence str) {
                changed.add(str.toString());
            }
        });
        // Two appends give "12" and then "1234". Only the second counts as a complete pin under
        // the view's default settings.
        pin.append("12");
        pin.append("34");
        // Clearing the text still reports a change, with an empty string, but never an entry.
        pin.setText("");
        assertEquals(List.of("12", "1234", ""), changed);
        assertEquals(List.of("1234"), entered);
    }
}
