/*
 * Records the start of a purchase or restore for a sku. The three factories fix source and action
 * name: Google Play gives "Google"/"PlayStore", PayPal gives "PayPal"/"PayPal", and Elite takes
 * the caller's action and restore flag. toParams and toCustomEvent send the same four fields.
 */
package com.anchorfree.hotspotshield.tracking.events;

import com.anchorfree.hotspotshield.tracking.EventParams;
import com.crashlytics.android.answers.CustomEvent;

public class PurchaseRequestEvent extends TrackingEvent {
    private final String actionName;
    private final boolean restore;
    private final String sku;
    private final String source;

    /**
     * The constructor is private so that every instance comes from a factory. Only forElite can
     * set restore to true.
     */
    private PurchaseRequestEvent(String sku, String source, String actionName, boolean restore) {
        this.sku = sku;
        this.source = source;
        this.actionName = actionName;
        this.restore = restore;
    }

    public static PurchaseRequestEvent forGooglePlay(String sku) {
        return new PurchaseRequestEvent(sku, "Google", "PlayStore", false);
    }

    public static PurchaseRequestEvent forPayPal(String sku) {
        return new PurchaseRequestEvent(sku, "PayPal", "PayPal", false);
    }

    public static PurchaseRequestEvent forElite(String sku, String action, boolean isRestore) {
        return new PurchaseRequestEvent(sku, "Elite", action, isRestore);
    }

    private String getActionDetail() {
        return restore ? "Restore" : "Purchase";
    }

    @Override
    public EventParams toParams() {
        EventParams ret = super.toParams();
        ret.put("sku", sku);
        ret.put("source", source);
        ret.put("action_name", actionName);
        ret.put("action_detail", getActionDetail());
        return ret;
    }

    @Override
    public CustomEvent toCustomEvent() {
        // The Crashlytics event carries the same values as toParams, under the "purchase_request"
        // name.
        CustomEvent ret = new CustomEvent(getName());
        ret.putCustomAttribute("sku", sku);
        ret.putCustomAttribute("source", source);
        ret.putCustomAttribute("action_name", actionName);
        ret.putCustomAttribute("action_detail", getActionDetail());
        return ret;
    }

    @Override
    public String getName() {
        return "purchase_request";
    }
}
