/*
 * Represents an attempt to start the VPN while no network connectivity is present.
 */
package com.anchorfree.hydrasdk.exceptions;

public class NoNetworkException extends VpnException {

    public NoNetworkException() {
        super("Attempt to start VPN without network connectivity");
    }
}
