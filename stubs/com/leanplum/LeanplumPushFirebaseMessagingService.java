// Stand-in for the Leanplum push library's Firebase service (its package needs firebase-messaging,
// which the registry doesn't serve here). There is no Leanplum push server: a message the app's
// own parser rejects is dropped, and a new token goes nowhere.
package com.leanplum;

import com.google.firebase.messaging.FirebaseMessagingService;

public class LeanplumPushFirebaseMessagingService extends FirebaseMessagingService {
}
