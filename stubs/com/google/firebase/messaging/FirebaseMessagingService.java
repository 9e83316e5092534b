// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (push delivery is not available
// here). A plain Service: the host (a test or the start command) creates the service and hands it a
// token with onNewToken and a data message with onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for FirebaseMessagingService: the two callbacks a subclass overrides, both doing nothing here.
 */
public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Called with a new registration token. */
    public void onNewToken(String token) {
    }

    /** Called with a received message. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
