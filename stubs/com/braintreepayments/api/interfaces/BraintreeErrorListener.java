// Stand-in for the Braintree SDK listener BraintreeErrorListener (the SDK is not served here): told of a flow that failed.
package com.braintreepayments.api.interfaces;

public interface BraintreeErrorListener {
    void onError(Exception error);
}
