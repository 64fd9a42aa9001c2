/*
 * Paces ad load attempts with exponential backoff on a fixed-period timer. getTicker emits true on
 * subscription and then on each tick the current backoff lets through. adLoadError doubles how
 * many ticks must pass between emissions, up to about two minutes' worth, and adLoadSuccess resets
 * it to one. The counters are instance fields, so all subscribers to getTicker and all callers of
 * the two callbacks share one state.
 */
package com.anchorfree.hotspotshield.ads;

import com.anchorfree.hotspotshield.common.log.Log2;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.concurrent.TimeUnit;

public class AdLoadTickerStrategy {
    private static final String TAG = "ads::AdLoadTickerStrategy";

    // maximum delay between two ad load requests
    private static final long MAX_DELAY = TimeUnit.MINUTES.toMillis(2);

    private final Observable<Long> ticker;
    private final long maxDelayCount;

    private int delayCount = 1;
    private int tickCount = 0;

    public AdLoadTickerStrategy(long tickerPeriod, TimeUnit tickerUnit, Scheduler scheduler) {
        Log2.verbose(TAG, "period = " + tickerPeriod + ", timeUnit = " + tickerUnit);
        this.ticker = Observable.interval(tickerPeriod, tickerUnit, scheduler);
        // Number of ticks that fit in MAX_DELAY, using integer division: a 30-second period gives
        // 4 and a 45-second period gives 2. The period must be at least one millisecond, or this
        // line divides by zero.
        this.maxDelayCount = MAX_DELAY / tickerUnit.toMillis(tickerPeriod);
    }

    public Observable<Boolean> getTicker() {
        // startWith(0L) makes the first check run on subscription, so with delayCount 1 a load is
        // signalled at once.
        return ticker
                .startWith(0L)
                .map(t -> canTick())
                .filter(hit -> hit);
    }

    public void adLoadSuccess() {
        this.delayCount = 1;
    }

    public void adLoadError() {
        // Doubling stops once delayCount reaches the cap, but it can overshoot the cap once: with
        // a cap of 3 the values go 1, 2, 4.
        if (this.delayCount < this.maxDelayCount) {
            this.delayCount *= 2;
        }
        Log2.logVerbose(TAG, "delayCount = " + this.delayCount);
    }

    private boolean canTick() {
        Log2.logVerbose(TAG, "tickCount = " + this.tickCount + ", delayCount = " + this.delayCount);

        // Counts this tick. With delayCount 4, ticks one to three return false, and the fourth
        // returns true and restarts the count.
        if (++tickCount < delayCount) {
            return false;
        } else {
            this.tickCount = 0;
        }

        return true;
    }
}
