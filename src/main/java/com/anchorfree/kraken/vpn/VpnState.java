package com.anchorfree.kraken.vpn;

/**
 * The adapter's coarse VPN states, as StateMapper maps the SDK's states onto them.
 */
public enum VpnState {
	IDLE,
	CONNECTING,
	CONNECTED,
	RECONNECTING,
	PAUSED,
	DISCONNECTING,
	ERROR
}
