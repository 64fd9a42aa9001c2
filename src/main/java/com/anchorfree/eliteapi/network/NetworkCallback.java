/*
 * Hook through which the API code asks the host app for the current network type.
 */
package com.anchorfree.eliteapi.network;

import android.content.Context;

/**
 * Tells the type of the current network: -1 offline, 0 cellular, 1 wifi, 2 other.
 */
public interface NetworkCallback {
    int getNetworkType(Context context);
}
