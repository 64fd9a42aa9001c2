/*
 * Builds the default probe set: a connectivity probe fed by a NetworkTypeSource, plus endpoint and
 * route probes that share the given socket protector.
 */
package com.anchorfree.hydrasdk.network.probe;

import android.content.Context;

import com.anchorfree.hydrasdk.network.NetworkTypeSource;

import java.util.Arrays;
import java.util.List;

public class DefaultNetworkProbeFactory implements ProbeFactory {

    @Override
    public ProbeSet create(Context context, SocketProtector probeConfig) {
        // Arrays.asList yields a fixed-size list that keeps this order.
        List<Probe> probes = Arrays.asList(
                new ConnectivityProbe(new NetworkTypeSource(context)),
                new EndpointProbe(probeConfig),
                new RouteProbe(probeConfig)

        );
        return new ProbeSet(probes);
    }
}
