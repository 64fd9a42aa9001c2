/*
 * Launches MainActivity from the launcher intent and checks that HomeScreenFragment sits under its
 * tag. It also checks that, on a free user's first start, the first opt-in page appears, detected
 * by its close button becoming shown.
 */
package com.anchorfree.hotspotshield.ui.activity;

import androidx.fragment.app.Fragment;

import com.anchorfree.hotspotshield.testsupport.AppTest;
import com.anchorfree.hotspotshield.ui.screens.home.view.HomeScreenFragment;

import org.junit.Test;

import hssb.android.free.app.R;

import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTest {

    /**
     * The launcher intent starts MainActivity with home at the bottom of its screens; on a free user's
     * first start the first opt-in page comes over it once the status has arrived.
     */
    @Test
    public void startsFromTheLauncherIntentAndShowsHome() {
        MainActivity activity = launch(null).get();
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("HomeScreenFragment");
        assertTrue(home instanceof HomeScreenFragment);
        // The opt-in page only comes once the status arrives, so the test polls for it instead of
        // checking right away.
        assertTrue(waitFor(() -> shown(activity.findViewById(R.id.opt_in_1_close_btn))));
    }
}
