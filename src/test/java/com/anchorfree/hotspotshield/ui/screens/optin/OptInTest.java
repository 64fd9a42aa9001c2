/*
 * Launches MainActivity with no intent as a free user and waits for the first opt-in page. It
 * closes that page and checks the close flag in the app preferences. It then closes the second
 * page found underneath and checks that page's own flag.
 */
package com.anchorfree.hotspotshield.ui.screens.optin;

import androidx.fragment.app.Fragment;

import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.testsupport.AppTest;
import com.anchorfree.hotspotshield.ui.activity.MainActivity;

import org.junit.Test;

import hssb.android.free.app.R;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The opt-in pages that MainActivity puts over the home screen for a free user. */
public class OptInTest extends AppTest {

    @Test
    public void freeUserGetsTheOptInPageAndCloseTakesItAwayForGood() {
        MainActivity activity = launch(null).get();
        // The page comes with the status answer, or at the latest when the 6 s status timeout fires.
        java.util.function.BooleanSupplier shown = () -> activity.findViewById(R.id.opt_in_1_close_btn) != null
                && activity.findViewById(R.id.opt_in_1_close_btn).isShown();
        // The second wait runs only when the first one times out, which lengthens the window so
        // the status timeout can still fire inside it.
        assertTrue(waitFor(shown) || waitFor(shown));
        // Taken before the click so that isAdded can be checked on this same instance once it is
        // removed.
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("OptIn1Fragment");
        activity.findViewById(R.id.opt_in_1_close_btn).performClick();
        idle();
        assertFalse(page.isAdded());
        assertTrue(HssApp.from(activity).getAppComponent().getAppPreferences().getBoolean("opt_in_1_was_close", false));
        // Under it the second page, whose close takes it away for good too.
        assertTrue(waitFor(() -> shown(activity.findViewById(R.id.close_button))));
        activity.findViewById(R.id.close_button).performClick();
        idle();
        assertTrue(HssApp.from(activity).getAppComponent().getAppPreferences().getBoolean("opt_in_2_was_close", false));
    }
}
