/*
 * Connection-start payload under its own event name, with optional network availability, a details
 * string and a separate duration. setDuration is redirected, so both duration setters write the
 * same field.
 */
package com.anchorfree.hydrasdk.events;

import android.os.Bundle;

public class DetailedConnectionStartEvent extends ConnectionStartEvent {

    private String details = "";
    // -1 means the value was never set
    private float networkAvailability = -1;
    private long detailedDuration = 0;

    public DetailedConnectionStartEvent() {
        super("connection_start_detailed");
    }

    public DetailedConnectionStartEvent setDetails(String details) {
        this.details = details;
        return this;
    }

    public DetailedConnectionStartEvent setNetworkAvailability(float availability) {
        networkAvailability = availability;
        return this;
    }

    public DetailedConnectionStartEvent setDetailedDuration(long duration) {
        this.detailedDuration = duration;
        return this;
    }

    @Override public Bundle toBundle() {
        Bundle bundle = super.toBundle();
        // Same sentinel rule as the end event: an availability left at -1 adds no key.
        if(networkAvailability != -1){
            bundle.putFloat("network_availability", networkAvailability);
        }
        putString(bundle, "details", details);
        // This runs after super.toBundle(), so it overwrites the base "duration" key. The base
        // field stays 0 because the overridden setDuration never reaches it.
        bundle.putLong("duration", detailedDuration);

        return bundle;
    }

    // The base duration is stored in the detailed duration field instead
    @Override public ConnectionStartEvent setDuration(long duration) {
        return setDetailedDuration(duration);
    }
}
