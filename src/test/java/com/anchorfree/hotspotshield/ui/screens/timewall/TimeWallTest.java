/*
 * Puts a walled device into the used-up state, presses Connect and checks the time-wall screen
 * that replaces home. The tests cover its wait text, its video button, the upgrade path, and
 * lifting the wall by watching a rewarded video. A separate test starts the notifications service
 * and fires the time-wall notification's intents. Each test first calls walled, which records that
 * the free time is used up and keeps the TimeWallController the tests read. NoFill decides whether
 * the rewarded ad loads, and it is reset after every test.
 */
package com.anchorfree.hotspotshield.ui.screens.timewall;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.testsupport.AppTest;
import com.anchorfree.hotspotshield.ui.activity.MainActivity;
import com.anchorfree.hotspotshield.ui.screens.connection.ConnectionTest;
import com.anchorfree.hotspotshield.ui.screens.timewall.view.TimeWallFragment;
import com.anchorfree.hotspotshield.ui.screens.purchase.view.PurchaseActivity;
import com.anchorfree.hotspotshield.vpn.VpnControllerTest;
import com.anchorfree.hotspotshield.vpn.notifications.VpnNotificationsForegroundService;
import com.anchorfree.hotspotshield.vpn.timewall.TimeWallController;
import com.google.android.gms.ads.NoFill;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import hssb.android.free.app.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The time wall screen, as Connect opens it for a free user on a walled device whose free time is used up. */
@Config(application = VpnControllerTest.WalledDeviceApp.class)
public class TimeWallTest extends AppTest {

    /**
     * Set by walled, so it can be read only after that call, as the video test does when polling
     * the cool-down.
     */
    private TimeWallController timeWall;

    /** The backend's ads config names the rewarded-video placement (31). */
    @BeforeClass
    public static void serveAdsConfig() {
        backend().setAdsConfig("{\"list\":[{\"ev\":31,\"placement_id\":\"reward\"}]}");
    }

    @AfterClass
    public static void dropAdsConfig() {
        // An empty config is served again after the class, so later test classes see no placement.
        backend().setAdsConfig("");
    }

    @After
    public void noFill() {
        // Reset after each test so that a fill turned on by the video test does not carry over.
        NoFill.setFill(false);
    }

    @Test
    public void showsTheCoolDownAndUpgradeOpensThePurchaseScreen() {
        MainActivity activity = openWalledScreen();
        // The ad stand-in has no fill: no video button, the text without it, ten minutes (rounded up) to wait.
        String expected = activity.getString(R.string.time_wall_text_no_ad,
                activity.getResources().getQuantityString(R.plurals.minutes_plurals, 10, "10"));
        // Waited for, since the wall screen appears only after the work that Connect starts has
        // run.
        assertTrue(waitFor(() -> activity.findViewById(R.id.time_wall_text) != null
                && expected.equals(((TextView) activity.findViewById(R.id.time_wall_text)).getText().toString())));

        // A minute update that lands while the button fades out keeps the wording without the video.
        TimeWallFragment fragment = (TimeWallFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.main_activity_container);
        // The button is shown and given a second of looper time before the hide starts.
        fragment.showWatchVideoButton();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        fragment.hideWatchVideoButton();
        // Nothing draws under the test, so the pre-draw listeners are run by hand before the
        // update below.
        activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
        // Called with 9, one below the screen's first 10, so the text is expected to switch to 9
        // minutes.
        fragment.emitLifecycle(9);
        // A second of looper time lets the hide finish before the button's visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(shown(activity.findViewById(R.id.time_wall_cta_watch_video)));
        assertEquals(activity.getString(R.string.time_wall_text_no_ad,
                activity.getResources().getQuantityString(R.plurals.minutes_plurals, 9, "9")),
                ((TextView) activity.findViewById(R.id.time_wall_text)).getText().toString());

        activity.findViewById(R.id.time_wall_cta_upgrade).performClick();
        idle();
        // The click must have started PurchaseActivity; its component class is compared by name.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aRewardedVideoWatchedToItsEndLiftsTheWall() {
        // Turned on before the screen opens, so the rewarded ad loads and its button is offered.
        NoFill.setFill(true);
        MainActivity activity = openWalledScreen();
        // The screen loads the video and offers it once loaded.
        assertTrue(waitFor(() -> shown(activity.findViewById(R.id.time_wall_cta_watch_video))));
        activity.findViewById(R.id.time_wall_cta_watch_video).performClick();
        // The user watches the video to its end and closes it.
        assertTrue(waitFor(() -> {
            // Called on every poll, since the ad may not be showing yet on the first ones; the
            // wait ends only when the cool-down reads 0.
            NoFill.closeShown();
            return timeWall.getCoolDown().blockingFirst() == 0;
        }));
        // Once the wall is lifted, the container holds some other fragment; which one is not
        // checked.
        assertTrue(waitFor(() -> !(activity.getSupportFragmentManager()
                .findFragmentById(R.id.main_activity_container) instanceof TimeWallFragment)));
    }

    /** The time-wall notification's body and its upgrade action open the wall and the purchase screen. */
    @Test
    public void theNotificationsActionsOpenTheirScreens() throws Exception {
        // walled runs before launch, so the app starts already in the used-up state.
        walled();
        launchHome();
        // startCommand makes the service post its foreground notification. The wait below polls
        // until the title is the time-wall one, as an earlier notification may carry another
        // title.
        ServiceController<VpnNotificationsForegroundService> service =
                Robolectric.buildService(VpnNotificationsForegroundService.class).create().startCommand(0, 1);
        Application app = RuntimeEnvironment.getApplication();
        String title = app.getString(R.string.time_wall_limit_notif_title);
        assertTrue(waitFor(() -> title.equals(shadowOf(service.get()).getLastForegroundNotification()
                .extras.getString(Notification.EXTRA_TITLE))));
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        // These PendingIntents start their activities through the application, so the started
        // intents are read from the application's shadow and not from an activity's.
        notification.contentIntent.send();
        idle();
        assertEquals("hssb.android.free.app.SHOW_TIME_WALL", shadowOf(app).getNextStartedActivity().getAction());
        notification.actions[0].actionIntent.send(); // upgrade
        idle();
        assertEquals(PurchaseActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Home once the free time is used up, after the user, permissions given, has pressed Connect. */
    private MainActivity openWalledScreen() {
        walled();
        // Permissions are granted first so that Connect goes ahead without asking for them.
        ConnectionTest.grantPermissions();
        MainActivity activity = launchHome();
        // The click returns at once; callers wait for the wall screen themselves.
        activity.findViewById(R.id.btn_connect).performClick();
        return activity;
    }

    /** The free time is used up and its cool-down runs. */
    private void walled() {
        VpnControllerTest.recordFreeTimeUsedUp();
        timeWall = HssApp.from(RuntimeEnvironment.getApplication()).getAppComponent().getTimeWallComponent();
        // The wait ends once the cool-down is over 9 minutes, so the screen's rounded-up wait
        // starts at 10, as the first test expects.
        assertTrue(waitFor(() -> timeWall.getCoolDown().blockingFirst() > TimeUnit.MINUTES.toMillis(9)));
    }
}
