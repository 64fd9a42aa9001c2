package com.anchorfree.hotspotshield.vpn.notifications;

/**
 * Marker registered once, when the service shows its first updated notification.
 */
public class EmptyNotificationObserver {
}
