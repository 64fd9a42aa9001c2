/*
 * Reports an app foreground ad action under the shared event name "android_report". It is told
 * apart from other reports of that name by action_name "app_foreground_ad" and the caller's
 * actionDetail.
 */
package com.anchorfree.hotspotshield.tracking.events;

import com.anchorfree.hotspotshield.tracking.EventParams;

public class AppForegroundAdEvent extends TrackingEvent {
    private final String actionDetail;

    public AppForegroundAdEvent(String actionDetail) {
        this.actionDetail = actionDetail;
    }

    @Override
    public EventParams toParams() {
        EventParams ret = super.toParams();
        ret.put("action_name", "app_foreground_ad");
        ret.put("action_detail", actionDetail);
        return ret;
    }

    @Override
    public String getName() {
        return "android_report";
    }
}
