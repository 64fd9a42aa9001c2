/*
 * Turns a VPN config JSON string into VpnParams. Gson deserializes it into VpnConfig, and both DNS
 * values and the comma-separated route list are copied into the builder.
 */
package com.anchorfree.hotspotshield.repository.vpnconfig.hydraconfig;

import com.anchorfree.hotspotshield.repository.vpnconfig.VpnConfig;
import com.anchorfree.hydrasdk.vpnservice.VpnParams;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

public class VpnParamsExtractor {

    private final Gson gson;

    public VpnParamsExtractor(Gson gson) {
        this.gson = gson;
    }

    public VpnParams parse(String vpnParamsJson) {
        VpnConfig vpnConfig = gson.fromJson(vpnParamsJson, VpnConfig.class);
        return VpnParams.newBuilder()
                .dns1(vpnConfig.getDns1())
                .dns2(vpnConfig.getDns2())
                .routes(splitRoutes(vpnConfig.getRoutes()))
                .build();
    }

    private List<String> splitRoutes(String routesString) {
        // Splits on commas without trimming, so "a, b" gives "a" and " b". String.split drops
        // trailing empty pieces.
        return Arrays.asList(routesString.split(","));
    }
}
