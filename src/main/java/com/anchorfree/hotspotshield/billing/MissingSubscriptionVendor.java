/*
 * Unchecked exception that records a payment method number; it has no message, and toString shows
 * only that number.
 */
package com.anchorfree.hotspotshield.billing;

public class MissingSubscriptionVendor extends RuntimeException {

    private final int paymentMethod;

    public MissingSubscriptionVendor(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    @Override
    public String toString() {
        return "MissingSubscriptionVendor{"
                + "paymentMethod=" + paymentMethod
                + '}';
    }
}
