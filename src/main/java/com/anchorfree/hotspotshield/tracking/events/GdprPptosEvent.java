package com.anchorfree.hotspotshield.tracking.events;

/**
 * Tracks the GDPR privacy policy and terms of service consent.
 */
public class GdprPptosEvent extends TrackingEvent {
    /**
     * Carries no parameters; the event name alone records the consent.
     */
    @Override
    public String getName() {
        return "gdpr_pptos";
    }
}
