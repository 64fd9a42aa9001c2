/*
 * Runs the server location list as an elite user. The backend is switched to paid before this
 * class's tests and back afterwards, and each test first waits until the cached user status
 * reports elite. The list is opened and its rows found through CountrySelectorTest's helpers. A
 * pick is expected to apply directly, with no upgrade dialog, and the home label follows it.
 */
package com.anchorfree.hotspotshield.ui.screens.countryselector;

import android.widget.TextView;

import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.testsupport.AppTest;
import com.anchorfree.hotspotshield.ui.activity.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import hssb.android.free.app.R;

import static com.anchorfree.hotspotshield.ui.screens.countryselector.CountrySelectorTest.openCountryList;
import static com.anchorfree.hotspotshield.ui.screens.countryselector.CountrySelectorTest.row;
import static com.anchorfree.hotspotshield.ui.screens.countryselector.CountrySelectorTest.selectedCountry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The server location list for a premium user: the ELITE package comes from the backend stand-in,
 * set by this class's own call before the app starts.
 */
public class CountrySelectorPremiumTest extends AppTest {
    @BeforeClass
    public static void paidUser() {
        // BeforeClass runs before any activity launches, so the app's first status fetch already
        // sees a paid user.
        backend().setPaid(true);
    }

    @AfterClass
    public static void freeAgain() {
        // This resets the shared backend() so later test classes start with a free user again.
        backend().setPaid(false);
    }

    private static MainActivity launchPremiumHome() {
        MainActivity activity = launchHome();
        // The cached status can still be null right after launch, so it is null-checked before
        // isElite.
        assertTrue(waitFor(() -> HssApp.from(activity).getAppComponent().getUserAccountRepository()
                .getCachedUserStatus() != null && HssApp.from(activity).getAppComponent()
                .getUserAccountRepository().getCachedUserStatus().isElite()));
        return activity;
    }

    @Test
    public void premiumUserPicksACountry() {
        MainActivity activity = launchPremiumHome();
        row(openCountryList(activity), "Germany").performClick();
        assertTrue(waitFor(() -> activity.findViewById(R.id.countries_list) == null));
        assertEquals("DE", selectedCountry(activity));
        TextView label = activity.findViewById(R.id.server_location_label);
        assertTrue(waitFor(() -> "Germany".contentEquals(label.getText())));
    }

    @Test
    public void premiumUserGoesBackToTheOptimalLocation() {
        MainActivity activity = launchPremiumHome();
        // JP is selected first so the switch back to "optimal" can be seen; a free default already
        // reads "optimal".
        HssApp.from(activity).getAppComponent().getVpnController().setSelectedCountry("JP");
        String optimal = activity.getString(R.string.screen_vl_optimal_server_location);
        row(openCountryList(activity), optimal).performClick();
        assertTrue(waitFor(() -> activity.findViewById(R.id.countries_list) == null));
        assertEquals("optimal", selectedCountry(activity));
        TextView label = activity.findViewById(R.id.server_location_label);
        String defaultLocation = activity.getString(R.string.screen_server_location_default_location);
        // The optimal choice shows the default location string on home, not the optimal row's
        // title.
        assertTrue(waitFor(() -> defaultLocation.contentEquals(label.getText())));
    }
}
