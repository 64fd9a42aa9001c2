/*
 * Holds four RxJava schedulers passed in at construction, so callers get their threads from one
 * injected object rather than from fixed Schedulers calls. Each getter returns the same instance
 * every time, and nothing is created lazily.
 */
package com.anchorfree.hotspotshield.common;

import io.reactivex.Scheduler;

public class AppSchedulers {

    private final Scheduler mainScheduler;
    private final Scheduler computationScheduler;
    private final Scheduler ioScheduler;
    private final Scheduler singleScheduler;

    /**
     * Arguments are stored as given with no null check, so a null scheduler only shows up where a
     * caller uses it.
     */
    public AppSchedulers(Scheduler mainScheduler, Scheduler computationScheduler, Scheduler ioScheduler,
                         Scheduler singleScheduler) {
        this.mainScheduler = mainScheduler;
        this.computationScheduler = computationScheduler;
        this.ioScheduler = ioScheduler;
        this.singleScheduler = singleScheduler;
    }

    public Scheduler getMainScheduler() {
        return mainScheduler;
    }

    public Scheduler getComputationScheduler() {
        return computationScheduler;
    }

    public Scheduler getIoScheduler() {
        return ioScheduler;
    }

    public Scheduler getSingleScheduler() {
        return singleScheduler;
    }
}
