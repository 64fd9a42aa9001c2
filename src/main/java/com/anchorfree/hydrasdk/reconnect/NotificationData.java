/*
 * Holds a notification's channel id, title, text and icon resource, all fixed at construction,
 * with no getters.
 */
package com.anchorfree.hydrasdk.reconnect;

/**
 * What the notification shown while the SDK reconnects says: channel, title, text and icon.
 */
public class NotificationData {

    private final String channelId;
    private final String title;
    private final String text;
    private final int icon;

    public NotificationData(String channelId, String title, String text, int icon) {
        this.channelId = channelId;
        this.title = title;
        this.text = text;
        this.icon = icon;
    }
}
