/*
 * Answers questions about the current network from the system's connectivity and Wi-Fi services:
 * whether one is connected, what kind it is as a small integer code, and whether a Wi-Fi network
 * is secured. Every call reads the active network afresh, so answers follow network changes; the
 * class keeps no state besides the context and the connectivity service.
 */
package com.anchorfree.hydrasdk.network;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.util.List;

/**
 * Reads the active network from the system's connectivity service.
 */
public class NetworkTypeSource {

    private final Context context;
    private final ConnectivityManager connectivityManager;

    public NetworkTypeSource(Context context) {
        this.context = context;
        // The service may be null; activeNetwork then reports no network instead of failing.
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
        // Requires both a connection and the Wi-Fi type on the active network; with no network it
        // returns false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * -1 without a network (or when a connectivity broadcast says so), 0 cellular, 1 Wi-Fi,
     * 2 ethernet, 3 any other kind.
     */
    public int getNetworkType(Intent intent) {
        // A broadcast that flags no connectivity wins even if the active network still reads as
        // connected; a null intent skips this check.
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

    public boolean isMobileNetwork(Intent intent) {
        return getNetworkType(intent) == 0;
    }

    public boolean isSecuredWifi(Intent intent) {
        // Each call reads the network type again. With no network, or with a type other than
        // Wi-Fi, both the secured and unsecured checks return false.
        return getNetworkType(intent) == 1 && isWifiSecured();
    }

    public boolean isUnsecuredWifi(Intent intent) {
        return getNetworkType(intent) == 1 && !isWifiSecured();
    }

    /**
     * A Wi-Fi network whose security can't be told counts as unsecured.
     */
    private boolean isWifiSecured() {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        if (info == null) {
            return false;
        }
        // From API 31 the connection reports its security type directly; open and unknown both
        // count as unsecured.
        if (Build.VERSION.SDK_INT >= 31) {
            int type = info.getCurrentSecurityType();
            return type != WifiInfo.SECURITY_TYPE_OPEN && type != WifiInfo.SECURITY_TYPE_UNKNOWN;
        }
        // Older releases match the connected network id against the saved configurations. For
        // example, a saved network with key management NONE and no WEP key reads as unsecured,
        // while a WPA one reads as secured. A null list, or a network missing from it, gives
        // false.
        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        if (configs != null) {
            for (WifiConfiguration config : configs) {
                if (config.networkId == info.getNetworkId()) {
                    return !config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE) || config.wepKeys[0] != null;
                }
            }
        }
        return false;
    }
}
