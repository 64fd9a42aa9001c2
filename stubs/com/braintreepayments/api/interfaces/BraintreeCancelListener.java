// Stand-in for the Braintree SDK listener BraintreeCancelListener (the SDK is not served here): told of a PayPal flow that the user left.
package com.braintreepayments.api.interfaces;

public interface BraintreeCancelListener {
    void onCancel(int requestCode);
}
