package com.anchorfree.hydrasdk.vpnservice;

/**
 * The SDK's VPN states; the three CONNECTING phases run in the order listed.
 */
public enum VPNState {
    UNKNOWN,
    IDLE,
    CONNECTING_CREDENTIALS,
    CONNECTING_PERMISSIONS,
    CONNECTING_VPN,
    CONNECTED,
    PAUSED,
    DISCONNECTING,
    ERROR
}
