/*
 * Makes the backend config require an update, so tapping Connect shows the update dialog instead
 * of connecting. The positive button must open this package's Play Store page, and the negative
 * one must open the configured link with ACTION_VIEW. updateDialog taps Connect and waits for a
 * new dialog to show, so it runs once for each button.
 */
package com.anchorfree.hotspotshield.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.anchorfree.hotspotshield.testsupport.AppTest;
import com.anchorfree.hotspotshield.ui.screens.connection.ConnectionTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import hssb.android.free.app.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An update that the backend's config requires: Connect is refused with the update dialog, whose buttons lead to the update. */
public class UpdateDialogTest extends AppTest {

    @Test
    public void connectWithAnUpdateRequiredOffersTheStoreAndTheLink() {
        // The link given here is the one the negative button must open.
        backend().setUpdate(0, 70000, "https://localhost/update.apk");
        PackageInfo playStore = new PackageInfo();
        playStore.packageName = "com.android.vending";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playStore);
        ConnectionTest.grantPermissions();
        MainActivity activity = launchHome();

        updateDialog(activity).findViewById(R.id.dialog_cta_positive).performClick();
        idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        // The store intent's data is play_url followed by the package name.
        assertEquals(activity.getString(R.string.play_url) + activity.getPackageName(), store.getDataString());

        updateDialog(activity).findViewById(R.id.dialog_cta_negative).performClick();
        idle();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://localhost/update.apk", link.getDataString());
    }

    /** Connect, refused: the update dialog, as it shows. */
    private static Dialog updateDialog(MainActivity activity) {
        // Keeping the previous latest dialog means a dialog left over from the first tap is not
        // taken for the new one.
        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.btn_connect).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()));
        return ShadowDialog.getLatestDialog();
    }
}
