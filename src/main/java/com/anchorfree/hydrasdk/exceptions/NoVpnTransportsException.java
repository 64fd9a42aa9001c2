/*
 * Signals that no VPN transports are left to try.
 */
package com.anchorfree.hydrasdk.exceptions;

public class NoVpnTransportsException extends VpnException {

    public NoVpnTransportsException() {
        super("Run out of vpn transports");
    }
}
