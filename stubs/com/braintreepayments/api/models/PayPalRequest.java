// Stand-in for the Braintree SDK's PayPalRequest (the SDK is not served here): the options of a
// PayPal billing agreement request.
package com.braintreepayments.api.models;

public class PayPalRequest {
    private String localeCode;

    public PayPalRequest localeCode(String localeCode) {
        this.localeCode = localeCode;
        return this;
    }
}
