package com.anchorfree.hotspotshield.tracking.ads;

import com.anchorfree.eliteapi.data.AdAction;
import com.anchorfree.eliteapi.data.AdsConfig;

public class TrackingSummary
{
    private final AdsConfig adsConfig;

    public TrackingSummary(AdsConfig adsConfig)
    {
        this.adsConfig = adsConfig;
    }

    // config name followed by every action's placement id, separated by ';'
    public String summarize()
    {
        // This AdsConfig carries no id, so the builder starts from its name in the config path (as
        // ConfigLoadedEvent's adsConfig variant names it); every placement id after it gets a ';'
        // in front. With no actions the result is just the name.
        StringBuilder sb = new StringBuilder("adsConfig");

        for (AdAction adAction : adsConfig.getEventsList())
        {
            sb.append(";");
            sb.append(adAction.getPlacementId());
        }

        return sb.toString();
    }
}
