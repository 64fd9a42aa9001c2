/*
 * Builds one result named connectivity that passes when a network is connected.
 * getNetworkType(null) skips the broadcast check, so a connected Wi-Fi network gives
 * connectivity:ok:type=1.
 */
package com.anchorfree.hydrasdk.network.probe;

import com.anchorfree.hydrasdk.network.NetworkTypeSource;

/**
 * Passes when the system reports a connected network; the details give its type.
 */
public class ConnectivityProbe implements Probe {

    private final NetworkTypeSource networkTypeSource;

    public ConnectivityProbe(NetworkTypeSource networkTypeSource) {
        this.networkTypeSource = networkTypeSource;
    }

    @Override
    public ProbeResult probe() {
        return new ProbeResult("connectivity", networkTypeSource.isNetworkAvailable(),
                "type=" + networkTypeSource.getNetworkType(null));
    }
}
