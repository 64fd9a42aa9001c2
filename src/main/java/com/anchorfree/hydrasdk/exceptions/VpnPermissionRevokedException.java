/*
 * Signals that a previously granted VPN permission was revoked.
 */
package com.anchorfree.hydrasdk.exceptions;

public class VpnPermissionRevokedException extends VpnException {

    public VpnPermissionRevokedException() {
        super("Permissions revoked");
    }
}
