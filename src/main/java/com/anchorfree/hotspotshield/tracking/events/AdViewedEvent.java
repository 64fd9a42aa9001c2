/*
 * Records that an ad was actually shown, copying identity and action name from the
 * AdViewRequestedEvent and optionally naming the ad adapter and its placement id through chainable
 * setters.
 */
package com.anchorfree.hotspotshield.tracking.events;

import com.anchorfree.hotspotshield.tracking.EventParams;
import com.crashlytics.android.answers.CustomEvent;

public class AdViewedEvent extends AdEvent
{
    private final String actionName;
    /**
     * Adapter fields start as "none" so the params carry a value even when no adapter is reported.
     */
    private String adapterName = "none";
    private String adapterPid = "none";

    public AdViewedEvent(AdViewRequestedEvent adViewRequestedEvent)
    {
        super(adViewRequestedEvent.getAaid(), adViewRequestedEvent.getPlacementId(), adViewRequestedEvent.getAdType(),
                adViewRequestedEvent.getAdId(), adViewRequestedEvent.getAdvertiserId());

        this.actionName = adViewRequestedEvent.getActionName();
    }

    @Override
    public EventParams toParams()
    {
        EventParams params = super.toParams();

        params.put("action_name", this.actionName);
        params.put("ad_adapter_name", this.adapterName);
        params.put("ad_adapter_pid", this.adapterPid);

        return params;
    }

    /**
     * Adapter name and pid are left out here; they are sent only through toParams.
     */
    @Override
    public CustomEvent toCustomEvent()
    {
        CustomEvent kochavaEvent = new CustomEvent(getName());
        kochavaEvent.putCustomAttribute("action_name", this.actionName);
        kochavaEvent.putCustomAttribute("ad_type", getAdType());
        kochavaEvent.putCustomAttribute("ad_id", String.valueOf(getAdId()));

        return kochavaEvent;
    }

    @Override
    public String getName()
    {
        return "ad_viewed";
    }

    /**
     * A null name is ignored and the previous value ("none" by default) is kept; returns this so
     * the call can chain with setAdapterPid.
     */
    public AdViewedEvent setAdapterName(String name)
    {
        if (name != null)
        {
            this.adapterName = name;
        }

        return this;
    }

    public AdViewedEvent setAdapterPid(String pid)
    {
        if (pid != null)
        {
            this.adapterPid = pid;
        }

        return this;
    }
}
