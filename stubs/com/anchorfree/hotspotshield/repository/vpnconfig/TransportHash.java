/*
 * Supplies the config's transport-module hash, always empty.
 */
package com.anchorfree.hotspotshield.repository.vpnconfig;

/**
 * Stand-in for the hash of the VPN tunnel's native transport module, which the hydra config
 * carries as modules.tranceport.hash. The native tunnel is not shipped here, so there is no
 * module to hash: the hash is empty.
 */
final class TransportHash {

    private TransportHash() {
    }

    static String get() {
        return "";
    }
}
