/*
 * Checks RetryHandler's retryWhen adapters for Flowable and Observable sources that always fail.
 * The handler is built with every scheduler as trampoline, zero backoff and zero delay. The
 * retries therefore run synchronously inside test(), and the terminal error is there when it
 * returns.
 */
package com.anchorfree.hotspotshield.common;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RetryHandlerTest {

    /**
     * maxRetries sets both the retry limit and how many retries are delayed; the network monitor
     * gets the application context and an empty relay.
     */
    private RetryHandler handler(int maxRetries) {
        Context context = RuntimeEnvironment.getApplication();
        NetworkStateMonitor monitor = new NetworkStateMonitor(context, PublishRelay.create());
        AppSchedulers schedulers = new AppSchedulers(Schedulers.trampoline(), Schedulers.trampoline(),
                Schedulers.trampoline(), Schedulers.trampoline());
        return new RetryHandler.RetryHandlerBuilder(monitor, schedulers)
                .setMaxRetries(maxRetries)
                .setDelayedRetries(maxRetries)
                .setBackoffStrategy(retryCount -> 0L)
                .setDelay(0, TimeUnit.MILLISECONDS)
                .build();
    }

    @Test
    public void retriesWhileConnectedUpToTheLimitThenPassesTheError() {
        AtomicInteger flowableCalls = new AtomicInteger();
        // defer runs its supplier on each subscription, so the counter counts the first attempt
        // plus every resubscription the handler allows.
        Flowable.defer(() -> {
            flowableCalls.incrementAndGet();
            return Flowable.error(new IOException("down"));
        }).retryWhen(handler(3).flowableHandler()).test().assertError(IOException.class);
        // With a limit of 3, one attempt and three retries make 4 calls, and then the IOException
        // passes through.
        assertEquals(4, flowableCalls.get());

        AtomicInteger observableCalls = new AtomicInteger();
        Observable.defer(() -> {
            observableCalls.incrementAndGet();
            return Observable.error(new IOException("down"));
        }).retryWhen(handler(3).observableHandler()).test().assertError(IOException.class);
        assertEquals(4, observableCalls.get());
    }
}
