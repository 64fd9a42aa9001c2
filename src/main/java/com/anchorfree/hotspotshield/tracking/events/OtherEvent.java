/*
 * Generic "other" event identified by actionName. It starts as success (error "Ok", code 0, no
 * notes), and the chainable setError and setNotes overwrite those fields before toParams sends
 * them.
 */
package com.anchorfree.hotspotshield.tracking.events;

import com.anchorfree.hotspotshield.tracking.EventParams;

public class OtherEvent extends TrackingEvent {
    private final String actionName;
    private String error = "Ok";
    private int errorCode = 0;
    private String notes;

    public OtherEvent(String actionName) {
        this.actionName = actionName;
    }

    // ***
    // builder pattern
    // ***
    public OtherEvent setError(int code, String error) {
        // Code and text are always replaced together, so a repeated call keeps only the last pair.
        this.errorCode = code;
        this.error = error;
        return this;
    }

    public OtherEvent setNotes(String notes) {
        this.notes = notes;
        return this;
    }

    @Override
    public EventParams toParams() {
        EventParams ret = super.toParams();
        ret.put("action_name", actionName);
        ret.put("error_code", errorCode);
        ret.put("error", error);
        ret.put("notes", notes);
        return ret;
    }

    @Override
    public String getName() {
        return "other";
    }
}
