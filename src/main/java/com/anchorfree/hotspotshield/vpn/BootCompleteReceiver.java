/*
 * Handles a boot broadcast by asking the app-wide VpnAutoSwitcher to start on boot; startOnBoot's
 * preference and network checks decide whether the VPN actually connects.
 */
package com.anchorfree.hotspotshield.vpn;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.common.log.Log2;

public class BootCompleteReceiver extends BroadcastReceiver {

	@SuppressLint("UnsafeProtectedBroadcastReceiver")
	@Override public void onReceive(Context context, Intent intent) {
		Log2.debug(TAG, "Boot event received");
		HssApp.from(context).getAppComponent()
				.getVpnAutoSwitcher().startOnBoot();
	}

	private static final String TAG = "BootCompleteReceiver";
}
