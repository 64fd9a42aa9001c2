/*
 * Chooses which domain pool DefaultUrlBuilder draws from, based on VPN state. With a VPN active,
 * only the primary list is used. With no VPN, the backup list is used only if plan B was allowed
 * at construction.
 */
package com.anchorfree.eliteapi.urlbuilder;

import java.util.Arrays;
import java.util.List;

public class DefaultRoutingPolicy implements RoutingPolicy {

    private static final List<String> restrictedCountries = Arrays.asList("AE", "SA", "TR", "CN");

    private static final List<String> restrictedTimezones = Arrays.asList(
            "Africa/Cairo", "Africa/Lagos",
            "America/Bahia_Banderas", "America/Cancun", "America/Chihuahua", "America/Hermosillo", "America/Matamoros", "America/Mazatlan", "America/Merida", "America/Mexico_City", "America/Monterrey", "America/Ojinaga", "America/Santa_Isabel", "America/Tijuana",
            "Asia/Bangkok", "Asia/Chongqing", "Asia/Dubai", "Asia/Dushanbe", "Asia/Harbin", "Asia/Ho_Chi_Minh", "Asia/Karachi", "Asia/Kashgar", "Asia/Kolkata", "Asia/Manila", "Asia/Muscat", "Asia/Riyadh", "Asia/Shanghai", "Asia/Tehran", "Asia/Urumqi",
            "Europe/Buchares");

    private final boolean allowPlanB;

    private final VpnConnectionChecker vpnState;

    public DefaultRoutingPolicy(VpnConnectionChecker vpnState, boolean allowPlanB) {
        this.allowPlanB = allowPlanB;
        this.vpnState = vpnState;

    }

    @Override
    public boolean shouldUsePlanB() {
        // Example: with allowPlanB true and no VPN this gives true. With a VPN on it gives false,
        // and shouldUseDomOnly, which the builder checks first, already decides the pool.
        return allowPlanB && !vpnState.isVpnEnabled();
    }

    @Override
    public boolean shouldUseDomOnly() {
        // VPN state is read on each call, so the choice follows VPN changes between requests.
        return vpnState.isVpnEnabled();
    }

}
