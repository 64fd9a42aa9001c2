/*
 * Checked base exception; its package-private constructor keeps subclasses in this package.
 */
package com.anchorfree.hotspotshield.vpn.exception;

public class VpnControllerException extends Exception {
    VpnControllerException(String s) {
        super(s);
    }
}
