/*
 * Immutable holder for one assembled Hydra configuration: the key it was built for, the merged
 * config JSON, the parsed VPN parameters, tracking data, module list, embedded flag and connect
 * timeout, all set once by the constructor.
 */
package com.anchorfree.hotspotshield.repository.vpnconfig;

import com.anchorfree.hydrasdk.vpnservice.VpnParams;

import java.util.List;

public final class HydraConfig {

    private final String key;
    private final String configJson;
    private final VpnParams vpnParams;
    private final HydraConfigTrackingData trackingData;
    /**
     * Milliseconds, or -1 when HydraConfigRepository found no numeric afhydra.connect_timeout in
     * the station config.
     */
    private final int connectTimeout;
    private final List<String> modules;
    private final boolean embedded;

    /**
     * The argument order differs from the field order: connectTimeout comes last, after embedded,
     * so call sites must pass it seventh.
     */
    public HydraConfig(String key, String configJson, VpnParams vpnConfig, HydraConfigTrackingData trackingData, List<String> modules, boolean embedded, int connectTimeout) {
        this.key = key;
        this.configJson = configJson;
        this.vpnParams = vpnConfig;
        this.trackingData = trackingData;
        this.modules = modules;
        this.embedded = embedded;
        this.connectTimeout = connectTimeout;
    }

    public String getKey() {
        return configJson;
    }

    public VpnParams getConfigJson() {
        return vpnParams;
    }

    public HydraConfigTrackingData getVpnParams() {
        return trackingData;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }
}
