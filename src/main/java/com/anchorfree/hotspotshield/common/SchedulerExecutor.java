/*
 * Adapts an RxJava Scheduler to java.util.concurrent.Executor: each execute call schedules the
 * Runnable directly on the wrapped scheduler, with no delay.
 */
package com.anchorfree.hotspotshield.common;

import io.reactivex.Scheduler;

import java.util.concurrent.Executor;

public class SchedulerExecutor implements Executor {

    private final Scheduler scheduler;

    public SchedulerExecutor(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void execute(Runnable command) {
        scheduler.scheduleDirect(command);
    }
}
