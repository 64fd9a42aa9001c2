package com.anchorfree.hydrasdk.callbacks;

/**
 * Receive VPN traffic statistics
 */
public interface TrafficListener {

    /**
     * Both arguments are byte counts.
     */
    void onTrafficUpdate(long bytesIn, long bytesOut);
}
