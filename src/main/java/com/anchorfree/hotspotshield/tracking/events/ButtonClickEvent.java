/*
 * Describes a UI click, reported as "android_ui_click". The action name is fixed at construction,
 * and the other fields are filled through chainable setters. Several setters are aliases (source,
 * action, screen name, payload) that write the same fields as others. toParams sends every field,
 * while toKochavaEvent picks a specific Tracker event depending on the SKU and the action name.
 */
package com.anchorfree.hotspotshield.tracking.events;

import com.anchorfree.hotspotshield.tracking.EventParams;
import com.kochava.base.Tracker;

public class ButtonClickEvent extends TrackingEvent
{
    private final String actionName;
    private String category;
    private String detail;
    private boolean hs;
    private String packageId;
    private String sku;
    private String text;
    private String notes;
    private String vlName;
    private String source;

    public ButtonClickEvent(String actionName)
    {
        this.actionName = actionName;
    }

    public ButtonClickEvent(String actionName, String category)
    {
        this.actionName = actionName;
        this.category = category;
    }

    @Override
    public EventParams toParams()
    {
        // Every key is put on each call, whether or not its setter was used.
        EventParams params = super.toParams();
        params.put("action_name", this.actionName);
        params.put("hs", this.hs);
        params.put("action_category", this.category);
        params.put("action_detail", this.detail);
        params.put("package_id", this.packageId);
        params.put("sku", this.sku);
        params.put("text", this.text);
        params.put("notes", this.notes);
        params.put("vl_name", this.vlName);
        params.put("source", this.source);

        return params;
    }

    /**
     * A non-null SKU takes precedence: a click with both a SKU and the action "btn_invite_friend"
     * yields the event built with 2 and named by the SKU. The invite action alone yields the event
     * built with 1, and anything else defers to TrackingEvent.
     */
    @Override
    public Tracker.Event toKochavaEvent()
    {
        Tracker.Event kochavaEvent;
        if (this.sku != null)
        {
            kochavaEvent = new Tracker.Event(2).setName(this.sku);
        }
        else if ("btn_invite_friend".equals(actionName))
        {
            kochavaEvent = new Tracker.Event(1);
        }
        else
        {
            kochavaEvent = super.toKochavaEvent();
        }

        return kochavaEvent;
    }

    @Override
    public String getName()
    {
        return "android_ui_click";
    }

    /**
     * Overwrites any category passed to the two-argument constructor.
     */
    public ButtonClickEvent setCategory(String category)
    {
        this.category = category;
        return this;
    }

    public ButtonClickEvent setDetail(String detail)
    {
        this.detail = detail;
        return this;
    }

    public ButtonClickEvent setPackageId(String packageId)
    {
        this.packageId = packageId;
        return this;
    }

    public ButtonClickEvent setSku(String sku)
    {
        this.sku = sku;
        return this;
    }

    public ButtonClickEvent setText(String text)
    {
        this.text = text;
        return this;
    }

    public ButtonClickEvent setNotes(String notes)
    {
        this.notes = notes;
        return this;
    }

    public ButtonClickEvent setVlName(String vlName)
    {
        this.vlName = vlName;
        return this;
    }

    public ButtonClickEvent setSource(String source)
    {
        this.source = source;
        return this;
    }

    /**
     * Alias of setSource that returns the same instance.
     */
    public ButtonClickEvent withSource(String source)
    {
        return setSource(source);
    }

    /** The action taken by the click (connect, disconnect, ...) goes out as the action detail. */
    public ButtonClickEvent withAction(String action)
    {
        return setDetail(action);
    }

    /** The screen goes out as the category, as the two-argument constructor does. */
    public ButtonClickEvent setScreenName(String screenName)
    {
        return setCategory(screenName);
    }

    /**
     * The payload is stored as notes, so a later setNotes call replaces it, and the other way
     * round.
     */
    public ButtonClickEvent setPayload(String payload)
    {
        return setNotes(payload);
    }
}
