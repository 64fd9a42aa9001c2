/*
 * Controller failure that carries a message chosen by the caller.
 */
package com.anchorfree.hotspotshield.vpn.exception;

public class IllegalStateVpnControllerException extends VpnControllerException {
    public IllegalStateVpnControllerException(String s) {
        super(s);
    }
}
