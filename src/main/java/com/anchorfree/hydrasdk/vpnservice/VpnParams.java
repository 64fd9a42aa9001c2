/*
 * Immutable tunnel settings made through a fluent builder: set the two DNS servers and the route
 * list on the Builder, then build() copies them into a VpnParams.
 */
package com.anchorfree.hydrasdk.vpnservice;

import java.util.ArrayList;
import java.util.List;

/**
 * DNS servers and routes for the tunnel, built from the station config.
 */
public class VpnParams {

    private final String dns1;
    private final String dns2;
    private final List<String> routes;

    private VpnParams(Builder builder) {
        this.dns1 = builder.dns1;
        this.dns2 = builder.dns2;
        // Copying means later changes to the list passed to Builder.routes don't reach the built
        // params; a null list there makes this copy throw NullPointerException.
        this.routes = new ArrayList<>(builder.routes);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String dns1;
        private String dns2;
        /**
         * Starts empty, so build() without routes() gives no routes; dns1 and dns2 stay null
         * unless they are set.
         */
        private List<String> routes = new ArrayList<>();

        public Builder dns1(String dns1) {
            this.dns1 = dns1;
            return this;
        }

        public Builder dns2(String dns2) {
            this.dns2 = dns2;
            return this;
        }

        public Builder routes(List<String> routes) {
            this.routes = routes;
            return this;
        }

        public VpnParams build() {
            return new VpnParams(this);
        }
    }
}
