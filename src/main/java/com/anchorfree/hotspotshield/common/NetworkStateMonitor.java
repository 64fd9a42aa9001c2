/*
 * Watches connectivity broadcasts and provides a hashed name for the current network. The receiver
 * registered in the constructor clears the cached name and forwards each broadcast Intent to the
 * relay, which observeChanges exposes as a Flowable. getNetworkName computes the name lazily
 * through resolveNetworkName and keeps it until the next broadcast. resolveNetworkName picks the
 * SSID, the carrier name or a fixed label according to getNetworkType. isConnected reads the
 * active network each time it is called.
 */
package com.anchorfree.hotspotshield.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.anchorfree.hotspotshield.common.log.Log2;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import java.util.Locale;

/**
 * Tracks connectivity changes and the name of the current network.
 */
public class NetworkStateMonitor {

    private final ConnectivityManager connectivityManager;
    private final Context context;
    /**
     * Supplied by the caller; every connectivity broadcast Intent is pushed into it, and
     * observeChanges reads from it.
     */
    private final com.jakewharton.rxrelay2.Relay<Object> relay;
    /**
     * Declared volatile so the unlocked read in getNetworkName sees both the null written by the
     * receiver and the value written under the lock; null means the name has not been resolved
     * yet.
     */
    private volatile String cachedNetworkName;

    public NetworkStateMonitor(final Context context, final com.jakewharton.rxrelay2.Relay<Object> relay) {
        this.context = context;
        this.relay = relay;
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log2.verbose("RxNetworkReceiver", intent.toString());
                // The name is cleared before the relay is notified, so a relay subscriber that
                // reads getNetworkName synchronously gets the new network's name.
                cachedNetworkName = null;
                relay.accept(intent);
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private static String getCarrierName(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(
                Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            return telephonyManager.getNetworkOperatorName();
        }
        return "UNKNOWN_CELLULAR_CARRIER_NETWORK";
    }

    /**
     * Falls back to UNKNOWN_SSID when a system service is missing, when wifi is not connected, or
     * when the connection info has no SSID.
     */
    private static String getWifiSsid(Context context) {
        String ssid = "UNKNOWN_SSID";
        Context applicationContext = context.getApplicationContext();
        WifiManager wifiManager =
                (WifiManager) applicationContext.getSystemService(Context.WIFI_SERVICE);
        ConnectivityManager connectivityManager =
                (ConnectivityManager) applicationContext.getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null && wifiManager != null) {
            final NetworkInfo netInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (netInfo != null && netInfo.isConnected()) {
                final WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                if (connectionInfo != null && !StringUtils.isEmpty(connectionInfo.getSSID())) {
                    ssid = connectionInfo.getSSID();
                }
            }
        } else {
            ssid = "UNKNOWN_SSID";
        }
        return ssid;
    }

    /**
     * Double-checked locking: the fast path reads the volatile field once into a local and returns
     * it without locking. Callers that find the field empty at the same time resolve the name only
     * once, because each one re-checks it inside the lock.
     */
    public String getNetworkName() {
        String toReturn = cachedNetworkName;
        if (toReturn == null) {
            synchronized (this) {
                if (cachedNetworkName == null) {
                    cachedNetworkName = resolveNetworkName();
                }
                toReturn = cachedNetworkName;
            }
        }
        return toReturn;
    }

    /**
     * Example: on wifi with the SSID "\"Cafe\"", the quotes are stripped to Cafe before hashing,
     * so the hash is the same whether or not the SSID comes quoted; upper-casing with Locale.US
     * keeps the text independent of the device locale.
     */
    private String resolveNetworkName() {
        String networkName;
        // Type 2 maps to one fixed label, so every network of that kind (ethernet, VPN and others)
        // hashes to the same name, and -1 maps to DISCONNECTED.
        switch (getNetworkType()) {
            case 2:
                networkName = "ETHERNET";
                break;
            case ConnectivityManager.TYPE_WIFI:
                networkName = getWifiSsid(context);
                break;
            case ConnectivityManager.TYPE_MOBILE:
                networkName = getCarrierName(context);
                break;
            case -1:
                networkName = "DISCONNECTED";
                break;
            default:
                networkName = "UNKNOWN";
        }
        return StringUtils.md5(networkName.replace("\"", "")).toUpperCase(Locale.US);
    }

    public Flowable<Object> observeChanges() {
        // LATEST keeps only the newest pending broadcast for a slow subscriber, so a burst of
        // changes collapses into the last one.
        return relay.toFlowable(BackpressureStrategy.LATEST);
    }

    public boolean isConnected() {
        return getNetworkType() != -1;
    }

    private NetworkInfo getActiveNetworkInfo() {
        return connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
    }

    /**
     * Returns -1 when disconnected, 0 for mobile, 1 for wifi and 2 for any other connection.
     */
    private int getNetworkType() {
        final NetworkInfo networkInfo = getActiveNetworkInfo();
        // Only the CONNECTED state counts; a network that is still connecting or is suspended
        // reports -1, the same as disconnected.
        if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
            int networkType = networkInfo.getType();
            switch (networkType) {
                case ConnectivityManager.TYPE_MOBILE:
                case ConnectivityManager.TYPE_MOBILE_MMS:
                case ConnectivityManager.TYPE_MOBILE_DUN:
                case ConnectivityManager.TYPE_MOBILE_HIPRI:
                // WiMAX is grouped with the mobile types, so on WiMAX the network name is the
                // carrier name.
                case ConnectivityManager.TYPE_WIMAX:
                    return ConnectivityManager.TYPE_MOBILE;
                case ConnectivityManager.TYPE_WIFI:
                    return ConnectivityManager.TYPE_WIFI;
                default:
                    return 2; // any other connected type, e.g. ethernet, VPN or bluetooth
            }
        } else {
            return -1;
        }
    }
}
