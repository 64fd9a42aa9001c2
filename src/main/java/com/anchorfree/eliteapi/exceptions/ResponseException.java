/*
 * Carries the error code and message from a server response status. getMessage returns the full
 * composed text, while getLocalizedMessage, used by toString, returns only the raw server message.
 */
package com.anchorfree.eliteapi.exceptions;

public class ResponseException extends EliteException {
    private final int errorCode;
    private final String message;

    public ResponseException(String message, int errorCode) {
        super("Error on request with message: " + message + ", errorCode=" + errorCode);
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getLocalizedMessage() {
        return message;
    }
}
