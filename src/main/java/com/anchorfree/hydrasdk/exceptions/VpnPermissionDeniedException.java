/*
 * Signals that the user refused the VPN permission prompt.
 */
package com.anchorfree.hydrasdk.exceptions;

public class VpnPermissionDeniedException extends VpnException {

    public VpnPermissionDeniedException() {
        super("Permission cancelled by user");
    }
}
