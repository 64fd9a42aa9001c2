/*
 * Connect fails with this when permissions are needed but not granted.
 */
package com.anchorfree.hotspotshield.vpn.exception;

public class PermissionsRequiredVpnControllerException extends VpnControllerException {
    public PermissionsRequiredVpnControllerException() {
        super("App Permissions Required");
    }
}
