/*
 * Two event token constants, implicitly public static final, each chosen by
 * BuildFlags.bugsnagEnabled when the interface loads.
 */
package com.anchorfree.hotspotshield.tracking.events;

import com.anchorfree.hotspotshield.BuildFlags;

public interface TrackingKeys
{
    String firstKey = BuildFlags.bugsnagEnabled ? "YOUR_EVENT_TOKEN_1" : "";
    String secondKey = BuildFlags.bugsnagEnabled ? "YOUR_EVENT_TOKEN_2" : "";
}
