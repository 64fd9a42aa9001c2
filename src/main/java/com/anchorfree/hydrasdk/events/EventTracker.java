/*
 * Singleton that forwards each logged event to a replaceable sink; the default sink discards
 * everything.
 */
package com.anchorfree.hydrasdk.events;

import android.os.Bundle;

public class EventTracker {
    public static final EventTracker INSTANCE = new EventTracker();

    private EventSink sink = EventTracker::logEvent;

    private static void logEvent(String eventName, Bundle bundle) {
    }

    public void setSink(EventSink sink) {
        this.sink = sink;
    }

    public void log(Event event) {
        // The name passes through EventNames.normalize before reaching the sink, and a fresh
        // bundle is built on every call.
        sink.track(com.anchorfree.common.tracking.EventNames.normalize(event.getName()), event.toBundle());
    }

    public interface EventSink {

        void track(String eventName, Bundle event);
    }
}
