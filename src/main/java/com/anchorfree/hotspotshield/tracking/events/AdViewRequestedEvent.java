/*
 * Marks a request to show an ad that has already loaded, taking its identity from the
 * AdLoadedEvent and adding the name of the action that triggered it.
 */
package com.anchorfree.hotspotshield.tracking.events;

import com.anchorfree.hotspotshield.tracking.EventParams;
import com.crashlytics.android.answers.CustomEvent;

public class AdViewRequestedEvent extends AdEvent
{
    private final String actionName;

    public AdViewRequestedEvent(AdLoadedEvent adLoadedEvent, String actionName)
    {
        super(adLoadedEvent.getAaid(), adLoadedEvent.getPlacementId(), adLoadedEvent.getAdType(),
                adLoadedEvent.getAdId(), adLoadedEvent.getAdvertiserId());

        this.actionName = actionName;
    }

    @Override
    public EventParams toParams()
    {
        EventParams params = super.toParams();

        params.put("action_name", this.actionName);

        return params;
    }

    /**
     * Carries only action name, ad type and ad id as attributes, with the ad id converted to a
     * string first.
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
        return "ad_view_requested";
    }

    /**
     * Read by AdViewedEvent so the viewed event keeps the same action name.
     */
    public String getActionName()
    {
        return actionName;
    }
}
