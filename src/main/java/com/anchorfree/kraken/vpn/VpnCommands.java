package com.anchorfree.kraken.vpn;

import io.reactivex.b_2;

/**
 * Commands besides connect and disconnect; resetCredentials completes or fails once.
 */
public interface VpnCommands {

	b_2 resetCredentials();
}
