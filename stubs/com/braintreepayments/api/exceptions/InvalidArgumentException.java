// Stand-in for the Braintree SDK's InvalidArgumentException (the SDK is not served here).
package com.braintreepayments.api.exceptions;

public class InvalidArgumentException extends Exception {
    public InvalidArgumentException(String message) {
        super(message);
    }
}
