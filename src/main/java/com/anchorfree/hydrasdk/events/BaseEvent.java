/*
 * Holds an event's fixed name plus an optional reason and error, set through chained setters that
 * each return the same instance. toBundle writes only the two optional values, under the keys
 * reason and error. The constructor is package-private, so subclasses live in this package.
 */
package com.anchorfree.hydrasdk.events;

import android.os.Bundle;

/**
 * An analytics event: a name and the reason and error that every event carries.
 */
public abstract class BaseEvent {

    private final String name;
    private String reason;
    private String error;

    BaseEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public BaseEvent setReason(String reason) {
        this.reason = reason;
        return this;
    }

    public BaseEvent setError(String error) {
        this.error = error;
        return this;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // A value that was never set is skipped, so an event with neither a reason nor an error
        // yields an empty bundle.
        putString(bundle, "reason", reason);
        putString(bundle, "error", error);
        return bundle;
    }

    /**
     * Leaves unset values out of the bundle.
     */
    static void putString(Bundle bundle, String key, String value) {
        if (value != null) {
            bundle.putString(key, value);
        }
    }
}
