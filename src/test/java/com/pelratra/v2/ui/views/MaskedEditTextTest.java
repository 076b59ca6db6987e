/*
 * Checks MaskedEditText with the mask +38(___) _______ by editing its Editable directly. Digits
 * fill the underscore places, and digits beyond the ten places are dropped. Deleting a fixed
 * character removes the digit before it, and getUnmaskedText returns the ten places with empty
 * ones left as underscores. JUnit builds a new instance for each test, so every test starts from
 * the bare mask.
 */
package com.pelratra.v2.ui.views;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ContextThemeWrapper;

import com.pelratra.voliatv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MaskedEditTextTest {

    /**
     * The mask is passed as an XML attribute through Robolectric's attribute set, the same way an
     * inflated layout would pass it.
     */
    private final MaskedEditText phone = new MaskedEditText(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat),
            Robolectric.buildAttributeSet().addAttribute(R.attr.mask, "+38(___) _______").build());

    @Test
    public void typedDigitsFillTheMaskAndTheUnmaskedTextKeepsTheEmptyPlaces() {
        assertEquals("+38(___) _______", phone.getText().toString());
        // Index 4 is the first place, right after "(".
        phone.getText().insert(4, "050");
        phone.getText().insert(phone.getSelectionStart(), "12");
        assertEquals("+38(050) 12_____", phone.getText().toString());
        assertEquals("05012_____", phone.getUnmaskedText());
        // The places after ") " start at index 9, so two typed digits leave the cursor at 11.
        assertEquals(11, phone.getSelectionStart());
    }

    @Test
    public void pastedNumberIsCutToTheMaskAndBackspaceOverAFixedCharacterDeletesTheDigitBeforeIt() {
        phone.getText().insert(4, "06812");
        assertEquals("+38(068) 12_____", phone.getText().toString());
        // Inserting at the first place replaces the old digits: of these 14 digits the ten places
        // take 0501234567 and the last four are dropped.
        phone.getText().insert(4, "05012345678999");
        assertEquals("+38(050) 1234567", phone.getText().toString());
        // Deleting index 7, the ")", removes the 0 at index 6 instead. The later digits shift left
        // and the last place is left empty.
        phone.getText().delete(7, 8);
        assertEquals("+38(051) 234567_", phone.getText().toString());
        assertEquals("051234567_", phone.getUnmaskedText());
    }

    @Test
    public void digitsTypedBeforeTheFirstPlaceFillThePlaces() {
        // Index 0 is before the fixed "+38(", so the digit goes to the first place.
        phone.getText().insert(0, "0");
        assertEquals("+38(0__) _______", phone.getText().toString());
        // Index 2 lies inside "+38": the 5 lands in the first place and pushes the 0 into the
        // second.
        phone.getText().insert(2, "5");
        assertEquals("+38(50_) _______", phone.getText().toString());
        assertEquals("50________", phone.getUnmaskedText());
    }
}
