/*
 * Firebase messaging service that forwards refreshed push tokens to the app's Firebase component
 * for registration and turns incoming messages into notifications. A received message is parsed
 * into a PushMessage, shown through PushNotificationProcessor and then posted to the event bus as
 * a PushReceivedEvent. An IllegalArgumentException from parsing, showing or tracking hands the
 * message to the Leanplum parent service instead.
 */
package com.anchorfree.hotspotshield.firebase;

import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.common.PushNotificationProcessor;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.tracking.events.PushReceivedEvent;
import com.google.firebase.messaging.RemoteMessage;
import com.leanplum.LeanplumPushFirebaseMessagingService;

public class InstanceIdService extends LeanplumPushFirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        Log2.debug(TAG, "Refreshed token: " + token);
        // Null tokens are not registered, but the parent still receives every token, null
        // included.
        if(token != null) {
            HssApp.from(getApplication()).getAppComponent().getFirebaseComponent().register(token);
        }
        super.onNewToken(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage msg) {
        Log2.ignore(TAG);
        try {
            if (msg != null) {
                PushMessage message = PushMessage.fromRemoteData(getApplicationContext(), msg.getData(), "fcm");
                Log2.debug(TAG, message.toString());
                showNotification(message);
            } else {
                Log2.warning(TAG, "null msg");
            }
        } catch (IllegalArgumentException e) {
            // The payload was rejected along the way, so the parent service gets a chance to
            // handle it.
            super.onMessageReceived(msg);
        }
    }

    private void showNotification(PushMessage message) {
        Log2.verbose(TAG, message.toString());
        new PushNotificationProcessor(getApplicationContext()).showNotification(message,
                808);
        trackNotificationReceived(message);
    }

    private void trackNotificationReceived(PushMessage message) {
        HssApp.from(getApplicationContext())
                .getAppComponent()
                .getEventBus().post(new PushReceivedEvent(message));
    }

    private static final String TAG = "InstanceIdService";
}
