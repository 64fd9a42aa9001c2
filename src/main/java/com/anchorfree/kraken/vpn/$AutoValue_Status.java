/*
 * Immutable Status value and its builder. state, connectionAttemptId, protocol and sessionId are
 * required non-null, while vpnException and the two domain lists may be null. The builder's
 * setters reject null for required fields at once. build() checks all four together and lists
 * every unset one in a single IllegalStateException before it constructs AutoValue_Status, whose
 * constructor checks them again. equals and hashCode handle the optional fields null-safely.
 */
package com.anchorfree.kraken.vpn;

import java.util.List;

abstract class $AutoValue_Status extends Status {

  private final VpnState state;

  private final Exception vpnException;

  private final ConnectionAttemptId connectionAttemptId;

  /**
   * The builder has no setter for either domain list, so a Status built through it always holds
   * null here. Only a parcel can supply a non-null list.
   */
  private final List<ConnectionData> successfulDomains;

  private final List<ConnectionData> failedDomains;

  private final String protocol;

  private final String sessionId;

  $AutoValue_Status(
      VpnState state,
      Exception vpnException,
      ConnectionAttemptId connectionAttemptId,
      List<ConnectionData> successfulDomains,
      List<ConnectionData> failedDomains,
      String protocol,
      String sessionId) {
    // The checks run in field order, so only the first null required field is reported.
    if (state == null) {
      throw new NullPointerException("Null state");
    }
    this.state = state;
    this.vpnException = vpnException;
    if (connectionAttemptId == null) {
      throw new NullPointerException("Null connectionAttemptId");
    }
    this.connectionAttemptId = connectionAttemptId;
    this.successfulDomains = successfulDomains;
    this.failedDomains = failedDomains;
    if (protocol == null) {
      throw new NullPointerException("Null protocol");
    }
    this.protocol = protocol;
    if (sessionId == null) {
      throw new NullPointerException("Null sessionId");
    }
    this.sessionId = sessionId;
  }

  @Override
  public VpnState state() {
    return state;
  }

  @Override
  public Exception vpnException() {
    return vpnException;
  }

  @Override
  public ConnectionAttemptId connectionAttemptId() {
    return connectionAttemptId;
  }

  @Deprecated
  @Override
   public List<ConnectionData> successfulDomains() {
    return successfulDomains;
  }

  @Deprecated
  @Override
  public List<ConnectionData> failedDomains() {
    return failedDomains;
  }

  @Override
  public String protocol() {
    return protocol;
  }

  @Override
  public String sessionId() {
    return sessionId;
  }

  @Override
  public String toString() {
    return "Status{"
        + "state=" + state + ", "
        + "vpnException=" + vpnException + ", "
        + "connectionAttemptId=" + connectionAttemptId + ", "
        + "successfulDomains=" + successfulDomains + ", "
        + "failedDomains=" + failedDomains + ", "
        + "protocol=" + protocol + ", "
        + "sessionId=" + sessionId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Status) {
      Status that = (Status) o;
      // Optional fields match when both are null. Otherwise this side's equals decides, so a null
      // here against a non-null there gives false.
      return (this.state.equals(that.state()))
           && ((this.vpnException == null) ? (that.vpnException() == null) : this.vpnException.equals(that.vpnException()))
           && (this.connectionAttemptId.equals(that.connectionAttemptId()))
           && ((this.successfulDomains == null) ? (that.successfulDomains() == null) : this.successfulDomains.equals(that.successfulDomains()))
           && ((this.failedDomains == null) ? (that.failedDomains() == null) : this.failedDomains.equals(that.failedDomains()))
           && (this.protocol.equals(that.protocol()))
           && (this.sessionId.equals(that.sessionId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.state.hashCode();
    h *= 1000003;
    // A null optional field contributes 0 before the next multiply, so hashCode stays consistent
    // with the null-safe equals.
    h ^= (vpnException == null) ? 0 : this.vpnException.hashCode();
    h *= 1000003;
    h ^= this.connectionAttemptId.hashCode();
    h *= 1000003;
    h ^= (successfulDomains == null) ? 0 : this.successfulDomains.hashCode();
    h *= 1000003;
    h ^= (failedDomains == null) ? 0 : this.failedDomains.hashCode();
    h *= 1000003;
    h ^= this.protocol.hashCode();
    h *= 1000003;
    h ^= this.sessionId.hashCode();
    return h;
  }

  /**
   * Setters return this so calls can chain. Nothing is reset after build, so calling build twice
   * yields two equal statuses.
   */
  static final class AutoValueStatusBuilder extends Status.Builder {
    private VpnState state;
    private Exception vpnException;
    private ConnectionAttemptId connectionAttemptId;
    private List<ConnectionData> successfulDomains;
    private List<ConnectionData> failedDomains;
    private String protocol;
    private String sessionId;
    @Override
    public Status.Builder state(VpnState state) {
      if (state == null) {
        throw new NullPointerException("Null state");
      }
      this.state = state;
      return this;
    }
    @Override
    public Status.Builder vpnException(Exception vpnException) {
      this.vpnException = vpnException;
      return this;
    }
    @Override
    public Status.Builder connectionAttemptId(ConnectionAttemptId connectionAttemptId) {
      if (connectionAttemptId == null) {
        throw new NullPointerException("Null connectionAttemptId");
      }
      this.connectionAttemptId = connectionAttemptId;
      return this;
    }
    @Override
    public Status.Builder protocol(String protocol) {
      if (protocol == null) {
        throw new NullPointerException("Null protocol");
      }
      this.protocol = protocol;
      return this;
    }
    @Override
    public Status.Builder sessionId(String sessionId) {
      if (sessionId == null) {
        throw new NullPointerException("Null sessionId");
      }
      this.sessionId = sessionId;
      return this;
    }
    @Override
    public Status build() {
      // Missing names are appended with a leading space. With only state and protocol set, the
      // message ends "Missing required properties: connectionAttemptId sessionId".
      String missing = "";
      if (state == null) {
        missing += " state";
      }
      if (connectionAttemptId == null) {
        missing += " connectionAttemptId";
      }
      if (protocol == null) {
        missing += " protocol";
      }
      if (sessionId == null) {
        missing += " sessionId";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The list fields are passed on as they stand, which is null for a builder.
      return new AutoValue_Status(
          this.state,
          this.vpnException,
          this.connectionAttemptId,
          this.successfulDomains,
          this.failedDomains,
          this.protocol,
          this.sessionId);
    }
  }

}
