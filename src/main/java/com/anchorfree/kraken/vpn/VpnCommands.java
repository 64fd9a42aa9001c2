/*
 * Command interface with a single operation that resets credentials as a Completable.
 */
package com.anchorfree.kraken.vpn;

import io.reactivex.Completable;

public interface VpnCommands {

	Completable resetCredentials();
}
