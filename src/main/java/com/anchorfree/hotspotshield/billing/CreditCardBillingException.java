/*
 * Checked exception that carries the PurchaseStatus of a failed card purchase; it has no message,
 * so toString prints only that status.
 */
package com.anchorfree.hotspotshield.billing;

import com.anchorfree.eliteapi.data.PurchaseStatus;

public class CreditCardBillingException extends Exception {

    /**
     * Stored as given, with no null check in the constructor.
     */
    private final PurchaseStatus purchaseStatus;

    public CreditCardBillingException(PurchaseStatus purchaseStatus) {
        super();
        this.purchaseStatus = purchaseStatus;
    }

    public PurchaseStatus getPurchaseStatus() {
        return purchaseStatus;
    }

    @Override
    public String toString() {
        return "CreditCardBillingException{" +
                "purchaseStatus=" + purchaseStatus +
                '}';
    }
}
