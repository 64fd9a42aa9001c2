package com.anchorfree.hotspotshield.tracking.events;

import android.os.Bundle;

import com.anchorfree.hotspotshield.tracking.EventParams;
import com.crashlytics.android.answers.CustomEvent;
import com.kochava.base.Tracker;

/**
 * Provides defaults and the common interface of a tracking event.
 */
public abstract class TrackingEvent {
    /**
     * Set once when the event object is built; RequestEvent measures its duration from this.
     */
    public final long createdAt = System.currentTimeMillis();
    /**
     * Package-private so code in this package can mark the event as sent; it starts false.
     */
    boolean dispatched = false;

    /**
     * Each subclass calls super.toParams() first and adds its keys to the returned map.
     */
    public EventParams toParams() {
        return new EventParams();
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public boolean isDispatched() {
        return dispatched;
    }

    /**
     * @return event name
     */
    public abstract String getName();

    /**
     * Return null, if no need to track event.
     *
     * @return Kochava event
     */
    public Tracker.Event toKochavaEvent() {
        return null;
    }

    /**
     * Return null, if no need to track event.
     *
     * @return Crashlytics custom event
     */
    @SuppressWarnings("SameReturnValue")
    public CustomEvent toCustomEvent() {
        return null;
    }

    /**
     * Return null, if no need to track event.
     *
     * @return Firebase specific Bundle
     */
    public Bundle toBundle() {
        return null;
    }
}
