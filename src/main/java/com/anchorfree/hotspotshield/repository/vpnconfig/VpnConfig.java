/*
 * Value object holding two DNS server strings and a routes string, compared and hashed by all
 * three.
 */
package com.anchorfree.hotspotshield.repository.vpnconfig;

public class VpnConfig {
    /**
     * The fields start as non-null strings and have no setters, so equals and hashCode call
     * methods on them without null checks.
     */
    private String dns1 = "";
    private String dns2 = "";
    private String routes = "";

    public String getDns1() {
        return dns1;
    }

    public String getDns2() {
        return dns2;
    }

    public String getRoutes() {
        return routes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VpnConfig vpnConfig = (VpnConfig) o;

        // All three fields must match for equality, the same fields hashCode combines.
        if (!dns1.equals(vpnConfig.dns1)) return false;
        if (!dns2.equals(vpnConfig.dns2)) return false;
        return routes.equals(vpnConfig.routes);

    }

    @Override
    public int hashCode() {
        int result = dns1.hashCode();
        result = 31 * result + dns2.hashCode();
        result = 31 * result + routes.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "VpnConfig{" +
                "dns1='" + dns1 + '\'' +
                ", dns2='" + dns2 + '\'' +
                ", routes='" + routes + '\'' +
                '}';
    }
}
