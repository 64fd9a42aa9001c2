/*
 * A VPN exception built from just a cause, with no message of its own.
 */
package com.anchorfree.hydrasdk.exceptions;

/**
 * A failure caused by the network, wrapping its cause.
 */
public class NetworkRelatedException extends VpnException {

    public NetworkRelatedException(Throwable cause) {
        super(cause);
    }
}
