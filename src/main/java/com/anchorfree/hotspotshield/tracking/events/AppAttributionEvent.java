/*
 * Reports an app attribution as "app_attribution", carrying a caller-supplied source and free-form
 * notes on top of the base parameters.
 */
package com.anchorfree.hotspotshield.tracking.events;

import com.anchorfree.hotspotshield.tracking.EventParams;

public class AppAttributionEvent extends TrackingEvent
{
    private final String source;
    private final String notes;

    public AppAttributionEvent(String source, String notes)
    {
        this.source = source;
        this.notes = notes;
    }

    /**
     * Both values are added as passed, with no defaulting.
     */
    @Override
    public EventParams toParams()
    {
        EventParams params = super.toParams();

        params.put("source", this.source);
        params.put("notes", this.notes);

        return params;
    }

    @Override
    public String getName()
    {
        return "app_attribution";
    }
}
