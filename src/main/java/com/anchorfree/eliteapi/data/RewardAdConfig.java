/*
 * Carries whether a rewarded video may be shown and an expiration value stored as a long. Gson
 * reads them from snake_case keys or their camelCase alternates. RewardAdConfigBuilder starts from
 * false and 0, so a config built with no setter calls is not eligible and has expiration 0.
 * equals, hashCode and toString cover both fields.
 */
package com.anchorfree.eliteapi.data;

import com.google.gson.annotations.SerializedName;

public class RewardAdConfig {

    @SerializedName(value = "video_eligible", alternate = "videoEligible")
    private final boolean videoEligible;
    @SerializedName(value = "expiration_time", alternate = "expirationTime")
    private final long expirationTime;

    private RewardAdConfig(RewardAdConfigBuilder builder) {
        videoEligible = builder.videoEligible;
        expirationTime = builder.expirationTime;
    }

    public static RewardAdConfigBuilder newBuilder() {
        return new RewardAdConfigBuilder();
    }

    public boolean isVideoEligible() {
        return videoEligible;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RewardAdConfig that = (RewardAdConfig) o;

        if (videoEligible != that.videoEligible) return false;
        // Longs are compared exactly; no unit conversion or tolerance is applied.
        return expirationTime == that.expirationTime;

    }

    @Override
    public int hashCode() {
        int result = (videoEligible ? 1 : 0);
        // Folds the 64-bit value into 32 bits by XORing its high half onto its low half. For
        // example, expirationTime 1L<<32 has high half 1 and low half 0, giving 1, so with
        // videoEligible false the hash is 31*0+1 = 1.
        result = 31 * result + (int) (expirationTime ^ (expirationTime >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "RewardAdConfig{" +
                "videoEligible=" + videoEligible +
                ", expirationTime=" + expirationTime +
                '}';
    }

    /**
     * Declares no constructor, so Java supplies a public one and callers may use new
     * RewardAdConfigBuilder() as well as newBuilder.
     */
    public static final class RewardAdConfigBuilder {
        private boolean videoEligible = false;
        private long expirationTime = 0;

        public RewardAdConfigBuilder setVideoEligible(boolean videoEligible) {
            this.videoEligible = videoEligible;
            return this;
        }

        public RewardAdConfigBuilder setExpirationTime(long expirationTime) {
            this.expirationTime = expirationTime;
            return this;
        }

        public RewardAdConfig build() {
            return new RewardAdConfig(this);
        }
    }
}
