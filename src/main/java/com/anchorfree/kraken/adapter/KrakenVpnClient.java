/*
 * Adapts a RemoteVpnClient's callback API to RxJava types for the KrakenVpn and VpnCommands
 * interfaces. Each command (start, stop, resetCredentials) wraps one remote call in a Completable
 * whose ActionCallback completes or fails the emitter. Because Completable.create is lazy, nothing
 * reaches the service until subscription, and each new subscription repeats the call. The status
 * and traffic streams add a listener when subscribed and remove that same listener on dispose
 * through setCancellable. observeStatus emits the current state first and then every state change
 * or error, and each is enriched by a fresh connection-status query before a Status is built.
 */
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

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;

public class KrakenVpnClient implements VpnCommands, KrakenVpn {

	/**
	 * Every command, query and listener registration in this class goes through this one remote
	 * client.
	 */
	private final RemoteVpnClient vpnService;

	public KrakenVpnClient(RemoteVpnClient vpnService) {
		this.vpnService = vpnService;
	}

	@Override
	public Completable start(String token
			, String serverCredentials
			, AppPolicy appPolicy, Bundle extras) {
		// connect takes the server credentials before the token, which is the order startVpn
		// receives them in.
		return Completable.create((CompletableOnSubscribe) callback -> connect(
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
			, CompletableEmitter callback) throws Exception {
		// The kraken AppPolicy is converted to the SDK policy before the call. A failure reported
		// by startVpn reaches the subscriber through onError.
		vpnService.startVpn(serverCredentials
				, token
				, StateMapper.toSdkPolicy(appPolicy)
				, extras
				, new ActionCallback() {
					@Override
					public void onSuccess() {
						callback.onComplete();
					}

					@Override
					public void onError(VpnException e) {
						callback.onError(e);
					}
				}
		);
	}

	@Override
	public Completable stop(String reason) {
		return Completable.create((CompletableOnSubscribe) callback -> disconnect(reason, callback));
	}

	private void disconnect(String reason, CompletableEmitter callback) throws Exception {
		vpnService.stopVpn(reason, new ActionCallback() {
			@Override
			public void onSuccess() {
				callback.onComplete();
			}

			@Override
			public void onError(VpnException e) {
				callback.onError(e);
			}
		});
	}

	@Override
	public Observable<Status> observeStatus() {

		// The current state is read once. If that query fails, onErrorComplete drops it, so the
		// stream starts with live updates instead of failing.
		Maybe<Status.Builder> vpnStatesObservable = vpnStateObservable()
				.map(KrakenVpnClient::toStatusBuilder)
				.toMaybe()
				.onErrorComplete();

		// startWith puts the snapshot ahead of any listener event. concatMapSingle enriches
		// builders one at a time in arrival order, so a slow status query delays later ones, and
		// an error from that query ends the whole stream.
		return Observable.create((ObservableOnSubscribe<Status.Builder>) this::emitStatus)
				.startWith(vpnStatesObservable.toObservable())
				.concatMapSingle(this::mergeCurrentStatus);
	}

	private static Status.Builder toStatusBuilder(VpnState state) throws Exception {
		return Status.builder().state(state);
	}

	private void emitStatus(ObservableEmitter<Status.Builder> emitter) throws Exception {

		VpnCallback vpnCallback = new VpnCallback() {
			@Override
			public void onStateChanged(VPNState state) {
				// Each event produces a fresh builder with only the state set; the attempt id,
				// session and protocol are added later in mergeCurrentStatus.
				emitter.onNext(Status.builder()
						.state(StateMapper.toConnectionState(state)));
			}

			@Override
			public void onError(VpnException e) {
				// Errors become an ERROR status carrying the exception, so the stream keeps
				// running instead of terminating.
				emitter.onNext(Status.builder()
						.state(VpnState.ERROR)
						.vpnException(e));
			}
		};
		vpnService.addVpnListener(vpnCallback);

		// Disposing removes the exact listener instance added above, so repeated subscriptions
		// don't leave listeners registered.
		emitter.setCancellable(() -> unregisterStatusListener(vpnCallback));
	}

	private void unregisterStatusListener(VpnCallback vpnCallback) {
		vpnService.removeVpnListener(vpnCallback);
	}

	private SingleSource<Status> mergeCurrentStatus(Status.Builder builder) throws
			Exception {
		// A null session id or protocol in the connection status makes the builder setter throw
		// NullPointerException. That fails this Single and so ends the observeStatus stream.
		return connectionStatusObservable()
				.map(status -> toStatus(builder, status));
	}

	private static Status toStatus(Status.Builder builder, ConnectionStatus status) throws Exception {
		return builder
				.connectionAttemptId(StateMapper.toAttemptId(status))
				.sessionId(status.getSessionId())
				.protocol(status.getProtocol())
				.build();
	}


	private void observeVpnState(SingleEmitter<VpnState> emitter) throws Exception {
		vpnService.getState(new ResultCallback<VPNState>() {
			@Override
			public void onSuccess(VPNState state) {
				// The service state is mapped through StateMapper, so all three connecting stages
				// arrive here as CONNECTING.
				emitter.onSuccess(StateMapper.toConnectionState(state));
			}

			@Override
			public void onError(VpnException e) {
				emitter.onError(e);
			}
		});
	}

	private Single<VpnState> vpnStateObservable() {
		return Single.create((SingleOnSubscribe<VpnState>) this::observeVpnState);
	}

	private void subscribeConnectionStatus(SingleEmitter<ConnectionStatus> emitter) throws Exception {
		vpnService.getConnectionStatus(new ResultCallback<ConnectionStatus>() {
			@Override
			public void onSuccess(ConnectionStatus status) {
				emitter.onSuccess(status);
			}

			@Override
			public void onError(VpnException e) {
				emitter.onError(e);
			}
		});
	}

	private Single<ConnectionStatus> connectionStatusObservable() {
		return Single.create((SingleOnSubscribe<ConnectionStatus>) this::subscribeConnectionStatus);
	}


	@Override
	@Deprecated
	public long getDataUsage() {
		// Unlike the other members, this reads the service synchronously and returns a single
		// total rather than a stream.
		return vpnService.getTrafficBytes();
	}

	@Override
	public Observable<TrafficStats> observeTrafficStats() {
		return Observable.create((ObservableOnSubscribe<TrafficStats>) this::emitTrafficStats);
	}

	private void emitTrafficStats(ObservableEmitter<TrafficStats> emitter) throws Exception {
		// The listener hands bytes received first (bytesIn, bytesOut); sendTrafficStats takes sent
		// first and passes received first to TrafficStats.create.
		TrafficListener trafficListener = (long bytesRx, long bytesTx) ->
				sendTrafficStats(emitter, bytesTx, bytesRx);
		vpnService.addTrafficListener(trafficListener);

		emitter.setCancellable(() -> unregisterTrafficListener(trafficListener));
	}


	/**
	 * Example: the listener gives rx 100 and tx 40, this method is called with (40, 100), and
	 * TrafficStats.create(100, 40) keeps bytesRx at 100.
	 */
	private static void sendTrafficStats(ObservableEmitter<TrafficStats> emitter, long bytesTx, long bytesRx) {
		emitter.onNext(TrafficStats.create(bytesRx, bytesTx));
	}

	private void unregisterTrafficListener(TrafficListener listener) {
		vpnService.removeTrafficListener(listener);
	}

	private void resetCredentials(CompletableEmitter callback) throws Exception {
		vpnService.resetCredentials(new ActionCallback() {
			@Override
			public void onSuccess() {
				callback.onComplete();
			}

			@Override
			public void onError(VpnException e) {
				callback.onError(e);
			}
		});
	}

	@Override
	public Completable resetCredentials() {
		// The method reference resolves to the private overload that takes the emitter.
		return Completable.create((CompletableOnSubscribe) this::resetCredentials);
	}


}
