/*
 * Records how an ad load started by an AdRequestedEvent turned out. The ad's identity (aaid,
 * placement, type, ids) is copied from the request. The error text comes from AdError by
 * advertiser and code, and the duration is measured from the request's creation time. The result
 * is sent as EventParams with the location packed into notes, and as a CustomEvent with fewer
 * attributes.
 */
package com.anchorfree.hotspotshield.tracking.events;

import android.location.Location;

import com.anchorfree.hotspotshield.ads.AdError;
import com.anchorfree.hotspotshield.tracking.EventParams;
import com.crashlytics.android.answers.CustomEvent;

public class AdLoadedEvent extends AdEvent
{
    private final int errorCode;
    private final String error;
    private final long durationMs;
    private final double longitude;
    private final double latitude;
    private final int source;

    public AdLoadedEvent(AdRequestedEvent adRequestedEvent, int errorCode, Location location, int source)
    {
        super(adRequestedEvent.getAaid(), adRequestedEvent.getPlacementId(), adRequestedEvent.getAdType(),
                adRequestedEvent.getAdId(), adRequestedEvent.getAdvertiserId());

        this.errorCode = errorCode;
        this.error = AdError.getError(adRequestedEvent.getAdvertiserId(), errorCode);
        // Wall-clock time since the request event was built; a request created 1200 ms before this
        // constructor runs gives 1200.
        this.durationMs = System.currentTimeMillis() - adRequestedEvent.createdAt;

        // Without a location the given source is dropped as well, so lat, lon and source all fall
        // to 0.
        if (location != null)
        {
            this.latitude = location.getLatitude();
            this.longitude = location.getLongitude();
            this.source = source;
        }
        else
        {
            this.latitude = 0;
            this.longitude = 0;
            this.source = 0;
        }
    }

    @Override
    public EventParams toParams()
    {
        EventParams params = super.toParams();

        params.put("duration_ms", this.durationMs);
        params.put("error", this.error);
        params.put("error_code", this.errorCode);
        // With no location this yields "lat,lon,source = 0.0,0.0,UNKNOWN", since doubles print
        // with a decimal point and source 0 maps to UNKNOWN.
        params.put("notes", "lat,lon,source = " + this.latitude + "," + this.longitude + "," + sourceName(this.source));

        return params;
    }

    @Override
    public CustomEvent toCustomEvent()
    {
        CustomEvent kochavaEvent = new CustomEvent(getName());
        kochavaEvent.putCustomAttribute("ad_id", String.valueOf(getAdId()));
        kochavaEvent.putCustomAttribute("ad_type", getAdType());
        kochavaEvent.putCustomAttribute("error", this.error);
        kochavaEvent.putCustomAttribute("error_code", String.valueOf(this.errorCode));
        kochavaEvent.putCustomAttribute("duration_ms", this.durationMs);

        return kochavaEvent;
    }

    @Override
    public String getName()
    {
        return "ad_loaded";
    }

    public long getDurationMs()
    {
        return durationMs;
    }

    /**
     * An error code of -1 is the only value treated as success.
     */
    public boolean hasNoError()
    {
        return this.errorCode == -1;
    }

    /**
     * Maps 1 and 2 to their labels; every other value, including the 0 set for a missing location,
     * becomes UNKNOWN.
     */
    private String sourceName(int source)
    {
        String sourceName = "UNKNOWN";
        switch (source)
        {
            case 1:
                sourceName = "ADS_CONFIG";
                break;
            case 2:
                sourceName = "GEO_GENERATOR";
                break;
            default:
                break;
        }

        return sourceName;
    }
}
