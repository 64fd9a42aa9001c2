// Stand-in for the Braintree SDK's PayPal flow (the SDK is not served here). No PayPal page can be
// shown on this machine, so a billing agreement request ends at once: with an error when the
// fragment has no client token, else with a new one-time nonce for that agreement. A nonce pays
// nothing by itself: the app's backend decides the purchase, and its stand-in answers unpaid.
package com.braintreepayments.api;

import com.braintreepayments.api.models.PayPalRequest;
import com.braintreepayments.api.models.PaymentMethodNonce;

import java.util.UUID;

public class PayPal {
    /**
     * The request and its locale are ignored; the SDK sends them when it starts the agreement.
     */
    public static void requestBillingAgreement(BraintreeFragment fragment, PayPalRequest request) {
        if (fragment.getAuthorization() == null) {
            fragment.postCallback(new IllegalStateException("BraintreeFragment has no authorization"));
            return;
        }
        fragment.postCallback(new PaymentMethodNonce(UUID.randomUUID().toString()));
    }
}
