// Stand-in for Firebase Cloud Messaging's service (the registry serves no firebase-messaging here).
// Nothing delivers pushes on this machine: the service only gives the two callbacks that its
// subclasses override, and whoever holds a message (a test, say) calls them.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
