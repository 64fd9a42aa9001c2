/*
 * Records a UI open as "app_ui_open", carrying the caller's reason and first flag unchanged in the
 * parameters. It supplies no Kochava, Crashlytics or Firebase form, so the base class nulls apply.
 */
package com.anchorfree.hotspotshield.tracking.events;

import com.anchorfree.hotspotshield.tracking.EventParams;

public class AppUiOpenEvent extends TrackingEvent {
    private final String reason;
    private final int first;

    public AppUiOpenEvent(String reason, int first) {
        this.reason = reason;
        this.first = first;
    }

    @Override
    public EventParams toParams() {
        EventParams ret = super.toParams();
        ret.put("reason", reason);
        ret.put("first", first);
        return ret;
    }

    @Override
    public String getName() {
        return "app_ui_open";
    }
}
