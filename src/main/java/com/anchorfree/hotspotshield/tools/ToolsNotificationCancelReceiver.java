/*
 * Broadcast receiver that runs when a tools notification is dismissed. It reads the
 * NOTIFICATION_ID and NOTIFICATION_TYPE extras that ToolsNotifications copies into its delete
 * intent and reports them to the app tracker as a PushCanceledEvent.
 */
package com.anchorfree.hotspotshield.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.tracking.events.PushCanceledEvent;

public class ToolsNotificationCancelReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        HssApp.from(context).getAppComponent()
                .getTracker()
                .trackEvent(new PushCanceledEvent(
                        intent.getStringExtra("NOTIFICATION_ID"),
                        intent.getStringExtra("NOTIFICATION_TYPE")));
    }
}
