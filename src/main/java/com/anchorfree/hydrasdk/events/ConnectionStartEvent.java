/*
 * Analytics event for a connection start that carries only a duration in seconds, written as a
 * long under "duration" on top of the base bundle.
 */
package com.anchorfree.hydrasdk.events;

import android.os.Bundle;

public class ConnectionStartEvent extends BaseEvent {

    /**
     * Package-private so that subclasses can choose their own event name.
     */
    ConnectionStartEvent(String name) {
        super(name);
    }

    public ConnectionStartEvent() {
        this("connection_start");
    }

    private long duration = 0;

    public ConnectionStartEvent setDuration(long seconds) {
        this.duration = seconds;
        return this;
    }

    public long getDuration() {
        return duration;
    }

    @Override public Bundle toBundle() {
        Bundle bundle = super.toBundle();
        bundle.putLong("duration", duration);
        return bundle;
    }

}
