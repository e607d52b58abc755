/*
 * Stand-in for Firebase's messaging service. Not rebuilt: a started service hands the Intent's
 * extras on as the received message.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import c.c.c.i.c_2;

public abstract class FirebaseMessagingService extends Service {

    /** A message was received. */
    public void a(c_2 message) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Any start, even Intent-less, delivers a message.
        Bundle extras = intent == null ? null : intent.getExtras();
        a(new c_2(extras == null ? new Bundle() : extras));
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
