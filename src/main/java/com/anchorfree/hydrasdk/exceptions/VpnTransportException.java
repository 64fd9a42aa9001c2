/*
 * Transport error that carries a numeric code, plus a static rule for which codes may be retried.
 */
package com.anchorfree.hydrasdk.exceptions;

public class VpnTransportException extends VpnException {

    private final int code;
    private final String details;

    public VpnTransportException(int code, String name) {
        this(code, name, "", null);
    }

    public VpnTransportException(int code, String name, String description, Throwable e) {
        super(name, e);
        this.code = code;
        this.details = description;
    }

    public int getCode() {
        return code;
    }

    public static boolean isRetryable(int code) {
        // Positive codes and -11 are retryable. For example, 5 and -11 give true, while 0 and -1
        // give false.
        return code > 0 || code == -11;
    }
}
