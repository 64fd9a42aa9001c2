/*
 * Checks KrakenVpnClient on a UserProcessVpnClient under Robolectric, with permission, network and
 * traffic counters set through shadows. Each test subscribes to the client's status or traffic
 * stream before calling start, so the TestObserver holds every emission from the first one. The
 * tests then read the recorded values: the order of states through start and stop, the error that
 * a refused permission or a missing network gives, and the traffic deltas.
 */
package com.anchorfree.kraken.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;


import com.anchorfree.hydrasdk.exceptions.NoNetworkException;
import com.anchorfree.hydrasdk.exceptions.VpnPermissionDeniedException;
import com.anchorfree.kraken.vpn.AppPolicy;
import com.anchorfree.kraken.vpn.Status;
import com.anchorfree.kraken.vpn.TrafficStats;
import com.anchorfree.kraken.vpn.VpnState;
import com.anchorfree.vpnsdk.userprocess.UserProcessVpnClient;

import io.reactivex.observers.TestObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTrafficStats;
import org.robolectric.shadows.ShadowVpnService;

@RunWith(RobolectricTestRunner.class)
public class KrakenVpnClientTest {

	/**
	 * JUnit creates a new test instance for each test, so each test gets its own client.
	 */
	private final KrakenVpnClient client =
			new KrakenVpnClient(new UserProcessVpnClient(RuntimeEnvironment.getApplication()));

	/** Grants the VPN permission, as the user's consent would. */
	private static void grantVpnPermission() {
		// Robolectric's VpnService.prepare() returns this value; null means no consent screen is
		// needed, as when the permission is already granted.
		ShadowVpnService.setPrepareResult(null);
	}

	private static List<VpnState> states(TestObserver<Status> statuses) {
		List<VpnState> states = new ArrayList<>();
		for (Status status : statuses.values()) {
			states.add(status.state());
		}
		return states;
	}

	@Test
	public void startConnectsAndStopReturnsToIdle() {
		grantVpnPermission();
		// Subscribed before start, so the first, idle status is recorded.
		TestObserver<Status> statuses = client.observeStatus().test();

		// Completion is checked at once without waiting, so start must have completed by the time
		// test() returns.
		client.start("m_ui", "optimal", AppPolicy.empty(), new Bundle()).test().assertComplete();
		List<VpnState> states = states(statuses);
		assertEquals(VpnState.IDLE, states.get(0));
		assertTrue(states.contains(VpnState.CONNECTING));
		assertEquals(VpnState.CONNECTED, states.get(states.size() - 1));
		// The connected status carries a non-empty session id.
		assertTrue(statuses.values().get(statuses.valueCount() - 1).sessionId().length() > 0);

		client.stop("m_ui").test().assertComplete();
		states = states(statuses);
		assertEquals(VpnState.IDLE, states.get(states.size() - 1));
		assertTrue(states.contains(VpnState.DISCONNECTING));
	}

	@Test
	public void refusedPermissionFailsTheStart() {
		// A non-null Intent from prepare() means the user must still consent, which the client
		// treats as refused.
		ShadowVpnService.setPrepareResult(new Intent());
		TestObserver<Status> statuses = client.observeStatus().test();

		client.start("m_ui", "optimal", AppPolicy.empty(), new Bundle()).test()
				.assertError(VpnPermissionDeniedException.class);
		assertTrue(states(statuses).contains(VpnState.ERROR));
		// After the error, the last status is back at idle.
		assertEquals(VpnState.IDLE, states(statuses).get(statuses.valueCount() - 1));
	}

	@Test
	public void startWithoutNetworkFails() {
		grantVpnPermission();
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// There is no active network.
		shadowOf(connectivity).setActiveNetworkInfo(null);

		client.start("m_ui", "optimal", AppPolicy.empty(), new Bundle()).test()
				.assertError(NoNetworkException.class);
	}

	@Test
	public void trafficStatsKeepReceivedAndSentApart() {
		grantVpnPermission();
		// The totals before start are the baseline; 1100 - 100 = 1000 received and 30 - 10 = 20
		// sent are what the last stats must show, each counter on its own.
		ShadowTrafficStats.setTotalRxBytes(100);
		ShadowTrafficStats.setTotalTxBytes(10);
		TestObserver<TrafficStats> traffic = client.observeTrafficStats().test();
		client.start("m_ui", "optimal", AppPolicy.empty(), new Bundle()).test().assertComplete();

		ShadowTrafficStats.setTotalRxBytes(1100);
		ShadowTrafficStats.setTotalTxBytes(30);
		// Advancing the main looper by one second lets work that the client scheduled within that
		// second run.
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);

		TrafficStats stats = traffic.values().get(traffic.valueCount() - 1);
		assertEquals(1000, stats.bytesRx());
		assertEquals(20, stats.bytesTx());
	}
}
