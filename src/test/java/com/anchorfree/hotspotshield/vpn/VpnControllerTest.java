/*
 * Checks VpnController's connect and disconnect, and its time wall, using the app's own component
 * on a device in the walled group. Tests use up the free time by writing VPN sessions straight
 * into the stats provider, then wait for the time wall controller to report the wall before
 * calling connect. done() waits for a Completable to end and last() reads a stream's newest value;
 * VpnControllerPremiumTest shares both.
 */
package com.anchorfree.hotspotshield.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.testsupport.AppTest;
import com.anchorfree.hotspotshield.vpn.exception.IllegalStateVpnControllerException;
import com.anchorfree.hotspotshield.vpn.exception.TimeWallWasReachedException;
import com.anchorfree.hotspotshield.vpn.timewall.TimeWallController;
import com.anchorfree.kraken.vpn.VpnState;

import hssb.android.free.app.R;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVpnService;

/** VpnController and its time wall on the VPN stand-in, from the app's own component. */
@Config(application = VpnControllerTest.WalledDeviceApp.class)
public class VpnControllerTest extends AppTest {
    /**
     * The app on a device whose id puts it in the time-wall experiment's walled group (B); the
     * other group has no time wall at all.
     */
    public static class WalledDeviceApp extends HssApp {
        @Override
        public void onCreate() {
            // The id is written before super.onCreate() so that it is already stored when the app
            // starts; commit() finishes the write first.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("device_id", "RTIMEWALL01").commit();
            super.onCreate();
        }
    }

    private AppComponent app;
    private VpnController vpn;
    private TimeWallController timeWall;

    @Before
    public void setUp() {
        ShadowVpnService.setPrepareResult(null); // the user granted the VPN permission
        app = HssApp.from(RuntimeEnvironment.getApplication()).getAppComponent();
        vpn = app.getVpnController();
        timeWall = app.getTimeWallComponent();
    }

    @Test
    public void connectAndDisconnect() {
        assertTrue(done(vpn.connect("m_ui")).errors().isEmpty());
        assertEquals(VpnState.CONNECTED, last(vpn.getStateStream()));

        // A second connect while connected fails instead of completing.
        done(vpn.connect("m_ui")).assertError(IllegalStateVpnControllerException.class);

        assertTrue(done(vpn.disconnect("m_ui")).errors().isEmpty());
        assertEquals(VpnState.IDLE, last(vpn.getStateStream()));
        // Likewise, a disconnect while already idle fails.
        done(vpn.disconnect("m_ui")).assertError(IllegalStateVpnControllerException.class);
    }

    @Test
    public void timeWallRefusesFreeUserWhoseTimeIsUsedUp() {
        useUpFreeTime();

        done(vpn.connect("m_ui")).assertError(TimeWallWasReachedException.class);
        // The refused connect leaves the state idle.
        assertEquals(VpnState.IDLE, last(vpn.getStateStream()));
    }

    @Test
    public void coolDownRunsAfterTheWallAndRewardedVideoEndsIt() {
        useUpFreeTime();
        // enforceTimeWall (started by the app) records when the wall was reached: ten minutes of cool-down follow
        assertTrue(waitFor(() -> last(timeWall.getCoolDown()) > TimeUnit.MINUTES.toMillis(9)));
        // Together with the wait above, this keeps the cool-down between nine minutes and
        // COOL_DOWN_INTERVAL.
        assertTrue(last(timeWall.getCoolDown()) <= TimeWallController.COOL_DOWN_INTERVAL);

        timeWall.markTimeWallReset(); // what a watched rewarded video does
        // Only after the cool-down reaches 0 and the wall stops being reported is the connect
        // below expected to succeed.
        assertTrue(waitFor(() -> last(timeWall.getCoolDown()) == 0L));
        assertTrue(waitFor(() -> !last(timeWall.isTimeWallReached().toObservable())));
        assertTrue(done(vpn.connect("m_ui")).errors().isEmpty());
    }

    private void useUpFreeTime() {
        recordFreeTimeUsedUp();
        // A connect is only expected to fail once the controller reports the wall, so callers wait
        // for that before connecting.
        assertTrue(waitFor(() -> last(timeWall.isTimeWallReached().toObservable())));
    }

    /** Records 35 minutes of VPN sessions, as VpnNetStatsRecorder does. */
    public static void recordFreeTimeUsedUp() {
        Context context = RuntimeEnvironment.getApplication();
        Uri sessions = new Uri.Builder().scheme("content")
                .authority(context.getString(R.string.vpn_net_stats_provider_authorities))
                .path("vnd.android.cursor.dir.com.anchorfree.hotspotshield.vpn_connection_sessions").build();
        long now = System.currentTimeMillis();
        ContentValues session = new ContentValues();
        session.put("connection_start_time", now - TimeUnit.MINUTES.toMillis(40));
        session.put("connection_stop_time", now - TimeUnit.MINUTES.toMillis(5));
        // Only a session row is written, with no usage samples.
        context.getContentResolver().insert(sessions, session);
    }

    static TestObserver<Void> done(Completable completable) {
        // test() subscribes at once and records the outcome.
        TestObserver<Void> observer = completable.test();
        waitFor(() -> observer.isTerminated());
        // waitFor may time out; this assertion turns a hang into a clear failure before the caller
        // checks errors.
        assertTrue("finished", observer.isTerminated());
        return observer;
    }

    /** The latest value of a stream that replays or starts with its current value. */
    static <T> T last(Observable<T> stream) {
        TestObserver<T> observer = stream.test();
        waitFor(() -> observer.valueCount() > 0);
        // Disposing ends the subscription once a value has been read.
        observer.dispose();
        assertFalse("a value", observer.values().isEmpty());
        // A replaying stream may deliver several values, and the newest is the last one.
        return observer.values().get(observer.valueCount() - 1);
    }
}
