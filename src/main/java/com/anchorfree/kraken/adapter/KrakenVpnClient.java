package com.anchorfree.kraken.adapter;

import android.os.Bundle;

import com.anchorfree.hydrasdk.callbacks.ActionCallback;
import com.anchorfree.hydrasdk.callbacks.ResultCallback;
import com.anchorfree.hydrasdk.callbacks.TrafficListener;
import com.anchorfree.hydrasdk.callbacks.VpnCallback;
import com.anchorfree.hydrasdk.exceptions.VpnException;
import com.anchorfree.hydrasdk.vpnservice.ConnectionStatus;
import com.anchorfree.hydrasdk.vpnservice.VPNState;
import com.anchorfree.kraken.vpn.AppPolicy;
import com.anchorfree.kraken.vpn.KrakenVpn;
import com.anchorfree.kraken.vpn.Status;
import com.anchorfree.kraken.vpn.TrafficStats;
import com.anchorfree.kraken.vpn.VpnCommands;
import com.anchorfree.kraken.vpn.VpnState;
import com.anchorfree.vpnsdk.userprocess.RemoteVpnClient;

import io.reactivex.aa;
import io.reactivex.b_2;
import io.reactivex.c_2;
import io.reactivex.e_2;
import io.reactivex.l_2;
import io.reactivex.q;
import io.reactivex.r;
import io.reactivex.s;
import io.reactivex.w;
import io.reactivex.x;
import io.reactivex.z;

/**
 * Wraps the callback-based remote VPN client in reactive types; each call starts work only when
 * subscribed.
 */
public class KrakenVpnClient implements VpnCommands, KrakenVpn {

	private final RemoteVpnClient vpnService;

	public KrakenVpnClient(RemoteVpnClient vpnService) {
		this.vpnService = vpnService;
	}

	@Override
	public b_2 connect(String token
			, String serverCredentials
			, AppPolicy appPolicy, Bundle extras) {
		// The lambda passes credentials before token, matching the private overload's order, which
		// differs from this method's.
		return b_2.a((e_2) callback -> connect(
				serverCredentials
				, token
				, appPolicy
				, extras
				, callback

		));
	}

	private void connect(String serverCredentials
			, String token
			, AppPolicy appPolicy, Bundle extras
			, c_2 callback) throws Exception {
		vpnService.startVpn(serverCredentials
				, token
				, StateMapper.toSdkPolicy(appPolicy)
				, extras
				, new ActionCallback() {
					@Override
					public void onSuccess() {
						callback.a();
					}

					@Override
					public void onError(VpnException e) {
						callback.a(e);
					}
				}
		);
	}

	@Override
	public b_2 disconnect(String reason) {
		return b_2.a((e_2) callback -> disconnect(reason, callback));
	}

	private void disconnect(String reason, c_2 callback) throws Exception {
		vpnService.stopVpn(reason, new ActionCallback() {
			@Override
			public void onSuccess() {
				callback.a();
			}

			@Override
			public void onError(VpnException e) {
				callback.a(e);
			}
		});
	}

	@Override
	public q<Status> observeStatus() {

		// The current state is fetched once and turned into a one-element stream, so subscribers
		// see a status right away before any change event.
		l_2 vpnStatesObservable = vpnStateObservable()
				.e(KrakenVpnClient::toStatusBuilder)
				.f()
				.g();

		// Each state builder, whether from a listener event or the initial fetch, is completed
		// with a fresh connection status query before it is emitted.
		return q.a((s<Status.Builder>) this::emitStatus)
				.d(vpnStatesObservable.e())
				.g(this::mergeCurrentStatus);
	}

	private static Status.Builder toStatusBuilder(VpnState state) throws Exception {
		return Status.builder().state(state);
	}

	private void emitStatus(r emitter) throws Exception {

		VpnCallback vpnCallback = new VpnCallback() {
			@Override
			public void onStateChanged(VPNState state) {
				emitter.a(Status.builder()
						.state(StateMapper.toConnectionState(state)));
			}

			@Override
			public void onError(VpnException e) {
				emitter.a(Status.builder()
						.state(VpnState.ERROR)
						.vpnException(e));
			}
		};
		vpnService.addVpnListener(vpnCallback);

		// The listener is removed when the subscriber cancels, so subscriptions do not leak
		// callbacks on the remote client.
		emitter.a(io.reactivex.b.c.a(() -> unregisterStatusListener(vpnCallback)));
	}

	private void unregisterStatusListener(VpnCallback vpnCallback) {
		vpnService.removeVpnListener(vpnCallback);
	}

	private aa mergeCurrentStatus(Status.Builder builder) throws
			Exception {
		return connectionStatusObservable()
				.e(status -> toStatus(builder, status));
	}

	/**
	 * Throws if the status lacks a session id or protocol, since the Status builder rejects nulls
	 * for those.
	 */
	private static Status toStatus(Status.Builder builder, ConnectionStatus status) throws Exception {
		return builder
				.connectionAttemptId(StateMapper.toAttemptId(status))
				.sessionId(status.getSessionId())
				.protocol(status.getProtocol())
				.build();
	}


	private void observeVpnState(x emitter) throws Exception {
		vpnService.getState(new ResultCallback<VPNState>() {
			@Override
			public void onSuccess(VPNState state) {
				emitter.a(StateMapper.toConnectionState(state));
			}

			@Override
			public void onError(VpnException e) {
				emitter.a(e);
			}
		});
	}

	private w<VpnState> vpnStateObservable() {
		return w.a((z<VpnState>) this::observeVpnState);
	}

	private void subscribeConnectionStatus(x emitter) throws Exception {
		vpnService.getConnectionStatus(new ResultCallback<ConnectionStatus>() {
			@Override
			public void onSuccess(ConnectionStatus status) {
				emitter.a(status);
			}

			@Override
			public void onError(VpnException e) {
				emitter.a(e);
			}
		});
	}

	private w<ConnectionStatus> connectionStatusObservable() {
		return w.a((z<ConnectionStatus>) this::subscribeConnectionStatus);
	}


	/**
	 * Returns a single running total; trafficStats gives separate sent and received counts.
	 */
	@Override
	@Deprecated
	public long trafficBytes() {
		return vpnService.getTrafficBytes();
	}

	@Override
	public q<TrafficStats> trafficStats() {
		return q.a((s<TrafficStats>) this::emitTrafficStats);
	}

	private void emitTrafficStats(r emitter) throws Exception {
		// The listener hands bytes sent first, but TrafficStats.create expects received first, so
		// sendTrafficStats swaps them.
		TrafficListener trafficListener = (long bytesTx, long bytesRx) ->
				sendTrafficStats(emitter, bytesTx, bytesRx);
		vpnService.addTrafficListener(trafficListener);

		// Unregisters on cancel so each subscription owns exactly one traffic listener.
		emitter.a(io.reactivex.b.c.a(() -> unregisterTrafficListener(trafficListener)));
	}


	private static void sendTrafficStats(r emitter, long bytesTx, long bytesRx) {
		emitter.a(TrafficStats.create(bytesRx, bytesTx));
	}

	private void unregisterTrafficListener(TrafficListener listener) {
		vpnService.removeTrafficListener(listener);
	}

	private void resetCredentials(c_2 callback) throws Exception {
		vpnService.resetCredentials(new ActionCallback() {
			@Override
			public void onSuccess() {
				callback.a();
			}

			@Override
			public void onError(VpnException e) {
				callback.a(e);
			}
		});
	}

	@Override
	public b_2 resetCredentials() {
		return b_2.a((e_2) this::resetCredentials);
	}


}
