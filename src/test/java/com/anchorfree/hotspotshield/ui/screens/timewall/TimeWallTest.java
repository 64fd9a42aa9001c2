package com.anchorfree.hotspotshield.ui.screens.timewall;

import android.content.Intent;
import android.widget.TextView;

import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.testsupport.AppTest;
import com.anchorfree.hotspotshield.ui.activity.MainActivity;
import com.anchorfree.hotspotshield.ui.screens.timewall.view.TimeWallFragment;
import com.anchorfree.hotspotshield.ui.screens.purchase.view.PurchaseActivity;
import com.anchorfree.hotspotshield.vpn.VpnControllerTest;
import com.anchorfree.hotspotshield.vpn.timewall.TimeWallController;
import com.google.android.gms.ads.NoFill;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import hssb.android.free.app.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The time wall screen, as the time-wall notification's intent opens it on a walled device. */
@Config(application = VpnControllerTest.WalledDeviceApp.class)
public class TimeWallTest extends AppTest {

    private TimeWallController timeWall;

    /** The backend's ads config names the rewarded-video placement (31). */
    @BeforeClass
    public static void serveAdsConfig() {
        backend().setAdsConfig("{\"list\":[{\"ev\":31,\"placement_id\":\"reward\"}]}");
    }

    @AfterClass
    public static void dropAdsConfig() {
        backend().setAdsConfig("");
    }

    @After
    public void noFill() {
        NoFill.setFill(false);
    }

    @Test
    public void showsTheCoolDownAndUpgradeOpensThePurchaseScreen() {
        MainActivity activity = openWalledScreen();
        // The ad stand-in has no fill: no video button, the text without it, ten minutes (rounded up) to wait.
        String expected = activity.getString(R.string.time_wall_text_no_ad,
                activity.getResources().getQuantityString(R.plurals.minutes_plurals, 10, "10"));
        assertTrue(waitFor(() -> activity.findViewById(R.id.time_wall_text) != null
                && expected.equals(((TextView) activity.findViewById(R.id.time_wall_text)).getText().toString())));

        activity.findViewById(R.id.time_wall_cta_upgrade).performClick();
        idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aRewardedVideoWatchedToItsEndLiftsTheWall() {
        NoFill.setFill(true);
        MainActivity activity = openWalledScreen();
        // The screen loads the video and offers it once loaded.
        assertTrue(waitFor(() -> shown(activity.findViewById(R.id.time_wall_cta_watch_video))));
        activity.findViewById(R.id.time_wall_cta_watch_video).performClick();
        // The user watches the video to its end and closes it.
        assertTrue(waitFor(() -> {
            NoFill.closeShown();
            return timeWall.getCoolDown().blockingFirst() == 0;
        }));
        assertTrue(waitFor(() -> !(activity.getSupportFragmentManager()
                .findFragmentById(R.id.main_activity_container) instanceof TimeWallFragment)));
    }

    /** MainActivity opened by the time-wall notification's intent once the free time is used up. */
    private MainActivity openWalledScreen() {
        HssApp app = HssApp.from(RuntimeEnvironment.getApplication());
        app.getAppComponent().getAppPreferences().putBoolean("show_opt_in", false); // opt-in closed before
        VpnControllerTest.recordFreeTimeUsedUp();
        timeWall = app.getAppComponent().getTimeWallComponent();
        assertTrue(waitFor(() -> timeWall.getCoolDown().blockingFirst() > TimeUnit.MINUTES.toMillis(9)));
        return launch(new Intent("hssb.android.free.app.SHOW_TIME_WALL")
                .setClass(app, MainActivity.class).putExtra("SOURCE", "notification")).get();
    }
}
