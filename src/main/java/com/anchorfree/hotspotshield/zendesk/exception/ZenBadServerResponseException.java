/*
 * Exception type for a server reply that cannot be used, specialising the base exception.
 */
package com.anchorfree.hotspotshield.zendesk.exception;

public class ZenBadServerResponseException extends ZenBaseException {
    public ZenBadServerResponseException() {
    }

    public ZenBadServerResponseException(String message) {
        super(message);
    }
}
