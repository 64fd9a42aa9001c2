/*
 * Reports a sign-up as "sign_up" with the fixed "m_ui" reason, and maps only successful sign-ups
 * to a dedicated Tracker event.
 */
package com.anchorfree.hotspotshield.tracking.events;

import com.anchorfree.hotspotshield.tracking.EventParams;
import com.kochava.base.Tracker;

public class SignUpEvent extends RequestEvent
{
    @Override
    public EventParams toParams()
    {
        EventParams params = super.toParams();

        params.put("reason", "m_ui");

        return params;
    }

    /**
     * The status must be non-null. Exactly "OK" yields the event built with 8, and any other
     * status gets the RequestEvent default.
     */
    @Override
    public Tracker.Event toKochavaEvent()
    {
        Tracker.Event kochavaEvent = null;
        if (getStatus().equals("OK"))
        {
            kochavaEvent = new Tracker.Event(8);
        }
        else
        {
            kochavaEvent = super.toKochavaEvent();
        }

        return kochavaEvent;
    }

    @Override
    public String getName()
    {
        return "sign_up";
    }
}
