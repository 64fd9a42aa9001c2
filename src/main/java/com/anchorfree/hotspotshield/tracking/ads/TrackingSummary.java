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

    // config id followed by every action id, separated by ';'
    public String summarize()
    {
        // The builder starts from the config id, so every action id after it gets a ';' in front.
        // With no actions the result is just the id.
        StringBuilder sb = new StringBuilder(adsConfig.getId());

        for (AdAction adAction : adsConfig.getActions())
        {
            sb.append(";");
            sb.append(adAction.getId());
        }

        return sb.toString();
    }
}
