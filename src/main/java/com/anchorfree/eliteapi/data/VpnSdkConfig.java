/*
 * Wraps one NetworkAvailabilityTest, read by Gson from availability_config or availabilityConfig.
 * VpnSdkConfigBuilder starts with a default-built test and ignores null in its setter, so
 * builder-made configs always hold a non-null test. equals, hashCode and toString delegate to that
 * object.
 */
package com.anchorfree.eliteapi.data;

import com.google.gson.annotations.SerializedName;

public class VpnSdkConfig {

    @SerializedName(value = "availability_config", alternate = "availabilityConfig")
    private final NetworkAvailabilityTest availabilityConfig;

    private VpnSdkConfig(VpnSdkConfigBuilder builder) {
        availabilityConfig = builder.availabilityConfig;
    }

    public static VpnSdkConfigBuilder newBuilder() {
        return new VpnSdkConfigBuilder();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VpnSdkConfig that = (VpnSdkConfig) o;

        // Equality is exactly the equality of the wrapped tests; the wrapped value is dereferenced
        // without a null check, which the builder's defaults allow.
        return availabilityConfig.equals(that.availabilityConfig);

    }

    @Override
    public int hashCode() {
        return availabilityConfig.hashCode();
    }

    @Override
    public String toString() {
        return "VpnSdkConfig{" +
                "availabilityConfig=" + availabilityConfig +
                '}';
    }

    public static final class VpnSdkConfigBuilder {
        /**
         * Initialized eagerly so that build() on an untouched builder still yields a usable
         * config.
         */
        private NetworkAvailabilityTest availabilityConfig = NetworkAvailabilityTest.newBuilder().build();

        private VpnSdkConfigBuilder() {
        }

        public VpnSdkConfigBuilder setAvailabilityConfig(NetworkAvailabilityTest availabilityConfig) {
            // Null is ignored rather than stored, so setAvailabilityConfig(null) keeps the current
            // value, either the default or one set earlier.
            if (availabilityConfig != null){
                this.availabilityConfig = availabilityConfig;
            }
            return this;
        }

        public VpnSdkConfig build() {
            return new VpnSdkConfig(this);
        }
    }
}
