/*
 * Opens the forgot-password screen before each test and submits one of two emails: one signed up
 * first through the app's EliteApi, and one never registered. backend().restoreRequests() records
 * which emails reached a reset. The tests therefore check the server side as well as whether the
 * screen closes or shows an error.
 */
package com.anchorfree.hotspotshield.ui.screens.forgot;

import android.widget.EditText;

import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.testsupport.AppTest;
import com.anchorfree.hotspotshield.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;

import hssb.android.free.app.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The forgot-password screen opened from MainActivity, asking the API stand-in for a reset. */
public class ForgotTest extends AppTest {
    private MainActivity activity;

    @Before
    public void openForgot() {
        activity = launchHome();
        activity.openForgotPasswordScreen("ForgotTest");
        idle();
    }

    @Test
    public void knownEmailGetsTheResetAndClosesTheScreen() {
        String email = "forgot" + System.nanoTime() + "@example.com";
        // Sign-up goes straight through the API, and blockingGet waits for it, so the account
        // exists before the reset is sent.
        HssApp.from(activity).getAppComponent().getEliteApi().signUp(email, "secret").blockingGet();
        reset(email);
        assertTrue(waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("ForgotFragment") == null));
        assertTrue(backend().restoreRequests().contains(email));
    }

    @Test
    public void unknownEmailShowsTheServersErrorOnTheField() {
        String email = "nobody" + System.nanoTime() + "@example.com";
        EditText field = reset(email);
        assertTrue(waitFor(() -> field.getError() != null));
        // The field's error is the backend's message shown word for word.
        assertEquals("No account for this email", field.getError().toString());
        assertFalse(backend().restoreRequests().contains(email));
        // After a failed reset the screen stays open for another try.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("ForgotFragment") != null);
    }

    /**
     * The field is returned so callers can read its error; idle runs the work that the click
     * queued.
     */
    private EditText reset(String email) {
        EditText field = activity.findViewById(R.id.forgot_edit_text_email);
        field.setText(email);
        activity.findViewById(R.id.forgot_cta).performClick();
        idle();
        return field;
    }
}
