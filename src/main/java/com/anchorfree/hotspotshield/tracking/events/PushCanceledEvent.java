/*
 * Records a dismissed push notification by message id and type. A null id or type is stored as
 * "unknown", so both parameters always hold a string.
 */
package com.anchorfree.hotspotshield.tracking.events;

import com.anchorfree.hotspotshield.tracking.EventParams;

public class PushCanceledEvent extends TrackingEvent {
    private final String msgId;
    private final String msgType;

    public PushCanceledEvent(String msgId, String msgType) {
        this.msgId = msgId == null ? "unknown" : msgId;
        this.msgType = msgType == null ? "unknown" : msgType;
    }

    @Override
    public EventParams toParams() {
        EventParams ret = super.toParams();
        ret.put("msg_id", msgId);
        ret.put("msg_type", msgType);
        return ret;
    }

    @Override
    public String getName() {
        return "notification_push_canceled";
    }
}
