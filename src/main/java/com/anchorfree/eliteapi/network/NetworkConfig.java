package com.anchorfree.eliteapi.network;

/**
 * Network settings handed to the EliteApi builder; the defaults apply.
 */
public class NetworkConfig {
}
