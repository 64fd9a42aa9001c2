/*
 * Signs up a new user through the login screen, then opens the account screen and checks that it
 * shows that email as a free account with no devices. It then checks that the username button
 * signs the user out. The account screen is opened only after the login fragment is gone, so the
 * sign-up has finished and the account repository already holds the new user.
 */
package com.anchorfree.hotspotshield.ui.screens.account;

import android.widget.EditText;
import android.widget.TextView;

import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.testsupport.AppTest;
import com.anchorfree.hotspotshield.ui.activity.MainActivity;

import org.junit.Test;

import hssb.android.free.app.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The account screen opened from MainActivity for a user signed up on the API stand-in. */
public class AccountTest extends AppTest {

    @Test
    public void showsTheSignedInFreeAccountAndSignOutEndsTheSession() {
        MainActivity activity = launchHome();
        // System.nanoTime makes each run's email unique, so the sign-up never collides with an
        // account left on the backend by an earlier test.
        String email = "account" + System.nanoTime() + "@example.com";
        activity.showLogin("AccountTest");
        assertTrue(waitForView(activity, R.id.sign_up_edit_text_email));
        ((EditText) activity.findViewById(R.id.sign_up_edit_text_email)).setText(email);
        ((EditText) activity.findViewById(R.id.sign_up_edit_text_password)).setText("secret");
        activity.findViewById(R.id.sign_up_cta).performClick();
        // The login fragment's removal is the sign that sign-up finished; opening the account
        // screen earlier could show the anonymous state instead.
        assertTrue(waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("LoginFragment") == null));

        activity.showAccount("AccountTest");
        idle();
        assertTrue(waitFor(() -> email.equals(text(activity, R.id.account_text_username))));
        assertEquals(activity.getString(R.string.screen_account_text_type_free), text(activity, R.id.account_text_type));
        // The devices text is formatted with 0 and 0, so a new free account is expected to report
        // zero devices out of zero.
        assertEquals(activity.getString(R.string.screen_account_text_devices, 0, 0), text(activity, R.id.account_text_devices));
        assertEquals(activity.getString(R.string.screen_account_text_valid), text(activity, R.id.account_text_valid));
        assertTrue(activity.findViewById(R.id.account_cta_type).isShown());
        assertEquals(activity.getString(R.string.screen_account_cta_sign_out), text(activity, R.id.account_cta_username));

        activity.findViewById(R.id.account_cta_username).performClick();
        assertTrue(waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("AccountFragment") == null));
        // Sign-out is checked in the app's own cached status, not only by the screen closing.
        assertTrue(HssApp.from(activity).getAppComponent().getUserAccountRepository().getCachedUserStatus().isAnonymous());
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
