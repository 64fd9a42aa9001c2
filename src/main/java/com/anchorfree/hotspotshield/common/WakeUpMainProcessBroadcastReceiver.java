/*
 * Broadcast receiver with an empty onReceive; a delivered broadcast runs no code here.
 */
package com.anchorfree.hotspotshield.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WakeUpMainProcessBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
