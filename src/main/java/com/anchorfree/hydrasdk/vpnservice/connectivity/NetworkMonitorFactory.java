/*
 * Chooses a network monitor from the running API level, checking the newest level first.
 */
package com.anchorfree.hydrasdk.vpnservice.connectivity;

import android.content.Context;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;

public class NetworkMonitorFactory {

    public static NetworkMonitor create(Context context) {
        // For example, API 23 and up gets ConnectivityManagerMonitor, 21 and 22 get
        // ConnectivityNetworkMonitor, and anything lower gets the no-op monitor.
        if (VERSION.SDK_INT >= VERSION_CODES.M) {
            return new ConnectivityManagerMonitor(context);
        } else if (VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
            return new ConnectivityNetworkMonitor(context);
        }
        return new NetworkMonitor.NoopNetworkMonitor();
    }
}
