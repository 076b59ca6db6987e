/*
 * Checks the Kotlin helpers in PasswordUtilKt against real views. Each helper returns whether its
 * field passes and puts its message into the alert TextView; the alert shows on failure and is
 * hidden as GONE on success. The cases cover a blank field, the 4 to 20 character range and a
 * confirmation that must match.
 */
package com.pelratra.v2.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelratra.voliatv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PasswordUtilTest {

    /**
     * Every view is created per test instance, so alert text and visibility do not carry over from
     * one test to the next.
     */
    private final ContextThemeWrapper context = new ContextThemeWrapper(
            RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat);
    private final AppCompatEditText password = new AppCompatEditText(context);
    private final AppCompatEditText confirm = new AppCompatEditText(context);
    private final TextView alert = new TextView(context);

    @Test
    public void aBlankPasswordIsEmptyAndAPasswordMustHaveFourToTwentyCharacters() {
        password.setText("   ");
        assertFalse(PasswordUtilKt.checkIsPassFieldNotEmpty(password, alert));
        assertEquals(context.getString(R.string.cf_contract_empty), alert.getText().toString());
        // The length check lets a blank field through and leaves it to the emptiness check.
        assertTrue(PasswordUtilKt.checkIsMore4SymbolsInPassField(password, alert));

        password.setText("abc");
        // Three characters is one short of the minimum.
        assertFalse(PasswordUtilKt.checkIsMore4SymbolsInPassField(password, alert));
        assertEquals(View.VISIBLE, alert.getVisibility());
        assertEquals(context.getString(R.string.password_must_contain_from_characters), alert.getText().toString());
        // Four characters, the lower bound, passes and hides the alert.
        password.setText("abcd");
        assertTrue(PasswordUtilKt.checkIsMore4SymbolsInPassField(password, alert));
        assertEquals(View.GONE, alert.getVisibility());
        // Twenty-one letters is one past the upper bound of 20.
        password.setText("abcdefghijklmnopqrstu");
        assertFalse(PasswordUtilKt.checkIsMore4SymbolsInPassField(password, alert));
    }

    @Test
    public void theConfirmationMustRepeatTheNewPassword() {
        password.setText("secret1");
        confirm.setText("secret2");
        // Passwords that differ only in their last character still fail the match.
        assertFalse(PasswordUtilKt.isNewPasswordAndConfirmedSame(password, confirm, alert));
        assertEquals(context.getString(R.string.entered_password_not_match), alert.getText().toString());
        confirm.setText("secret1");
        assertTrue(PasswordUtilKt.isNewPasswordAndConfirmedSame(password, confirm, alert));
        assertEquals(View.GONE, alert.getVisibility());
    }
}
