/*
 * Wraps a failure to load credentials, keeping the original as the cause.
 */
package com.anchorfree.hydrasdk.exceptions;

public class CredentialsLoadException extends VpnException {

    public CredentialsLoadException(Throwable e) {
        super(e);
    }

    @Override public String describe() {
        // Prefers the cause's message and falls back to the base "VpnException:" text when there
        // is no cause or message.
        String message = getCause() != null ? getCause().getMessage() : null;
        return message != null ? message : super.describe();
    }
}
