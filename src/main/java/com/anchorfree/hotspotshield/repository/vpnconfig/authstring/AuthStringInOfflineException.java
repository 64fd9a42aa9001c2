/*
 * Checked exception AuthStringBuilder throws when the network type source returns -1.
 */
package com.anchorfree.hotspotshield.repository.vpnconfig.authstring;

public class AuthStringInOfflineException extends Exception {
    public AuthStringInOfflineException() {
        super("Auth String couldn't be created in offline mode");
    }
}
