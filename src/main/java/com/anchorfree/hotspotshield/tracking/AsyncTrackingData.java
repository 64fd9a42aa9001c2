/*
 * Holds the values sent with async tracking: VPN status, user type, token and Hydra config
 * tracking data, assembled through the nested Builder. The Builder starts userType at "free",
 * token at an empty string and the Hydra data at HydraConfigTrackingData.empty(), so only vpnState
 * has to be supplied before build(). Instances have no setters, and equals and hashCode both cover
 * all four fields.
 */
package com.anchorfree.hotspotshield.tracking;

import androidx.annotation.NonNull;

import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.repository.vpnconfig.HydraConfigTrackingData;
import com.anchorfree.kraken.vpn.Status;

public class AsyncTrackingData {
  @NonNull private final String userType;
  @NonNull private final String token;
  @NonNull private final HydraConfigTrackingData hydraConfigTrackingData;
  @NonNull private final Status vpnState;

  private AsyncTrackingData(@NonNull Builder builder) {
    // vpnState has no default in the Builder, so build() fails unless vpnState was called with
    // a value.
    vpnState = Preconditions.requireNonNull(builder.vpnState);
    // The other three fields are taken as they stand in the Builder: its defaults unless a setter
    // replaced them.
    userType = builder.userType;
    token = builder.token;
    hydraConfigTrackingData = builder.hydraConfigTrackingData;
  }

  public static Builder builder() {
    return new Builder();
  }

  @NonNull
  public String getUserType() {
    return userType;
  }

  @NonNull
  public String getToken() {
    return token;
  }

  @NonNull
  public Status getVpnState() {
    return vpnState;
  }

  @SuppressWarnings("SimplifiableIfStatement")
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    AsyncTrackingData that = (AsyncTrackingData) o;

    // vpnState is checked first, then userType, token and the Hydra data; the first mismatch
    // returns false without comparing the rest.
    if (!vpnState.equals(that.vpnState)) {
      return false;
    }
    if (!userType.equals(that.userType)) {
      return false;
    }
    if (!token.equals(that.token)) {
      return false;
    }
    return hydraConfigTrackingData.equals(that.hydraConfigTrackingData);
  }

  @Override
  public int hashCode() {
    // Combines the same four fields that equals compares, so equal objects give equal hash codes;
    // with every field hash at 1 the result is ((1*31+1)*31+1)*31+1 = 30784.
    int result = vpnState.hashCode();
    result = 31 * result + userType.hashCode();
    result = 31 * result + token.hashCode();
    result = 31 * result + hydraConfigTrackingData.hashCode();
    return result;
  }

  @Override
  public String toString() {
    // String fields are wrapped in single quotes, while vpnState and the Hydra data print through
    // their own toString.
    return "AsyncTrackingData{"
        + "vpnState="
        + vpnState
        + ", userType='"
        + userType
        + '\''
        + ", token='"
        + token
        + '\''
        + ", hydraConfigTrackingData="
        + hydraConfigTrackingData
        + '}';
  }

  @NonNull
  public HydraConfigTrackingData getHydraConfigTrackingData() {
    return hydraConfigTrackingData;
  }

  public static class Builder {
    /**
     * Stays null until vpnState(...) is called, which lets the constructor's requireNonNull catch
     * a build() without a state.
     */
    private Status vpnState = null;

    private String userType = "free";
    private String token = "";
    private HydraConfigTrackingData hydraConfigTrackingData = HydraConfigTrackingData.empty();

    public Builder userType(@NonNull String userType) {
      this.userType = userType;
      return this;
    }

    public Builder token(@NonNull String token) {
      this.token = token;
      return this;
    }

    public Builder hydraConfigTrackingData(HydraConfigTrackingData hydraConfigTrackingData) {
      this.hydraConfigTrackingData = hydraConfigTrackingData;
      return this;
    }

    public Builder vpnState(Status vpnState) {
      this.vpnState = vpnState;
      return this;
    }

    /**
     * Each call creates a new instance from the Builder's current values, so one Builder can
     * produce several objects.
     */
    public AsyncTrackingData build() {
      return new AsyncTrackingData(this);
    }
  }
}
