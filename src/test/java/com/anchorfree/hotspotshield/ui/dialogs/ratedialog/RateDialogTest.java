package com.anchorfree.hotspotshield.ui.dialogs.ratedialog;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.anchorfree.hotspotshield.testsupport.AppTest;
import com.anchorfree.hotspotshield.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import hssb.android.free.app.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RateDialogTest extends AppTest {

    @Test
    public void fiveStarsLeadToTheStore() {
        MainActivity activity = launchHome();
        Dialog dialog = rate(activity, 5);
        assertEquals(activity.getString(R.string.rate_dialog_ask_for_review_title), text(dialog, R.id.dialog_title));
        dialog.findViewById(R.id.dialog_cta_positive).performClick();
        idle();

        Intent store = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertTrue(store.getDataString(), store.getDataString().contains("hssb.android.free.app"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void twoStarsAskForFeedbackAndNotTheStore() {
        MainActivity activity = launchHome();
        Dialog dialog = rate(activity, 2);
        View submit = dialog.findViewById(R.id.dialog_cta_positive);
        assertFalse(submit.isEnabled());
        // The location source reports US here: the free-text form.
        ((TextView) dialog.findViewById(R.id.issue_edit_text)).setText("Too slow");
        assertTrue(submit.isEnabled());
        submit.performClick();
        idle();

        assertEquals(activity.getString(R.string.rate_dialog_thank_your_bad_review_title), text(dialog, R.id.dialog_title));
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
    }

    /** The stars come from the home screen's rating banner, as ConnectionLayout hands them on. */
    private static Dialog rate(MainActivity activity, int stars) {
        activity.showRateDialog("ConnectionFragment", stars);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title) != null));
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

}
