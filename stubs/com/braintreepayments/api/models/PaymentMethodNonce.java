// Stand-in for the Braintree SDK's PaymentMethodNonce (the SDK is not served here): the one-time
// reference to a payment method that the app hands to its backend.
package com.braintreepayments.api.models;

public class PaymentMethodNonce {
    private final String nonce;

    public PaymentMethodNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getNonce() {
        return nonce;
    }
}
