/*
 * First event of an ad's chain: each request gets a freshly generated id as its aaid, which the
 * later ad events copy.
 */
package com.anchorfree.hotspotshield.tracking.events;

public class AdRequestedEvent extends AdEvent
{
    public AdRequestedEvent(String placementId, String adType, int adId, int advertiserId)
    {
        super(EventIdGenerator.generate(), placementId, adType, adId, advertiserId);
    }

    @Override
    public String getName()
    {
        return "ad_requested";
    }
}
