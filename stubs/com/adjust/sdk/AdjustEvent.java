// Stand-in for the Adjust SDK's event (com.adjust.sdk): a token with an order id and revenue.
package com.adjust.sdk;

public class AdjustEvent {
    private final String eventToken;
    private String orderId;
    private double revenue;
    private String currency;

    /**
     * Keeps any token; the Adjust SDK flags a null or malformed one invalid.
     */
    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setRevenue(double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    public String getEventToken() {
        return eventToken;
    }

    public String getOrderId() {
        return orderId;
    }

    public double getRevenue() {
        return revenue;
    }

    public String getCurrency() {
        return currency;
    }
}
