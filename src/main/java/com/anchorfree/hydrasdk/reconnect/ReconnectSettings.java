/*
 * Holds optional notification data, set through a chained setter; create returns a new instance
 * each time, so separate callers never share settings.
 */
package com.anchorfree.hydrasdk.reconnect;

/**
 * Settings for reconnecting after a failure; each create() starts a fresh set.
 */
public class ReconnectSettings {

    private NotificationData notificationData;

    public static ReconnectSettings create() {
        return new ReconnectSettings();
    }

    public ReconnectSettings setNotificationData(NotificationData notificationData) {
        this.notificationData = notificationData;
        return this;
    }
}
