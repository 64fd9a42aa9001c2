/*
 * Abstract attempt-id value made of an id string and a time. create() builds the Parcelable
 * implementation, which throws NullPointerException for a null id.
 */
package com.anchorfree.kraken.vpn;

import android.os.Parcelable;

public abstract class ConnectionAttemptId implements Parcelable {

	public static ConnectionAttemptId create(String id, long time) {
		return new AutoValue_ConnectionAttemptId(id, time);
	}


	public abstract String id();

	public abstract long time();
}
