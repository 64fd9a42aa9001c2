/*
 * Records the outcome of a purchase or restore for a sku. The Google Play and PayPal factories
 * start as success, and callers mark failure with setFailure and setNotes. forElite instead
 * derives the failure code from a PurchaseResult or a Throwable. The same state then feeds the
 * generic parameters, a Crashlytics event, a Kochava purchase event for some sources, and a
 * Firebase bundle only for successful non-restore purchases.
 */
package com.anchorfree.hotspotshield.tracking.events;

import android.os.Bundle;

import com.anchorfree.eliteapi.data.PurchaseResult;
import com.anchorfree.eliteapi.data.PurchaseStatus;
import com.anchorfree.eliteapi.exceptions.HttpException;
import com.anchorfree.eliteapi.exceptions.ResponseException;
import com.anchorfree.hotspotshield.tracking.EventParams;
import com.crashlytics.android.answers.CustomEvent;
import com.kochava.base.Tracker;

import java.util.Locale;

/**
 * Starts as success (error "Ok", code 0); setFailure marks it failed. isSuccessful depends only on
 * errorCode being 0.
 */
public class PurchaseResultEvent extends TrackingEvent {
    private final String actionName;
    private final boolean restore;
    private final String sku;
    private final String source;

    private String error = "Ok";
    private int errorCode = 0;
    private String extra = "";
    private String notes;
    private String transactionId;
    private String vendorOrderId;

    private PurchaseResultEvent(String sku, String source, String actionName, boolean restore) {
        this.sku = sku;
        this.source = source;
        this.actionName = actionName;
        this.restore = restore;
    }

    public static PurchaseResultEvent forGooglePlay(String sku) {
        return new PurchaseResultEvent(sku, "Google", "PlayStore", false);
    }

    public static PurchaseResultEvent forPayPal(String sku) {
        return new PurchaseResultEvent(sku, "PayPal", "PayPal", false);
    }

    /**
     * A result takes precedence over a throwable, which is examined only when result is null. With
     * neither, the event fails with Integer.MAX_VALUE and note "Unknown error".
     */
    public static PurchaseResultEvent forElite(String sku, String action, String vendorOrderId,
                                               boolean isRestore, PurchaseResult result, Throwable t) {
        PurchaseResultEvent ret = new PurchaseResultEvent(sku, "Elite", action, isRestore);
        if (vendorOrderId != null) {
            ret.setVendorOrderId(vendorOrderId);
        }
        if (result != null) {
            PurchaseStatus purchaseStatus = result.getPurchaseStatus();
            ret.setTransactionId(result.getTransactionId());
            // A non-SUCCESS status becomes the failure code through its enum ordinal, and its name
            // goes into notes. The code therefore depends on the declaration order of
            // PurchaseStatus.
            if (purchaseStatus != PurchaseStatus.SUCCESS) {
                ret.setFailure(purchaseStatus.ordinal(), "PurchaseStatusFailed");
                ret.setNotes(purchaseStatus.name());
            } else {
                // A SUCCESS status still fails if the returned user is not elite: the code is 1000
                // when the purchase was already processed and 1001 otherwise. An elite user leaves
                // the event at code 0.
                if (!result.getUser().isElite()) {
                    if (result.isAlreadyProcessed()) {
                        ret.setFailure(1000, "PurchaseStatusFailed");
                    } else {
                        ret.setFailure(1001, "PurchaseStatusFailed");
                    }
                    ret.setNotes(purchaseStatus.name());
                }
            }
        } else if (t != null) {
            // The code is the HTTP status for HttpException (e.g. 403), the server error code for
            // ResponseException, or 999 with the simple class name as extra for anything else. The
            // message becomes notes.
            if (t instanceof HttpException) {
                ret.setFailure(((HttpException) t).getResponse().code(), "HttpException");
            } else if (t instanceof ResponseException) {
                ret.setFailure(((ResponseException) t).getErrorCode(), "ResponseException");
            } else {
                ret.setFailure(999, t.getClass().getSimpleName());
            }
            ret.setNotes(t.getMessage());
        } else {
            ret.setFailure(Integer.MAX_VALUE, "UnknownError").setNotes("Unknown error");
        }
        return ret;
    }

    @Override
    public Tracker.Event toKochavaEvent() {
        // Purchase event for Elite & Google, named by sku
        if (!("Google".equals(source) || ("Elite".equals(source) && !"PlayStore".equals(actionName)))) {
            return super.toKochavaEvent();
        }
        // The results field carries the raw error text, "Ok" or "Failed", not the detailed form
        // from getError.
        return new Tracker.Event(19)
                .setName(sku)
                .setResults(error);
    }

    private String getActionDetail() {
        return restore ? "Restore" : "Purchase";
    }

    // ***
    // builder pattern
    // ***
    public PurchaseResultEvent setFailure(int code, String extra) {
        this.error = "Failed";
        this.errorCode = code;
        this.extra = extra;
        return this;
    }

    public PurchaseResultEvent setFailure(int code) {
        this.error = "Failed";
        this.errorCode = code;
        return this;
    }

    public PurchaseResultEvent setNotes(String notes) {
        this.notes = notes;
        return this;
    }

    private PurchaseResultEvent setTransactionId(String transactionId) {
        this.transactionId = transactionId;
        return this;
    }

    public boolean isSuccessful() {
        return errorCode == 0;
    }
    // ***
    // end builder pattern
    // ***

    public String getSku() {
        return sku;
    }

    public PurchaseResultEvent setVendorOrderId(String vendorOrderId) {
        this.vendorOrderId = vendorOrderId;
        return this;
    }

    public String getOrderId() {
        return vendorOrderId;
    }

    private String getError() {
        String ret;
        // Formats the error for reports: "Ok" stays as is, and a failure becomes "Failed 404" or,
        // with extra, "Failed 404 HttpException".
        if ("Ok".equals(error)) {
            ret = error;
        } else {
            if (extra.isEmpty()) {
                ret = String.format(Locale.US, "%s %d", error, errorCode);
            } else {
                ret = String.format(Locale.US, "%s %d %s", error, errorCode, extra);
            }
        }
        return ret;
    }

    @Override
    public EventParams toParams() {
        EventParams ret = super.toParams();
        ret.put("error", getError());
        ret.put("notes", notes);
        ret.put("sku", sku);
        ret.put("source", source);
        ret.put("action_name", actionName);
        ret.put("action_detail", getActionDetail());
        ret.put("vendor_order_id", vendorOrderId);
        ret.put("transaction_id", transactionId);
        ret.put("error_code", errorCode);
        return ret;
    }

    @Override
    public CustomEvent toCustomEvent() {
        CustomEvent ret = new CustomEvent(getName());
        ret.putCustomAttribute("sku", sku);
        ret.putCustomAttribute("error", getError());
        ret.putCustomAttribute("source", source);
        ret.putCustomAttribute("action_name", actionName);
        ret.putCustomAttribute("action_detail", getActionDetail());
        return ret;
    }

    @Override
    public Bundle toBundle() {
        // Restores and failures yield no Firebase bundle, so only successful new purchases reach
        // it.
        if (restore || !isSuccessful()) {
            return null;
        }

        Bundle ret = new Bundle();
        ret.putString("sku", sku);
        ret.putString("source", source);
        // The key is the lowercase form, "payment_method", and its value is the action name, such
        // as "PlayStore".
        ret.putString("PAYMENT_METHOD".toLowerCase(Locale.US), actionName);
        return ret;
    }

    @Override
    public String getName() {
        return "purchase_result";
    }
}
