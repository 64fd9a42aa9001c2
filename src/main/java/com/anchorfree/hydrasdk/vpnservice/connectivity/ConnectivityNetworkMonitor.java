/*
 * Network monitor for API 21 and 22 that keeps the context and a NetworkCallback tracking the
 * current network.
 */
package com.anchorfree.hydrasdk.vpnservice.connectivity;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build.VERSION_CODES;

@TargetApi(VERSION_CODES.LOLLIPOP)
public class ConnectivityNetworkMonitor implements NetworkMonitor {

    private final Context context;
    /**
     * Its network field follows the callbacks: it is set by onAvailable and cleared by onLost.
     */
    private final NetworkTracker callback = new NetworkTracker();

    public ConnectivityNetworkMonitor(Context context) {
        this.context = context;
    }

    @TargetApi(VERSION_CODES.LOLLIPOP)
    private static class NetworkTracker extends ConnectivityManager.NetworkCallback {

        private Network network;

        @Override
        public void onAvailable(Network network) {
            // Each newly available network replaces the stored one, so the last one reported wins.
            this.network = network;
        }

        @Override
        public void onLost(Network network) {
            this.network = null;
        }
    }
}
