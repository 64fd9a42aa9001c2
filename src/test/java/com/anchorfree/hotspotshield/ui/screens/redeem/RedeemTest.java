/*
 * Opens the redeem screen from home and submits a licence key. It checks that the field shows the
 * server's refusal text and that RedeemFragment stays added.
 */
package com.anchorfree.hotspotshield.ui.screens.redeem;

import android.widget.EditText;

import com.anchorfree.hotspotshield.testsupport.AppTest;
import com.anchorfree.hotspotshield.ui.activity.MainActivity;

import org.junit.Test;

import hssb.android.free.app.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The redeem screen opened from MainActivity: the licence server always refuses a code. */
public class RedeemTest extends AppTest {

    @Test
    public void refusedCodeShowsTheRefusalAndTheScreenStays() {
        MainActivity activity = launchHome();
        activity.openRedeem("RedeemTest");
        idle();
        EditText field = activity.findViewById(R.id.redeem_edit_text_license_key);
        field.setText("ABCD-EFGH-1234");
        activity.findViewById(R.id.redeem_cta).performClick();
        // idle runs the work the click posted; the wait below covers a reply that arrives later.
        idle();
        assertTrue(waitFor(() -> field.getError() != null));
        assertEquals("This code is not valid", field.getError().toString());
        // The fragment is still found by its tag, so a refused code leaves the screen open.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("RedeemFragment") != null);
    }
}
