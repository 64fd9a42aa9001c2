/*
 * Abstract byte-count pair. create() takes the received bytes first and the sent bytes second.
 */
package com.anchorfree.kraken.vpn;

import android.os.Parcelable;

public abstract class TrafficStats implements Parcelable {

	public static TrafficStats create(long bytesRx, long bytesTx) {
		return new AutoValue_TrafficStats(bytesRx, bytesTx);
	}

	public abstract long bytesRx();

	public abstract long bytesTx();

}
