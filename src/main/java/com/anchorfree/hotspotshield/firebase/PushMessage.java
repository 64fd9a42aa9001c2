/*
 * Parses the data map of a received push into an immutable message. fromRemoteData is the only way
 * to build one: it rejects maps without a text, uses the app name when the title is missing, and
 * copies the other keys as they are. The getters expose the fields to the push handler and to
 * tracking; getId and getMsgId both return msg_id.
 */
package com.anchorfree.hotspotshield.firebase;

import android.content.Context;

import com.anchorfree.hotspotshield.common.StringUtils;

import hssb.android.free.app.R;

import java.util.Map;

/**
 * A push message of the app's own: its type ("update", "url" or any other for the default action),
 * the type's parameter (the URL), the texts shown and the ids that tracking reports.
 */
public class PushMessage {

    private final String msgId;
    private final String msgType;
    private final String title;
    private final String text;
    private final String type;
    private final String param;
    private final String source;

    private PushMessage(String msgId, String msgType, String title, String text, String type,
                        String param, String source) {
        this.msgId = msgId;
        this.msgType = msgType;
        this.title = title;
        this.text = text;
        this.type = type;
        this.param = param;
        this.source = source;
    }

    /**
     * Throws IllegalArgumentException for data without a text, which is not one of the app's own
     * messages. A missing title falls back to the app's name.
     */
    public static PushMessage fromRemoteData(Context context, Map<String, String> data, String source) {
        String text = data.get("text");
        // The text is checked before anything else is read, so callers can catch this exception to
        // tell the app's own pushes from other ones.
        if (StringUtils.isEmpty(text)) {
            throw new IllegalArgumentException("Not a push message of the app: " + data);
        }
        String title = data.get("title");
        if (StringUtils.isEmpty(title)) {
            // The Context is needed only for this string lookup.
            title = context.getString(R.string.app_name);
        }
        // msg_id, msg_type, type and param are copied as they are; a missing key gives null, so
        // getters such as getParam may return null.
        return new PushMessage(data.get("msg_id"), data.get("msg_type"), title, text,
                data.get("type"), data.get("param"), source);
    }

    public String getId() {
        return msgId;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    public String getParam() {
        return param;
    }

    @Override
    public String toString() {
        // Lists every field, including source, which no getter exposes.
        return "PushMessage{msgId=" + msgId + ", msgType=" + msgType + ", title=" + title
                + ", text=" + text + ", type=" + type + ", param=" + param + ", source=" + source + '}';
    }
}
