/*
 * Checks the Kotlin extension that debounces clicks: two clicks performed back to back on a fresh
 * view reach the listener once. The listener returns Unit.INSTANCE because a Kotlin function type
 * called from Java must return Unit.
 */
package com.anchorfree.hotspotshield.clicks;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DebouncedClickListenerTest {

    @Test
    public void aSecondClickWithinHalfASecondIsDropped() {
        View view = new View(RuntimeEnvironment.getApplication());
        AtomicInteger clicks = new AtomicInteger();
        ViewExtensionsKt.setOnDebouncedClickListener(view, v -> {
            clicks.incrementAndGet();
            return kotlin.Unit.INSTANCE;
        });

        view.performClick();
        view.performClick();

        assertEquals(1, clicks.get());
    }
}
