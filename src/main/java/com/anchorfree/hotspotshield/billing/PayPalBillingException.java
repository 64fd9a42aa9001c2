/*
 * Checked exception with a numeric status code, built directly or derived from a PurchaseStatus
 * through fromPurchaseStatus.
 */
package com.anchorfree.hotspotshield.billing;

import com.anchorfree.eliteapi.data.PurchaseStatus;

public class PayPalBillingException extends Exception {
    private final int statusCode;

    public PayPalBillingException(String message, int statusCode) {
        // Delegates with a null cause.
        this(message, statusCode, null);
    }

    public PayPalBillingException(String message, int statusCode, Throwable cause) {
        super(message, cause);
        this.statusCode = statusCode;
    }

    /**
     * Maps statuses to codes: DECLINE and DECLINE_SECOND_OPTIN give 4, PLAN_NOT_FOUND and NO_PLAN
     * give 6, RESTRICTED_COUNTRY gives 7, and every other status gives 5. A null status throws
     * NullPointerException at the switch, after the message is built.
     */
    public static PayPalBillingException fromPurchaseStatus(PurchaseStatus status) {
        String message = "PurchaseStatus:[" + status + "]";

        switch (status) {
            case DECLINE:
            case DECLINE_SECOND_OPTIN:
                return new PayPalBillingException(message, 4);
            case PLAN_NOT_FOUND:
            case NO_PLAN:
                return new PayPalBillingException(message, 6);
            case RESTRICTED_COUNTRY:
                return new PayPalBillingException(message, 7);
            default:
                return new PayPalBillingException(message, 5);
        }
    }

    public int getStatusCode() {
        return statusCode;
    }
}
