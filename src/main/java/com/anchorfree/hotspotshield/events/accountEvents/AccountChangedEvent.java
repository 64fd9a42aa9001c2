package com.anchorfree.hotspotshield.events.accountEvents;

/**
 * Posted on the event bus when the account the app acts for changes; UserAccountRepository then
 * fetches the user status again. Subclasses tell what changed.
 */
public class AccountChangedEvent {
}
