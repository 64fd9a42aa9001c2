/*
 * Handles the three time wall notification actions. Each one logs a ButtonClickEvent built from
 * the SOURCE extra and a detail string, then starts MainActivity or PurchaseActivity with the
 * incoming extras. On success it also broadcasts ACTION_CLOSE_SYSTEM_DIALOGS. Any exception,
 * including one from a null or unknown action, is caught and logged. In that case no activity is
 * started and the close-dialogs broadcast is not sent.
 */
package com.anchorfree.hotspotshield.vpn.timewall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.tracking.Tracker2;
import com.anchorfree.hotspotshield.tracking.events.ButtonClickEvent;
import com.anchorfree.hotspotshield.ui.activity.MainActivity;
import com.anchorfree.hotspotshield.ui.screens.purchase.view.PurchaseActivity;

public class TimeWallNotificationsActionsReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // The tracker is obtained before the action is checked, so a failure here also ends in
            // the catch block.
            Tracker2 tracker2 = HssApp.from(context).getAppComponent().getTracker();

            String action = intent.getAction();
            if (action == null) {
                // Thrown only to reach the catch block, where it is logged as an error.
                throw new NullPointerException("Null action name");
            }
            // If SOURCE is absent, getStringExtra returns null and that null goes into the event.
            String source = intent.getStringExtra("SOURCE");
            switch (action) {
                case "hssb.android.free.app.SHOW_TIME_WALL":
                    ButtonClickEvent timeWallEvent = new ButtonClickEvent("ntf_time_wall", source);
                    timeWallEvent.setDetail(buildDescription(intent));
                    tracker2.trackEvent(timeWallEvent);
                    // SINGLE_TOP with CLEAR_TOP reuses a running MainActivity instead of stacking
                    // a new one; NEW_TASK, since a receiver's context is no activity. The action
                    // and all extras, SOURCE and the limit values included, are forwarded.
                    Intent mainActivityIntent = new Intent(context, MainActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
                            .setAction("hssb.android.free.app.SHOW_TIME_WALL")
                            .putExtras(intent);
                    context.startActivity(mainActivityIntent);
                    break;
                case "hssb.android.free.app.SHOW_PURCHASE_SCREEN":
                    ButtonClickEvent upgradeEvent = new ButtonClickEvent("btn_upgrade", source);
                    upgradeEvent.setDetail(buildDescription(intent));
                    tracker2.trackEvent(upgradeEvent);
                    // No action is set here. Only the extras and NEW_TASK are applied, since the
                    // receiver's context is not an activity.
                    Intent purchaseIntent = new Intent(context, PurchaseActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtras(intent);
                    context.startActivity(purchaseIntent);
                    break;
                case "hssb.android.free.app.SHOW_REWARDED_AD":
                    ButtonClickEvent rewardedAdEvent = new ButtonClickEvent("btn_watch_rewarded_video", source);
                    rewardedAdEvent.setDetail(buildDescription(intent));
                    tracker2.trackEvent(rewardedAdEvent);
                    // Matches the time wall case except for the event name and the action set on
                    // the intent.
                    Intent rewardedAdIntent = new Intent(context, MainActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
                            .setAction("hssb.android.free.app.SHOW_REWARDED_AD")
                            .putExtras(intent);
                    context.startActivity(rewardedAdIntent);
                    break;
                default:
                    // Leads to the same logged-error path as a null action.
                    throw new IllegalArgumentException("Unknown action name" + action);

            }
            // dismisses the notification drawer
            context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        } catch (Exception e) {
            Log2.error("TimeWallNotificationsActionsReceiver", e.getMessage(), e);
        }
    }

    /**
     * TIME_WALL_LIMIT wins over COOL_DOWN_INTERVAL when both are present. Values are read as ints,
     * and an extra stored under another type reads as 0. For example, TIME_WALL_LIMIT=12 gives
     * "TimeWall: 12", and an intent with neither extra gives an empty string.
     */
    private String buildDescription(Intent intent) {
        if (intent.hasExtra("TIME_WALL_LIMIT")) {
            return "TimeWall: " + intent.getIntExtra("TIME_WALL_LIMIT", 0);
        } else if (intent.hasExtra("COOL_DOWN_INTERVAL")) {
            return "CoolDown: " + intent.getIntExtra("COOL_DOWN_INTERVAL", 0);
        } else {
            return "";
        }
    }
}
