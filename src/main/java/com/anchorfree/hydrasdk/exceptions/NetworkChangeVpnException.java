/*
 * Network change that ended the VPN; fromRemoteReason returns it for "a_network".
 */
package com.anchorfree.hydrasdk.exceptions;

public class NetworkChangeVpnException extends VpnException {

    public NetworkChangeVpnException() {
        super("ConnectionObserver detected network change.");
    }
}
