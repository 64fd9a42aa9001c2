package com.anchorfree.hotspotshield.events.accountEvents;

/**
 * Posted by DeviceIdSource once a new device id replaced the old one: the backend sees a new
 * device, so the account changed with it.
 */
public class DeviceIdRegeneratedEvent extends AccountChangedEvent {
}
