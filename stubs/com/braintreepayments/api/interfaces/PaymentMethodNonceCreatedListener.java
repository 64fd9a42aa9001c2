// Stand-in for the Braintree SDK listener PaymentMethodNonceCreatedListener (the SDK is not served here): told of a nonce that a flow created.
package com.braintreepayments.api.interfaces;

public interface PaymentMethodNonceCreatedListener {
    void onPaymentMethodNonceCreated(com.braintreepayments.api.models.PaymentMethodNonce paymentMethodNonce);
}
