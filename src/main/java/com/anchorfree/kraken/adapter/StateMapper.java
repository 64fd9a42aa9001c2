/*
 * Converts between the hydrasdk service types and the kraken types used by KrakenVpnClient: VPN
 * states, app policies and connection-attempt ids.
 */
package com.anchorfree.kraken.adapter;

import com.anchorfree.hydrasdk.vpnservice.ConnectionStatus;
import com.anchorfree.hydrasdk.vpnservice.VPNState;
import com.anchorfree.hydrasdk.vpnservice.credentials.AppPolicy;
import com.anchorfree.kraken.vpn.ConnectionAttemptId;
import com.anchorfree.kraken.vpn.VpnState;

public class StateMapper {

	public static VpnState toConnectionState(VPNState state) {
		// The three CONNECTING_* stages collapse into CONNECTING. UNKNOWN and any unlisted value
		// map to IDLE, and a null state throws NullPointerException at the switch.
		switch (state) {
			case UNKNOWN:
				return VpnState.IDLE;
			case IDLE:
				return VpnState.IDLE;
			case CONNECTING_CREDENTIALS:
			case CONNECTING_PERMISSIONS:
			case CONNECTING_VPN:
				return VpnState.CONNECTING;
			case CONNECTED:
				return VpnState.CONNECTED;
			case PAUSED:
				return VpnState.PAUSED;
			case DISCONNECTING:
				return VpnState.DISCONNECTING;
			case ERROR:
				return VpnState.ERROR;
			default:
				return VpnState.IDLE;
		}
	}

	public static AppPolicy toSdkPolicy(com.anchorfree.kraken.vpn.AppPolicy sdkPolicy) {
		// Copies the policy code and app list into a new SDK policy built by its builder.
		return AppPolicy.newBuilder().appList(sdkPolicy.appList()).policy(sdkPolicy.policy()).build();
	}

	public static ConnectionAttemptId toAttemptId(ConnectionStatus status) {
		// The SDK attempt id is read twice, once for its id and once for its time.
		return ConnectionAttemptId.create(status.getConnectionAttemptId().getId(), status.getConnectionAttemptId().getTime());
	}
}
