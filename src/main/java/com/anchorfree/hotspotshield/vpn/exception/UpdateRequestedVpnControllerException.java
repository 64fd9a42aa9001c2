/*
 * Connect fails with this when the version enforcer requires an update.
 */
package com.anchorfree.hotspotshield.vpn.exception;

public class UpdateRequestedVpnControllerException extends VpnControllerException {
    public UpdateRequestedVpnControllerException() {
        super("Update required");
    }
}
