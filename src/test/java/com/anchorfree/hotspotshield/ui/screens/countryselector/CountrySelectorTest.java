/*
 * A free user's tap on a country in the server location list is refused with an upgrade dialog.
 * The selection stays "optimal", the list stays open, and the dialog's positive button starts
 * PurchaseActivity. The package-private helpers open the list, find a row by its title and read
 * the controller's selected country; CountrySelectorPremiumTest reuses them.
 */
package com.anchorfree.hotspotshield.ui.screens.countryselector;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.testsupport.AppTest;
import com.anchorfree.hotspotshield.ui.activity.MainActivity;
import com.anchorfree.hotspotshield.ui.screens.purchase.view.PurchaseActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import hssb.android.free.app.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The server location list for a free user: the countries come from the backend's config. */
public class CountrySelectorTest extends AppTest {

    @Test
    public void freeUserPickingACountryGetsTheUpgradeDialogWhoseUpgradeOpensThePurchaseScreen() {
        MainActivity activity = launchHome();
        // The started list is taken before the click so the dialog's tag can be found in it; its
        // contents are also the assert's message on failure.
        List<String> started = startedFragments(activity);
        row(openCountryList(activity), "Germany").performClick();
        assertTrue(started.toString(), waitFor(() -> started.contains("Server_Location_Upgrade_Dialog")));
        assertEquals("optimal", selectedCountry(activity));
        // The list stays shown because the pick was refused.
        assertTrue(shown(activity.findViewById(R.id.countries_list)));

        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cta_positive).performClick();
        idle();
        assertEquals(PurchaseActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the list from home's server location label, once it shows its rows. */
    static View openCountryList(MainActivity activity) {
        activity.findViewById(R.id.server_location_label).performClick();
        // Waiting for a known row such as Germany shows the list has its countries from the
        // config, not just an empty view.
        assertTrue(waitFor(() -> row(activity, "Germany") != null));
        return activity.findViewById(R.id.countries_list);
    }

    /** The list row (country or mode) that shows the given title, if it is on screen. */
    static View row(View list, String title) {
        // findViewById also matches the view itself, so this works whether the caller passes the
        // list itself or a parent of it.
        ViewGroup rows = list.findViewById(R.id.countries_list);
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            TextView text = rows.getChildAt(i).findViewById(R.id.title);
            // contentEquals compares the whole title with the row's CharSequence of any type; rows
            // without a title view are skipped.
            if (text != null && title.contentEquals(text.getText())) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    static View row(MainActivity activity, String title) {
        View list = activity.findViewById(R.id.countries_list);
        // This returns null while the list is not open, so callers can poll it in waitFor.
        return list == null ? null : row(list, title);
    }

    static String selectedCountry(MainActivity activity) {
        return HssApp.from(activity).getAppComponent().getVpnController().getSelectedCountry();
    }
}
