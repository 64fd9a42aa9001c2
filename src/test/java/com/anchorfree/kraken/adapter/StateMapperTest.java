/*
 * Checks StateMapper.toConnectionState for every SDK VPNState, pairing values() in declaration
 * order with the expected array.
 */
package com.anchorfree.kraken.adapter;

import static org.junit.Assert.assertEquals;

import com.anchorfree.hydrasdk.vpnservice.VPNState;
import com.anchorfree.kraken.vpn.VpnState;

import org.junit.Test;

public class StateMapperTest {

	@Test
	public void mapsEachSdkState() {
		VpnState[] expected = {
				VpnState.IDLE, // UNKNOWN
				VpnState.IDLE,
				VpnState.CONNECTING, // CONNECTING_CREDENTIALS
				VpnState.CONNECTING, // CONNECTING_PERMISSIONS
				VpnState.CONNECTING, // CONNECTING_VPN
				VpnState.CONNECTED,
				VpnState.PAUSED,
				VpnState.DISCONNECTING,
				VpnState.ERROR};
		VPNState[] states = VPNState.values();
		// The length check fails the test when the SDK adds or removes a state, instead of the
		// loop skipping states or running past the array.
		assertEquals(expected.length, states.length);
		for (int i = 0; i < states.length; i++) {
			// The state's name is the failure message, so a mismatch names the state.
			assertEquals(states[i].name(), expected[i], StateMapper.toConnectionState(states[i]));
		}
	}
}
