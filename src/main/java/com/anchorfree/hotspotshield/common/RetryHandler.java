/*
 * Builds retryWhen handlers for Flowable and Observable sources that decide when a failed source
 * is resubscribed. Each incoming error is numbered by a scan, and scheduleRetry turns the number
 * and the error into a stream that either emits (retry) or fails (stop). Attempts up to
 * delayedRetries wait a backoff delay, then retry at once if connected, or else wait for
 * connectivity. Later attempts only wait for connectivity. The builder supplies defaults:
 * unlimited retries, no delayed retries, a linear 30 s backoff and a 3 s delay after reconnection.
 */
package com.anchorfree.hotspotshield.common;

import android.util.Pair;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class RetryHandler {
    private final NetworkStateMonitor connectivity;
    private final AppSchedulers scheduler;
    /**
     * -1 means retry without limit.
     */
    private final int maxRetries;
    /**
     * Number of leading attempts that use the backoff timer before falling back to waiting for
     * connectivity only.
     */
    private final int delayedRetries;
    private final BackoffStrategy backoffStrategy;
    /**
     * How long to wait after connectivity reports connected before emitting the retry signal.
     */
    private final long delayMillis;

    public RetryHandler(NetworkStateMonitor connectivity, AppSchedulers scheduler, int maxRetries,
                        int delayedRetries, BackoffStrategy backoffStrategy, long delayMillis) {
        this.connectivity = connectivity;
        this.scheduler = scheduler;
        this.maxRetries = maxRetries;
        this.delayedRetries = delayedRetries;
        this.backoffStrategy = backoffStrategy;
        this.delayMillis = delayMillis;
    }

    private Publisher<?> handleFlowable(Flowable<Throwable> attempts) throws Exception {
        // scan passes the first pair through unchanged and then adds 1 per error, so the first
        // error carries count 1, the second count 2, and so on.
        return attempts
                .map(throwable -> new Pair<>(1, throwable))
                .scan((pair, nextPair) -> new Pair<>(pair.first + 1, nextPair.second))
                .flatMap((pair) -> scheduleRetry(pair.first, pair.second));
    }

    public Function<Flowable<Throwable>, Publisher<?>> flowableHandler() {
        return (Flowable<Throwable> attempts) -> handleFlowable(attempts);
    }

    private Observable<?> handleObservable(Observable<Throwable> attempts) throws Exception {
        // Same counting as the Flowable version. The result is converted back to an Observable.
        return attempts.map(throwable -> new Pair<>(1, throwable))
                .scan((pair, nextPair) -> new Pair<>(pair.first + 1, nextPair.second))
                .flatMap((pair) -> scheduleRetry(pair.first, pair.second).toObservable());
    }

    public Function<Observable<Throwable>, Observable<?>> observableHandler() {
        return this::handleObservable;
    }

    // Emits when the next retry may run, or the error once no retries are left
    private Flowable<Object> scheduleRetry(int retryCount, Throwable throwable) {
        // With maxRetries 3, errors 1 to 3 are scheduled for retry and the fourth error passes
        // through as the final error.
        if (maxRetries == -1 || retryCount <= maxRetries) {
            final Flowable<Object> waitForConnection = connectionWaitFlowable();
            if (retryCount <= delayedRetries) {
                // After the backoff the timer value is kept only if the device is connected. If it
                // is not, the stream falls back to waiting for connection. A second connection
                // waiter is merged in, so a reconnection during the backoff can also trigger the
                // retry. take(1) allows exactly one resubscription. The error is emitted only if
                // every branch completes empty.
                return Flowable.timer(backoffStrategy.delayFor(retryCount), TimeUnit.MILLISECONDS, scheduler.getIoScheduler())
                        .cast(Object.class)
                        .filter((o) -> connectivity.isConnected())
                        .switchIfEmpty(waitForConnection)
                        .mergeWith(waitForConnection)
                        .switchIfEmpty(Flowable.error(throwable)
                        )
                        .take(1L);
            } else {
                // Beyond delayedRetries, the retry waits for a connected change event plus
                // delayMillis. The error is emitted only if the change stream completes without
                // one.
                return waitForConnection.switchIfEmpty(Flowable.error(throwable));
            }
        }

        return Flowable.error(throwable);
    }

    private Flowable<Object> connectionWaitFlowable() {
        // Each change event re-checks isConnected, and every passing event is postponed by
        // delayMillis.
        return connectivity.observeChanges()
                .filter((o) -> connectivity.isConnected())
                .delay(delayMillis, TimeUnit.MILLISECONDS, scheduler.getIoScheduler());
    }

    public interface BackoffStrategy {
        long delayFor(int retryCount);
    }

    @SuppressWarnings("WeakerAccess")
    public static class LinearBackoff implements BackoffStrategy {
        private final long baseDelayMillis;

        public LinearBackoff(int baseDelay, TimeUnit units) {
            this.baseDelayMillis = units.toMillis(baseDelay);
        }

        @Override
        public long delayFor(int retryCount) {
            // With the default 30 s base, retry 1 waits 30000 ms and retry 2 waits 60000 ms.
            return baseDelayMillis * retryCount;
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static class ExponentialBackoff implements BackoffStrategy {
        private final long baseDelayMillis;

        public ExponentialBackoff(int baseDelay, TimeUnit units) {
            this.baseDelayMillis = units.toMillis(baseDelay);
        }

        @Override
        public long delayFor(int retryCount) {
            // Waits 2^n times the base. With a 1 s base, retry 1 waits 2000 ms and retry 3 waits
            // 8000 ms.
            return Math.round(Math.pow(2, retryCount)) * baseDelayMillis;
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static final class RetryHandlerBuilder {
        private final NetworkStateMonitor connectivity;
        private final AppSchedulers scheduler;
        private BackoffStrategy backoffStrategy = new LinearBackoff(30, TimeUnit.SECONDS);
        private int maxRetries = -1;
        /**
         * 0 skips the timer path entirely, so every retry waits for a connectivity change.
         */
        private int delayedRetries = 0;
        private long delayMillis = 3000;

        @Inject
        public RetryHandlerBuilder(NetworkStateMonitor connectivity, AppSchedulers scheduler) {
            this.connectivity = connectivity;
            this.scheduler = scheduler;
        }

        public RetryHandlerBuilder setDelay(long duration, TimeUnit units) {
            this.delayMillis = units.toMillis(duration);
            return this;
        }

        public RetryHandlerBuilder setDelayedRetries(int delayedRetries) {
            this.delayedRetries = delayedRetries;
            return this;
        }

        public RetryHandlerBuilder setBackoffStrategy(BackoffStrategy backoffStrategy) {
            this.backoffStrategy = backoffStrategy;
            return this;
        }

        public RetryHandlerBuilder setMaxRetries(int maxRetries) {
            this.maxRetries = maxRetries;
            return this;
        }

        public RetryHandler build() {
            return new RetryHandler(connectivity, scheduler, maxRetries, delayedRetries, backoffStrategy, delayMillis);
        }
    }
}
