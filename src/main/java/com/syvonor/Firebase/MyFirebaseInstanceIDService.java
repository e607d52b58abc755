/*
 * Overrides a(), which reads a token string, logs only whether it was null rather than its value,
 * and then calls sendRegistrationToServer, whose body is empty.
 */
package com.syvonor.Firebase;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void a() {
        String refreshedToken = FirebaseInstanceId.l().a();
        Log.d("MyFirebaseIIDService", "Refreshed token: " + (refreshedToken == null ? "none" : "received"));
        sendRegistrationToServer();
    }

    public final void sendRegistrationToServer(){
    }
}
