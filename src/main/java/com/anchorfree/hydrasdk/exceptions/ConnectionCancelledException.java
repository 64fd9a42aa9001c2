/*
 * Cancellation of a VPN start by the user, created through VpnException.cancelled().
 */
package com.anchorfree.hydrasdk.exceptions;

public class ConnectionCancelledException extends VpnException {

    protected ConnectionCancelledException() {
        super("User cancelled vpn start");
    }
}
