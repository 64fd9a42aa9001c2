package com.anchorfree.hydrasdk.network;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reads the active network from the system's connectivity service.
 */
public class NetworkTypeSource {

    private final ConnectivityManager connectivityManager;

    public NetworkTypeSource(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private NetworkInfo activeNetwork() {
        return connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
    }

    public boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public boolean isWifi() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * -1 without a network (or when a connectivity broadcast says so), 0 cellular, 1 Wi-Fi,
     * 2 ethernet, 3 any other kind.
     */
    public int getNetworkType(Intent intent) {
        if (intent != null && intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
            return -1;
        }
        NetworkInfo info = activeNetwork();
        if (info == null || !info.isConnected()) {
            return -1;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_MOBILE:
                return 0;
            case ConnectivityManager.TYPE_WIFI:
                return 1;
            case ConnectivityManager.TYPE_ETHERNET:
                return 2;
            default:
                return 3;
        }
    }
}
