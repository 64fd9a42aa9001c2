/*
 * Turns a PushMessage into a system notification whose tap sends a broadcast to
 * PushNotificationReceiver. The message type picks the broadcast action, and the message fields
 * are copied as extras. notificationId serves both as the notification id and as the PendingIntent
 * request code, so each id has its own pending intent and reposting an id replaces the earlier
 * notification.
 */
package com.anchorfree.hotspotshield.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.firebase.PushMessage;
import com.anchorfree.hotspotshield.firebase.PushNotificationReceiver;

import hssb.android.free.app.R;

public class PushNotificationProcessor {

    private final Context context;

    private final NotificationManager notificationManager;

    public PushNotificationProcessor(Context context) {
        this.context = context;
        // May be null. showNotification checks for that before posting.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void showNotification(@NonNull PushMessage pushMessage, int notificationId) {
        // The pending intent and the notification are built even when the manager is null. In that
        // case only an error is logged.
        Notification notification = buildNotification(pushMessage, createPendingIntent(pushMessage, notificationId));
        if (notificationManager != null) {
            notificationManager.notify(notificationId, notification);
        } else {
            Log2.error("PushNotificationProcessor", "NotificationManager is NULL");
        }
    }

    private Notification buildNotification(PushMessage pushMessage, PendingIntent pendingIntent) {
        // Posts to channel id "GENERAL". On Android 8 and later a notification is shown only if a
        // channel with that id exists.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "GENERAL");

        builder.setSmallIcon(R.drawable.ic_notification_active)
                .setContentTitle(pushMessage.getTitle())
                .setContentText(pushMessage.getText())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setColor(ContextCompat.getColor(context, R.color.colorAccent))
                .setOngoing(false);

        return builder.build();
    }

    private PendingIntent createPendingIntent(PushMessage pushMessage, int notificationId) {
        Intent notificationIntent = new Intent(context, PushNotificationReceiver.class);
        String type = pushMessage.getType();

        // A null or unknown type falls to the default action. Calling equals on the literal avoids
        // a NullPointerException when type is null.
        if ("update".equals(type)) {
            notificationIntent.setAction("hssb.android.free.app.PUSH_ACTION_UPDATE");
        } else if ("url".equals(type)) {
            notificationIntent.setAction("hssb.android.free.app.PUSH_ACTION_URL");
        } else {
            notificationIntent.setAction("hssb.android.free.app.PUSH_ACTION_DEFAULT");
        }

        notificationIntent.putExtra("param", pushMessage.getParam());
        notificationIntent.putExtra("msg_id", pushMessage.getMsgId());
        notificationIntent.putExtra("msg_type", pushMessage.getMsgType());

        // FLAG_UPDATE_CURRENT replaces the extras of an existing pending intent with the same
        // request code, so reusing an id overwrites the extras of the earlier notification.
        return PendingIntent.getBroadcast(context, notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
