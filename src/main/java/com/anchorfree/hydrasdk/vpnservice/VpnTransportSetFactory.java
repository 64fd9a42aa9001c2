/*
 * Composite transport factory. It asks each inner factory, in array order, for a bridge and
 * combines all of them into one TransportSet.
 */
package com.anchorfree.hydrasdk.vpnservice;

import android.content.Context;
import android.net.VpnService;

import com.anchorfree.hydrasdk.TransportFactory;
import com.anchorfree.hydrasdk.vpnservice.connectivity.SocketProtector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VpnTransportSetFactory implements TransportFactory {

    private final List<TransportFactory> factories;

    public VpnTransportSetFactory(TransportFactory[] factories) {
        // Arrays.asList is a view of the caller's array, so later changes to that array show up
        // here.
        this.factories = Arrays.asList(factories);
    }

    @Override
    public VpnServiceBridge create(Context context, SocketProtector socketProtector, VpnService vpnService) {
        // Presized to the factory count. An empty array yields a TransportSet built from an empty
        // list.
        List<VpnServiceBridge> bridges = new ArrayList<>(factories.size());
        for(TransportFactory factory : factories) {
            bridges.add(factory.create(context, socketProtector, vpnService));
        }
        return new TransportSet(bridges);
    }
}
