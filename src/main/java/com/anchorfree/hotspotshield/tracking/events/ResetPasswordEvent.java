/*
 * Request event named "reset_password" that adds reason "m_ui" to the status, code, notes and
 * duration from RequestEvent.
 */
package com.anchorfree.hotspotshield.tracking.events;

import com.anchorfree.hotspotshield.tracking.EventParams;

public class ResetPasswordEvent extends RequestEvent {
    @Override
    public String getName() {
        return "reset_password";
    }

    @Override
    public EventParams toParams() {
        EventParams ret = super.toParams();
        ret.put("reason", "m_ui");
        return ret;
    }
}
