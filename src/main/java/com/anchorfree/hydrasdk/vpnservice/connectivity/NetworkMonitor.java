/*
 * Marker type for network monitors; NoopNetworkMonitor is the fallback for older platforms.
 */
package com.anchorfree.hydrasdk.vpnservice.connectivity;

public interface NetworkMonitor {

    class NoopNetworkMonitor implements NetworkMonitor {

    }
}
