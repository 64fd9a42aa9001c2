/*
 * Drives the login screen's two tabs by typing into the form and pressing that tab's button. It
 * then checks the field errors, whether LoginFragment is still present, and the last login that
 * the account repository records. Every test starts from openLogin, which opens the screen. The
 * sign-in cases first create an account through the app's API client, so the server has a password
 * to check against. Emails carry System.nanoTime(), so each run makes a new account.
 */
package com.anchorfree.hotspotshield.ui.screens.login;

import android.widget.EditText;

import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.testsupport.AppTest;
import com.anchorfree.hotspotshield.ui.activity.MainActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;

import hssb.android.free.app.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The login screen opened from MainActivity: its checks of the form and its calls on the API stand-in. */
public class LoginTest extends AppTest {
    /**
     * Set afresh by openLogin before every test; every helper below reads its views through it.
     */
    private MainActivity activity;

    @Before
    public void openLogin() {
        activity = launchHome();
        activity.showLogin("LoginTest");
        // The sign-up email field is waited for as the sign that the screen is laid out; after
        // that, both tabs' fields can be found by id.
        assertTrue(waitForView(activity, R.id.sign_up_edit_text_email));
    }

    @Test
    public void emptyEmailIsRefusedOnBothTabsWithoutARequest() {
        // Sign-in reports an empty email as an empty username, while sign-up below reports the
        // same input as an invalid email.
        submit(R.id.sign_in_edit_text_email, "", R.id.sign_in_edit_text_password, "secret", R.id.sign_in_cta);
        assertEquals(activity.getString(R.string.screen_login_error_empty_username), error(R.id.sign_in_layout_email));
        submit(R.id.sign_up_edit_text_email, "", R.id.sign_up_edit_text_password, "secret", R.id.sign_up_cta);
        assertEquals(activity.getString(R.string.screen_login_error_invalid_email), error(R.id.sign_up_layout_email));
        // Only the email is flagged: the password was filled in, so its layout carries no error.
        assertNull(error(R.id.sing_up_layout_password));
        // The result is ignored; the wait only gives any request the form might have sent time to
        // land before the check that the screen is still there.
        waitFor(() -> false);
        assertTrue(loginShown());
    }

    @Test
    public void signUpCreatesTheAccountAndClosesTheScreen() {
        // A new address on each run, so sign-up cannot collide with an account left from an
        // earlier run.
        String email = "up" + System.nanoTime() + "@example.com";
        submit(R.id.sign_up_edit_text_email, email, R.id.sign_up_edit_text_password, "secret", R.id.sign_up_cta);
        assertTrue(waitFor(() -> !loginShown()));
        assertEquals(email, HssApp.from(activity).getAppComponent().getUserAccountRepository().getLastLogin());
    }

    @Test
    public void signInWithTheRightPasswordClosesTheScreen() {
        String email = account();
        submit(R.id.sign_in_edit_text_email, email, R.id.sign_in_edit_text_password, "secret", R.id.sign_in_cta);
        assertTrue(waitFor(() -> !loginShown()));
        assertEquals(email, HssApp.from(activity).getAppComponent().getUserAccountRepository().getLastLogin());
    }

    @Test
    public void wrongPasswordShowsTheServersRefusalOnThePasswordField() {
        String email = account();
        submit(R.id.sign_in_edit_text_email, email, R.id.sign_in_edit_text_password, "wrong", R.id.sign_in_cta);
        assertTrue(waitFor(() -> error(R.id.sing_in_layout_password) != null));
        assertEquals("Wrong email or password", error(R.id.sing_in_layout_password));
        assertTrue(loginShown());
    }

    /** An account made on the stand-in through the app's own API client; answers its email. */
    private String account() {
        String email = "in" + System.nanoTime() + "@example.com";
        // blockingGet waits for the API's answer, so the account exists before the sign-in form is
        // submitted.
        HssApp.from(activity).getAppComponent().getEliteApi().signUp(email, "secret").blockingGet();
        return email;
    }

    private boolean loginShown() {
        // A non-null lookup means the screen was not closed; the success tests wait for this to
        // turn false.
        return activity.getSupportFragmentManager().findFragmentByTag("LoginFragment") != null;
    }

    private String error(int layoutId) {
        CharSequence error = ((TextInputLayout) activity.findViewById(layoutId)).getError();
        // Null when the layout shows no error, which the empty-email test relies on for the
        // password field.
        return error == null ? null : error.toString();
    }

    private void submit(int emailId, String email, int passwordId, String password, int button) {
        ((EditText) activity.findViewById(emailId)).setText(email);
        ((EditText) activity.findViewById(passwordId)).setText(password);
        // Both fields are set before the click so the button acts on these values; idle then runs
        // the work the click posted.
        activity.findViewById(button).performClick();
        idle();
    }
}
