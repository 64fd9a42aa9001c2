/*
 * Immutable sample of VPN byte counters: a timestamp plus the upload (tx) and download (rx) byte
 * totals, fixed at construction. Longs hold counts far past the int limit of about 2 GB.
 */
package com.anchorfree.hotspotshield.repository.traffic;

/**
 * Bytes sent (tx, upload) and received (rx, download) through the VPN, at a sample's timestamp.
 */
public class TrafficUsage {
    private final long timestamp;
    private final long txBytes;
    private final long rxBytes;

    public TrafficUsage(long timestamp, long txBytes, long rxBytes) {
        this.timestamp = timestamp;
        this.txBytes = txBytes;
        this.rxBytes = rxBytes;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getTxBytes() {
        return txBytes;
    }

    public long getRxBytes() {
        return rxBytes;
    }
}
