package com.anchorfree.hotspotshield.ui.screens.login;

import android.widget.EditText;

import com.anchorfree.hotspotshield.testsupport.AppTest;
import com.anchorfree.hotspotshield.ui.activity.MainActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;

import hssb.android.free.app.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The login screen opened from MainActivity: its local checks of the form. */
public class LoginTest extends AppTest {
    private MainActivity activity;

    @Before
    public void openLogin() {
        activity = launch(null).get();
        activity.showLogin("LoginTest");
        idle();
    }

    @Test
    public void emptyEmailIsRefusedOnBothTabsWithoutARequest() {
        submit(R.id.sign_in_edit_text_email, "", R.id.sign_in_edit_text_password, "secret", R.id.sign_in_cta);
        assertEquals(activity.getString(R.string.screen_login_error_empty_username),
                ((TextInputLayout) activity.findViewById(R.id.sign_in_layout_email)).getError().toString());
        submit(R.id.sign_up_edit_text_email, "", R.id.sign_up_edit_text_password, "secret", R.id.sign_up_cta);
        assertEquals(activity.getString(R.string.screen_login_error_invalid_email),
                ((TextInputLayout) activity.findViewById(R.id.sign_up_layout_email)).getError().toString());
        assertNull(((TextInputLayout) activity.findViewById(R.id.sing_up_layout_password)).getError());
        waitFor(() -> false);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("LoginFragment") != null);
    }

    private void submit(int emailId, String email, int passwordId, String password, int button) {
        ((EditText) activity.findViewById(emailId)).setText(email);
        ((EditText) activity.findViewById(passwordId)).setText(password);
        activity.findViewById(button).performClick();
        idle();
    }
}
