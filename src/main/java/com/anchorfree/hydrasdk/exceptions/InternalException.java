/*
 * A VPN exception that carries a message together with the cause passed in.
 */
package com.anchorfree.hydrasdk.exceptions;

/**
 * An unexpected failure inside the SDK, wrapping its cause.
 */
public class InternalException extends VpnException {

    public InternalException(String message, Throwable cause) {
        super(message, cause);
    }
}
