/*
 * Records a received push notification's id, text and type, taken either from a PushMessage or
 * from the three values directly. Unlike the canceled and clicked events, nulls are kept as given
 * rather than replaced with "unknown".
 */
package com.anchorfree.hotspotshield.tracking.events;

import com.anchorfree.hotspotshield.firebase.PushMessage;
import com.anchorfree.hotspotshield.tracking.EventParams;

public class PushReceivedEvent extends TrackingEvent {
    private final String msgId;
    private final String msgText;
    private final String msgType;

    public PushReceivedEvent(PushMessage pushMessage) {
        // Copies the message's id, text and type through the other constructor.
        this(pushMessage.getId(), pushMessage.getText(), pushMessage.getType());
    }

    public PushReceivedEvent(String msgId, String msgText, String msgType) {
        this.msgId = msgId;
        this.msgText = msgText;
        this.msgType = msgType;
    }

    @Override
    public EventParams toParams() {
        EventParams ret = super.toParams();
        ret.put("msg_id", msgId);
        ret.put("msg_text", msgText);
        ret.put("msg_type", msgType);
        return ret;
    }

    @Override
    public String getName() {
        return "notification_push_received";
    }
}
