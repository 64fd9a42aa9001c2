/*
 * Abstract Status value. builder() returns a fresh builder whose build() requires state,
 * connectionAttemptId, protocol and sessionId, while vpnException may be left null. Neither domain
 * list has a setter on Builder, so it can't be filled through it.
 */
package com.anchorfree.kraken.vpn;

import android.os.Parcelable;

import java.util.List;

public abstract class Status implements Parcelable {
	public static Builder builder() {
		return new $AutoValue_Status.AutoValueStatusBuilder();
	}

	public abstract VpnState state();

	public abstract Exception vpnException();

	public abstract ConnectionAttemptId connectionAttemptId();

	@Deprecated
	public abstract List<ConnectionData> successfulDomains();

	@Deprecated
	public abstract List<ConnectionData> failedDomains();

	public abstract String protocol();

	public abstract String sessionId();

	public abstract static class Builder {
		public abstract Builder state(VpnState state);

		public abstract Builder vpnException(Exception vpnException);

		public abstract Builder connectionAttemptId(ConnectionAttemptId connectionAttemptId);

		public abstract Builder protocol(String protocol);

		public abstract Builder sessionId(String value);

		public abstract Status build();
	}
}
