/*
 * A generic UI action reported as "ui_action": a fixed action name plus optional category, detail
 * and notes set through chainable setters.
 */
package com.anchorfree.hotspotshield.tracking.events;

import com.anchorfree.hotspotshield.tracking.EventParams;

public class UiActionEvent extends TrackingEvent
{
    private final String actionName;
    private String category;
    private String detail;
    private String notes;

    public UiActionEvent(String actionName)
    {
        this.actionName = actionName;
    }

    @Override
    public EventParams toParams()
    {
        // All four keys are put on each call, including fields whose setters were never used.
        EventParams params = super.toParams();

        params.put("action_name", this.actionName);
        params.put("action_category", this.category);
        params.put("action_detail", this.detail);
        params.put("notes", this.notes);

        return params;
    }

    @Override
    public String getName()
    {
        return "ui_action";
    }

    /**
     * Each setter returns this, so calls chain as new
     * UiActionEvent(name).setCategory(c).setDetail(d).
     */
    public UiActionEvent setCategory(String category)
    {
        this.category = category;

        return this;
    }

    public UiActionEvent setDetail(String detail)
    {
        this.detail = detail;

        return this;
    }

    public UiActionEvent setNotes(String notes)
    {
        this.notes = notes;

        return this;
    }
}
