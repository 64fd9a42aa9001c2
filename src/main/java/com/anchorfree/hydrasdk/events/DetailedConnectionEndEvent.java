/*
 * Extends the connection-end payload under its own event name and adds an optional network
 * availability figure.
 */
package com.anchorfree.hydrasdk.events;

import android.os.Bundle;

public class DetailedConnectionEndEvent extends ConnectionEndEvent {

    public DetailedConnectionEndEvent() {
        super("connection_end_detailed");
    }

    // -1 means the value was never set
    private float networkAvailability = -1;

    public DetailedConnectionEndEvent setNetworkAvailability(float availability) {
        networkAvailability = availability;
        return this;
    }

    @Override public Bundle toBundle() {
        Bundle bundle = super.toBundle();
        // The -1 sentinel keeps the key out of the bundle, so an unset value is not sent; passing
        // -1 explicitly has the same effect.
        if (networkAvailability != -1) {
            bundle.putFloat("network_availability", networkAvailability);
        }
        return bundle;
    }
}
