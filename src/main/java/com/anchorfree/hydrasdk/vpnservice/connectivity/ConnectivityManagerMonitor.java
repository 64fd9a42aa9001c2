/*
 * Network monitor for API 23 and up that looks up the system ConnectivityManager once, at
 * construction.
 */
package com.anchorfree.hydrasdk.vpnservice.connectivity;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build.VERSION_CODES;

@TargetApi(VERSION_CODES.M)
public class ConnectivityManagerMonitor implements NetworkMonitor {

    private final ConnectivityManager connectivityManager;

    public ConnectivityManagerMonitor(Context context) {
        // The cast keeps whatever getSystemService returns, including null.
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
