/*
 * Publishes the device battery level and plug state as a hot stream. A receiver registered in the
 * constructor turns each battery broadcast into a PowerState and pushes it into a PublishSubject.
 * The exposed stream drops consecutive equal states and replays the latest one to late
 * subscribers.
 */
package com.anchorfree.hotspotshield.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.observables.ConnectableObservable;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PowerMonitor {

    private final io.reactivex.subjects.PublishSubject<PowerState> powerStateSubject = io.reactivex.subjects.PublishSubject.create();
    /**
     * replay(1) returns a ConnectableObservable, stored here under the Observable type. The
     * constructor casts it back in order to connect. Field initializers run before the constructor
     * body.
     */
    private final Observable<PowerState> powerStateStream = powerStateSubject.distinctUntilChanged().replay(1);

    @Inject
    PowerMonitor(Context context) {
        // Connect right away so the latest state is kept for later subscribers
        ((ConnectableObservable<PowerState>) powerStateStream).connect();

        IntentFilter filter = new IntentFilter();
        // Only battery-changed is in the filter, so this registration never delivers the power
        // connected or disconnected actions that the receiver also handles.
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        context.registerReceiver(new BatteryReceiver(), filter);
    }

    public Observable<PowerState> getPowerStateStream() {
        return powerStateStream;
    }

    public static class PowerState {
        private final float batteryPct;
        private final boolean pluggedIn;

        PowerState(float batteryPct, boolean pluggedIn) {
            // Converts the fraction to a percentage: level 45 of scale 100 gives 0.45, stored as
            // 45.0.
            this.batteryPct = batteryPct * 100;
            this.pluggedIn = pluggedIn;
        }

        public float getBatteryPct() {
            return batteryPct;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            PowerState that = (PowerState) o;

            // Float.compare treats NaN as equal to NaN and distinguishes -0.0 from 0.0, which
            // keeps distinctUntilChanged consistent with hashCode.
            return Float.compare(that.batteryPct, batteryPct) == 0 &&
                    pluggedIn == that.pluggedIn;
        }

        @Override
        public int hashCode() {
            int result = (batteryPct != +0.0f ? Float.floatToIntBits(batteryPct) : 0);
            result = 31 * result + (pluggedIn ? 1 : 0);
            return result;
        }

        @Override
        public String toString() {
            return "PowerState{" +
                    "batteryPct=" + batteryPct +
                    ", isPluggedIn=" + pluggedIn +
                    '}';
        }
    }

    private class BatteryReceiver extends BroadcastReceiver {
        @SuppressWarnings("PointlessBooleanExpression")
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // A broadcast with no action throws NullPointerException here.
            Preconditions.checkNotNull(action);
            switch (action) {
                case Intent.ACTION_BATTERY_CHANGED:
                case Intent.ACTION_POWER_CONNECTED:
                case Intent.ACTION_POWER_DISCONNECTED:
                    // Float division of level by scale: 45 / 100.0 gives 0.45.
                    float batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) / (float) intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                    // EXTRA_PLUGGED is 0 when the device runs on battery. Any other value,
                    // including the -1 default when the extra is absent, counts as plugged in.
                    boolean isPluggedIn = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) == 0 ? false : true;

                    PowerState powerState = new PowerState(batteryLevel, isPluggedIn);
                    Log.d("PowerMonitor", "Publish a new power state:" + powerState);
                    // Emitted on the thread that runs the receiver. Subscribers that need another
                    // thread must switch themselves.
                    powerStateSubject.onNext(powerState);
                    break;
            }
        }
    }
}
