/*
 * Tests home for a free user. Each drawer entry opens its screen, the upgrade entry and the banner
 * start PurchaseActivity, and the Quit dialog's buttons either keep both the VPN and the activity
 * or stop both. Drawer entries are found by ids equal to their title string resources. The drawer
 * loop closes each screen by tag before the next click, so home is in front again each time.
 */
package com.anchorfree.hotspotshield.ui.screens.home;

import android.app.Dialog;
import android.view.View;

import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.testsupport.AppTest;
import com.anchorfree.hotspotshield.ui.activity.MainActivity;
import com.anchorfree.hotspotshield.ui.screens.connection.ConnectionTest;
import com.anchorfree.hotspotshield.ui.screens.purchase.view.PurchaseActivity;
import com.anchorfree.hotspotshield.vpn.VpnController;
import com.anchorfree.kraken.vpn.VpnState;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import hssb.android.free.app.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home for a free user: its drawer (with Quit) and the upgrade banner. */
public class HomeScreenTest extends AppTest {

    @Test
    public void drawerEntriesOpenTheirScreens() {
        MainActivity activity = launchHome();
        List<String> started = startedFragments(activity);
        // entries and tags are parallel arrays: index i pairs a drawer entry with the tag it
        // should start; for example, menu_quit pairs with Quit_Dialog.
        int[][] entries = {{R.string.menu_about}, {R.string.menu_settings}, {R.string.menu_help},
                {R.string.menu_invite}, {R.string.menu_quit}};
        String[] tags = {"AboutFragment", "GeneralSettingsFragment", "HelpSectionsFragment",
                "InviteFriendFragment", "Quit_Dialog"};
        for (int i = 0; i < tags.length; i++) {
            View entry = activity.findViewById(entries[i][0]);
            entry.performClick();
            String tag = tags[i];
            // The message lists every tag started so far, showing what opened instead.
            assertTrue(tag + " " + started, waitFor(() -> started.contains(tag)));
            // Closing by tag returns to home so the next drawer entry can be clicked.
            activity.closeScreen(tag);
            idle();
        }
        // With no exclusive offer the upgrade entry opens the purchase screen.
        activity.findViewById(R.string.menu_upgrade).performClick();
        idle();
        assertEquals(PurchaseActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Drawer, Quit: Cancel leaves the VPN on and the app open; Quit turns the VPN off and closes the app. */
    @Test
    public void quitTurnsTheVpnOffAndClosesTheApp() {
        // The test starts connected so both buttons act on a live VPN.
        MainActivity activity = ConnectionTest.connectFromHome();
        VpnController vpn = HssApp.from(activity).getAppComponent().getVpnController();
        quitDialog(activity).findViewById(R.id.dialog_cta_negative).performClick();
        idle();
        assertEquals(VpnState.CONNECTED, vpn.getState().blockingGet());
        assertFalse(activity.isFinishing());

        quitDialog(activity).findViewById(R.id.dialog_cta_positive).performClick();
        // Finishing and IDLE are polled together because they may not happen at the same moment.
        assertTrue(waitFor(() -> activity.isFinishing() && vpn.getState().blockingGet() == VpnState.IDLE));
    }

    private static Dialog quitDialog(MainActivity activity) {
        activity.findViewById(R.string.menu_quit).performClick();
        // After Cancel the latest dialog is the dismissed one, so isShowing makes the wait hold
        // until the newly opened dialog is up.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void upgradeBannerOpensThePurchaseScreen() {
        MainActivity activity = launchHome();
        // The banner is polled because it need not be shown right at launch.
        assertTrue(waitFor(() -> shown(activity.findViewById(R.id.upgrade_to_elite_banner))));
        activity.findViewById(R.id.upgrade_to_elite_banner).performClick();
        idle();
        assertEquals(PurchaseActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
