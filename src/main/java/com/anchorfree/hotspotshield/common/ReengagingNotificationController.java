/*
 * Injected singleton whose two disable methods only write a debug log. It also holds two broadcast
 * receivers. One handles taps on the reengaging notification by either starting the VPN or opening
 * MainActivity, and tracks each as a button click. The other, when triggered, only calls the
 * controller's disableNotificationsForAbTest through the app component, so it shows no
 * notification.
 */
package com.anchorfree.hotspotshield.common;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.tracking.Tracker2;
import com.anchorfree.hotspotshield.tracking.events.ButtonClickEvent;
import com.anchorfree.hotspotshield.ui.activity.MainActivity;

import hssb.android.free.app.R;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ReengagingNotificationController {

    @Inject
    ReengagingNotificationController() {
    }

    /**
     * Logs and does nothing else; it changes no state.
     */
    public void disableNotifications() {
        Log2.debug("ReengagingNotificationController", "Reengaging notifications are disabled by AB test config");
    }

    /**
     * Same effect as disableNotifications: a debug log only.
     */
    public void disableNotificationsForAbTest() {
        Log2.debug("ReengagingNotificationController", "Reengaging notifications are disabled by AB test config");
    }

    public static class NotificationActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Tracker2 tracker = HssApp.from(context).getAppComponent().getTracker();
            String action = intent.getAction();
            // An intent with no action has nothing to switch on, so it is logged and dropped.
            if (action == null) {
                Log2.warning("ReengagingNotificationController", "Action is null");
                return;
            }
            switch (action) {
                case "hssb.android.free.app.START_VPN":
                    // Resends the action as a new broadcast for other receivers to act on, then
                    // records the tap.
                    context.sendBroadcast(new Intent("hssb.android.free.app.START_VPN"));
                    tracker.trackEvent(new ButtonClickEvent("btn_connect", "ReengagingNotification"));
                    NotificationManager manager = (NotificationManager) context
                            .getSystemService(Context.NOTIFICATION_SERVICE);
                    // Cancels the notification by its resource ID so it disappears after the user
                    // chooses to connect.
                    manager.cancel(R.id.reengaging_notification_id);
                    break;
                case "hssb.android.free.app.SHOW_HOME_SCREEN":
                    Intent startIntent = new Intent(context, MainActivity.class);
                    // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front
                    // instead of stacking a new one. NEW_TASK is needed because a receiver's
                    // context is not an activity.
                    startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(startIntent);
                    tracker.trackEvent(new ButtonClickEvent("ntf_reengaging", "ReengagingNotification"));
                    break;
                default:
                    Log2.debug("ReengagingNotificationController", "Unknown action:" + action);
            }
        }
    }

    public static class ShowNotificationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The controller comes from the app component, the same place the other receiver gets
            // its tracker.
            HssApp
                    .from(context)
                    .getAppComponent()
                    .getReengagingNotificationController()
                    .disableNotificationsForAbTest();
        }
    }
}
