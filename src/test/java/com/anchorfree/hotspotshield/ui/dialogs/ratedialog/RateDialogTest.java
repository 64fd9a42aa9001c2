/*
 * Sets the rate-us banner's connection count to five before each test, so home shows the rating
 * banner. rate taps the star at a given position and returns the dialog that opens. Five stars
 * lead to a review request whose positive button opens the store and closes the dialog. Two stars
 * lead to a feedback form whose submit button stays off until text is entered, and sending it
 * shows a thank-you title without starting any activity.
 */
package com.anchorfree.hotspotshield.ui.dialogs.ratedialog;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.testsupport.AppTest;
import com.anchorfree.hotspotshield.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import hssb.android.free.app.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RateDialogTest extends AppTest {

    /** Five connections in a row, as AppPreferences.recordSuccessfulConnection counts them: the banner's turn. */
    @Before
    public void fiveConnections() {
        // The count is set directly instead of making five real connections.
        HssApp.from(RuntimeEnvironment.getApplication()).getAppComponent().getAppPreferences()
                .setRateUsBannerConnectionNumber(5);
    }

    @Test
    public void fiveStarsLeadToTheStore() {
        MainActivity activity = launchHome();
        Dialog dialog = rate(activity, 5);
        assertEquals(activity.getString(R.string.rate_dialog_ask_for_review_title), text(dialog, R.id.dialog_title));
        dialog.findViewById(R.id.dialog_cta_positive).performClick();
        idle();

        Intent store = shadowOf(activity.getApplication()).getNextStartedActivity();
        // The store intent's data must name this package.
        assertTrue(store.getDataString(), store.getDataString().contains("hssb.android.free.app"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void twoStarsAskForFeedbackAndNotTheStore() {
        MainActivity activity = launchHome();
        Dialog dialog = rate(activity, 2);
        View submit = dialog.findViewById(R.id.dialog_cta_positive);
        // Submit stays disabled until some feedback text is entered.
        assertFalse(submit.isEnabled());
        // The location source reports US here: the free-text form.
        ((TextView) dialog.findViewById(R.id.issue_edit_text)).setText("Too slow");
        assertTrue(submit.isEnabled());
        submit.performClick();
        idle();

        assertEquals(activity.getString(R.string.rate_dialog_thank_your_bad_review_title), text(dialog, R.id.dialog_title));
        // For a low rating, only the title changes on the same dialog; no activity is started.
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
    }

    /** A tap on a star of the home screen's rating banner opens the dialog with that rating. */
    private static Dialog rate(MainActivity activity, int stars) {
        ViewGroup bar = activity.findViewById(R.id.rating_bar);
        assertTrue(waitFor(() -> shown(bar)));
        // The star index is stars - 1: two stars tap child 1. The check for ImageView makes sure a
        // star is tapped, since the bar also holds a text tick.
        assertTrue(bar.getChildAt(stars - 1) instanceof ImageView); // a star, not the "$" text tick
        bar.getChildAt(stars - 1).performClick();
        // Waits for a dialog that has a title view, not just any latest dialog.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title) != null));
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

}
