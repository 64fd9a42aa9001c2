/*
 * Records a tapped push notification with its id, link and type. A null id or type becomes
 * "unknown", but msgLink is kept as given, so it may be null.
 */
package com.anchorfree.hotspotshield.tracking.events;

import com.anchorfree.hotspotshield.tracking.EventParams;

public class PushClickedEvent extends TrackingEvent {

    private final String msgId;
    private final String msgLink;
    private final String msgType;

    /**
     * The link comes first here, unlike the id-first order of the other push events.
     */
    public PushClickedEvent(String msgLink, String msgId, String msgType) {
        this.msgLink = msgLink;
        this.msgType = msgType == null ? "unknown" : msgType;
        this.msgId = msgId == null ? "unknown" : msgId;
    }

    @Override
    public EventParams toParams() {
        EventParams ret = super.toParams();
        ret.put("msg_id", msgId);
        ret.put("msg_link", msgLink);
        ret.put("msg_type", msgType);
        return ret;
    }

    @Override
    public String getName() {
        return "notification_push_clicked";
    }
}
