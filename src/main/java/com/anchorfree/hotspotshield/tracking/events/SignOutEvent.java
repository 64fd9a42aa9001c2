/*
 * Reports a sign-out as "sign_out": the RequestEvent parameters plus a fixed reason of "m_ui".
 */
package com.anchorfree.hotspotshield.tracking.events;

import com.anchorfree.hotspotshield.tracking.EventParams;

public class SignOutEvent extends RequestEvent
{
    @Override
    public EventParams toParams()
    {
        EventParams params = super.toParams();

        params.put("reason", "m_ui");

        return params;
    }

    @Override
    public String getName()
    {
        return "sign_out";
    }
}
