/*
 * Stand-in for Firebase's token service. Not rebuilt: a started service asks for the token refresh.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseInstanceIdService extends Service {

    /** The token was refreshed. */
    public void a() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Any start counts as a refresh here.
        a();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
