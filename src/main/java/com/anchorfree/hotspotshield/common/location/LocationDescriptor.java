/*
 * Value holder pairing an Android Location with the source constant it came from and the
 * epoch-millisecond time it was captured, with no setters; LocationSource builds, caches and ages
 * these by that timestamp.
 */
package com.anchorfree.hotspotshield.common.location;

import android.location.Location;

public class LocationDescriptor {
    private final long timestamp;
    private Location location;
    private int locationSource;

    /**
     * Stamps the record with the current wall-clock time, so a new descriptor starts with zero
     * age.
     */
    LocationDescriptor(Location location, @LocationSource.Sources int locationSource) {
        this(location, locationSource, System.currentTimeMillis());
    }

    public LocationDescriptor(Location location, @LocationSource.Sources int locationSource, long timestamp) {
        this.location = location;
        this.locationSource = locationSource;
        this.timestamp = timestamp;
    }

    public Location getLocation() {
        return location;
    }

    public int getLocationSource() {
        return locationSource;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override public String toString() {
        return "LocationDescriptor{" +
                "location=" + location +
                ", locationSource=" + locationSource +
                ", timestamp=" + timestamp +
                '}';
    }
}
