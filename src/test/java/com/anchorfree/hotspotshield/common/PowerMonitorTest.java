/*
 * Checks that PowerMonitor keeps the last battery broadcast and replays it to a subscriber that
 * arrives after it. The broadcast is sent, the main looper is idled so the receiver runs, and only
 * then does the test subscribe.
 */
package com.anchorfree.hotspotshield.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PowerMonitorTest {

    @Test
    public void batteryBroadcastIsKeptForLateSubscribers() {
        Context context = RuntimeEnvironment.getApplication();
        PowerMonitor monitor = PowerMonitorFactory.create(() -> context).get();
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 21)
                .putExtra(BatteryManager.EXTRA_SCALE, 50)
                .putExtra(BatteryManager.EXTRA_PLUGGED, 0);
        context.sendBroadcast(battery);
        shadowOf(Looper.getMainLooper()).idle();

        TestObserver<PowerMonitor.PowerState> late = monitor.getPowerStateStream().test();
        late.assertValueCount(1);
        // Level 21 out of scale 50 gives 21 / 50 × 100 = 42 percent.
        assertEquals(42f, late.values().get(0).getBatteryPct(), 0.001f);
    }
}
