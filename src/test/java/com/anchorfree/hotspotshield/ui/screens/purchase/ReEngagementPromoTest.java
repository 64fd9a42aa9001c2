/*
 * Puts the device in variant "a" of the "ex-premium-offer" experiment for the whole class. The
 * test then opens MainActivity with the re-engagement action and a notification source, and checks
 * the promo's title, countdown and prices. The experiment is cleared after the class, so later
 * test classes get no offer.
 */
package com.anchorfree.hotspotshield.ui.screens.purchase;

import android.content.Intent;
import android.widget.TextView;

import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.testsupport.AppTest;
import com.anchorfree.hotspotshield.ui.activity.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import hssb.android.free.app.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The re-engagement promo, for a device that the config puts in the "ex-premium-offer" experiment. */
public class ReEngagementPromoTest extends AppTest {

    @BeforeClass
    public static void offerVariantA() {
        // Static and run once before any test, so the config the app receives already carries the
        // experiment.
        backend().setExperiment("ex-premium-offer", "a");
    }

    @AfterClass
    public static void noOffer() {
        // A null variant takes the device back out of the experiment.
        backend().setExperiment("ex-premium-offer", null);
    }

    @Test
    public void showsTheDiscountAndTheSevenDayCountdown() {
        HssApp app = HssApp.from(RuntimeEnvironment.getApplication());
        app.getAppComponent().getAppPreferences().putBoolean("show_opt_in", false); // opt-in closed before
        // The experiments arrive with the config.
        assertTrue(waitFor(() -> app.getAppComponent().getSubscriptionPlanRepository().getExclusivePremiumOffer() != null));

        MainActivity activity = launch(new Intent("hssb.android.free.app.RE_ENGAGEMENT_SCREEN")
                .setClass(app, MainActivity.class).putExtra("SOURCE", "notification")).get();
        // Days read "06" once the promo is up. A seven-day window that has just begun has a little
        // under 168 hours left, which is 6 full days and 23 full hours; the hours check below
        // matches this.
        assertTrue(waitFor(() -> activity.findViewById(R.id.days_text_view) != null
                && "06".equals(text(activity, R.id.days_text_view))));
        // Variant "a" is the 30 % plan; the window of seven days has just begun.
        assertEquals("30% off Premium", text(activity, R.id.title_text_view));
        assertEquals("23", text(activity, R.id.hours_text_view));
        assertTrue(shown(activity.findViewById(R.id.opt_in_1_cta)));
        // The promo's price beside the one-year Play plan's.
        assertTrue(waitFor(() -> !text(activity, R.id.regular_price_label).isEmpty()));
        assertFalse(text(activity, R.id.current_price_label).isEmpty());
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
