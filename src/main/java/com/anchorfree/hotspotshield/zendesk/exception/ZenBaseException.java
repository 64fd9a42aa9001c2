/*
 * Checked exception at the root of this package's exception types, with optional message and
 * cause.
 */
package com.anchorfree.hotspotshield.zendesk.exception;

public class ZenBaseException extends Exception {
    public ZenBaseException() {
    }

    public ZenBaseException(String message) {
        super(message);
    }

    public ZenBaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
