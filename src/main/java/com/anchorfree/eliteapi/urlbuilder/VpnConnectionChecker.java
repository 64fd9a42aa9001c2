/*
 * Query the host app answers to report whether a VPN tunnel is up.
 */
package com.anchorfree.eliteapi.urlbuilder;

/**
 * Reports whether a VPN tunnel is up; it drives the choice of routing policy.
 */
public interface VpnConnectionChecker {
    boolean isVpnEnabled();
}
