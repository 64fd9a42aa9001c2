package com.anchorfree.hotspotshield.common;

import io.reactivex.Scheduler;

/**
 * Holds the four schedulers in one object so they can be injected and replaced together, for
 * example in tests.
 */
public class AppSchedulers {

    private final Scheduler ioScheduler;
    private final Scheduler mainScheduler;
    private final Scheduler computationScheduler;
    private final Scheduler singleScheduler;

    public AppSchedulers(Scheduler ioScheduler, Scheduler mainScheduler, Scheduler computationScheduler,
                         Scheduler singleScheduler) {
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
        this.computationScheduler = computationScheduler;
        this.singleScheduler = singleScheduler;
    }

    public Scheduler getIoScheduler() {
        return ioScheduler;
    }

    public Scheduler getMainScheduler() {
        return mainScheduler;
    }

    public Scheduler getComputationScheduler() {
        return computationScheduler;
    }

    public Scheduler getSingleScheduler() {
        return singleScheduler;
    }
}
