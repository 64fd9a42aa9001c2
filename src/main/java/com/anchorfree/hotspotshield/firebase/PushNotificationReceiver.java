/*
 * Broadcast receiver for taps on push notifications. For an intent with an action, it first posts
 * a PushClickedEvent when extras are present, then builds a launch intent from the action and
 * starts it. An update action opens the store page and a URL action opens the URL in the "param"
 * extra. Any other action, or any failure, opens MainActivity.
 */
package com.anchorfree.hotspotshield.firebase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.common.IntentUtils;
import com.anchorfree.hotspotshield.common.StringUtils;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.tracking.events.PushClickedEvent;
import com.anchorfree.hotspotshield.ui.activity.MainActivity;

public class PushNotificationReceiver extends BroadcastReceiver {

    private static final String TAG = "PushNotificationReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {

        Log2.verbose(TAG, "a = " + intent);

        // Without a context, an intent or an action there is nothing to launch, so the broadcast
        // is dropped silently.
        if (context == null || intent == null) {
            return;
        }

        String action = intent.getAction();
        if (action == null) {
            return;
        }

        Bundle extras = intent.getExtras();

        if (extras != null) {
            trackPushEvent(context, action, extras);
        }

        // Extras may be null here; in that case the URL action cannot be served and falls back to
        // MainActivity.
        Intent launchIntent = buildLaunchIntent(context, action, extras);

        context.startActivity(launchIntent);
    }

    private Intent buildLaunchIntent(Context context, String action, Bundle extras) {

        Log2.verbose(TAG, action);

        Intent launchIntent = null;

        if ("hssb.android.free.app.PUSH_ACTION_UPDATE".equals(action)) {
            launchIntent = IntentUtils.createPlayStoreIntent(TAG, context, "hssb.android.free.app");
        } else if ("hssb.android.free.app.PUSH_ACTION_URL".equals(action) && extras != null) {
            String url = extras.getString("param");
            if (!StringUtils.isEmpty(url)) {
                try {
                    launchIntent = IntentUtils.createViewIntent(Uri.parse(url));
                } catch (Exception e) {
                    Log2.debug(TAG, e.getMessage(), e);
                }
            }
        }

        if (launchIntent == null) {
            launchIntent = new Intent(context, MainActivity.class);
        }

        // NEW_TASK is needed because the activity is started from a receiver's context rather than
        // from an activity.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        return launchIntent;
    }

    private void trackPushEvent(Context context, String action, Bundle extras) {
        // Missing msg_id or msg_type extras are reported as "NO_ID" and "UNKNOWN".
        HssApp.from(context)
                .getAppComponent()
                .getEventBus().post(new PushClickedEvent(
                        action,
                        extras.getString("msg_id", "NO_ID"),
                        extras.getString("msg_type", "UNKNOWN")
                ));
    }
}
