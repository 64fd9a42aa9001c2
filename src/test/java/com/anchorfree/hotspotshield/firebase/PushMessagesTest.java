/*
 * Feeds RemoteMessage data maps to a freshly created InstanceIdService and checks the notification
 * it posts under id 808 and the activity its content intent starts. receive() builds the map,
 * always with the same text, and returns the notification. tap() fires its pending intent, runs
 * the main looper and returns the activity intent that followed. The cases cover a url message, an
 * update message, other types, a missing url and a message without text.
 */
package com.anchorfree.hotspotshield.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.anchorfree.hotspotshield.ui.activity.MainActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** A push message arrives at the app's messaging service, is shown, and its tap opens its target. */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void urlMessageIsShownAndItsTapOpensTheUrl() throws Exception {
        Notification notification = receive("url", "https://example.com/offer", "Offer");

        assertEquals("Offer", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Read it", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent opened = tap(notification);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/offer", opened.getDataString());
    }

    @Test
    public void updateOpensTheStoreAndOtherKindsOpenTheMainScreen() throws Exception {
        Intent update = tap(receive("update", null, "New version"));
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        // The intent for an update ends with the app's package name; the data string is also
        // passed as the failure message.
        assertTrue(update.getDataString(), update.getDataString().endsWith("hssb.android.free.app"));

        Notification plain = receive("news", null, null);
        // No title: the app's name stands in.
        assertEquals(app.getString(hssb.android.free.app.R.string.app_name),
                plain.extras.getString(Notification.EXTRA_TITLE));
        // The content intent names MainActivity as its component.
        assertEquals(MainActivity.class.getName(), tap(plain).getComponent().getClassName());

        // A url message without its url opens the main screen too.
        assertEquals(MainActivity.class.getName(), tap(receive("url", "", "Offer")).getComponent().getClassName());
    }

    @Test
    public void dataWithoutTextIsNotShown() {
        Map<String, String> data = new HashMap<>();
        data.put("title", "Someone else's");
        // The map has a title but no text, so the service posts nothing at all.
        Robolectric.buildService(InstanceIdService.class).create().get().onMessageReceived(new RemoteMessage(data));

        assertTrue(shadowOf(notificationManager()).getAllNotifications().isEmpty());
    }

    /**
     * Param and title are left out of the map when null, which covers the missing-key paths; an
     * empty param is still put in.
     */
    private Notification receive(String type, String param, String title) {
        Map<String, String> data = new HashMap<>();
        data.put("text", "Read it");
        data.put("type", type);
        data.put("msg_id", "m1");
        if (param != null) {
            data.put("param", param);
        }
        if (title != null) {
            data.put("title", title);
        }
        Robolectric.buildService(InstanceIdService.class).create().get().onMessageReceived(new RemoteMessage(data));
        // Every message posts under the same id, so this returns the one just posted, which
        // replaces any from an earlier receive.
        return shadowOf(notificationManager()).getNotification(808);
    }

    private Intent tap(Notification notification) throws Exception {
        // No activity may be queued yet, so the intent read after send() can only come from this
        // tap.
        assertNull(shadowOf(app).getNextStartedActivity());
        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        // Started from a notification and not from an activity, the intent needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return started;
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
