/*
 * Contract for driving the VPN: start takes a reason, a virtual location, a per-app policy and
 * extras, stop takes a reason, and two streams report status and traffic.
 */
package com.anchorfree.kraken.vpn;

import android.os.Bundle;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * The app's view of the VPN: start and stop complete or fail once, the streams run until disposed.
 */
public interface KrakenVpn {

	Completable start(String reason, String virtualLocation, AppPolicy appPolicy, Bundle extras);

	Completable stop(String reason);

	Observable<Status> observeStatus();

	Observable<TrafficStats> observeTrafficStats();

	@Deprecated
	long getDataUsage();
}
