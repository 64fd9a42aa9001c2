/*
 * Keeps the VpnService and NetworkMonitor passed at construction, along with a logger tagged
 * "SocketProtector".
 */
package com.anchorfree.hydrasdk.vpnservice.connectivity;

import android.net.VpnService;

import com.anchorfree.hydrasdk.utils.Logger;

public class SocketProtector {

    private final VpnService vpnService;
    private final NetworkMonitor monitor;

    /**
     * Each instance creates its own Logger, but output still goes through the shared static sink.
     */
    private final Logger logger = Logger.forTag("SocketProtector");

    public SocketProtector(VpnService vpnService, NetworkMonitor networkMonitor) {
        this.vpnService = vpnService;
        this.monitor = networkMonitor;
    }
}
