/*
 * Reports a screen view as "android_ui_view". The constructor derives the action name from the
 * screen name, either as a "scn_" name or with a caller's prefix. toKochavaEvent uses a dedicated
 * Tracker event only for the listed screens.
 */
package com.anchorfree.hotspotshield.tracking.events;

import com.anchorfree.hotspotshield.tracking.EventParams;
import com.kochava.base.Tracker;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class UiViewEvent extends TrackingEvent
{
    /**
     * Built with toScreenName so entries match an unprefixed action name; for example,
     * "OptIn1Fragment" becomes "scn_optin1fragment".
     */
    private static final List<String> KNOWN_SCREENS = Arrays.asList(
            toScreenName("OptIn1Fragment"),
            toScreenName("OptIn2Fragment"),
            toScreenName("SelectSubscriptionPlanFragment"),
            toScreenName("SelectPaymentMethodFragment"),
            toScreenName("ReEngagementPromoFragment"),
            toScreenName("CreditCardInfoFragment"));
    private final String actionName;
    private final String source;
    private String category;
    private String detail;
    private String packageId;
    private String sku;
    private String notes;

    public UiViewEvent(String screenName, String source)
    {
        this(screenName, source, null);
    }

    public UiViewEvent(String screenName, String source, String prefix)
    {
        // Sets the inherited dispatched flag for MainActivity; screenName must be non-null because
        // equals is called on it.
        if(screenName.equals("MainActivity"))
        {
            this.dispatched=true;
        }
        // With prefix "promo" and screen "OptIn1Fragment" the name is "promo_optin1fragment",
        // which KNOWN_SCREENS never contains, so prefixed views always take the default Tracker
        // event.
        if(prefix!=null)
        {
            this.actionName = prefix + "_" + screenName.toLowerCase(Locale.ENGLISH);
        }
        else
        {
            this.actionName = toScreenName(screenName);
        }
        this.source = source;
    }

    /**
     * Lowercasing with the English locale gives the same name on every device, whatever that
     * device's locale case rules are, such as the Turkish dotted i.
     */
    static String toScreenName(String screenName)
    {
        return "scn_".concat(screenName.toLowerCase(Locale.ENGLISH));
    }

    @Override
    public EventParams toParams()
    {
        EventParams params = super.toParams();

        params.put("action_name", this.actionName);
        params.put("source", this.source);
        params.put("action_category", this.category);
        params.put("action_detail", this.detail);
        params.put("package_id", this.packageId);
        params.put("sku", this.sku);
        params.put("notes", this.notes);

        return params;
    }

    @Override
    public Tracker.Event toKochavaEvent()
    {
        Tracker.Event kochavaEvent;
        // A listed screen gets the event built with 11, named after the action name.
        if (KNOWN_SCREENS.contains(this.actionName))
        {
            kochavaEvent = new Tracker.Event(11).setName(this.actionName);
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
        return "android_ui_view";
    }

    public UiViewEvent setCategory(String category)
    {
        this.category = category;
        return this;
    }

    public UiViewEvent setDetail(String detail)
    {
        this.detail = detail;
        return this;
    }

    public UiViewEvent setNotes(String notes)
    {
        this.notes = notes;
        return this;
    }
}
