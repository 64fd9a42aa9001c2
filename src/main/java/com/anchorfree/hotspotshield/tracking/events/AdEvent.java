/*
 * Abstract base for ad-related events. Subclasses pass the advertising id, placement, ad type, ad
 * id and advertiser id to the constructor, and toParams adds them on top of the base parameters.
 */
package com.anchorfree.hotspotshield.tracking.events;

import com.anchorfree.hotspotshield.ads.AdConstants;
import com.anchorfree.hotspotshield.tracking.EventParams;

abstract class AdEvent extends TrackingEvent {

    private final String placementId;
    private final String adType;
    private final String aaid;
    private final int adId;
    private final int advertiserId;

    AdEvent(String aaid, String placementId, String adType, int adId, int advertiserId) {
        this.aaid = aaid;
        this.placementId = placementId;
        this.adType = adType;
        this.adId = adId;
        this.advertiserId = advertiserId;
    }

    public String getPlacementId() {
        return placementId;
    }

    String getAdType() {
        return adType;
    }

    public String getAaid() {
        return aaid;
    }

    int getAdId() {
        return adId;
    }

    public int getAdvertiserId() {
        return advertiserId;
    }

    @Override
    public EventParams toParams() {
        EventParams ret = super.toParams();
        ret.put("ad_id", adId);
        ret.put("ad_type", adType);
        ret.put("aaid", aaid);
        // The advertiser name is looked up from AdConstants.Advertisers.ADVERTISERS by
        // advertiserId, and the numeric id is also sent on the next line.
        ret.put("advertiser", AdConstants.Advertisers.ADVERTISERS.get(advertiserId));
        ret.put("advertiser_id", advertiserId);
        ret.put("placement_id", placementId);
        return ret;
    }
}
